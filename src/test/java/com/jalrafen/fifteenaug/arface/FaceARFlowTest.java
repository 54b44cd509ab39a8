/*
 * Drives the face AR screen end to end under Robolectric. Each test opens the screen through its
 * help screen and lets the main looper run a few frames. It then taps stickers, presses Next or
 * presses Back. Next's capture is written off the main thread, so captureWithNext polls for the
 * started screen while idling the looper. faceColour decodes the saved image named by the intent's
 * imagePath extra and reads its centre pixel, which assertColour compares with a per-channel
 * tolerance.
 */
package com.jalrafen.fifteenaug.arface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrafen.fifteenaug.ChooseLogoActivity;
import com.jalrafen.fifteenaug.ChooseLogoHelp;
import com.jalrafen.fifteenaug.ChooseQuoteHelp;
import com.jalrafen.fifteenaug.ChooseStickerHelp;
import com.jalrafen.fifteenaug.FaceARHelp;
import com.jalrafen.fifteenaug.FaceARMainActivity;
import com.jalrafen.fifteenaug.QuoteActivity;
import com.jalrafen.fifteenaug.R;
import com.jalrafen.fifteenaug.ShareItActivity;
import com.jalrafen.fifteenaug.StickerActivity;

import arengine.TrackedFace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.time.Duration;

/** The face AR screen as FaceARHelp opens it: stickers reach the tracked face, Next captures it. */
@RunWith(RobolectricTestRunner.class)
public class FaceARFlowTest {

    /**
     * Goes through the help screen's Next button rather than building FaceARMainActivity directly,
     * so the intent under test is the one the help screen really sends. The five frames afterwards
     * let the first face and sticker get set up before any test acts.
     */
    private static Activity openFaceAR() {
        Activity help = Robolectric.buildActivity(FaceARHelp.class).setup().get();
        help.findViewById(R.id.face_ar_btnChooseBackNext).performClick();
        Intent next = shadowOf(help).getNextStartedActivity();
        assertEquals(FaceARMainActivity.class.getName(), next.getComponent().getClassName());
        Activity faceAR = Robolectric.buildActivity(FaceARMainActivity.class, next).setup().get();
        frames(5);
        return faceAR;
    }

