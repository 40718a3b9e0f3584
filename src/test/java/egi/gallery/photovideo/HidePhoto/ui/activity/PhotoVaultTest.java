/*
 * Tests the photo vault screen. Hiding a device photo moves it out of shared storage and into the
 * app's private "vault" folder, and restoring it moves it back. The gallery's album grid must
 * reflect each change once the main screen returns to the front. A second test walks the theme
 * grid, where tapping a theme first clears its download mark and a second tap sets it. Each test
 * starts from TestSupport.setUp and a freshly set-up vault screen.
 */
package egi.gallery.photovideo.HidePhoto.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.GridView;

import egi.gallery.photovideo.R;
import egi.gallery.photovideo.TestSupport;
import egi.gallery.photovideo.activity.Ever_Green_3D_gallery_Main;
import egi.gallery.photovideo.activity.GalleryFragment;
import egi.gallery.photovideo.component.PhoneMediaControl;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhotoVaultTest {
    /**
     * Recreated before each test, so grid and theme state never carry over between tests.
     */
    PhotoVault_Home_Activity vault;

    @Before
    public void setUp() {
        TestSupport.setUp();
        vault = Robolectric.buildActivity(PhotoVault_Home_Activity.class).setup().get();
    }

    /** The albums that the main screen's album grid lists, once the main screen is back in front. */
    private String albums(ActivityController<Ever_Green_3D_gallery_Main> main) {
        // The main screen must already be stopped for restart to apply; bringing it back to the
        // front lets it load the albums again from current storage.
        main.restart().resume();
        String albums = "";
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            // Exact class comparison, so only the gallery grid fragment is read and any other
            // fragment is skipped.
            if (f.getClass() == GalleryFragment.class) {
                Adapter grid = ((AbsListView) f.getView().findViewById(R.id.grid)).getAdapter();
                for (int i = 0; i < grid.getCount(); i++) {
                    PhoneMediaControl.AlbumEntry a = (PhoneMediaControl.AlbumEntry) grid.getItem(i);
                    // Each album adds "name:count ", for example "Camera:1 ".
                    albums += a.bucketName + ":" + a.photos.size() + " ";
                }
            }
        }
        // Stops the main screen again so the next call can restart it; without this, a second call
        // would not reload.
        main.pause().stop();
        // Trimming drops the last separator space; with no albums the result is an empty string.
        return albums.trim();
    }

    @Test
    public void hideAndUnhide() {
        // The main screen is set up and stopped before any image exists, so the albums it shows
        // later come only from restarting.
        ActivityController<Ever_Green_3D_gallery_Main> main = Robolectric.buildActivity(Ever_Green_3D_gallery_Main.class).setup().pause().stop();
        // The camera photo has the later modification time, and the test expects the older secret
        // photo at grid position 1.
        TestSupport.putImage("DCIM/Camera/a.jpg", 40, 30).setLastModified(2000000L);
        File secret = TestSupport.putImage("Pictures/Trips/secret.jpg", 40, 30);
        secret.setLastModified(1000000L);
        vault.findViewById(R.id.btnadd).performClick();
        assertEquals(2, vault.grid_device.getAdapter().getCount());
        vault.grid_device.performItemClick(null, 1, 1);
        assertEquals("Photo hidden", ShadowToast.getTextOfLatestToast());
        // Trips drops out entirely because its only photo is now hidden.
        assertEquals("AllPhotos:1 Camera:1", albums(main));
        // Hiding moves the file rather than copying it: the original is gone and exactly one file
        // sits in the private vault folder.
        assertTrue(!secret.exists() && new File(vault.getFilesDir(), "vault").list().length == 1);
        assertEquals(1, vault.grid_vault.getAdapter().getCount());

        vault.grid_vault.performItemClick(null, 0, 0);
        assertEquals("Photo restored", ShadowToast.getTextOfLatestToast());
        // Restoring brings the Trips album back, and the all-photos count returns to 2.
        assertEquals("AllPhotos:2 Trips:1 Camera:1", albums(main));
        assertTrue(secret.exists() && new File(vault.getFilesDir(), "vault").list().length == 0);
        assertEquals(0, vault.grid_vault.getAdapter().getCount());
    }

    // "d" download mark, "s" set mark, "-" neither, one letter per theme.
    private String marks() {
        // Each theme row is built fresh through the adapter so its mark visibilities match current
        // state; the download mark wins if both marks are visible.
        GridView g = vault.grid_theme;
        String s = "";
        for (int i = 0; i < g.getAdapter().getCount(); i++) {
            View row = g.getAdapter().getView(i, null, g);
            s += row.findViewById(R.id.img_download).getVisibility() == View.VISIBLE ? "d"
                    : row.findViewById(R.id.img_set).getVisibility() == View.VISIBLE ? "s" : "-";
        }
        return s;
    }

    @Test
    public void themes() {
        vault.findViewById(R.id.btnthemes).performClick();
        // Only the first theme starts without a download mark.
        assertEquals("-ddd", marks());
        vault.grid_theme.performItemClick(null, 0, 0);
        assertEquals("sddd", marks());
        // Selecting the first theme stores 1 under FINGER_ID; the default of 0 would mean nothing
        // was stored.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(vault).getInt("FINGER_ID", 0));
        // The first tap on an undownloaded theme only clears its download mark, and the earlier
        // selection stays set.
        vault.grid_theme.performItemClick(null, 1, 1);
        assertEquals("s-dd", marks());
        // The second tap selects the theme and moves the set mark off theme 0.
        vault.grid_theme.performItemClick(null, 1, 1);
        assertEquals("-sdd", marks());
        // The background image loads later, so the loop waits at most 40 settle rounds and then
        // fails the assertion instead of hanging.
        for (int i = 0; i < 40 && vault.img_theme_bg.getDrawable() == null; i++) {
            TestSupport.settle();
        }
        assertNotNull(vault.img_theme_bg.getDrawable());
    }
}
