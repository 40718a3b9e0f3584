/*
 * Checks the album list screen under Robolectric. setUp puts two images in a DCIM/Camera folder
 * and one in Pictures/Trip. list() starts the main activity in list mode and returns the
 * ListFragment's ListView. row() maps an album name to its list position through
 * ListFragment.albumsSorted, so it only works after list() has loaded the albums. The tests read
 * one row's views, delete checked albums through the multi-choice action mode, and build the album
 * details screen straight from an intent.
 */
package egi.gallery.photovideo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ActionMode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.ads.NativeAdScrollView;

import egi.gallery.photovideo.AppStart;
import egi.gallery.photovideo.R;
import egi.gallery.photovideo.TestSupport;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ListFragmentTest {
    /**
     * Created in setUp; the tests derive expected paths from them and check whether they still
     * exist after deletion.
     */
    File a, b, c;

    @Before
    public void setUp() {
        TestSupport.setUp();
        // a and b share one folder and so form a single two-photo album; c is alone and 20x10, so
        // its cover can be told apart from the others by width.
        a = TestSupport.putImage("DCIM/Camera/a.jpg", 40, 30);
        b = TestSupport.putImage("DCIM/Camera/b.jpg", 40, 30);
        c = TestSupport.putImage("Pictures/Trip/c.jpg", 20, 10);
    }

    ListView list() {
        // Stored before the activity is built so the screen it builds can hold a ListFragment;
        // without it the loop below finds none and throws "no list".
        Constant.setlist(RuntimeEnvironment.getApplication(), "list");
        FragmentActivity main = Robolectric.buildActivity(Ever_Green_3D_gallery_Main.class).setup().get();
        // Lets queued work run before the fragments and the list count are read.
        AppStart.settle(500);
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof ListFragment) return (ListView) f.getView().findViewById(R.id.list);
        throw new AssertionError("no list");
    }

    int row(ListView l, String name) {
        // Assumes albumsSorted lines up with the adapter positions and searches only below the
        // list's count; a name not found ends in an AssertionError carrying that name.
        for (int i = 0; i < l.getCount(); i++)
            if (name.equals(ListFragment.albumsSorted.get(i).bucketName)) return i;
        throw new AssertionError(name);
    }

    @Test
    public void rowsShowCoverNameCountFolder() {
        ListView l = list();
        // A null convertView makes the adapter inflate a fresh row for Trip's position.
        View r = l.getAdapter().getView(row(l, "Trip"), null, l);
        ImageView cover = (ImageView) r.findViewById(R.id.media_photo_image1);
        // Polls up to 40 rounds of 100 ms until the cover drawable is c's 20-pixel width; if it
        // never arrives, the width assertion below fails.
        for (int n = 0; n < 40 && cover.getDrawable().getIntrinsicWidth() != 20; n++) AppStart.settle(100);
        assertEquals("Trip", ((TextView) r.findViewById(R.id.album_name1)).getText().toString());
        assertEquals("1", ((TextView) r.findViewById(R.id.album_count1)).getText().toString());
        // The path column shows c's grandparent folder: for .../Pictures/Trip/c.jpg that is
        // .../Pictures.
        assertEquals(c.getParentFile().getParent(), ((TextView) r.findViewById(R.id.tvpath)).getText().toString());
        assertEquals(20, ((BitmapDrawable) cover.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void selectedAlbumsAreDeleted() {
        // keep and twin must survive. twin's folder name differs from Camera only in case, so its
        // survival shows that only the checked albums are removed.
        File keep = TestSupport.putImage("Download/d.jpg", 20, 10), twin = TestSupport.putImage("Pictures/camera/e.jpg", 20, 10);
        ListView l = list();
        l.setItemChecked(row(l, "Camera"), true);
        l.setItemChecked(row(l, "Trip"), true);
        // Checking items starts the action mode without any menu click, so the mode and its
        // callback are read from AbsListView's private fields by reflection.
        ActionMode mode = ReflectionHelpers.getField(l, "mChoiceActionMode");
        // Two checked rows give the title "2 Selected".
        assertEquals("2 Selected", mode.getTitle().toString());
        AbsListView.MultiChoiceModeListener cb = ReflectionHelpers.getField(l, "mMultiChoiceModeCallback");
        // Calls the delete item on the callback directly, standing in for a tap in the action bar.
        cb.onActionItemClicked(mode, mode.getMenu().findItem(R.id.menu_dlt));
        assertFalse(a.exists() || b.exists() || c.exists());
        // Sorted by DATA, so the two remaining rows come in path order: Download/d.jpg before
        // Pictures/camera/e.jpg.
        Cursor q = RuntimeEnvironment.getApplication().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATA);
        // Exactly two image rows remain, keep and twin, in that order.
        assertTrue(q.moveToFirst() && q.getCount() == 2);
        assertEquals(keep.getPath(), q.getString(0));
        assertTrue(q.moveToNext() && twin.getPath().equals(q.getString(0)));
        // Three rows remain; the two lookups below confirm that Download and camera are among
        // them.
        assertEquals(3, l.getCount());
        row(l, "Download");
        row(l, "camera");
    }

    @Test
    public void albumDetailsShowAdStrip() {
        // The id, name, total and path extras describe the Trip album, with path set to c's
        // folder.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), HorizontalListView.class)
                .putExtra("id", 1).putExtra("name", "Trip").putExtra("total", 1).putExtra("path", c.getParent());
        Activity d = Robolectric.buildActivity(HorizontalListView.class, i).setup().get();
        ViewGroup strip = (ViewGroup) d.findViewById(R.id.hscrollContainer);
        // The strip must hold exactly one child, and that child must be the native ad scroll view.
        assertEquals(1, strip.getChildCount());
        assertTrue(strip.getChildAt(0) instanceof NativeAdScrollView);
    }
}
