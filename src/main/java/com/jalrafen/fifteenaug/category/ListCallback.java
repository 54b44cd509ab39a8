/*
 * Receives a loader's result on the main thread as an Object, null on failure. Implementers must
 * cast it.
 */
package com.jalrafen.fifteenaug.category;

/** Receives a loader's result on the main thread; null when loading failed. */
public interface ListCallback {
    void onResult(Object result);
}
