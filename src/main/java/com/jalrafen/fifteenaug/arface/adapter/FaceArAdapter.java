/*
 * Backs the face AR sticker list with one square ImageView per StickerItem. Each view is built in
 * code rather than from a layout, and binding only swaps in the sticker's drawable.
 */
package com.jalrafen.fifteenaug.arface.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrafen.fifteenaug.arface.model.StickerItem;

import java.util.List;

/**
 * Shows each sticker's icon in the face AR list.
 */
public class FaceArAdapter extends RecyclerView.Adapter<FaceArAdapter.ViewHolder> {
    /**
     * The caller's list is kept by reference. Changes to it reach the screen only after the
     * adapter is notified.
     */
    private final List<StickerItem> items;
    private final Context context;

    public FaceArAdapter(List<StickerItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Converts 64 dp to pixels. At density 2.0 this gives 128 px, and the cast cuts off any
        // fraction.
        int size = (int) (64 * context.getResources().getDisplayMetrics().density);
        ImageView icon = new ImageView(context);
        icon.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new ViewHolder(icon);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // getDrawable returns a resource id, which is why setImageResource is used to load it.
        holder.icon.setImageResource(items.get(position).getDrawable());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;

        ViewHolder(ImageView icon) {
            super(icon);
            this.icon = icon;
        }
    }
}
