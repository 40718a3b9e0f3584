/*
 * Checks the main screen under Robolectric: permission handling, side-menu navigation, list/grid
 * and sort settings, the theme colour, and exit on back press. main() builds and settles the
 * activity. tap() clicks a view and closes any new ad dialog by its "Close" text. go() reports
 * where a click led, and restart() checks that a setting change finished the activity, then
 * rebuilds it from the intent it started. Several of these settings live in statics, so setUp
 * resets them before each test, while values stored through Constant are read back after each
 * restart.
 */
package egi.gallery.photovideo.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.flask.colorpicker.ColorPickerView;

import egi.gallery.photovideo.HidePhoto.ui.activity.PhotoVault_Home_Activity;
import egi.gallery.photovideo.R;
import egi.gallery.photovideo.SavePhoto.SmarteyeListActivity;
import egi.gallery.photovideo.TestSupport;
import egi.gallery.photovideo.ads.AdActivityFirst;
import egi.gallery.photovideo.ads.Ever_Green_3D_gallery_const;
import egi.gallery.photovideo.component.PhoneMediaControl;
import egi.gallery.photovideo.wallpaper.WallPaper_Main_Activity;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @Before
    public void setUp() {
        TestSupport.setUp();
        // The static counter outlives each test; resetting it makes the first back press in
        // backOnceWarnsTwiceExits warn rather than exit.
        Ever_Green_3D_gallery_Main.backPressCounter = 0;
        PhoneMediaControl.orderby = MediaStore.Images.Media.DATE_MODIFIED;
        PhoneMediaControl.orderby_name = " DESC";
        // Cleared so albums() only sees albums loaded during the current test.
        ListFragment.albumsSorted = null;
        // Nulled so grantedBuildsTabsMenusAndFetchesAdIds can show that the ids were fetched
        // afresh.
        Ever_Green_3D_gallery_const.FB_NATIVE_PUB_ID_1 = null;
        // Zeta holds a.jpg and Alpha holds z.jpg, so sorting by file name reverses folder order:
        // DISPLAY_NAME DESC puts Alpha first and ASC puts Zeta first. Alpha's image is 100,000,000
        // ms (about 27.8 hours) older, so date DESC puts Zeta first and date ASC puts Alpha first.
        File a = TestSupport.putImage("DCIM/Zeta/a.jpg", 40, 30), z = TestSupport.putImage("DCIM/Alpha/z.jpg", 40, 30);
        a.setLastModified(System.currentTimeMillis());
        z.setLastModified(System.currentTimeMillis() - 100000000L);
    }

    static Ever_Green_3D_gallery_Main main(Intent i) {
        // setup() runs create, start and resume; settle then runs the queued work.
        Ever_Green_3D_gallery_Main m = Robolectric.buildActivity(Ever_Green_3D_gallery_Main.class, i).setup().get();
        TestSupport.settle();
        return m;
    }

    static Ever_Green_3D_gallery_Main restart(Activity old) {
        // A setting change must finish the old activity; the intent it started is checked to
        // target the main screen and then replayed.
        assertTrue(old.isFinishing());
        Intent i = shadowOf(old).getNextStartedActivity();
        assertEquals(Ever_Green_3D_gallery_Main.class.getName(), i.getComponent().getClassName());
        return main(i);
    }

    /** Clicks v and closes the placeholder ad if one shows first. */
    static void tap(View v) {
        // Remembers the dialog shown before the click so that only a newly shown dialog is treated
        // as an ad.
        Dialog before = ShadowDialog.getLatestDialog();
        v.performClick();
        TestSupport.settle();
        Dialog ad = ShadowDialog.getLatestDialog();
        if (ad != null && ad != before && ad.isShowing()) {
            // Closing the ad through its "Close" view lets the action behind the click proceed
            // before the caller reads the started intent.
            find(ad.getWindow().getDecorView(), "Close").performClick();
            TestSupport.settle();
        }
    }

    static String go(Activity a, View v) {
        tap(v);
        Intent i = shadowOf(a).getNextStartedActivity();
        // Explicit intents give the class name; implicit ones give "action data", e.g.
        // MediaStore.ACTION_IMAGE_CAPTURE + " null" for the camera.
        return i.getComponent() != null ? i.getComponent().getClassName() : i.getAction() + " " + i.getData();
    }

    /** The view showing text t, or with t == null the colour picker. */
    static View find(View v, String t) {
        // Depth-first search that returns the first match in child order. With t null it matches
        // by type, not text, and it returns null when nothing matches.
        if (t == null ? v instanceof ColorPickerView : v instanceof TextView && t.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), t);
            if (f != null) return f;
        }
        return null;
    }

    /** Picks the third swatch in the open colour picker, presses OK and returns the colour. */
    static int pickColour() {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ColorPickerView p = (ColorPickerView) find(d.getWindow().getDecorView(), null);
        ((ViewGroup) p.getChildAt(0)).getChildAt(2).performClick();
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
        // Read after OK is pressed, so the returned colour is the one the dialog committed, which
        // the tests then compare with the stored theme colour.
        return p.getSelectedColor();
    }

    static String albums() {
        TestSupport.settle();
        StringBuilder s = new StringBuilder();
        // Joins the album names with spaces, e.g. "AllPhotos Zeta Alpha", settling first so the
        // list is current; albumsSorted must already have been loaded.
        for (PhoneMediaControl.AlbumEntry e : ListFragment.albumsSorted) s.append(e.bucketName).append(' ');
        return s.toString().trim();
    }

    @Test
    public void grantedBuildsTabsMenusAndFetchesAdIds() {
        Ever_Green_3D_gallery_Main m = main(null);
        // Waits up to 40 settle rounds for m.dialog to close before the fragment and menu are
        // checked.
        for (int n = 0; n < 40 && m.dialog.isShowing(); n++) TestSupport.settle();
        assertTrue(m.getSupportFragmentManager().findFragmentById(R.id.container) instanceof TabsFragmentmain);
        assertEquals(View.GONE, m.menu_right.getVisibility());
        m.findViewById(R.id.img_menu_right).performClick();
        assertEquals(View.VISIBLE, m.menu_right.getVisibility());
        assertEquals("Gallery", m.tvname.getText().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Each id is expected to be this prefix plus a key; the field and key numbers differ, e.g.
        // FB_NATIVE_PUB_ID_1 holds f_native_ad_id2, so each field is pinned to exactly one key.
        String p = "egi.gallery.photovideo:";
        assertEquals(p + "f_native_ad_id2", Ever_Green_3D_gallery_const.FB_NATIVE_PUB_ID_1);
        assertEquals(p + "f_interstial_ad_id1", Ever_Green_3D_gallery_const.FB_INTRESTITIAL_AD_PUB_ID_2);
        assertEquals(p + "g_native_ad_id1", Ever_Green_3D_gallery_const.AD_MOB_NATIVE_PUB_ID_2);
        assertEquals(p + "g_interstial_ad_id2", Ever_Green_3D_gallery_const.AD_MOB_INTRESTITIAL_AD_PUB_ID_1);
        assertEquals(p + "g_banner_ad_id", Ever_Green_3D_gallery_const.AD_MOB_BANNER_AD_PUB_ID);
    }

    @Test
    public void deniedBuildsNothingAndAsks() {
        // With the storage, camera and phone-state permissions denied, the activity builds no
        // fragment or menu and requests permissions with PERMISSION_REQUEST_CODE.
        shadowOf(app()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
        Ever_Green_3D_gallery_Main m = main(null);
        assertNull(m.getSupportFragmentManager().findFragmentById(R.id.container));
        assertNull(m.menu_right);
        assertNull(m.llSetting);
        assertEquals(Ever_Green_3D_gallery_Main.PERMISSION_REQUEST_CODE, shadowOf(m).getLastRequestedPermission().requestCode);
        // Phone state alone is not enough; the screen is then closed before the ad-id fetch ends.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // A no-op executor keeps the ad-id task from ever running, so m.dialog stays up and
        // llSetting stays null.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        ActivityController<Ever_Green_3D_gallery_Main> c = Robolectric.buildActivity(Ever_Green_3D_gallery_Main.class).setup();
        assertNull(c.get().llSetting);
        assertTrue(c.get().dialog.isShowing());
        // Tearing down the activity must dismiss the dialog it still shows.
        c.pause().stop().destroy();
        assertFalse(c.get().dialog.isShowing());
    }

    @Test
    public void menuEntriesReachTheirScreens() {
        Ever_Green_3D_gallery_Main m = main(null);
        // Each go call on the same activity takes the next started intent, so the order of these
        // lines matters.
        assertEquals("android.intent.action.VIEW http://privacy-policy.example/privacy-policy.html", go(m, m.llHome));
        assertEquals(PhotoVault_Home_Activity.class.getName(), go(m, m.llhide));
        assertEquals(SmarteyeListActivity.class.getName(), go(m, m.llShowPhotos));
        assertEquals(Setting_Activity.class.getName(), go(m, m.llSetting));
        assertEquals(WallPaper_Main_Activity.class.getName(), go(m, m.llwallpaper));
        assertTrue(go(m, m.llvideopalyer).startsWith("android.intent.action.VIEW https://play.google.com/store/apps/"));
        assertEquals(AdActivityFirst.class.getName(), go(m, m.ivgif));
        assertEquals(Animation.class.getName(), go(m, m.findViewById(R.id.ivgif_nav)));
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE + " null", go(m, m.imgcamera));
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE + " null", go(m, m.fab));
        // The vault entry is visible by default; after setphotovault(false), a freshly built
        // screen hides both it and tablerow1.
        assertEquals(View.VISIBLE, m.llhide.getVisibility());
        Constant.setphotovault(app(), false);
        m = main(null);
        assertEquals(View.GONE, m.llhide.getVisibility());
        assertEquals(View.GONE, m.findViewById(R.id.tablerow1).getVisibility());
        // With ads switched off, the saved-photos entry still reaches SmarteyeListActivity.
        Ever_Green_3D_gallery_const.isActive_ad = false;
        m = main(null);
        assertEquals(SmarteyeListActivity.class.getName(), go(m, m.llShowPhotos));
    }

    @Test
    public void listViewAndSortRebuildTheAlbums() {
        Ever_Green_3D_gallery_Main m = main(null);
        // Choosing list view finishes the screen; restart() checks this and rebuilds it.
        tap(m.radiolist);
        m = restart(m);
        assertEquals("list", Constant.getlist(app()));
        // setUp's order is DATE_MODIFIED DESC, so the newer Zeta follows the AllPhotos entry ahead
        // of Alpha.
        assertEquals("AllPhotos Zeta Alpha", albums());
        m.radioname.performClick();
        assertFalse(m.isFinishing()); // no direction stored yet: nothing restarts
        assertEquals("name", Constant.getordername(app()));
        // With name already chosen, descending restarts with DISPLAY_NAME DESC; z.jpg sorts first,
        // so Alpha leads.
        m.radiodecending.performClick();
        m = restart(m);
        assertEquals(MediaStore.Images.Media.DISPLAY_NAME + " DESC", PhoneMediaControl.orderby + PhoneMediaControl.orderby_name);
        assertEquals("AllPhotos Alpha Zeta", albums());
        // Ascending puts a.jpg first, so Zeta leads.
        m.radioascending.performClick();
        m = restart(m);
        assertEquals("AllPhotos Zeta Alpha", albums());
        // Switching back to date keeps the stored ASC direction, so the older Alpha comes first.
        m.radiodate.performClick();
        m = restart(m);
        assertEquals(MediaStore.Images.Media.DATE_MODIFIED + " ASC", PhoneMediaControl.orderby + PhoneMediaControl.orderby_name);
        assertEquals("AllPhotos Alpha Zeta", albums());
        assertEquals("date ASC", Constant.getordername(app()) + " " + Constant.getordervalue(app()));
    }

    @Test
    public void storedSortAppliesAtANewStart() {
        Constant.setlist(app(), "list");
        Ever_Green_3D_gallery_Main m = main(null);
        m.radioname.performClick();
        m.radiodecending.performClick();
        restart(m);
        // A new process: the statics start at their defaults again.
        PhoneMediaControl.orderby = MediaStore.Images.Media.DATE_MODIFIED;
        PhoneMediaControl.orderby_name = " DESC";
        // Re-running the application's onCreate is expected to load the stored name DESC into the
        // statics, which the Alpha-before-Zeta order confirms.
        app().onCreate();
        main(null);
        assertEquals("AllPhotos Alpha Zeta", albums());
        // A stored date ASC, loaded the same way, also puts the older Alpha first.
        Constant.setordername(app(), "date");
        Constant.setordervalue(app(), "ASC");
        PhoneMediaControl.orderby = MediaStore.Images.Media.DATE_MODIFIED;
        PhoneMediaControl.orderby_name = " DESC";
        app().onCreate();
        main(null);
        assertEquals("AllPhotos Alpha Zeta", albums());
    }

    @Test
    public void gridSizeOnlyInGridView() {
        Constant.setlist(app(), "list");
        Ever_Green_3D_gallery_Main m = main(null);
        // In list view a column choice only shows an "Alert" dialog: the column count stays 0 and
        // the screen does not restart.
        m.radiogrid3.performClick();
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Alert"));
        assertEquals(0, Constant.getcoloumnno(app()));
        assertFalse(m.isFinishing());
        Constant.setlist(app(), "grid");
        m = main(null);
        // In grid view choosing 4 restarts the screen, and the new grid uses 4 columns.
        m.radiogrid4.performClick();
        m = restart(m);
        assertEquals(4, Constant.getcoloumnno(app()));
        assertEquals(4, ((GridView) m.findViewById(R.id.grid)).getNumColumns());
    }

    @Test
    public void colourPickerOkStoresAndRestartsWithIt() {
        Ever_Green_3D_gallery_Main m = main(null);
        // tap() closes any ad first, leaving the colour picker as the latest dialog for
        // pickColour.
        tap(m.imgchangetheme);
        int c = pickColour();
        assertEquals(c, Constant.getthemecolor(app()));
        m = restart(m);
        // After the restart the toolbar background is a ColorDrawable of the chosen colour.
        assertEquals(c, ((ColorDrawable) m.toolbar1.getBackground()).getColor());
    }

    @Test
    public void backOnceWarnsTwiceExits() {
        Ever_Green_3D_gallery_Main m = main(null);
        // The first press only shows the toast, because setUp reset backPressCounter.
        m.onBackPressed();
        assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(m.isFinishing());
        m.onBackPressed();
        assertTrue(m.isFinishing());
    }
}
