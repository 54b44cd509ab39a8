/*
 * Applies a style-transfer model to the photo whose path arrives in the imagepath extra, offering
 * each file in the assets thumbnails folder as a style. Tapping a thumbnail goes through
 * selectStyle. It updates the selection flags in the list shared with ThumbnailAdapter and starts
 * a StylizeTask, which runs StyleTransferModelExecutor off the main thread, keeps the result in
 * stylizedResult and shows its bitmap. One second after creation, the first style is applied
 * without a tap. Next crops the latest styled bitmap to the reference layout's shape, hands it
 * over through TemplateChooser.selectedBitmap and opens ChooseQuoteHelp.
 */
package com.jalrafen.fifteenaug.tensorflow;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrafen.fifteenaug.ChooseQuoteHelp;
import com.jalrafen.fifteenaug.R;
import com.jalrafen.fifteenaug.TemplateChooser;
import com.jalrafen.fifteenaug.tracking.EventTracker;

import org.tensorflow.lite.examples.styletransfer.ModelExecutionResult;
import org.tensorflow.lite.examples.styletransfer.StyleTransferModelExecutor;

import java.util.ArrayList;
import java.util.List;

public class StyleTransferActivity extends Activity {



    ImageView stylizedImageView;
    RecyclerView styleRecyclerView;
    String imagePath;
    TextView nextButton;
    /**
     * The adapter displays this same list object, so flag changes made here show after
     * notifyDataSetChanged.
     */
    List<ThumbnailItem> thumbnails = new ArrayList<>();
    ThumbnailAdapter<ThumbnailItem> thumbnailAdapter;
    int selectedIndex = 0;
    /**
     * Written on the background thread in doInBackground and read by the Next click; holds the
     * result of the most recently finished task.
     */
    ModelExecutionResult stylizedResult;
    View referenceLayout;
    /**
     * The position drives the highlight and selectedIndex, while the style name comes from
     * thumbnailItem; callers pass the item found at that position.
     */
    private void selectStyle(int position, ThumbnailItem thumbnailItem){

        selectedIndex = position;

        // Clearing every flag before setting one leaves exactly one item highlighted after the
        // call.
        for (ThumbnailItem item : thumbnails) {
            item.setSelected(false);
        }
        thumbnails.get(position).setSelected(true);
        thumbnailAdapter.notifyDataSetChanged();

        // Each selection starts a new task. AsyncTask.execute runs tasks one after another, so
        // quick taps queue up runs, and the last one's image is what remains shown.
        new StylizeTask().execute(imagePath,thumbnailItem.getName());
    }

    class StylizeTask extends AsyncTask<String, Void, ModelExecutionResult> {

        private ProgressDialog progressDialog;

        public StylizeTask() {

            progressDialog = new ProgressDialog(StyleTransferActivity.this);
            // The user cannot dismiss the dialog, so taps are blocked until onPostExecute closes
            // it.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage("Processing Image");
        }

        @Override
        protected ModelExecutionResult doInBackground(final String... inputs) {
            // Runs the model with the photo path and the style asset name, in the order
            // selectStyle passes them.
            stylizedResult = new StyleTransferModelExecutor(StyleTransferActivity.this, false).execute(
                    inputs[0],
                    inputs[1],
                    StyleTransferActivity.this);
            return stylizedResult;
        }

        @Override
        protected void onPostExecute(final ModelExecutionResult stylizedImage) {
            super.onPostExecute(stylizedImage);
            // Runs on the main thread, so the ImageView can be updated here.
            stylizedImageView.setImageBitmap(stylizedImage.getStyledImage());
            if(progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if(progressDialog != null && !progressDialog.isShowing())
                progressDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_style_transfer);
        imagePath = getIntent().getStringExtra("imagepath");
        Typeface typeface = Typeface.createFromAsset(this.getAssets(), "CopperPlate.ttf");
        try{
            // Each asset file name becomes a style name, which the adapter also uses to load
            // thumbnails/<name>. The order is whatever AssetManager.list returns.
            for (String thumb : this.getAssets().list("thumbnails")) {
                thumbnails.add(new ThumbnailItem(thumb,false));
            }
            thumbnailAdapter = new ThumbnailAdapter<>(thumbnails,this, new ThumbnailAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, ThumbnailItem item) {

                    selectStyle(position, item);
                }
            });

        }catch(Exception ex){
            // A failure here is only printed, and onCreate carries on.
            ex.printStackTrace();
        }

        referenceLayout = findViewById(R.id.refrenceLay);
        styleRecyclerView = findViewById(R.id.styleRecyclerView);
        styleRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,false));
        styleRecyclerView.setAdapter(thumbnailAdapter);

        stylizedImageView = findViewById(R.id.styledImageView);


        nextButton = findViewById(R.id.next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            // Without a finished, non-recycled styled bitmap, Next still opens ChooseQuoteHelp but
            // leaves TemplateChooser.selectedBitmap unchanged.
            if(stylizedResult != null && stylizedResult.getStyledImage() != null && !stylizedResult.getStyledImage().isRecycled())
            {
                EventTracker.trackEvent(StyleTransferActivity.this, "Select Style", "Select Style", "Select Style", "Styled Wizard", thumbnails.get(selectedIndex).getName());
                float imageViewWidth = referenceLayout.getMeasuredWidth();
                float imageViewHeight = referenceLayout.getMeasuredHeight();
                float aspectRatio = imageViewWidth/imageViewHeight;
                // crop the styled bitmap to the aspect ratio of the reference layout
                int newWidth =(int) ( stylizedResult.getStyledImage().getWidth() * aspectRatio);
                // extractThumbnail scales and centre-crops to the target size. For example, a 1080
                // by 1350 layout gives a ratio of 0.8, so a 384 by 384 result becomes 307 by 384.
                TemplateChooser.selectedBitmap = ThumbnailUtils.extractThumbnail(stylizedResult.getStyledImage(), newWidth,stylizedResult.getStyledImage().getHeight());

            }
                Intent intent = new Intent(StyleTransferActivity.this,ChooseQuoteHelp.class );
                // Both extras are plain string values for the next screen.
                intent.putExtra("choose","style");
                intent.putExtra("from","stylize");
                startActivity(intent);

            }
        });

        // A Handler created here posts to the main thread. After 1000 ms the first style is
        // applied, unless the thumbnails folder gave no files.
        new  Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(!thumbnails.isEmpty())
                {
                    selectStyle(0, thumbnails.get(0));
                }
            }
        }, 1000);


    }


}
