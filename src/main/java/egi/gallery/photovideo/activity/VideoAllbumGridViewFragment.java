package egi.gallery.photovideo.activity;

/**
 * Video page in grid view mode: the video albums as a grid; a tap opens AlbumActivity for videos.
 */
public class VideoAllbumGridViewFragment extends GalleryFragment {

    public VideoAllbumGridViewFragment() {
        type = 1;
    }
}
