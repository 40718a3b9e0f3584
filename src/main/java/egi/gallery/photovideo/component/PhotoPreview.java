/*
 * Decodes a photo file into a bitmap that is shrunk by a power of two to about the screen size,
 * rotates it by the entry's orientation, and shows it in the zoomable GestureImageView.
 */
package egi.gallery.photovideo.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.DisplayMetrics;

import egi.gallery.photovideo.ui.helpercomponent.GestureImageView;

// A page of the photo pager: the photo at about the screen's size, turned by its orientation.
public class PhotoPreview extends GestureImageView {

    public PhotoPreview(Context context) {
        super(context);
    }

    public void loadImage(PhoneMediaControl.PhotoEntry entry) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the dimensions and no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(entry.path, options);
        int sample = 1;
        // Doubles the sample while the halved size still covers the screen both ways. Example: a
        // 4320x7680 photo on a 1080x1920 screen goes to 2, then 4, and stops because 4320/8 is
        // less than 1080.
        while (options.outWidth / (sample * 2) >= metrics.widthPixels && options.outHeight / (sample * 2) >= metrics.heightPixels) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(entry.path, options);
        // A failed decode leaves bitmap null, which is still passed on and clears the view.
        if (bitmap != null && entry.orientation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(entry.orientation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        setImageBitmap(bitmap);
    }
}
