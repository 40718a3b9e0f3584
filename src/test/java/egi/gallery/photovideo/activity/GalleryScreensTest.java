/*
 * Tests the gallery screens reached from the main screen, using three pictures: two in DCIM/Camera
 * and one in Pictures/Trip. The helpers find the page's list or grid, tap a row by its album_name1
 * text, and build the screen the tap started from its intent. Together they cover opening albums
 * from the grid and list layouts, the camera photo preview and its details, video playback and
 * album details.
 */
package egi.gallery.photovideo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import egi.gallery.photovideo.R;
import egi.gallery.photovideo.TestSupport;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GalleryScreensTest {
    File a, b;

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
        a = TestSupport.putImage("DCIM/Camera/a.jpg", 40, 30);
        b = TestSupport.putImage("DCIM/Camera/b.jpg", 40, 30);
        // A second folder, so albums with different photo counts can be told apart.
        TestSupport.putImage("Pictures/Trip/c.jpg", 20, 10);
    }

    FragmentActivity main() {
        FragmentActivity main = Robolectric.buildActivity(Ever_Green_3D_gallery_Main.class).setup().get();
        // Runs the main-thread work queued during setup so the pages have their albums before they
        // are read.
        ShadowLooper.idleMainLooper();
        return main;
    }

    AbsListView page(FragmentActivity main, Class<?> c) {
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f.getClass() == c) return (AbsListView) f.getView().findViewById(f.getClass() == ListFragment.class ? R.id.list : R.id.grid);
        // Fails when no attached fragment has exactly this class.
        throw new AssertionError(c + " not shown");
    }

    Intent tap(Activity from, AbsListView l, String name) {
        for (int i = 0; i < l.getAdapter().getCount(); i++) {
            // Each row is built through the adapter so its name can be read even if it is not on
            // screen.
            View row = l.getAdapter().getView(i, null, l);
            if (name.equals(((TextView) row.findViewById(R.id.album_name1)).getText().toString())) {
                // Clicking the built row at its own position makes the click look like a real tap
                // on that item.
                l.performItemClick(row, i, i);
                // May return null if the tap started nothing; open then fails on it.
                return shadowOf(from).getNextStartedActivity();
            }
        }
        throw new AssertionError(name + " not tapped");
    }

    <T extends Activity> T open(Class<T> c, Intent i) {
        // Checks the target screen first, so a wrong destination fails clearly.
        assertEquals(c.getName(), i.getComponent().getClassName());
        T act = Robolectric.buildActivity(c, i).setup().get();
        // Lets the new screen finish the work it posted while starting.
        ShadowLooper.idleMainLooper();
        return act;
    }

    String text(Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    @Test
    public void gridAlbumOpens() {
        FragmentActivity main = main();
        AbsListView grid = page(main, GalleryFragment.class);
        // The grid lists three entries for the two folders written in setUp.
        assertEquals(3, grid.getAdapter().getCount());
        AlbumActivity album = open(AlbumActivity.class, tap(main, grid, "Trip"));
        assertEquals("Trip", text(album, R.id.tvname));
        assertEquals(1, ((AbsListView) album.findViewById(R.id.grid)).getAdapter().getCount());
    }

    @Test
    public void listAlbumOpens() {
        // Stores the list layout preference before the main screen is built, so its ListFragment
        // page is shown.
        Constant.setlist(RuntimeEnvironment.getApplication(), "list");
        FragmentActivity main = main();
        AlbumActivity album = open(AlbumActivity.class, tap(main, page(main, ListFragment.class), "Camera"));
        // The Camera album holds a.jpg and b.jpg.
        assertEquals(2, ((AbsListView) album.findViewById(R.id.grid)).getAdapter().getCount());
    }

    Activity preview() {
        FragmentActivity main = main();
        Intent i = tap(main, page(main, CameraFragment.class), "b.jpg");
        // The intent holds two indexes: Key_FolderID picks an album in CameraFragment.albumsSorted
        // and Key_ID a photo in it, and they must resolve to b.jpg.
        assertEquals(b.getPath(), CameraFragment.albumsSorted.get(i.getIntExtra("Key_FolderID", -1)).photos.get(i.getIntExtra("Key_ID", -1)).path);
        Activity preview = open(PhotoPreviewActivityforCamera.class, i);
        // The pager must open on the tapped photo's index.
        assertEquals(i.getIntExtra("Key_ID", -1), ((ViewPager) preview.findViewById(R.id.vp_base_app)).getCurrentItem());
        return preview;
    }

    @Test
    public void cameraOpensPreviewOnTappedPhoto() {
        preview();
    }

    @Test
    public void photoDetailsShowFileValues() {
        Activity preview = preview();
        ((ViewGroup) preview.findViewById(R.id.vp_base_app)).getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ivmore).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.lldetails).performClick();
        Activity details = open(Photo_Details_Activity.class, shadowOf(preview).getNextStartedActivity());
        assertEquals("b.jpg", text(details, R.id.tvfile_name));
        assertEquals("Camera", text(details, R.id.tvalbum));
        assertEquals(b.getParent(), text(details, R.id.tvfolder));
        // The size is rounded up to whole kilobytes; for example, 1500 bytes gives (1500 + 1023) /
        // 1024 = 2 KB.
        assertEquals((b.length() + 1023) / 1024 + " KB", text(details, R.id.tvsize));
        // The resolution is width by height as written in setUp.
        assertEquals("40 x 30", text(details, R.id.tvresolution));
    }

    @Test
    public void videoAlbumOpensAndPlays() {
        // The video file holds only a short header, which is enough for the file to be listed.
        File v = TestSupport.putVideo("Movies/v.mp4");
        FragmentActivity main = main();
        ((ViewPager) main.findViewById(R.id.vp_2)).setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        AlbumActivity album = open(AlbumActivity.class, tap(main, page(main, VideoAllbumGridViewFragment.class), "Movies"));
        AbsListView grid = (AbsListView) album.findViewById(R.id.grid);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent view = shadowOf(album).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("video/*", view.getType());
        assertTrue(view.getData().toString().endsWith("/Movies/v.mp4"));
    }

    @Test
    public void albumDetailsShowNameCountFolder() {
        FragmentActivity main = main();
        AlbumActivity album = open(AlbumActivity.class, tap(main, page(main, GalleryFragment.class), "Camera"));
        // The details view opens as its own screen, started with an intent from the album screen.
        album.findViewById(R.id.tvdetails).performClick();
        Activity details = open(HorizontalListView.class, shadowOf(album).getNextStartedActivity());
        assertEquals("Camera", text(details, R.id.tvalbum_name));
        // The file count shows as plain text, here the two Camera photos.
        assertEquals("2", text(details, R.id.tvfileinfo));
        assertEquals(a.getParent(), text(details, R.id.tvlocaton));
    }
}
