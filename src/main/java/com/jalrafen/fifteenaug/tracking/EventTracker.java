/*
 * Writes an analytics event as a single info line in the Android log under the tag EventTracker.
 */
package com.jalrafen.fifteenaug.tracking;

import android.content.Context;
import android.util.Log;

/**
 * The app's analytics event. No analytics service is part of the app, so the event is written to
 * the log.
 */
public class EventTracker {

    public static final String TAG = "EventTracker";

    public static void trackEvent(Context context, String category, String action, String label,
                                  String screen, String value) {
        // String concatenation prints any null argument as "null", so a missing field does not
        // throw.
        Log.i(TAG, "event category=" + category + " action=" + action + " label=" + label
                + " screen=" + screen + " value=" + value);
    }
}
