/*
 * Holds mutable static settings that the app shares: an ad on/off flag, the package name, ad unit
 * ids for two ad networks, and three server base addresses.
 */
package egi.gallery.photovideo.ads;

public class Ever_Green_3D_gallery_const {
    public static boolean isActive_ad = true;
    public static String APP_PACKAGE = "egi.gallery.photovideo";

    // Rewritten by the ad-id fetch on the main screen.
    public static String FB_NATIVE_PUB_ID_1 = "YOUR_FB_NATIVE_ID_1";
    public static String FB_NATIVE_PUB_ID_2 = "YOUR_FB_NATIVE_ID_2";
    public static String FB_INTRESTITIAL_AD_PUB_ID_1 = "YOUR_FB_INTERSTITIAL_ID_1";
    public static String FB_INTRESTITIAL_AD_PUB_ID_2 = "YOUR_FB_INTERSTITIAL_ID_2";
    public static String FB_BANNER_AD_PUB_ID = "YOUR_FB_BANNER_ID";
    public static String REWARD_VIDEO = "YOUR_REWARD_VIDEO_ID";
    public static String AD_MOB_NATIVE_PUB_ID_1 = "YOUR_ADMOB_NATIVE_ID_1";
    public static String AD_MOB_NATIVE_PUB_ID_2 = "YOUR_ADMOB_NATIVE_ID_2";
    public static String AD_MOB_INTRESTITIAL_AD_PUB_ID_1 = "YOUR_ADMOB_INTERSTITIAL_ID_1";
    public static String AD_MOB_INTRESTITIAL_AD_PUB_ID_2 = "YOUR_ADMOB_INTERSTITIAL_ID_2";
    public static String AD_MOB_BANNER_AD_PUB_ID = "YOUR_ADMOB_BANNER_ID";

    // Server base addresses; the start and the tests point them at the stand-in server.
    public static String AD_SERVER = System.getProperty("gallery.ad_server", "http://ads.example/prank_adservice/");
    /**
     * Each server address is read from its system property once, when the class is initialised.
     * Setting the property later does not change the field, so code that moves a server must also
     * assign the field itself.
     */
    public static String COUNTER_SERVER = System.getProperty("gallery.counter_server", "http://counter.example/adservice/");
    public static String IMAGE_SERVER = System.getProperty("gallery.image_server", "https://pixabay.com/api/");
}
