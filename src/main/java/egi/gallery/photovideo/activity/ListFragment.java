/*
 * Lists the device's photo albums in a ListView, each row showing a cover image, album name, item
 * count and a folder path, and reloads them from PhoneMediaControl every time the fragment
 * resumes. Tapping a row opens AlbumActivity with that album's position, name, cover path and
 * count. A long press enters multi-choice mode: checking rows gives sound or vibration feedback,
 * and the delete action removes every file of the checked albums from storage and from the
 * MediaStore, then reloads. The static albumsSorted list is the shared state that the load
 * callback replaces and that the adapter, click handler and delete action index by row position.
 */
package egi.gallery.photovideo.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import egi.gallery.photovideo.R;
import egi.gallery.photovideo.adapter.BaseFragmentAdapter;
import egi.gallery.photovideo.ads.Ever_Green_3D_gallery_const;
import egi.gallery.photovideo.component.PhoneMediaControl;

import java.io.File;
import java.util.ArrayList;

public class ListFragment extends Fragment {

    /**
     * Banner ad view, created only when Ever_Green_3D_gallery_const.isActive_ad is set.
     */
    private AdView adView1;
    CustomBaseAdapter adapter;
    private Context mContext;
    View v;
    private ListView listView;
    Vibrator vibrator;
    private MediaPlayer mp;
    /**
     * Latest album list from the loader; it is null until the first load finishes, and the
     * adapter's getCount and isEmpty treat that as zero rows.
     */
    public static ArrayList<PhoneMediaControl.AlbumEntry> albumsSorted = null;
    /**
     * Private and never assigned in this class, so the adapter always takes the albumsSorted
     * branches.
     */
    private PhoneMediaControl.AlbumEntry selectedAlbum = null;
    /**
     * Bucket_list holds the bucket ids of the checked albums and list holds the file paths to
     * delete; both are rebuilt on each delete.
     */
    ArrayList<String> list,Bucket_list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        v = inflater.inflate(R.layout.activity_list_view, null);
        initializeView(v);


        // The banner is added to banner_container5 only when ads are switched on; otherwise the
        // container stays empty.
        if (Ever_Green_3D_gallery_const.isActive_ad) {
            adView1 = new AdView(getActivity(), Ever_Green_3D_gallery_const.FB_BANNER_AD_PUB_ID, AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = (LinearLayout) v.findViewById(R.id.banner_container5);// Add the ad view to your activity layout
            adContainer.addView(adView1);
            adView1.loadAd();// Request an ad
        }
        // Used by the multi-choice listener for a short vibration when exactly one row is checked.
        vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        return v;
    }

