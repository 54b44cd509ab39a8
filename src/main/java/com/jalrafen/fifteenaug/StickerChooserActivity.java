/*
 * Shows the sticker drawables in a grid and returns the picked ones to the caller. Tapping an
 * unmarked thumbnail gives it the selected_sticker background and gathers the drawable ids of
 * every visible thumbnail that has a background. It then finishes with result code 2 and those ids
 * as the stickerImageIds extra. Tapping a marked thumbnail clears its background, and the close
 * text finishes without setting a result.
 */
package com.jalrafen.fifteenaug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class StickerChooserActivity extends Activity {

    private StickerAdapter adapter;
    private GridView grid;
    /**
     * Filled by the click handler just before the activity finishes.
     */
    private List<Integer> selectedIds = new ArrayList<>();
    /**
     * Order is the grid order. Position i shows thumbs[i]; the selection loop maps visible child i
     * back to thumbs[first visible position + i].
     */
    private Integer[] thumbs = new Integer[]{R.drawable.chakra,
            R.drawable.peacock, R.drawable.stk1, R.drawable.stk2, R.drawable.stk3,
            R.drawable.stk4, R.drawable.stk5, R.drawable.stk6, R.drawable.stk7,
            R.drawable.stk8, R.drawable.stk9, R.drawable.stk10, R.drawable.stk11,
            R.drawable.stk12};

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.sticker_chooser);
        setupViews();

    }

    private void setupViews() {

        grid = findViewById(R.id.sticker_grid);
        adapter = new StickerAdapter();
        grid.setAdapter(adapter);
        findViewById(R.id.textView1).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                finish();
            }
        });

    }

    class ViewHolder {

        ImageView thumbnail;
        int position;
    }

    public class StickerAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        StickerAdapter() {

            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {

            return thumbs.length;
        }

        @Override
        public Object getItem(int position) {

            // The item is just its position; the drawable comes from indexing thumbs.
            return position;
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        /**
         * Reuses a recycled cell and its ViewHolder tag when one is given, otherwise inflates
         * sticker_item and tags it. The listener and bitmap are set on every bind because a
         * recycled cell may have shown another position.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            View cellView = null;
            if (convertView == null) {
                holder = new ViewHolder();
                cellView = inflater.inflate(R.layout.sticker_item, null);
                holder.thumbnail = cellView.findViewById(R.id.thumbImage);
                cellView.setTag(holder);
            } else {
                cellView = convertView;
                holder = (ViewHolder) convertView.getTag();

            }

            // The thumbnail's view id becomes its grid position.
            holder.thumbnail.setId(position);
            holder.thumbnail.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    ImageView iv = (ImageView) v;

                    if (iv.getBackground() == null) {
                        iv.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.selected_sticker));

                        // Only attached children are scanned, and each must be a RelativeLayout
                        // whose first child is the thumbnail, or the casts throw.
                        int total = grid.getChildCount();

                        for (int i = 0; i < total; i++) {
                            RelativeLayout cell = (RelativeLayout) grid.getChildAt(i);
                            ImageView thumbnail = (ImageView) cell.getChildAt(0);
                            if (thumbnail.getBackground() != null) {

                                // Child index plus first visible position gives the thumbs index:
                                // with position 4 first and child 1 marked, thumbs[5], stk4, is
                                // added.
                                int id = thumbs[grid.getFirstVisiblePosition() + i];
                                selectedIds.add(id);
                            }

                        }

                        int[] imageIds = new int[selectedIds.size()];

                        for (int i = 0; i < imageIds.length; i++) {
                            imageIds[i] = selectedIds.get(i);
                        }

                        Intent callerIntent = new Intent();
                        callerIntent.putExtra("stickerImageIds", imageIds);
                        // Result code 2 is the value StickerActivity's onActivityResult requires.
                        setResult(2, callerIntent);
                        finish();

                    } else {
                        iv.setBackgroundDrawable(null);
                    }
                }
            });

            // The bitmap is decoded again on each bind of the cell.
            holder.thumbnail.setImageBitmap(BitmapFactory.decodeResource(
                    getResources(), thumbs[position]));
            holder.position = position;
            return cellView;
        }
    }
}
