/*
 * Runs the gallery's main screen. onCreate sets up the toolbar, a slide-down menu and full-screen
 * mode, and starts a background fetch of ad ids. Once permissions are granted, or on API 21 and
 * below, findId binds and wires the views, two interstitial ads are built and the tabs fragment is
 * added. Menu clicks store a code in FB_AD or AD_MOB and show a loaded interstitial, whose close
 * callback reads the code and performs the chosen action; with no ad loaded the action runs at
 * once. View, sort, grid and theme choices are saved through Constant and applied by restarting
 * the activity with its own intent.
 */
package egi.gallery.photovideo.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorChangedListener;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.onesignal.OneSignal;
import com.yalantis.guillotine.animation.GuillotineAnimation;

import egi.gallery.photovideo.HidePhoto.ui.activity.PhotoVault_Home_Activity;
import egi.gallery.photovideo.Pattern.UnlockActivity;
import egi.gallery.photovideo.wallpaper.DataModel.User;
import egi.gallery.photovideo.R;
import egi.gallery.photovideo.SavePhoto.SmarteyeListActivity;
import egi.gallery.photovideo.ads.AdActivityFirst;
import egi.gallery.photovideo.ads.Ever_Green_3D_gallery_const;
import egi.gallery.photovideo.component.PhoneMediaControl;
import egi.gallery.photovideo.wallpaper.WallPaper_Main_Activity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.widget.Toast.LENGTH_SHORT;
import static egi.gallery.photovideo.ads.Ever_Green_3D_gallery_const.AD_MOB_INTRESTITIAL_AD_PUB_ID_2;
import static egi.gallery.photovideo.ads.Ever_Green_3D_gallery_const.APP_PACKAGE;
import static egi.gallery.photovideo.ads.Ever_Green_3D_gallery_const.FB_INTRESTITIAL_AD_PUB_ID_1;
import static egi.gallery.photovideo.ads.Ever_Green_3D_gallery_const.isActive_ad;

/**
 * Most state here is instance fields rebuilt on each restart. The statics COLUMN_NO,
 * backPressCounter and currentBackgroundColor keep their values across the finish-and-restart
 * cycles within one process.
 */
public class Ever_Green_3D_gallery_Main extends AppCompatActivity {
    public ImageView img_back, imgcamera;
    public TextView tvname;
    public static String FONT_NAME = "GOTHAM-PRO-REGULAR-59672299620DD_20170825_121950607.OTF";
    public DrawerLayout drawer;

    public ActionBarDrawerToggle mDrawerToggle;
    public TextView gallery;
    public LinearLayout llHome, llSetting, llwallpaper, llchangetheme, llvideopalyer, llShowPhotos, llhide;
    public ImageView imgchangetheme;
    public RadioButton radioname, radiolist, radiogrid;
    public RadioButton radioascending, radiodecending, radiodate, radiogrid2, radiogrid3, radiogrid4, radiogrid5;
    public RadioGroup grpname, grpchangeview, grpgridsize, grpascending;
    public ImageView imgcancle;
    public TextView tvgridsize, tvchangeview, shortby;
    private TableRow tablerow1;
    public ArrayList<User> dataModels;
    public FileOutputStream outStream;
    public int flag = 0;
    /**
     * Static, so the last grid size picked survives restarts. grpgridsize sets it to a value from
     * 2 to 5 even while the view type is list, when nothing is saved through Constant. changethem
     * does not read it; it reads the saved column count instead.
     */
    public static int COLUMN_NO = 0;
    public String view_type, list_value;
    public ProgressDialog dialog;
    public int success;
    /**
     * Static, so it survives the finish-and-restart cycles used throughout this screen. There is
     * no time window: two presses any distance apart exit, and a press counted before a restart
     * still counts afterwards.
     */
    public static int backPressCounter = 0;
    /**
     * In this class it is used only as the picker's starting colour, so the picker opens on white
     * unless another class assigns this field.
     */
    public static int currentBackgroundColor = Color.WHITE;
    public String EXIT;
    public static String LIST_VALUE = "list";
    public InterstitialAd interstitialAd;
    public ImageView ivgif;
    private ImageView ivgif_nav;
    Context Mcontext;
    public com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    public FloatingActionButton fab;
    /**
     * Ties requestPermission to onRequestPermissionsResult; results carrying any other code fall
     * through the switch there and are ignored.
     */
    public static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * Theme colour in effect. A saved value of 0 is treated as unset, and findId replaces it with
     * the toolbar colour resource before calling changethem.
     */
    public int color_value = 0;
    public ArrayList<String> mTitles = new ArrayList<String>();
    public ImageView ivsearch;
    /**
     * Start delay handed to the guillotine menu builder in onCreate.
     */
    public static final long RIPPLE_DURATION = 250;
    public String video_url = "http://gsx2json.com/api?id=YOUR_SHEET_ID&sheet=1&columns=false";
    /**
     * Action codes read later by the ad close callbacks. FB_AD, for the Audience Network ad: 0
     * settings, 1 photo vault, 2 wallpapers. AD_MOB, for the AdMob ad: 0 saved-photos list, 1
     * privacy page, 2 settings, 4 hide the options panel, 5 camera, 6 colour picker, 7 list or
     * grid view. Each click handler sets its code before showing the ad, because the callback
     * fires only when the ad is closed and has no other record of which click caused it.
     */
    public int AD_MOB, FB_AD;
    /**
     * Checked id from grpchangeview. It is kept so the AdMob close callback can still apply the
     * list or grid choice after the ad closes, when the listener's own argument is no longer
     * available.
     */
    private int id_name;
    /**
     * Filled by ButterKnife.bind in onCreate, which must come after setContentView so the view can
     * be found in the inflated layout.
     */
    @BindView(R.id.toolbar1)
    Toolbar toolbar1;
    /**
     * Right-hand options panel. It is assigned in onCreate after findId, and the handlers that
     * hide it run only on later clicks or ad closes, by which time it is set.
     */
    LinearLayout menu_right;

    public ImageView imageView1, imageView2, imageView3, imageView4, imageView5;
    public TextView tvprivacyolicy, tvphotovalut, tvshowphoto, tvsetting, tvwallpaper, tvvideoplayer;
    @BindView(R.id.root)
    FrameLayout root;
    @BindView(R.id.img_menu)
    ImageView img_menu;

