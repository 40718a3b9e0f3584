/*
 * Shows a wallpaper image whose URLs come in the intent extras. img_url_low is displayed in the
 * view while img_url_high loads separately, and the high one replaces it when it arrives. The
 * button hands the bitmap on screen to WallpaperManager. The toolbar takes the saved theme colour
 * when one is set, and its search and menu icons are hidden.
 */
package egi.gallery.photovideo.wallpaper;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import egi.gallery.photovideo.R;
import egi.gallery.photovideo.activity.Constant;

import java.io.IOException;

/** Shows a found image, the low resolution one first, and sets it as the device wallpaper. */
public class WallPaperViewActivity extends AppCompatActivity {
	private ImageView img_wallpaper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wallpaper_view);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar1);
		setSupportActionBar(toolbar);
		// Zero means no theme colour was chosen, so the layout's own background stays.
		if (Constant.getthemecolor(this) != 0) {
			toolbar.setBackgroundColor(Constant.getthemecolor(this));
		}
		((TextView) findViewById(R.id.tvname)).setText("Wallpaper");
		findViewById(R.id.img_menu).setVisibility(View.GONE);
		findViewById(R.id.ivsearch).setVisibility(View.GONE);
		findViewById(R.id.img_menu_right).setVisibility(View.GONE);
		((ImageView) findViewById(R.id.img_back)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});

		img_wallpaper = (ImageView) findViewById(R.id.img_wallpaper);
		final ImageLoader imageLoader = ImageLoader.getInstance();
		imageLoader.displayImage(getIntent().getStringExtra("img_url_low"), img_wallpaper);
		// loadImage is not tied to the view, so it runs alongside the displayImage above, and only
		// this callback puts the high-resolution bitmap on screen.
		imageLoader.loadImage(getIntent().getStringExtra("img_url_high"), new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				// Stops a low resolution load still running so it cannot replace this one.
				imageLoader.cancelDisplayTask(img_wallpaper);
				img_wallpaper.setImageBitmap(loadedImage);
			}
		});

		findViewById(R.id.btnsetwallpaper).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Nothing is shown yet when both loads are pending or failed, so there is nothing
				// to set.
				if (img_wallpaper.getDrawable() == null) {
					return;
				}
				try {
					// Uses whichever bitmap is on screen at the moment of the tap, the
					// low-resolution one or the high-resolution one.
					WallpaperManager.getInstance(WallPaperViewActivity.this).setBitmap(((BitmapDrawable) img_wallpaper.getDrawable()).getBitmap());
					Toast.makeText(WallPaperViewActivity.this, "Wallpaper Set", Toast.LENGTH_SHORT).show();
				} catch (IOException e) {
					// On failure only the stack trace is printed, and no toast is shown.
					e.printStackTrace();
				}
			}
		});
	}
}
