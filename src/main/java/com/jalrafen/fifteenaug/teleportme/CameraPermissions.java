/*
 * Exposes the camera permission as a one-element array, the form runtime permission requests take;
 * every call returns that same shared array.
 */
package com.jalrafen.fifteenaug.teleportme;

import android.Manifest;

public final class CameraPermissions {

    private static final String CAMERA_PERMISSIONS = Manifest.permission.CAMERA;

    private static final String[] PERMISSIONS = {CAMERA_PERMISSIONS};

    public static final String[] getPermissions(){
        return PERMISSIONS;
    }


}
