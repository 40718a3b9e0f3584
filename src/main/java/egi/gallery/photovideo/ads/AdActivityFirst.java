/*
 * Shows a page that asks the Facebook Audience Network NativeAdsManager for five native ads and
 * puts them in a NativeAdScrollView inside ll_native_ads. The shared toolbar is reused with its
 * search and menu icons hidden, and its back icon calls onBackPressed. Loading is asynchronous:
 * onCreate registers the listener and then calls loadAds, and each onAdsLoaded replaces any
 * earlier strip with a new one.
 */
package egi.gallery.photovideo.ads;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdScrollView;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdsManager;

import egi.gallery.photovideo.R;

/**
 * Ad page opened by the toolbar gif: a strip of native ads.
 */
public class AdActivityFirst extends AppCompatActivity {
    private NativeAdsManager manager;
    private NativeAdScrollView scrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_first);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar1);
        setSupportActionBar(toolbar);
        ((TextView) findViewById(R.id.tvname)).setText("Ads");
        findViewById(R.id.ivsearch).setVisibility(View.GONE);
        findViewById(R.id.img_menu).setVisibility(View.GONE);
        findViewById(R.id.img_menu_right).setVisibility(View.GONE);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        final LinearLayout ll_native_ads = (LinearLayout) findViewById(R.id.ll_native_ads);
        // The ad id is read here, when the page is created, so a value written into
        // Ever_Green_3D_gallery_const after this point does not reach this page.
        manager = new NativeAdsManager(this, Ever_Green_3D_gallery_const.FB_NATIVE_PUB_ID_1, 5);
        manager.setListener(new NativeAdsManager.Listener() {
            public void onAdsLoaded() {
                // onAdsLoaded can run more than once, so the old strip is removed first and only
                // one strip stays in the layout.
                if (scrollView != null) {
                    ll_native_ads.removeView(scrollView);
                }
                scrollView = new NativeAdScrollView(AdActivityFirst.this, manager, NativeAdView.Type.HEIGHT_400);
                ll_native_ads.addView(scrollView);
            }

            public void onAdError(AdError adError) {
            }
        });
        // The listener is set above, before this call, so it is in place when the result arrives.
        manager.loadAds(NativeAd.MediaCacheFlag.ALL);
    }
}
