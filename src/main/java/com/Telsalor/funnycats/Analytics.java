package com.Telsalor.funnycats;

import android.util.Log;

/** Records what users do on the gallery screens. There is no analytics service here: events go to the log. */
final class Analytics {
    private Analytics() {
    }

    /**
     * Logged as "category: action label"; a null argument prints as "null".
     */
    static void trackEvent(String category, String action, String label) {
        Log.i("Analytics", category + ": " + action + " " + label);
    }
}
