// Stand-in for the result of the TensorFlow Lite style-transfer example's executor (the obfuscated
// org.tensorflow.lite.d.b.a): it carries the styled bitmap, read through a().
package org.tensorflow.lite.d.b;

import android.graphics.Bitmap;

public class a {

    private final Bitmap styledImage;

    public a(Bitmap styledImage) {
        this.styledImage = styledImage;
    }

    /** The styled picture. */
    public Bitmap a() {
        return styledImage;
    }
}
