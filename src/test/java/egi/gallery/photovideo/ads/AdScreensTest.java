/*
 * Checks that each of the main screen's two gif views starts its own screen and that the screen
 * fills its ad container. openFromGif clicks the view, asserts which class was started, builds
 * that screen from the intent and idles the main looper before returning it.
 */
package egi.gallery.photovideo.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import egi.gallery.photovideo.R;
import egi.gallery.photovideo.TestSupport;
import egi.gallery.photovideo.activity.Animation;
import egi.gallery.photovideo.activity.Ever_Green_3D_gallery_Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdScreensTest {
    private Activity openFromGif(int gif, Class<? extends Activity> screen) {
        Ever_Green_3D_gallery_Main main = Robolectric.buildActivity(Ever_Green_3D_gallery_Main.class).setup().get();
        main.findViewById(gif).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(screen, next).setup().get();
        // Idling runs posted work before the caller counts the container's children.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void gifsOpenTheirAdPages() {
        TestSupport.setUp();
        Activity first = openFromGif(R.id.ivgif, AdActivityFirst.class);
        assertTrue(((ViewGroup) first.findViewById(R.id.ll_native_ads)).getChildCount() > 0);
        Activity anim = openFromGif(R.id.ivgif_nav, Animation.class);
        assertTrue(((ViewGroup) anim.findViewById(R.id.banner_container_animation)).getChildCount() > 0);
    }
}
