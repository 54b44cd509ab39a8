/*
 * Lets the user lay sticker images over a chosen background and save the composed frame. onCreate
 * picks the background from a static bitmap or, for the face flow, from a file path extra. The
 * choose button opens StickerChooserActivity, and onActivityResult adds one matrix-scaled
 * ImageView per returned drawable id to stickerFrame. onTouch drags, pinch-scales and turns
 * whichever sticker is touched, using gesture fields shared by all stickers, so one gesture runs
 * at a time. OK snapshots stickerFrame into the static selectedBitmap of ChooseTeleportImage or
 * TemplateChooser, chosen by the from extra, and starts ChooseLogoHelp.
 */
package com.jalrafen.fifteenaug;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class StickerActivity extends Activity implements View.OnClickListener,
        View.OnTouchListener {

    private TextView backText, okText;
    private Button chooseStickerButton;
    private FrameLayout stickerFrame;
    RelativeLayout stickerLayout;
    private String source;
    String imagePath;
    /**
     * Set in start() to TemplateChooser.selectedBitmap; being static, it outlives this activity.
     */
    public static Bitmap sharedBitmap;


    /**
     * Scratch matrix reused by containsPoint to hold the inverse of matrix.
     */
    private Matrix inverse = new Matrix();


    /**
     * Shared by every sticker view: onTouch loads it from the touched view on each event and
     * writes it back at the end, while savedMatrix holds the state at the start of a drag or
     * pinch.
     */
    Matrix matrix = new Matrix();
    Matrix savedMatrix = new Matrix();
    PointF startPoint = new PointF();
    PointF midPoint = new PointF();
    /**
     * Pointer angle in degrees when the second pointer went down; the turn is measured from it.
     */
    private float startAngle = 0f;
    /**
     * Pointer distance at the second pointer's down, used as the divisor for the pinch scale.
     */
    private float startSpread = 1f;
    private float rotation = 0f;
    private float[] lastEvent = null;
    /**
     * 0 means no gesture, 1 a one-finger drag, 2 a two-finger pinch and turn.
     */
    int mode = 0;
    /**
     * Tells OK whether the choose button is still visible and must be hidden around the capture.
     */
    boolean hasStickers;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.sticker_picker);
        stickerLayout = findViewById(R.id.relativeLayoutSticker);

        // The from extra picks both the background here and the static bitmap that OK overwrites;
        // a missing key gives an empty string, which falls to the template case.
        source = getIntent().getExtras().getString("from", "");
        hasStickers = false;

        start();
        Bitmap replacingImage = TemplateChooser.selectedBitmap;
        if(source.equalsIgnoreCase("Teleport")) {
            replacingImage = ChooseTeleportImage.selectedBitmap;
        }
        else if (source.equalsIgnoreCase("facear")) {
            // The image path is used only while FaceARMainActivity reports enabled; otherwise the
            // template bitmap stays.
            if (FaceARMainActivity.Companion.getEnabled()) {
                imagePath = getIntent().getStringExtra("imagePath");
                replacingImage = BitmapFactory.decodeFile(imagePath);
            }
        }
        ImageView stickerImage = findViewById(R.id.imgBackGroundStickerPicker);
        stickerImage.setImageBitmap(replacingImage);

    }

    /**
     * Maps the given point through the inverse of the current matrix and checks
     * whether it lies within the bounds of the image's drawable.
     */
    public boolean containsPoint(float x, float y, ImageView image) {
        float[] eventXY = new float[]{0, 0};
        float[] touchPoint = new float[]{x, y};
        // Resetting first matters: invert leaves inverse untouched when matrix has no inverse, so
        // the point is then tested unmapped rather than through a stale inverse.
        inverse.reset();
        matrix.invert(inverse);
        inverse.mapPoints(eventXY, 0, touchPoint, 0, 1);
        // Bounds are in image coordinates: with a translation of 200,200, a touch at 250,230 maps
        // to 50,30, inside a 540 by 270 sticker. The int cast truncates toward zero.
        if (image.getDrawable().getBounds().contains((int) eventXY[0], (int) eventXY[1])) {
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2, which StickerChooserActivity sets with its chosen ids, adds
        // stickers; a plain finish there leaves the cancel code and nothing happens. The face flag
        // is cleared on any result 2.
        if (resultCode == 2) {
            FaceARMainActivity.Companion.setEnabled(false);
            if (requestCode == 2) {
                chooseStickerButton.setVisibility(View.GONE);
                int[] imageIds = data.getIntArrayExtra("stickerImageIds");
                for (int i : imageIds) {
                    ImageView stickerImage = new ImageView(this);
                    // Each sticker view fills the frame and they stack in the order added, so the
                    // later view is on top and gets touches first.
                    stickerImage.setLayoutParams(new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT));
                    stickerFrame.addView(stickerImage);
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                            i);
                    // Width is half the screen and height keeps the aspect: on a 1080 pixel screen
                    // a 200 by 100 sticker becomes 540 by 270.
                    float imageWidth = getResources().getDisplayMetrics().widthPixels / 2.0f;
                    int imageHeight = (int) (bitmap.getHeight() * (imageWidth / bitmap
                            .getWidth()));

                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap,
                            (int) imageWidth, imageHeight, false);

                    stickerImage.setImageBitmap(scaledBitmap);
                    stickerImage.setVisibility(View.VISIBLE);
                    stickerImage.setScaleType(ImageView.ScaleType.MATRIX);
                    Matrix matrix = new Matrix();
                    // Row-major 3x3 values: identity plus a 200 pixel shift right and down, so
                    // each new sticker starts at 200,200. This local matrix is separate from the
                    // gesture field.
                    float[] floatArr = {1, 0, 200, 0, 1, 200, 0, 0, 1};
                    matrix.setValues(floatArr);
                    stickerImage.setId(i);
                    stickerImage.setImageMatrix(matrix);
                    stickerImage.setOnTouchListener(this);

                    System.gc();
                    // Sits inside the loop, so one tip dialog appears per added sticker.
                    new AlertDialog.Builder(this)
                            .setTitle("Tip")
                            .setMessage("You may pinch, zoom or pan the image.")
                            .setPositiveButton("Thanks",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(
                                                DialogInterface dialog,
                                                int whichButton) {

                                        }
                                    }).show();

                }

                hasStickers = true;
            }
        }

    }


    /**
     * Looks up views, so it must run after setContentView; all three clicks go to onClick.
     */
    private void start() {

        backText = findViewById(R.id.txtBackStickerPicker);
        okText = findViewById(R.id.txtOkStickerPicker);
        stickerFrame = findViewById(R.id.frameStickerView);
        chooseStickerButton = findViewById(R.id.btnChooseSticker);

        backText.setOnClickListener(this);
        okText.setOnClickListener(this);
        chooseStickerButton.setOnClickListener(this);
        sharedBitmap = TemplateChooser.selectedBitmap;
    }


    /**
     * atan2 of pointer 0 minus pointer 1, in degrees from -180 to 180: pointer 0 at 100,100 and
     * pointer 1 at 0,0 give 45.
     */
    private float angleBetween(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * Euclidean distance between the first two pointers; offsets of 3 and 4 give 5.
     */
    private float distanceBetween(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Writes the average of the first two pointers into the given point instead of returning a new
     * one.
     */
    private void computeMidpoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }


    @Override
    public void onClick(View v) {
        // The dialog finishes the activity only on yes; no just closes it.
        if (v == backText) {
            new AlertDialog.Builder(this)
                    .setTitle("Are you sure?")
                    .setMessage("You will loose all the changes of current step.")
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).show();
        }
        if (v == okText) {

            // Without stickers the choose button is still shown, so it is hidden while the frame's
            // drawing cache is read and shown again afterwards; with stickers it is already gone.
            // The bitmap is taken before the cache is turned off.
            if (source.equalsIgnoreCase("Teleport")) {
                if (hasStickers == false) {
                    chooseStickerButton.setVisibility(View.GONE);
                    stickerFrame.setDrawingCacheEnabled(true);
                    ChooseTeleportImage.selectedBitmap = Bitmap.createBitmap(stickerFrame
                            .getDrawingCache());
                    stickerFrame.setDrawingCacheEnabled(false);
                    chooseStickerButton.setVisibility(View.VISIBLE);
                } else {
                    stickerFrame.setDrawingCacheEnabled(true);
                    ChooseTeleportImage.selectedBitmap = Bitmap.createBitmap(stickerFrame
                            .getDrawingCache());
                    stickerFrame.setDrawingCacheEnabled(false);
                }
            }


            else {
                if (hasStickers == false) {
                    chooseStickerButton.setVisibility(View.GONE);
                    stickerFrame.setDrawingCacheEnabled(true);
                    TemplateChooser.selectedBitmap = Bitmap.createBitmap(stickerFrame
                            .getDrawingCache());
                    stickerFrame.setDrawingCacheEnabled(false);
                    chooseStickerButton.setVisibility(View.VISIBLE);
                } else {
                    stickerFrame.setDrawingCacheEnabled(true);
                    TemplateChooser.selectedBitmap = Bitmap.createBitmap(stickerFrame
                            .getDrawingCache());
                    stickerFrame.setDrawingCacheEnabled(false);
                }

            }


            Intent intent = new Intent(StickerActivity.this, ChooseLogoHelp.class);
            intent.putExtra("from", source);
            startActivity(intent);
        }
        if (v == chooseStickerButton) {

            Intent intent = new Intent(StickerActivity.this,
                    StickerChooserActivity.class);
            // Request code 2 is the value onActivityResult checks.
            startActivityForResult(intent, 2);
        }

    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Since every sticker shares the gesture fields, matrix is reloaded from the touched
        // view's own image matrix before this event is applied.
        ImageView view = (ImageView) v;

        // handle touch events here

        matrix.set(view.getImageMatrix());

        // ACTION_MASK drops the pointer index bits, so second-finger downs and ups match their
        // cases.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Every sticker view fills the frame: a touch off this sticker's drawable is left
                // to the stickers beneath it.
                if (!containsPoint(event.getX(), event.getY(), view)) {
                    return false;
                }
                // Moves are measured from this point and this matrix.
                savedMatrix.set(matrix);
                startPoint.set(event.getX(), event.getY());
                mode = 1;
                lastEvent = null;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:

                // Lifting any finger ends the gesture: after a pinch, the remaining finger moves
                // nothing until a new down.
                mode = 0;
                lastEvent = null;
                break;


            case MotionEvent.ACTION_MOVE:

                if (mode == 1) {
                    // Each move rebuilds from savedMatrix, so the offset is the total since the
                    // down: down at 100,100 and a move to 130,90 shift by 30,-10. While the first
                    // pointer is off the sticker it stays where it is.
                    if (containsPoint(event.getX(0), event.getY(0), view)) {
                        matrix.set(savedMatrix);
                        float dx = event.getX() - startPoint.x;
                        float dy = event.getY() - startPoint.y;
                        matrix.postTranslate(dx, dy);

                    }

                } else if (mode == 2 && event.getPointerCount() == 2) {
                    // Each move starts again from savedMatrix, so the turn below is applied once
                    // even when no scale is applied.
                    matrix.set(savedMatrix);
                    float newdist = distanceBetween(event);
                    // Spreads of 10 pixels or less are skipped. The scale is relative to the
                    // spread at the second down: 100 then 150 gives 1.5, about midPoint.
                    if (newdist > 10f) {
                        if (containsPoint(event.getX(0), event.getY(0), view)) {
                            float scale = (newdist / startSpread);
                            matrix.postScale(scale, scale, midPoint.x, midPoint.y);

                        }

                    }


                    if (lastEvent != null) {
                        if (event.getPointerCount() == 3
                                || event.getPointerCount() == 2) {
                            // The turn is the change in finger angle since the second down, about
                            // the view's centre offset by its left and top; a 1080 by 1500 view at
                            // 0,0 turns about 540,750.
                            rotation = angleBetween(event);
                            float r = rotation - startAngle;


                            int centerX = view.getWidth() / 2;
                            int centerY = view.getHeight() / 2;

                            int pivotX = centerX + view.getLeft();
                            int pivotY = centerY + view.getTop();
                            // Overwrites midPoint, so later moves scale about the fingers' current
                            // midpoint rather than the one saved at the second down. The turn
                            // applies only while that midpoint is on the sticker.
                            computeMidpoint(midPoint, event);
                            if (containsPoint(midPoint.x, midPoint.y, view)) {
                                matrix.postRotate(r, pivotX, pivotY);
                            }


                        }
                    }

                }

                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A spread of 10 pixels or less leaves mode unchanged, so a drag carries on; the
                // angle and lastEvent are still set, and a non-null lastEvent is what allows the
                // turn in the pinch branch.
                startSpread = distanceBetween(event);

                if (startSpread > 10f) {

                    savedMatrix.set(matrix);
                    computeMidpoint(midPoint, event);
                    mode = 2;

                }


                lastEvent = new float[4];
                lastEvent[0] = event.getX(0);
                lastEvent[1] = event.getX(1);
                lastEvent[2] = event.getY(0);
                lastEvent[3] = event.getY(1);
                startAngle = angleBetween(event);

                break;
        }
        // Written back on every handled event; returning true keeps the rest of this gesture
        // coming to this view.
        view.setImageMatrix(matrix);
        return true; // indicate event was handled
    }

}
