// Stand-in for the audience-network ads SDK (its classes fail verification under Robolectric): native ad heights in dp.
package com.facebook.ads;

public class NativeAdView {
    public enum Type {
        HEIGHT_400(400);

        final int height;

        Type(int height) {
            this.height = height;
        }
    }
}
