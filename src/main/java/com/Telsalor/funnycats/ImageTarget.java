package com.Telsalor.funnycats;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/** A view waiting for the image of an asset path; it takes the image only while its tag still names that path. */
final class ImageTarget {
    private final ImageView view;
    private final String path;

    ImageTarget(ImageView view, String path) {
        this.view = view;
        this.path = path;
    }

    void onLoaded(BitmapDrawable drawable) {
        // A recycled view retagged for another path ignores this image. Clearing the tag marks the
        // view as served.
        if (path.equals(view.getTag())) {
            view.setImageDrawable(drawable);
            view.setTag(null);
        }
    }
}
