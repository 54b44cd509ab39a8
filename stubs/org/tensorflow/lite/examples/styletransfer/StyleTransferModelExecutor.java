// Stand-in for the TensorFlow Lite style-transfer example's executor, which ran the
// style-prediction and style-transfer models. No model runs here: the styled picture is the photo blended half and half with the chosen style image
// from assets/thumbnails, both scaled to the executor's 512x512 output size.
package org.tensorflow.lite.examples.styletransfer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class StyleTransferModelExecutor {

    static final int OUTPUT_SIZE = 512;

    /** useGpu picked the model delegate; the blend has none to pick. */
    public StyleTransferModelExecutor(Context context, boolean useGpu) {
    }

    /** Styles the photo at contentPath with assets/thumbnails/styleFileName. */
    public ModelExecutionResult execute(String contentPath, String styleFileName, Context context) {
        Bitmap content = BitmapFactory.decodeFile(contentPath);
        Bitmap style;
        try (InputStream in = context.getAssets().open("thumbnails/" + styleFileName)) {
            style = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            throw new IllegalArgumentException("No style " + styleFileName, e);
        }
        int n = OUTPUT_SIZE * OUTPUT_SIZE;
        int[] c = new int[n];
        int[] s = new int[n];
        Bitmap.createScaledBitmap(content, OUTPUT_SIZE, OUTPUT_SIZE, true).getPixels(c, 0, OUTPUT_SIZE, 0, 0, OUTPUT_SIZE, OUTPUT_SIZE);
        Bitmap.createScaledBitmap(style, OUTPUT_SIZE, OUTPUT_SIZE, true).getPixels(s, 0, OUTPUT_SIZE, 0, 0, OUTPUT_SIZE, OUTPUT_SIZE);
        for (int i = 0; i < n; i++) {
            int r = (((c[i] >> 16) & 0xff) + ((s[i] >> 16) & 0xff)) / 2;
            int g = (((c[i] >> 8) & 0xff) + ((s[i] >> 8) & 0xff)) / 2;
            int b = ((c[i] & 0xff) + (s[i] & 0xff)) / 2;
            c[i] = 0xff000000 | (r << 16) | (g << 8) | b;
        }
        return new ModelExecutionResult(Bitmap.createBitmap(c, OUTPUT_SIZE, OUTPUT_SIZE, Bitmap.Config.ARGB_8888));
    }
}
