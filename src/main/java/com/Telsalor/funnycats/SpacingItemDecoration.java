package com.Telsalor.funnycats;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Spaces the cells of a grid: half the spacing, given in dp, on each side of every cell. */
final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int halfSpacing;

    SpacingItemDecoration(Context context, float spacingDp) {
        // Each side gets half, so two neighbours add up to the full gap. Example: 8 dp at density
        // 2 is 16 px, 8 px per side. Outer edges get only half.
        halfSpacing = Math.round(spacingDp * context.getResources().getDisplayMetrics().density / 2);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(halfSpacing, halfSpacing, halfSpacing, halfSpacing);
    }
}
