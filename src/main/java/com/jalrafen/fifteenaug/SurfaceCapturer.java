package com.jalrafen.fifteenaug;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.PixelCopy;
import android.view.SurfaceView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SurfaceCapturer {
    /**
     * The callback runs on the PixelCopier thread and only on success. A rejected request calls
     * back with null on the caller's thread.
     */
    public final void capture(final SurfaceView surfaceView, final Function1<? super Bitmap, Unit> callback) {
        // Outside the try, so a zero width or height throws here instead of calling back with
        // null.
        Bitmap bitmap = Bitmap.createBitmap(surfaceView.getWidth(), surfaceView.getHeight(),
            Bitmap.Config.ARGB_8888);

        // Create a handlerThread to process the capture result on a worker thread.
        HandlerThread thread = new HandlerThread("PixelCopier");
        thread.start();
        try {
            PixelCopy.request(surfaceView, bitmap, (copyResult) -> {
                if (copyResult == PixelCopy.SUCCESS) {
                    callback.invoke(bitmap);
                }
                // Ends the per-call thread whether or not the copy succeeded.
                thread.quitSafely();
            }, new Handler(thread.getLooper()));
        } catch (IllegalArgumentException e) {
            // A rejected request never calls back, so its thread is ended here.
            thread.quitSafely();
            callback.invoke(null);
            e.printStackTrace();
        }
    }
}
