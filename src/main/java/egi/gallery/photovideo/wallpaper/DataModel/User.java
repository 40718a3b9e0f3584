package egi.gallery.photovideo.wallpaper.DataModel;

import java.util.ArrayList;

// The image search answer (and each of its hits) as Gson reads it.
public class User {
    public int totalHits;
    public ArrayList<User> hits;
    public String previewURL;
    public String webformatURL;
    public String likes;
    public String favorites;

    public int getTotalHits() {
        return totalHits;
    }

    public ArrayList<User> getHits() {
        return hits;
    }

    public String getPreviewURL() {
        return previewURL;
    }

    public String getWebformatURL() {
        return webformatURL;
    }
}
