/*
 * Shows image categories as swipeable tabs, each a grid of pictures that can be opened full screen
 * or saved to the device. onCreate reads the launch extras and starts CategoryLoader. Its callback
 * fills the categories list, keeps only destination categories when the source is Teleport,
 * appends a Recent tab built from files already saved under 15Aug/Download, and then wires the
 * pager adapter and tab strip on the main thread. Each page fragment finds its category through
 * the static instance field, using the position stored in its arguments, so the activity must
 * exist and its list must be filled before any page is built.
 */
package com.jalrafen.fifteenaug;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.jalrafen.fifteenaug.category.Category;
import com.jalrafen.fifteenaug.category.CategoryLoader;
import com.jalrafen.fifteenaug.category.CachingFragmentPagerAdapter;
import com.jalrafen.fifteenaug.category.ImageItem;
import com.jalrafen.fifteenaug.category.ListCallback;
import com.jalrafen.fifteenaug.category.TravelContent;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class MoreImagesActivity extends FragmentActivity {

    /**
     * Set in onCreate; the static page fragments read categories through it because they hold no
     * reference of their own to the activity.
     */
    private static MoreImagesActivity instance;
    public static String teleportImage;
    public static String fromPage;
    /**
     * Decides which categories are kept and is forwarded to the full-screen viewer with every
     * opened image.
     */
    public static String fromSource;
    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private CategoryPagerAdapter pagerAdapter;

    /**
     * The page index equals the list index, and after loading the last entry is the Recent
     * category.
     */
    private List<Category> categories = new ArrayList<>();

    /**
     * Builds the Recent tab from the saved download folder. Each item's URL holds only the bare
     * file name, not a path, so the grid rebuilds the full path from the same folder. If the
     * folder cannot be created or listed, the tab is empty.
     */
    private Category buildRecentCategory(){

        Category category = new Category("Recent");
        ArrayList<ImageItem> imageItems = new ArrayList<>();

        File dir = new File(Environment.getExternalStorageDirectory() + File.separator + "15Aug/Download");
        // mkdirs creates the folder on first use so the exists check can pass on a fresh install;
        // it does nothing when the folder is already there.
        dir.mkdirs();

        if ( dir.exists()) {
            File[] files = dir.listFiles();

            if (files != null) {
                for (File f : files){
                    ImageItem item = new ImageItem("");
                    item.setUrl( f.getName());
                    imageItems.add(item);
                }
            }
        }
        category.setImages(imageItems);

        return category;
    }

    /**
     * Fills categories asynchronously; a null result leaves the pager without any adapter, so no
     * tabs appear.
     */
    private void loadCategories() {

        new CategoryLoader().load(this, new ListCallback() {
            @Override
            public void onResult(Object result) {
                if (result != null) {

                    categories.addAll((List<Category>) result);

                    // For Template, and for any value other than Teleport, every loaded category
                    // is kept.
                    if (fromSource.equalsIgnoreCase("Template")) {

                    } else if (fromSource.equalsIgnoreCase("Teleport")) {

                        // Teleport keeps only categories whose name contains Destination,
                        // case-sensitively; for example five loaded with two matching leaves two,
                        // and Recent then makes three tabs.
                        List<Category> teleportCategories = categories.stream().filter(c -> c.getCategory().contains("Destination")).collect(Collectors.toList());

                        categories.clear();
                        categories.addAll(teleportCategories);

                    }

                    // Recent must be appended last, because the grid treats position size minus
                    // one as the local-files tab.
                    categories.add(buildRecentCategory());

                    // runOnUiThread runs the block at once if already on the main thread and
                    // otherwise posts it there, since views may only be changed from that thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager());
                            viewPager.setAdapter(pagerAdapter);
                            tabStrip.setViewPager(viewPager);

                            viewPager.setCurrentItem(0, true);
                            // Runs after setViewPager, which creates the tab views; the first tab
                            // is marked selected to match item 0.
                            updateTabStyles();
                        }
                    });
                }
            }
        });
    }

    /**
     * Assumes the tab strip's first child is a LinearLayout holding one TextView per tab;
     * otherwise the casts throw ClassCastException.
     */
    private void updateTabStyles() {
        LinearLayout tabsContainer = (LinearLayout) tabStrip.getChildAt(0);
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tabTextView = (TextView) tabsContainer.getChildAt(i);
            tabTextView.setTextColor(Color.WHITE);
            tabTextView.setBackground(getResources().getDrawable(i == 0 ? R.drawable.gallery_tab_selected_bg : R.drawable.gallery_tab_unselected_bg));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_images);

        viewPager = findViewById(R.id.pager);
        tabStrip = findViewById(R.id.tabs);
        // requireNonNull throws if the activity is started without any extras, so callers must
        // always pass a bundle; missing keys fall back to empty strings.
        teleportImage = Objects.requireNonNull(getIntent().getExtras()).getString("teleport_image", "");
        fromPage = Objects.requireNonNull(getIntent().getExtras()).getString("from", "");
        // fromPage and fromSource are both read from the same from extra.
        fromSource = Objects.requireNonNull(getIntent().getExtras()).getString("from", "");

        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            // Every tab is restyled so that only the tab at the selected position carries the
            // selected background.
            @Override
            public void onPageSelected(int position) {
                LinearLayout tabsContainer = (LinearLayout) tabStrip.getChildAt(0);
                for (int j = 0; j < tabsContainer.getChildCount(); j++) {
                    TextView tabTextView = (TextView) tabsContainer.getChildAt(j);
                    tabTextView.setTextColor(Color.WHITE);
                    tabTextView.setBackground(getResources().getDrawable(j == position ? R.drawable.gallery_tab_selected_bg : R.drawable.gallery_tab_unselected_bg));
                }
            }
        });

        // Set before loading so fragments created from the loader result can reach categories.
        instance = this;
        // Only exceptions thrown synchronously by loadCategories are caught and printed; the
        // activity then stays open with no tabs.
        try {
            loadCategories();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One page per category; count and titles are read straight from the activity's list.
     */
    class CategoryPagerAdapter extends CachingFragmentPagerAdapter {

        public CategoryPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categories.get(position).getCategory();
        }

        @Override
        public Fragment getItem(int position) {

            // Reuses the fragment the caching adapter already holds for this position and creates
            // a new one only when none is held; pagerAdapter is this same adapter object.
            if (pagerAdapter.getFragment(position) == null) {
                return GalleryPageFragment.newInstance(position);
            } else {
                return pagerAdapter.getFragment(position);
            }

        }
    }

    /**
     * One grid page; images is a copy of its category's list, refilled each time the view is
     * created.
     */
    public static class GalleryPageFragment extends Fragment {

        ArrayList<ImageItem> images = new ArrayList<>();
        private GridView gridView;

        private void setupGrid() {
            gridView.setAdapter(new BaseAdapter() {

                @Override
                public int getCount() {
                    return images.size();
                }

                @Override
                public Object getItem(int position) {
                    return images.get(position);
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // A new item view is inflated on every call. The height is set explicitly
                    // because inflating with a null parent drops the layout's own size parameters.
                    FrameLayout view = (FrameLayout) getActivity().getLayoutInflater().inflate(R.layout.gallery_item, null);
                    // The height is a fixed 300 dp converted to pixels for this device.
                    AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, TravelContent.dpToPx(getActivity(), 300));
                    view.setLayoutParams(params);

                    ImageView imageView = view.findViewById(R.id.image);
                    ProgressBar progressBar = view.findViewById(R.id.loader);
                    ImageButton download = view.findViewById(R.id.download);
                    RequestCreator picassoRequest;

                    // The last tab lists the locally downloaded files
                    if (getArguments().getInt("position",0) == (instance.categories.size()-1)){
                        // Recent items carry only a file name, so the folder path is prepended
                        // here.
                        File file = new File( Environment.getExternalStorageDirectory() + File.separator + "15Aug/Download/", images.get(position).getUrl());
                        picassoRequest = Picasso.with(instance).load(file);
                    } else {
                        picassoRequest = Picasso.with(instance).load(images.get(position).getUrl());
                    }

                    // fit scales the image to the ImageView's size, the placeholder shows until
                    // loading ends, and no_image replaces it on error; the progress bar is hidden
                    // at once because the placeholder already signals loading.
                    picassoRequest.fit().placeholder(getResources().getDrawable(R.drawable.img_loading)).error(R.drawable.no_image).into(imageView);
                    progressBar.setVisibility(View.GONE);

                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // For Recent items the url extra is only the bare file name, not a
                            // full path.
                            Intent i = new Intent(getActivity(), FullScreenImageActivity.class);

                            i.putExtra("from", fromSource);
                            i.putExtra("url", images.get(position).getUrl());
                            getActivity().startActivity(i);
                        }
                    });

                    download.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // An empty file name aborts with an error toast, since the target path
                            // would then be the folder itself.
                            if (!images.get(position).getFileName().isEmpty()) {

                                File directory = Environment.getExternalStorageDirectory();
                                // Saves into the same folder the Recent tab lists, so the file
                                // appears there the next time the activity builds its categories.
                                final File file  = new File(directory,File.separator + "15Aug/Download/" + images.get(position).getFileName());

                                Toast.makeText(getActivity(), "Download started, Please Wait...", Toast.LENGTH_SHORT).show();

                                AQuery aQuery = new AQuery(view);
                                aQuery.download(images.get(position).getUrl(), file,
                                        new AjaxCallback<File>() {
                                            @Override
                                            public void callback(String url, File downloadedFile, AjaxStatus status) {
                                                super.callback(url, downloadedFile, status);
                                                // AQuery passes a null file when the download fails.
                                                if (downloadedFile != null) {
                                                    String fpath = file.getAbsolutePath();
                                                    // Scanning registers the file with the media store
                                                    // so gallery apps can see it; completion is only
                                                    // printed.
                                                    MediaScannerConnection.scanFile(
                                                            GalleryPageFragment.this.getActivity(),
                                                            new String[]{fpath},
                                                            null,
                                                            new MediaScannerConnection.OnScanCompletedListener() {
                                                                @Override
                                                                public void onScanCompleted(String path, Uri uri) {
                                                                    System.out.println(path + "----" + uri);
                                                                }
                                                            });
                                                    Toast.makeText(GalleryPageFragment.this.getActivity(), "Download Complete", Toast.LENGTH_SHORT).show();
                                                } else {
                                                    Toast.makeText(GalleryPageFragment.this.getActivity(), "Download Failed", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                            } else {
                                Toast.makeText(getActivity(), "Download Error", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                    return view;
                }
            });

        }

        /**
         * Only the position is stored; the category is looked up again from instance.categories
         * each time the view is created.
         */
        public static GalleryPageFragment newInstance(int position) {
            GalleryPageFragment pageFragment = new GalleryPageFragment();
            Bundle args = new Bundle();
            args.putInt("position", position);
            pageFragment.setArguments(args);
            return pageFragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            int position = getArguments().getInt("position", 0);
            Category category = instance.categories.get(position);

            View view = inflater.inflate(R.layout.gallery_lay, null);
            gridView = view.findViewById(R.id.grid);

            // Cleared first so a fragment whose view is recreated does not list its images twice.
            images.clear();
            images.addAll(category.getImages());

            setupGrid();

            return view;
        }

    }

}
