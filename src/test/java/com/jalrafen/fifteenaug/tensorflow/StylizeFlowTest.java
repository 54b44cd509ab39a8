/*
 * Covers the stylize flow. A camera or gallery photo chosen in ChooseUserImage_Style is passed by
 * path to StyleTransferActivity, where a style is applied. Next then leaves a cropped bitmap in
 * TemplateChooser.selectedBitmap and opens the quote screens. Every photo is a solid 200 by 100
 * PNG of PHOTO, so a styled pixel can be checked against a known blend. The last test checks the
 * bitmap QuoteActivity builds for a custom quote in style mode.
 */
package com.jalrafen.fifteenaug.tensorflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrafen.fifteenaug.ChooseQuoteHelp;
import com.jalrafen.fifteenaug.QuoteActivity;
import com.jalrafen.fifteenaug.R;
import com.jalrafen.fifteenaug.TemplateFlowTest;
import com.jalrafen.fifteenaug.TemplateChooser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StylizeFlowTest {

    @Before
    public void setUp() {
        TemplateFlowTest.clearFileProviderRoots();
    }

    // A solid photo; half and half with style2.png (0x20C020) it gives 0x30A070.
    private static final int PHOTO = 0xFF4080C0;

    /**
     * Closes the stream itself, so callers pass a freshly opened one and must not use it
     * afterwards.
     */
    private static void writePhoto(OutputStream out) throws Exception {
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(PHOTO);
        photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cameraPhotoStyledWithSecondStyleGoesOnToQuotes() throws Exception {
        // Makes AsyncTasks run inline on the calling thread, so style work finishes within the
        // click or idle that starts it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ChooseUserImageHelp help = Robolectric.buildActivity(ChooseUserImageHelp.class).setup().get();
        help.findViewById(R.id.btnNextHelp1).performClick();
        ChooseUserImage_Style chooser = Robolectric.buildActivity(ChooseUserImage_Style.class,
                shadowOf(help).getNextStartedActivity()).setup().get();

        chooser.findViewById(R.id.btnTakePhoto).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(chooser).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The camera gets a FileProvider uri for a file under the app's files, in 15Aug/.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.jalrafen.fifteenaug.provider", output.getAuthority());
        // The chooser keeps the target file in imageFile. The test writes the photo there itself,
        // as the camera would, and then delivers RESULT_OK with no data, so the chooser must rely
        // on that field rather than on the result intent.
        File photo = chooser.imageFile;
        assertEquals(new File(chooser.getExternalFilesDir(null), "15Aug"), photo.getParentFile());
        writePhoto(new FileOutputStream(photo));
        shadowOf(chooser).receiveResult(capture.intent, Activity.RESULT_OK, null);
        Intent styleIntent = shadowOf(chooser).getNextStartedActivity();
        assertEquals(photo.getAbsolutePath(), styleIntent.getStringExtra("imagepath"));

        StyleTransferActivity style = Robolectric.buildActivity(StyleTransferActivity.class, styleIntent).setup().get();
        // Four styles are offered; the one-second idle lets the first be applied and selected
        // before the second is tapped.
        assertEquals(4, style.thumbnails.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(style.thumbnails.get(0).isSelected());
        RecyclerView list = style.findViewById(R.id.styleRecyclerView);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertFalse(style.thumbnails.get(0).isSelected());
        // No dialog may still be showing once the second style has been applied.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        style.findViewById(R.id.next).performClick();
        Intent quoteHelp = shadowOf(style).getNextStartedActivity();
        assertEquals(ChooseQuoteHelp.class.getName(), quoteHelp.getComponent().getClassName());
        assertEquals("style", quoteHelp.getStringExtra("choose"));
        assertEquals("stylize", quoteHelp.getStringExtra("from"));
        View reference = style.findViewById(R.id.refrenceLay);
        Bitmap cropped = TemplateChooser.selectedBitmap;
        assertEquals(512, cropped.getHeight());
        // Height is fixed at 512 and width follows the reference layout's aspect ratio, truncated;
        // a 1080 by 1920 layout would give 288.
        assertEquals((int) (512f * reference.getWidth() / reference.getHeight()), cropped.getWidth());
        // The centre is the even blend per channel: (0x40+0x20)/2=0x30, (0x80+0xC0)/2=0xA0,
        // (0xC0+0x20)/2=0x70.
        assertEquals(0xFF30A070, cropped.getPixel(cropped.getWidth() / 2, 256));

        ChooseQuoteHelp quoteHelpScreen = Robolectric.buildActivity(ChooseQuoteHelp.class, quoteHelp).setup().get();
        // Both extras must pass through the help screen unchanged.
        quoteHelpScreen.findViewById(R.id.btnNextHelp1).performClick();
        Intent quote = shadowOf(quoteHelpScreen).getNextStartedActivity();
        assertEquals(QuoteActivity.class.getName(), quote.getComponent().getClassName());
        assertEquals("style", quote.getStringExtra("choose"));
        assertEquals("stylize", quote.getStringExtra("from"));
    }

    @Test
    public void cameraPhotoArrivesAfterTheScreenWasRecreatedWhileTheCameraRan() throws Exception {
        ActivityController<ChooseUserImage_Style> controller = Robolectric.buildActivity(ChooseUserImage_Style.class).setup();
        controller.get().findViewById(R.id.btnTakePhoto).performClick();
        File photo = controller.get().imageFile;
        writePhoto(new FileOutputStream(photo));
        // recreate discards the instance that launched the camera. Calling onActivityResult on the
        // new one with request code 0 and no data must still find the file, so imageFile has to
        // survive recreation.
        ChooseUserImage_Style chooser = controller.recreate().get();
        chooser.onActivityResult(0, Activity.RESULT_OK, null);
        assertEquals(photo.getAbsolutePath(), shadowOf(chooser).getNextStartedActivity().getStringExtra("imagepath"));
    }

    private static void pick(ChooseUserImage_Style chooser) {
        chooser.findViewById(R.id.btnSelectPhoto).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(chooser).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Drops any start recorded so far, so the test sees only what the result itself triggers.
        shadowOf(chooser).clearNextStartedActivities();
        // The answer is a media images content uri with id 7, resolved through the Gallery
        // provider registered in the test.
        shadowOf(chooser).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7")));
    }

    @Test
    public void galleryPhotoOpensTheStyleScreenWithItsPath() throws Exception {
        ChooseUserImage_Style chooser = Robolectric.buildActivity(ChooseUserImage_Style.class).setup().get();
        // Registers TemplateFlowTest.Gallery under the media authority, so the picked uri is
        // answered from whatever Gallery.path holds at the time.
        Robolectric.setupContentProvider(TemplateFlowTest.Gallery.class, "media");
        // A pick with no file behind it opens nothing.
        TemplateFlowTest.Gallery.path = null;
        pick(chooser);
        assertNull(shadowOf(chooser).getNextStartedActivity());

        File photo = new File(chooser.getCacheDir(), "picked.png");
        writePhoto(new FileOutputStream(photo));
        TemplateFlowTest.Gallery.path = photo.getAbsolutePath();
        pick(chooser);
        Intent styleIntent = shadowOf(chooser).getNextStartedActivity();
        assertEquals(StyleTransferActivity.class.getName(), styleIntent.getComponent().getClassName());
        assertEquals(photo.getAbsolutePath(), styleIntent.getStringExtra("imagepath"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void styleModeQuoteIsWhiteTextOverAFortyPercentBlackBand() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), QuoteActivity.class)
                .putExtra("choose", "style").putExtra("from", "stylize");
        QuoteActivity quote = Robolectric.buildActivity(QuoteActivity.class, intent).setup().get();
        // Opens the custom quote dialog, enters Jai Hind and submits; the idle runs whatever
        // submit posted before the static createdBitmap is read.
        quote.findViewById(R.id.btn_create_quotes).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_custom_quotes_main)).setText("Jai Hind");
        dialog.findViewById(R.id.btn_submit).performClick();
        idle();

        Bitmap message = QuoteActivity.createdBitmap;
        // The corner pixel is the band: black with alpha 0x66, about 40 percent of 0xFF.
        assertEquals(0x66000000, message.getPixel(0, 0));
        int white = 0;
        for (int x = 0; x < message.getWidth(); x++)
            for (int y = 0; y < message.getHeight(); y++) {
                int p = message.getPixel(x, y);
                // Every pixel must be exactly the band or carry some colour, so a fully
                // transparent pixel or any other black fails; more than 20 pure white pixels show
                // the text was drawn.
                assertTrue(Integer.toHexString(p), p == 0x66000000 || (p & 0xFFFFFF) != 0);
                if (p == 0xFFFFFFFF) white++;
            }
        assertTrue(white > 20);
    }
}
