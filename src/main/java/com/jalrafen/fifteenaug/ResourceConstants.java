/*
 * Exposes the face fragment view id as a plain static constant.
 */
package com.jalrafen.fifteenaug;

public final class ResourceConstants {
    public static final int faceFragmentId = R.id.face_fragment;
}
