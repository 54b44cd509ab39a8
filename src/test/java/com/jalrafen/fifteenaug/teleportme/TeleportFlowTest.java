/*
 * Exercises the teleport flow. A background is chosen in ChooseTeleportImage and carried through
 * the help screens into TeleportMain. A gallery or camera picture is then placed over it, and the
 * flow moves on to quotes. View-model and Glide work finishes off the main thread, so await polls
 * a condition while idling the main looper. shown treats a view without a BitmapDrawable as a 1 by
 * 1 picture, so size checks stay false until loading ends. Some checks read the static
 * ChooseTeleportImage.selectedBitmap that the screens set along the way.
 */
package com.jalrafen.fifteenaug.teleportme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.jalrafen.fifteenaug.ChooseImageHelpTeleport;
import com.jalrafen.fifteenaug.ChooseQuoteHelp;
import com.jalrafen.fifteenaug.ChooseTeleportImage;
import com.jalrafen.fifteenaug.ChooseTeleportImageHelp;
import com.jalrafen.fifteenaug.ChooseTeleportMeBackgroundHelp;
import com.jalrafen.fifteenaug.R;
import com.jalrafen.fifteenaug.TemplateFlowTest;
import com.jalrafen.fifteenaug.tracking.EventTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class TeleportFlowTest {

    /**
     * Runs every task already due on the paused main looper without moving its clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view model and Glide work on their own threads and post back to the main looper. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 400 rounds of 25 ms, about ten seconds; the final assert fails with no message
        // if the condition never held.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The picture the view shows; none while Glide is loading into it. */
    private static Bitmap shown(ImageView view) {
        // The 1 by 1 ALPHA_8 placeholder is 1 wide and 1 high, so comparisons against 512 or 30
        // fail instead of throwing while the drawable is missing or not a bitmap.
        return view.getDrawable() instanceof BitmapDrawable
                ? ((BitmapDrawable) view.getDrawable()).getBitmap() : Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
    }

    /** The colour of the camera preview: each lens of the camera stand-in sees its own. */
    private static int preview(FragmentManager fragments) {
        // requireView throws if the view_finder fragment has no view, and the cast requires a
        // plain ColorDrawable background; the colour returned tells the two lenses apart.
        return ((ColorDrawable) fragments.findFragmentById(R.id.view_finder).requireView().getBackground()).getColor();
    }

    /** TeleportMain as ChooseImageHelpTeleport starts it. */
    private static TeleportMain teleport(int position) {
        // Builds the same extras the help screen sends, with "from" set to Teleport, which the
        // quote step is later expected to carry on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeleportMain.class)
                .putExtra("from", "Teleport").putExtra("position", position);
        return Robolectric.buildActivity(TeleportMain.class, intent).setup().get();
    }

    @Test
    public void backgroundChosenWithArrowsLeadsToTeleportMain() {
        ChooseTeleportImageHelp help = Robolectric.buildActivity(ChooseTeleportImageHelp.class).setup().get();
        help.findViewById(R.id.choosetelehelp_btnChooseBackNext).performClick();
        ChooseTeleportImage chooser = Robolectric.buildActivity(ChooseTeleportImage.class,
                shadowOf(help).getNextStartedActivity()).setup().get();
        // Two steps forward and one back leave the pager one page past where it opened, which the
        // checks below expect to be template2 and bg2.
        chooser.findViewById(R.id.teleportme_btn_next).performClick();
        chooser.findViewById(R.id.teleportme_btn_next).performClick();
        chooser.findViewById(R.id.teleportme_btn_previous).performClick();
        // Runs what the page changes posted before OK reads the choice.
        idle();
        chooser.findViewById(R.id.teleportme_txt_ok).performClick();

        // Reads the first log entry under the tracker's tag, so OK must be the first tracked event
        // in this test.
        assertTrue(ShadowLog.getLogsForTag(EventTracker.TAG).get(0).msg.endsWith("value=template2"));
        assertEquals(0xFFBF8A56, ChooseTeleportImage.selectedBitmap.getPixel(5, 5)); // bg2
        ChooseImageHelpTeleport next = Robolectric.buildActivity(ChooseImageHelpTeleport.class,
                shadowOf(chooser).getNextStartedActivity()).setup().get();
        next.findViewById(R.id.btnNextHelp1).performClick();
        Intent intent = shadowOf(next).getNextStartedActivity();
        assertEquals(TeleportMain.class.getName(), intent.getComponent().getClassName());
        TeleportMain teleport = Robolectric.buildActivity(TeleportMain.class, intent).setup().get();
        // TeleportMain must paint the same background as a resource drawable, checked by the
        // resource id that drawable was created from.
        assertEquals(R.drawable.bg2, shadowOf(teleport.findViewById(
                R.id.teleportme_imgBackGroundImagePicker).getBackground()).getCreatedFromResId());
    }

    @Test
    public void downloadedBackgroundFromTheHelpIsShownByTeleportMain() throws Exception {
        // The file is written under external storage in 15Aug/Download while the extra carries
        // only the name bg.png, so the help screen must resolve it against that folder.
        File download = new File(Environment.getExternalStorageDirectory(), "15Aug/Download/bg.png");
        download.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(download)) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseTeleportMeBackgroundHelp.class)
                .putExtra("from", "fullscreen_teleport").putExtra("path", "bg.png");
        Activity help = Robolectric.buildActivity(ChooseTeleportMeBackgroundHelp.class, intent).setup().get();
        help.findViewById(R.id.btnNextHelp1).performClick();
        TeleportMain teleport = Robolectric.buildActivity(TeleportMain.class,
                shadowOf(help).getNextStartedActivity()).setup().get();
        // A width of 30 is the written file's own, so the view shows the download rather than a
        // packaged background.
        assertEquals(30, shown(teleport.findViewById(R.id.teleportme_imgBackGroundImagePicker)).getWidth());
    }

    /** A 64x48 photo in the gallery. */
    private static File galleryPhoto(TeleportMain teleport) throws Exception {
        // Only the size is set; the pixels are left as createBitmap makes them, and the file sits
        // in the activity's cache dir.
        File photo = new File(teleport.getCacheDir(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo;
    }

    /** Select Photo, answered with the file. */
    private static void pick(TeleportMain teleport, File photo) {
        teleport.findViewById(R.id.teleportme_btnSelectPhoto).performClick();
        // Select Photo must start a chooser for a result; the idle lets the screen settle before
        // the result arrives with a file uri in its data field.
        ShadowActivity.IntentForResult pick = shadowOf(teleport).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        idle();
        shadowOf(teleport).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
    }

    @Test
    public void galleryPhotoPlacedOverBackgroundGoesOnToQuotes() throws Exception {
        TeleportMain teleport = teleport(2);
        View frame = teleport.findViewById(R.id.teleportme_frameView);
        ImageView result = teleport.findViewById(R.id.result_imageview);
        pick(teleport, galleryPhoto(teleport));

        // The photo is squared to the view's larger side, goes through the segmentation stand-in,
        // and Glide fits the result into 512x512 on the frame, over the background.
        await(() -> result.getVisibility() == View.VISIBLE && shown(result).getWidth() == 512);
        // Only the width was awaited, so the height is checked here; together they show a 512 by
        // 512 fit.
        assertEquals(512, shown(result).getHeight());
        // The result view must be a child of the frame, so a snapshot of the frame holds both the
        // photo and the background.
        assertSame(frame, result.getParent());
        TemplateFlowTest.assertTurnAppliedOnce(result, result);
        teleport.findViewById(R.id.teleportme_txtNextImagePicker).performClick();
        Intent quote = shadowOf(teleport).getNextStartedActivity();
        assertEquals(ChooseQuoteHelp.class.getName(), quote.getComponent().getClassName());
        assertEquals("Teleport", quote.getStringExtra("from"));
        // The bitmap handed on has the whole frame's size, so Next snapshots the frame rather than
        // the result view alone.
        assertEquals(frame.getWidth(), ChooseTeleportImage.selectedBitmap.getWidth());
        assertEquals(frame.getHeight(), ChooseTeleportImage.selectedBitmap.getHeight());
    }

    @Test
    public void takePhotoTwiceAndATouchBeforeAnyPictureThenAGalleryPhotoIsPlaced() throws Exception {
        TeleportMain teleport = teleport(0);
        ImageView result = teleport.findViewById(R.id.result_imageview);
        // Take Photo pressed twice with no permission answer in between must not break the screen.
        teleport.findViewById(R.id.teleportme_btnTakePhoto).performClick();
        teleport.findViewById(R.id.teleportme_btnTakePhoto).performClick();
        long t = SystemClock.uptimeMillis();
        // A down and a move of (10, 20) on the result view before any picture is set must pass
        // without error, and a later gallery pick must still land on the frame.
        result.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 250, 250, 0));
        result.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 260, 270, 0));
        pick(teleport, galleryPhoto(teleport));
        await(() -> shown(result).getWidth() == 512);
        assertSame(teleport.findViewById(R.id.teleportme_frameView), result.getParent());
    }

    @Test
    public void styleModeBackgroundChooserGoesOnWithoutABackgroundAndLeavesTheListWhole() {
        // In style mode OK goes on with no background chosen; the rest of the chain only has to
        // set up TeleportMain without failing.
        Intent style = new Intent(RuntimeEnvironment.getApplication(), ChooseTeleportImage.class).putExtra("choose", "style");
        ChooseTeleportImage chooser = Robolectric.buildActivity(ChooseTeleportImage.class, style).setup().get();
        chooser.findViewById(R.id.teleportme_txt_ok).performClick();
        ChooseImageHelpTeleport help = Robolectric.buildActivity(ChooseImageHelpTeleport.class,
                shadowOf(chooser).getNextStartedActivity()).setup().get();
        help.findViewById(R.id.btnNextHelp1).performClick();
        Robolectric.buildActivity(TeleportMain.class, shadowOf(help).getNextStartedActivity()).setup();

        // A fresh chooser without the style extra must still offer all 12 backgrounds, so nothing
        // style mode changed may carry over into the next chooser.
        chooser = Robolectric.buildActivity(ChooseTeleportImage.class).setup().get();
        assertEquals(12, ((ViewPager) chooser.findViewById(R.id.teleportme_pager)).getAdapter().getCount());
    }

    @Test
    public void grantedCameraTakesPictureWithTheOtherLens() throws Exception {
        TeleportMain teleport = teleport(0);
        ImageView result = teleport.findViewById(R.id.result_imageview);
        View capture = teleport.findViewById(R.id.capture_button);
        FragmentManager fragments = teleport.getSupportFragmentManager();
        teleport.findViewById(R.id.teleportme_btnTakePhoto).performClick();
        // TeleportMain asks with request code 10. Robolectric does not answer permission requests,
        // so the grant is recorded on the shadow application and the result is handed to
        // onRequestPermissionsResult directly.
        ShadowActivity.PermissionsRequest request = shadowOf(teleport).getLastRequestedPermission();
        assertEquals(10, request.requestCode);
        shadowOf(teleport.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        teleport.onRequestPermissionsResult(10, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        idle();
        assertEquals(Color.rgb(230, 120, 40), preview(fragments)); // front lens first
        teleport.findViewById(R.id.toggle_button).performClick();
        idle();
        assertEquals(Color.rgb(40, 160, 90), preview(fragments)); // back lens

        // Capturing removes the viewfinder fragment and hides the button at once. The picture then
        // arrives asynchronously, after which the button is enabled again and the result is 512
        // high.
        capture.performClick();
        idle();
        assertNull(fragments.findFragmentById(R.id.view_finder));
        assertEquals(View.GONE, capture.getVisibility());
        await(() -> capture.isEnabled() && shown(result).getHeight() == 512);
        assertTrue(teleport.hasResult());
    }

    @Test
    public void refusedCameraPermissionClosesTheScreen() {
        TeleportMain teleport = teleport(0);
        teleport.findViewById(R.id.teleportme_btnTakePhoto).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(teleport).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // With PERMISSION_DENIED the screen shows a toast and finishes; no grant is recorded, so
        // the camera permission stays absent.
        teleport.onRequestPermissionsResult(10, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("Permissions not granted by the user.", ShadowToast.getTextOfLatestToast());
        assertTrue(teleport.isFinishing());
    }
}
