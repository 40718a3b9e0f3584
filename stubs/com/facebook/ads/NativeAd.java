// Stand-in for the audience-network ads SDK (its classes fail verification under Robolectric): native ad cache flags.
package com.facebook.ads;

public class NativeAd {
    public enum MediaCacheFlag { ALL }
}
