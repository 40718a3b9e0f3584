package egi.gallery.photovideo.HidePhoto.utils;

// Logging is disabled: all methods are no-ops.
@SuppressWarnings("DefaultFileTemplate")
public class LogUtil {
    /**
     * Callers still evaluate their message arguments even though nothing is logged.
     */
    public static void i(String tag, String msg) {
    }

    public static void d(String tag, String msg) {
    }

    public static void e(String tag, String msg) {
    }
}
