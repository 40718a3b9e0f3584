/*
 * Lists albums from PhoneMediaControl in a grid or list, reloading them in every onResume and
 * refreshing the adapter from the fresh copy. The adapter and the tap handler both read
 * albumsSorted, so a position indexes the same album in both. The type, layout and row fields
 * choose the media kind, page layout and row layout; they are read in onCreateView and getView, so
 * a reusing page must set them before the view is created.
 */
package egi.gallery.photovideo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import egi.gallery.photovideo.R;
import egi.gallery.photovideo.component.PhoneMediaControl;

import java.io.File;
import java.util.ArrayList;

/**
 * Album grid page (grid view mode): cover, name and count of each album; a tap opens AlbumActivity.
 * The video pages reuse it with type 1 and their own layouts.
 */
public class GalleryFragment extends Fragment {

    /**
     * Package-visible defaults: images, the grid page layout and the grid row layout.
     */
    int type = 0, layout = R.layout.fragment_gallery, row = R.layout.grid_album_item;
    private Context mContext;
    private ArrayList<PhoneMediaControl.AlbumEntry> albumsSorted = new ArrayList<>();
    private AlbumAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        View v = inflater.inflate(layout, container, false);
        // Cast to AbsListView so the page layout may hold either a GridView or a list; only a
        // GridView takes a column count, which is 2 when none is saved.
        AbsListView gridView = (AbsListView) v.findViewById(R.id.grid);
        if (gridView instanceof GridView) {
            int col = Constant.getcoloumnno(mContext);
            ((GridView) gridView).setNumColumns(col == 0 ? 2 : col);
        }
        adapter = new AlbumAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent mIntent = new Intent(mContext, AlbumActivity.class);
                // The position is sent as text; AlbumActivity finds the album again by name and
                // uses this index to choose among albums with the same name.
                mIntent.putExtra("Key_ID", "" + position);
                mIntent.putExtra("Key_Name", "" + albumsSorted.get(position).bucketName);
                // The cover's path is sent so that AlbumActivity can hand its parent folder to
                // Details.
                mIntent.putExtra("File_Path", "" + albumsSorted.get(position).coverPhoto.path);
                mIntent.putExtra("total", albumsSorted.get(position).photos.size());
                mIntent.putExtra("type", type);
                mContext.startActivity(mIntent);
            }
        });
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Another screen may have deleted or hidden photos since the last load.
        PhoneMediaControl mediaControl = new PhoneMediaControl();
        mediaControl.setLoadalbumphoto(new PhoneMediaControl.loadAlbumPhoto() {
            @Override
            public void loadPhoto(ArrayList<PhoneMediaControl.AlbumEntry> albumsSorted_) {
                // Copies the loader's list so the adapter holds its own list object, then redraws.
                albumsSorted = new ArrayList<>(albumsSorted_);
                adapter.notifyDataSetChanged();
            }
        });
        PhoneMediaControl.loadGalleryPhotosAlbums(mContext, type);
    }

    private class AlbumAdapter extends BaseAdapter {
        private ImageLoader imageLoader = ImageLoader.getInstance();
        private DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.nophotos)
                .showImageForEmptyUri(R.drawable.nophotos)
                .showImageOnFail(R.drawable.nophotos)
                .cacheInMemory(true)
                .considerExifParams(true)
                .build();

        @Override
        public int getCount() {
            return albumsSorted.size();
        }

        @Override
        public Object getItem(int i) {
            return albumsSorted.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(row, viewGroup, false);
            }
            PhoneMediaControl.AlbumEntry albumEntry = albumsSorted.get(i);
            ImageView iv = (ImageView) view.findViewById(R.id.media_photo_image1);
            // Video files are not decoded for a cover.
            if (type == 0) {
                imageLoader.displayImage("file://" + albumEntry.coverPhoto.path, iv, options);
            } else {
                iv.setImageResource(R.drawable.nophotos);
            }
            ((TextView) view.findViewById(R.id.album_name1)).setText(albumEntry.bucketName);
            ((TextView) view.findViewById(R.id.album_count1)).setText("" + albumEntry.photos.size());
            TextView tvpath = (TextView) view.findViewById(R.id.tvpath);
            // Only some row layouts have a path field; the null check lets one adapter serve both,
            // showing the cover's folder when the field exists.
            if (tvpath != null) {
                tvpath.setText(new File(albumEntry.coverPhoto.path).getParent());
            }
            return view;
        }
    }
}
