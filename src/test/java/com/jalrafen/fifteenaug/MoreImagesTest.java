/*
 * End-to-end Robolectric tests for the More Images gallery against a real local HTTP server.
 * Before each test, GalleryServer serves a temporary folder holding "Destination Goa" with one PNG
 * and "Flags" with two, and TravelContent.baseUrl is pointed at it. The tests open
 * MoreImagesActivity from TemplateChooser or ChooseTeleportImage and wait for the CategoryLoader
 * thread. They then check the tabs, one per served folder plus Recent, and the image grids. They
 * also cover opening an image full screen, downloading it to 15Aug/Download, and selecting it as a
 * background. Failures are covered too: no network, a 404 and a non-JSON response.
 */
package com.jalrafen.fifteenaug;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jalrafen.fifteenaug.category.CachingFragmentPagerAdapter;
import com.jalrafen.fifteenaug.category.TravelContent;
import com.jalrafen.fifteenaug.teleportme.TeleportMain;
import com.sun.net.httpserver.HttpServer;

import gallery.GalleryServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class MoreImagesTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private HttpServer server;
    private File served;
    private final String galleryPath = TravelContent.galleryPath;

    @Before
    public void serveFolder() throws Exception {
        served = tmp.newFolder("gallery");
        // Each PNG has a distinct size, 48×32, 40×30 and 20×20, so later checks can tell which
        // image was loaded.
        png(new File(served, "Destination Goa/beach.png"), 48, 32);
        png(new File(served, "Flags/tricolour.png"), 40, 30);
        png(new File(served, "Flags/wheel.png"), 20, 20);
        // Port 0 lets the system choose a free port, which is read back here to build the base
        // URL.
        server = GalleryServer.start(served, 0);
        TravelContent.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
        // Restores galleryPath, which failedFetchLeavesNoTabs changes. baseUrl needs no restore
        // because every test sets it anew.
        TravelContent.galleryPath = galleryPath;
    }

    @Test
    public void templateShowsATabPerServedFolderWithItsImages() throws Exception {
        MoreImagesActivity more = openMoreImages(TemplateChooser.class, R.id.txt_more_images);
        // Tabs are the served folders in order, with Recent added last.
        assertEquals(Arrays.asList("Destination Goa", "Flags", "Recent"), tabs(more));

        GridView grid = page(more, 1);
        // Tab 1 is Flags, whose grid holds its two images.
        assertEquals(2, grid.getAdapter().getCount());
        ImageView image = grid.getAdapter().getView(0, null, grid).findViewById(R.id.image);
        image.performClick();
        Intent full = shadowOf(more).getNextStartedActivity();
        assertEquals(FullScreenImageActivity.class.getName(), full.getComponent().getClassName());
        // The full-screen Intent carries the image's full served address and where it was opened
        // from.
        assertEquals(TravelContent.baseUrl + "/media/Flags/tricolour.png", full.getStringExtra("url"));
        assertEquals("Template", full.getStringExtra("from"));
        // Picasso fetches the served file and puts it into the grid cell.
        waitFor(() -> grid.getChildCount() > 0 && ((ImageView) grid.getChildAt(0).findViewById(R.id.image))
                .getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));

        // Selecting a remote image downloads it first, then ChooseImageHelp loads it as the background.
        FullScreenImageActivity screen = Robolectric.buildActivity(FullScreenImageActivity.class, full).setup().get();
        screen.findViewById(R.id.select_image).performClick();
        waitFor(() -> "Download Complete".equals(ShadowToast.getTextOfLatestToast()));
        Intent help = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChooseImageHelp.class.getName(), help.getComponent().getClassName());
        // Cleared first, so the width check below can only pass if ChooseImageHelp set the bitmap.
        TemplateChooser.selectedBitmap = null;
        Robolectric.buildActivity(ChooseImageHelp.class, help).setup();
        // Width 40 is tricolour.png's, which shows the downloaded image became the selected
        // bitmap.
        assertEquals(40, TemplateChooser.selectedBitmap.getWidth());
    }

    @Test
    public void downloadLandsInDownloadFolderAndShowsUnderRecent() throws Exception {
        MoreImagesActivity more = openMoreImages(TemplateChooser.class, R.id.txt_more_images);
        GridView grid = page(more, 1);
        // Taps the download control of the first Flags image, tricolour.png.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.download).performClick();
        waitFor(() -> "Download Complete".equals(ShadowToast.getTextOfLatestToast()));
        File saved = new File(Environment.getExternalStorageDirectory(), "15Aug/Download/tricolour.png");
        // The saved file must hold the same bytes as the served one.
        assertArrayEquals(Files.readAllBytes(new File(served, "Flags/tricolour.png").toPath()), Files.readAllBytes(saved.toPath()));

        // Reopened, the screen lists the downloaded file under Recent, tab 2.
        more = openMoreImages(TemplateChooser.class, R.id.txt_more_images);
        assertEquals(Arrays.asList("Destination Goa", "Flags", "Recent"), tabs(more));
        GridView recent = page(more, 2);
        assertEquals(1, recent.getAdapter().getCount());
        View item = recent.getAdapter().getView(0, null, recent);
        // A downloaded file has no file name to download it under again.
        item.findViewById(R.id.download).performClick();
        assertEquals("Download Error", ShadowToast.getTextOfLatestToast());
        item.findViewById(R.id.image).performClick();
        // A Recent item opens full screen with just its file name as the url, not a web address.
        assertEquals("tricolour.png", shadowOf(more).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void tabShownAgainHoldsEachImageOnce() throws Exception {
        MoreImagesActivity more = openMoreImages(TemplateChooser.class, R.id.txt_more_images);
        // Swiped straight to Recent, the pager drops the first page's view; its tab builds it again.
        ((ViewPager) more.findViewById(R.id.pager)).setCurrentItem(2, false);
        // Destination Goa has one image. A count of 1 shows that rebuilding the page's view did
        // not add the images again.
        assertEquals(1, page(more, 0).getAdapter().getCount());
    }

    @Test
    public void teleportKeepsOnlyDestinationCategories() throws Exception {
        MoreImagesActivity more = openMoreImages(ChooseTeleportImage.class, R.id.teleportme_txt_more_images);
        // From the teleport screen only destination categories are kept, so Flags is missing.
        assertEquals(Arrays.asList("Destination Goa", "Recent"), tabs(more));
        assertEquals(1, page(more, 0).getAdapter().getCount());
    }

    @Test
    public void noNetworkShowsToastInsteadOfMoreImages() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the test makes the device look offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        for (Class<? extends Activity> chooser : Arrays.asList(TemplateChooser.class, ChooseTeleportImage.class)) {
            Activity activity = Robolectric.buildActivity(chooser, new Intent()).setup().get();
            activity.findViewById(chooser == TemplateChooser.class ? R.id.txt_more_images : R.id.teleportme_txt_more_images).performClick();
            assertEquals("No Internet Available", ShadowToast.getTextOfLatestToast());
            // Offline, the toast is shown and no activity is started.
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void failedFetchLeavesNoTabs() throws Exception {
        String base = TravelContent.baseUrl;
        // An unknown path gets a 404, so the loader passes null and no tab is built.
        TravelContent.baseUrl = base + "/missing";          // 404
        assertEquals(0, tabs(openMoreImages(TemplateChooser.class, R.id.txt_more_images)).size());
        TravelContent.baseUrl = base;
        // Points the gallery path at a PNG, so the response is not JSON and parsing fails.
        TravelContent.galleryPath = "/media/Flags/wheel.png"; // not JSON
        MoreImagesActivity more = openMoreImages(TemplateChooser.class, R.id.txt_more_images);
        assertEquals(0, tabs(more).size());
        // After a failed load the pager never gets an adapter.
        assertNull(((ViewPager) more.findViewById(R.id.pager)).getAdapter());
    }

    @Test
    public void selectingALocalImageGoesOnWithItAsBackground() throws Exception {
        // A 36×24 file already in the download folder acts as a local image, whose url is just its
        // name.
        png(new File(Environment.getExternalStorageDirectory(), "15Aug/Download/local.png"), 36, 24);
        for (String from : Arrays.asList("Template", "Teleport")) {
            Intent full = new Intent(RuntimeEnvironment.getApplication(), FullScreenImageActivity.class)
                    .putExtra("from", from).putExtra("url", "local.png");
            FullScreenImageActivity screen = Robolectric.buildActivity(FullScreenImageActivity.class, full).setup().get();
            if (from.equals("Template")) {
                screen.findViewById(R.id.select_image).performClick();
            } else {
                // The teleport screen confirms through its menu item rather than the select_image
                // button.
                shadowOf(screen).clickMenuItem(R.id.btn_confirm);
            }
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (from.equals("Template")) {
                assertEquals(ChooseImageHelp.class.getName(), next.getComponent().getClassName());
                assertEquals("local.png", next.getStringExtra("path"));
                TemplateChooser.selectedBitmap = null;
                Robolectric.buildActivity(ChooseImageHelp.class, next).setup();
                assertEquals(36, TemplateChooser.selectedBitmap.getWidth());
                assertEquals(24, TemplateChooser.selectedBitmap.getHeight());
            } else {
                assertEquals(ChooseImageHelpTeleport.class.getName(), next.getComponent().getClassName());
                assertEquals("local.png", next.getStringExtra("path_teleport"));
                // The tail from the quote screen on shows the picture TeleportMain wrote.
                ChooseImageHelpTeleport help = TemplateFlowTest.launch(ChooseImageHelpTeleport.class, next);
                help.findViewById(R.id.btnNextHelp1).performClick();
                Activity teleport = TemplateFlowTest.next(help, TeleportMain.class);
                shadowOf(getMainLooper()).idle();
                teleport.findViewById(R.id.teleportme_txtNextImagePicker).performClick();
                ChooseQuoteHelp quoteHelp = TemplateFlowTest.next(teleport, ChooseQuoteHelp.class);
                quoteHelp.findViewById(R.id.btnNextHelp1).performClick();
                QuoteActivity quote = TemplateFlowTest.next(quoteHelp, QuoteActivity.class);
                // The quote screen must show the very Bitmap object held in
                // ChooseTeleportImage.selectedBitmap.
                assertSame(ChooseTeleportImage.selectedBitmap, TemplateFlowTest.shown(quote, R.id.imgBackGroundQuotePicker));
            }
        }
    }

    @Test
    public void closeButtonClosesTheFullScreenImage() {
        // Only a url extra is given; no "from" is needed to check the close button.
        FullScreenImageActivity screen = Robolectric.buildActivity(FullScreenImageActivity.class,
                new Intent().putExtra("url", "local.png")).setup().get();
        screen.findViewById(R.id.close_activity).performClick();
        assertTrue(screen.isFinishing());
    }

    private static MoreImagesActivity openMoreImages(Class<? extends Activity> chooser, int moreId) throws Exception {
        Activity activity = Robolectric.buildActivity(chooser, new Intent()).setup().get();
        activity.findViewById(moreId).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MoreImagesActivity.class.getName(), next.getComponent().getClassName());
        MoreImagesActivity more = Robolectric.buildActivity(MoreImagesActivity.class, next).setup().get();
        // The loader thread ends after posting its result; then the main looper delivers it.
        waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("CategoryLoader")));
        shadowOf(getMainLooper()).idle();
        return more;
    }

    private static List<String> tabs(MoreImagesActivity more) {
        // The tab strip is the first child of the tabs view, and each of its children is a tab
        // label.
        ViewGroup strip = (ViewGroup) ((ViewGroup) more.findViewById(R.id.tabs)).getChildAt(0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < strip.getChildCount(); i++) titles.add(((TextView) strip.getChildAt(i)).getText().toString());
        return titles;
    }

    /** Taps the tab and returns the grid of its page. */
    private static GridView page(MoreImagesActivity more, int tab) {
        ((ViewGroup) ((ViewGroup) more.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(tab).performClick();
        // Runs the posted page switch before the current item and fragment are read.
        shadowOf(getMainLooper()).idle();
        ViewPager pager = more.findViewById(R.id.pager);
        assertEquals(tab, pager.getCurrentItem());
        // Uses the cached fragment for the tab to reach its page's grid.
        return ((CachingFragmentPagerAdapter) pager.getAdapter()).getFragment(tab).getView().findViewById(R.id.grid);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each round sleeps 10 ms of real time, so background threads can run, and advances the
        // main looper by 20 ms. That gives up to 500 rounds, about 5 s of real waiting.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Checks the condition once more, so a timeout fails with "timed out".
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static void png(File file, int w, int h) throws Exception {
        // Creates the folders first, so paths such as "Flags/…" can be written.
        file.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        // The colour changes with x·y, so the PNG is not one flat colour.
        for (int x = 0; x < w; x++) for (int y = 0; y < h; y++) image.setRGB(x, y, 0xFF9933 + x * y);
        ImageIO.write(image, "png", file);
    }
}
