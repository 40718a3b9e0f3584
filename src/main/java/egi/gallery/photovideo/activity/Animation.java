/*
 * Builds a simple toolbar page that plays the ad_gif_one drawable as an animated GIF through Glide
 * and, when the shared ad flag is on, adds a Facebook ads banner below it.
 */
package egi.gallery.photovideo.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import egi.gallery.photovideo.R;
import egi.gallery.photovideo.ads.Ever_Green_3D_gallery_const;

/**
 * Page opened by the menu gif: plays ad_gif_one, with a banner while ads are active.
 */
public class Animation extends AppCompatActivity {
    /**
     * Assigned only while ads are active; it stays null otherwise.
     */
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_animation);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar1);
        setSupportActionBar(toolbar);
        ((TextView) findViewById(R.id.tvname)).setText("Animation");
        findViewById(R.id.ivsearch).setVisibility(View.GONE);
        findViewById(R.id.img_menu).setVisibility(View.GONE);
        findViewById(R.id.img_menu_right).setVisibility(View.GONE);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ImageView iv_animation = (ImageView) findViewById(R.id.iv_animation);
        // asGif makes Glide decode the resource as an animated GIF, so it plays rather than
        // showing a single frame.
        Glide.with(this).load(R.drawable.ad_gif_one).asGif().into(iv_animation);

        // The banner is built in code and added to the layout's container only when the flag is
        // on; otherwise the container stays empty and no ad request is made.
        if (Ever_Green_3D_gallery_const.isActive_ad) {
            adView = new AdView(this, Ever_Green_3D_gallery_const.FB_BANNER_AD_PUB_ID, AdSize.BANNER_HEIGHT_50);
            LinearLayout banner_container_animation = (LinearLayout) findViewById(R.id.banner_container_animation);
            banner_container_animation.addView(adView);
            adView.loadAd();
        }
    }
}
