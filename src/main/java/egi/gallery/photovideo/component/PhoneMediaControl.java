/*
 * Reads the device's image or video rows from the MediaStore and groups them into albums by bucket
 * id, then hands the list to one listener. The listener is static, so setLoadalbumphoto on any
 * instance replaces it for every caller, and it must be set before loadGalleryPhotosAlbums runs or
 * the result is dropped. The list starts with an all-items album that holds every row, followed by
 * one album per bucket in the order first seen; each album keeps its rows in query order.
 */
package egi.gallery.photovideo.component;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;

public class PhoneMediaControl {
    /**
     * orderby and orderby_name are joined into the sort clause, so orderby_name must keep its
     * leading space; the defaults sort by modification date, newest first.
     */
    public static String orderby = MediaStore.Images.Media.DATE_MODIFIED;
    public static String orderby_name = " DESC";

    private static loadAlbumPhoto loadalbumphoto;

    public interface loadAlbumPhoto {
        void loadPhoto(ArrayList<AlbumEntry> albumsSorted);
    }

    public void setLoadalbumphoto(loadAlbumPhoto listener) {
        loadalbumphoto = listener;
    }

    // type 0: images, 1: videos. Runs on the caller's thread and hands the albums to the listener.
    public static void loadGalleryPhotosAlbums(Context context, int type) {
        boolean video = type == 1;
        Uri uri = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = video
                ? new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DATE_TAKEN}
                : new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.ORIENTATION};
        ArrayList<AlbumEntry> albumsSorted = new ArrayList<AlbumEntry>();
        HashMap<Integer, AlbumEntry> albums = new HashMap<Integer, AlbumEntry>();
        AlbumEntry allPhotosAlbum = null;
        // The query runs on the calling thread. A null cursor gives an empty list, and that list
        // is still handed to the listener.
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, orderby + orderby_name);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(3);
                // Rows without a file path are skipped completely, so they count in no album.
                if (path == null) {
                    continue;
                }
                int bucketId = cursor.getInt(1);
                // The column indices follow the projection order above. Index 5 exists only in the
                // image projection, so videos get orientation 0.
                PhotoEntry photoEntry = new PhotoEntry(bucketId, cursor.getInt(0), cursor.getLong(4), path, video ? 0 : cursor.getInt(5));
                // The all-items album is created on the first usable row, with that row as its
                // cover; with the default order, that row is the newest one.
                if (allPhotosAlbum == null) {
                    allPhotosAlbum = new AlbumEntry(0, video ? "AllVideos" : "AllPhotos", photoEntry);
                    albumsSorted.add(allPhotosAlbum);
                }
                allPhotosAlbum.addPhoto(photoEntry);
                // Example: rows from buckets 7, 9 and 7 give [all with 3 rows, bucket 7 with 2
                // rows, bucket 9 with 1 row]; each cover is the first row seen for that album.
                AlbumEntry albumEntry = albums.get(bucketId);
                if (albumEntry == null) {
                    albumEntry = new AlbumEntry(bucketId, cursor.getString(2), photoEntry);
                    albums.put(bucketId, albumEntry);
                    albumsSorted.add(albumEntry);
                }
                albumEntry.addPhoto(photoEntry);
            }
            cursor.close();
        }
        // When no listener is registered, the loaded albums are discarded.
        if (loadalbumphoto != null) {
            loadalbumphoto.loadPhoto(albumsSorted);
        }
    }

    /**
     * An album. As filled above, its cover row is also the first entry in photos.
     */
    public static class AlbumEntry {
        public int bucketId;
        public String bucketName;
        public PhotoEntry coverPhoto;
        public ArrayList<PhotoEntry> photos = new ArrayList<PhotoEntry>();

        public AlbumEntry(int bucketId, String bucketName, PhotoEntry coverPhoto) {
            this.bucketId = bucketId;
            this.bucketName = bucketName;
            this.coverPhoto = coverPhoto;
        }

        public void addPhoto(PhotoEntry photoEntry) {
            photos.add(photoEntry);
        }
    }

    /**
     * One media row: imageId is the MediaStore _ID, and orientation is the rotation in degrees for
     * images and 0 for videos.
     */
    public static class PhotoEntry {
        public int bucketId;
        public int imageId;
        public long dateTaken;
        public String path;
        public int orientation;

        public PhotoEntry(int bucketId, int imageId, long dateTaken, String path, int orientation) {
            this.bucketId = bucketId;
            this.imageId = imageId;
            this.dateTaken = dateTaken;
            this.path = path;
            this.orientation = orientation;
        }
    }
}
