/*
 * Drives a PhotoPreview that holds a 400×600 image with hand-built touch events. A two-finger
 * spread must zoom the view to 1.5. A one-finger drag must then keep the image moving while the
 * main looper runs. A tap on the view while it is not zoomed must reach its click listener. A
 * separate check runs a fling that has only horizontal velocity.
 */
package egi.gallery.photovideo.ui.helpercomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;

import egi.gallery.photovideo.TestSupport;
import egi.gallery.photovideo.component.PhoneMediaControl;
import egi.gallery.photovideo.component.PhotoPreview;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GestureImageViewTest {
    /**
     * Event time goes up by 5 ms on each touch, so every event is later than the one before.
     */
    private long t = 1000;
    private boolean clicked;

    /**
     * xy holds one x,y pair per pointer, and pointer ids are 0 to n-1 in the order given.
     */
    private void touch(PhotoPreview v, int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] pp = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] pc = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            pp[i] = new MotionEvent.PointerProperties();
            pp[i].id = i;
            pc[i] = new MotionEvent.PointerCoords();
            pc[i].x = xy[2 * i];
            pc[i].y = xy[2 * i + 1];
        }
        // Down time, meta and button state, device, edge flags, source and flags are all 0, and
        // precision is 1. Only the time, action and pointers change between calls.
        v.dispatchTouchEvent(MotionEvent.obtain(0, t += 5, action, n, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    private PhotoPreview page() {
        TestSupport.setUp();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoPreview v = new PhotoPreview(activity);
        v.loadImage(new PhoneMediaControl.PhotoEntry(1, 1, 0, TestSupport.putImage("DCIM/p.jpg", 400, 600).getPath(), 0));
        v.setOnClickListener(view -> clicked = true);
        activity.setContentView(v);
        // Runs pending main-looper work, such as layout, so the view is settled before any touch
        // arrives.
        shadowOf(Looper.getMainLooper()).idle();
        return v;
    }

    @Test
    public void zoomedPageMovesOnFling() {
        PhotoPreview v = page();
        touch(v, MotionEvent.ACTION_DOWN, 140, 200);
        // (1 << 8) puts pointer index 1 into the action's pointer-index bits, which marks the
        // second finger going down.
        touch(v, MotionEvent.ACTION_POINTER_DOWN | (1 << 8), 140, 200, 180, 200);
        // For d = 100, 125 and 150 the fingers sit at 160 ± d, so their spacing grows from 200
        // through 250 to 300. The expected scale of 1.5 equals 300 / 200.
        for (int d = 100; d <= 150; d += 25) touch(v, MotionEvent.ACTION_MOVE, 160 - d, 200, 160 + d, 200);
        touch(v, MotionEvent.ACTION_POINTER_UP | (1 << 8), 10, 200, 310, 200);
        touch(v, MotionEvent.ACTION_UP, 10, 200);
        assertEquals(1.5f, v.getScale(), 0.01f);

        // With d = 0, 15 and 30, the finger goes down at (160,200) and moves through (145,185) to
        // (130,170), a drag up and to the left.
        for (int d = 0; d <= 30; d += 15) touch(v, d == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 160 - d, 200 - d);
        touch(v, MotionEvent.ACTION_UP, 130, 170);
        float x = v.getImageX(), y = v.getImageY();
        // idleFor moves the looper clock on 5 s. The image, whose x and y are already negative,
        // must keep moving further up and left from where the drag released it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(x < 0 && v.getImageX() < x && y < 0 && v.getImageY() < y);
    }

    @Test
    public void flingAlongOneAxisKeepsDecelerating() {
        FlingAnimation fling = new FlingAnimation();
        fling.setVelocityX(1000);
        // With no Y velocity set, a 16 ms step must still report the fling as running.
        assertTrue(fling.update(null, 16));
    }

    @Test
    public void notZoomedTapClicks() {
        PhotoPreview v = page();
        // Down and up at the same point 5 ms apart, with the view at its starting scale, count as
        // a tap.
        touch(v, MotionEvent.ACTION_DOWN, 160, 200);
        touch(v, MotionEvent.ACTION_UP, 160, 200);
        assertTrue(clicked);
    }
}
