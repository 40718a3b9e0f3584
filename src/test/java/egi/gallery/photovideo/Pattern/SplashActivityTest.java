/*
 * Tests where the splash screen sends the user. With no lock it goes to the main screen, with the
 * lock on it goes to the unlock screen, and an image view intent also reaches the main screen and
 * sets the ACTION_VIEW1 flag. It also checks that the first launch reports an install to the test
 * server exactly once. Each test launches the splash and waits until it finishes before reading
 * the screen it started.
 */
package egi.gallery.photovideo.Pattern;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import egi.gallery.photovideo.TestSupport;
import egi.gallery.photovideo.activity.Constant;
import egi.gallery.photovideo.activity.Ever_Green_3D_gallery_Main;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.setUp();
        // ACTION_VIEW1 is static and one test sets it to "true", so it is reset here; otherwise
        // test order would change the results.
        SplashActivity.ACTION_VIEW1 = "false";
    }

    String launch(Intent i) {
        SplashActivity s = Robolectric.buildActivity(SplashActivity.class, i).setup().get();
        // Waits at most 40 settle rounds for the splash to finish, then the assertion fails
        // instead of hanging.
        for (int n = 0; n < 40 && !s.isFinishing(); n++) TestSupport.settle();
        assertTrue(s.isFinishing());
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    int installs() {
        // Install reports received by the test server for this package name.
        return TestSupport.server().installCount("egi.gallery.photovideo");
    }

    @Test
    public void firstLaunchCountsOnceAndOpensMain() {
        int before = installs();
        assertEquals(Ever_Green_3D_gallery_Main.class.getName(), launch(null));
        // The install report arrives later, so this waits up to ten settle rounds for the count to
        // change.
        for (int n = 0; n < 10 && installs() == before; n++) TestSupport.settle();
        assertEquals(before + 1, installs());
        assertEquals(Ever_Green_3D_gallery_Main.class.getName(), launch(null));
        TestSupport.settle();
        // A second launch must not report again; one settle gives a late report time to show up.
        assertEquals(before + 1, installs());
    }

    @Test
    public void lockOnOpensUnlock() {
        Constant.setApplicationLockvalue(app, true);
        assertEquals(UnlockActivity.class.getName(), launch(null));
    }

    @Test
    public void viewIntentForImageLaunchesIt() {
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(
                Uri.fromFile(TestSupport.putImage("DCIM/Camera/a.jpg", 40, 30)), "image/jpeg");
        // The manifest must route an image view intent for a file URI to the splash screen.
        ResolveInfo r = app.getPackageManager().resolveActivity(view, 0);
        assertEquals(SplashActivity.class.getName(), r.activityInfo.name);
        assertEquals(Ever_Green_3D_gallery_Main.class.getName(), launch(view));
        // Opening through a view intent sets the static flag to "true".
        assertEquals("true", SplashActivity.ACTION_VIEW1);
    }
}
