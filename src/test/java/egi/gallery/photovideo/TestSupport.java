package egi.gallery.photovideo;

import android.os.Environment;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import host.StandInServer;

/** The host's part for the tests: the start's setup, plus pictures and videos put into the device storage. */
public class TestSupport {
    private static File images;

    public static void setUp() {
        if (images == null) {
            try {
                images = Files.createTempDirectory("search-images").toFile();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        AppStart.setUpHost(images);
        egi.gallery.photovideo.ads.Ever_Green_3D_gallery_const.isActive_ad = true;
        try {
            // FileProvider keeps its roots in a static cache, which would hold an earlier test's storage.
            java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static StandInServer server() {
        return AppStart.server;
    }

    /** The folder the image-search stand-in searches. */
    public static File imagesDir() {
        return images;
    }

    public static void settle() {
        AppStart.settle(300);
    }

    /** Writes a real JPEG of the given size at relPath under the device's external storage. */
    public static File putImage(String relPath, int w, int h) {
        return writeImage(new File(Environment.getExternalStorageDirectory(), relPath), w, h);
    }

    public static File writeImage(File f, int w, int h) {
        f.getParentFile().mkdirs();
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                img.setRGB(x, y, Color.HSBtoRGB(f.getName().hashCode() % 360 / 360f, 0.6f, 0.9f));
            }
        }
        try {
            ImageIO.write(img, f.getName().endsWith(".png") ? "png" : "jpg", f);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return f;
    }

    public static File putVideo(String relPath) {
        File f = new File(Environment.getExternalStorageDirectory(), relPath);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return f;
    }
}
