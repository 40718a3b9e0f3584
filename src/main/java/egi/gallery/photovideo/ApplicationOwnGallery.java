package egi.gallery.photovideo;

import android.app.Application;
import android.provider.MediaStore;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import egi.gallery.photovideo.activity.Constant;
import egi.gallery.photovideo.component.PhoneMediaControl;

public class ApplicationOwnGallery extends Application {
    private static ApplicationOwnGallery instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // One image loader for every screen that shows pictures.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // The album order last chosen in the main screen's panel; date, newest first, when none is stored.
        if (Constant.getordername(this).equalsIgnoreCase("name")) {
            PhoneMediaControl.orderby = MediaStore.Images.Media.DISPLAY_NAME;
        }
        if (Constant.getordervalue(this).equalsIgnoreCase("ASC")) {
            PhoneMediaControl.orderby_name = " ASC";
        }
    }

    public static ApplicationOwnGallery getInstance() {
        return instance;
    }
}
