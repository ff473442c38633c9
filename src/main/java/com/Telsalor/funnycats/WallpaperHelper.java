package com.Telsalor.funnycats;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

/** Which ways of setting a wallpaper the Android version offers. */
final class WallpaperHelper {
    private WallpaperHelper() {
    }

    /** The "set as" chooser (ACTION_ATTACH_DATA on a media store entry), from API 9. */
    static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    /** The system's wallpaper picker, from API 19. */
    static boolean isPickerAvailable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * startActivity throws ActivityNotFoundException when nothing handles ACTION_SET_WALLPAPER, so
     * check isPickerAvailable and resolution first.
     */
    static void openPicker(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
