// Stand-in for ARCore's AugmentedFace (com.google.ar.core), the face the camera tracks. ARCore is
// not served and there is no camera here: the one face the stand-in engine reports sits in the
// middle of the AR view.
package arengine;

import android.graphics.RectF;

public final class TrackedFace {
    /** Where the face lies on the AR view, as fractions of its width and height. */
    final RectF region = new RectF(0.2f, 0.2f, 0.8f, 0.8f);
}
