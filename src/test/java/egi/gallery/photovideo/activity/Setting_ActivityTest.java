/*
 * Checks the settings screen under Robolectric: leaving it, the vault switch hiding its main-menu
 * entry, the sound switch making multi-select vibrate and play a click sound, and the time wheel
 * storing the slideshow interval. There is no @Before, so each test calls TestSupport.setUp
 * itself.
 */
package egi.gallery.photovideo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import egi.gallery.photovideo.HidePhoto.widget.WheelView;
import egi.gallery.photovideo.R;
import egi.gallery.photovideo.TestSupport;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class Setting_ActivityTest {
    @Test
    public void vaultSwitchHidesMenuEntry() {
        TestSupport.setUp();
        Setting_Activity s = Robolectric.buildActivity(Setting_Activity.class).setup().get();
        // A back press with nothing changed starts no activity.
        s.onBackPressed();
        assertNull(shadowOf(s).getNextStartedActivity());
        s = Robolectric.buildActivity(Setting_Activity.class).setup().get();
        // After the vault switch is toggled, the back arrow starts the main screen, which must
        // then hide llhide1.
        s.findViewById(R.id.switch_vault).performClick();
        s.findViewById(R.id.img_back).performClick();
        Intent i = shadowOf(s).getNextStartedActivity();
        assertEquals(Ever_Green_3D_gallery_Main.class.getName(), i.getComponent().getClassName());
        Ever_Green_3D_gallery_Main m = Robolectric.buildActivity(Ever_Green_3D_gallery_Main.class, i).setup().get();
        assertEquals(View.GONE, m.findViewById(R.id.llhide1).getVisibility());
    }

    @Test
    public void soundSwitchMakesMultiSelectVibrate() {
        TestSupport.setUp();
        TestSupport.putImage("DCIM/Camera/a.jpg", 40, 30);
        Setting_Activity s = Robolectric.buildActivity(Setting_Activity.class).setup().get();
        s.findViewById(R.id.switch_sound).performClick();
        // List mode is stored before the main screen is built, so R.id.list exists there.
        Constant.setlist(s, "list");
        Ever_Green_3D_gallery_Main m = Robolectric.buildActivity(Ever_Green_3D_gallery_Main.class).setup().get();
        TestSupport.settle();
        List<MediaPlayer> players = new ArrayList<>();
        // Registered before the row is checked so the MediaPlayer created for the click sound is
        // captured.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ((ListView) m.findViewById(R.id.list)).setItemChecked(0, true);
        // Checking a row with sound on vibrates for 100 ms.
        assertEquals(100, shadowOf((Vibrator) m.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        TestSupport.settle();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState()); // the click sound's player is released
    }

    private static void touch(View v, int action, float y) {
        long t = SystemClock.uptimeMillis();
        // A single-pointer event at x 10 and the given y, with down time and event time both set
        // to now.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10, y, 0));
    }

    @Test
    public void wheelStoresInterval() {
        TestSupport.setUp();
        Setting_Activity s = Robolectric.buildActivity(Setting_Activity.class).setup().get();
        // Idling the main looper lets layout give the wheel a height before it is measured.
        shadowOf(Looper.getMainLooper()).idle();
        WheelView w = (WheelView) s.findViewById(R.id.wheel_time);
        // Touch positions are given in thirds of the wheel's height.
        float h = w.getHeight() / 3f;
        // A drag upward by 2h that starts in the middle third is expected to store 2.
        touch(w, MotionEvent.ACTION_DOWN, 1.5f * h);
        touch(w, MotionEvent.ACTION_MOVE, 0.5f * h);
        touch(w, MotionEvent.ACTION_MOVE, -0.5f * h);
        touch(w, MotionEvent.ACTION_UP, -0.5f * h);
        assertEquals(2, Constant.gettime(s));
        // Idles again so the wheel finishes settling before the next touch.
        shadowOf(Looper.getMainLooper()).idle();
        // A tap in the bottom third then stores 3.
        touch(w, MotionEvent.ACTION_DOWN, 2.5f * h);
        touch(w, MotionEvent.ACTION_UP, 2.5f * h);
        assertEquals(3, Constant.gettime(s));
    }
}
