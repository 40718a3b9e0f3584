package egi.gallery.photovideo.activity;

import egi.gallery.photovideo.R;

/**
 * Video page in list view mode: the video albums as a list; a tap opens AlbumActivity for videos.
 */
public class VideoAllbumListFragment extends GalleryFragment {

    public VideoAllbumListFragment() {
        type = 1;
        layout = R.layout.fragment_video_list;
        row = R.layout.list_album_row;
    }
}
