/*
 * Shows the photos of one album, taken from CameraFragment.albumsSorted, in a full-screen
 * ViewPager that opens at the page index passed in the launch intent. Tapping a page opens a
 * translucent dialog pinned to the top of the screen, with delete, edit, share and more. The more
 * entry opens a second dialog with wallpaper, open-with, details and slideshow. Edit and share
 * first show an interstitial ad when one is loaded, and that ad's close listener finishes the
 * action using the page index and flag recorded by the tap. onPageSelected keeps current and
 * position_new on the shown page, and delete and the slideshow read those fields.
 */
package egi.gallery.photovideo.activity;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import egi.gallery.photovideo.Edit.activity.SecondActivity;
import egi.gallery.photovideo.R;
import egi.gallery.photovideo.ads.Ever_Green_3D_gallery_const;
import egi.gallery.photovideo.component.PhoneMediaControl;
import egi.gallery.photovideo.component.PhotoPreview;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements OnPageChangeListener because onCreate registers the activity itself with the pager,
 * so page changes arrive at onPageSelected.
 */
public class PhotoPreviewActivityforCamera extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    private ImageView img_menu,img_back;
    /**
     * Holds the index of the page being deleted. DeleteImage copies it from position_new.
     */
    private int path_position;
    /**
     * Index of the shown page. It starts as the Key_ID extra, is updated by onPageSelected, and is
     * used to return to the same index after a delete rebuilds the pager.
     */
    private int current;
    /**
     * Index into CameraFragment.albumsSorted that chooses the album whose photos are shown.
     */
    private int folderPosition;
    private Context context;
    private ViewPager mViewPager;
    private TextView tvname;
    private Toolbar toolbar;
    private int color_value = 0xa5000000;
    private String nameAlbum;
    public static ArrayList<PhoneMediaControl.AlbumEntry> albumsSorted = null;
    /**
     * Holds the same list object as the chosen album entry, so removals made by DeleteImage also
     * change that entry's list. The adapter reads its size and entries on each call.
     */
    protected List<PhoneMediaControl.PhotoEntry> photos;
    private int PICK_IMAGE_REQUEST = 1;
    /**
     * Page index that the slideshow advances from and that DeleteImage deletes. It is written only
     * by onPageSelected and by the slideshow step.
     */
    int position_new;
    /**
     * Delay in milliseconds before the first slideshow step, and also between later steps.
     */
    private int slide_time;
    private Runnable runnable;

    /**
     * Created during construction, which runs on the main thread, so runnables posted here run
     * where views may be changed.
     */
    final Handler handler = new Handler();
    /**
     * Created by SlideShow and cancelled in onDestroy.
     */
    private Timer swipeTimer;
    /**
     * String flag set to "true" by SlideShow. While it is "true", page taps open no dialog, and
     * nothing shown here sets it back.
     */
    private String SLIDESHOW = "false";
    /**
     * The File_Path extra. The wallpaper handler reads it.
     */
    String path;
    /**
     * Static, so every instance of this screen shares it. SlideShow sets it to the photo count at
     * the moment the slideshow starts.
     */
    private static int NUM_PAGES = 0;
    private Bitmap currentImage;
    private Uri uri;
    private AdView adView;
    private InterstitialAd interstitialAd;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * Hand state from a tap to an ad listener. selectedphoto is the tapped page. The dismiss and
     * close listeners act only when fb_ad or Admob_id is 0, which the edit and share taps set
     * before showing an ad.
     */
    private int selectedphoto,fb_ad,Admob_id;


    /**
     * Sets up the full-screen window, an optional banner and two interstitials. It then reads the
     * album and page from the extras, loads the photo list and binds the pager, in that order,
     * because the adapter reads photos.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photopreview);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        context = this;

        // The banner is created and loaded only when ads are switched on, and it goes into the
        // banner_container7 layout.
        if (Ever_Green_3D_gallery_const.isActive_ad)
        {
            adView = new AdView(this, Ever_Green_3D_gallery_const.FB_BANNER_AD_PUB_ID, AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container7);
            adContainer.addView(adView);
            adView.loadAd();
        }

        // Throws if the intent carries no extras. A missing int key reads as 0, which opens the
        // first album at its first page.
        Bundle mBundle = getIntent().getExtras();
        folderPosition = mBundle.getInt("Key_FolderID");
        current = mBundle.getInt("Key_ID");
        path = mBundle.getString("File_Path");
        nameAlbum = mBundle.getString("nameAlbum");

        if (Ever_Green_3D_gallery_const.isActive_ad)
        {

            // Facebook interstitial used for the edit action. Its listener is attached inside a
            // try whose exceptions are dropped.
            interstitialAd = new InterstitialAd(this, Ever_Green_3D_gallery_const.FB_INTRESTITIAL_AD_PUB_ID_1);

            if (Ever_Green_3D_gallery_const.isActive_ad)
            {
                interstitialAd.loadAd();
                try {
                    // Set the AdListener
                    interstitialAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // Ad error callback
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // Interstitial ad is loaded and ready to be displayed
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            // Ad clicked callback
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                            // Ad impression logged callback
                        }

                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad)
                        {


                            // The edit tap recorded the page in selectedphoto and showed this ad
                            // instead of opening the editor. After the ad closes, SecondActivity
                            // opens with that photo's path under "picture".
                            if (fb_ad == 0)
                            {
                                String position_path = photos.get(selectedphoto).path;
                                uri = Uri.fromFile(new File(position_path));
                                Intent i1 = new Intent(getApplicationContext(), SecondActivity.class);
                                i1.putExtra("picture", position_path);
                                startActivity(i1);
                            }

                            // Loads a fresh ad, so a later edit tap can find isAdLoaded true
                            // again.
                            interstitialAd.loadAd();
                        }
                    });
                } catch (Exception e) {
                }
            }

            // Google Mobile Ads interstitial used for the share action. Like the Facebook one, it
            // is built only when ads are on.
            mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);

            if (Ever_Green_3D_gallery_const.isActive_ad)
            {
                try {
                    mInterstitialAd.setAdUnitId(Ever_Green_3D_gallery_const.AD_MOB_INTRESTITIAL_AD_PUB_ID_1);

                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                        }

                        @Override
                        public void onAdClosed() {

                            // Completes the share that the tap deferred. It sends the file URI of
                            // photos[selectedphoto] through a chooser.
                            if (Admob_id == 0)
                            {
                                String position_path = photos.get(selectedphoto).path;
                                uri = Uri.fromFile(new File(position_path));

                                Intent share = new Intent(Intent.ACTION_SEND);
                                share.setType("image/jpeg");
                                share.putExtra(Intent.EXTRA_STREAM, uri);
                                startActivity(Intent.createChooser(share, "Share Image"));

                            }

                            // Requests the next ad, because a shown interstitial cannot be shown
                            // again.
                            requestNewInterstitial();
                        }
                    });

                    // First load. Until it finishes, isLoaded is false and share runs directly.
                    requestNewInterstitial();
                } catch (Exception e) {
                }
            }
        }


        // Requires CameraFragment.albumsSorted to be filled already and folderPosition to be
        // within it. Otherwise this throws and the screen fails to open.
        photos = CameraFragment.albumsSorted.get(folderPosition).photos;


        mViewPager=(ViewPager)findViewById(R.id.vp_base_app);
        mViewPager.setOnPageChangeListener(this);
        // Fades the screen in, with no exit animation for the previous screen.
        overridePendingTransition(R.anim.activity_alpha_action_in, 0);
        bindData();

    }
    /**
     * Builds a request that carries a test-device entry and loads it into mInterstitialAd. The ad
     * becomes showable once isLoaded turns true.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequest);

    }



    /**
     * Attaches the adapter and then jumps to current. Setting the item before an adapter exists
     * would have nothing to select.
     */
    protected void bindData() {
        mViewPager.setAdapter(mPagerAdapter);
        // ViewPager clamps an out-of-range index to the last page. For example, Key_ID 9 with 5
        // photos shows page 4.
        mViewPager.setCurrentItem(current);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Keeps both page fields in step with the visible page, so delete and the slideshow act on
     * what the user sees.
     */
    @Override
    public void onPageSelected(int position) {
        current = position;
        position_new = current;

        updatePercent();
    }

    /**
     * Empty hook, called after each page change and after each delete.
     */
    protected void updatePercent() {
    }
    /**
     * Deletes the file of page position_new and removes its MediaStore row from the video or image
     * table, chosen by file extension. It then rescans storage and drops entries with the same
     * path from photos. Always returns null, and any exception ends it quietly.
     */
    public Void DeleteImage() {
        try {
            path_position = position_new;
            String position_path = photos.get(path_position).path;
            File fdelete = new File(position_path);
            // Text after the last dot, such as "IMG_1.JPG" giving "JPG". A name with no dot gives
            // lastIndexOf -1, so the substring starts at 0 and returns the whole name.
            String sub_ext = fdelete.getName().substring(fdelete.getName().lastIndexOf(".") + 1);
            // A file that is already gone skips the disk and MediaStore work but is still removed
            // from the list below.
            if (fdelete.exists())
            {
                if (fdelete.delete())
                {
                    // The comparison ignores case, so "MP4" and "mp4" both pick the video table.
                    // Any other extension uses the image table.
                    if (sub_ext.equalsIgnoreCase("m4v") || sub_ext.equalsIgnoreCase("wmv") ||

                            sub_ext.equalsIgnoreCase("3gp") || sub_ext.equalsIgnoreCase("mp4") ||

                            sub_ext.equalsIgnoreCase("mkv") || sub_ext.equalsIgnoreCase("flv") ||

                            sub_ext.equalsIgnoreCase("avi"))
                    {
                        // Deletes rows whose DATA column equals the absolute path, passed as a
                        // bound argument, then notifies observers of the file URI.
                        getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                MediaStore.Video.Media.DATA + "=?", new String[]{fdelete.getAbsolutePath()});
                        getContentResolver().notifyChange(Uri.parse("file://" + fdelete.getPath()), null);
                    }

                    else
                    {
                        getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                MediaStore.Images.Media.DATA + "=?", new String[]{fdelete.getAbsolutePath()});
                        getContentResolver().notifyChange(Uri.parse("file://" + fdelete.getPath()), null);

                    }

                }
                else
                {
                    // A file that cannot be deleted stays in the list.
                    Toast.makeText(this, "Delete failed", Toast.LENGTH_SHORT).show();
                    return null;
                }
                // Runs only after a successful delete, because a failed delete has already
                // returned.
                callBroadCast();
                Toast.makeText(this, "Delete Successfully", Toast.LENGTH_SHORT).show();
            }
            // Compares paths ignoring case, and notifies the adapter after each removal.
            for (int i = 0; i < photos.size(); i++)
            {
                if (photos.get(i).path.equalsIgnoreCase(position_path))
                {
                    photos.remove(i);
                    mPagerAdapter.notifyDataSetChanged();
                }
            }
            photos.remove(position_path);
            mPagerAdapter.notifyDataSetChanged();
        } catch (final Exception e) {
        }
        return null;
    }
    /**
     * From API 14 on, asks the media scanner to scan the external storage root and logs each
     * scanned path and its URI. Older versions get an ACTION_MEDIA_MOUNTED broadcast for that root
     * instead.
     */
    public void callBroadCast()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            Log.e("-->", " >= 14");
            MediaScannerConnection.scanFile(this, new String[]{Environment.getExternalStorageDirectory().toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String path, Uri uri) {
                    Log.e("ExternalStorage", "Scanned " + path + ":");
                    Log.e("ExternalStorage", "-> uri=" + uri);
                }
            });
        } else {
            Log.e("-->", " < 14");
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        }
    }
    /**
     * Maps the stored speed setting to a delay, from 0 to 2000 ms, 1 to 1000, 2 to 2000, 3 to 3000
     * and 4 to 4000. It then starts a timer that advances one page per delay.
     */
    public void SlideShow()
    {
        SLIDESHOW = "true";

        int time = Constant.gettime(PhotoPreviewActivityforCamera.this);

        if (time == 0)
        {
            slide_time = 2000;
        }
        else if (time == 1)
        {
            slide_time = 1000;
        }
        else if (time == 2)
        {
            slide_time = 2000;
        }
        else if (time == 3)
        {
            slide_time = 3000;
        }
        else  if (time == 4)
        {
            slide_time = 4000;

        }

        // Captured once at start, so deletes made later do not change the wrap point.
        NUM_PAGES = photos.size();
// Create runnable for posting
        final Runnable Update = new Runnable() {
            public void run() {


                // position_new follows the shown page (onPageSelected), so each tick moves to the
                // next page and wraps past the last page to page 0.
                if (position_new == NUM_PAGES)
                {
                    position_new = 0;
                }
                // Pre-increments and then wraps. With 5 pages and position_new 4, ++ gives 5 and 5
                // % 5 gives 0, so the pager returns to the first page, smoothly scrolled.
                mViewPager.setCurrentItem(++position_new % NUM_PAGES, true);

            }
        };

// Auto start of viewpager
        swipeTimer = new Timer();
        // The Timer runs its task on its own thread. The task only posts Update to handler, so
        // setCurrentItem runs on the main thread.
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, slide_time, slide_time);
    }


    /**
     * Builds one PhotoPreview per page on demand. A null photos list reports zero pages.
     */
    private PagerAdapter mPagerAdapter = new PagerAdapter()
    {

        @Override
        public int getCount() {
            return photos == null ? 0 : photos.size();
        }

        // The returned view is also the page's key object, so isViewFromObject can compare by
        // identity. The click listener captures this page's position for every action in the
        // dialogs.
        @Override
        public View instantiateItem(ViewGroup container, final int position)
        {
            final PhotoPreview imageView = new PhotoPreview(context);
            container.addView(imageView);

            PhoneMediaControl.PhotoEntry entry = photos.get(position);
            imageView.loadImage(entry);

            imageView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)

                {
                    // While a slideshow runs, a tap changes nothing and opens no dialog.
                    if (SLIDESHOW.equalsIgnoreCase("true")) {
                        SLIDESHOW = "true";
                    }
                    else
                    {
                        final Dialog dialog = new Dialog(PhotoPreviewActivityforCamera.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.photoprivew_dialouge);
                        dialog.setCancelable(true);
                        dialog.setTitle("Custom Dialog");

                        // Pins the dialog to the top of the screen at full width, content height
                        // and 0.7 opacity, so the photo stays visible behind it.
                        Window window = dialog.getWindow();
                        WindowManager.LayoutParams wlp = window.getAttributes();
                        window.setGravity(Gravity.TOP);

                        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;

                        wlp.alpha = 0.7f;

                        window.setAttributes(wlp);
                        ImageView ivdelete = (ImageView) dialog.findViewById(R.id.ivdelete);
                        ImageView ivedit = (ImageView) dialog.findViewById(R.id.ivedit);
                        ImageView ivshare = (ImageView) dialog.findViewById(R.id.ivshare);
                        ImageView ivmore = (ImageView) dialog.findViewById(R.id.ivmore);

                        ivdelete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {


                                // DeleteImage works from position_new. Re-setting the adapter
                                // rebuilds every page from the shortened list. Returning to
                                // current keeps the same index, which ViewPager clamps when the
                                // last page was deleted.
                                DeleteImage();
                                updatePercent();
                                mPagerAdapter.notifyDataSetChanged();
                                mViewPager.setAdapter(mPagerAdapter);
                                mViewPager.setCurrentItem(current);
                                dialog.dismiss();


                            }
                        });

                        ivedit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v)
                            {

                                // Records the page before a possible ad, because the ad's dismiss
                                // listener runs later and needs it.
                                selectedphoto=      position;
                                fb_ad=0;

                                // With an ad ready, the editor opens from onInterstitialDismissed.
                                // Otherwise it opens at once and the dialog closes.
                                if (interstitialAd != null && interstitialAd.isAdLoaded())
                                {

                                    interstitialAd.show();

                                }
                                else
                                {
                                    String position_path = photos.get(position).path;
                                    uri = Uri.fromFile(new File(position_path));

                                    Intent i1 = new Intent(getApplicationContext(), SecondActivity.class);
                                    i1.putExtra("picture", position_path);
                                    startActivity(i1);
                                    dialog.dismiss();
                                }

                            }
                        });

                        ivshare.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Same deferral as edit, but through the AdMob ad, whose
                                // onAdClosed performs the share.
                                selectedphoto=position;
                                Admob_id=0;

                                if (mInterstitialAd != null && mInterstitialAd.isLoaded())
                                {
                                    mInterstitialAd.show();
                                }
                                else
                                {

                                    String position_path = photos.get(position).path;
                                    uri = Uri.fromFile(new File(position_path));

                                    // Sends the file URI as EXTRA_STREAM with type image/jpeg,
                                    // through a chooser titled "Share Image".
                                    Intent share = new Intent(Intent.ACTION_SEND);
                                    share.setType("image/jpeg");
                                    share.putExtra(Intent.EXTRA_STREAM, uri);
                                    startActivity(Intent.createChooser(share, "Share Image"));
                                    dialog.dismiss();

                                }


                            }
                        });

                        ivmore.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                                // Second dialog with the same top-pinned, translucent styling,
                                // stacked over the first.
                                final Dialog dialog_more = new Dialog(PhotoPreviewActivityforCamera.this);
                                dialog_more.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog_more.setContentView(R.layout.more_option_dialouge);
                                dialog_more.setCancelable(true);
                                dialog_more.setTitle("Custom Dialog");

                                Window window = dialog_more.getWindow();
                                WindowManager.LayoutParams wlp = window.getAttributes();
                                window.setGravity(Gravity.TOP);
                                wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                                wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                wlp.alpha = 0.7f;
                                window.setAttributes(wlp);


                                LinearLayout llsetwall = (LinearLayout) dialog_more.findViewById(R.id.llsetwall);
                                LinearLayout llopen_with = (LinearLayout) dialog_more.findViewById(R.id.llopen_with);
                                LinearLayout lldetails = (LinearLayout) dialog_more.findViewById(R.id.lldetails);
                                LinearLayout llSlideShow = (LinearLayout) dialog_more.findViewById(R.id.llSlideShow);

                                // The slideshow entry is shown only when the stored setting allows
                                // it.
                                Boolean value = Constant.getslideshow(PhotoPreviewActivityforCamera.this);
                                if (value)
                                {
                                    llSlideShow.setVisibility(View.VISIBLE);

                                } else
                                {
                                    llSlideShow.setVisibility(View.GONE);

                                }

                                llsetwall.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        int path_position = position;
                                        // File name without extension from the File_Path extra.
                                        // For example, "/dcim/IMG_1.jpg" gives "IMG_1".
                                        String new_onclick = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                                        // Uses the tapped page's file, as open-with and details
                                        // below do.
                                        String position_path = photos.get(path_position).path;
                                        BitmapFactory.Options options = new BitmapFactory.Options();
                                        final DisplayMetrics metrics = new DisplayMetrics();
                                        getWindowManager().getDefaultDisplay().getMetrics(metrics);
                                        int height = metrics.heightPixels;
                                        int width = metrics.widthPixels;
                                        // Decodes at 4 bytes per pixel, scaled down by a power of two
                                        // while it stays at least the screen's size. decodeFile
                                        // returns null if the file cannot be decoded.
                                        options.inJustDecodeBounds = true;
                                        BitmapFactory.decodeFile(position_path, options);
                                        // Worked example: a 2400x4000 photo on a 1080x1920 screen
                                        // gives 2400/1080 = 2 and 4000/1920 = 2, so it decodes at
                                        // 1200x2000. If the bounds pass fails, outWidth is -1, the
                                        // division goes negative, and max() restores 1.
                                        options.inSampleSize = Math.max(1, Math.min(options.outWidth / width, options.outHeight / height));
                                        options.inJustDecodeBounds = false;
                                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                                        Bitmap bitmap = BitmapFactory.decodeFile(position_path, options);
                                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(PhotoPreviewActivityforCamera.this);

                                        try
                                        {
                                            if (bitmap == null) {
                                                throw new IOException("Cannot decode " + position_path);
                                            }
                                            wallpaperManager.setBitmap(bitmap);
                                            // Reports the screen size to the wallpaper manager
                                            // after setting the bitmap.
                                            wallpaperManager.suggestDesiredDimensions(width, height);
                                            Toast.makeText(PhotoPreviewActivityforCamera.this, "Wallpaper Set", Toast.LENGTH_SHORT).show();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        // Both dialogs close whether or not the wallpaper was set.
                                        dialog.dismiss();
                                        dialog_more.dismiss();

                                    }
                                });

                                llopen_with.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        File imageFile = new File(photos.get(position).path);
                                        Uri uri;
                                        Intent intent;
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                            uri = FileProvider.getUriForFile(PhotoPreviewActivityforCamera.this, getPackageName() + ".provider", imageFile);
                                        } else {
                                            uri = Uri.fromFile(imageFile);
                                        }
                                        intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "image/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        startActivity(intent);
                                        dialog.dismiss();
                                        dialog_more.dismiss();
                                    }
                                });

                                lldetails.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v)
                                    {

                                        // Passes the photo path, album name and date taken to the
                                        // details screen.
                                        Intent i = new Intent(PhotoPreviewActivityforCamera.this, Photo_Details_Activity.class);
                                        i.putExtra("File_Path", photos.get(position).path);
                                        i.putExtra("nameAlbum", nameAlbum);
                                        i.putExtra("date", photos.get(position).dateTaken);
                                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(i);

                                        dialog.dismiss();
                                        dialog_more.dismiss();
                                    }
                                });
                                llSlideShow.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // Starts the timer before both dialogs close. From then
                                        // on, page taps are ignored.
                                        SlideShow();
                                        dialog_more.dismiss();
                                        dialog.dismiss();

                                    }
                                });


                                dialog_more.show();
                            }
                        });



                        dialog.show();
                    }
                }
            });
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            // Removes the view that instantiateItem added for this page.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Works because instantiateItem returns the page view itself as its key.
            return view == object;
        }


    };



    /**
     * Pairs with onResume, taking back what it posted to handler so nothing from it runs while
     * paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (handler != null) {
            handler.removeCallbacks(runnable);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posts runnable with a 10 second delay each time the screen resumes.
        handler.postDelayed(runnable, 10000);
    }


    @Override
    protected void onDestroy() {
        // A running slideshow's timer would keep posting to this closed screen.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * If every photo was deleted, this goes to the main screen with CLEAR_TOP rather than back to
     * an empty album. Otherwise it returns result code 2 with MESSAGE "backpress" and then
     * finishes as usual.
     */
    @Override
    public void onBackPressed() {

        if (photos.size() == 0) {

            Intent intent = new Intent(PhotoPreviewActivityforCamera.this, Ever_Green_3D_gallery_Main.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

        } else {
            Intent intent = new Intent();
            intent.putExtra("MESSAGE", "backpress");
            setResult(2, intent);
            super.onBackPressed();
        }


    }


}
