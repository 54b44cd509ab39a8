package com.jalrafen.fifteenaug.arface;

/**
 * Told about tracked faces by AugmentedFaceFragment, on the main thread.
 */
public interface FaceAugmentListener {
    /** A face was tracked for the first time; called once per face. */
    void onFaceCreated(AugmentedFaceNode face);

    /** A later frame in which the face is still tracked. */
    void onFaceUpdated(AugmentedFaceNode face);
}
