package egi.gallery.photovideo;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class ApplicationOwnGallery extends Application {
    private static ApplicationOwnGallery instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // One image loader for every screen that shows pictures.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public static ApplicationOwnGallery getInstance() {
        return instance;
    }
}
