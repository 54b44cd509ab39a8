/*
 * Lists quote images for QuoteActivity to pick from: the bundled slogan drawables when the "from"
 * extra is "chooseQuotes", or the files saved under 15Aug/FifteenAugImages when it is "myQuotes".
 * A row click puts the pick under "quoteImageId" and finishes, as a drawable id with result code 2
 * or a file path with result code 1. The static quotePaths holds the saved paths; onCreate fills
 * it, the row click reads it, and the delete button in CustomQuoteAdapter replaces it so positions
 * keep matching.
 */
package com.jalrafen.fifteenaug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class QuoteChooserActivity extends Activity {

    private ListView quotesList;
    TextView noQuotesText;
    String fromSource;
    TextView closeText;

    boolean isFirstLoad = true;


    private File[] imageFiles;
    File imagesDir;
    /**
     * Static, so it outlives this activity; the row click indexes it by list position, so it must
     * stay in the same order as the adapter's paths.
     */
    public static String[] quotePaths;

    /**
     * List position maps straight to an entry here, both for the row shown and for the id
     * returned.
     */
    private Integer[] quoteImageIds = {R.drawable.slogans_01,
            R.drawable.slogans_03, R.drawable.slogans_04,
            R.drawable.slogans_05, R.drawable.slogans_06,
            R.drawable.slogans_07, R.drawable.slogans_09,
            R.drawable.slogans_10, R.drawable.slogans_11,
            R.drawable.slogans_12, R.drawable.slogans_13,
            R.drawable.slogans_14, R.drawable.slogans_15,
            R.drawable.slogans_16, R.drawable.slogans_17,
            R.drawable.slogans_19, R.drawable.slogans_20,
            R.drawable.slogans_21, R.drawable.slogans_22,
            R.drawable.slogans_23, R.drawable.slogans_24,
            R.drawable.slogans_25, R.drawable.slogans_26,
            R.drawable.slogans_27, R.drawable.slogans_28,

    };

    /**
     * Removes the file at the given path from external storage.
     */
    private void deleteQuoteFile(String filePath) {
        new File(filePath).delete();

    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quotes_chooser);
        closeText = findViewById(R.id.back_close);
        noQuotesText = findViewById(R.id.no_quotes);
        quotesList = findViewById(R.id.listQuotes);

        imagesDir = new File(Environment.getExternalStorageDirectory()
                + File.separator + "15Aug/FifteenAugImages");
        // Creates the folder if needed so the listing below has a directory to read.
        imagesDir.mkdirs();


        /** Getting the arguments to the Intent */
        Bundle extras = getIntent().getExtras();
        // Throws a NullPointerException at once when the intent carries no extras at all.
        Objects.requireNonNull(extras);
        fromSource = extras.getString("from");

        if (imagesDir.isDirectory()) {
            // Files come in whatever order the file system gives; on a null result quotePaths
            // keeps whatever it held before, possibly from an earlier instance, since the field is
            // static.
            imageFiles = imagesDir.listFiles();
            if (imageFiles != null) {
                quotePaths = new String[imageFiles.length];

                for (int i = 0; i < imageFiles.length; i++) {
                    quotePaths[i] = imageFiles[i].getAbsolutePath();

                }
            }
        }

        closeText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Both adapters are built, but only the one matching fromSource is attached; any other
        // source leaves the list empty.
        CustomQuoteAdapter customQuoteAdapter = new CustomQuoteAdapter(this,
                quotePaths);

        QuoteImageAdapter quoteImageAdapter = new QuoteImageAdapter(this,
                R.layout.quotes_single, quoteImageIds);


        if (fromSource.equalsIgnoreCase("myQuotes")) {
            quotesList.setAdapter(customQuoteAdapter);

        } else if (fromSource.equalsIgnoreCase("chooseQuotes")) {
            quotesList.setAdapter(quoteImageAdapter);

        }

        quotesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                Intent intent = new Intent();
                // The result code tells QuoteActivity which kind of value sits under
                // "quoteImageId": 2 for an Integer drawable id, 1 for a String path.
                if (fromSource.equalsIgnoreCase("chooseQuotes")) {
                    intent.putExtra("quoteImageId", quoteImageIds[position]);
                    setResult(2, intent);
                } else {
                    intent.putExtra("quoteImageId", quotePaths[position]);
                    setResult(1, intent);
                }

                finish();

            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    public class QuoteImageAdapter extends ArrayAdapter<Integer> implements
            View.OnClickListener {
        private final Activity context;
        private final Integer[] images;

        private LayoutInflater inflater = null;

        public QuoteImageAdapter(Activity context, int resourceId,
                                 Integer[] images) {
            super(context, resourceId, images);
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.context = context;
            this.images = images;
        }

        @Override
        public void onClick(View v) {

        }

        /**
         * Inflates a new row on every call, without reusing the recycled view, and shows the
         * drawable for that position.
         */
        @Override
        public View getView(int position, View view, ViewGroup parent) {

            View rowView = inflater.inflate(R.layout.quotes_single, null);

            ImageView imgView = rowView.findViewById(R.id.quotesimg);
            imgView.setImageResource(images[position]);
            return rowView;
        }

    }

    /**
     * Shows saved quote files with a delete button per row; paths is swapped for a shorter array
     * on each delete.
     */
    private class CustomQuoteAdapter extends BaseAdapter {

        private Activity context;
        private String[] paths;
        private LayoutInflater inflater = null;

        public CustomQuoteAdapter(Activity context, String[] paths) {
            this.context = context;
            this.paths = paths;
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {

            // A null paths array, when nothing was listed, gives an empty list.
            return paths == null ? 0 : paths.length;
        }

        @Override
        public Object getItem(int position) {

            return position;
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            View rowView = null;
            // Reuses the recycled row when given one; the image is decoded from file again on
            // every bind.
            if (convertView == null) {

                rowView = inflater.inflate(R.layout.custum_quotes_layout, null);
            } else
                rowView = convertView;

            ImageView imgQuote = rowView.findViewById(R.id.quotesimg_custom);
            ImageView delBtn = rowView.findViewById(R.id.btn_delete);


            Bitmap bm = BitmapFactory.decodeFile(paths[position]);

            imgQuote.setImageBitmap(bm);

            delBtn.setTag(position);
            delBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row goes with its file. quotePaths, which a row click reads, is kept
                    // the same as the list.
                    deleteQuoteFile(paths[position]);
                    // Arrays.asList is fixed-size, so the paths are copied into an ArrayList
                    // before remove(int) drops the entry by index; e.g. [a, b, c] with position 1
                    // becomes [a, c].
                    List<String> rest = new ArrayList<>(Arrays.asList(paths));
                    rest.remove(position);
                    paths = quotePaths = rest.toArray(new String[0]);
                    // Redraws the rows, which rebinds each delete button to its new position.
                    notifyDataSetChanged();

                }
            });

            return rowView;

        }
    }

}
