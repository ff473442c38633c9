/*
 * Callback for a tap on a photo, given its adapter position.
 */
package com.Telsalor.funnycats;

public interface OnPhotoClickListener {
    void onPhotoClick(int position);
}
