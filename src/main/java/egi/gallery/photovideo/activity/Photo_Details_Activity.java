/*
 * Fills a details page for one file with its name, album, folder, date, size and pixel dimensions,
 * all taken from the File_Path path and the nameAlbum and date extras. The dimensions come from a
 * bounds-only decode, so no full bitmap is loaded.
 */
package egi.gallery.photovideo.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import egi.gallery.photovideo.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A photo's details from the extras File_Path, nameAlbum and date (0 = use the file's own date).
 */
public class Photo_Details_Activity extends AppCompatActivity {
    private Toolbar toolbar;
    private ImageView img_back, img_menu, ivsearch, ivgif, img_menu_right;
    private TextView tvname, tvfile_name, tvalbum, tvfolder, tvdate, tvsize, tvresolution;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_details);
        toolbar = (Toolbar) findViewById(R.id.toolbar1);
        img_back = (ImageView) findViewById(R.id.img_back);
        img_menu = (ImageView) findViewById(R.id.img_menu);
        ivsearch = (ImageView) findViewById(R.id.ivsearch);
        ivgif = (ImageView) findViewById(R.id.ivgif);
        img_menu_right = (ImageView) findViewById(R.id.img_menu_right);
        tvname = (TextView) findViewById(R.id.tvname);
        img_menu.setVisibility(View.GONE);
        ivsearch.setVisibility(View.GONE);
        ivgif.setVisibility(View.GONE);
        img_menu_right.setVisibility(View.GONE);
        tvname.setText("Details");
        img_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                onBackPressed();
            }
        });
        setSupportActionBar(toolbar);

        tvfile_name = (TextView) findViewById(R.id.tvfile_name);
        tvalbum = (TextView) findViewById(R.id.tvalbum);
        tvfolder = (TextView) findViewById(R.id.tvfolder);
        tvdate = (TextView) findViewById(R.id.tvdate);
        tvsize = (TextView) findViewById(R.id.tvsize);
        tvresolution = (TextView) findViewById(R.id.tvresolution);

        File file = new File(getIntent().getStringExtra("File_Path"));
        // 0 when the caller sent no date, which makes the display fall back to the file's
        // modification time.
        long date = getIntent().getLongExtra("date", 0);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and returns no
        // bitmap, so its return value is ignored.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);

        tvfile_name.setText(file.getName());
        tvalbum.setText(getIntent().getStringExtra("nameAlbum"));
        tvfolder.setText(file.getParent());
        // A positive date extra wins; the pattern gives day, short month name, year, then 24-hour
        // time.
        tvdate.setText(new SimpleDateFormat("dd MMM yyyy, HH:mm").format(new Date(date > 0 ? date : file.lastModified())));
        // Rounds up to whole kilobytes: 1 byte gives 1 KB, 1024 gives 1 KB, 1025 gives 2 KB, and
        // an empty or missing file gives 0 KB.
        tvsize.setText((file.length() + 1023) / 1024 + " KB");
        tvresolution.setText(bounds.outWidth + " x " + bounds.outHeight);
    }
}
