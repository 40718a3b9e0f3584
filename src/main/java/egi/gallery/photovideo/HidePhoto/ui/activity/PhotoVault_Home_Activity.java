/*
 * Keeps the hidden-photo list in DBHelper and mirrors it in the vault grid. Hiding copies a device
 * photo into the private "vault" folder, removes the original and its media-store row, then
 * records both paths. Tapping a vault tile moves the file back and drops the row. loadHidden must
 * run after each change, because grid positions index the hidden list. Themes come from the same
 * database: a tapped theme is marked downloaded on its first tap and chosen on a later one, and
 * showTheme paints the chosen image behind the screen.
 */
package egi.gallery.photovideo.HidePhoto.ui.activity;

import android.app.AlertDialog;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import egi.gallery.photovideo.HidePhoto.data.BackgroundDetail;
import egi.gallery.photovideo.HidePhoto.data.DBHelper;
import egi.gallery.photovideo.HidePhoto.ui.adapter.PhotoVault_Theme_Adapter;
import egi.gallery.photovideo.HidePhoto.utils.ToastUtils;
import egi.gallery.photovideo.R;
import egi.gallery.photovideo.activity.Constant;
import egi.gallery.photovideo.component.PhoneMediaControl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/** The photo vault: hides device photos in the app's storage, puts them back, and picks a theme. */
public class PhotoVault_Home_Activity extends AppCompatActivity {
    DBHelper dbHelper;
    /**
     * Rows as {original_path, vault_path}, in the same order as the vault grid's tiles.
     */
    ArrayList<String[]> hidden = new ArrayList<String[]>();
    /**
     * Filled by the media callback and shown by the picker grid's adapter, which wraps this same
     * list.
     */
    ArrayList<String> device_photos = new ArrayList<String>();
    ArrayList<BackgroundDetail> backgrounds = new ArrayList<BackgroundDetail>();
    GridView grid_vault, grid_device, grid_theme;
    PathAdapter vault_adapter;
    PhotoVault_Theme_Adapter theme_adapter;
    ImageView img_theme_bg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photovault_home);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar1);
        setSupportActionBar(toolbar);
        if (Constant.getthemecolor(this) != 0) {
            toolbar.setBackgroundColor(Constant.getthemecolor(this));
        }
        ((TextView) findViewById(R.id.tvname)).setText("Photo Vault");
        findViewById(R.id.img_menu).setVisibility(View.GONE);
        findViewById(R.id.ivsearch).setVisibility(View.GONE);
        findViewById(R.id.img_menu_right).setVisibility(View.GONE);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        dbHelper = new DBHelper(this);
        img_theme_bg = (ImageView) findViewById(R.id.img_theme_bg);
        grid_vault = (GridView) findViewById(R.id.grid_vault);
        // Starts empty; loadHidden fills the adapter's own list in place.
        vault_adapter = new PathAdapter(new ArrayList<String>());
        grid_vault.setAdapter(vault_adapter);
        loadHidden();
        showTheme();
        grid_vault.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is valid for the hidden list because loadHidden builds the grid's
                // paths from it in the same order.
                String[] item = hidden.get(position);
                File original = new File(item[0]);
                // Recreates the original folder in case it was removed while the photo was hidden.
                original.getParentFile().mkdirs();
                // The media scan and the row delete happen only after the file is back, so a
                // failed move leaves the photo listed in the vault.
                if (move(new File(item[1]), original)) {
                    MediaScannerConnection.scanFile(PhotoVault_Home_Activity.this, new String[]{item[0]}, null, null);
                    dbHelper.deleteHidden(item[1]);
                    loadHidden();
                    ToastUtils.showToast("Photo restored");
                }
            }
        });

        findViewById(R.id.btnadd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhoneMediaControl mediaControl = new PhoneMediaControl();
                mediaControl.setLoadalbumphoto(new PhoneMediaControl.loadAlbumPhoto() {
                    @Override
                    public void loadPhoto(ArrayList<PhoneMediaControl.AlbumEntry> albumsSorted) {
                        device_photos.clear();
                        if (!albumsSorted.isEmpty()) {
                            for (PhoneMediaControl.PhotoEntry photo : albumsSorted.get(0).photos) {
                                device_photos.add(photo.path);
                            }
                        }
                    }
                });
                PhoneMediaControl.loadGalleryPhotosAlbums(PhotoVault_Home_Activity.this, 0);
                grid_device = new GridView(PhotoVault_Home_Activity.this);
                grid_device.setNumColumns(3);
                // The grid shows whatever the callback has put in device_photos when the dialog is
                // drawn.
                grid_device.setAdapter(new PathAdapter(device_photos));
                final AlertDialog dialog = new AlertDialog.Builder(PhotoVault_Home_Activity.this)
                        .setTitle("Choose a photo to hide").setView(grid_device).show();
                grid_device.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The dialog is closed before hiding, so the picker never shows a photo
                        // that has just been moved away.
                        dialog.dismiss();
                        hidePhoto(device_photos.get(position));
                    }
                });
            }
        });

        findViewById(R.id.btnthemes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reread on every opening, so flags changed by earlier taps are current.
                backgrounds = dbHelper.getBackgrounds();
                theme_adapter = new PhotoVault_Theme_Adapter(PhotoVault_Home_Activity.this, backgrounds);
                grid_theme = new GridView(PhotoVault_Home_Activity.this);
                grid_theme.setNumColumns(2);
                grid_theme.setAdapter(theme_adapter);
                new AlertDialog.Builder(PhotoVault_Home_Activity.this).setTitle("Themes").setView(grid_theme).show();
                grid_theme.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        BackgroundDetail item = backgrounds.get(position);
                        // A downloaded theme is chosen and shown at once; any other theme is only
                        // marked downloaded, so a second tap is needed to choose it.
                        if (item.getDownload_flag() == 1) {
                            PreferenceManager.getDefaultSharedPreferences(PhotoVault_Home_Activity.this).edit().putInt("FINGER_ID", item.getFinger_id()).apply();
                            showTheme();
                        } else {
                            dbHelper.setDownloaded(item.getFinger_id());
                            // Refills the list in place rather than replacing it, because it is
                            // the object handed to the adapter and to the click handler above.
                            backgrounds.clear();
                            backgrounds.addAll(dbHelper.getBackgrounds());
                        }
                        theme_adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    private void hidePhoto(String path) {
        File dir = new File(getFilesDir(), "vault");
        dir.mkdirs();
        File source = new File(path);
        // Prefixing the current milliseconds keeps two photos with the same name from colliding,
        // so "/sdcard/DCIM/a.jpg" becomes "vault/<millis>_a.jpg".
        File target = new File(dir, System.currentTimeMillis() + "_" + source.getName());
        if (move(source, target)) {
            // Drops the media-store row for the old path so other gallery screens stop listing the
            // vanished file.
            getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA + "=?", new String[]{path});
            dbHelper.addHidden(path, target.getPath());
            loadHidden();
            ToastUtils.showToast("Photo hidden");
        }
    }

    // Copies then deletes, as the vault and the photos may lie on different file systems.
    private boolean move(File from, File to) {
        // The result is the delete's outcome, so the move counts only when the source file is gone
        // too; a read or write error returns false instead.
        try {
            InputStream in = new FileInputStream(from);
            OutputStream out = new FileOutputStream(to);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            out.close();
            return from.delete();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reloads from the database and rebuilds the vault grid's paths, keeping grid positions
     * aligned with hidden.
     */
    private void loadHidden() {
        hidden = dbHelper.getHidden();
        vault_adapter.paths.clear();
        for (String[] item : hidden) {
            vault_adapter.paths.add(item[1]);
        }
        vault_adapter.notifyDataSetChanged();
    }

    private void showTheme() {
        // With nothing stored the id is 0, which matches none of the seeded ids 1 to 4, so no
        // background is loaded.
        int finger_id = PreferenceManager.getDefaultSharedPreferences(this).getInt("FINGER_ID", 0);
        for (BackgroundDetail item : dbHelper.getBackgrounds()) {
            if (item.getFinger_id() == finger_id) {
                Picasso.with(this).load(item.getFinger_display()).into(img_theme_bg);
            }
        }
    }

    /**
     * Grid adapter that shows each file path as a 300-pixel-high, center-cropped thumbnail through
     * Picasso.
     */
    class PathAdapter extends BaseAdapter {
        ArrayList<String> paths;

        PathAdapter(ArrayList<String> paths) {
            this.paths = paths;
        }

        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public Object getItem(int position) {
            return paths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled tile when the grid passes one, so only the image load repeats
            // per row.
            ImageView imageView = (ImageView) convertView;
            if (imageView == null) {
                imageView = new ImageView(PhotoVault_Home_Activity.this);
                imageView.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            Picasso.with(PhotoVault_Home_Activity.this).load(new File(paths.get(position))).resize(300, 300).centerCrop().into(imageView);
            return imageView;
        }
    }
}
