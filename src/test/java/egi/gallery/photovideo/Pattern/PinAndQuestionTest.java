/*
 * Tests the PIN setup screen and the recovery-question screen on their own, without going through
 * settings. The header text acts as the PIN prompt and changes after every four digits. A PIN is
 * stored only when two entries match, together with the lock flag and the lock type. The question
 * screen requires an answer, stores the question and answer, and picks the next setup screen from
 * the LOCK_TYPE extra.
 */
package egi.gallery.photovideo.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import egi.gallery.photovideo.R;
import egi.gallery.photovideo.TestSupport;
import egi.gallery.photovideo.activity.Constant;
import egi.gallery.photovideo.activity.Ever_Green_3D_gallery_Main;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PinAndQuestionTest {
    private static String enter(Activity a, String pin) {
        // Clicks one pad key per digit, then returns the header text, which shows the prompt after
        // the last digit.
        for (String k : pin.split("")) {
            ArrayList<View> found = new ArrayList<>();
            a.findViewById(R.id.pin_lock_view).findViewsWithText(found, k, View.FIND_VIEWS_WITH_TEXT);
            found.get(0).performClick();
        }
        return ((TextView) a.findViewById(R.id.profile_name)).getText().toString();
    }

    @Test
    public void pinIsStoredOnlyAfterMatchingEntries() {
        TestSupport.setUp();
        Activity p = Robolectric.buildActivity(PinLockActivity.class).setup().get();
        View confirm = p.findViewById(R.id.confirmpwd);
        // After the first four digits the prompt asks for the same PIN again.
        assertEquals("Re-Enter Pin", enter(p, "1234"));
        // A second entry that differs resets the prompt to the start, shows a toast and keeps
        // confirm disabled.
        assertEquals("Enter Pin", enter(p, "5678"));
        assertEquals("Both PIN did not match - Try again", ShadowToast.getTextOfLatestToast());
        assertFalse(confirm.isEnabled());
        enter(p, "2468");
        // Only two equal entries make the prompt "Pin Match" and enable confirm.
        assertEquals("Pin Match", enter(p, "2468"));
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        // Confirming stores the lock flag, the PIN and the type "pin" together, then opens the
        // main screen.
        assertTrue(Constant.getApplicationLockvalue(p));
        assertEquals("2468", Constant.getconfirm_password_string(p));
        assertEquals("pin", Constant.getPasswordType(p));
        assertEquals(Ever_Green_3D_gallery_Main.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void answerIsRequiredThenStoredBeforePinSetup() {
        TestSupport.setUp();
        // LOCK_TYPE "pin" sends the question screen on to PIN setup.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), QuestionActivity.class).putExtra("LOCK_TYPE", "pin");
        Activity q = Robolectric.buildActivity(QuestionActivity.class, i).setup().get();
        EditText answer = (EditText) q.findViewById(R.id.edtanswer);
        q.findViewById(R.id.btndone).performClick();
        // An empty answer shows an error on the field, starts no screen, and leaves the stored
        // answer empty.
        assertEquals("Answer is Required", answer.getError().toString());
        assertNull(shadowOf(q).getNextStartedActivity());
        assertEquals("", Constant.getforgot_pwdans(q));
        ((Spinner) q.findViewById(R.id.spinner)).setSelection(1);
        // Spinner selection callbacks arrive on the main looper, so idling lets the screen see
        // item 1 before done is pressed.
        ShadowLooper.idleMainLooper();
        answer.setText("Rex");
        q.findViewById(R.id.btndone).performClick();
        // The stored question is the text of spinner item 1, not its position.
        assertEquals("What's the name of your favorite pet?", Constant.getforgot_pwdquestion(q));
        assertEquals("Rex", Constant.getforgot_pwdans(q));
        assertEquals(PinLockActivity.class.getName(), shadowOf(q).getNextStartedActivity().getComponent().getClassName());
        q = Robolectric.buildActivity(QuestionActivity.class).setup().get(); // no lock type given
        ((EditText) q.findViewById(R.id.edtanswer)).setText("Rex");
        q.findViewById(R.id.btndone).performClick();
        // Without a LOCK_TYPE extra the question screen falls back to pattern setup.
        assertEquals(PattrenActivity.class.getName(), shadowOf(q).getNextStartedActivity().getComponent().getClassName());
    }
}
