/*
 * Drives the template flow under Robolectric. Each test builds an activity from an intent, clicks
 * its views, checks the activity or result request it started, then builds that next screen from
 * the captured intent so its extras carry over. Gallery picks are answered by a provider
 * registered under MediaStore's authority whose one DATA row names a PNG in the cache folder;
 * camera shots are written through the content URI the activity put in EXTRA_OUTPUT. setUp resets
 * FileProvider's cached roots, runs AsyncTasks inline and seeds the shared
 * TemplateChooser.selectedBitmap. The touch helpers dispatch multi-pointer events and read the
 * image matrix back to check moves, scales and turns.
 */
package com.jalrafen.fifteenaug;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Map;

/** Template flow (help, TemplateChooser, ImagePickerActivity) and the shared quote, sticker, logo and share steps. */
@RunWith(RobolectricTestRunner.class)
public class TemplateFlowTest {

    /** MediaStore's gallery as a pick answers it: the DATA column names the file. */
    public static class Gallery extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself; set it before
         * setupContentProvider. A null path yields a row whose DATA is null.
         */
        public static String path;
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the URI, projection and selection alike and returns a fresh one-row cursor on
         * every call.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{path});
            return c;
        }
        /**
         * The write operations do nothing; the tests only ever query.
         */
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        // Must run before any activity asks FileProvider for a URI, so that the roots are rebuilt
        // against this test's storage folders.
        clearFileProviderRoots();
        // On a device DCIM lies under the external storage root that the provider's paths name.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // AsyncTask work runs on the calling thread at once; anything it posts back to the main
        // looper still needs idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // A blank 120 x 160 selection, so screens entered mid-flow have a picture to draw on.
        TemplateChooser.selectedBitmap = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
    }

    /** FileProvider caches its roots per process; each test has new storage folders. */
    public static void clearFileProviderRoots() {
        // Reaches FileProvider's private static sCache by reflection; if that field were absent,
        // every test would fail in setUp.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    /**
     * Closes the stream it is given through the try-with-resources alias, even on failure, so
     * callers hand over a fresh stream and never reuse it.
     */
    static void write(OutputStream out, int w, int h, Bitmap.CompressFormat format) throws Exception {
        try (OutputStream o = out) {
            Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            // Solid red so the encoded file is not empty; later checks read only its dimensions.
            b.eraseColor(Color.RED);
            b.compress(format, 100, o);
        }
    }

    /** Answers the activity's gallery pick with a w x h photo. */
    static void pickFromGallery(Activity a, int w, int h) throws Exception {
        // Each pick in the same test overwrites this one file.
        File f = new File(a.getCacheDir(), "gallery.png");
        write(new FileOutputStream(f), w, h, Bitmap.CompressFormat.PNG);
        Gallery.path = f.getPath();
        // Registered under MediaStore.AUTHORITY, so the activity's query on the returned media URI
        // reaches Gallery.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        // forResult also asserts request code 1 and ACTION_PICK, so this fails unless the pick
        // button was clicked first.
        Intent pick = forResult(a, 1, Intent.ACTION_PICK);
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7")));
        // Runs what the result handler posted to the main looper, such as setting the decoded
        // image.
        idle();
    }

    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    static <T extends Activity> T launch(Class<T> cls, Intent i) {
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    /**
     * from may be null, which stores a null "from" extra.
     */
    static <T extends Activity> T start(Class<T> cls, String from) {
        return launch(cls, new Intent().putExtra("from", from));
    }

    static String from(Activity a) { return a.getIntent().getStringExtra("from"); }

    static void click(Activity a, int id) { a.findViewById(id).performClick(); }

    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // A null here, when nothing was started, fails with a NullPointerException before the
        // assert.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return launch(cls, i);
    }

    static Intent forResult(Activity a, int code, String action) {
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(code, r.requestCode);
        // When the request is wrapped in a chooser, the action is checked on the inner intent. The
        // outer intent is still returned because receiveResult finds the pending request by the
        // intent that was started. A null action asserts that the request had none.
        Intent target = Intent.ACTION_CHOOSER.equals(r.intent.getAction()) ? r.intent.getParcelableExtra(Intent.EXTRA_INTENT) : r.intent;
        assertEquals(action, target.getAction());
        return r.intent;
    }

    static Bitmap shown(Activity a, int id) {
        // Throws ClassCastException unless the view holds a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) a.findViewById(id)).getDrawable()).getBitmap();
    }

    /** One touch event with a pointer at each (x, y) pair. */
    static void touch(View v, int action, float... xy) {
        // Pairs are read in order, so an odd trailing value is ignored; pointer ids run 0 to n-1.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            (props[i] = new MotionEvent.PointerProperties()).id = i;
            (coords[i] = new MotionEvent.PointerCoords()).x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long t = SystemClock.uptimeMillis();
        // The action goes in unchanged, so for ACTION_POINTER_DOWN the pointer-index bits are 0.
        // Down time and event time are both now; precision is 1 and every other field is 0.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    static float[] matrix(ImageView v) {
        // getValues fills the 3 x 3 matrix row by row: [0] is scale times cos, [3] is scale times
        // sin, [2] is x translation and [5] is y translation.
        float[] m = new float[9];
        v.getImageMatrix().getValues(m);
        return m;
    }

    /**
     * Two fingers down on the picture, then brought 8 px apart (too close to scale) and turned by
     * 13 degrees, in two moves: the picture turns by 13 degrees once, not once per move.
     */
    public static void assertTurnAppliedOnce(View touched, ImageView image) {
        RectF r = new RectF(image.getDrawable().getBounds());
        // Maps the drawable bounds through the current matrix to get the picture's box on screen;
        // the fingers start 50 px left and 50 px right of its centre.
        image.getImageMatrix().mapRect(r);
        float x = r.centerX() - 50, y = r.centerY();
        // atan2(m[3], m[0]) gives the turn angle when the scale is uniform.
        double before = Math.toDegrees(Math.atan2(matrix(image)[3], matrix(image)[0]));
        touch(touched, MotionEvent.ACTION_DOWN, x, y);
        // The finger line starts at 0 degrees with the fingers 100 px apart.
        touch(touched, MotionEvent.ACTION_POINTER_DOWN, x, y, x + 100, y);
        double turn = Math.toRadians(-13);
        for (int i = 0; i < 2; i++)
            touch(touched, MotionEvent.ACTION_MOVE, x + 50, y, x + 50 + (float) (8 * Math.cos(turn)), y + (float) (8 * Math.sin(turn)));
        double after = Math.toDegrees(Math.atan2(matrix(image)[3], matrix(image)[0]));
        // IEEEremainder wraps the value into -180 to 180. A change of -13 gives 0 and passes; a
        // turn applied twice, -26, gives -13 and fails the 0.5 tolerance.
        assertEquals(0, Math.IEEEremainder(after - before + 13, 360), 0.5);
    }

    @Test
    public void styleModeTemplateChooserGoesOnWithoutATemplateAndLeavesTheListWhole() {
        // In style mode, OK hands "choose"=style on to ChooseImageHelp.
        TemplateChooser style = launch(TemplateChooser.class, new Intent().putExtra("choose", "style"));
        click(style, R.id.txt_ok);
        assertEquals("style", next(style, ChooseImageHelp.class).getIntent().getStringExtra("choose"));
        TemplateChooser chooser = start(TemplateChooser.class, null);
        // A chooser built afterwards without "choose" must still count all 15 pages.
        assertEquals(15, chooser.pager.getAdapter().getCount());
    }

    @Test
    public void okOnTheChosenTemplateOpensImageHelpWithIt() {
        ChooseBackgroundHelp help = launch(ChooseBackgroundHelp.class, new Intent().putExtra("choose", "template"));
        click(help, R.id.btnNextHelp1);
        TemplateChooser chooser = next(help, TemplateChooser.class);
        // Twenty clicks on next run past the 15 pages, so paging has to stop at index 14. One
        // click on previous then leaves index 13, which is template14 and position 13 below.
        for (int i = 0; i < 20; i++) click(chooser, R.id.btn_next);
        click(chooser, R.id.btn_previous);
        click(chooser, R.id.txt_ok);

        ChooseImageHelp imageHelp = next(chooser, ChooseImageHelp.class);
        assertEquals(13, imageHelp.getIntent().getIntExtra("position", -1));
        Bitmap template14 = ((BitmapDrawable) chooser.getResources().getDrawable(R.drawable.template14)).getBitmap();
        assertTrue(template14.sameAs(TemplateChooser.selectedBitmap));
        // Reads the first EventTracker log line, so the template selection has to be the first
        // event logged in this test.
        assertTrue(ShadowLog.getLogsForTag("EventTracker").get(0).msg.contains("Select Template"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void galleryPhotoLandsInTheTemplatesPlaceMovesScalesRotatesAndOkSnapshotsTheFrame() throws Exception {
        TemplateChooser chooser = start(TemplateChooser.class, null);
        click(chooser, R.id.txt_ok);
        ChooseImageHelp help = next(chooser, ChooseImageHelp.class);
        click(help, R.id.btnNextHelp1);
        ImagePickerActivity picker = next(help, ImagePickerActivity.class);
        click(picker, R.id.btnSelectPhoto);
        // A 300 x 200 photo; the view still shows an 850 px wide drawable, so the size comes from
        // the template's place and not from the photo.
        pickFromGallery(picker, 300, 200);

        ImageView hover = picker.hoverImage;
        // Template 1's place: an 850 px square crop at half size, 100 dp by 80 dp in.
        float[] m0 = matrix(hover);
        assertEquals(850, hover.getDrawable().getIntrinsicWidth());
        assertArrayEquals(new float[]{0.5f, 100, 80}, new float[]{m0[0], m0[2], m0[5]}, 0.01f);
        touch(hover, MotionEvent.ACTION_DOWN, 105, 85);
        touch(hover, MotionEvent.ACTION_MOVE, 135, 105);
        // A one-finger drag of (+30, +20), from (105, 85) to (135, 105), moves the translation
        // from (100, 80) to (130, 100).
        assertArrayEquals(new float[]{130, 100}, new float[]{matrix(hover)[2], matrix(hover)[5]}, 0.5f);

        // The second finger lands 40 px to the right of the first.
        touch(hover, MotionEvent.ACTION_POINTER_DOWN, 135, 105, 175, 105);
        // The second finger ends 80 px straight below the first. The distance doubles, so the
        // scale goes from 0.5 to 1, and the finger line turns 90 degrees, so m[0] is near 0 and
        // m[3] is 1.
        touch(hover, MotionEvent.ACTION_MOVE, 135, 105, 135, 185);
        float[] m2 = matrix(hover);
        assertEquals(1.0, Math.hypot(m2[0], m2[3]), 0.01);
        assertEquals(1.0f, m2[3], 0.01f);
        assertTurnAppliedOnce(hover, hover);

        click(picker, R.id.txtOkImagePicker);
        // OK replaces the shared selection with a snapshot of the frame, so their heights match.
        assertEquals(picker.frameView.getHeight(), TemplateChooser.selectedBitmap.getHeight());
        // The chooser was started with a null "from", yet "Template" reaches ChooseQuoteHelp.
        assertEquals("Template", from(next(picker, ChooseQuoteHelp.class)));
    }

    @Test
    public void cameraPhotoWrittenThroughTheFileProviderLandsOverTheTemplate() throws Exception {
        ImagePickerActivity picker = launch(ImagePickerActivity.class, new Intent().putExtra("from", "Template")
                .putExtra("choose", "template").putExtra("position", 0).putExtra("path", ""));
        click(picker, R.id.btnTakePhoto);
        // Expects request code 0 for the capture; forResult unwraps a chooser if there is one.
        Intent capture = forResult(picker, 0, MediaStore.ACTION_IMAGE_CAPTURE);
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output is a content URI under the app's provider authority, so the camera writes
        // through FileProvider.
        assertEquals("com.jalrafen.fifteenaug.provider", out.getAuthority());
        // Writes a 400 x 300 JPEG through the resolver into the file behind the URI, which
        // picker.photo names.
        write(picker.getContentResolver().openOutputStream(out), 400, 300, Bitmap.CompressFormat.JPEG);
        File photo = picker.photo;
        assertTrue(photo.length() > 0);
        // A capture given EXTRA_OUTPUT returns no data, so the picker has to read the file itself.
        shadowOf(picker).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(650, picker.hoverImage.getDrawable().getIntrinsicWidth());
        // The photo file is gone once it has been loaded.
        assertFalse(photo.exists());
    }

    @Test
    public void cameraPhotoLandsAfterThePickerWasRecreatedWhileTheCameraRan() throws Exception {
        ActivityController<ImagePickerActivity> controller = Robolectric.buildActivity(ImagePickerActivity.class,
                new Intent().putExtra("from", "Template").putExtra("position", 0).putExtra("path", "")).setup();
        click(controller.get(), R.id.btnTakePhoto);
        Uri out = forResult(controller.get(), 0, MediaStore.ACTION_IMAGE_CAPTURE).getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // recreate() replaces the activity as a configuration change would; the new instance never
        // saw the click, so the photo location has to survive the recreation.
        ImagePickerActivity picker = controller.recreate().get();
        write(picker.getContentResolver().openOutputStream(out), 400, 300, Bitmap.CompressFormat.JPEG);
        // Called directly because the pending request was recorded on the instance that existed
        // before recreate.
        picker.onActivityResult(0, Activity.RESULT_OK, null);
        assertEquals(650, picker.hoverImage.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void galleryPickWithNoFileBehindItIsRefusedWithAToast() {
        ImagePickerActivity picker = start(ImagePickerActivity.class, "Template");
        click(picker, R.id.btnSelectPhoto);
        // With DATA null, the picker has no file to read.
        Gallery.path = null;
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        shadowOf(picker).receiveResult(forResult(picker, 1, Intent.ACTION_PICK), Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7")));
        assertEquals("Unable to get Image. Please try again.", ShadowToast.getTextOfLatestToast());
        // The select button stays visible so the user can pick again.
        assertEquals(View.VISIBLE, picker.findViewById(R.id.btnSelectPhoto).getVisibility());
    }

    @Test
    public void skipOnEachHelpScreenJumpsOneStep() {
        Activity help = start(ChooseImageHelp.class, "Template");
        // Each skip jumps one step along the chain image help, quote help, sticker help, logo
        // help, share, finishing the current screen and handing "from" on.
        for (Class<?> step : new Class<?>[]{ChooseQuoteHelp.class, ChooseStickerHelp.class, ChooseLogoHelp.class, ShareItActivity.class}) {
            click(help, R.id.btnSkip);
            assertTrue(help.isFinishing());
            help = next(help, step.asSubclass(Activity.class));
            assertEquals("Template", from(help));
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cropIsTheCentredSquareKeptInsideTheBitmap() {
        Bitmap b = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.GREEN);
        // Red in columns 0 to 19, blue in 100 to 119, green between. The centred 80 x 80 square of
        // this 120 x 80 bitmap starts at x = 20, so it is all green.
        for (int y = 0; y < 80; y++) for (int x = 0; x < 20; x++) { b.setPixel(x, y, Color.RED); b.setPixel(119 - x, y, Color.BLUE); }
        ImageCropper cropper = new ImageCropper(RuntimeEnvironment.getApplication());
        // The size argument never exceeds the shorter side: 120 gives 80, and 40 gives 40.
        Bitmap whole = cropper.crop(b, 120), small = cropper.crop(b, 40);
        assertArrayEquals(new int[]{80, 80, 40}, new int[]{whole.getWidth(), whole.getHeight(), small.getHeight()});
        assertArrayEquals(new int[]{Color.GREEN, Color.GREEN, Color.GREEN},
                new int[]{whole.getPixel(0, 0), whole.getPixel(79, 79), small.getPixel(0, 0)});
    }

    /**
     * This folder exists only after a save or an explicit mkdirs.
     */
    static File quotes() { return new File(Environment.getExternalStorageDirectory(), "15Aug/FifteenAugImages"); }

    @Test
    public void typedMessageBecomesAPngOverlayAndAnEmptyOneIsRefused() {
        QuoteActivity quote = start(QuoteActivity.class, "Template");
        click(quote, R.id.btn_create_quotes);
        Dialog popup = ShadowDialog.getLatestDialog();
        EditText message = popup.findViewById(R.id.edit_custom_quotes_main);
        // A message of blanks only is refused just like an empty one.
        message.setText("   ");
        popup.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please fill", message.getError().toString());
        // list() returns null when the folder is missing, so the refused message created nothing,
        // not even the folder.
        assertNull(quotes().list());

        message.setText("Jai Hind");
        popup.findViewById(R.id.btn_submit).performClick();
        assertFalse(popup.isShowing());
        File[] saved = quotes().listFiles();
        // The saved name is all digits followed by .png.
        assertTrue(saved[0].getName().matches("\\d+\\.png"));
        assertEquals(8 * 55, BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
        assertEquals(View.VISIBLE, quote.findViewById(R.id.hoverQuoteImage).getVisibility());
        // Lets posted layout work finish before the turn gesture reads the matrix.
        idle();
        assertTurnAppliedOnce(quote.findViewById(R.id.hoverQuoteImage), quote.findViewById(R.id.hoverQuoteImage));
        click(quote, R.id.txtOkQuotesPicker);
        assertEquals(quote.findViewById(R.id.frameQuotesView).getWidth(), TemplateChooser.selectedBitmap.getWidth());
        assertEquals("Template", from(next(quote, ChooseStickerHelp.class)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "xhdpi")
    public void typedMessageKeepsItsAuthorLineOnAHighDensityScreen() {
        QuoteActivity quote = start(QuoteActivity.class, "Template");
        click(quote, R.id.btn_create_quotes);
        Dialog popup = ShadowDialog.getLatestDialog();
        ((EditText) popup.findViewById(R.id.edit_custom_quotes_main)).setText("Jai Hind");
        ((EditText) popup.findViewById(R.id.edit_written_by)).setText("Ravi");
        popup.findViewById(R.id.btn_submit).performClick();
        Bitmap message = QuoteActivity.createdBitmap;
        // The author's baseline: 5 px below two 45 px steps down from the middle of 55 dp (110 px).
        int baseline = 55 + 5 + 90, inked = 0;
        for (int y = baseline - 30; y < baseline; y++)
            for (int x = 0; x < message.getWidth(); x++) if (Color.alpha(message.getPixel(x, y)) != 0) inked++;
        assertTrue(inked > 20);
    }

    /** Opens QuoteChooserActivity from the button, clicks the row and hands its result back. */
    static QuoteChooserActivity pickQuote(QuoteActivity quote, int button, int row, int result) {
        quote.findViewById(button).performClick();
        // Expects request code 2 and no action on the request.
        Intent request = forResult(quote, 2, null);
        // Built from the request intent, so the chooser sees the extras the button put there.
        QuoteChooserActivity chooser = launch(QuoteChooserActivity.class, request);
        ((ListView) chooser.findViewById(R.id.listQuotes)).performItemClick(null, row, row);
        // Asserts the result code the row click set: 2 for the slogan list, 1 for saved quotes, as
        // this test uses them.
        assertEquals(result, shadowOf(chooser).getResultCode());
        shadowOf(quote).receiveResult(request, result, shadowOf(chooser).getResultIntent());
        return chooser;
    }

    @Test
    public void sloganIsResultTwoSavedQuoteIsResultOneAndDeleteRemovesTheFile() throws Exception {
        quotes().mkdirs();
        write(new FileOutputStream(new File(quotes(), "1.png")), 90, 30, Bitmap.CompressFormat.PNG);
        write(new FileOutputStream(new File(quotes(), "2.png")), 90, 30, Bitmap.CompressFormat.PNG);
        QuoteActivity quote = start(QuoteActivity.class, "Template");
        pickQuote(quote, R.id.btn_choose_quote, 1, 2);
        // The slogan is shown 640 dp wide, converted to pixels at the current density.
        assertEquals((int) (640 * quote.getResources().getDisplayMetrics().density), shown(quote, R.id.hoverQuoteImage).getWidth());

        QuoteChooserActivity mine = pickQuote(quote, R.id.btn_my_quotes, 0, 1);
        // The saved quote appears at its file's width of 90 px.
        assertEquals(90, shown(quote, R.id.hoverQuoteImage).getWidth());
        ListView rows = mine.findViewById(R.id.listQuotes);
        assertEquals(2, rows.getAdapter().getCount());
        // Cloned because deleting may change the static array.
        String[] paths = QuoteChooserActivity.quotePaths.clone();
        // getView builds a fresh row for position 1, and its delete button acts on that position.
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.btn_delete).performClick();
        assertFalse(new File(paths[1]).exists());
        assertTrue(new File(paths[0]).exists());
        // The row goes with its file, and the row left picks the file left.
        assertEquals(1, rows.getAdapter().getCount());
        // After the delete, row 0 must still map to the first file.
        rows.performItemClick(null, 0, 0);
        assertEquals(paths[0], shadowOf(mine).getResultIntent().getStringExtra("quoteImageId"));
    }

    @Test
    @Config(qualifiers = "w320dp-h300dp")
    public void stickerPickedAfterScrollingIsPlacedMovedAndOkOpensLogoHelp() {
        StickerActivity stickers = start(StickerActivity.class, "Template");
        click(stickers, R.id.btnChooseSticker);
        Intent request = forResult(stickers, 2, null);
        StickerChooserActivity chooser = launch(StickerChooserActivity.class, request);
        GridView grid = chooser.findViewById(R.id.sticker_grid);
        grid.setSelection(13);
        idle();
        assertTrue(grid.getFirstVisiblePosition() > 0);
        ((RelativeLayout) grid.getChildAt(13 - grid.getFirstVisiblePosition())).getChildAt(0).performClick();
        shadowOf(stickers).receiveResult(request, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        idle();

        // The placed sticker's view id is its drawable id, which is how these tests find it.
        ImageView sticker = stickers.findViewById(R.drawable.stk12);
        assertEquals(View.GONE, stickers.findViewById(R.id.btnChooseSticker).getVisibility());
        touch(sticker, MotionEvent.ACTION_DOWN, 210, 210);
        touch(sticker, MotionEvent.ACTION_MOVE, 250, 230);
        // A drag of (+40, +20) from (210, 210) ends at a translation of (240, 220), so the sticker
        // starts at (200, 200).
        assertArrayEquals(new float[]{240, 220}, new float[]{matrix(sticker)[2], matrix(sticker)[5]}, 0.5f);
        assertTurnAppliedOnce(sticker, sticker);
        click(stickers, R.id.txtOkStickerPicker);
        // OK snapshots the sticker frame into the shared selection.
        assertEquals(stickers.findViewById(R.id.frameStickerView).getHeight(), TemplateChooser.selectedBitmap.getHeight());
        assertEquals("Template", from(next(stickers, ChooseLogoHelp.class)));
    }

    @Test
    public void eachOfTwoStackedStickersTakesItsOwnDrag() {
        StickerActivity stickers = start(StickerActivity.class, "Template");
        click(stickers, R.id.btnChooseSticker);
        shadowOf(stickers).receiveResult(forResult(stickers, 2, null), 2,
                new Intent().putExtra("stickerImageIds", new int[]{R.drawable.stk1, R.drawable.stk2}));
        idle();
        View frame = stickers.findViewById(R.id.frameStickerView);
        // The top sticker is dragged down off the other, then the one beneath takes a drag too.
        touch(frame, MotionEvent.ACTION_DOWN, 210, 210);
        // Moves in 60 px steps, to y = 260, 320 and 380: a total of +170, so stk2 ends at y = 370.
        for (int y = 260; y <= 380; y += 60) touch(frame, MotionEvent.ACTION_MOVE, 210, y);
        touch(frame, MotionEvent.ACTION_UP, 210, 380);
        touch(frame, MotionEvent.ACTION_DOWN, 210, 210);
        touch(frame, MotionEvent.ACTION_MOVE, 250, 230);
        // stk2 took the first drag, so it was on top.
        assertEquals(370, matrix(stickers.findViewById(R.drawable.stk2))[5], 0.5f);
        ImageView beneath = stickers.findViewById(R.drawable.stk1);
        // With stk2 moved away, the second drag reaches stk1.
        assertArrayEquals(new float[]{240, 220}, new float[]{matrix(beneath)[2], matrix(beneath)[5]}, 0.5f);
    }

    /** A gallery logo over the picture; OK hands the snapshot to ShareItActivity, also in the teleport flow. */
    @Test
    public void galleryLogoGoesOverThePictureAndReachesShareIt() throws Exception {
        // Seeded as well because the loop also runs the Teleport flow, which uses this bitmap.
        ChooseTeleportImage.selectedBitmap = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        for (String from : new String[]{"Template", "Teleport"}) {
            ChooseLogoActivity logo = start(ChooseLogoActivity.class, from);
            click(logo, R.id.btnSelectPhotoLogo);
            pickFromGallery(logo, 100, 50);
            assertEquals(500, logo.hoverImage.getDrawable().getIntrinsicHeight());
            assertTurnAppliedOnce(logo.hoverImage, logo.hoverImage);
            click(logo, R.id.txtOkLogo);
            // OK writes the snapshot into the bitmap of the flow named by "from".
            Bitmap withLogo = from.equals("Teleport") ? ChooseTeleportImage.selectedBitmap : TemplateChooser.selectedBitmap;
            assertEquals(logo.frameView.getHeight(), withLogo.getHeight());
            ShareItActivity share = next(logo, ShareItActivity.class);
            // assertEquals compares the objects themselves, so ShareItActivity shows that very
            // bitmap instance.
            assertEquals(withLogo, shown(share, R.id.ultimateScreenShot));
            click(share, R.id.btnSaveGreeting);
            // Saving reports its path to MediaScannerConnection; the decoded file keeps the
            // snapshot's height.
            assertEquals(withLogo.getHeight(), BitmapFactory.decodeFile(ShadowMediaScannerConnection.getSavedPaths().iterator().next()).getHeight());
            // Cleared so that the next loop reads only its own saved path.
            ShadowMediaScannerConnection.reset();
        }
    }

    @Test
    public void shareItSavesUnderDcimSharesThroughTheProviderAndRestartsHome() {
        ShareItActivity share = start(ShareItActivity.class, "Template");
        long before = System.currentTimeMillis();
        click(share, R.id.btnSaveGreeting);
        idle();
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "15 Aug").listFiles();
        // The file is named by a millisecond clock value plus .jpeg, so the name can be no earlier
        // than before.
        assertTrue(Long.parseLong(saved[0].getName().replace(".jpeg", "")) >= before);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getPath()));
        // Saving also starts a screen with the heading "Thanks".
        assertEquals("Thanks", shadowOf(share).getNextStartedActivity().getStringExtra("heading"));

        click(share, R.id.btnShareGreeting);
        // Share asks with request code 1 through a chooser; its EXTRA_INTENT holds the ACTION_SEND
        // intent.
        Intent send = forResult(share, 1, Intent.ACTION_SEND).getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.jalrafen.fifteenaug.provider", stream.getAuthority());
        // The stream URI's last segment names the saved file in the same folder.
        assertTrue(new File(saved[0].getParent(), stream.getLastPathSegment()).exists());

        click(share, R.id.btnRestart);
        Intent home = shadowOf(share).getNextStartedActivity();
        assertEquals(HomeScreen.class.getName(), home.getComponent().getClassName());
        // The flags must be exactly FLAG_ACTIVITY_CLEAR_TOP, with no other bit set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
        assertTrue(share.isFinishing());
        // Restarting clears the shared selection that setUp seeded.
        assertNull(TemplateChooser.selectedBitmap);
    }
}
