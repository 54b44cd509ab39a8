// Stand-in for the TensorFlow Lite image-segmentation example's model execution result:
// getSegmentedBitmap() is the segmented picture.
package org.tensorflow.lite.examples.imagesegmentation.segmentation;

import android.graphics.Bitmap;

public class ModelExecutionResult {
    private final Bitmap bitmap;

    public ModelExecutionResult(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getSegmentedBitmap() {
        return bitmap;
    }
}