    /**
     * Returns true only when all three permissions are granted, as onRequestPermissionsResult
     * requires; otherwise onCreate asks for them again.
     */
    public boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(Ever_Green_3D_gallery_Main.this, WRITE_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(Ever_Green_3D_gallery_Main.this, Manifest.permission.CAMERA);
        int result2 = ContextCompat.checkSelfPermission(Ever_Green_3D_gallery_Main.this, Manifest.permission.READ_PHONE_STATE);
        return result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED && result2 == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for all three permissions in one request. The order of this array matters, because
     * onRequestPermissionsResult reads grantResults at indexes 0, 1 and 2 as storage, camera and
     * phone state.
     */
    public void requestPermission() {
        ActivityCompat.requestPermissions(Ever_Green_3D_gallery_Main.this, new String[]{WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // On a full grant the activity restarts itself with its own intent, so onCreate runs again
        // and now takes the granted path. On denial only a toast appears, and the screen stays
        // without findId wiring, ads or the tabs fragment until the next launch asks again.
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(Ever_Green_3D_gallery_Main.this, "Permission Granted, Now you can access Write External Storage.", LENGTH_SHORT).show();
                    finish();
                    startActivity(getIntent());
                } else {
                    Toast.makeText(Ever_Green_3D_gallery_Main.this, "Permission Denied, You cannot access Write External Storage.", LENGTH_SHORT).show();
                }

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the bound views in it;
        // root, img_menu and toolbar1 are used right after.
        setContentView(R.layout.activity);
        ButterKnife.bind(this);
        if (toolbar1 != null) {
            setSupportActionBar(toolbar1);
            getSupportActionBar().setTitle(null);
        }
        // The menu is inflated without a parent and then added to root, so it sits over the screen
        // content. The builder links it to the hamburger inside the menu and to img_menu in the
        // toolbar, and setClosedOnStart keeps it folded away when the screen first appears.
        View guillotineMenu = LayoutInflater.from(this).inflate(R.layout.guillotine, null);
        root.addView(guillotineMenu);
        new GuillotineAnimation.GuillotineBuilder(guillotineMenu, guillotineMenu.findViewById(R.id.guillotine_hamburger), img_menu)
                .setStartDelay(RIPPLE_DURATION)
                .setActionBarViewForAnimation(toolbar1)
                .setClosedOnStart(true)
                .build();
        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The ad-id fetch starts on every onCreate, including each restart, and before the
        // permission check, so its progress dialog shows even when permissions are about to be
        // requested. The interstitials below take the ids the constants hold at this moment; ids
        // the fetch stores later reach only ad objects created after it finishes, such as those of
        // the next restart.
        new AdIDExitFetch().execute();
        // Starts the OneSignal push SDK for this context with its default settings.
        OneSignal.startInit(this).init();
        // Above API 21 the runtime permissions are checked first
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // Without all three permissions nothing below is set up. requestPermission asks for
            // them, and a full grant restarts the activity through onRequestPermissionsResult.
            if (checkPermission()) {
                // EXIT keeps the launching intent's "EXIT" string extra, or stays null when the
                // intent has no extras; the log line only marks the empty case.
                Bundle extras = getIntent().getExtras();
                if (extras == null) {
                    Log.d("EXIT FALSE", "");
                } else {
                    EXIT = extras.getString("EXIT");
                }
                // findId runs before the ad objects exist. Its click handlers test the ad fields
                // for null at click time, so a click made while ads are off takes the direct
                // action path.
                findId();
                // When ads are switched off, neither interstitial is created and both fields stay
                // null. Every ad-gated click handler in findId then falls through to its direct
                // action.
                if (isActive_ad) {
                    // Built with the current Audience Network interstitial id and loaded at once.
                    // The listener below is attached afterwards, inside a try whose exceptions are
                    // dropped.
                    interstitialAd = new InterstitialAd(this, FB_INTRESTITIAL_AD_PUB_ID_1);
                    interstitialAd.loadAd();
                    try {
                        interstitialAd.setAdListener(new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                // Runs the action chosen by the last FB_AD click: 0 opens
                                // settings, 1 the photo vault and 2 the wallpapers. These starts
                                // carry no intent flags, unlike the direct path in findId, which
                                // adds NEW_TASK and CLEAR_TOP.
                                if (FB_AD == 0) {

                                    Intent intent = new Intent(Ever_Green_3D_gallery_Main.this, Setting_Activity.class);
                                    startActivity(intent);

                                } else if (FB_AD == 1) {
                                    Intent intent = new Intent(Ever_Green_3D_gallery_Main.this, PhotoVault_Home_Activity.class);
                                    startActivity(intent);
                                } else if (FB_AD == 2) {
                                    Intent intent = new Intent(Ever_Green_3D_gallery_Main.this, WallPaper_Main_Activity.class);
                                    startActivity(intent);
                                }
                                // Loads the next ad after every dismissal so a later click can
                                // show one. Until it has loaded, isAdLoaded is false and clicks
                                // take the direct path.
                                interstitialAd.loadAd();
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {

                            }

                            @Override
                            public void onAdLoaded(Ad ad) {

                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }
                        });
                    } catch (Exception e) {

                    }
                    // AdMob interstitial. The unit id must be set before any load, so the first
                    // requestNewInterstitial call comes only after setAdUnitId and the listener.
                    mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
                    try {
                        mInterstitialAd.setAdUnitId(AD_MOB_INTRESTITIAL_AD_PUB_ID_2);
                        mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                // Dispatches on the AdMob code set by the clicked view. A code
                                // with no branch, such as 3, does nothing but still triggers the
                                // reload at the end.
                                if (AD_MOB == 0) {
                                    Intent intent = new Intent(Ever_Green_3D_gallery_Main.this, SmarteyeListActivity.class);
                                    startActivity(intent);
                                } else if (AD_MOB == 1) {
                                    Intent i = new Intent(Intent.ACTION_VIEW);
                                    i.setData(Uri.parse("http://privacy-policy.example/privacy-policy.html"));
                                    startActivity(i);

                                } else if (AD_MOB == 2) {
                                    Intent intent = new Intent(Ever_Green_3D_gallery_Main.this, Setting_Activity.class);
                                    startActivity(intent);
                                } else if (AD_MOB == 4) {
                                    // Code 4 is the cancel icon's action: it hides the options
                                    // panel once the ad has closed.
                                    menu_right.setVisibility(View.GONE);
                                } else if (AD_MOB == 5) {
                                    // Code 5 starts the system camera without an output uri and
                                    // without asking for a result, so no photo data comes back to
                                    // this screen.
                                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    startActivity(intent);
                                } else if (AD_MOB == 6) {
                                    // Code 6 opens the colour picker on currentBackgroundColor,
                                    // with a flower wheel of density 12 and the hex text field
                                    // hidden. The positive button saves and applies the pick;
                                    // cancel only closes the dialog.
                                    ColorPickerDialogBuilder
                                            .with(Ever_Green_3D_gallery_Main.this)
                                            .setTitle("Choose Colour")
                                            .initialColor(currentBackgroundColor)
                                            .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                                            .density(12)
                                            .setOnColorChangedListener(new OnColorChangedListener() {
                                                @Override
                                                public void onColorChanged(int selectedColor) {
                                                    // Handle on color change
                                                    Log.d("ColorPicker", "onColorChanged: 0x" + Integer.toHexString(selectedColor));
                                                }
                                            })
                                            .setOnColorSelectedListener(new OnColorSelectedListener() {
                                                @Override
                                                public void onColorSelected(int selectedColor) {
                                                    // Shows the picked colour as hex. For example,
                                                    // opaque red 0xFFFF0000 reads "onColorSelected:
                                                    // 0xffff0000", since toHexString prints lower case
                                                    // without leading zeros.
                                                    toast("onColorSelected: 0x" + Integer.toHexString(selectedColor));
                                                }
                                            })
                                            .setPositiveButton("ok", new ColorPickerClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                                    // Persists the colour first, because the restart
                                                    // below rebuilds the screen and findId reads the
                                                    // saved theme to paint it.
                                                    changeBackgroundColor(selectedColor);
                                                    // Collects each non-null palette colour as an
                                                    // upper-case hex line; for example, 0xFF00FF00 adds
                                                    // "#FF00FF00". The builder is created lazily, so it
                                                    // stays null when every entry is null.
                                                    if (allColors != null) {
                                                        StringBuilder sb = null;
                                                        for (Integer color : allColors) {
                                                            if (color == null)
                                                                continue;
                                                            if (sb == null)
                                                                sb = new StringBuilder("Color List:");
                                                            sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                                                        }
                                                    }
                                                    finish();
                                                    startActivity(getIntent());

                                                }
                                            })
                                            .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                }
                                            })
                                            .showColorEdit(false)
                                            .setColorEditTextColor(ContextCompat.getColor(Ever_Green_3D_gallery_Main.this, android.R.color.holo_blue_bright))
                                            .build()
                                            .show();
                                } else if (AD_MOB == 7) {
                                    // Code 7 applies the list or grid choice held in id_name,
                                    // stores it and restarts. Any other id leaves the setting
                                    // unchanged and the screen as it is.
                                    if (id_name == R.id.radiolist) {
                                        Constant.setlist(Ever_Green_3D_gallery_Main.this, "list");
                                        finish();
                                        startActivity(getIntent());
                                    } else if (id_name == R.id.radiogrid) {
                                        Constant.setlist(Ever_Green_3D_gallery_Main.this, "grid");
                                        finish();
                                        startActivity(getIntent());
                                    }
                                }
                                // Starts loading a new AdMob ad after each close, whatever the
                                // code was, so later clicks can show one.
                                requestNewInterstitial();
                            }

                            @Override
                            public void onAdLoaded() {

                            }
                        });
                        requestNewInterstitial();
                    } catch (Exception e) {

                    }
                }
                // Adds the tabs fragment without a back-stack entry, so Back is handled by
                // onBackPressed rather than by removing the fragment.
                goToFragment(new TabsFragmentmain(), false);
                // The options panel starts hidden on each creation; the right-menu icon then
                // toggles it between GONE and VISIBLE.
                menu_right = (LinearLayout) findViewById(R.id.menu_right);
                menu_right.setVisibility(View.GONE);
                ImageView img_menu_right = (ImageView) findViewById(R.id.img_menu_right);
                img_menu_right.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        if (menu_right.getVisibility() == View.VISIBLE) {
                            menu_right.setVisibility(View.GONE);

                        } else {
                            menu_right.setVisibility(View.VISIBLE);
                        }
                    }
                });
            } else {
                // The setup above is skipped for now; it runs after the grant restarts the
                // activity.
                requestPermission();
            }
        } else {
            // On API 21 and below, permissions are granted at install, so the same setup runs
            // without a check.
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                Log.d("EXIT FALSE", "");
            } else {
                EXIT = extras.getString("EXIT");
            }
            findId();
            if (isActive_ad) {
                interstitialAd = new InterstitialAd(this, FB_INTRESTITIAL_AD_PUB_ID_1);
                interstitialAd.loadAd();
                try {
                    interstitialAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // Same FB_AD actions as in the branch above. Here the chain continues
                            // into the AdMob codes 4 to 7 when FB_AD matches none of 0 to 2.
                            if (FB_AD == 0) {

                                Intent intent = new Intent(Ever_Green_3D_gallery_Main.this, Setting_Activity.class);
                                startActivity(intent);

                            } else if (FB_AD == 1) {
                                Intent intent = new Intent(Ever_Green_3D_gallery_Main.this, PhotoVault_Home_Activity.class);
                                startActivity(intent);
                            } else if (FB_AD == 2) {
                                Intent intent = new Intent(Ever_Green_3D_gallery_Main.this, WallPaper_Main_Activity.class);
                                startActivity(intent);
                            } else if (AD_MOB == 4) {
                                menu_right.setVisibility(View.GONE);
                            } else if (AD_MOB == 5) {
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                startActivity(intent);
                            } else if (AD_MOB == 6) {
                                ColorPickerDialogBuilder
                                        .with(Ever_Green_3D_gallery_Main.this)
                                        .setTitle("Choose Colour")
                                        .initialColor(currentBackgroundColor)
                                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                                        .density(12)
                                        .setOnColorChangedListener(new OnColorChangedListener() {
                                            @Override
                                            public void onColorChanged(int selectedColor) {
                                                // Handle on color change
                                                Log.d("ColorPicker", "onColorChanged: 0x" + Integer.toHexString(selectedColor));
                                            }
                                        })
                                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                                            @Override
                                            public void onColorSelected(int selectedColor) {
                                                toast("onColorSelected: 0x" + Integer.toHexString(selectedColor));
                                            }
                                        })
                                        .setPositiveButton("ok", new ColorPickerClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                                changeBackgroundColor(selectedColor);
                                                if (allColors != null) {
                                                    StringBuilder sb = null;
                                                    for (Integer color : allColors) {
                                                        if (color == null)
                                                            continue;
                                                        if (sb == null)
                                                            sb = new StringBuilder("Color List:");
                                                        sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                                                    }
                                                }
                                                finish();
                                                startActivity(getIntent());

                                            }
                                        })
                                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        })
                                        .showColorEdit(false)
                                        .setColorEditTextColor(ContextCompat.getColor(Ever_Green_3D_gallery_Main.this, android.R.color.holo_blue_bright))
                                        .build()
                                        .show();
                            } else if (AD_MOB == 7) {
                                if (id_name == R.id.radiolist) {
                                    Constant.setlist(Ever_Green_3D_gallery_Main.this, "list");
                                    finish();
                                    startActivity(getIntent());
                                } else if (id_name == R.id.radiogrid) {
                                    Constant.setlist(Ever_Green_3D_gallery_Main.this, "grid");
                                    finish();
                                    startActivity(getIntent());
                                }
                            }
                            // Reloads after each dismissal, as in the branch above.
                            interstitialAd.loadAd();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {

                        }

                        @Override
                        public void onAdLoaded(Ad ad) {

                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    });
                } catch (Exception e) {

                }
                mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
                try {
                    mInterstitialAd.setAdUnitId(AD_MOB_INTRESTITIAL_AD_PUB_ID_2);
                    // Same dispatch on AD_MOB as the listener built in the granted branch above,
                    // ending with a reload.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            if (AD_MOB == 0) {
                                Intent intent = new Intent(Ever_Green_3D_gallery_Main.this, SmarteyeListActivity.class);
                                startActivity(intent);
                            } else if (AD_MOB == 1) {
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                i.setData(Uri.parse("http://privacy-policy.example/privacy-policy.html"));
                                startActivity(i);

                            } else if (AD_MOB == 2) {
                                Intent intent = new Intent(Ever_Green_3D_gallery_Main.this, Setting_Activity.class);
                                startActivity(intent);
                            } else if (AD_MOB == 4) {
                                menu_right.setVisibility(View.GONE);
                            } else if (AD_MOB == 5) {
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                startActivity(intent);
                            } else if (AD_MOB == 6) {
                                ColorPickerDialogBuilder
                                        .with(Ever_Green_3D_gallery_Main.this)
                                        .setTitle("Choose Colour")
                                        .initialColor(currentBackgroundColor)
                                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                                        .density(12)
                                        .setOnColorChangedListener(new OnColorChangedListener() {
                                            @Override
                                            public void onColorChanged(int selectedColor) {
                                                // Handle on color change
                                                Log.d("ColorPicker", "onColorChanged: 0x" + Integer.toHexString(selectedColor));
                                            }
                                        })
                                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                                            @Override
                                            public void onColorSelected(int selectedColor) {
                                                toast("onColorSelected: 0x" + Integer.toHexString(selectedColor));
                                            }
                                        })
                                        .setPositiveButton("ok", new ColorPickerClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                                changeBackgroundColor(selectedColor);
                                                if (allColors != null) {
                                                    StringBuilder sb = null;
                                                    for (Integer color : allColors) {
                                                        if (color == null)
                                                            continue;
                                                        if (sb == null)
                                                            sb = new StringBuilder("Color List:");
                                                        sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                                                    }
                                                }
                                                finish();
                                                startActivity(getIntent());

                                            }
                                        })
                                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        })
                                        .showColorEdit(false)
                                        .setColorEditTextColor(ContextCompat.getColor(Ever_Green_3D_gallery_Main.this, android.R.color.holo_blue_bright))
                                        .build()
                                        .show();
                            } else if (AD_MOB == 7) {
                                if (id_name == R.id.radiolist) {
                                    Constant.setlist(Ever_Green_3D_gallery_Main.this, "list");
                                    finish();
                                    startActivity(getIntent());
                                } else if (id_name == R.id.radiogrid) {
                                    Constant.setlist(Ever_Green_3D_gallery_Main.this, "grid");
                                    finish();
                                    startActivity(getIntent());
                                }
                            }
                            requestNewInterstitial();
                        }

                        @Override
                        public void onAdLoaded() {

                        }
                    });
                    requestNewInterstitial();
                } catch (Exception e) {

                }
            }
            // Same fragment and options-panel setup as in the granted branch above.
            goToFragment(new TabsFragmentmain(), false);
            menu_right = (LinearLayout) findViewById(R.id.menu_right);
            menu_right = (LinearLayout) findViewById(R.id.menu_right);
            menu_right.setVisibility(View.GONE);
            ImageView img_menu_right = (ImageView) findViewById(R.id.img_menu_right);
            img_menu_right.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (menu_right.getVisibility() == View.VISIBLE) {
                        menu_right.setVisibility(View.GONE);

                    } else {
                        menu_right.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Uses add rather than replace, so each call stacks another fragment in the container over any
     * already there. With addToBackStack true, Back pops this transaction and removes the fragment
     * again. The commit is asynchronous, so the fragment's views are not ready when this method
     * returns.
     */
    public void goToFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if (addToBackStack)
            transaction.addToBackStack(null);

        transaction.add(R.id.container, fragment).commit();
    }

    /**
     * Binds the toolbar, menu and options views, sets the header, shows or hides the vault entry
     * from the saved preference, and starts the GIF banners. It then wires every click and radio
     * listener, paints the theme through changethem and wires the camera button. It must run
     * before any ad callback or changethem uses these views, and each restart runs it again to
     * pick up saved settings.
     */
    public void findId() {
        img_back = (ImageView) findViewById(R.id.img_back);
        img_menu = (ImageView) findViewById(R.id.img_menu);
        ivsearch = (ImageView) findViewById(R.id.ivsearch);
        ivgif = (ImageView) findViewById(R.id.ivgif);
        ivgif_nav = (ImageView) findViewById(R.id.ivgif_nav);
        tvname = (TextView) findViewById(R.id.tvname);
        // Back and search icons are hidden on this root screen, and the title is fixed to
        // "Gallery" at 25 sp.
        img_back.setVisibility(View.GONE);
        ivsearch.setVisibility(View.GONE);
        tvname.setTextSize(25);
        tvname.setText("Gallery");

        tablerow1 = (TableRow) findViewById(R.id.tablerow1);

        llHome = (LinearLayout) findViewById(R.id.llHome1);
        llShowPhotos = (LinearLayout) findViewById(R.id.llShowPhotos1);
        llhide = (LinearLayout) findViewById(R.id.llhide1);
        // The vault entry and its table row are shown or hidden together. The else-if on the
        // negation covers the remaining case, a preference of false.
        Boolean photo_vault_value = Constant.getphotovault(Ever_Green_3D_gallery_Main.this);
        if (photo_vault_value) {
            llhide.setVisibility(View.VISIBLE);
            tablerow1.setVisibility(View.VISIBLE);
        } else if (!photo_vault_value) {
            llhide.setVisibility(View.GONE);
            tablerow1.setVisibility(View.GONE);
        }
        llSetting = (LinearLayout) findViewById(R.id.llSetting1);
        llwallpaper = (LinearLayout) findViewById(R.id.llwallpaper1);
        llvideopalyer = (LinearLayout) findViewById(R.id.llvideopalyer1);

        imageView2 = (ImageView) findViewById(R.id.imageView21);
        imageView3 = (ImageView) findViewById(R.id.imageView31);
        imageView1 = (ImageView) findViewById(R.id.imageView11);
        imageView4 = (ImageView) findViewById(R.id.imageView41);
        imageView5 = (ImageView) findViewById(R.id.imageView51);

        tvprivacyolicy = (TextView) findViewById(R.id.tvprivacyolicy);
        tvphotovalut = (TextView) findViewById(R.id.tvphotovalut);
        tvshowphoto = (TextView) findViewById(R.id.tvshowphoto);
        tvsetting = (TextView) findViewById(R.id.tvsetting);
        tvwallpaper = (TextView) findViewById(R.id.tvwallpaper);
        tvvideoplayer = (TextView) findViewById(R.id.tvvideoplayer);

        // Glide plays the two bundled drawables as animations; asGif makes it decode them as GIFs
        // rather than as still images.
        Glide.with(this).load(R.drawable.ad_gif).asGif().into(ivgif);
        Glide.with(this).load(R.drawable.ad_gif_one).asGif().into(ivgif_nav);

        // The top GIF opens AdActivityFirst directly, with no interstitial.
        ivgif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Ever_Green_3D_gallery_Main.this, AdActivityFirst.class);
                startActivity(intent);
            }
        });
        // The menu GIF opens the Animation activity directly, with no interstitial.
        ivgif_nav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Ever_Green_3D_gallery_Main.this, Animation.class);
                startActivity(intent);
            }
        });
        // Vault entry: records FB_AD 1, then either shows the loaded Audience Network ad, whose
        // dismissal opens the vault, or opens the vault at once with NEW_TASK and CLEAR_TOP.
        llhide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FB_AD = 1;

                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    Intent intent = new Intent(Ever_Green_3D_gallery_Main.this, PhotoVault_Home_Activity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        });
        // Saved-photos entry: records AdMob code 0. The direct path opens SmarteyeListActivity
        // with the same NEW_TASK and CLEAR_TOP flags.
        llShowPhotos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AD_MOB = 0;
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Intent intent = new Intent(Ever_Green_3D_gallery_Main.this, SmarteyeListActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        });

        // Wallpaper entry: records FB_AD 2, so a dismissed ad or the direct path opens
        // WallPaper_Main_Activity.
        llwallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FB_AD = 2;

                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    Intent intent = new Intent(Ever_Green_3D_gallery_Main.this, WallPaper_Main_Activity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        });

        // Privacy entry: records AdMob code 1. Either path ends in an ACTION_VIEW intent for the
        // policy page, which the system hands to a browser.
        llHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AD_MOB = 1;
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {

                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("http://privacy-policy.example/privacy-policy.html"));
                    startActivity(i);
                }
            }
        });

        // Settings entry: records FB_AD 0, so a dismissed ad or the direct path opens
        // Setting_Activity.
        llSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FB_AD = 0;

                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    Intent intent = new Intent(Ever_Green_3D_gallery_Main.this, Setting_Activity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        });


        // Video-player entry opens a store listing at once, with no ad and no code recorded.
        llvideopalyer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://play.google.com/store/apps/details?id=glorious.maxhd.videoplayer"));
                startActivity(i);
            }
        });

        radiogrid2 = (RadioButton) findViewById(R.id.radiogrid2);
        radiogrid3 = (RadioButton) findViewById(R.id.radiogrid3);
        radiogrid4 = (RadioButton) findViewById(R.id.radiogrid4);
        radiogrid5 = (RadioButton) findViewById(R.id.radiogrid5);
        radiolist = (RadioButton) findViewById(R.id.radiolist);
        radiogrid = (RadioButton) findViewById(R.id.radiogrid);
        radioascending = (RadioButton) findViewById(R.id.radioascending);
        radiodecending = (RadioButton) findViewById(R.id.radiodecending);
        radiodate = (RadioButton) findViewById(R.id.radiodate);
        radioname = (RadioButton) findViewById(R.id.radioname);
        imgcamera = (ImageView) findViewById(R.id.imgcamera);
        imgchangetheme = (ImageView) findViewById(R.id.imgchangetheme);

        // Camera icon: records AdMob code 5, so a closed ad or the direct path starts the system
        // camera.
        imgcamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AD_MOB = 5;
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivity(intent);
                }
            }
        });

        // Theme icon: records AdMob code 6. Without a loaded ad it opens the same colour picker
        // the close callback builds, which saves the pick and restarts.
        imgchangetheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AD_MOB = 6;

                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    ColorPickerDialogBuilder
                            .with(Ever_Green_3D_gallery_Main.this)
                            .setTitle("Choose Colour")
                            .initialColor(currentBackgroundColor)
                            .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                            .density(12)
                            .setOnColorChangedListener(new OnColorChangedListener() {
                                @Override
                                public void onColorChanged(int selectedColor) {
                                    // Handle on color change
                                    Log.d("ColorPicker", "onColorChanged: 0x" + Integer.toHexString(selectedColor));
                                }
                            })
                            .setOnColorSelectedListener(new OnColorSelectedListener() {
                                @Override
                                public void onColorSelected(int selectedColor) {
                                    toast("onColorSelected: 0x" + Integer.toHexString(selectedColor));
                                }
                            })
                            .setPositiveButton("ok", new ColorPickerClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                    changeBackgroundColor(selectedColor);
                                    if (allColors != null) {
                                        StringBuilder sb = null;
                                        for (Integer color : allColors) {
                                            if (color == null)
                                                continue;
                                            if (sb == null)
                                                sb = new StringBuilder("Color List:");
                                            sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                                        }
                                    }
                                    finish();
                                    startActivity(getIntent());
                                }
                            })
                            .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .showColorEdit(false)
                            .setColorEditTextColor(ContextCompat.getColor(Ever_Green_3D_gallery_Main.this, android.R.color.holo_blue_bright))
                            .build()
                            .show();
                }
            }
        });

        //    Change View List And Grid
        grpname = (RadioGroup) findViewById(R.id.grpname);
        // Radio groups and labels of the options panel, which the theme logic in changethem
        // colours as well.
        grpgridsize = (RadioGroup) findViewById(R.id.grpgridsize);
        grpchangeview = (RadioGroup) findViewById(R.id.grpchangeview);
        grpascending = (RadioGroup) findViewById(R.id.grpascending);
        imgcancle = (ImageView) findViewById(R.id.imgcancle);
        tvgridsize = (TextView) findViewById(R.id.tvgridsize);
        tvchangeview = (TextView) findViewById(R.id.tvchangeview);
        shortby = (TextView) findViewById(R.id.shortby);


        // Cancel icon: records AdMob code 4, so the options panel hides either after the ad closes
        // or at once.
        imgcancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AD_MOB = 4;

                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    menu_right.setVisibility(View.GONE);
                }
            }
        });
        // The checked id is stored first, since the ad path acts on it only when the ad closes.
        // Checking either button saves "list" or "grid" and restarts the screen.
        grpchangeview.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                id_name = checkedId;
                AD_MOB = 7;
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    if (checkedId == R.id.radiolist) {
                        Constant.setlist(Ever_Green_3D_gallery_Main.this, "list");
                        finish();
                        startActivity(getIntent());
                    } else if (checkedId == R.id.radiogrid) {
                        Constant.setlist(Ever_Green_3D_gallery_Main.this, "grid");
                        finish();
                        startActivity(getIntent());
                    }
                }
            }
        });

        // Sort field: saves "name" or "date", then sets the shared PhoneMediaControl sort column
        // and direction from the saved direction and restarts. If the saved direction is neither
        // ASC nor DESC, the field is saved but the statics keep their values and no restart
        // happens.
        grpname.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radioname) {
                    Constant.setordername(Ever_Green_3D_gallery_Main.this, "name");
                    if (Constant.getordervalue(Ever_Green_3D_gallery_Main.this).equalsIgnoreCase("ASC")) {
                        // The direction suffix starts with a space so it can follow the column
                        // directly: DISPLAY_NAME plus " ASC" reads "_display_name ASC".
                        PhoneMediaControl.orderby = MediaStore.Images.Media.DISPLAY_NAME;
                        PhoneMediaControl.orderby_name = " ASC";
                        finish();
                        startActivity(getIntent());
                    } else if (Constant.getordervalue(Ever_Green_3D_gallery_Main.this).equalsIgnoreCase("DESC")) {
                        PhoneMediaControl.orderby = MediaStore.Images.Media.DISPLAY_NAME;
                        PhoneMediaControl.orderby_name = " DESC";
                        finish();
                        startActivity(getIntent());
                    }
                } else if (checkedId == R.id.radiodate) {
                    Constant.setordername(Ever_Green_3D_gallery_Main.this, "date");
                    if (Constant.getordervalue(Ever_Green_3D_gallery_Main.this).equalsIgnoreCase("ASC")) {
                        PhoneMediaControl.orderby = MediaStore.Images.Media.DATE_MODIFIED;
                        PhoneMediaControl.orderby_name = " ASC";
                        finish();
                        startActivity(getIntent());
                    } else if (Constant.getordervalue(Ever_Green_3D_gallery_Main.this).equalsIgnoreCase("DESC")) {
                        PhoneMediaControl.orderby = MediaStore.Images.Media.DATE_MODIFIED;
                        PhoneMediaControl.orderby_name = " DESC";
                        finish();
                        startActivity(getIntent());
                    }
                }
            }
        });

        // Sort direction, the mirror of grpname: saves "ASC" or "DESC" and pairs it with the saved
        // field. If no field is saved as name or date, it saves the direction only and does not
        // restart.
        grpascending.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (checkedId == R.id.radioascending) {
                    Constant.setordervalue(Ever_Green_3D_gallery_Main.this, "ASC");
                    if (Constant.getordername(Ever_Green_3D_gallery_Main.this).equalsIgnoreCase("name")) {
                        PhoneMediaControl.orderby = MediaStore.Images.Media.DISPLAY_NAME;
                        PhoneMediaControl.orderby_name = " ASC";
                        finish();
                        startActivity(getIntent());
                    } else if (Constant.getordername(Ever_Green_3D_gallery_Main.this).equalsIgnoreCase("date")) {
                        PhoneMediaControl.orderby = MediaStore.Images.Media.DATE_MODIFIED;
                        PhoneMediaControl.orderby_name = " ASC";
                        finish();
                        startActivity(getIntent());
                    }
                } else if (checkedId == R.id.radiodecending) {
                    Constant.setordervalue(Ever_Green_3D_gallery_Main.this, "DESC");
                    if (Constant.getordername(Ever_Green_3D_gallery_Main.this).equalsIgnoreCase("name")) {
                        PhoneMediaControl.orderby = MediaStore.Images.Media.DISPLAY_NAME;
                        PhoneMediaControl.orderby_name = " DESC";
                        finish();
                        startActivity(getIntent());
                    } else if (Constant.getordername(Ever_Green_3D_gallery_Main.this).equalsIgnoreCase("date")) {
                        PhoneMediaControl.orderby = MediaStore.Images.Media.DATE_MODIFIED;
                        PhoneMediaControl.orderby_name = " DESC";
                        finish();
                        startActivity(getIntent());
                    }
                }
            }
        });


        // Grid size 2 to 5. In list view it only sets the static COLUMN_NO and shows a
        // non-cancelable alert asking the user to switch to grid first, saving nothing. In any
        // other view type it saves the count and restarts. For example, radiogrid4 in grid view
        // saves 4, and after the restart changethem marks radiogrid4 unless the theme colour is
        // white.
        grpgridsize.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (checkedId == R.id.radiogrid2) {
                    view_type = Constant.getlist(Ever_Green_3D_gallery_Main.this);
                    if (view_type.equalsIgnoreCase("list")) {
                        COLUMN_NO = 2;
                        AlertDialog.Builder builder = new AlertDialog.Builder(Ever_Green_3D_gallery_Main.this);
                        builder.setIcon(getResources().getDrawable(R.drawable.application_alert)).setCancelable(false).setTitle("Alert").
                                setMessage("To Change Grid size , you have to Change Application View as Grid View first..").setPositiveButton("Done", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                        // Dialog buttons exist only once the dialog is shown, so their text colour
                        // is set after show.
                        Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                        positiveButton.setTextColor(getResources().getColor(R.color.black));
                        Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                        negativeButton.setTextColor(getResources().getColor(R.color.black));
                    } else {
                        COLUMN_NO = 2;
                        Constant.setcoloumnno(Ever_Green_3D_gallery_Main.this, 2);
                        finish();
                        startActivity(getIntent());
                    }
                } else if (checkedId == R.id.radiogrid3) {
                    view_type = Constant.getlist(Ever_Green_3D_gallery_Main.this);
                    if (view_type.equalsIgnoreCase("list")) {
                        COLUMN_NO = 3;
                        AlertDialog.Builder builder = new AlertDialog.Builder(Ever_Green_3D_gallery_Main.this);
                        builder.setIcon(getResources().getDrawable(R.drawable.application_alert)).setCancelable(false).setTitle("Alert").
                                setMessage("To Change Grid size , you have to Change Application View as Grid View first..").setPositiveButton("Done", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                        Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                        positiveButton.setTextColor(getResources().getColor(R.color.black));
                        Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                        negativeButton.setTextColor(getResources().getColor(R.color.black));
                    } else {
                        COLUMN_NO = 3;
                        Constant.setcoloumnno(Ever_Green_3D_gallery_Main.this, 3);
                        finish();
                        startActivity(getIntent());
                    }
                } else if (checkedId == R.id.radiogrid4) {
                    view_type = Constant.getlist(Ever_Green_3D_gallery_Main.this);
                    if (view_type.equalsIgnoreCase("list")) {
                        COLUMN_NO = 4;
                        AlertDialog.Builder builder = new AlertDialog.Builder(Ever_Green_3D_gallery_Main.this);
                        builder.setIcon(getResources().getDrawable(R.drawable.application_alert)).setCancelable(false).setTitle("Alert").
                                setMessage("To Change Grid size , you have to Change Application View as Grid View first..").setPositiveButton("Done", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                        Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                        positiveButton.setTextColor(getResources().getColor(R.color.black));
                        Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                        negativeButton.setTextColor(getResources().getColor(R.color.black));
                    } else {
                        COLUMN_NO = 4;
                        Constant.setcoloumnno(Ever_Green_3D_gallery_Main.this, 4);
                        finish();
                        startActivity(getIntent());
                    }
                } else if (checkedId == R.id.radiogrid5) {
                    view_type = Constant.getlist(Ever_Green_3D_gallery_Main.this);
                    if (view_type.equalsIgnoreCase("list")) {
                        COLUMN_NO = 5;
                        AlertDialog.Builder builder = new AlertDialog.Builder(Ever_Green_3D_gallery_Main.this);
                        builder.setIcon(getResources().getDrawable(R.drawable.application_alert)).setCancelable(false).setTitle("Alert").
                                setMessage("To Change Grid size , you have to Change Application View as Grid View first..").setPositiveButton("Done", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                        Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                        positiveButton.setTextColor(getResources().getColor(R.color.black));
                        Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                        negativeButton.setTextColor(getResources().getColor(R.color.black));
                    } else {
                        COLUMN_NO = 5;
                        Constant.setcoloumnno(Ever_Green_3D_gallery_Main.this, 5);
                        finish();
                        startActivity(getIntent());
                    }
                }
            }
        });
        // A saved colour of 0 is replaced by the toolbar colour resource. Both paths then call
        // changethem, which sets color_value to the colour passed.
        color_value = Constant.getthemecolor(Ever_Green_3D_gallery_Main.this);
        if (color_value == 0) {
            color_value = getResources().getColor(R.color.toolbar_color);
            changethem(color_value);
        } else {
            changethem(color_value);

        }
        // The floating button starts the camera directly, with no ad.
        fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivity(intent);
            }
        });
    }

    /**
     * Paints the screen in one of three ways. For 0 it uses the toolbar colour resource with black
     * menu icons and labels, and marks the saved options with the ab drawable. For Color.WHITE it
     * makes a white toolbar with a black title, icons and labels and leaves the options unmarked.
     * Any other colour goes to the toolbar, icons, labels and the saved options' backgrounds, with
     * a white title. Each branch records the colour in color_value but saves nothing.
     */
    private void changethem(int selectedColor) {
        if (selectedColor == 0) {
            color_value = selectedColor;
            toolbar1.setBackgroundColor(getResources().getColor(R.color.toolbar_color));
            // SRC_IN keeps each icon's shape from its alpha and fills it with the given colour, so
            // the icons become solid black silhouettes.
            imageView2.setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_IN);
            imageView3.setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_IN);
            imageView1.setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_IN);
            imageView4.setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_IN);
            imageView5.setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_IN);

            tvprivacyolicy.setTextColor(getResources().getColor(R.color.black));
            tvphotovalut.setTextColor(getResources().getColor(R.color.black));
            tvsetting.setTextColor(getResources().getColor(R.color.black));
            tvshowphoto.setTextColor(getResources().getColor(R.color.black));
            tvwallpaper.setTextColor(getResources().getColor(R.color.black));
            tvvideoplayer.setTextColor(getResources().getColor(R.color.black));

            // Marks the radio button of the saved column count. A saved 0 marks radiogrid2, so two
            // columns is shown as the default; counts outside 0 and 2 to 5 mark nothing.
            if (Constant.getcoloumnno(Ever_Green_3D_gallery_Main.this) == 2) {
                radiogrid2.setBackground(getResources().getDrawable(R.drawable.ab));
            } else if (Constant.getcoloumnno(Ever_Green_3D_gallery_Main.this) == 3) {
                radiogrid3.setBackground(getResources().getDrawable(R.drawable.ab));
            } else if (Constant.getcoloumnno(Ever_Green_3D_gallery_Main.this) == 4) {
                radiogrid4.setBackground(getResources().getDrawable(R.drawable.ab));
            } else if (Constant.getcoloumnno(Ever_Green_3D_gallery_Main.this) == 5) {
                radiogrid5.setBackground(getResources().getDrawable(R.drawable.ab));
            } else if (Constant.getcoloumnno(Ever_Green_3D_gallery_Main.this) == 0) {
                radiogrid2.setBackground(getResources().getDrawable(R.drawable.ab));
            }
