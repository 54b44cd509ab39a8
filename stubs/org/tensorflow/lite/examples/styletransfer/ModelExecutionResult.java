// Stand-in for the result of the TensorFlow Lite style-transfer example's executor: it carries the
// styled bitmap, read through getStyledImage().
package org.tensorflow.lite.examples.styletransfer;

import android.graphics.Bitmap;

public class ModelExecutionResult {

    private final Bitmap styledImage;

    public ModelExecutionResult(Bitmap styledImage) {
        this.styledImage = styledImage;
    }

    /** The styled picture. */
    public Bitmap getStyledImage() {
        return styledImage;
    }
}
