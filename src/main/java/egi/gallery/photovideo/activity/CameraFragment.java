/*
 * Shows every photo from image albums whose name equals Camera, ignoring case, as one flat grid.
 * onResume reloads the image albums, keeps the Camera ones in the static albumsSorted list and
 * refreshes the adapter. The adapter's count is the sum of their photo counts, and both getView
 * and the tap handler turn a flat position back into an album index and a photo index by the same
 * walk. A tap passes both indexes, so the preview must read the same static list.
 */
package egi.gallery.photovideo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Camera page: the photos of every image album named Camera as one grid; a tap opens
 * PhotoPreviewActivityforCamera on that photo.
 */
public class CameraFragment extends Fragment {

    private Context mContext;
    /**
     * Created in onCreateView; onResume's callback calls notifyDataSetChanged on it, which relies
     * on the view having been created first.
     */
    private PhotoAdapter adapter;
    /**
     * The Camera albums. PhotoPreviewActivityforCamera pages through (and deletes from) their photo lists.
     */
    public static ArrayList<PhoneMediaControl.AlbumEntry> albumsSorted = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        View v = inflater.inflate(R.layout.fragment_camera, container, false);
        GridView gridView = (GridView) v.findViewById(R.id.grid);
        int col = Constant.getcoloumnno(mContext);
        gridView.setNumColumns(col == 0 ? 2 : col);
        adapter = new PhotoAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Turns the grid position into (album index, photo index in that album).
                int folder = 0;
                // Example with Camera albums of 3 and 5 photos: position 4 is not below 3, so it
                // drops to 1 and folder becomes 1, giving the second album's photo at index 1.
                // Positions come from the grid, so they stay below the total and the walk ends
                // inside the list.
                while (position >= albumsSorted.get(folder).photos.size()) {
                    position -= albumsSorted.get(folder).photos.size();
                    folder++;
                }
                PhoneMediaControl.PhotoEntry photo = albumsSorted.get(folder).photos.get(position);
                Intent mIntent = new Intent(mContext, PhotoPreviewActivityforCamera.class);
                mIntent.putExtra("Key_FolderID", folder);
                mIntent.putExtra("Key_ID", position);
                mIntent.putExtra("File_Path", photo.path);
                mIntent.putExtra("nameAlbum", albumsSorted.get(folder).bucketName);
                mContext.startActivity(mIntent);
            }
        });
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The preview or another screen may have deleted or hidden photos since the last load.
        PhoneMediaControl mediaControl = new PhoneMediaControl();
        mediaControl.setLoadalbumphoto(new PhoneMediaControl.loadAlbumPhoto() {
            @Override
            public void loadPhoto(ArrayList<PhoneMediaControl.AlbumEntry> albumsSorted_) {
                // A new list replaces the static one instead of being cleared, and only Camera
                // albums are copied in: Camera and camera both match, Screenshots does not.
                albumsSorted = new ArrayList<>();
                for (PhoneMediaControl.AlbumEntry album : albumsSorted_) {
                    if (album.bucketName.equalsIgnoreCase("Camera")) {
                        albumsSorted.add(album);
                    }
                }
                // Tells the grid that the count and items changed, so it rebuilds from the new
                // list.
                adapter.notifyDataSetChanged();
            }
        });
        // Type 0 loads image albums, the only kind this page shows.
        PhoneMediaControl.loadGalleryPhotosAlbums(mContext, 0);
    }

    private class PhotoAdapter extends BaseAdapter {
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
            // Total photos over all Camera albums: sizes 3 and 5 give 8 cells, and with no Camera
            // album the count is 0.
            int count = 0;
            for (PhoneMediaControl.AlbumEntry album : albumsSorted) {
                count += album.photos.size();
            }
            return count;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.grid_album_item, viewGroup, false);
            }
            // This is the same position walk as the tap handler, so a cell and its tap refer to
            // the same photo.
            int folder = 0;
            while (i >= albumsSorted.get(folder).photos.size()) {
                i -= albumsSorted.get(folder).photos.size();
                folder++;
            }
            String path = albumsSorted.get(folder).photos.get(i).path;
            imageLoader.displayImage("file://" + path, (ImageView) view.findViewById(R.id.media_photo_image1), options);
            ((TextView) view.findViewById(R.id.album_name1)).setText(new File(path).getName());
            return view;
        }
    }
}
