/*
 * Loads the image named by the "picture" extra, shrunk to fit the screen, into one Bitmap that the
 * rotate buttons replace and the save button writes out. Rotations stack: each turns the current
 * bitmap, not the file on disk, so the saved JPEG shows every turn made so far, while the source
 * file is left as it was.
 */
package egi.gallery.photovideo.Edit.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import egi.gallery.photovideo.R;
import egi.gallery.photovideo.SavePhoto.SmarteyeListActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Photo editor: shows the "picture" file, turns it left or right and saves it as a new JPEG in
 * the saved-photos folder.
 */
public class SecondActivity extends AppCompatActivity {
    private ImageView iv_edit;
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar1);
        setSupportActionBar(toolbar);
        ((TextView) findViewById(R.id.tvname)).setText("Edit");
        findViewById(R.id.ivsearch).setVisibility(View.GONE);
        findViewById(R.id.img_menu).setVisibility(View.GONE);
        findViewById(R.id.img_menu_right).setVisibility(View.GONE);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        iv_edit = (ImageView) findViewById(R.id.iv_edit);
        String path = getIntent().getStringExtra("picture");
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The first decode only reads the image size into options; the second decodes pixels at
        // the chosen sample size.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Halves the image until one more halving would drop both sides below the screen. For a
        // 4000x3000 picture on a 1080x1920 screen: 4000/2 is at least 1080, so the size becomes 2;
        // 4000/4 and 3000/4 are both too small, so it stops at 2 and decodes 2000x1500.
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= metrics.widthPixels
                || options.outHeight / (options.inSampleSize * 2) >= metrics.heightPixels) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        // If the file cannot be decoded, this is null, and rotate and save then do nothing.
        bitmap = BitmapFactory.decodeFile(path, options);
        iv_edit.setImageBitmap(bitmap);

        ((Button) findViewById(R.id.btn_left)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                rotate(-90);
            }
        });
        ((Button) findViewById(R.id.btn_right)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                rotate(90);
            }
        });
        ((Button) findViewById(R.id.btn_save)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                save();
            }
        });
    }

    /**
     * Builds a new bitmap turned by the given degrees, which swaps width and height for ±90, and
     * shows it; the filter flag smooths the resampled pixels.
     */
    private void rotate(int degrees) {
        if (bitmap == null) return;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        iv_edit.setImageBitmap(bitmap);
    }

    private void save() {
        if (bitmap == null) return;
        File dir = SmarteyeListActivity.getSaveDir();
        dir.mkdirs();
        // A millisecond timestamp names each save, so repeated saves make new files rather than
        // overwriting.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (IOException e) {
            Toast.makeText(this, "Save failed", Toast.LENGTH_SHORT).show();
            return;
        }
        // Asks the media scanner to index the new file so other gallery screens can list it; this
        // runs only after a successful write.
        MediaScannerConnection.scanFile(this, new String[]{file.getPath()}, null, null);
        Toast.makeText(this, "Saved", Toast.LENGTH_SHORT).show();
    }
}
