/*
 * Checks the tab fragment in the main screen's container under Robolectric. The segment tabs and
 * the pager must follow each other both ways, and the fragment's own settings panel stores the
 * list or grid choice, column count, sort order and theme colour. The tests reuse MainScreenTest's
 * main, go, restart, find and pickColour helpers. tabs() fetches the fragment's view again after
 * each restart, since the old view belongs to the finished activity.
 */
package egi.gallery.photovideo.activity;

import static org.junit.Assert.*;

import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.flyco.tablayout.SegmentTabLayout;

import egi.gallery.photovideo.R;
import egi.gallery.photovideo.TestSupport;
import egi.gallery.photovideo.component.PhoneMediaControl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TabsFragmentmainTest {
    @Before
    public void setUp() {
        TestSupport.setUp();
        // The sort statics are shared across tests, so they are reset to date DESC.
        PhoneMediaControl.orderby = MediaStore.Images.Media.DATE_MODIFIED;
        PhoneMediaControl.orderby_name = " DESC";
        TestSupport.putImage("DCIM/Camera/a.jpg", 40, 30);
    }

    static View tabs(Ever_Green_3D_gallery_Main m) {
        return m.getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    @Test
    public void tabTapMovesPagerAndSwipeMarksTab() {
        View v = tabs(MainScreenTest.main(null));
        SegmentTabLayout tl = (SegmentTabLayout) v.findViewById(R.id.tl_3);
        ViewPager vp = (ViewPager) v.findViewById(R.id.vp_2);
        assertEquals("Album", ((TextView) tl.getChildAt(0)).getText().toString());
        // Tapping tab 2 moves the pager to page 2; setting page 1 must then select tab 1 only.
        tl.getChildAt(2).performClick();
        assertEquals(2, vp.getCurrentItem());
        vp.setCurrentItem(1);
        assertTrue(tl.getChildAt(1).isSelected());
        assertFalse(tl.getChildAt(2).isSelected());
    }

    @Test
    public void ownPanelStoresSettings() {
        Ever_Green_3D_gallery_Main m = MainScreenTest.main(null);
        View v = tabs(m);
        v.findViewById(R.id.setting).performClick();
        assertEquals(View.VISIBLE, v.findViewById(R.id.menu_right).getVisibility());
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE + " null", MainScreenTest.go(m, v.findViewById(R.id.imgcamera)));
        // The fragment's list button stores "list" and restarts; a non-null albumsSorted
        // afterwards shows the list screen loaded albums.
        v.findViewById(R.id.radiolist).performClick();
        assertEquals("list", Constant.getlist(m));
        m = MainScreenTest.restart(m);
        assertNotNull(ListFragment.albumsSorted);
        v = tabs(m);
        // In list view a column choice only shows an "Alert" dialog and leaves the column count at
        // 0.
        v.findViewById(R.id.radiogrid5).performClick();
        assertNotNull(MainScreenTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Alert"));
        assertEquals(0, Constant.getcoloumnno(m));
        // Name, then ascending, stores "name ASC" and sets the statics to DISPLAY_NAME ASC before
        // the restart.
        v.findViewById(R.id.radioname).performClick();
        v.findViewById(R.id.radioascending).performClick();
        assertEquals("name ASC", Constant.getordername(m) + " " + Constant.getordervalue(m));
        assertEquals(MediaStore.Images.Media.DISPLAY_NAME + " ASC", PhoneMediaControl.orderby + PhoneMediaControl.orderby_name);
        m = MainScreenTest.restart(m);
        v = tabs(m);
        v.findViewById(R.id.imgchangetheme).performClick();
        assertEquals(MainScreenTest.pickColour(), Constant.getthemecolor(m));
        m = MainScreenTest.restart(m);
        // Grid view is chosen and the screen restarted first, because column choices only apply in
        // grid view.
        tabs(m).findViewById(R.id.radiogrid).performClick();
        m = MainScreenTest.restart(m);
        tabs(m).findViewById(R.id.radiogrid3).performClick();
        assertEquals("grid 3", Constant.getlist(m) + " " + Constant.getcoloumnno(m));
    }
}