    private void initializeView(View v) {

        listView = (ListView) v.findViewById(R.id.list);

        adapter = new CustomBaseAdapter(mContext);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Extras are looked up by position in albumsSorted, so the list must still match
                // the rows on screen. Key_ID carries the position as a string and total carries
                // the photo count as an int.
                Intent mIntent = new Intent(mContext, AlbumActivity.class);
                final Bundle mBundle = new Bundle();
                mBundle.putString("Key_ID", "" + position);
                mBundle.putString("Key_Name", "" + albumsSorted.get(position).bucketName);
                mBundle.putString("File_Path", "" + albumsSorted.get(position).coverPhoto.path);
                mBundle.putInt("total", albumsSorted.get(position).photos.size());
                mIntent.putExtras(mBundle);
                mContext.startActivity(mIntent);
            }
        });

        // CHOICE_MODE_MULTIPLE_MODAL starts the contextual action bar on a long press and routes
        // every check change to the listener below.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
        listView.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {
            @Override
            public void onItemCheckedStateChanged(ActionMode mode, int position,
                                                  long id, boolean checked) {
                // Update the action mode title with the selection count

                int selectCount = listView.getCheckedItemCount();

                // Only the change to exactly one checked row vibrates, for 100 ms when sound is
                // on; the title set here is overwritten by the general title below.
                switch (selectCount) {
                    case 1:
                        mode.setTitle("1 Selected");
                        if (Constant.getsound(getActivity())) {
                            vibrator.vibrate(100);
                        } else {
                            Log.d("sound off", "");
                        }
                        break;
                    default:
                        break;
                }
                mode.setTitle(selectCount + " Selected");
                // When sound is on, every check or uncheck plays the click sound through a new
                // MediaPlayer, released once the sound ends.
                if (Constant.getsound(getActivity())) {
                    mp = MediaPlayer.create(getActivity(), R.raw.multimedia_3);
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer player) {
                            player.release();
                        }
                    });
                    mp.start();
                } else {
                    Log.d("sound off", "");
                }
            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Inflate the menu for the CAB
                MenuInflater inflater = mode.getMenuInflater();
                // The action bar's menu comes from menu_selected_items, and returning true starts
                // the action mode even if no inflater was available.
                if (inflater != null) {
                    inflater.inflate(R.menu.menu_selected_items, menu);
                }
                return true;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return true;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_dlt:
                        list = new ArrayList<>();
                        Bucket_list = new ArrayList<>();
                        int i,j,k ;
                        // First pass collects the bucket ids of the checked rows. checked.get(j)
                        // is false for positions never checked.
                        int len = listView.getCount();
                        SparseBooleanArray checked = listView.getCheckedItemPositions();
                        for (j = 0; j < len; j++)
                            if (checked.get(j)) {
                                Log.e("Item : ", String.valueOf(j));
                                String bucketId = String.valueOf(albumsSorted.get(j).bucketId);
                                Bucket_list.add(bucketId);
                            }

                        // Second pass matches albums by bucket id, so another folder with the same
                        // name is kept.
                        for(i=0;i<albumsSorted.size();i++){
                            for(k=0;k<Bucket_list.size();k++){
                                // Ids are compared as strings because Bucket_list stores them that
                                // way. Example: checking rows with bucket ids 5 and 9 queues the
                                // path of every photo in albums 5 and 9.
                                if(String.valueOf(albumsSorted.get(i).bucketId).equals(Bucket_list.get(k))){
                                    for(j=0;j<albumsSorted.get(i).photos.size();j++){
                                        String bucket_path=albumsSorted.get(i).photos.get(j).path;
                                        list.add(bucket_path);

                                    }
                                }
                            }
                        }
                        Log.d("ITEM_LIST", String.valueOf(list));
                        boolean failed = false;
                        for (i = 0; i < list.size(); i++) {
                            try {
                                File file_path = new File(list.get(i));
                                // The extension is the text after the last dot, so "clip.MP4"
                                // gives "MP4", which matches as video regardless of case; a name
                                // with no dot gives lastIndexOf -1, plus 1 is 0, so the whole name
                                // is used and the file is handled as an image.
                                String sub_ext = file_path.getName().substring(file_path.getName().lastIndexOf(".") + 1);
                                // Paths whose files no longer exist are skipped without marking
                                // the batch as failed.
                                if (file_path.exists()) {
                                    if (file_path.delete()) {
                                        if (sub_ext.equalsIgnoreCase("m4v") || sub_ext.equalsIgnoreCase("wmv")
                                                || sub_ext.equalsIgnoreCase("3gp") || sub_ext.equalsIgnoreCase("mp4")
                                                || sub_ext.equalsIgnoreCase("mkv") || sub_ext.equalsIgnoreCase("flv")
                                                || sub_ext.equalsIgnoreCase("avi")) {
                                            // After the file itself is deleted, its MediaStore row
                                            // is removed by matching the DATA column to the
                                            // absolute path. The video table is used for the
                                            // listed extensions and the image table otherwise, and
                                            // a change notification is sent for the file URI.
                                            mContext.getContentResolver().delete(
                                                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                                    MediaStore.MediaColumns.DATA + "=?",
                                                    new String[]{file_path.getAbsolutePath()}
                                            );
                                            mContext.getContentResolver().notifyChange(Uri.parse("file://" + file_path.getPath()),
                                                    null);
                                        } else {
                                            mContext.getContentResolver().delete(
                                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                                    MediaStore.MediaColumns.DATA + "=?",
                                                    new String[]{file_path.getAbsolutePath()}
                                            );
                                            mContext.getContentResolver().notifyChange(Uri.parse("file://" + file_path.getPath()),
                                                    null);
                                        }
                                    } else {
                                        // A delete that returns false or throws marks the batch as
                                        // failed, but the loop still goes on through the remaining
                                        // paths.
                                        failed = true;
                                    }
                                }
                            } catch (Exception e) {
                                failed = true;
                            }
                        }
                        // One toast reports the whole batch, and a single failure is enough to
                        // report failure.
                        Toast.makeText(mContext, failed ? "Delete failed" : "Delete Successfully", Toast.LENGTH_SHORT).show();
                        // Finishing the action mode clears the checked rows before the album list
                        // is reloaded.
                        mode.finish();
                        LoadAllAlbum();
                    default:
                        break;
                }
                return true;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Another screen may have deleted or hidden photos since the last load.
        LoadAllAlbum();
    }

    /**
     * Registers a callback on a new PhoneMediaControl and asks it to load the albums. The callback
     * stores a new ArrayList built from the result in albumsSorted and tells the adapter to
     * redraw, with null checks around the list view and adapter.
     */
    private void LoadAllAlbum() {
        PhoneMediaControl mediaControl = new PhoneMediaControl();
        mediaControl.setLoadalbumphoto(new PhoneMediaControl.loadAlbumPhoto() {
            @Override
            public void loadPhoto(ArrayList<PhoneMediaControl.AlbumEntry> albumsSorted_) {
                albumsSorted = new ArrayList<PhoneMediaControl.AlbumEntry>(albumsSorted_);
                if (listView != null && listView.getEmptyView() == null) {
                    listView.setEmptyView(null);
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
        PhoneMediaControl.loadGalleryPhotosAlbums(mContext, 0);
    }

    private class CustomBaseAdapter extends BaseFragmentAdapter {
        private DisplayImageOptions options;
        /**
         * ImageLoader is a process-wide singleton; the constructor initialises it with the default
         * configuration before any row is drawn.
         */
        private ImageLoader imageLoader = ImageLoader.getInstance();
        private Context mContext;


        public CustomBaseAdapter(Context context) {
            mContext = context;

            // The nophotos drawable is shown while loading, for an empty URI and on failure;
            // images are cached in memory and on disk, and EXIF orientation is applied.
            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.nophotos)
                    .showImageForEmptyUri(R.drawable.nophotos)
                    .showImageOnFail(R.drawable.nophotos)
                    .cacheInMemory(true)
                    .cacheOnDisc(true)
                    .considerExifParams(true)
                    .build();
            imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        }

        @Override
        public boolean areAllItemsEnabled() {
            return true;
        }

        @Override
        public boolean isEnabled(int i) {
            return true;
        }

        @Override
        public int getCount() {
            // With selectedAlbum null, this evaluates to the number of albums, or 0 before the
            // first load.
            return selectedAlbum != null ? selectedAlbum.photos.size() : albumsSorted != null ? albumsSorted.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            // The id is just the position, so an id names a row slot rather than a particular
            // album across reloads.
            return i;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A recycled row view is reused. A new one is inflated only when none is passed in,
            // taking layout params from the parent without being added to it.
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.list_album_row, viewGroup, false);
            }

            // Rows read albumsSorted directly by position, consistent with getCount.
            PhoneMediaControl.AlbumEntry albumEntry = albumsSorted.get(i);
            ImageView iv = (ImageView) view.findViewById(R.id.media_photo_image1);
            if (albumEntry.coverPhoto != null && albumEntry.coverPhoto.path != null) {
                imageLoader.displayImage("file://" + albumEntry.coverPhoto.path, iv, options);
            } else {
                iv.setImageResource(R.drawable.nophotos);
            }
            TextView tv = (TextView) view.findViewById(R.id.album_name1);
            // The font is loaded from assets again each time a row is bound.
            Typeface custom_font = Typeface.createFromAsset(getResources().getAssets(), "GOTHAM-MEDIUM_20171113_133927395.OTF");
            tv.setTypeface(custom_font);
            tv.setText(albumEntry.bucketName);

            tv = (TextView) view.findViewById(R.id.album_count1);
            tv.setText("" + albumEntry.photos.size());
            // The path shown is the folder above the album's folder. For
            // "/storage/emulated/0/DCIM/Camera/a.jpg" the first substring stops one character
            // before the last slash, giving ".../DCIM/Camer", and cutting at that string's last
            // slash leaves "/storage/emulated/0/DCIM".
            String temp_path = albumEntry.coverPhoto.path.substring(0, albumEntry.coverPhoto.path.lastIndexOf("/") - 1);
            temp_path = temp_path.substring(0, temp_path.lastIndexOf("/"));
            TextView tvpath = (TextView) view.findViewById(R.id.tvpath);
            if (albumEntry.bucketName.equalsIgnoreCase("AllPhotos")) {
                tvpath.setText(temp_path);
            } else {
                tvpath.setText(temp_path);
            }

            return view;
        }

        @Override
        public int getItemViewType(int i) {
            // Album rows are type 0; type 1 would apply only if selectedAlbum were set, and
            // getViewTypeCount reports both types.
            return selectedAlbum != null ? 1 : 0;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public boolean isEmpty() {
            // Mirrors getCount, so a null or empty albumsSorted makes the list count as empty.
            return selectedAlbum != null ? selectedAlbum.photos.isEmpty() : albumsSorted == null || albumsSorted.isEmpty();
        }
    }
}
