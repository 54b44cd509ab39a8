/*
 * Robolectric tests for the home screen and the screens it leads to. HomeScreen's start-up prompt
 * asks for the camera and storage permissions, and comes back after a denial only while Android
 * would still show a rationale. The disclaimer link and the Info button open InfoActivity with a
 * heading and a web page. Go and Help lead to SampleGreetingsActivity. There, each tile starts its
 * help screen, and horizontal swipes flip a two-page ViewFlipper without wrapping.
 */
package com.jalrafen.fifteenaug;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import com.jalrafen.fifteenaug.tensorflow.ChooseUserImageHelp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/** Home's prompt, links and buttons, Help, and the sample greetings' tiles and pages. */
@RunWith(RobolectricTestRunner.class)
public class HomeFlowTest {

    @Test
    public void okOnThePermissionPromptAsksForCameraAndStorage() {
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        // The prompt is shown during setup, before anything is clicked.
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper lets the click's permission request go out before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // Both permissions are asked for in a single request, camera first.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(home).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void denialBringsThePromptBackOnlyWhileAndroidCanStillAsk() {
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        String[] both = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        // The old prompt is dismissed first, so a showing latest dialog afterwards can only mean
        // the prompt was shown again.
        ShadowDialog.getLatestDialog().dismiss();
        // 101 is the request code passed back to onRequestPermissionsResult, with both permissions
        // denied.
        home.onRequestPermissionsResult(101, both, denied);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Refused for good: Android answers at once, and the prompt stays away.
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        ShadowDialog.getLatestDialog().dismiss();
        home.onRequestPermissionsResult(101, both, denied);
        // With no rationale to show, the latest dialog is the dismissed one and stays hidden.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void noPromptOnceBothPermissionsAreGranted() {
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(HomeScreen.class).setup();
        // Granting both permissions up front means no dialog is created at all.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Starts the Intent as InfoActivity and checks its heading and the page its WebView loaded. It
     * then checks that the Done button finishes the activity.
     */
    private static void assertInfo(Intent intent, String heading, String url) {
        assertEquals(InfoActivity.class.getName(), intent.getComponent().getClassName());
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, intent).setup().get();
        assertEquals(heading, ((TextView) info.findViewById(R.id.tvInfo)).getText().toString());
        ShadowWebView web = shadowOf(info.webView);
        assertEquals(url, web.getLastLoadedUrl());
        info.findViewById(R.id.btnDoneInfo).performClick();
        assertTrue(info.isFinishing());
    }

    @Test
    public void disclaimerLinkAndInfoButtonOpenInfoActivity() {
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        home.findViewById(R.id.btn_disclaimer).performClick();
        Dialog disclaimer = ShadowDialog.getLatestDialog();
        disclaimer.findViewById(R.id.txt_weblink).performClick();
        // Following the link must also close the disclaimer dialog.
        assertInfo(shadowOf(home).getNextStartedActivity(), "Disclaimer", "https://app.example/15aug/disclaimer.html");
        assertTrue(!disclaimer.isShowing());

        home.findViewById(R.id.btnInfoScreen).performClick();
        assertInfo(shadowOf(home).getNextStartedActivity(), "Info", "https://app.example/15aug/");
    }

    @Test
    public void goThenHelpNextReachSampleGreetings() {
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        home.findViewById(R.id.btnGoHomeScreen).performClick();
        Intent help = shadowOf(home).getNextStartedActivity();
        HelpActivity helpActivity = Robolectric.buildActivity(HelpActivity.class, help).setup().get();
        helpActivity.findViewById(R.id.btnNextHelp1).performClick();
        assertEquals(SampleGreetingsActivity.class.getName(),
                shadowOf(helpActivity).getNextStartedActivity().getComponent().getClassName());
        // Help finishes itself after starting the sample greetings, so Back does not return to it.
        assertTrue(helpActivity.isFinishing());
    }

    @Test
    public void eachSampleTileOpensItsFlow() {
        SampleGreetingsActivity sample = Robolectric.buildActivity(SampleGreetingsActivity.class).setup().get();
        // Pairs each clickable view with the screen it must start. Several views share a target,
        // for example three open ChooseBackgroundHelp.
        Object[][] tiles = {
                {R.id.banner_bottom_lay, ChooseBackgroundHelp.class}, {R.id.home_frame_4, ChooseBackgroundHelp.class},
                {R.id.btnDoneSampleGreetings, ChooseBackgroundHelp.class}, {R.id.bottom_facaar_lay, FaceARHelp.class},
                {R.id.facear_linear, FaceARHelp.class}, {R.id.style_bottom_lay, ChooseUserImageHelp.class},
                {R.id.stylize_linear, ChooseUserImageHelp.class}, {R.id.btnStyled, ChooseUserImageHelp.class},
                {R.id.teleport_linear, ChooseTeleportImageHelp.class}};
        for (Object[] tile : tiles) {
            sample.findViewById((Integer) tile[0]).performClick();
            Intent started = shadowOf(sample).getNextStartedActivity();
            assertEquals(((Class<?>) tile[1]).getName(), started.getComponent().getClassName());
            // None of these tiles may set the "choose" extra; only banner_linear below sets it, to
            // "template".
            assertNull(started.getStringExtra("choose"));
        }
        sample.findViewById(R.id.banner_linear).performClick();
        Intent template = shadowOf(sample).getNextStartedActivity();
        assertEquals(ChooseBackgroundHelp.class.getName(), template.getComponent().getClassName());
        assertEquals("template", template.getStringExtra("choose"));
    }

    /**
     * Sends a DOWN at fromX and an UP at toX 50 ms later on the same row, a horizontal swipe for
     * the activity's gesture handling.
     */
    private static void swipe(SampleGreetingsActivity sample, float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        sample.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        sample.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    @Test
    public void swipesFlipBetweenTheTwoPages() {
        SampleGreetingsActivity sample = Robolectric.buildActivity(SampleGreetingsActivity.class).setup().get();
        ViewFlipper flipper = sample.findViewById(R.id.view_flipper);
        // Equal x values are no swipe, so page 0 stays shown.
        swipe(sample, 100, 100);
        assertEquals(0, flipper.getDisplayedChild());
        // A leftward swipe of 250 px moves to page 1.
        swipe(sample, 300, 50);
        assertEquals(1, flipper.getDisplayedChild());
        // Another leftward swipe stays on page 1, so the flipper does not wrap around.
        swipe(sample, 300, 50);
        assertEquals(1, flipper.getDisplayedChild());
        // A rightward swipe goes back to page 0.
        swipe(sample, 50, 300);
        assertEquals(0, flipper.getDisplayedChild());
    }
}
