// Stand-in for the TensorFlow Lite image-segmentation example's model execution result
// (shrunk to org.tensorflow.lite.d.a.c.b_2): a() is the segmented picture.
package org.tensorflow.lite.d.a.c;

import android.graphics.Bitmap;

public class b_2 {
    private final Bitmap bitmap;

    public b_2(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap a() {
        return bitmap;
    }
}
