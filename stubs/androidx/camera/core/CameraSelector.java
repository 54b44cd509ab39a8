// Stand-in for androidx.camera.core.CameraSelector (CameraX, not served here): only the two lens
// constants the teleport screen switches between.
package androidx.camera.core;

public final class CameraSelector {
    public static final int LENS_FACING_FRONT = 0;
    public static final int LENS_FACING_BACK = 1;
}
