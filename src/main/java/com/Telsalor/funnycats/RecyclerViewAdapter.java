/*
 * Each grid cell is a centre-cropped ImageView that Glide fills from its URL, with the placeholder
 * drawable while loading and on failure. A tap first asks the hosting SecongPage to show an
 * interstitial. It then opens WallpaerPagerActivity with the tapped position under "pos" and the
 * whole URL list under "list".
 */
package com.Telsalor.funnycats;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/** Grid items of SecongPage: one picture per URL; a tap opens the pager at that picture. */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<String> list;

    public RecyclerViewAdapter(Context context, ArrayList<String> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        // A third of the screen width suits three columns, and the cell is 4/3 as tall: 1080 px
        // gives 360, so each cell is 480 px high.
        int width = parent.getResources().getDisplayMetrics().widthPixels / 3;
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width * 4 / 3));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ViewHolder(image);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Glide.with(context).load(list.get(position))
                .placeholder(R.drawable.placeholder).error(R.drawable.placeholder)
                .into(holder.image);
        // The adapter's context must be a SecongPage, or this cast throws on the first tap.
        holder.image.setOnClickListener(v -> {
            ((SecongPage) context).showInterstitial();
            Intent intent = new Intent(context, WallpaerPagerActivity.class);
            // Read when the tap happens, not at bind time, so the position stays current after the
            // holder is rebound or items move.
            intent.putExtra("pos", holder.getAdapterPosition());
            intent.putExtra("list", list);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
