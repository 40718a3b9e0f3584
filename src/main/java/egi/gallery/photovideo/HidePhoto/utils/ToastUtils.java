/*
 * Shows a short toast centred on screen, using the application instance as context so callers need
 * no Activity. One overload takes text and the other a string resource id.
 */
package egi.gallery.photovideo.HidePhoto.utils;

import android.view.Gravity;
import android.widget.Toast;

import egi.gallery.photovideo.ApplicationOwnGallery;

@SuppressWarnings({"ConstantConditions", "DefaultFileTemplate"})
public class ToastUtils {
    public static void showToast(CharSequence message) {
        Toast mToast = Toast.makeText(ApplicationOwnGallery.getInstance(), message, Toast.LENGTH_SHORT);
        // Zero offsets with CENTER put the toast in the middle of the screen.
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }

    public static void showToast(int rId) {
        // Toast.makeText resolves rId as a string resource and throws if no such resource exists.
        Toast mToast = Toast.makeText(ApplicationOwnGallery.getInstance(), rId, Toast.LENGTH_SHORT);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }
}
