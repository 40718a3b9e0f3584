// Stand-in for the audience-network ads SDK (its classes fail verification under Robolectric): a row of grey "Ad" placeholders.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NativeAdScrollView extends HorizontalScrollView {
    public NativeAdScrollView(Context context, NativeAdsManager manager, NativeAdView.Type type) {
        super(context);
        float dp = getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        // Adds one grey placeholder per requested ad, whether loadAds ran or not. The real view
        // shows the ads that were loaded.
        for (int i = 0; i < manager.count; i++) {
            TextView ad = new TextView(context);
            ad.setText("Ad");
            ad.setGravity(Gravity.CENTER);
            ad.setBackgroundColor(Color.LTGRAY);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (300 * dp), (int) (type.height * dp));
            lp.setMargins((int) (4 * dp), 0, (int) (4 * dp), 0);
            row.addView(ad, lp);
        }
        addView(row);
    }
}
