package com.jalrafen.fifteenaug;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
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

/**
 * Pager of background images. OK stores the chosen image in the static selectedBitmap so the
 * following screens can read it.
 */
public class ChooseTeleportImage extends FragmentActivity implements View.OnClickListener
{
	ViewPager pager; // Pager for Images Array
	/**
	 * This array is static, so a reassignment in onCreate is seen by the adapter's count and by
	 * TeleportMain.
	 */
	public static int[] backgroundIds = { R.drawable.bg1, R.drawable.bg2, R.drawable.bg3, R.drawable.bg4, R.drawable.bg5, R.drawable.bg6, R.drawable.bg7, R.drawable.bg8, R.drawable.bg9, R.drawable.bg10, R.drawable.bg11, R.drawable.bg12 }; // Image id
	private static final int[] allBackgroundIds = backgroundIds;
	public static int selectedPage = 0; // Selected Background
	/**
	 * Holds the position of the most recently instantiated page. ViewPager also creates
	 * neighbouring pages, so this can differ from the page on screen.
	 */
	public static int selectedIndex = 0;
	public static Bitmap selectedBitmap;

	// Adapter showing the background images in the pager
	public static class ImagePagerAdapter extends PagerAdapter
	{
		Context appContext;
		LayoutInflater inflater;

		// Initiating Context
		public ImagePagerAdapter(Context appContext) {
			this.appContext = appContext;
			inflater = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount()
		{
			// An empty array gives an empty pager.
			return backgroundIds.length; // returning no of items
		}

		@Override
		public boolean isViewFromObject(View view, Object object)
		{
			// instantiateItem returns the view itself as the page key, so an identity check is
			// enough.
			return view == object; // Verifying View
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object)
		{
			// The root of pager_item must be a LinearLayout, or this cast throws.
			container.removeView((LinearLayout) object); // removing view
		}

		@Override
		public int getItemPosition(Object object) {
			// The default keeps existing pages in place when the data set changes.
			return super.getItemPosition(object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position)
		{
			// Initiating view to show it over the pager
			View view = inflater.inflate(R.layout.pager_item, container, false);
			ImageView imageView = view.findViewById(R.id.imageView);
			imageView.setImageResource(backgroundIds[position]); // Setting images to pager
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP); // scaling up to center crop
			selectedPage=position;
			selectedIndex = position;
			container.addView(view); // adding in pager
			return view;
		}
	}

	ImagePagerAdapter imagePagerAdapter; // ImageAdapter
	TextView backText; // Text with Background
	TextView moreImagesText; // Text opening more images
	TextView okText; // Text confirming the selected image
	ImageView leftBTN; // Displays Left Arrow
	ImageView rightBTN; // Displays Right Arrow

	// Get current Selected Pager Item
	private int offsetPage(int offset) {
		// The result can fall outside the pages, for example -1 on the first page.
		// ViewPager.setCurrentItem clamps it into range.
		return pager.getCurrentItem() + offset;
	}

	// Opens the more images screen when a network is available
	private boolean openMoreImages()
	{
		ConnectivityManager connectMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE );
		// A null active network means there is no connection. The user is told, and the more
		// images screen is not opened.
		if ( connectMgr.getActiveNetworkInfo() == null )
		{
			Toast.makeText(this, "No Internet Available", Toast.LENGTH_LONG).show();
			return false;
		}

		Intent intent = new Intent(ChooseTeleportImage.this, MoreImagesActivity.class); // Extending to More Images
		intent.putExtra("from","Teleport");
		startActivity(intent); // starting activity
		return true;
	}

	/**
	 * Clicks are handled by the listeners set up in onCreate.
	 */
	@Override
	public void onClick(View view)
	{
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_teleport_image);

		String choose = getIntent().getStringExtra("choose");
		// Style mode empties the static list, so every other mode puts the full list back first.
		backgroundIds = allBackgroundIds;
		// "choose" can be absent, so it is null-checked before the comparison.
		if (choose != null)
		{
			if (choose.equalsIgnoreCase("style"))
			{
				try
				{
					// Style mode leaves the pager with no background images.
					backgroundIds = new int[0];
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}


		leftBTN = findViewById(R.id.teleportme_btn_previous); // Getting Previous Image Button
		rightBTN = findViewById(R.id.teleportme_btn_next); // Getting Next Image Button
		okText = findViewById(R.id.teleportme_txt_ok); // Getting OK Text
		backText = findViewById(R.id.teleportme_txt_back); // Getting Back Text
		moreImagesText = findViewById(R.id.teleportme_txt_more_images);

		// Setting Onclick Listener
		rightBTN.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pager.setCurrentItem(offsetPage(1), true); // Setting Next Item
			}
		});

		// Setting Onclick Listener
		leftBTN.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pager.setCurrentItem(offsetPage(-1), true); // setting Previous Item
			}
		});


		// Setting OnClick Listener
		backText.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ChooseTeleportImage.this.finish(); // Finishing Activity
			}
		});

		// Setting OnClick Listener
		okText.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View view) {
				int current = pager.getCurrentItem();
				// Template names are 1-based: page 0 is reported as "template1".
				EventTracker.trackEvent(ChooseTeleportImage.this,"Select Template","Select Template","Template Chooser","Template Chooser","template"+(current+1));
				Intent intent = new Intent(ChooseTeleportImage.this, ChooseImageHelpTeleport.class);

				// The static field is how the selected bitmap reaches the following screens. With
				// no pages (style mode) no background is taken.
				if (backgroundIds.length > 0)
					selectedBitmap = ((BitmapDrawable)getResources().getDrawable(backgroundIds[current])).getBitmap();

				intent.putExtra("from", "Teleport");
				// The unmodified "choose" value is passed on, even when it is null.
				intent.putExtra("choose", choose);
				intent.putExtra("position", pager.getCurrentItem());
				startActivity(intent); // starting activity
			}
		});

		// Setting OnClick Listener
		moreImagesText.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openMoreImages();       // Opening More Images Method
			}
		});

		imagePagerAdapter = new ImagePagerAdapter(this); // creating ImagePagerAdapter
		pager = findViewById(R.id.teleportme_pager); // getting View Pager Id
		pager.setAdapter(imagePagerAdapter); // setting adapter
	}
}
