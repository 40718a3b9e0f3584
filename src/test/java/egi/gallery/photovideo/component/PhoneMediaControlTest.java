/*
 * Checks that loading the gallery groups images into one album per folder, puts an AllPhotos album
 * first, and orders photos by the static sort column and direction set before each load. The load
 * helper sets those two static fields, calls loadGalleryPhotosAlbums and turns the list that the
 * registered callback last stored into one string.
 */
package egi.gallery.photovideo.component;

import static org.junit.Assert.assertEquals;

import android.provider.MediaStore;

import egi.gallery.photovideo.TestSupport;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhoneMediaControlTest {
    /**
     * The callback passed to setLoadalbumphoto sets this field, and load formats whatever list it
     * holds once loadGalleryPhotosAlbums returns.
     */
    private ArrayList<PhoneMediaControl.AlbumEntry> albums;

    private String load(String orderby, String orderby_name) {
        PhoneMediaControl.orderby = orderby;
        PhoneMediaControl.orderby_name = orderby_name;
        PhoneMediaControl.loadGalleryPhotosAlbums(RuntimeEnvironment.getApplication(), 0);
        StringBuilder s = new StringBuilder();
        for (PhoneMediaControl.AlbumEntry a : albums) {
            s.append(a.bucketName).append(":");
            // Only the file name after the last slash is kept, each with a trailing comma, so an
            // album reads like "Camera:b.jpg,c.jpg,".
            for (PhoneMediaControl.PhotoEntry p : a.photos) s.append(p.path.substring(p.path.lastIndexOf('/') + 1)).append(",");
            s.append(" ");
        }
        // trim drops the space left after the last album.
        return s.toString().trim();
    }

    @Test
    public void albumsAreGroupedByFolderAndSorted() {
        TestSupport.setUp();
        // b is the newest and c the oldest, so a sort by date descending gives b, a, c.
        TestSupport.putImage("DCIM/Camera/b.jpg", 40, 30).setLastModified(3000000L);
        TestSupport.putImage("Pictures/a.jpg", 40, 30).setLastModified(2000000L);
        TestSupport.putImage("DCIM/Camera/c.jpg", 40, 30).setLastModified(1000000L);
        new PhoneMediaControl().setLoadalbumphoto(list -> albums = list);

        assertEquals("AllPhotos:b.jpg,a.jpg,c.jpg, Camera:b.jpg,c.jpg, Pictures:a.jpg,",
                load(MediaStore.Images.Media.DATE_MODIFIED, " DESC"));
        // Sorted by name, a comes first, so Pictures now comes before Camera. Album order follows
        // the folder of the first photo in each sort.
        assertEquals("AllPhotos:a.jpg,b.jpg,c.jpg, Pictures:a.jpg, Camera:b.jpg,c.jpg,",
                load(MediaStore.Images.Media.DISPLAY_NAME, " ASC"));
        // After the name sort, index 2 is Camera, and its cover must be its first photo, b.jpg.
        assertEquals(albums.get(2).photos.get(0), albums.get(2).coverPhoto);
    }
}
