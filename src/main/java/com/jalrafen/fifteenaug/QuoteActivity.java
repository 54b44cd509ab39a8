/*
 * Lets the user lay a quote image over a background picture, move it by touch, and snapshot the
 * result for the next screen. onCreate shows the background and wires the buttons. A quote arrives
 * as a bundled slogan or saved file from QuoteChooserActivity through onActivityResult, or as
 * typed text rendered by saveQuoteImage. Each path ends by putting a bitmap in hoverImage with a
 * matrix scale type and this activity as its touch listener, so onTouch can drag, pinch and rotate
 * it. Tapping OK captures quotesFrame into a static selectedBitmap and starts ChooseStickerHelp
 * with the same "from" source.
 */
package com.jalrafen.fifteenaug;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class QuoteActivity extends Activity implements View.OnClickListener,
		View.OnTouchListener {

	private TextView backText, okText;
	Button submitButton;
	EditText customQuoteInput;
	EditText writtenByInput;

	private Button chooseQuoteButton, createQuotesButton, myQuotesButton;

	/**
	 * Working copy of hoverImage's matrix; onTouch reloads it from the view at the start of every
	 * event and writes it back at the end.
	 */
	Matrix imageMatrix = new Matrix();
	/**
	 * The matrix as it stood when a drag or pinch began; each move rebuilds imageMatrix from it,
	 * so offsets and scales are measured from the gesture start rather than added up per event.
	 */
	Matrix savedMatrix = new Matrix();
	/**
	 * Scratch matrix reused by isPointInImage to hold the inverse of imageMatrix.
	 */
	private Matrix tempMatrix = new Matrix();

	/**
	 * Screen point of the first finger at ACTION_DOWN, the base for drag offsets.
	 */
	PointF startPoint = new PointF();
	/**
	 * Pinch pivot, set when the second finger lands and again on each rotating move.
	 */
	PointF midPoint = new PointF();
	/**
	 * startAngle (degrees) and startDistance (pixels) are taken at ACTION_POINTER_DOWN; scaling
	 * divides by startDistance, which starts at 1 rather than 0.
	 */
	private float startAngle = 0f;
	private float startDistance = 1f;
	private float rotationAngle = 0f;

	/**
	 * Non-null only from ACTION_POINTER_DOWN until a finger lifts; rotation runs only while it is
	 * set.
	 */
	private float[] touchPoints = null;

	private ImageView hoverImage;
	private FrameLayout quotesFrame;

	/**
	 * 0 = idle, 1 = one-finger drag, 2 = two-finger pinch and rotate.
	 */
	int touchMode = 0;
	/**
	 * Set once a quote is shown; the OK handler then snapshots without hiding the buttons, which
	 * are already gone by then.
	 */
	boolean imageLoaded;
	String source;
	String imagePath;
	boolean textRendered;

	/**
	 * Static so other screens can read them: the template background copied in onCreate and the
	 * last bitmap built by saveQuoteImage.
	 */
	public static Bitmap templateBitmap;
	public static Bitmap createdBitmap;

	/**
	 * Renders the dialog text into a new bitmap, writes it as a PNG and shows it as the movable
	 * overlay. It reads customQuoteInput and writtenByInput, so it runs only after
	 * showCustomQuoteDialog has bound them.
	 */
	private void saveQuoteImage() {
		String message = customQuoteInput.getText().toString();
		String writtenBy = writtenByInput.getText().toString();
		// The seven leading spaces indent the author and also count toward the width, so an author
		// "Ram" measures 10 characters.
		writtenBy = "       " + writtenBy;

		Bitmap backBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.image_transparent);

		// The width grows with the longest line's character count at 55 px each, e.g. 20
		// characters give 1100 px. The height is 55 dp plus 45 px for each 45-character line and
		// for the author line.
		Bitmap wmBitmap = Bitmap.createScaledBitmap(backBitmap,
				Math.min(Math.max(message.length(), writtenBy.length()), 45) * 55,
				(int) dpToPx(55) + 45 * ((message.length() + 44) / 45 + 1), false);

		// A fresh ARGB_8888 bitmap of the same size is what the canvas draws into; the scaled
		// resource is only painted onto it.
		Bitmap mutableBitmap = Bitmap.createBitmap(wmBitmap.getWidth(),
				wmBitmap.getHeight(), Bitmap.Config.ARGB_8888);

		textRendered = true;
		Typeface font = Typeface.createFromAsset(getAssets(), "comicz.ttf");

		Canvas canvas = new Canvas(mutableBitmap);
		Paint paint = new Paint();
		paint.setTypeface(font);
		paint.setTextSize(55f);
		// With the "choose" extra the text is white over a translucent black fill; otherwise it is
		// black on transparent.
		if (getIntent().hasExtra("choose")) {
			paint.setColor(Color.WHITE);
			canvas.drawColor(Color.parseColor("#66000000"));
		} else {
			paint.setColor(Color.BLACK);
		}
		canvas.drawBitmap(wmBitmap, 0, 0, null);

		// The first line is drawn 45 px below the middle of the first 55 dp, and each further line
		// another 45 px down.
		float y = dpToPx(55) / 2;

		float x = 10;
		final int chunksize = 45;

		// draw the message in lines of 45 characters, then the author below
		int length = message.length();
		int start = 0;
		float currentY = 45;
		// E.g. 100 characters give slices 0-45, 45-90 and 90-100, at y+45, y+90 and y+135. Start
		// then equals length, so the author goes at y+5+180 and the loop ends. Because the test is
		// <=, a zero-length message still draws one empty slice before the author.
		while (start <= length) {
			int stop = start + chunksize;
			if (stop > length)
				stop = length;
			String sub = message.substring(start, stop);
			canvas.drawText(sub, x, y + currentY, paint);
			currentY += 45;
			
			start = stop;
			if (start >= length) {
				
				canvas.drawText(writtenBy, x, y + 5 + currentY, paint);
				break;
			}

		}

		FileOutputStream outStream = null;

		// Files go under 15Aug/FifteenAugImages on external storage, named by the current time in
		// milliseconds; QuoteChooserActivity lists this same folder for My Quotes.
		File shareImageFileDirectory = new File(
				Environment.getExternalStorageDirectory()
						+ File.separator + "15Aug/FifteenAugImages/");
		if (!shareImageFileDirectory.exists())
			new File(Environment.getExternalStorageDirectory()
					+ File.separator + "15Aug/FifteenAugImages/")
					.mkdirs();

		try {
			String path = Environment.getExternalStorageDirectory()
					+ File.separator + "15Aug/FifteenAugImages/"
					+ System.currentTimeMillis();
			File shareImageFile = new File(path + ".png");
			outStream = new FileOutputStream(shareImageFile);
			mutableBitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
			outStream.close();
       
			Toast.makeText(QuoteActivity.this, "Message Created",
					Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(QuoteActivity.this, "Message could not be saved",
					Toast.LENGTH_SHORT).show();
		}

		createdBitmap = mutableBitmap;
		showImageEditTip();

	}

	/**
	 * Builds a new dialog on each call and rebinds the three view fields to its views. Submit
	 * rejects text that is empty after trimming by flagging the field and keeping the dialog open;
	 * otherwise it renders and saves the quote, then closes.
	 */
	private void showCustomQuoteDialog() {
		final Dialog customQuoteDialog = new Dialog(this);
		customQuoteDialog.setContentView(R.layout.popup_window);

		submitButton = customQuoteDialog.findViewById(R.id.btn_submit);

		customQuoteDialog.setTitle("Add Custom Message..");

		customQuoteInput = customQuoteDialog
				.findViewById(R.id.edit_custom_quotes_main);

		writtenByInput = customQuoteDialog
				.findViewById(R.id.edit_written_by);

		// Add Custom Quotes via EditText

		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (customQuoteInput.getText().toString().trim()
						.equalsIgnoreCase("")) {

					customQuoteInput.setError("Please fill");
				} else {

					saveQuoteImage();
					customQuoteDialog.dismiss();
				}

			}
		});

		customQuoteDialog.show();
	}

	/**
	 * Uses the display's density, e.g. 55 dp at density 2.0 gives 110 px.
	 */
	private float dpToPx(float dp) {
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				displayMetrics);
		return px;
	}

	/**
	 * Midpoint of the first two pointers; callers use it only while at least two are down.
	 */
	private void computeMidPoint(PointF point, MotionEvent eventObject) {
		float midX = (eventObject.getX(0) + eventObject.getX(1)) / 2;
		float midY = (eventObject.getY(0) + eventObject.getY(1)) / 2;
		point.set(midX, midY);
	}

	/**
	 * Angle in degrees, between -180 and 180, of the vector from pointer 1 to pointer 0; e.g.
	 * pointer 0 at (100,100) and pointer 1 at (0,0) give 45. Only differences between two calls
	 * are used, so the reference direction cancels out.
	 */
	private float computeAngle(MotionEvent eventObject) {
		double diffX = eventObject.getX(0) - eventObject.getX(1);
		double diffY = eventObject.getY(0) - eventObject.getY(1);
		double radians = Math.atan2(diffY, diffX);
		return (float) Math.toDegrees(radians);
	}

	/**
	 * Shows createdBitmap as the overlay and hides the three quote buttons. It translates the
	 * image so its top-left sits 200 px left of and above the frame's centre, e.g. (340, 760) in a
	 * 1080 x 1920 frame. It also sets imageLoaded and hooks up onTouch, which reads this initial
	 * matrix back from the view.
	 */
	private void showImageEditTip() {
		hoverImage.setImageBitmap(createdBitmap);
		hoverImage.setVisibility(View.VISIBLE);
		chooseQuoteButton.setVisibility(View.GONE);
		myQuotesButton.setVisibility(View.GONE);
		createQuotesButton.setVisibility(View.GONE);
		hoverImage.setScaleType(ImageView.ScaleType.MATRIX);
		Matrix initMatrix = new Matrix();
		float[] matrix = new float[] { 1, 0, quotesFrame.getWidth() / 2 - 200,
				0, 1, quotesFrame.getHeight() / 2 - 200, 0, 0, 1 };
		initMatrix.setValues(matrix);
		hoverImage.setImageMatrix(initMatrix);
		hoverImage.setOnTouchListener(this);
		System.gc();
		imageLoaded = true;
		AlertDialog.Builder dialog = new AlertDialog.Builder(QuoteActivity.this)
				.setTitle("Tip")
				.setMessage("You may pinch, zoom or pan the image.")
				.setPositiveButton("Thanks", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
					}
				});
		dialog.show();

	}

	/**
	 * Straight-line distance in pixels between the first two pointers.
	 */
	private float computeSpacing(MotionEvent eventObject) {
		float x = eventObject.getX(0) - eventObject.getX(1);
		float y = eventObject.getY(0) - eventObject.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * Maps a view point back into drawable coordinates through the inverse of imageMatrix and
	 * tests it against the drawable's bounds, so the check follows the image however it is moved,
	 * scaled or rotated. If the matrix cannot be inverted, tempMatrix stays at the identity set by
	 * reset and the point is tested unmapped.
	 */
	public boolean isPointInImage(float x, float y, ImageView imageView) {
		float[] invertedPoint = { 0f, 0f };
		float[] imageXY = { x, y };
		tempMatrix.reset();
		imageMatrix.invert(tempMatrix);
		tempMatrix.mapPoints(invertedPoint, 0, imageXY, 0, 1);
		Rect bounds = imageView.getDrawable().getBounds();
		return bounds.contains((int) invertedPoint[0], (int) invertedPoint[1]);
	}

	/**
	 * Copies the pixels through an int array into a new bitmap of the same size and config,
	 * leaving the input untouched; null in gives null out.
	 */
	public Bitmap whitenBitmap(Bitmap bitmap, int fromColor, int toColor) {

		if (null == bitmap) {
			return null;
		}

		int w = bitmap.getWidth(), h = bitmap.getHeight();
		int[] pixels = new int[w * h];

		// get pixel array from source
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);

		// every non-zero pixel becomes white, keeping its alpha
		for (int i = 0; i < pixels.length; i++) {
			int otherColor = pixels[i];

			if (otherColor != 0) {

				int a = Color.alpha(otherColor);
				otherColor = Color.argb(a, 255, 255, 255);

				pixels[i] = otherColor;
			}

		}

		Bitmap bm = Bitmap.createBitmap(w, h, bitmap.getConfig());
		bm.setPixels(pixels, 0, w, 0, 0, w, h);

		return bm;
	}

	// QUOTE LISTENER

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Request and result code 2 carry a drawable id under "quoteImageId", scaled to 640 x 76
		// dp. Result code 1, with any request code, carries a file path under the same key,
		// decoded at its own size. With the "choose" extra, either image is whitened and drawn
		// over a translucent black fill. The result becomes the overlay at the frame's top-left
		// with an identity matrix. Other results, including a cancelled chooser, change nothing.
		super.onActivityResult(requestCode, resultCode, data);
		Bitmap bi = null;

		if (resultCode == 2 && requestCode == 2) {
			FaceARMainActivity.Companion.setEnabled(false);
			int quoteImageId = data.getIntExtra("quoteImageId", 0);

			bi = BitmapFactory.decodeResource(getResources(), quoteImageId);

			bi = Bitmap.createScaledBitmap(bi, (int) dpToPx(640), (int) dpToPx(76), false);
			Bitmap white, mask;

			if (getIntent().hasExtra("choose")) {
				white = whitenBitmap(bi, Color.parseColor("#191919"),
						Color.WHITE);

				// mask has the same size and config as bi, so the whitened copy covers it exactly.
				mask = Bitmap.createBitmap(bi.getWidth(), bi.getHeight(),
						bi.getConfig());
				Canvas canvas = new Canvas(mask);

				canvas.drawColor(Color.parseColor("#66000000"));
				canvas.drawBitmap(white, 0, 0, null);
				
				bi = mask;

			}


			hoverImage.setImageBitmap(bi);
			hoverImage.setVisibility(View.VISIBLE);
			chooseQuoteButton.setVisibility(View.GONE);
			myQuotesButton.setVisibility(View.GONE);
			createQuotesButton.setVisibility(View.GONE);
			hoverImage.setScaleType(ImageView.ScaleType.MATRIX);
			Matrix initMatrix = new Matrix();

			hoverImage.setImageMatrix(initMatrix);
			hoverImage.setOnTouchListener(this);
			System.gc();
			imageLoaded = true;
			AlertDialog.Builder dialog = new AlertDialog.Builder(
					QuoteActivity.this)
					.setTitle("Tip")
					.setMessage("You may pinch, zoom or pan the image.")
					.setPositiveButton("Thanks", new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
						}
					});
			dialog.show();


		} else if (resultCode == 1) {

			String lastPath = data.getStringExtra("quoteImageId");
			bi = BitmapFactory.decodeFile(lastPath);
			Bitmap white, mask;

			if (getIntent().hasExtra("choose")) {
				white = whitenBitmap(bi, Color.parseColor("#191919"),
						Color.WHITE);
				mask = Bitmap.createBitmap(bi.getWidth(), bi.getHeight(),
						bi.getConfig());
				Canvas canvas = new Canvas(mask);

				canvas.drawColor(Color.parseColor("#66000000"));
				canvas.drawBitmap(white, 0, 0, null);
				
				bi = mask;
				
				
			}

			
			hoverImage.setImageBitmap(bi);
			hoverImage.setVisibility(View.VISIBLE);
			chooseQuoteButton.setVisibility(View.GONE);
			myQuotesButton.setVisibility(View.GONE);
			createQuotesButton.setVisibility(View.GONE);
			hoverImage.setScaleType(ImageView.ScaleType.MATRIX);
			Matrix initMatrix = new Matrix();

			hoverImage.setImageMatrix(initMatrix);
			hoverImage.setOnTouchListener(this);
			System.gc();
			imageLoaded = true;
			AlertDialog.Builder dialog = new AlertDialog.Builder(
					QuoteActivity.this)
					.setTitle("Tip")
					.setMessage("You may pinch, zoom or pan the image.")
					.setPositiveButton("Thanks", new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
						}
					});
			dialog.show();

		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		// Back asks for confirmation and finishes only on yes.
		if (v == backText) {

			new AlertDialog.Builder(this)
					.setTitle("Are you sure?")
					.setMessage("You will loose all the changes of current step.")
					.setPositiveButton(android.R.string.yes,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {

									finish();
								}
							})
					.setNegativeButton(android.R.string.no,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									// do nothing
								}
							}).show();

		}

		// OK snapshots quotesFrame, background plus overlay as drawn, into the static
		// selectedBitmap of the screen the flow came from: ChooseTeleportImage when source is
		// "Teleport", TemplateChooser otherwise.
		if (v == okText) {
			if (source.equalsIgnoreCase("Teleport")) {

				if (imageLoaded) {
					quotesFrame.setDrawingCacheEnabled(true);
					ChooseTeleportImage.selectedBitmap = Bitmap
							.createBitmap(quotesFrame.getDrawingCache());
					quotesFrame.setDrawingCacheEnabled(false);
				} else {
					// Without an overlay the quote buttons are still visible, so they are hidden
					// around the capture and shown again, keeping them out of the picture.
					chooseQuoteButton.setVisibility(View.GONE);
					createQuotesButton.setVisibility(View.GONE);
					myQuotesButton.setVisibility(View.GONE);
					quotesFrame.setDrawingCacheEnabled(true);
					ChooseTeleportImage.selectedBitmap = Bitmap
							.createBitmap(quotesFrame.getDrawingCache());
					quotesFrame.setDrawingCacheEnabled(false);
					chooseQuoteButton.setVisibility(View.VISIBLE);
					createQuotesButton.setVisibility(View.VISIBLE);
					myQuotesButton.setVisibility(View.VISIBLE);
				}
			} else {
				if (imageLoaded) {
					quotesFrame.setDrawingCacheEnabled(true);
					TemplateChooser.selectedBitmap = Bitmap
							.createBitmap(quotesFrame.getDrawingCache());
					quotesFrame.setDrawingCacheEnabled(false);
				} else {
					chooseQuoteButton.setVisibility(View.GONE);
					createQuotesButton.setVisibility(View.GONE);
					myQuotesButton.setVisibility(View.GONE);
					quotesFrame.setDrawingCacheEnabled(true);
					TemplateChooser.selectedBitmap = Bitmap
							.createBitmap(quotesFrame.getDrawingCache());
					quotesFrame.setDrawingCacheEnabled(false);
					chooseQuoteButton.setVisibility(View.VISIBLE);
					createQuotesButton.setVisibility(View.VISIBLE);
					myQuotesButton.setVisibility(View.VISIBLE);
				}
				// The tail goes on with the snapshot, quote or not, so the face-AR flag is off.
				FaceARMainActivity.Companion.setEnabled(false);
			}

			// The next screen gets the same "from" source this one received.
			Intent intent = new Intent(this, ChooseStickerHelp.class);
			intent.putExtra("from", source);
			startActivity(intent);

		}

		if (v == chooseQuoteButton) {
			Intent intent = new Intent(this, QuoteChooserActivity.class);
			startActivityForResult(intent, 2);
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quotes_picker);

		// getExtras() must be non-null, so the launching intent has to carry at least one extra; a
		// missing "from" becomes "", which takes the non-Teleport path.
		source = (getIntent().getExtras()).getString("from", "");
		imagePath = getIntent().getStringExtra("imagePath");
		imageLoaded = false;
		textRendered = false;

		createQuotesButton = findViewById(R.id.btn_create_quotes);

		myQuotesButton = findViewById(R.id.btn_my_quotes);

		// The background defaults to the static bitmap left by the previous screen and is replaced
		// below when an imagePath extra names a file.
		ImageView backgroundImage = findViewById(R.id.imgBackGroundQuotePicker);
		backgroundImage.setImageBitmap(source.equalsIgnoreCase("Teleport") ? ChooseTeleportImage.selectedBitmap
				: TemplateChooser.selectedBitmap);

		quotesFrame = findViewById(R.id.frameQuotesView);
		hoverImage = findViewById(R.id.hoverQuoteImage);
		backText = findViewById(R.id.txtBackQuotesPicker);
		okText = findViewById(R.id.txtOkQuotesPicker);
		chooseQuoteButton = findViewById(R.id.btn_choose_quote);

		backText.setOnClickListener(this);
		okText.setOnClickListener(this);

		if (getIntent().hasExtra("imagePath")) {
			Bitmap background = BitmapFactory.decodeFile(imagePath);
			backgroundImage.setImageBitmap(background);
		}

		chooseQuoteButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(QuoteActivity.this,
						QuoteChooserActivity.class);
				// Both chooser buttons use request code 2 and differ only in "from", which selects
				// bundled slogans or saved files.
				intent.putExtra("from", "chooseQuotes");
				startActivityForResult(intent, 2);
			}
		});

		templateBitmap = TemplateChooser.selectedBitmap;

		myQuotesButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(QuoteActivity.this,
						QuoteChooserActivity.class);
				intent.putExtra("from", "myQuotes");
				startActivityForResult(intent, 2);

			}
		});

		createQuotesButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				showCustomQuoteDialog();

			}
		});

	}

	/**
	 * The current matrix is loaded from the view, changed according to touchMode, and set back
	 * before returning true so the view keeps receiving the gesture.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		ImageView imageView = (ImageView) view;
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		float scale;

		imageMatrix.set(imageView.getImageMatrix());

		switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {

		case MotionEvent.ACTION_DOWN:
			savedMatrix.set(imageMatrix);
			startPoint.set(motionEvent.getX(), motionEvent.getY());
			touchMode = 1;
			touchPoints = null;
			break;

		case MotionEvent.ACTION_UP:
			touchMode = 0;
			touchPoints = null;
			break;

		// The second finger starts a pinch only when it is more than 10 px from the first, which
		// keeps startDistance well above zero for the scale division; touchPoints and the start
		// angle are recorded either way.
		case MotionEvent.ACTION_POINTER_DOWN:
			startDistance = computeSpacing(motionEvent);
			if (startDistance > 10f) {
				savedMatrix.set(imageMatrix);
				computeMidPoint(midPoint, motionEvent);
				touchMode = 2;
			}
			touchPoints = new float[4];
			touchPoints[0] = motionEvent.getX(0);
			touchPoints[1] = motionEvent.getX(1);
			touchPoints[2] = motionEvent.getY(0);
			touchPoints[3] = motionEvent.getY(1);
			startAngle = computeAngle(motionEvent);
			break;

		// Lifting any finger ends the gesture; the remaining finger does nothing until a new
		// ACTION_DOWN.
		case MotionEvent.ACTION_POINTER_UP:
			touchMode = 0;
			touchPoints = null;
			break;

		case MotionEvent.ACTION_MOVE:
			if (touchMode == 1) {
				// Dragging works only while the first finger is over the image; the offset is the
				// total movement since ACTION_DOWN, e.g. 30 px right and 10 px up gives
				// postTranslate(30, -10).
				if (isPointInImage(motionEvent.getX(0), motionEvent.getY(0),
						imageView)) {
					imageMatrix.set(savedMatrix);
					float dx = motionEvent.getX() - startPoint.x;
					float dy = motionEvent.getY() - startPoint.y;
					imageMatrix.postTranslate(dx, dy);
				}
			} else if (touchMode == 2) {
				if (motionEvent.getPointerCount() == 2) {
					// Each move starts again from savedMatrix, so the angle below is applied once
					// even when no scale is applied.
					imageMatrix.set(savedMatrix);
					float endDistance = computeSpacing(motionEvent);
					if (endDistance > 10f) {

						if (isPointInImage(motionEvent.getX(0),
								motionEvent.getY(0), imageView)) {
							// E.g. fingers 100 px apart at the start and 150 px now give scale 1.5
							// about midPoint.
							scale = endDistance / startDistance;
							imageMatrix.postScale(scale, scale, midPoint.x,
									midPoint.y);
						}
					}
					if (touchPoints != null
							&& ((motionEvent.getPointerCount() == 3) || (motionEvent
									.getPointerCount() == 2))) {
						rotationAngle = computeAngle(motionEvent);
						float deltaAngle = rotationAngle - startAngle;
						// Rotation pivots on the view's centre shifted by its left and top in its
						// parent, and happens only when the fingers' midpoint lies over the image.
						float pivotPointX = imageView.getWidth() / 2;
						float pivotPointY = imageView.getHeight() / 2;
						pivotPointX = imageView.getLeft() + pivotPointX;
						pivotPointY = imageView.getTop() + pivotPointY;
						// This also moves midPoint, which the next move uses as its scale pivot.
						computeMidPoint(midPoint, motionEvent);

						if (isPointInImage(midPoint.x, midPoint.y, imageView)) {
							imageMatrix.postRotate(deltaAngle, pivotPointX,
									pivotPointY);
						}
					}
				}
			}
			break;

		}

		imageView.setImageMatrix(imageMatrix);
		return true;
	}
}