//           color of change in list
            if (Constant.getlist(Ever_Green_3D_gallery_Main.this).equalsIgnoreCase("list")) {
                radiolist.setBackground(getResources().getDrawable(R.drawable.ab));
            } else if (Constant.getlist(Ever_Green_3D_gallery_Main.this).equalsIgnoreCase("grid")) {
                radiogrid.setBackground(getResources().getDrawable(R.drawable.ab));
            } else if (Constant.getlist(Ever_Green_3D_gallery_Main.this).equalsIgnoreCase("")) {
                // An empty saved view type is marked as grid, the same as an explicit "grid".
                radiogrid.setBackground(getResources().getDrawable(R.drawable.ab));
            }
//            color of name or date
            if (Constant.getordername(Ever_Green_3D_gallery_Main.this).equalsIgnoreCase("name")) {
                radioname.setBackground(getResources().getDrawable(R.drawable.ab));
            } else if (Constant.getordername(Ever_Green_3D_gallery_Main.this).equalsIgnoreCase("date")) {
                radiodate.setBackground(getResources().getDrawable(R.drawable.ab));
            }
//color of ASC or DESC
            if (Constant.getordervalue(Ever_Green_3D_gallery_Main.this).equalsIgnoreCase("ASC")) {
                radioascending.setBackground(getResources().getDrawable(R.drawable.ab));
            } else if (Constant.getordervalue(Ever_Green_3D_gallery_Main.this).equalsIgnoreCase("DESC")) {
                radiodecending.setBackground(getResources().getDrawable(R.drawable.ab));
            }
            tvgridsize.setTextColor(getResources().getColor(R.color.toolbar_color));
            shortby.setTextColor(getResources().getColor(R.color.toolbar_color));
            tvchangeview.setTextColor(getResources().getColor(R.color.toolbar_color));
            // These two backgrounds are tinted rather than replaced, so their drawable shapes stay
            // and only the colour changes.
            imgchangetheme.getBackground().setTint(getResources().getColor(R.color.toolbar_color));
            imgcamera.getBackground().setTint(getResources().getColor(R.color.toolbar_color));

        } else if (selectedColor == Color.WHITE) {
            // With a white toolbar, the title, icons and labels switch to black so they stay
            // readable. The option marks and the camera and theme buttons are left as the layout
            // draws them.
            color_value = selectedColor;
            toolbar1.setBackgroundColor(getResources().getColor(R.color.white));
            tvname.setTextColor(getResources().getColor(R.color.black));
            imageView2.setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_IN);
            imageView3.setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_IN);
            imageView1.setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_IN);
            imageView4.setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_IN);
            imageView5.setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_IN);

            tvprivacyolicy.setTextColor(getResources().getColor(R.color.black));
            tvphotovalut.setTextColor(getResources().getColor(R.color.black));
            tvsetting.setTextColor(getResources().getColor(R.color.black));
            tvshowphoto.setTextColor(getResources().getColor(R.color.black));
            tvwallpaper.setTextColor(getResources().getColor(R.color.black));
            tvvideoplayer.setTextColor(getResources().getColor(R.color.black));
        } else {
            // Any other colour: the title turns white over the coloured toolbar, and the option
            // marks become flat colour backgrounds instead of the ab drawable.
            color_value = selectedColor;
            toolbar1.setBackgroundColor(selectedColor);
            imageView2.setColorFilter(selectedColor, PorterDuff.Mode.SRC_IN);
            imageView3.setColorFilter(selectedColor, PorterDuff.Mode.SRC_IN);
            imageView1.setColorFilter(selectedColor, PorterDuff.Mode.SRC_IN);
            imageView4.setColorFilter(selectedColor, PorterDuff.Mode.SRC_IN);
            imageView5.setColorFilter(selectedColor, PorterDuff.Mode.SRC_IN);
            tvprivacyolicy.setTextColor(selectedColor);
            tvphotovalut.setTextColor(selectedColor);
            tvsetting.setTextColor(selectedColor);
            tvshowphoto.setTextColor(selectedColor);
            tvwallpaper.setTextColor(selectedColor);
            tvvideoplayer.setTextColor(selectedColor);

            tvname.setTextColor(getResources().getColor(R.color.white));
            // setBackgroundColor swaps in a plain colour drawable first, so the setTint calls at
            // the end of this branch act on that new drawable.
            imgchangetheme.setBackgroundColor(selectedColor);
            imgcamera.setBackgroundColor(selectedColor);
//        color of change in list
            if (Constant.getlist(Ever_Green_3D_gallery_Main.this).equalsIgnoreCase("list")) {
                radiolist.setBackgroundColor(selectedColor);
            } else if (Constant.getlist(Ever_Green_3D_gallery_Main.this).equalsIgnoreCase("grid")) {
                radiogrid.setBackgroundColor(selectedColor);
            } else if (Constant.getlist(Ever_Green_3D_gallery_Main.this).equalsIgnoreCase("")) {
                radiogrid.setBackgroundColor(selectedColor);
            }
            if (Constant.getcoloumnno(Ever_Green_3D_gallery_Main.this) == 2) {
                radiogrid2.setBackgroundColor(selectedColor);
            } else if (Constant.getcoloumnno(Ever_Green_3D_gallery_Main.this) == 3) {
                radiogrid3.setBackgroundColor(selectedColor);
            } else if (Constant.getcoloumnno(Ever_Green_3D_gallery_Main.this) == 4) {
                radiogrid4.setBackgroundColor(selectedColor);
            } else if (Constant.getcoloumnno(Ever_Green_3D_gallery_Main.this) == 5) {
                radiogrid5.setBackgroundColor(selectedColor);
            } else if (Constant.getcoloumnno(Ever_Green_3D_gallery_Main.this) == 0) {
                radiogrid2.setBackgroundColor(selectedColor);
            }
//            color of name or date
            if (Constant.getordername(Ever_Green_3D_gallery_Main.this).equalsIgnoreCase("name")) {
                radioname.setBackgroundColor(selectedColor);
            } else if (Constant.getordername(Ever_Green_3D_gallery_Main.this).equalsIgnoreCase("date")) {
                radiodate.setBackgroundColor(selectedColor);
            }
//color of ASC or DESC
            if (Constant.getordervalue(Ever_Green_3D_gallery_Main.this).equalsIgnoreCase("ASC")) {
                radioascending.setBackgroundColor(selectedColor);
            } else if (Constant.getordervalue(Ever_Green_3D_gallery_Main.this).equalsIgnoreCase("DESC")) {
                radiodecending.setBackgroundColor(selectedColor);
            }
            tvgridsize.setTextColor(selectedColor);
            shortby.setTextColor(selectedColor);
            tvchangeview.setTextColor(selectedColor);
            imgcamera.getBackground().setTint(selectedColor);
            imgchangetheme.getBackground().setTint(selectedColor);

        }
    }

    @Override
    public void onBackPressed() {
        // The first press shows a hint. The second resets the counter and leaves through
        // super.onBackPressed; when the app-lock preference is on, it also starts UnlockActivity
        // with CLEAR_TOP and an EXIT extra of true.
        backPressCounter++;
        if (backPressCounter == 2) {
            backPressCounter = 0;
            super.onBackPressed();
            if (Constant.getApplicationLockvalue(this)) {
                Intent intent = new Intent(this, UnlockActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("EXIT", true);
                startActivity(intent);
            } else {
                super.onBackPressed();
            }

        } else {
            Toast.makeText(this,
                    "Press again to exit", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // The fetch can outlive this window (a restart after the permission grant), so its dialog
        // is closed here; the later dismiss in onPostExecute then does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Background task that fetches the ad ids from the ad server over HTTP
     **/
    public class AdIDExitFetch extends AsyncTask<Void, Void, Void> {
        /**
         * The dialog cannot be cancelled and stays over the screen until the fetch ends or the
         * screen is destroyed.
         * onPostExecute always dismisses it.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            dialog = new ProgressDialog(Ever_Green_3D_gallery_Main.this);
            try {
                // show is tried both before and after the content view is set. Each attempt
                // catches BadTokenException, which the window manager throws when the activity's
                // window is no longer valid, as while it is finishing.
                dialog.show();
            } catch (WindowManager.BadTokenException e) {
                Log.d("BadTokenException 1 : ", e.toString());
            }
            // The transparent window background lets the custom progress layout appear without the
            // default dialog frame.
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.progress_dialog);
            try {
                dialog.show();
            } catch (WindowManager.BadTokenException e) {
                Log.d("BadTokenException 2 : ", e.toString());
            }


        }

        @Override
        protected Void doInBackground(Void... params) {

            // Posts one form field, packagename set to APP_PACKAGE, to the ad server's script. It
            // expects a JSON reply with an integer success and, when that is 1, an ad_data object
            // holding the ids.
            String adurl = Ever_Green_3D_gallery_const.AD_SERVER + "getalladswithadid.php";

            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(adurl);
            try {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);

                nameValuePairs.add(new BasicNameValuePair("packagename", APP_PACKAGE));

                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                // Runs on the background thread. A network failure raises IOException, caught
                // below, leaving every id as it was.
                HttpResponse response = httpclient.execute(httppost);

                String result = EntityUtils.toString(response.getEntity());

                Log.i("getAdDataExit:", Ever_Green_3D_gallery_Main.this.getPackageName() + "");
                Log.i("Response AdPopup: ", result + "");

                // A body that is not JSON, or that lacks success, throws JSONException and is
                // dropped the same way; success then keeps its previous value.
                JSONObject jsonObject = new JSONObject(result);
                success = jsonObject.getInt("success");

                if (success == 1) {
                    try {
                        JSONObject ad_id = jsonObject.getJSONObject("ad_data");

                        // The server's slot-2 ids fill the _1 fields and its slot-1 ids fill the
                        // _2 fields: f_native_ad_id2 becomes FB_NATIVE_PUB_ID_1, and
                        // f_interstial_ad_id1 becomes FB_INTRESTITIAL_AD_PUB_ID_2. getString
                        // throws on a missing key, so fields assigned before it keep their new
                        // values and the rest keep their old ones.
                        Ever_Green_3D_gallery_const.FB_NATIVE_PUB_ID_1 = ad_id.getString("f_native_ad_id2");
                        Ever_Green_3D_gallery_const.FB_NATIVE_PUB_ID_2 = ad_id.getString("f_native_ad_id1");
                        Ever_Green_3D_gallery_const.FB_INTRESTITIAL_AD_PUB_ID_1 = ad_id.getString("f_interstial_ad_id2");
                        Ever_Green_3D_gallery_const.FB_INTRESTITIAL_AD_PUB_ID_2 = ad_id.getString("f_interstial_ad_id1");
                        Ever_Green_3D_gallery_const.FB_BANNER_AD_PUB_ID = ad_id.getString("f_banner_ad_id");
                        Ever_Green_3D_gallery_const.REWARD_VIDEO = ad_id.getString("g_reward_ad_id");
                        Ever_Green_3D_gallery_const.AD_MOB_NATIVE_PUB_ID_1 = ad_id.getString("g_native_ad_id2");
                        Ever_Green_3D_gallery_const.AD_MOB_NATIVE_PUB_ID_2 = ad_id.getString("g_native_ad_id1");
                        Ever_Green_3D_gallery_const.AD_MOB_INTRESTITIAL_AD_PUB_ID_1 = ad_id.getString("g_interstial_ad_id2");
                        Ever_Green_3D_gallery_const.AD_MOB_INTRESTITIAL_AD_PUB_ID_2 = ad_id.getString("g_interstial_ad_id1");
                        Ever_Green_3D_gallery_const.AD_MOB_BANNER_AD_PUB_ID = ad_id.getString("g_banner_ad_id");

                    } catch (JSONException e) {

                    }
                }
            } catch (ClientProtocolException e) {

            } catch (IOException e) {

            } catch (JSONException e) {

            }
            // The task returns nothing. Its results travel only through the static fields of
            // Ever_Green_3D_gallery_const and through success.
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the main thread without checking success, so the screen looks the same
            // whether or not the ids were refreshed.
            super.onPostExecute(result);
            // closing progress dialog
            dialog.dismiss();

        }
    }

    /**
     * Saves the colour, then reads it back into color_value so the field matches what is stored.
     * Nothing is repainted here; the callers restart the activity so findId and changethem apply
     * it.
     */
    public void changeBackgroundColor(int selectedColor) {
        Constant.setthemecolor(Ever_Green_3D_gallery_Main.this, selectedColor);
        color_value = Constant.getthemecolor(Ever_Green_3D_gallery_Main.this);
    }


    /**
     * Short toast used by the colour picker to report each selection.
     */
    public void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }


    /**
     * Starts a fresh AdMob load. The ad is shown later only from a click handler, once isLoaded
     * reports true. mInterstitialAd must already exist with its unit id set, which holds for the
     * calls in onCreate and onAdClosed.
     */
    public void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

}
