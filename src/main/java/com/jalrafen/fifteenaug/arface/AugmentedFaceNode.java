/*
 * Ties one tracked face to the AR view that draws it. setTexture reads an image from the app's
 * assets through the view's context, decodes it to a Bitmap and passes it to the view for that
 * face.
 */
package com.jalrafen.fifteenaug.arface;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import arengine.ArFaceView;
import arengine.TrackedFace;

/**
 * The node of one tracked face: holds the texture the AR view draws over that face.
 */
public class AugmentedFaceNode {
    private final TrackedFace face;
    private final ArFaceView arView;

    public AugmentedFaceNode(TrackedFace face, ArFaceView arView) {
        this.face = face;
        this.arView = arView;
    }

    /** Decodes the asset at path (e.g. "models/ar_sticker_01.png") and shows it on the face. */
    public void setTexture(String path) {
        // try-with-resources closes the asset stream whether decoding succeeds or throws.
        try (InputStream in = arView.getContext().getAssets().open(path)) {
            Bitmap texture = BitmapFactory.decodeStream(in);
            arView.setFaceTexture(face, texture);
        } catch (IOException e) {
            // A missing or unreadable asset is rethrown unchecked, so callers such as listener
            // callbacks need no throws clause.
            throw new UncheckedIOException(e);
        }
    }
}
