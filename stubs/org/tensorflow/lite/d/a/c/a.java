// Stand-in for the TensorFlow Lite image-segmentation example's model executor (shrunk to
// org.tensorflow.lite.d.a.c.a). No segmentation model can run here, so the stand-in takes the
// whole decoded photo as the person.
package org.tensorflow.lite.d.a.c;

import android.content.Context;
import android.graphics.BitmapFactory;

public class a {

    public a(Context context, boolean useGpu) {
    }

    /** Segments the photo at path; the result is the decoded photo itself. */
    public b_2 b(String path) {
        return new b_2(BitmapFactory.decodeFile(path));
    }

    /** Closes the executor; the stand-in holds no model to release. */
    public void a() {
    }
}
