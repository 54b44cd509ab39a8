/*
 * Lets the user page through template drawables and pick one for the next step. onCreate resets
 * the shared static templateImageIds and wires the previous, next, back, OK and more-images
 * clicks. It then gives the pager a TemplatePagerAdapter that reads that array. OK stores the
 * current page's template as the static selectedBitmap, logs the choice through EventTracker and
 * starts ChooseImageHelp with from, choose and position extras. More images starts
 * MoreImagesActivity only when an active network is reported.
 */
package com.jalrafen.fifteenaug;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalrafen.fifteenaug.tracking.EventTracker;

public class TemplateChooser extends FragmentActivity implements View.OnClickListener {

    // drawable resource ids of the templates
    public static int[] templateImageIds = new int[]{R.drawable.template1, R.drawable.template2,
            R.drawable.template3, R.drawable.template4, R.drawable.template5, R.drawable.template6,
            R.drawable.template7, R.drawable.template8, R.drawable.template9, R.drawable.template10,
            R.drawable.template11, R.drawable.template12, R.drawable.template13, R.drawable.template14,
            R.drawable.template15};
    /**
     * Holds the same array object as the initial templateImageIds, so onCreate can restore the
     * full list after a style visit has replaced the static field.
     */
    private static final int[] allTemplateImageIds = templateImageIds;


    // Handles the back button press and sends you back to the previous activity
    TextView backText;

    // more images
    TextView moreImagesText;

    // Confirms the selected template and continues to the next activity
    TextView okText;

    // pager object that's used for swiping
    ViewPager pager;

    TemplatePagerAdapter pagerAdapter;

    ImageView previousButton;

    ImageView nextButton;

    // position of the most recently instantiated page
    public static int currentPage, lastPage;

    // the selected bitmap
    public static Bitmap selectedBitmap;

    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_template_chooser);

        final String choose = getIntent().getStringExtra("choose");
        // "style" empties the template list, leaving the pager with no pages. The array is static,
        // so every other mode puts the full list back first.
        templateImageIds = allTemplateImageIds;
        if (choose != null && choose.equalsIgnoreCase("style")) {
            try {
                templateImageIds = new int[0];
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        previousButton = findViewById(R.id.btn_previous);
        nextButton = findViewById(R.id.btn_next);
        okText = findViewById(R.id.txt_ok);
        backText = findViewById(R.id.txt_back);
        moreImagesText = findViewById(R.id.txt_more_images);

        // Next and previous move one page through relativePage; ViewPager clamps an item past
        // either end, so the first and last pages stay put.
        nextButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // On click advance to the next item.
                        pager.setCurrentItem(relativePage(1), true);
                    }
                }
        );

        previousButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicking the left button advances to the left
                        pager.setCurrentItem(relativePage(-1), true);
                    }
                }
        );

        backText.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        finish();
                    }
                }
        );

        okText.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        // Indexes templateImageIds; with no pages (style mode) no template is
                        // taken.
                        int itemPosition = pager.getCurrentItem();

                        // The label is 1-based: page 0 is logged as template1, also in style mode
                        // where no template exists.
                        EventTracker.trackEvent(TemplateChooser.this,
                                "Select Template",
                                "Select Template",
                                "Template Chooser",
                                "Template Chooser", "template" + (itemPosition + 1));

                        Intent intent = new Intent(TemplateChooser.this, ChooseImageHelp.class);

                        if (templateImageIds.length > 0) {
                            // The resource must be a BitmapDrawable or the cast throws. Static,
                            // and read by StickerActivity and its start().
                            selectedBitmap = ((BitmapDrawable) getResources()
                                    .getDrawable(templateImageIds[itemPosition])).getBitmap();
                        }

                        intent.putExtra("from", "Template");
                        intent.putExtra("choose", choose);
                        // position carries the 0-based page index, unlike the logged label.
                        intent.putExtra("position", pager.getCurrentItem());

                        startActivity(intent);
                    }
                }
        );

        moreImagesText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openMoreImages();

            }
        });


        pagerAdapter = new TemplatePagerAdapter(this);
        pager = findViewById(R.id.pager);
        pager.setAdapter(pagerAdapter);
    }

    /**
     * Current item plus delta, with no range check here.
     */
    private int relativePage(int delta) {
        return pager.getCurrentItem() + delta;
    }

    @Override
    public void onClick(View v) {


    }

    private boolean openMoreImages() {

        ConnectivityManager cManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cManager.getActiveNetworkInfo();
        // A null active network counts as offline and gives a toast and false; otherwise
        // MoreImagesActivity opens with from set to Template and true is returned.
        if (info == null) {

            Toast.makeText(this, "No Internet Available", Toast.LENGTH_LONG).show();
            return false;
        } else {
            Intent intent = new Intent(this, MoreImagesActivity.class);
            intent.putExtra("from", "Template");
            startActivity(intent);
        }

        return true;
    }

    /**
     * Static, so it keeps its own Context; it reads the outer static templateImageIds on each
     * call, so the page count follows whatever onCreate last assigned.
     */
    public static class TemplatePagerAdapter extends PagerAdapter {

        Context context;
        LayoutInflater inflater;

        public TemplatePagerAdapter(Context context) {
            this.context = context;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return templateImageIds.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity check is
            // enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast requires the root of pager_item to be a LinearLayout.
            container.removeView((LinearLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without attaching, then added to container by hand before being returned as
            // the key.
            View view = inflater.inflate(R.layout.pager_item, container, false);
            ImageView image = view.findViewById(R.id.imageView);
            image.setImageResource(templateImageIds[position]);
            // ViewPager also builds neighbouring pages ahead of display, so these statics hold the
            // last page built, not always the one shown; OK reads pager.getCurrentItem instead.
            currentPage = position;
            lastPage = position;
            container.addView(view);
            return view;
        }

        @Override
        public int getItemPosition(Object object) {
            // The superclass returns POSITION_UNCHANGED, so notifyDataSetChanged would keep
            // existing pages; the list is fixed before onCreate creates the adapter.
            return super.getItemPosition(object);
        }
    }
}
