/*
 * Resolves the launcher activity from the manifest through the package manager and starts it under
 * Robolectric. It then polls in real time until the splash asks for its next activity, and checks
 * four things: that at least two seconds passed, that the next activity is HomeScreen, that the
 * splash is finishing, and that HomeScreen shows its button. screenshot idles the main looper
 * first so that pending layout and posted work have run. It then draws the decor view into a
 * bitmap and writes it as a PNG, so it is only called after setup.
 */
package com.jalrafen.fifteenaug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as the launcher does: the manifest's launcher entry, its 2 s splash, then HomeScreen.
 * Each screen is left as a PNG under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    static void screenshot(Activity activity, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // Bitmap.createBitmap throws when the decor view has zero width or height, which is why
        // the looper is idled before measuring.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // The return value of mkdirs is ignored: an existing folder is fine, and each name
        // overwrites its earlier PNG.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void launcherSplashOpensHomeScreenAfterTwoSeconds() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0);
        assertEquals(SplashScreenActivity.class.getName(), launcher.activityInfo.name);

        long start = System.currentTimeMillis();
        // The activity is built from the very intent the launcher would send, with the resolved
        // class filled in.
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class,
                launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name)).setup().get();
        screenshot(splash, "1-splash");
        Intent next = null;
        // Sleeps in 100 ms steps of real time, for up to 10 s, and never idles the looper;
        // getNextStartedActivity stays null until a start is recorded.
        while (next == null && System.currentTimeMillis() - start < 10000) {
            Thread.sleep(100);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("HomeScreen never started", next);
        // The clock was read before the splash was built, so this only bounds the delay from
        // below.
        assertTrue(System.currentTimeMillis() - start >= 2000);
        assertEquals(HomeScreen.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        HomeScreen home = Robolectric.buildActivity(HomeScreen.class, next).setup().get();
        screenshot(home, "2-home");
        assertTrue(home.findViewById(R.id.btnGoHomeScreen).isShown());
    }
}
