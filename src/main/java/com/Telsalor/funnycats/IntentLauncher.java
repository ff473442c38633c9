/*
 * Starts the given intent from the given activity, adding nothing to it.
 */
package com.Telsalor.funnycats;

import android.app.Activity;
import android.content.Intent;

final class IntentLauncher {
    private IntentLauncher() {
    }

    static void launch(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
