/*
 * Shows each element of the given list as a 75 by 75 dp tile. The tile's image comes from the
 * assets thumbnails folder, and its background marks selection. Taps are reported to the listener
 * with position and item. Although the class is generic, it casts every element to ThumbnailItem,
 * so the list must hold only those. It keeps the caller's list itself, so the caller changes flags
 * and then calls notifyDataSetChanged to redraw.
 */
package com.jalrafen.fifteenaug.tensorflow;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrafen.fifteenaug.R;

import com.squareup.picasso.Picasso;

import java.util.List;

class ThumbnailAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<T> items;
    private Context context;

    private OnItemClickListener listener;

    interface OnItemClickListener {
        void onItemClick(int position, ThumbnailItem item);
    }


    private LayoutInflater inflater;
    public ThumbnailAdapter(List<T> items, Context context, OnItemClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }



    @Override
    public int getItemCount() {
        // A null list shows nothing instead of failing.
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final ThumbnailItem item = (ThumbnailItem)items.get(position);
        ((ThumbnailViewHolder)holder).bind(item);

        ((ThumbnailViewHolder)holder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null)
                    listener.onItemClick(position, item);
            }
        });

 ((ThumbnailViewHolder)holder).itemView.setLayoutParams(new ViewGroup.LayoutParams(dpToPx(75), dpToPx(75)));

    }

    /**
     * Converts density-independent pixels with the device metrics and truncates. For example, 75
     * dp at density 2.0 gives 150 px, and at 2.625 gives 196.
     */
    private int dpToPx(float dp){
        DisplayMetrics displayMetrics =context.getResources().getDisplayMetrics();
        int px = (int)( TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dp,displayMetrics));
        return px;
    }



    class ThumbnailViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        public ThumbnailViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
        }

        public void bind(final ThumbnailItem thumbnailItem)
        {

            // The asset URI lets Picasso read the thumbnail straight from the app's assets. Each
            // image is decoded to 150 by 150 px and centre-cropped, whatever the tile's pixel
            // size.
            Picasso.with(context)
                    .load(Uri.parse("file:///android_asset/thumbnails/"+ thumbnailItem.getName()))
                    .centerCrop()
                    .resize(150,150)
                    .into(imageView);

            // highlight the selected style
            itemView.setBackgroundColor(thumbnailItem.isSelected() ? Color.BLACK : Color.WHITE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ThumbnailViewHolder(inflater.inflate(R.layout.adapter_item,null));
    }
}
