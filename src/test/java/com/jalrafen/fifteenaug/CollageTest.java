/*
 * Robolectric tests for the Collage activity. They cover browsing five frames with Next and
 * Previous, and Done swapping those buttons for Camera and Gallery. They also cover a photo from
 * either source being placed over the frame as a second ImageView that a drag moves. The gallery
 * is faked by a content provider that serves a 30×40 PNG, and the camera by writing a 30×40 JPEG
 * through the output Uri the activity hands out. Both photos must appear at 30×40.
 */
package com.jalrafen.fifteenaug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

/** Collage: browsing the frames, Done, and a gallery or camera photo placed in the frame. */
@RunWith(RobolectricTestRunner.class)
public class CollageTest {

    @Before
    public void setUp() {
        // Runs TemplateFlowTest's shared reset before each test, the same setup that class uses.
        TemplateFlowTest.clearFileProviderRoots();
    }

    private static Collage start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Collage.class);
        // setup() drives the activity through create, start and resume, so its views and listeners
        // exist.
        return Robolectric.buildActivity(Collage.class, intent).setup().get();
    }

    /** Taps a button the way a user can: only while it is enabled. Returns the taps made. */
    private static int tapWhileEnabled(Button button) {
        int taps = 0;
        // Stops at 10 taps so that a button which never disables cannot loop forever.
        for (; button.isEnabled() && taps < 10; taps++) button.performClick();
        return taps;
    }

    private static int frameShown(Collage collage) {
        // The resource id the shown frame drawable was created from, as recorded by Robolectric.
        return shadowOf(collage.collageView.getDrawable()).getCreatedFromResId();
    }

    private static Collage done() {
        Collage collage = start();
        RoboMenu menu = new RoboMenu(collage);
        collage.onCreateOptionsMenu(menu);
        // Checks the menu's label before clicking it, so the test taps the item a user would see
        // as Done.
        assertEquals("Done", menu.findItem(R.id.actionBarDone).getTitle().toString());
        shadowOf(collage).clickMenuItem(R.id.actionBarDone);
        return collage;
    }

    @Test
    public void nextBrowsesToTheLastFrameAndPreviousBack() {
        Collage collage = start();
        assertFalse(collage.previousButton.isEnabled());
        // With five frames, four Next taps go from frame 1 to frame 5, after which Next is
        // disabled.
        assertEquals(4, tapWhileEnabled(collage.nextButton));
        assertEquals(R.drawable.collage_frame5, frameShown(collage));
        assertEquals(4, tapWhileEnabled(collage.previousButton));
        assertEquals(R.drawable.collage_frame1, frameShown(collage));
        assertTrue(collage.nextButton.isEnabled());
    }

    @Test
    public void doneShowsCameraAndGallery() {
        Collage collage = done();
        assertEquals(View.VISIBLE, collage.cameraButton.getVisibility());
        assertEquals(View.VISIBLE, collage.galleryButton.getVisibility());
        assertEquals(View.GONE, collage.nextButton.getVisibility());
        assertEquals(View.GONE, collage.previousButton.getVisibility());
    }

    private static ImageView placedPhoto(Collage collage) {
        // Placing the photo is posted to the main looper, so it is run before the frame's children
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The placed photo must be the frame's second child.
        assertEquals(2, collage.frameView.getChildCount());
        ImageView photo = (ImageView) collage.frameView.getChildAt(1);
        Bitmap bitmap = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        // The bitmap keeps the 30×40 size that was written, so the photo reaches the frame
        // unscaled.
        assertEquals(30, bitmap.getWidth());
        assertEquals(40, bitmap.getHeight());
        return photo;
    }

    @Test
    public void galleryPhotoIsPlacedInTheFrameAndDrags() throws Exception {
        File file = File.createTempFile("gallery", ".png");
        ImageIO.write(new BufferedImage(30, 40, BufferedImage.TYPE_INT_RGB), "png", file);
        TemplateFlowTest.Gallery.path = file.getPath();
        // The fake gallery provider answers for the "media" authority and serves the file at
        // Gallery.path.
        Robolectric.setupContentProvider(TemplateFlowTest.Gallery.class, "media");
        Collage collage = done();
        collage.galleryButton.performClick();
        Intent pick = shadowOf(collage).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(collage).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        ImageView photo = placedPhoto(collage);

        long t = SystemClock.uptimeMillis();
        // A drag from (100, 100) to (130, 90) is a delta of (+30, −10), which must become the
        // image matrix's translation.
        collage.frameView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        collage.frameView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 130, 90, 0));
        float[] m = new float[9];
        photo.getImageMatrix().getValues(m);
        // In an android.graphics.Matrix, value 2 is the x translation and value 5 is the y
        // translation.
        assertEquals(30f, m[2], 0.01f);
        assertEquals(-10f, m[5], 0.01f);
        // Hands over to TemplateFlowTest's check that a turn gesture is applied once.
        TemplateFlowTest.assertTurnAppliedOnce(collage.frameView, photo);
    }

    @Test
    public void cameraGetsAContentUriAndItsPhotoIsPlaced() throws Exception {
        Collage collage = done();
        collage.cameraButton.performClick();
        Intent capture = shadowOf(collage).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The Uri must come from the app's own FileProvider authority and name a .jpg file under
        // fifteen_aug.
        assertTrue(out.toString(), out.toString().matches(
                "content://com\\.jalrafen\\.fifteenaug\\.provider/fifteen_aug/ec_\\d\\d_\\d\\d_\\d\\d_\\d{3}\\.jpg"));
        // The camera app writes its photo through the Uri it was handed.
        try (OutputStream os = collage.getContentResolver().openOutputStream(out)) {
            ImageIO.write(new BufferedImage(30, 40, BufferedImage.TYPE_INT_RGB), "jpg", os);
        }
        // No data Intent comes back, so the activity must read the photo from the Uri it handed
        // out itself.
        shadowOf(collage).receiveResult(capture, Activity.RESULT_OK, null);
        placedPhoto(collage);

        // A second photo gets a file of its own.
        Thread.sleep(5);
        collage.cameraButton.performClick();
        Uri second = shadowOf(collage).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Waits a few milliseconds before the second capture so that a name built from the time of
        // the request would change. The second output Uri must differ from the first.
        assertFalse(second.equals(out));
    }
}
