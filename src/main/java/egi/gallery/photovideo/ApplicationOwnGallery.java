package egi.gallery.photovideo;

import android.app.Application;

public class ApplicationOwnGallery extends Application {
    private static ApplicationOwnGallery instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static ApplicationOwnGallery getInstance() {
        return instance;
    }
}
