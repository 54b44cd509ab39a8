// Stand-in for the TensorFlow Lite image-segmentation example's CameraX fragment. No camera here:
// the preview is a plain view in a colour per lens, and taking a picture writes a preview-sized
// frame of that colour to a file in the cache and hands it to the activity through
// OnCaptureFinished.onCaptureFinished(File).
package org.tensorflow.lite.examples.imagesegmentation.camera;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.camera.core.CameraSelector;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

public class CameraFragment extends Fragment {

    /** Receives each picture taken. */
    public interface OnCaptureFinished {
        void onCaptureFinished(File photoFile);
    }

    private int lensFacing = CameraSelector.LENS_FACING_BACK;

    public static CameraFragment newInstance() {
        return new CameraFragment();
    }

    public void setLensFacing(int lensFacing) {
        this.lensFacing = lensFacing;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View preview = new View(inflater.getContext());
        preview.setBackgroundColor(lensColor());
        return preview;
    }

    /** What each lens "sees": a solid colour, so a picture tells which lens took it. */
    private int lensColor() {
        return lensFacing == CameraSelector.LENS_FACING_FRONT ? Color.rgb(230, 120, 40) : Color.rgb(40, 160, 90);
    }

    /** Takes a picture: the preview frame, saved as a JPEG in the cache. */
    public void takePicture() {
        View preview = requireView();
        Bitmap frame = Bitmap.createBitmap(preview.getWidth(), preview.getHeight(), Bitmap.Config.ARGB_8888);
        frame.eraseColor(lensColor());
        File photoFile = new File(requireContext().getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(photoFile)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ((OnCaptureFinished) requireActivity()).onCaptureFinished(photoFile);
    }
}
