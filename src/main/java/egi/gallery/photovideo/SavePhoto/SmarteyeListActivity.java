/*
 * Lists the files of the saved-photos folder once, in onCreate, sorted newest first, and shows
 * each as a cropped thumbnail through Universal Image Loader. The files array is filled before the
 * adapter is set, and both the adapter and the tap handler read it, so a grid position is also an
 * index into it. A tap hands the file to another app as a FileProvider content URI with read
 * access granted. The list is not reloaded while the activity lives.
 */
package egi.gallery.photovideo.SavePhoto;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import egi.gallery.photovideo.R;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Grid of the photos saved by the editor, newest first; a tap opens one in the device's viewer.
 */
public class SmarteyeListActivity extends AppCompatActivity {
    /**
     * Sorted folder listing; grid positions index straight into it, and it is not changed after
     * onCreate.
     */
    private File[] files;

    // The one place that names the saved-photos folder; the editor saves there too. It lies under the
    // device storage root, which the FileProvider shares and the albums are read from.
    public static File getSaveDir() {
        return new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES + "/Gallery Edited");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smarteye_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar1);
        setSupportActionBar(toolbar);
        ((TextView) findViewById(R.id.tvname)).setText("Saved Photos");
        findViewById(R.id.ivsearch).setVisibility(View.GONE);
        findViewById(R.id.img_menu).setVisibility(View.GONE);
        findViewById(R.id.img_menu_right).setVisibility(View.GONE);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // listFiles returns null when the folder does not exist or cannot be read, as before
        // anything has been saved; the next check turns that into an empty array so the grid shows
        // its empty view.
        files = getSaveDir().listFiles();
        if (files == null) files = new File[0];
        Arrays.sort(files, new Comparator<File>() {
            public int compare(File a, File b) {
                // Compares b to a so the larger timestamp comes first: with a at 100 and b at 200
                // the result is positive, so b is placed ahead of a.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });

        final ImageLoader imageLoader = ImageLoader.getInstance();
        GridView gv_saved = (GridView) findViewById(R.id.gv_saved);
        gv_saved.setEmptyView(findViewById(R.id.tv_empty));
        gv_saved.setAdapter(new BaseAdapter() {
            public int getCount() {
                return files.length;
            }

            public Object getItem(int i) {
                return files[i];
            }

            public long getItemId(int i) {
                return i;
            }

            public View getView(int i, View view, ViewGroup parent) {
                ImageView iv = (ImageView) view;
                if (iv == null) {
                    iv = new ImageView(SmarteyeListActivity.this);
                    // Fixed 300-pixel cell height; CENTER_CROP fills it without distorting the
                    // photo.
                    iv.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                imageLoader.displayImage("file://" + files[i].getPath(), iv);
                return iv;
            }
        });
        gv_saved.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // The authority must match the provider declared for this package, and the grant
                // flag lets the receiving viewer open the content URI.
                Intent intent = new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(FileProvider.getUriForFile(SmarteyeListActivity.this, getPackageName() + ".provider", files[i]), "image/*")
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
            }
        });
    }
}
