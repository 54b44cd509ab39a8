/*
 * Cuts a centred square out of a bitmap. The side asked for is first clamped to the shorter edge,
 * so the square always fits inside the bitmap.
 */
package com.jalrafen.fifteenaug;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Cuts the centred square of a given side out of a bitmap, kept inside the bitmap.
 */
public class ImageCropper {

    public ImageCropper(Context context) {
    }

    /**
     * The side is clamped to the bitmap's shorter edge, so the square never leaves the bitmap.
     */
    public Bitmap crop(Bitmap bitmap, int side) {
        int size = Math.min(side, Math.min(bitmap.getWidth(), bitmap.getHeight()));
        // The offsets split the spare width and height evenly. For a 100×60 bitmap and side 80:
        // size = min(80, 60) = 60, x = (100 − 60) / 2 = 20, y = 0.
        int x = (bitmap.getWidth() - size) / 2;
        int y = (bitmap.getHeight() - size) / 2;
        return Bitmap.createBitmap(bitmap, x, y, size, size);
    }
}
