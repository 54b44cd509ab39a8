// Stand-in for the TensorFlow Lite image-segmentation example's model executor. No segmentation
// model can run here, so the stand-in takes the whole decoded photo as the person.
package org.tensorflow.lite.examples.imagesegmentation.segmentation;

import android.content.Context;
import android.graphics.BitmapFactory;

public class ImageSegmentationModelExecutor {

    public ImageSegmentationModelExecutor(Context context, boolean useGpu) {
    }

    /** Segments the photo at path; the result is the decoded photo itself. */
    public ModelExecutionResult execute(String path) {
        return new ModelExecutionResult(BitmapFactory.decodeFile(path));
    }

    /** Closes the executor; the stand-in holds no model to release. */
    public void close() {
    }
}
