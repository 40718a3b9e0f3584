package egi.gallery.photovideo;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import egi.gallery.photovideo.ads.Ever_Green_3D_gallery_const;
import host.MediaStoreStandIn;
import host.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start. Robolectric stands in for the phone, so this does the host's part only: it registers
 * the media store stand-in, starts the stand-in server and points the server settings at it, grants the
 * permissions the app asks for, lets the media player play the app's sound, copies -Dpictures (a folder,
 * sub-folders kept) into the device storage and gives -Dimages to the image search, then starts the
 * manifest's launcher activity and follows each screen the app starts until it rests, printing each
 * screen's texts and saving a PNG under -Dscreens.
 * Run: mvn -B -q test -Dtest=AppStart -Dmaven.test.redirectTestOutputToFile=false [-Dpictures=DIR] [-Dimages=DIR]
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    public static StandInServer server;

    /** Host setup shared with the tests. */
    public static StandInServer setUpHost(File images) {
        ProviderInfo info = new ProviderInfo();
        info.authority = "media";
        Robolectric.buildContentProvider(MediaStoreStandIn.class).create(info);
        // Robolectric's media player plays only sounds it is told about: each one plays for 100 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        if (server == null) {
            server = StandInServer.start(images);
        }
        String base = server.baseUrl();
        System.setProperty("gallery.ad_server", Ever_Green_3D_gallery_const.AD_SERVER = base + "prank_adservice/");
        System.setProperty("gallery.counter_server", Ever_Green_3D_gallery_const.COUNTER_SERVER = base + "adservice/");
        System.setProperty("gallery.image_server", Ever_Green_3D_gallery_const.IMAGE_SERVER = base + "api/");
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
        return server;
    }

    /**
     * Runs the main looper and lets background work finish for about the given time. The
     * device clock moves with it, so delayed messages on background loopers (Picasso's) fire.
     */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void start() throws Exception {
        String images = System.getProperty("images");
        setUpHost(images == null ? null : new File(images));
        String pictures = System.getProperty("pictures");
        if (pictures != null) {
            copy(new File(pictures), Environment.getExternalStorageDirectory());
        }
        File screens = new File(System.getProperty("screens", "target/screens"));
        screens.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int n = 1; intent != null && n <= 12; n++) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            settle(1500);
            View root = activity.getWindow().getDecorView();
            System.out.println("== screen " + n + ": " + activity.getClass().getName());
            List<String> texts = new ArrayList<>();
            texts(root, texts);
            System.out.println("   texts: " + texts);
            File png = new File(screens, n + "-" + activity.getClass().getSimpleName() + ".png");
            save(root, png);
            System.out.println("   picture: " + png.getAbsolutePath());
            intent = next(app);
        }
        System.out.println("== the app rests");
    }

    private static Intent next(Application app) {
        Intent i;
        while ((i = shadowOf(app).getNextStartedActivity()) != null) {
            if (i.getComponent() != null && i.getComponent().getPackageName().equals(app.getPackageName())) {
                return i;
            }
            System.out.println("   leaves the app: " + i);
        }
        return null;
    }

    private static void texts(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static void save(View root, File png) throws Exception {
        int w = Math.max(root.getWidth(), 360), h = Math.max(root.getHeight(), 640);
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void copy(File from, File to) throws Exception {
        File[] files = from.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            File t = new File(to, f.getName());
            if (f.isDirectory()) {
                t.mkdirs();
                copy(f, t);
            } else {
                Files.copy(f.toPath(), t.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
