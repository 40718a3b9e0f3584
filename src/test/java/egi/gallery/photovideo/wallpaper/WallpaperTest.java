/*
 * Tests the wallpaper flow end to end. The search helper sets filters and a category in the main
 * activity, checks the extras of the list activity it starts, builds that activity, and settles
 * until the grid has an adapter or a toast appears. The success test puts images and a
 * likes.properties file in the TestSupport images directory and expects one match with its counts.
 * Clicking that match opens the viewer at a URL under TestSupport.server(), and pressing set
 * stores the wallpaper. The failure test points the image server at an unreachable address and
 * expects a toast and no adapter.
 */
package egi.gallery.photovideo.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import egi.gallery.photovideo.R;
import egi.gallery.photovideo.TestSupport;
import egi.gallery.photovideo.ads.Ever_Green_3D_gallery_const;

import java.io.File;
import java.io.FileWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    // Picks Sea (index 5) with Editor's Choice, vertical and a minimum width of 50, and opens the list.
    private GridView search() {
        WallPaper_Main_Activity main = Robolectric.buildActivity(WallPaper_Main_Activity.class).setup().get();
        ((Spinner) main.findViewById(R.id.spcolor)).setSelection(1);
        ((Spinner) main.findViewById(R.id.sporientation)).setSelection(2);
        ((EditText) main.findViewById(R.id.edtmin_width)).setText("50");
        ((ListView) main.findViewById(R.id.lvcategory)).performItemClick(null, 5, 5);
        // getNextStartedActivity returns the intent that the category click started. The doubled
        // space shows that one joined extra is empty or has a space at its edge. The height field
        // was never typed in, and it arrives as 0.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals("Sea Editor's Choice  vertical 50 0", next.getStringExtra("TYPE") + " " + next.getStringExtra("color")
                + " " + next.getStringExtra("orientation") + " " + next.getStringExtra("min_width") + " " + next.getStringExtra("min_height"));
        WallPaper_ListActivity list = Robolectric.buildActivity(WallPaper_ListActivity.class, next).setup().get();
        GridView grid = (GridView) list.findViewById(R.id.grid);
        // Settles at most 30 times and stops once the grid has an adapter or any toast has shown.
        // A toast is the failure signal that failedSearchSaysTryAgain relies on.
        for (int i = 0; i < 30 && grid.getAdapter() == null && ShadowToast.getTextOfLatestToast() == null; i++) TestSupport.settle();
        return grid;
    }

    @Test
    public void categorySearchShowsMatchesAndSetsWallpaper() throws Exception {
        File dir = TestSupport.imagesDir();
        // Only sea_tall should match. sea_wide is landscape, which fails the vertical filter.
        // sea_narrow is 40 wide, under the minimum of 50. city_tall does not match Sea.
        TestSupport.writeImage(new File(dir, "sea_tall.jpg"), 60, 90);
        TestSupport.writeImage(new File(dir, "sea_wide.jpg"), 90, 60);
        TestSupport.writeImage(new File(dir, "sea_narrow.jpg"), 40, 90);
        TestSupport.writeImage(new File(dir, "city_tall.jpg"), 60, 90);
        try (FileWriter w = new FileWriter(new File(dir, "likes.properties"))) {
            // Maps a file name to "likes,favourites", so the single cell must show 12 and 5.
            w.write("sea_tall.jpg=12,5\n");
        }
        GridView grid = search();
        assertEquals(1, grid.getAdapter().getCount());
        View cell = grid.getAdapter().getView(0, null, grid);
        assertEquals("12 5", ((TextView) cell.findViewById(R.id.tvlike)).getText() + " " + ((TextView) cell.findViewById(R.id.tvfavorite)).getText());

        // Clicking the cell starts the viewer with the full-size URL under the server's images/
        // path.
        grid.performItemClick(cell, 0, 0);
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TestSupport.server().baseUrl() + "images/sea_tall.jpg", view.getStringExtra("img_url_high"));
        WallPaperViewActivity viewer = Robolectric.buildActivity(WallPaperViewActivity.class, view).setup().get();
        // Settles at most 30 times, until the wallpaper ImageView has a drawable, before set is
        // pressed.
        for (int i = 0; i < 30 && ((ImageView) viewer.findViewById(R.id.img_wallpaper)).getDrawable() == null; i++) TestSupport.settle();
        viewer.findViewById(R.id.btnsetwallpaper).performClick();
        assertEquals("Wallpaper Set", ShadowToast.getTextOfLatestToast());
        // Robolectric's WallpaperManager shadow keeps the bitmap set for the system flag. Its
        // width of 60 matches sea_tall.jpg, which is 60×90.
        assertEquals(60, shadowOf(WallpaperManager.getInstance(viewer)).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
    }

    @Test
    public void failedSearchSaysTryAgain() {
        // Port 1 on the loopback address is used so that the request is expected to fail.
        Ever_Green_3D_gallery_const.IMAGE_SERVER = "http://127.0.0.1:1/api/";
        // On failure no adapter is ever set, and the loop in search stops as soon as the toast
        // appears.
        assertEquals(null, search().getAdapter());
        assertEquals("Please Try Again Latter..", ShadowToast.getTextOfLatestToast());
    }
}
