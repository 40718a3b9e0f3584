/*
 * Tests photo editing end to end, with each check relying on the one before it. An 80 by 40
 * picture is turned and saved through the edit screen. The saved file is then found in the
 * saved-photos grid. Tapping it must hand a viewer a content URI whose bytes match the saved file.
 */
package egi.gallery.photovideo.Edit.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.widget.GridView;

import com.google.common.io.ByteStreams;

import egi.gallery.photovideo.R;
import egi.gallery.photovideo.SavePhoto.SmarteyeListActivity;
import egi.gallery.photovideo.TestSupport;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SecondActivityTest {
    @Test
    public void turnedEditIsSavedAndListed() throws Exception {
        TestSupport.setUp();
        File src = TestSupport.putImage("DCIM/Camera/a.jpg", 80, 40);
        // The edit screen gets the picture to edit from the file path in the "picture" extra.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SecondActivity.class).putExtra("picture", src.getPath());
        SecondActivity edit = Robolectric.buildActivity(SecondActivity.class, i).setup().get();
        edit.findViewById(R.id.btn_right).performClick();
        edit.findViewById(R.id.btn_save).performClick();

        // Expecting exactly one file assumes the save folder holds nothing else after setup, so a
        // file kept from an earlier run would fail this.
        File[] saved = SmarteyeListActivity.getSaveDir().listFiles();
        assertEquals(1, saved.length);
        BitmapFactory.Options o = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and skips the
        // pixels, which is enough to check the size.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved[0].getPath(), o);
        // One turn to the right swaps the sides: 80 wide by 40 high becomes 40 wide by 80 high.
        assertEquals(40, o.outWidth);
        assertEquals(80, o.outHeight);

        SmarteyeListActivity list = Robolectric.buildActivity(SmarteyeListActivity.class).setup().get();
        GridView gv = (GridView) list.findViewById(R.id.gv_saved);
        assertEquals(saved[0], gv.getAdapter().getItem(0));
        // Passing no row view is enough for the grid's click listener, which here works from the
        // position alone.
        gv.performItemClick(null, 0, 0);
        Intent view = shadowOf(list).getNextStartedActivity();
        assertEquals("content", view.getData().getScheme());
        // The bytes read through the content resolver must equal the file on disk, so the URI must
        // resolve to this exact file.
        assertArrayEquals(Files.readAllBytes(saved[0].toPath()), ByteStreams.toByteArray(list.getContentResolver().openInputStream(view.getData())));
    }
}
