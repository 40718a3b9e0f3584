/*
 * Runs three unrelated checks. The custom text view must load a typeface other than the default,
 * the toast helper must show its text centred, and a fling must slow down and then end. In the
 * fling check, the listener writes into this test's fields: moved holds the last x offset and
 * completed counts onComplete calls.
 */
package egi.gallery.photovideo.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.view.Gravity;

import egi.gallery.photovideo.HidePhoto.utils.ToastUtils;
import egi.gallery.photovideo.ui.helpercomponent.FlingAnimation;
import egi.gallery.photovideo.ui.helpercomponent.FlingAnimationListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PartsTest {
    @Test
    public void textViewShowsAssetFont() {
        Typeface face = new CustomTextViewGallery(RuntimeEnvironment.getApplication()).getTypeface();
        // assertNotSame compares identity, so any typeface object other than the default instance
        // passes.
        assertNotSame(Typeface.DEFAULT, face);
    }

    @Test
    public void toastShowsMessageCentred() {
        ToastUtils.showToast("Hidden");
        assertEquals("Hidden", ShadowToast.getTextOfLatestToast());
        assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
    }

    float moved;
    int completed;

    @Test
    public void flingSlowsByFactorAndStopsAtThreshold() {
        FlingAnimation f = new FlingAnimation();
        f.setVelocityX(1000);
        f.setVelocityY(-1000);
        f.setListener(new FlingAnimationListener() {
            public void onMove(float x, float y) {
                moved = x;
            }

            public void onComplete() {
                completed++;
            }
        });
        // With velocity 1000 and a 100 ms step, the first move is 1000 × 0.1 = 100. The second
        // move, 95, shows the velocity was cut to 950 in between.
        assertTrue(f.update(null, 100));
        assertEquals(100f, moved, 0.01f);
        assertTrue(f.update(null, 100));
        assertEquals(95f, moved, 0.01f);
        // calls starts at 3 for the two updates above plus the first one in the loop. It therefore
        // counts every update, including the last one, which returns false.
        int calls = 3;
        while (f.update(null, 100)) calls++;
        assertEquals(90, calls);
        // onComplete must fire exactly once over the whole run.
        assertEquals(1, completed);
    }
}
