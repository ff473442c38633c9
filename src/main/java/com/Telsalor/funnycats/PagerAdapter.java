/*
 * Each page is an ImageView that fills the pager and is centre-cropped. Glide loads it from the
 * URL at that position and shows the placeholder drawable both while loading and when loading
 * fails. The adapter reuses the grid adapter's ViewHolder, which only holds that ImageView.
 */
package com.Telsalor.funnycats;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/** Pages of WallpaerPagerActivity: each URL's picture, full screen. */
public class PagerAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
    private final Context context;
    /**
     * Held by reference, so the page count always follows the list's current size.
     */
    private final ArrayList<String> list;

    public PagerAdapter(Context context, ArrayList<String> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        // ViewPager2 requires every page to match the pager in both dimensions and throws
        // otherwise.
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new RecyclerViewAdapter.ViewHolder(image);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewAdapter.ViewHolder holder, int position) {
        Glide.with(context).load(list.get(position))
                .placeholder(R.drawable.placeholder).error(R.drawable.placeholder)
                .into(holder.image);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
