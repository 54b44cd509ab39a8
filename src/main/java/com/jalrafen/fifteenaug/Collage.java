/*
 * Lets the user step through five collage frame drawables with previous and next buttons, then add
 * a camera or gallery photo as an overlay that can be dragged, pinched and rotated. onClick
 * changes currentIndex and calls updateCollageView, which keeps the buttons in step with the
 * index. The camera and gallery buttons start activities whose results reach onActivityResult,
 * which builds an ImageView for the photo and only then makes this class the frame's touch
 * listener. onTouch rebuilds imageMatrix from the state captured when fingers go down.
 */
package com.jalrafen.fifteenaug;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class Collage extends Activity implements View.OnClickListener, View.OnTouchListener
{
	Button previousButton, nextButton, cameraButton, galleryButton;
	ImageView collageView, resultView;
	FrameLayout frameView;
	int[] imageIds;
	int currentIndex;
	int cameraRequestCode = 0, galleryRequestCode = 1;
	/**
	 * imageMatrix is the overlay's live transform and is kept across gestures, so each new gesture
	 * starts from where the last one left the photo.
	 */
	Matrix imageMatrix = new Matrix();
	// 0 = none, 1 = drag, 2 = zoom/rotate
	int touchMode = 0;
	/**
	 * savedMatrix is the snapshot taken when a finger goes down; every move rebuilds imageMatrix
	 * from it plus the change since then, so movement does not pile up between events.
	 */
	Matrix savedMatrix = new Matrix();
	PointF startPoint = new PointF();
	PointF midPoint = new PointF();
	private float startAngle = 0.0f;
	private float startSpacing = 1.0f;
	private float currentAngle = 0.0f;
	Calendar calendar;
	Bitmap resultBitmap;
	File cameraFile;
	private float[] startTouchPoints = null;

	private void setMidPoint(PointF point, MotionEvent event)
	{
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	/**
	 * Angle in degrees of the line from the second pointer to the first, from atan2 so it lies
	 * between -180 and 180; a first finger at (100,100) and a second at (0,0) give 45.
	 */
	private float getRotationAngle(MotionEvent event)
	{
		double delta_x = (event.getX(0) - event.getX(1));
		double delta_y = (event.getY(0) - event.getY(1));
		double radians = Math.atan2(delta_y, delta_x);
		return (float) Math.toDegrees(radians);
	}

	/**
	 * Shows the frame at currentIndex and disables, at half alpha, previous at index 0 and next at
	 * the last index; since disabled buttons send no clicks, currentIndex stays within 0 to
	 * imageIds.length - 1.
	 */
	private void updateCollageView()
	{
		collageView.setImageResource(imageIds[currentIndex]);
		if(currentIndex > 0)
		{
			previousButton.setEnabled(true);
			previousButton.setAlpha(1f);
		}
		else
		{
			previousButton.setEnabled(false);
			previousButton.setAlpha(0.5f);
		}
		if(currentIndex == imageIds.length - 1)
		{
			nextButton.setEnabled(false);
			nextButton.setAlpha(0.5f);
		}
		else
		{
			nextButton.setEnabled(true);
			nextButton.setAlpha(1f);
		}
		Log.i("value", Integer.toString(currentIndex));
	}

	private float getFingerSpacing(MotionEvent event)
	{
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		ImageHelper helper = new ImageHelper();
		// The previous overlay is removed before the result is checked, so even a cancelled pick
		// leaves no photo on the frame.
		frameView.removeView(resultView);
		if(resultCode == Activity.RESULT_OK)
		{
			// Any OK result that is not the gallery code is taken as the camera, whose photo the
			// capture intent wrote to cameraFile.
			if(requestCode == galleryRequestCode)
			{
				Uri selectedImageUri = data.getData();
				resultBitmap = BitmapFactory.decodeFile(helper.getFilePath(selectedImageUri, this.getApplicationContext()));
			}
			else
			{
				resultBitmap = BitmapFactory.decodeFile(cameraFile.getPath());
			}
			resultView = new ImageView(this);
			resultView.setImageBitmap(resultBitmap);
			frameView.addView(resultView);
			// The touch listener goes on the frame only here, once resultView exists, because
			// onTouch uses resultView on every event.
			frameView.setOnTouchListener(this);
		}
	}

	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
			case R.id.imgBtnPrevious:
				currentIndex--;
				updateCollageView();
				break;
			case R.id.imgBtnNext:
				currentIndex++;
				updateCollageView();
				break;
			case R.id.btnOpenCamera:
				Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// The file name is built from the time of this tap as hour_minute_second_millis, so
				// each photo gets its own file.
				calendar.setTimeInMillis(System.currentTimeMillis());
				String imageFileName = new SimpleDateFormat("HH_mm_ss_SSS").format(calendar.getTime());
				cameraFile = new File(Environment.getExternalStorageDirectory() + File.separator + "15Aug" + File.separator + "ec_" + imageFileName + ".jpg");
				// The 15Aug folder is created on first use so the camera app has a directory to
				// write into.
				if(!cameraFile.getParentFile().exists())
				{
					cameraFile.getParentFile().mkdirs();
				}
				// The file is shared with the camera app as a content URI through this
				// FileProvider authority, and the capture is written to that file instead of being
				// returned in the intent.
				Uri imageUri = FileProvider.getUriForFile(this, "com.jalrafen.fifteenaug.provider", cameraFile);
				cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
				startActivityForResult(cameraIntent, cameraRequestCode);
				break;
			case R.id.btnOpenGallery:
				Intent galleryIntent = new Intent();
				galleryIntent.setType("image/*");
				galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
				startActivityForResult(galleryIntent, galleryRequestCode);
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.collage);

		currentIndex = 0;

		previousButton = findViewById(R.id.imgBtnPrevious);
		nextButton = findViewById(R.id.imgBtnNext);
		cameraButton = findViewById(R.id.btnOpenCamera);
		galleryButton = findViewById(R.id.btnOpenGallery);
		frameView = findViewById(R.id.frameView);
		collageView = findViewById(R.id.collageView);

		calendar = new GregorianCalendar();

		previousButton.setEnabled(false);
		previousButton.setAlpha(0.5f);

		previousButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		cameraButton.setOnClickListener(this);
		galleryButton.setOnClickListener(this);

		imageIds = new int[]{R.drawable.collage_frame1, R.drawable.collage_frame2, R.drawable.collage_frame3, R.drawable.collage_frame4, R.drawable.collage_frame5};

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.collage, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Handle presses on the action bar items
		switch(item.getItemId())
		{
			case R.id.actionBarDone:
				// Done ends frame choosing: the stepping buttons leave the layout and the camera
				// and gallery buttons appear.
				cameraButton.setVisibility(View.VISIBLE);
				galleryButton.setVisibility(View.VISIBLE);
				previousButton.setVisibility(View.GONE);
				nextButton.setVisibility(View.GONE);
				break;
		}
		return true;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		resultView.setScaleType(ImageView.ScaleType.MATRIX);
		switch(event.getAction() & MotionEvent.ACTION_MASK)
		{
			case MotionEvent.ACTION_DOWN:
				savedMatrix.set(imageMatrix);
				startPoint.set(event.getX(), event.getY());
				touchMode = 1;
				startTouchPoints = null;
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				touchMode = 0;
				startTouchPoints = null;
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				startSpacing = getFingerSpacing(event);
				// Fingers 10 pixels or less apart don't start zoom mode, which keeps the later
				// scale divisor away from zero; the mode is then left unchanged.
				if(startSpacing > 10f)
				{
					savedMatrix.set(imageMatrix);
					setMidPoint(midPoint, event);
					touchMode = 2;
				}
				startTouchPoints = new float[4];
				startTouchPoints[0] = event.getX(0);
				startTouchPoints[1] = event.getX(1);
				startTouchPoints[2] = event.getY(0);
				startTouchPoints[3] = event.getY(1);
				startAngle = getRotationAngle(event);
				break;
			case MotionEvent.ACTION_MOVE:
				if(touchMode == 1)
				{
					imageMatrix.set(savedMatrix);
					float dx = event.getX() - startPoint.x; // create the transform matrix for touch
					float dy = event.getY() - startPoint.y; // same as above
					imageMatrix.postTranslate(dx, dy); // translate it
				}
				else if(touchMode == 2 && event.getPointerCount() == 2)
				{
					// Each move starts again from savedMatrix, so the angle below is applied once
					// even when no scale is applied.
					imageMatrix.set(savedMatrix);
					float endSpacing = getFingerSpacing(event); // distance between the fingers
					if(endSpacing > 10f)
					{
						// Scale is relative to the spacing when the second finger touched: 100
						// pixels growing to 150 gives 1.5, centred on the starting midpoint.
						float scale = endSpacing / startSpacing; // scale of the matrix.
						imageMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
					}
					if(startTouchPoints != null && (event.getPointerCount() == 3 || event.getPointerCount() == 2))
					{
						currentAngle = getRotationAngle(event);
						float angle = currentAngle - startAngle;
						// Rotation pivots on the centre of resultView in the frame's coordinates,
						// its half size offset by its left and top; a change from 45 to 75 degrees
						// turns the photo by 30.
						int px = resultView.getWidth() / 2;
						int py = resultView.getHeight() / 2;
						px += resultView.getLeft();
						py += resultView.getTop();
						imageMatrix.postRotate(angle, px, py);
					}
				}
				break;
		}
		resultView.setImageMatrix(imageMatrix);
		return true;
	}

}
