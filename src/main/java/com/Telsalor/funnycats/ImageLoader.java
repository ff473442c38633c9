/*
 * load answers from the cache when it can. Otherwise it queues a decode on the one background
 * thread that all loaders share. The result is then posted to the main thread, where it is cached
 * and handed to the ImageTarget. Each from() call makes a loader with a new, empty cache.
 */
package com.Telsalor.funnycats;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Decodes asset images off the main thread and keeps the latest ones in a cache. */
final class ImageLoader {
    private static final Executor DECODER = Executors.newSingleThreadExecutor();

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * LruCache counts each entry as one by default, so this keeps the 64 most recently used
     * images.
     */
    private final LruCache<String, BitmapDrawable> cache = new LruCache<>(64);

    private ImageLoader(Context context) {
        this.context = context;
    }

    static ImageLoader from(Context context) {
        return new ImageLoader(context);
    }

    /** Returns the cached image of the asset path at once; else null, and hands it to target once decoded. */
    BitmapDrawable load(String path, ImageTarget target) {
        BitmapDrawable cached = cache.get(path);
        if (cached != null) {
            return cached;
        }
        DECODER.execute(() -> {
            try (InputStream in = context.getAssets().open(path)) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // A stream that BitmapFactory cannot decode yields null: nothing is cached and the
                // target is never called.
                if (bitmap != null) {
                    BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                    // Caching and delivery both run on the main thread, where the target's view
                    // may be touched.
                    mainHandler.post(() -> {
                        cache.put(path, drawable);
                        target.onLoaded(drawable);
                    });
                }
            } catch (IOException e) {
                Log.e("ImageLoader", "Cannot read " + path, e);
            }
        });
        // Until the posted result has run, a second request for the same path queues a second
        // decode.
        return null;
    }
}