    /**
     * Advances the paused main looper clock by 34 ms per frame and runs every task due by then;
     * frames(2) moves it 68 ms and frames(5) moves it 170 ms.
     */
    private static void frames(int n) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(34L * n));
    }

    /** Presses Next and waits for the capture (written on the copier thread) to open the next screen. */
    private static Intent captureWithNext(Activity faceAR) throws InterruptedException {
        faceAR.findViewById(R.id.facearmain_next_tv).performClick();
        // Polls at most 200 times at 25 ms, about five seconds, and stops as soon as a start is
        // recorded. peek leaves the intent in place for getNextStartedActivity below. Idling each
        // round runs whatever the copier thread posted back to the main looper.
        for (int i = 0; i < 200 && shadowOf(faceAR).peekNextStartedActivity() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // getNextStartedActivity removes the intent, so a second call on the same screen waits for
        // a new capture rather than returning the old one.
        Intent started = shadowOf(faceAR).getNextStartedActivity();
        assertNotNull("Next opened no screen", started);
        return started;
    }

    /** The centre of the captured picture, where the stand-in engine draws the face. */
    private static int faceColour(Intent quote) throws IOException {
        // A missing imagePath extra makes the File constructor throw, and a missing file fails the
        // assertion with its path as the message.
        File file = new File(quote.getStringExtra("imagePath"));
        assertTrue(file.getPath(), file.isFile());
        Bitmap captured;
        try (FileInputStream in = new FileInputStream(file)) {
            captured = BitmapFactory.decodeStream(in);
        }
        // Uses integer halves of the size; a 720 by 1280 capture is read at (360, 640).
        return captured.getPixel(captured.getWidth() / 2, captured.getHeight() / 2);
    }

    private static void assertColour(int expected, int actual) {
        int tolerance = 12; // the capture is stored as JPEG
        // Red, green and blue are each compared within 12 and alpha is ignored; the message shows
        // both colours as six hex digits with alpha masked off.
        assertTrue(String.format("%06X vs %06X", expected & 0xFFFFFF, actual & 0xFFFFFF),
                Math.abs(Color.red(expected) - Color.red(actual)) <= tolerance
                        && Math.abs(Color.green(expected) - Color.green(actual)) <= tolerance
                        && Math.abs(Color.blue(expected) - Color.blue(actual)) <= tolerance);
    }

    private static void tap(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for an item that is not laid out, which
        // would throw here, so the position must be on screen.
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        // getLeft and getTop are relative to the list, so x and y are the item's centre in the
        // list's own coordinates, which dispatchTouchEvent on the list expects.
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, are sent through the list itself
        // instead of performClick, so they pass through the list's own touch handling.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * NATIVE graphics mode makes Robolectric draw and encode real pixels; without it the colour
     * checks on the capture would have nothing real to compare.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tappedStickerReachesTheFaceAndNextTakesTheCaptureToTheQuoteStep() throws Exception {
        Activity faceAR = openFaceAR();
        RecyclerView list = faceAR.findViewById(R.id.facear_recyclerView);
        assertEquals(29, list.getAdapter().getItemCount());

        // The tracked face wears the first sticker until one is tapped.
        Intent quote = captureWithNext(faceAR);
        assertEquals(ChooseQuoteHelp.class.getName(), quote.getComponent().getClassName());
        assertEquals("facear", quote.getStringExtra("from"));
        assertColour(0xFFE60000, faceColour(quote));

        // Taps index 3, the fourth entry, then lets two frames pass so the change reaches the
        // tracked face before the next capture.
        tap(list, 3);
        frames(2);
        quote = captureWithNext(faceAR);
        assertColour(0xFF99702E, faceColour(quote)); // ar_sticker_04

        // The quote step carries the capture on to the quote screen.
        Activity quoteHelp = Robolectric.buildActivity(ChooseQuoteHelp.class, quote).setup().get();
        // The help screen's Next must forward the same imagePath it was started with.
        quoteHelp.findViewById(R.id.btnNextHelp1).performClick();
        assertEquals(quote.getStringExtra("imagePath"),
                shadowOf(quoteHelp).getNextStartedActivity().getStringExtra("imagePath"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void okWithNoQuoteCarriesTheCaptureOnToShareIt() throws Exception {
        Intent step = captureWithNext(openFaceAR());
        int face = faceColour(step);
        // screens[i] is opened with the intent the previous click produced, and next[i] is the
        // button that moves on from it, so the two arrays must keep the same length and order.
        Class<?>[] screens = {ChooseQuoteHelp.class, QuoteActivity.class, ChooseStickerHelp.class,
                StickerActivity.class, ChooseLogoHelp.class, ChooseLogoActivity.class};
        int[] next = {R.id.btnNextHelp1, R.id.txtOkQuotesPicker, R.id.btnNextHelp1,
                R.id.txtOkStickerPicker, R.id.btnNextHelp1, R.id.txtOkLogo};
        for (int i = 0; i < screens.length; i++) {
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), step).setup().get();
            // Runs anything the screen posted during setup before its button is pressed.
            shadowOf(Looper.getMainLooper()).idle();
            screen.findViewById(next[i]).performClick();
            step = shadowOf(screen).getNextStartedActivity();
        }
        assertEquals(ShareItActivity.class.getName(), step.getComponent().getClassName());
        Activity share = Robolectric.buildActivity(ShareItActivity.class, step).setup().get();
        // The cast chain requires ShareItActivity to set a BitmapDrawable on ultimateScreenShot;
        // its centre must still match the first capture's face colour.
        Bitmap shown = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.ultimateScreenShot)).getDrawable()).getBitmap();
        assertColour(face, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void faceTrackedAnewAfterAStickerWasAppliedWearsTheFirstSticker() throws Exception {
        FaceARMainActivity faceAR = (FaceARMainActivity) openFaceAR();
        tap(faceAR.findViewById(R.id.facear_recyclerView), 3);
        frames(2);
        // Handing the screen a new face node after a sticker was tapped simulates the face being
        // tracked again; its capture must show the first sticker's colour, not the tapped one.
        faceAR.onFaceCreated(new AugmentedFaceNode(new TrackedFace(), faceAR.findViewById(R.id.surface_view)));
        assertColour(0xFFE60000, faceColour(captureWithNext(faceAR)));
    }

    @Test
    public void backAsksBeforeClosing() {
        Activity faceAR = openFaceAR();
        // Back only shows a dialog and the screen keeps running until the positive button is
        // pressed; the idle after that click runs whatever it posted before isFinishing is
        // checked.
        faceAR.findViewById(R.id.facearmain_back_tv).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(faceAR.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(faceAR.isFinishing());
    }
}
