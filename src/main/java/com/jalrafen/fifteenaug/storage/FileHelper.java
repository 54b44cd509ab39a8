/*
 * Holds one File in a static field, shared across the whole process and set by setDirectory.
 */
package com.jalrafen.fifteenaug.storage;

import java.io.File;

/**
 * Keeps the app's current picture file (the face AR capture).
 */
public final class FileHelper {
    private static File currentFile;

    public static void setDirectory(File file) {
        currentFile = file;
    }
}
