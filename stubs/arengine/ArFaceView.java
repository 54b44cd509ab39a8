// Stand-in for Sceneform's ArSceneView over ARCore's front-camera session with face tracking.
// ARCore and Sceneform are not served and there is no camera here. While resumed it tracks one
// face and calls the frame listener on the main thread at each frame (about 30 a second); it draws
// in software (onDraw) a grey camera picture with each tracked face's texture over the face.
package arengine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class ArFaceView extends GLSurfaceView {
    /** Called on the main thread at each frame with the faces tracked in it. */
    public interface FrameListener {
        void onFrame(Collection<TrackedFace> faces);
    }

    private static final long FRAME_MS = 33;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TrackedFace face = new TrackedFace();
    private final Map<TrackedFace, Bitmap> textures = new LinkedHashMap<>();
    private FrameListener frameListener;
    private boolean resumed;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!resumed) return;
            if (frameListener != null) frameListener.onFrame(Collections.singletonList(face));
            invalidate();
            handler.postDelayed(this, FRAME_MS);
        }
    };

    public ArFaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setFrameListener(FrameListener listener) {
        frameListener = listener;
    }

    /** Starts the camera and tracking; the first frame, with the face, comes next on the main thread. */
    public void resume() {
        if (resumed) return;
        resumed = true;
        handler.post(frame);
    }

    public void pause() {
        resumed = false;
        handler.removeCallbacks(frame);
    }

    /** The texture drawn over the face (Sceneform's face mesh texture). */
    public void setFaceTexture(TrackedFace trackedFace, Bitmap texture) {
        textures.put(trackedFace, texture);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.GRAY);
        for (Map.Entry<TrackedFace, Bitmap> e : textures.entrySet()) {
            RectF r = e.getKey().region;
            RectF dst = new RectF(r.left * getWidth(), r.top * getHeight(), r.right * getWidth(), r.bottom * getHeight());
            canvas.drawBitmap(e.getValue(), null, dst, null);
        }
    }
}
