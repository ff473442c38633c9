package com.Telsalor.funnycats;

import android.app.Activity;

/** A gallery screen's id: the number in its name, which its resources carry too (Gallery76104_photo_files). */
final class GalleryIdResolver {
    private GalleryIdResolver() {
    }

    static int resolve(Activity activity) {
        // Keeps only the digits of the simple name, so Gallery76104_Content also gives 76104.
        return Integer.parseInt(activity.getClass().getSimpleName().replaceAll("\\D", ""));
    }
}
