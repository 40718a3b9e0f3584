/*
 * Shows a details screen for one album: the toolbar is cut down to a back button and a "Details"
 * title. The album name, item count and path passed in the launching intent's extras are written
 * into three text views. It also requests native ads, and once they load it puts a horizontally
 * scrolling ad strip into the hscrollContainer layout.
 */
package egi.gallery.photovideo.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdScrollView;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdsManager;

import egi.gallery.photovideo.R;
import egi.gallery.photovideo.ads.Ever_Green_3D_gallery_const;
import egi.gallery.photovideo.component.PhoneMediaControl;

import java.util.ArrayList;

public class HorizontalListView extends AppCompatActivity {
    private Toolbar toolbar;
    private ImageView img_back, img_menu, ivsearch, img_menu_right;
    private TextView tvname;
    /**
     * name, path, position and total come from the extras "name", "path", "id" and "total"; only
     * name, total and path are displayed.
     */
    private String name, path;
    private int position, total;
    public static ArrayList<PhoneMediaControl.PhotoEntry> photos = new ArrayList<PhoneMediaControl.PhotoEntry>();
    private NativeAdsManager manager;
    private NativeAdScrollView hscrollContainer;
    TextView tvfileinfo, tvlocaton, tvalbum_name;
    ArrayList<String> list;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_horizontal_list_view);
        // The full-screen flag hides the status bar while this screen is showing.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        toolbar = (Toolbar) findViewById(R.id.toolbar1);
        img_back = (ImageView) findViewById(R.id.img_back);
        img_menu = (ImageView) findViewById(R.id.img_menu);
        ivsearch = (ImageView) findViewById(R.id.ivsearch);
        img_menu_right = (ImageView) findViewById(R.id.img_menu_right);
        tvname = (TextView) findViewById(R.id.tvname);
        // Search and both menu icons are hidden, so the toolbar only offers back navigation and
        // the title.
        ivsearch.setVisibility(View.GONE);
        img_menu.setVisibility(View.GONE);
        img_menu_right.setVisibility(View.GONE);
        tvname.setTextSize(25);
        tvname.setText("Details");
        img_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                onBackPressed();
            }
        });
        setSupportActionBar(toolbar);
        // The launching intent must carry extras, because getExtras() is dereferenced without a
        // check.
        Bundle mBundle = getIntent().getExtras();
        position = mBundle.getInt("id");
        name = mBundle.getString("name");
        total = mBundle.getInt("total");
        path = mBundle.getString("path");
        fbNativeScroll();
        tvalbum_name = (TextView) findViewById(R.id.tvalbum_name);
        tvfileinfo = (TextView) findViewById(R.id.tvfileinfo);
        tvlocaton = (TextView) findViewById(R.id.tvlocaton);

        tvalbum_name.setText(name);
        // total is an int, so it is turned into text first; passing the int straight to setText
        // would be read as a string resource id.
        tvfileinfo.setText(String.valueOf(total));
        tvlocaton.setText(path);
    }

    public void fbNativeScroll() {
        // Asks this placement for up to five native ads; the listener below decides what happens
        // once they arrive.
        manager = new NativeAdsManager(this, Ever_Green_3D_gallery_const.FB_NATIVE_PUB_ID_2, 5);
        manager.setListener(new NativeAdsManager.Listener() {

            public void onAdsLoaded() {
                // If an earlier load already added a scroll view, it is removed first, so a second
                // load replaces the strip instead of stacking another one.
                if (hscrollContainer != null) {
                    ((LinearLayout) findViewById(R.id.hscrollContainer)).removeView(hscrollContainer);
                }
                hscrollContainer = new NativeAdScrollView(HorizontalListView.this,
                        manager, NativeAdView.Type.HEIGHT_400);
                ((LinearLayout) findViewById(R.id.hscrollContainer)).addView(hscrollContainer);
            }

            // A failed load is ignored, which leaves the container without an ad strip.
            @Override
            public void onAdError(AdError adError) {

            }
        });
        // Loading is asynchronous, and MediaCacheFlag.ALL asks for all ad media to be cached
        // before onAdsLoaded fires.
        manager.loadAds(NativeAd.MediaCacheFlag.ALL);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

}
