package com.Telsalor.funnycats;

/** Optional features of the gallery screens. */
final class FeatureFlags {
    private FeatureFlags() {
    }

    /**
     * Always true, so the wallpaper feature is never switched off here.
     */
    static boolean isWallpaperEnabled() {
        return true;
    }
}
