/*
 * Lets the user lay a picked picture over the current greeting image, move, scale and rotate it by
 * touch, then flatten both into one bitmap. onCreate chooses the background from a shared static
 * bitmap or a file, depending on the "from" extra. The select button starts the system picker, and
 * onActivityResult builds the overlay ImageView and attaches onTouch, which rewrites the overlay's
 * matrix on every event. OK captures the frame into ChooseTeleportImage.selectedBitmap for
 * Teleport, or into TemplateChooser.selectedBitmap otherwise, then opens ShareItActivity.
 */
package com.jalrafen.fifteenaug;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class ChooseLogoActivity extends Activity implements
OnClickListener, OnTouchListener {

	
	ImageView backgroundView,hoverImage;
	Button selectPhotoButton;
	TextView backLabel,okLabel;
	FrameLayout frameView;
	Resources resources;
	Calendar cal;
	
	
	// These matrices will be used to move and zoom image

		
	    int touchMode = 0;
	    /**
	     * Working matrix for the overlay. It is reloaded from the view at the start of every
	     * onTouch and written back at its end. touchMode above is 0 for no gesture, 1 for a
	     * one-finger drag and 2 for a two-finger pinch.
	     */
	    Matrix imageMatrix = new Matrix();
	
	    /**
	     * Snapshot taken when a finger goes down. Each move rebuilds from it, so changes do not
	     * pile up from event to event.
	     */
	    Matrix savedMatrix = new Matrix();
	
	  
	    /**
	     * Reused by isOverImage to hold the inverse of imageMatrix.
	     */
	    private Matrix inverseMatrix = new Matrix();
	
	    /**
	     * Position of the first finger at ACTION_DOWN, the origin for drag offsets.
	     */
	    PointF startPoint = new PointF(); 	
	    
	    /**
	     * Midpoint between the two fingers, used as the scale pivot.
	     */
	    PointF pinchCenter = new PointF();
	 
	    /**
	     * Angle of the finger line when the second finger lands; rotation applies the change from
	     * this angle.
	     */
	    private float baseAngle = 0.0f;
	     
	    /**
	     * Finger distance when the second finger lands; the scale factor is the current distance
	     * divided by this one.
	     */
	    private float baseSpacing = 1.0f;
	     
	    private float currentAngle = 0.0f;
	    
	    /**
	     * Allocated when a second finger lands and cleared on ACTION_DOWN and on any up. Rotation
	     * runs only while it is non-null.
	     */
	    private float[] pointerCoords = null;
	    String imagePath ;
	    /**
	     * Stores the average of the first two pointers; for example, (100,200) and (300,400) give
	     * (200,300). The event must hold at least two pointers.
	     */
	    private void midPoint(PointF point, MotionEvent event) 
	    {
		float x = event.getX(0) + event.getX(1);	
		float y = event.getY(0) + event.getY(1);	
		point.set(x / 2, y / 2);						
	    }
	    
	    /**
	     * Angle in degrees of the vector from pointer 1 to pointer 0, taken via atan2. For
	     * example, pointer 0 at (200,100) and pointer 1 at (100,0) give 45.
	     */
	    private float rotationAngle(MotionEvent event) 
	    {
		double delta_x = (event.getX(0) - event.getX(1));	
		double delta_y = (event.getY(0) - event.getY(1));	

		double radians = Math.atan2(delta_y, delta_x);	
		return (float) Math.toDegrees(radians);		
	    }
	    
	    /**
	     * Straight-line distance between the first two pointers; for example, offsets of 30 and 40
	     * give 50.
	     */
	    private float spacing(MotionEvent event) 
	    {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	    }
	    
	    /**
	     * Hit test for the overlay. It maps the touch point through the inverse of imageMatrix
	     * into drawable coordinates, truncates it to int and checks it against the drawable's
	     * bounds. It relies on imageMatrix having first been loaded from the view, as onTouch
	     * does.
	     */
	    public boolean isOverImage(float xPos, float yPos, ImageView imageView) 
	    {
		float[] eventXY = new float[] {0, 0};
		float[] mappedXY = new float[] {xPos, yPos};
		
		
		inverseMatrix.reset();
		imageMatrix.invert(inverseMatrix);
		inverseMatrix.mapPoints(eventXY, 0, mappedXY, 0, 1);
		
		int eventX = (int) eventXY[0];
		int eventY = (int) eventXY[1];
		
		return imageView.getDrawable().getBounds().contains(eventX, eventY);

	    }
	    
	    /**
	     * Filled from the display metrics in onCreate.
	     */
	    public static int screenWidth;
		public static int screenHeight;
		String source;

		@Override
	    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
	        super.onActivityResult(requestCode, resultCode, imageReturnedIntent); 
	        ImageHelper imageHelper = new ImageHelper();
			String path = "";
			Matrix matrix = new Matrix();
	 
	        // A cancelled pick leaves the screen and any existing overlay as they were.
	        if(resultCode == RESULT_OK){ 
			    // Clears the shared FaceAR flag, which onCreate here and ChooseLogoHelp check
			    // before using the facear image path.
			    FaceARMainActivity.Companion.setEnabled(false);
	        	frameView.removeView(hoverImage);
	        	// The old overlay was removed above, so only the newly built one is in the frame.
	        	if(requestCode == pickRequestCode) {
	                Uri selectedImage = imageReturnedIntent.getData();
	                path = imageHelper.getFilePath(selectedImage, this.getApplicationContext());
	                // No file behind the pick: getFilePath has shown its toast, and no logo is placed.
	                if (path.isEmpty()) return;
	                
	                hoverImage = imageHelper.createScaledImageView(path,this.getApplicationContext(),false);
	                
	                frameView.addView(hoverImage);
	                System.out.println("uri: "+selectedImage +" path: "+path);
	                
	                System.out.println("Image Size "+hoverImage.getScaleX()+"Widht "+hoverImage.getScaleY());
	        	}

	        // Records that an overlay exists, so OK captures the frame without hiding the select
	        // button.
	        imageSelected = true;
	        selectPhotoButton.setVisibility(View.GONE);
	    	hoverImage.setVisibility(View.VISIBLE);
	    			
	        hoverImage.setScaleType(ImageView.ScaleType.MATRIX); //required
	      // Row-major 3x3 matrix with no scale or rotation, only a translation. For a 1080x1920
	      // frame, the overlay's top-left lands at (640, 710); getWidth()/2 is integer division.
	      final float[] matrixValues = {1f, 0, (frameView.getWidth()/2)+100, 0f, 1f, (frameView.getHeight()/2)-250, 0f, 0f,1f};

	      matrix.setValues(matrixValues);
	      hoverImage.setImageMatrix(matrix);
	      // From here on, touches on the overlay go to onTouch.
	      hoverImage.setOnTouchListener(this);
	      System.gc();
	      new AlertDialog.Builder(this)
			.setTitle("Tip")
			.setMessage("You may pinch, zoom or pan the image.")
			.setPositiveButton("Thanks",new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
			
			} 
		})
		.show();
	        }
	}
	    
	    /**
	     * Static field, reset in onCreate and set once an overlay has been picked.
	     */
	    public static boolean imageSelected = false;
	
	/**
	 * pickRequestCode ties the picker started in onClick to the check in onActivityResult.
	 */
	int defaultMode,pickRequestCode;
	 @Override
	    protected void onCreate(Bundle savedInstanceState) { 
			super.onCreate(savedInstanceState);
			setContentView(R.layout.chooselogo);
			 // The default "" keeps the case-insensitive comparisons below from seeing null, but
			 // the intent must still carry extras.
			 source = getIntent().getExtras().getString("from", "");
			
			defaultMode=0;
			pickRequestCode = 0x01;
			resources = getResources();
			
			cal = new GregorianCalendar();
			// Reset because the field is static and would otherwise carry over from an earlier
			// visit.
			imageSelected = false;
			
		    DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
		    screenWidth = displaymetrics.widthPixels;
		    screenHeight = displaymetrics.heightPixels;
		    
			backgroundView = findViewById(R.id.imgBackGroundLogo);
			selectPhotoButton = findViewById(R.id.btnSelectPhotoLogo);
			backLabel = findViewById(R.id.txtBackLogo);
			okLabel = findViewById(R.id.txtOkLogo);
			frameView=findViewById(R.id.frameViewLogo);
			// overlay image
			hoverImage=findViewById(R.id.hoverImageLogo);
			if(source.equalsIgnoreCase("facear")){
				imagePath =  getIntent().getStringExtra("imagePath");
			}
			// Background order: Teleport uses ChooseTeleportImage.selectedBitmap, and facear with
			// the FaceAR flag on decodes the file at imagePath. Anything else, including facear
			// with the flag off, uses TemplateChooser.selectedBitmap.
			if(source.equalsIgnoreCase("Teleport"))
				backgroundView.setImageBitmap(ChooseTeleportImage.selectedBitmap);
			else
				if(source.equalsIgnoreCase("facear") && FaceARMainActivity.Companion.getEnabled()){
					imagePath =  getIntent().getStringExtra("imagePath");
					
					Bitmap bmp = BitmapFactory.decodeFile(imagePath);
					
					backgroundView.setImageBitmap(bmp);
				}
				else
					backgroundView.setImageBitmap(TemplateChooser.selectedBitmap);
				

			selectPhotoButton.setOnClickListener(this);
			backLabel.setOnClickListener(this);
			okLabel.setOnClickListener(this);
			
	    }

	 
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnSelectPhotoLogo: {
			    // Picks any image type through a chooser; the result returns to onActivityResult
			    // with pickRequestCode.
			    Intent pickIntent = new Intent(Intent.ACTION_PICK)
			            .setType("image/*");   
			
			    Intent chooserIntent = Intent.createChooser(pickIntent, 
			            "Select Picture");
			    startActivityForResult(chooserIntent, 
			            pickRequestCode);
				break;
			}
			case R.id.txtBackLogo: {
				// Asks before closing. Only the positive button finishes; the negative one just
				// dismisses the dialog.
				new AlertDialog.Builder(this)
				.setTitle("Are you sure?")
				.setMessage("You will loose all the changes of current step.")
				.setPositiveButton(android.R.string.yes,new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				})
				.setNegativeButton(android.R.string.no,new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
					}
				})
				.show();
				
				
				break;
			}
			case R.id.txtOkLogo: {
			
					
					// OK flattens the frame, background plus overlay, into a new bitmap taken from
					// the drawing cache.
					if(source.equalsIgnoreCase("Teleport"))
					{
						if(imageSelected)
						{
							
							frameView.setDrawingCacheEnabled(true);
							ChooseTeleportImage.selectedBitmap = Bitmap.createBitmap(frameView.getDrawingCache());
							
							// Restore the frameviews status
							frameView.setDrawingCacheEnabled(false);
							
							
						}
						else{
							
							// The select button is hidden during the capture so it is not drawn
							// into the bitmap, then shown again.
							selectPhotoButton.setVisibility(View.GONE);
							frameView.setDrawingCacheEnabled(true);
							ChooseTeleportImage.selectedBitmap = Bitmap.createBitmap(frameView.getDrawingCache());
							
							// Restore the frameviews status
							frameView.setDrawingCacheEnabled(false);
							
							selectPhotoButton.setVisibility(View.VISIBLE);
							
								}
						
					}
					else
					{
						if(imageSelected)
						{
							
							frameView.setDrawingCacheEnabled(true);
							TemplateChooser.selectedBitmap = Bitmap.createBitmap(frameView.getDrawingCache());
							
							// Restore the frameviews status
							frameView.setDrawingCacheEnabled(false);
							
							
						}
						else{
							
							// Same as the Teleport branch: the button is hidden only while the
							// cache is captured.
							selectPhotoButton.setVisibility(View.GONE);
							frameView.setDrawingCacheEnabled(true);
							TemplateChooser.selectedBitmap = Bitmap.createBitmap(frameView.getDrawingCache());
							
							// Restore the frameviews status
							frameView.setDrawingCacheEnabled(false);
							
							selectPhotoButton.setVisibility(View.VISIBLE);
							
								}
						
					}
					
					// This screen is not finished, so Back from ShareItActivity returns here.
					Intent shareIntent = new Intent(ChooseLogoActivity.this, ShareItActivity.class);
					shareIntent.putExtra("from", source);
					startActivity(shareIntent);
				
				break;
			}
			default:
				break;
		}
		
	}

	


	/**
	 * Handles drag, pinch-scale and rotate for the overlay. Each event loads the view's current
	 * matrix, updates it according to touchMode and writes it back at the end, whatever the action
	 * was. Returning true claims the gesture, so the later move and up events keep arriving.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		 
	    
		// handle touch events here
		ImageView imageView = (ImageView) view;
		imageView.setScaleType(ImageView.ScaleType.MATRIX); //required
		imageMatrix.set(imageView.getImageMatrix());

	    // ACTION_MASK strips the pointer index bits, so any extra finger arrives as
	    // ACTION_POINTER_DOWN.
	    switch (event.getAction() & MotionEvent.ACTION_MASK) {
		     		     
		    case MotionEvent.ACTION_DOWN:
		    	 
			savedMatrix.set(imageMatrix);
			startPoint.set(event.getX(), event.getY());
			touchMode = 1;
			pointerCoords = null;
		    	 
			break;
	
		    case MotionEvent.ACTION_POINTER_DOWN:	    	 
			baseSpacing = spacing(event);
			// Fingers closer than 10 px do not enter pinch mode, which avoids scaling from a
			// near-zero base distance. The rotation setup below still runs either way.
			if (baseSpacing > 10f) {
			    savedMatrix.set(imageMatrix);
			    midPoint(pinchCenter, event);
			    touchMode = 2;
			}
			pointerCoords = new float[4];
			pointerCoords[0] = event.getX(0);	
			pointerCoords[1] = event.getX(1);	
			pointerCoords[2] = event.getY(0);	
			pointerCoords[3] = event.getY(1);	
			baseAngle = rotationAngle(event);	
			break;
	    
		    case MotionEvent.ACTION_MOVE:
			// A drag applies the total offset since ACTION_DOWN to the saved matrix, but only
			// while the first finger is over the overlay.
			if (touchMode == 1) {
			    //Single touch
			    
			    if (isOverImage(event.getX(0), event.getY(0), imageView)) {
			        imageMatrix.set(savedMatrix);
			        float dx = event.getX() - startPoint.x;
			        float dy = event.getY() - startPoint.y;
			        imageMatrix.postTranslate(dx, dy);
			    }
			} 
			else if (touchMode == 2) {
		
			    if (event.getPointerCount() == 2) {
				// Each move starts again from the matrix saved at second-finger down, so the
				// total angle below is applied once even when no scale is applied.
				imageMatrix.set(savedMatrix);
				float newSpacing = spacing(event);
				float minSpacingThreshold = 10f;			
				if (newSpacing > minSpacingThreshold) {
		    
				    if (isOverImage(event.getX(0), event.getY(0), imageView)) {
					// For example, a base spacing of 100 and a current spacing of 150 give 1.5,
					// applied about pinchCenter.
					float scale = newSpacing / baseSpacing;
					imageMatrix.postScale(scale, scale, pinchCenter.x, pinchCenter.y);
				    }
				}
				if (pointerCoords != null
					&& (event.getPointerCount() == 3 || event.getPointerCount() == 2)) {
				    currentAngle = rotationAngle(event);		
				    // For example, a base angle of 45 and a current angle of 60 rotate the overlay
				    // by 15 degrees.
				    float angleDiff = currentAngle - baseAngle;	
				    float px = imageView.getWidth() / 2;
				    float py = imageView.getHeight() / 2;
				    // The pivot is the view's centre in parent coordinates, not the drawable's
				    // centre.
				    float pivotPointX = imageView.getLeft() + px;
				    float pivotPointY = imageView.getTop() + py;
				    // Overwrites pinchCenter, so the next scale step pivots on the latest midpoint
				    // instead of the one set when the second finger landed.
				    midPoint(pinchCenter, event);
				
				    if ((isOverImage(pinchCenter.x, pinchCenter.y, imageView))) {
					imageMatrix.postRotate(angleDiff, pivotPointX, pivotPointY);
				    }
				}
			    }
			}
			break;
	    
		    // Lifting any finger ends the gesture. A finger left on the screen does nothing until
		    // a new ACTION_DOWN.
		    case MotionEvent.ACTION_UP:
	    	
			case MotionEvent.ACTION_POINTER_UP:
			touchMode = 0;
			pointerCoords = null;
						
		    	
			break;
	    }
	    imageView.setImageMatrix(imageMatrix);
	    return true; // indicate event was handled
    }

}
