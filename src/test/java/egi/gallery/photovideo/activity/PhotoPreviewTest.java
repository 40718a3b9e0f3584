/*
 * Checks the camera photo preview under Robolectric. open() starts the main screen, clicks a
 * position in CameraFragment's grid and builds PhotoPreviewActivityforCamera from the intent that
 * click started. It stores the controller, activity, pager and photo list in fields that the other
 * helpers read, so it must run first. menu() taps a pager page and then an item in the dialog that
 * appears, close() dismisses an ad dialog by its "Close" text, and next() returns the preview's
 * next started intent.
 */
package egi.gallery.photovideo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import egi.gallery.photovideo.AppStart;
import egi.gallery.photovideo.Edit.activity.SecondActivity;
import egi.gallery.photovideo.R;
import egi.gallery.photovideo.TestSupport;
import egi.gallery.photovideo.component.PhoneMediaControl;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhotoPreviewTest {
    ActivityController<PhotoPreviewActivityforCamera> controller;
    Activity p;
    ViewPager pager;
    List<PhoneMediaControl.PhotoEntry> photos;

    @Before
    public void setUp() {
        TestSupport.setUp();
        // Three 40x30 images in one folder give the pager three pages.
        for (String n : new String[]{"a", "b", "c"}) TestSupport.putImage("DCIM/Camera/" + n + ".jpg", 40, 30);
    }

    String open(int pos) {
        FragmentActivity main = Robolectric.buildActivity(Ever_Green_3D_gallery_Main.class).setup().get();
        AppStart.settle(300);
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof CameraFragment) {
                GridView g = (GridView) f.getView().findViewById(R.id.grid);
                // Position and id are both pos, as when the grid cell itself is tapped.
                g.performItemClick(g.getAdapter().getView(pos, null, g), pos, pos);
            }
        Intent i = shadowOf(main).getNextStartedActivity();
        controller = Robolectric.buildActivity(PhotoPreviewActivityforCamera.class, i).setup();
        p = controller.get();
        AppStart.settle(100);
        pager = (ViewPager) p.findViewById(R.id.vp_base_app);
        // Read from CameraFragment after the preview starts; deleteRemovesFileAndPage expects the
        // deleted photo to be gone from this list.
        photos = CameraFragment.albumsSorted.get(0).photos;
        // The clicked photo's path, carried in the File_Path extra.
        return i.getStringExtra("File_Path");
    }

    Dialog menu(int item) {
        return menu(0, item);
    }

    /** Taps the pager's child-th page view and then the menu item. */
    Dialog menu(int child, int item) {
        // getChildAt indexes attached page views, not adapter positions, which is why tests pass
        // child 1 after swiping.
        pager.getChildAt(child).performClick();
        // A page tap shows a dialog; the item is found in that dialog, and any dialog its click
        // opens (an ad or the more menu) is returned.
        ShadowDialog.getLatestDialog().findViewById(item).performClick();
        return ShadowDialog.getLatestDialog();
    }

    Intent next() {
        return shadowOf(p).getNextStartedActivity();
    }

    static void close(Dialog ad) {
        ArrayList<View> found = new ArrayList<>();
        // Clicks the first view whose text is "Close"; if there is none, get(0) throws.
        ad.getWindow().getDecorView().findViewsWithText(found, "Close", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void deleteRemovesFileAndPage() {
        String path = open(1);
        // Delete needs no ad close; the pager drops from 3 to 2 pages.
        menu(R.id.ivdelete);
        assertFalse(new File(path).exists());
        assertEquals(2, pager.getAdapter().getCount());
        for (PhoneMediaControl.PhotoEntry e : photos) assertFalse(e.path.equals(path));
    }

    @Test
    public void editOpensPhotoAfterAdOrDirectly() {
        String path = open(1);
        // The first edit shows an ad that must be closed before SecondActivity starts with the
        // picture extra.
        close(menu(R.id.ivedit));
        Intent i = next();
        assertEquals(SecondActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(path, i.getStringExtra("picture"));
        // The second edit opens at once, with no ad to close, and carries the same path.
        pager.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ivedit).performClick();
        assertEquals(path, next().getStringExtra("picture"));
    }

    @Test
    public void shareSendsFile() {
        String path = open(0);
        close(menu(R.id.ivshare));
        // The started intent wraps the ACTION_SEND intent in EXTRA_INTENT, with a file Uri as its
        // stream.
        Intent send = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(new File(path)), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void setWallpaperSetsPhoto() {
        open(0);
        menu(R.id.ivmore).findViewById(R.id.llsetwall).performClick();
        assertEquals("Wallpaper Set", ShadowToast.getTextOfLatestToast());
        // The system wallpaper bitmap is 40 pixels wide, the width of the stored image.
        assertEquals(40, shadowOf(WallpaperManager.getInstance(p)).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
    }

    @Test
    public void openWithGivesProviderUri() throws Exception {
        String path = open(0);
        menu(R.id.ivmore).findViewById(R.id.llopen_with).performClick();
        Intent i = next();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        // Open-with passes a content Uri from the app's own provider, with read permission
        // granted.
        assertEquals("content", i.getData().getScheme());
        assertEquals("egi.gallery.photovideo.provider", i.getData().getAuthority());
        assertTrue((i.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(i.getData())) {
            // available() equal to the file length shows the provider serves the whole file.
            assertEquals(new File(path).length(), in.available());
        }
        // Swiped on: open-with and details take the photo now shown.
        pager.setCurrentItem(1);
        // Child 1 is the page now shown after setCurrentItem(1).
        menu(1, R.id.ivmore).findViewById(R.id.llopen_with).performClick();
        assertEquals(new File(photos.get(1).path).getName(), next().getData().getLastPathSegment());
        menu(1, R.id.ivmore).findViewById(R.id.lldetails).performClick();
        Intent details = next();
        assertEquals(photos.get(1).path, details.getStringExtra("File_Path"));
        // A default of -1 makes a missing date extra fail.
        assertEquals(photos.get(1).dateTaken, details.getLongExtra("date", -1));
    }

    @Test
    public void slideshowSwitchOffHidesRow() {
        // Toggling the slideshow switch in settings turns the slideshow off for previews opened
        // later.
        Robolectric.buildActivity(Setting_Activity.class).setup().get().findViewById(R.id.switch_slideshow).performClick();
        open(0);
        assertEquals(View.GONE, menu(R.id.ivmore).findViewById(R.id.llSlideShow).getVisibility());
    }

    @Test
    public void slideshowMovesAtInterval() throws Exception {
        // An interval of 1, which the sampling below treats as one second per page.
        Constant.settime(RuntimeEnvironment.getApplication(), 1);
        open(0);
        menu(R.id.ivmore).findViewById(R.id.llSlideShow).performClick();
        long start = System.currentTimeMillis();
        String seen = "";
        for (int t = 1; t <= 3; t++) {
            // Samples 400 ms after each tick, at 1.4, 2.4 and 3.4 s; pages 1, 2, 0 give "120", so
            // the slideshow wraps from the last page to the first.
            Thread.sleep(Math.max(0, start + t * 1000 + 400 - System.currentTimeMillis()));
            AppStart.settle(0);
            seen += pager.getCurrentItem();
        }
        assertEquals("120", seen);
        controller.pause().stop().destroy();
        // Sampled again at 4.4 s, after teardown.
        Thread.sleep(Math.max(0, start + 4400 - System.currentTimeMillis()));
        AppStart.settle(0);
        assertEquals(0, pager.getCurrentItem()); // the timer stopped with the screen
    }
}
