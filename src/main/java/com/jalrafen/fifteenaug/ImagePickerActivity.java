/*
 * Lets the user place a photo, taken with the camera or picked from the gallery, over a background
 * inside a frame, then move, scale and rotate it by touch before the whole frame is captured as a
 * bitmap. onCreate reads the launching intent's extras and sets the background. onClick starts the
 * camera or picker with request codes 0 and 1. onActivityResult builds the overlay through
 * ImageHelper, gives it a starting matrix and makes this activity its touch listener, so onTouch
 * can edit the shared matrix fields. OK stores a snapshot of the frame in
 * TemplateChooser.selectedBitmap and opens ChooseQuoteHelp.
 */
package com.jalrafen.fifteenaug;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class ImagePickerActivity extends Activity implements OnClickListener, OnTouchListener {
    /**
     * chooseMode equal to "style" gives a white background and the identity placement; fromScreen
     * decides the background source and is handed on to the next screen.
     */
    String chooseMode, fromScreen;
    Calendar calendar;
    Button btnTakePhoto, btnSelectPhoto;
    TextView txtBack, txtOk;
    ImageView imgBackground;
    /**
     * Set in onCreate to 0 and 1, the same values onActivityResult matches as literal case labels.
     */
    int takePhotoRequestCode, selectPhotoRequestCode;

    /**
     * Camera output file; kept across recreation through onSaveInstanceState.
     */
    File photo;

    FrameLayout frameView;
    Resources res;
    /**
     * Static, so it is shared by every instance; onCreate resets it to false, and it turns true
     * once an overlay is placed.
     */
    public static boolean imageReady;

    /**
     * Starts as the layout's view and is replaced by the new view built for each accepted image.
     */
    ImageView hoverImage;

    /**
     * 0 means no gesture, 1 a one-finger drag, 2 a two-finger pinch and rotate.
     */
    int touchMode = 0;
    /**
     * matrix is reloaded from the view on every touch event; savedMatrix is the snapshot taken
     * when a gesture starts, and each move rebuilds from it so changes do not pile up event after
     * event.
     */
    Matrix matrix = new Matrix();
    Matrix savedMatrix = new Matrix();
    /**
     * Reused by isPointOnImage on every call, which resets it first.
     */
    private Matrix inverse = new Matrix();

    // Remember some things for zooming
    PointF start = new PointF();
    /**
     * Pivot for scaling; a rotating move recomputes it, so the following moves scale around the
     * newer midpoint.
     */
    PointF mid = new PointF();
    private float startAngle = 0f;
    private float startDistance = 1f;
    private float rotation = 0f;    // current angle between the first two fingers
    /**
     * Non-null only from a second finger going down until any finger lifts; rotation runs only
     * while it is set.
     */
    private float[] startPoints = null;

    // Utility to convert dp to pixels
    private float dpToPx(float dp) {
        // Example: 100 dp on a screen with density 2.0 gives 200 px.
        DisplayMetrics displayMetrics = res.getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }

    // Utility to compute midpoint between poniters
    private void computeMidpoint(PointF point, MotionEvent event) {
        // Uses only pointers 0 and 1; fingers at (100,200) and (300,400) give (200,300).
        float x = (event.getX(0) + event.getX(1)) / 2;
        float y = (event.getY(0) + event.getY(1)) / 2;
        point.set(x, y);
    }

    // Check if a point x, y is really on the image
    public boolean isPointOnImage(float x, float y, ImageView im) {
        float[] a = {0, 0};
        float[] b = {x, y};
        // Maps the screen point back through the inverse of the working matrix into drawable
        // coordinates, then tests the drawable bounds. Example: scale 2 with translation (100,0)
        // maps a touch at (300,50) to (100,25).
        inverse.reset();
        matrix.invert(inverse);
        inverse.mapPoints(a, 0, b, 0, 1);
        return (im.getDrawable().getBounds().contains((int) a[0], (int) a[1]));
    }

    // angle of rotation
    private float computeRotationAngle(MotionEvent event) {
        // The angle of the vector from pointer 1 to pointer 0, in degrees from -180 to 180; dx 0
        // and dy 100 give 90.
        double deltaX = (event.getX(0) - event.getX(1));
        double deltaY = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(deltaY, deltaX);
        return (float) Math.toDegrees(radians);
    }

    // Determine the space between the first two fingers
    private float computeSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);

        // Example: offsets (3,4) give a spacing of 5.
        return (float) Math.sqrt(x * x + y * y);
    }

    // Places the taken or selected image over the background
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        Uri selectedImage = null;
        ImageHelper helper = new ImageHelper();
        Matrix aMatrix = new Matrix();
        boolean goodRatio = false;

        // In style mode aMatrix stays the identity and goodRatio stays false, so the image is
        // drawn unscaled at the frame's origin.
        if(chooseMode.equalsIgnoreCase("style")) {
            // A cancelled camera or picker leaves the current overlay as it is.
            if (resultCode == RESULT_OK) {

                //Removing hover image view from the frame layout
                frameView.removeView(hoverImage);
                switch (requestCode) {

                    case 0:
                        // Builds the view from the file the camera wrote to the path set in
                        // onClick.
                        hoverImage = helper.createSquareImageView(photo.getPath(), getApplicationContext(), goodRatio);
                        frameView.addView(hoverImage);

                        // wait briefly before deleting the captured photo
                        try {
                            Thread.sleep(300);
                            photo.delete();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        break;

                    case 1:
                        // The content Uri of the picked image; getFilePath turns it into a file
                        // path.
                        selectedImage = intent.getData();
                        String path = helper.getFilePath(selectedImage, getApplicationContext());
                        // No file behind the pick: getFilePath has shown its toast, and no photo
                        // is placed.
                        if (path.isEmpty()) return;
                        hoverImage = helper.createScaledImageView(path, getApplicationContext(), goodRatio);
                        frameView.addView(hoverImage);

                        System.out.println("uri: " + selectedImage + " path: " + path);
                        System.out.println("Image Size "+hoverImage.getScaleX()+"Widht "+hoverImage.getScaleY());
                        break;


                }
                imageReady = true;

                //hide the buttons
                btnTakePhoto.setVisibility(View.GONE);
                btnSelectPhoto.setVisibility(View.GONE);

                // ScaleType.MATRIX is needed for setImageMatrix to take effect; after this,
                // touches on the overlay reach onTouch.
                hoverImage.setVisibility(View.VISIBLE);
                hoverImage.setScaleType(ScaleType.MATRIX);
                hoverImage.setImageMatrix(aMatrix);
                hoverImage.setOnTouchListener(this);
                System.gc();


            }
        } else {

            // The position extra picks the starting placement. Matrix values run scaleX, skewX,
            // transX, skewY, scaleY, transY, then the perspective row. Case 0 at density 2.0 is
            // half size at (200,160) px.
            int lastpage = getIntent().getIntExtra("position", 0);
            switch (lastpage) {
                case 0:
                    aMatrix.setValues(new float[]{0.5f, 0, dpToPx(100), 0, 0.5f, dpToPx(80), 0, 0, 1});
                    goodRatio = true;
                    break;
                case 1:
                    // Centres by frame size in pixels minus a fixed 200 px; a 1080x1600 frame
                    // gives a translation of (340,600).
                    aMatrix.setValues(new float[]{1f, 0, (frameView.getWidth() / 2) - 200, 0, 1f, (frameView.getHeight() / 2) - 200, 0, 0, 1});
                    goodRatio = false;
                    break;
                case 2:
                    // Vertical offset is HomeScreen.screenHeight less 400 px, not a dp value.
                    aMatrix.setValues(new float[]{1f, 0, dpToPx(20), 0, 1f, HomeScreen.screenHeight - 400, 0, 0, 1});
                    goodRatio = true;
                    break;
                case 3:
                    aMatrix.setValues(new float[]{1.0f, 0, (frameView.getWidth() / 2) - 200, 0, 1f, (frameView.getHeight() / 2) - 200, 0, 0, 1});
                    goodRatio = false;
                    break;
                case 4:
                    aMatrix.setValues(new float[]{1f, 0, dpToPx(50), 0, 1f, dpToPx(50), 0, 0, 1});
                    goodRatio = true;
                    break;
                case 5:
                    aMatrix.setValues(new float[]{1f, 0, dpToPx(220), 0, 1f, dpToPx(420), 0, 0, 1});
                    goodRatio = false;
                    break;
                case 6:
                    aMatrix.setValues(new float[]{0.5f, 0, dpToPx(50), 0, 0.5f, dpToPx(50), 0, 0, 1});
                    goodRatio = true;
                    break;
                case 7:
                    aMatrix.setValues(new float[]{1f, 0, dpToPx(200), 0, 1f, dpToPx(30), 0, 0, 1});
                    goodRatio = false;
                    break;
                case 8:
                    aMatrix.setValues(new float[]{0.5f, 0, dpToPx(20), 0, 0.5f, dpToPx(420), 0, 0, 1});
                    goodRatio = false;
                    break;
                case 9:
                    aMatrix.setValues(new float[]{0.5f, 0, (frameView.getWidth() / 2) + 100, 0, 0.5f, (frameView.getHeight() / 2) - 250, 0, 0, 1});
                    goodRatio = false;
                    break;
                default:
                    aMatrix.setValues(new float[]{0.5f, 0, dpToPx(100), 0, 0.5f, dpToPx(80), 0, 0, 1});
                    goodRatio = true;
                    break;
            }

            if (resultCode == RESULT_OK) {

                //Removing hover image view from the frame layout
                frameView.removeView(hoverImage);
                switch (requestCode) {

                    case 0:
                        // goodRatio from the placement switch above is passed to ImageHelper along
                        // with the file.
                        hoverImage = helper.createSquareImageView(photo.getPath(), getApplicationContext(), goodRatio);
                        frameView.addView(hoverImage);

                        // wait briefly before deleting the captured photo
                        try {
                            Thread.sleep(300);
                            photo.delete();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        break;

                    case 1:
                        selectedImage = intent.getData();
                        String path = helper.getFilePath(selectedImage, getApplicationContext());
                        // No file behind the pick: getFilePath has shown its toast, and no photo
                        // is placed.
                        if (path.isEmpty()) return;
                        hoverImage = helper.createScaledImageView(path, getApplicationContext(), goodRatio);
                        frameView.addView(hoverImage);

                        System.out.println("uri: " + selectedImage + " path: " + path);
                        System.out.println("Image Size "+hoverImage.getScaleX()+"Widht "+hoverImage.getScaleY());
                        break;


                }
                imageReady = true;

                //hide the buttons
                btnTakePhoto.setVisibility(View.GONE);
                btnSelectPhoto.setVisibility(View.GONE);

                hoverImage.setVisibility(View.VISIBLE);
                hoverImage.setScaleType(ScaleType.MATRIX);
                hoverImage.setImageMatrix(aMatrix);
                hoverImage.setOnTouchListener(this);
                System.gc();

                // Shown only outside style mode, after a successful result; the button only closes
                // the tip.
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setTitle("Tip").setMessage("You may pinch, zoom or pan the image.")
                        .setPositiveButton("Thanks", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();

            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent i;

        switch (v.getId()) {
            case R.id.btnTakePhoto:

                // EXTRA_OUTPUT below makes the camera write the full image to the photo file
                // instead of returning it in the result.
                i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // calendar is set once in onCreate, so every capture in one activity instance builds
                // the same file name.
                SimpleDateFormat df = new SimpleDateFormat("HH_mm_ss_SSS");
                String timeStamp = df.format(calendar.getTime());
                // From Android 11 the file goes under the app's own external files folder, before
                // that under the shared storage root, in both cases inside "15Aug".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    photo = new File(getApplicationContext().getExternalFilesDir(null).getAbsolutePath() + File.separator + "15Aug" + File.separator + "ec_" + timeStamp + ".jpg");
                } else {
                    photo = new File(Environment.getExternalStorageDirectory() + File.separator + "15Aug" + File.separator + "ec_" + timeStamp + ".jpg");
                }
                // The camera app writes to this path, so the folder has to exist before the
                // capture starts.
                if (!photo.getParentFile().exists()) {
                    photo.getParentFile().mkdirs();
                }


                // The authority must match the FileProvider declared for the app; the content Uri
                // is how the camera app is given access to the file.
                Uri outPutFileUri = FileProvider.getUriForFile(ImagePickerActivity.this, "com.jalrafen.fifteenaug.provider", photo);

                // Passing the uri
                i.putExtra(MediaStore.EXTRA_OUTPUT, outPutFileUri);
                i.putExtra("return-data", true);
                startActivityForResult(i, takePhotoRequestCode);
                break;

            case R.id.btnSelectPhoto:
                // The picked image comes back with request code 1, its Uri in the result data.
                i = new Intent(Intent.ACTION_PICK);
                i.setType("image/*");
                Intent intent1 = Intent.createChooser(i, "Select Picture");
                startActivityForResult(intent1, selectPhotoRequestCode);
                break;

            case R.id.txtBackImagePicker:
                // Yes finishes this screen without saving anything; No only closes the dialog.
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setTitle("Are you sure?").setMessage("You will loose all the changes of current step.")
                        .setPositiveButton(android.R.string.yes,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                    }
                                })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }

                        })
                        .show();
                break;

            case R.id.txtOkImagePicker:
                // With an overlay placed the buttons are already hidden, so the frame can be
                // captured as it is.
                if (imageReady) {
                    frameView.setDrawingCacheEnabled(true);
                    TemplateChooser.selectedBitmap = Bitmap.createBitmap(frameView
                            .getDrawingCache());
                    frameView.setDrawingCacheEnabled(false);
                } else {
                    // Without an image the buttons are hidden just for the capture, so they stay
                    // out of the snapshot, then shown again.
                    btnTakePhoto.setVisibility(View.GONE);
                    btnSelectPhoto.setVisibility(View.GONE);
                    frameView.setDrawingCacheEnabled(true);
                    TemplateChooser.selectedBitmap = Bitmap.createBitmap(frameView
                            .getDrawingCache());
                    frameView.setDrawingCacheEnabled(false);
                    btnTakePhoto.setVisibility(View.VISIBLE);
                    btnSelectPhoto.setVisibility(View.VISIBLE);
                }
                // Start next activity Quote chooser
                i = new Intent(ImagePickerActivity.this, ChooseQuoteHelp.class);
                //Putting string extra in intent to help classes navigate through screens
                i.putExtra("from", fromScreen);
                startActivity(i);
                break;

        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // File is Serializable, so it can go into the Bundle directly.
        outState.putSerializable("photo", photo);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imagepicker);

        // set up
        takePhotoRequestCode = 0;
        selectPhotoRequestCode = 1;
        calendar = new GregorianCalendar();
        // Being static, the flag would otherwise carry over from an earlier instance.
        imageReady = false;
        // A screen recreated while the camera app was in front gets back the file it gave it.
        if (savedInstanceState != null) {
            photo = (File) savedInstanceState.getSerializable("photo");
        }

        //save resources
        res = getResources();

        //get bundle path and image position
        String path = getIntent().getExtras().getString("path");
        fromScreen = getIntent().getExtras().getString("from");
        chooseMode = getIntent().getExtras().getString("choose", "");

        // Indexes TemplateChooser.templateImageIds when the screen comes from a template outside
        // style mode.
        int imagePosition = getIntent().getExtras().getInt("position");

        //get background image to set
        imgBackground = findViewById(R.id.imgBackGroundImagePicker);

        //get resources
        btnTakePhoto = findViewById(R.id.btnTakePhoto);
        btnSelectPhoto = findViewById(R.id.btnSelectPhoto);
        txtBack = findViewById(R.id.txtBackImagePicker);
        txtOk = findViewById(R.id.txtOkImagePicker);
        frameView = findViewById(R.id.frameView);
        hoverImage = findViewById(R.id.hoverImage);

        //--------set background------------//
        if (fromScreen.equalsIgnoreCase("Template")) {
            if (chooseMode.equalsIgnoreCase("style")) {
                imgBackground.setImageDrawable(new ColorDrawable(Color.WHITE));
            } else {
                imgBackground.setImageResource(TemplateChooser.templateImageIds[imagePosition]);
            }
        } else {
            // Any other origin loads the background from the Download folder under "15Aug"; if
            // decoding fails, decodeFile returns null and the background is left empty.
            File file = new File(Environment.getExternalStorageDirectory()
                    + File.separator
                    + "15Aug/Download/" + path);
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            imgBackground.setImageBitmap(bitmap);
        }
        //-------set listeners------------//
        btnTakePhoto.setOnClickListener(this);
        btnSelectPhoto.setOnClickListener(this);
        txtBack.setOnClickListener(this);
        txtOk.setOnClickListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {
            Thread.sleep(33);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        ImageView view = (ImageView) v;
        view.setScaleType(ScaleType.MATRIX);
        // Starting from the view's own matrix keeps the placement set in onActivityResult and
        // earlier gestures.
        matrix.set(view.getImageMatrix());


        // Masking drops the pointer index bits, so a second finger's down or up matches the
        // POINTER cases.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                touchMode = 1;
                startPoints = null;
                break;
            case MotionEvent.ACTION_UP:
                touchMode = 0;
                startPoints = null;
                break;
            // Lifting any finger ends the gesture; the remaining finger does not drag until a new
            // ACTION_DOWN.
            case MotionEvent.ACTION_POINTER_UP:
                touchMode = 0;
                startPoints = null;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startDistance = computeSpacing(event);
                // Fingers 10 px apart or closer do not start pinch mode, so a drag keeps going,
                // although the start points and angle are still recorded.
                if (startDistance > 10f) {
                    savedMatrix.set(matrix);
                    computeMidpoint(mid, event);
                    touchMode = 2;
                }
                startPoints = new float[4];
                startPoints[0] = event.getX(0);
                startPoints[1] = event.getX(1);
                startPoints[2] = event.getY(0);
                startPoints[3] = event.getY(1);
                startAngle = computeRotationAngle(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == 1) {
                    // Applied only while the first finger is over the image; otherwise the matrix
                    // loaded from the view is written back unchanged. A start at (100,100) and a
                    // finger at (130,90) shift the snapshot by (30,-10).
                    if (isPointOnImage(event.getX(0), event.getY(0), view)) {
                        matrix.set(savedMatrix);
                        matrix.postTranslate(event.getX() - start.x, event.getY()
                                - start.y);
                    }
                } else if (touchMode == 2) {
                    if (event.getPointerCount() == 2) {
                        // Each move starts again from savedMatrix, so the angle below is applied
                        // once even when no scale is applied.
                        matrix.set(savedMatrix);
                        float distance = computeSpacing(event);
                        if (distance > 10f) {
                            if (isPointOnImage(event.getX(0), event.getY(0), view)) {
                                // Spacing now over spacing at the second finger's touch; 200 px
                                // after 100 px doubles the size around mid.
                                float scale = (distance / startDistance);
                                matrix.postScale(scale, scale, mid.x, mid.y);
                            }
                        }
                        if (startPoints != null
                                && (event.getPointerCount() == 3 || event.getPointerCount() == 2)) {
                            float angle = computeRotationAngle(event);
                            rotation = angle;
                            // Rotation since the second finger went down; a start of 30 degrees
                            // and a current 45 rotate by 15 degrees around the view's centre
                            // offset by its left and top.
                            float deltaAngle = angle - startAngle;

                            int cX = (view.getWidth() / 2) + view.getLeft();
                            int cY = (view.getHeight() / 2) + view.getTop();

                            computeMidpoint(mid, event);

                            // The midpoint is tested against a matrix that already holds this
                            // move's scale.
                            if (isPointOnImage(mid.x, mid.y, view)) {
                                matrix.postRotate(deltaAngle, cX, cY);
                            }
                        }
                    }
                }
                break;
        }
        // Written back on every event, including ones that changed nothing.
        view.setImageMatrix(matrix);
        return true;
    }

}
