/*
 * Tests the app lock end to end, starting from the settings switch. Turning the lock on picks a
 * lock type from a dialog, 0 for PIN and 1 for pattern. Then comes a recovery question answered
 * "Rex", and then the setup screen for the chosen lock. Each test then relaunches through the
 * splash screen and checks that the unlock screen refuses wrong input with a toast and no
 * navigation, and opens the main screen on the right input. The helpers pass intents from screen
 * to screen, so each screen gets the extras the previous one sent.
 */
package egi.gallery.photovideo.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import egi.gallery.photovideo.R;
import egi.gallery.photovideo.TestSupport;
import egi.gallery.photovideo.activity.Ever_Green_3D_gallery_Main;
import egi.gallery.photovideo.activity.Setting_Activity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LockFlowTest {
    private static Intent next(Activity a) {
        // Removes and returns the next intent started from the activity, or null if it started
        // nothing.
        return shadowOf(a).getNextStartedActivity();
    }

    private static Activity open(Activity from, Class<? extends Activity> screen) {
        Intent i = next(from);
        // Checks the target class before building, so a wrong screen fails here rather than in a
        // later step.
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(screen, i).setup().get();
    }

    private static void tap(Activity a, int pad, String... keys) {
        for (String k : keys) {
            ArrayList<View> found = new ArrayList<>();
            // Collects the pad's views whose text contains the key; the first match is clicked,
            // and an empty result throws.
            a.findViewById(pad).findViewsWithText(found, k, View.FIND_VIEWS_WITH_TEXT);
            found.get(0).performClick();
        }
    }

    private static Activity setUpLock(int type, Class<? extends Activity> setup) {
        TestSupport.setUp();
        Setting_Activity s = Robolectric.buildActivity(Setting_Activity.class).setup().get();
        s.findViewById(R.id.switch_lock).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, type, type);
        Activity q = open(s, QuestionActivity.class);
        ((EditText) q.findViewById(R.id.edtanswer)).setText("Rex");
        // With an answer given, done moves on to the setup screen for the chosen type.
        q.findViewById(R.id.btndone).performClick();
        return open(q, setup);
    }

    private static void setPin(Activity p, String pin) {
        // Doubling the PIN enters it and then confirms it; split("") turns "12341234" into eight
        // single digits.
        tap(p, R.id.pin_lock_view, (pin + pin).split(""));
        p.findViewById(R.id.confirmpwd).performClick();
        assertEquals(Ever_Green_3D_gallery_Main.class.getName(), next(p).getComponent().getClassName());
    }

    private static Activity launch() throws InterruptedException {
        Activity s = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Real time must pass before the splash moves on, and idling the main looper then runs the
        // posted main-thread work.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        // With the lock on, the splash must open the unlock screen.
        return open(s, UnlockActivity.class);
    }

    private static void refused(Activity u, String message) {
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        // A refused entry must start no screen at all.
        assertNull(next(u));
    }

    @Test
    public void pinLockAsksForPinAtLaunch() throws Exception {
        setPin(setUpLock(0, PinLockActivity.class), "1234");
        Activity u = launch();
        tap(u, R.id.pin_lock_view, "9", "9", "9", "9");
        refused(u, "Wrong PIN");
        tap(u, R.id.pin_lock_view, "1", "2", "3", "4");
        open(u, Ever_Green_3D_gallery_Main.class);
    }

    @Test
    public void patternLockAsksForPatternAtLaunch() throws Exception {
        Activity p = setUpLock(1, PattrenActivity.class);
        // The pattern is drawn twice, once to set it and once to confirm it.
        for (int i = 0; i < 2; i++) {
            tap(p, R.id.pattern_pad, "1", "2", "3", "5");
            p.findViewById(R.id.btnnext).performClick();
        }
        p.findViewById(R.id.confirmpwd).performClick();
        // Takes the intent to the main screen off the queue without checking it.
        next(p);
        Activity u = launch();
        // This pattern differs from the stored one only in its last point (6 instead of 5).
        tap(u, R.id.pattern_pad, "1", "2", "3", "6");
        u.findViewById(R.id.btnunlock).performClick();
        refused(u, "Wrong pattern");
        tap(u, R.id.pattern_pad, "1", "2", "3", "5");
        u.findViewById(R.id.btnunlock).performClick();
        open(u, Ever_Green_3D_gallery_Main.class);
    }

    private static void answer(String text) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.edtanswer)).setText(text);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the main-thread work queued by the dialog button before the test checks the result.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void recoveryAnswerResetsPin() throws Exception {
        setPin(setUpLock(0, PinLockActivity.class), "1234");
        Activity u = launch();
        u.findViewById(R.id.tvforgotpwd).performClick();
        answer("cat");
        refused(u, "Wrong answer");
        u.findViewById(R.id.tvforgotpwd).performClick();
        // "rEX" is accepted although "Rex" was stored, so the answer check ignores case.
        answer("rEX");
        // A correct answer leads back to PIN setup, where the new PIN replaces the old one.
        setPin(open(u, PinLockActivity.class), "5678");
        u = launch();
        tap(u, R.id.pin_lock_view, "5", "6", "7", "8");
        open(u, Ever_Green_3D_gallery_Main.class);
    }

    @Test
    public void exitClosesUnlockScreen() {
        setPin(setUpLock(0, PinLockActivity.class), "1234");
        Ever_Green_3D_gallery_Main m = Robolectric.buildActivity(Ever_Green_3D_gallery_Main.class).setup().get();
        // Two back presses on the main screen are expected to start the unlock screen with an EXIT
        // extra.
        m.onBackPressed();
        m.onBackPressed();
        Intent i = next(m);
        assertTrue(i.getBooleanExtra("EXIT", false));
        // Given EXIT, the unlock screen finishes while it is still being created.
        assertTrue(Robolectric.buildActivity(UnlockActivity.class, i).create().get().isFinishing());
    }

    @Test
    public void changePinChecksOldPin() {
        setPin(setUpLock(0, PinLockActivity.class), "1234");
        Setting_Activity s = Robolectric.buildActivity(Setting_Activity.class).setup().get();
        s.findViewById(R.id.tvchangepin).performClick();
        Activity c = open(s, ChangePinActivity.class);
        tap(c, R.id.pin_lock_view, "9", "9", "9", "9");
        // Changing the PIN first requires the current one; a wrong one is refused with this
        // message.
        refused(c, "Your old Pin Not Match");
        tap(c, R.id.pin_lock_view, "1", "2", "3", "4");
        open(c, PinLockActivity.class);
    }
}
