/*
 * Shows one album's entries. onCreate reads the extras, asks PhoneMediaControl to load the albums
 * of the given type and keeps the matching AlbumEntry in the album field through the registered
 * callback. The grid adapter, the tap handler and the Details button all read album.photos, so
 * they depend on that callback having set album. Image albums (type 0) get decoded thumbnails and
 * others a placeholder, and a tap sends a FileProvider URI with an image or video MIME type to an
 * outside viewer.
 */
package egi.gallery.photovideo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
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
 * One album's photos or videos as a grid. A tap opens the item in the device's viewer; Details opens
 * HorizontalListView. Extras: Key_ID (position, String), Key_Name, File_Path (cover), total, type (1 = video).
 */
public class AlbumActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private ImageView img_back, img_menu, ivsearch, ivgif, img_menu_right;
    private TextView tvname, tvdetails;
    /**
     * key_id is the album's position in the loader's list, kept as text: it is compared as a
     * string in the callback and parsed to an int for Details.
     */
    private String name, key_id;
    private int type;
    /**
     * Set only by the load callback; null until an album with the requested name has been seen.
     */
    private PhoneMediaControl.AlbumEntry album;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        toolbar = (Toolbar) findViewById(R.id.toolbar1);
        img_back = (ImageView) findViewById(R.id.img_back);
        img_menu = (ImageView) findViewById(R.id.img_menu);
        ivsearch = (ImageView) findViewById(R.id.ivsearch);
        ivgif = (ImageView) findViewById(R.id.ivgif);
        img_menu_right = (ImageView) findViewById(R.id.img_menu_right);
        tvname = (TextView) findViewById(R.id.tvname);
        tvdetails = (TextView) findViewById(R.id.tvdetails);
        img_menu.setVisibility(View.GONE);
        ivsearch.setVisibility(View.GONE);
        ivgif.setVisibility(View.GONE);
        img_menu_right.setVisibility(View.GONE);
        setSupportActionBar(toolbar);

        Bundle mBundle = getIntent().getExtras();
        key_id = mBundle.getString("Key_ID");
        name = mBundle.getString("Key_Name");
        type = mBundle.getInt("type");
        tvname.setText(name);
        img_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                onBackPressed();
            }
        });

        // The album is found again by name; with two albums of the same name, the one at Key_ID wins.
        PhoneMediaControl mediaControl = new PhoneMediaControl();
        // The callback is registered before the load is started, so the result reaches it.
        mediaControl.setLoadalbumphoto(new PhoneMediaControl.loadAlbumPhoto() {
            @Override
            public void loadPhoto(ArrayList<PhoneMediaControl.AlbumEntry> albumsSorted) {
                for (int i = 0; i < albumsSorted.size(); i++) {
                    // Example: albums named X at indexes 1 and 3 with Key_ID "3": index 1 sets
                    // album first, and index 3 then replaces it. With Key_ID "1", index 3 is
                    // skipped because album is already set and the index differs.
                    if (albumsSorted.get(i).bucketName.equals(name) && (album == null || key_id.equals("" + i))) {
                        album = albumsSorted.get(i);
                    }
                }
            }
        });
        // The same type value drives the thumbnail and MIME choices below, so the loaded list and
        // its display agree.
        PhoneMediaControl.loadGalleryPhotosAlbums(this, type);

        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.nophotos)
                .showImageForEmptyUri(R.drawable.nophotos)
                .showImageOnFail(R.drawable.nophotos)
                .cacheInMemory(true)
                .considerExifParams(true)
                .build();

        GridView gridView = (GridView) findViewById(R.id.grid);
        int col = Constant.getcoloumnno(this);
        // A stored column count of 0 means none was saved, so the grid falls back to 2 columns; a
        // saved 3 is used as is.
        gridView.setNumColumns(col == 0 ? 2 : col);
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return album.photos.size();
            }

            @Override
            public Object getItem(int i) {
                return album.photos.get(i);
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                if (view == null) {
                    view = LayoutInflater.from(AlbumActivity.this).inflate(R.layout.grid_album_item, viewGroup, false);
                }
                String path = album.photos.get(i).path;
                ImageView iv = (ImageView) view.findViewById(R.id.media_photo_image1);
                // Only image entries are decoded for a thumbnail; any other type shows the
                // nophotos drawable.
                if (type == 0) {
                    imageLoader.displayImage("file://" + path, iv, options);
                } else {
                    iv.setImageResource(R.drawable.nophotos);
                }
                ((TextView) view.findViewById(R.id.album_name1)).setText(new File(path).getName());
                return view;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File file = new File(album.photos.get(position).path);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(FileProvider.getUriForFile(AlbumActivity.this, getPackageName() + ".provider", file),
                        type == 1 ? "video/*" : "image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
            }
        });

        tvdetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AlbumActivity.this, HorizontalListView.class);
                // Key_ID arrives as a String, so it is parsed here; text that is not a decimal
                // integer makes parseInt throw NumberFormatException.
                intent.putExtra("id", Integer.parseInt(key_id));
                intent.putExtra("name", name);
                // The total is the current size of the loaded album, not the total extra that was
                // received.
                intent.putExtra("total", album.photos.size());
                // HorizontalListView gets the folder that holds the cover photo, taken from the
                // File_Path extra.
                intent.putExtra("path", new File(getIntent().getStringExtra("File_Path")).getParent());
                startActivity(intent);
            }
        });
    }
}
