/*
 * Wraps one private SharedPreferences file, gallery_settings, in a static getter and setter per
 * setting, with each pair sharing one key. Getters return a default when the key is absent: an
 * empty string, false or 0, except slideshow and photovault, which default to true. Setters write
 * with apply, which updates the in-memory values at once and saves to disk in the background.
 */
package egi.gallery.photovideo.activity;

import android.content.Context;
import android.content.SharedPreferences;

public class Constant {
    public static String FONT_NAME1 = "GOTHAM-PRO-REGULAR-59672299620DD_20170825_121950607.OTF";

    /**
     * The preferences are fetched on every call rather than cached; the framework returns the same
     * instance for a name within a process, so reads see earlier writes.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("gallery_settings", Context.MODE_PRIVATE);
    }

    public static String getconfirm_password_string(Context context) {
        // An empty string comes back when nothing was saved, so an unset value cannot be told
        // apart from a saved empty one.
        return prefs(context).getString("confirm_password_string", "");
    }

    public static void setconfirm_password_string(Context context, String value) {
        prefs(context).edit().putString("confirm_password_string", value).apply();
    }

    public static boolean getApplicationLockvalue(Context context) {
        return prefs(context).getBoolean("ApplicationLockvalue", false);
    }

    public static void setApplicationLockvalue(Context context, boolean value) {
        prefs(context).edit().putBoolean("ApplicationLockvalue", value).apply();
    }

    /**
     * Setting_Activity allows a PIN change only when this equals "pin"; the empty default never
     * does.
     */
    public static String getPasswordType(Context context) {
        return prefs(context).getString("PasswordType", "");
    }

    public static void setPasswordType(Context context, String value) {
        prefs(context).edit().putString("PasswordType", value).apply();
    }

    public static String getforgot_pwdquestion(Context context) {
        return prefs(context).getString("forgot_pwdquestion", "");
    }

    public static void setforgot_pwdquestion(Context context, String value) {
        prefs(context).edit().putString("forgot_pwdquestion", value).apply();
    }

    public static String getforgot_pwdans(Context context) {
        return prefs(context).getString("forgot_pwdans", "");
    }

    public static void setforgot_pwdans(Context context, String value) {
        prefs(context).edit().putString("forgot_pwdans", value).apply();
    }

    public static boolean getsound(Context context) {
        return prefs(context).getBoolean("sound", false);
    }

    public static void setsound(Context context, boolean value) {
        prefs(context).edit().putBoolean("sound", value).apply();
    }

    /**
     * Holds the index picked on the settings wheel, not a number of seconds; 0 is its Default
     * entry.
     */
    public static int gettime(Context context) {
        return prefs(context).getInt("time", 0);
    }

    public static void settime(Context context, int value) {
        prefs(context).edit().putInt("time", value).apply();
    }

    public static boolean getslideshow(Context context) {
        return prefs(context).getBoolean("slideshow", true);
    }

    public static void setslideshow(Context context, boolean value) {
        prefs(context).edit().putBoolean("slideshow", value).apply();
    }

    /**
     * The theme color is kept under the key api_key, so renaming that key would lose saved colors.
     */
    public static int getthemecolor(Context context) {
        return prefs(context).getInt("api_key", 0);
    }

    public static void setthemecolor(Context context, int value) {
        prefs(context).edit().putInt("api_key", value).apply();
    }

    public static String getlist(Context context) {
        return prefs(context).getString("list", "");
    }

    public static void setlist(Context context, String value) {
        prefs(context).edit().putString("list", value).apply();
    }

    public static String getordername(Context context) {
        return prefs(context).getString("ordername", "");
    }

    public static void setordername(Context context, String value) {
        prefs(context).edit().putString("ordername", value).apply();
    }

    public static String getordervalue(Context context) {
        return prefs(context).getString("ordervalue", "");
    }

    public static void setordervalue(Context context, String value) {
        prefs(context).edit().putString("ordervalue", value).apply();
    }

    /**
     * 0 means no column count was saved, and the grids then use 2 columns.
     */
    public static int getcoloumnno(Context context) {
        return prefs(context).getInt("coloumnno", 0);
    }

    public static void setcoloumnno(Context context, int value) {
        prefs(context).edit().putInt("coloumnno", value).apply();
    }

    public static boolean getphotovault(Context context) {
        return prefs(context).getBoolean("photovault", true);
    }

    public static void setphotovault(Context context, boolean value) {
        prefs(context).edit().putBoolean("photovault", value).apply();
    }
}
