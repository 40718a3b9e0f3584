/*
 * Lets the user choose a four-digit PIN by entering it twice. Two flags, isEnteringFirstTime and
 * isEnteringSecondTime, track the stage. The first completed entry is kept in mPin and the second
 * is compared with it; only a match enables the confirm button. Confirm writes the lock flag, the
 * PIN and the password type "pin" through Constant and opens the main gallery screen. Reset, or a
 * mismatch, returns to the first stage with both buttons disabled.
 */
package egi.gallery.photovideo.Pattern;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockListener;
import com.andrognito.pinlockview.PinLockView;

import egi.gallery.photovideo.R;
import egi.gallery.photovideo.activity.Constant;
import egi.gallery.photovideo.activity.Ever_Green_3D_gallery_Main;

@SuppressWarnings("deprecation")
public class PinLockActivity extends AppCompatActivity {

    public static final String TAG = "PinLockView";

    private PinLockView mPinLockView;
    private IndicatorDots mIndicatorDots;
    private Button reset, confirmpwd;
    private TextView profile_name;
    /**
     * First entry, held until the second entry is compared with it; overwritten on each new
     * first-stage entry.
     */
    private String mPin="";
    boolean isEnteringFirstTime=true;//to detect whether user is entering for first time or not
    boolean isEnteringSecondTime=false;
    /**
     * Set only in the branch that also enables confirmpwd, so a click on confirm always saves a
     * matched PIN.
     */
    private String cfm_string;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_pin);
        getWindow().setFlags(WindowManager.LayoutParams. FLAG_FULLSCREEN ,
                WindowManager.LayoutParams. FLAG_FULLSCREEN);

        reset=(Button)findViewById(R.id.reset);
        confirmpwd=(Button)findViewById(R.id.confirmpwd);
        profile_name=(TextView)findViewById(R.id.profile_name);
        // Both start disabled: reset has nothing to clear until an entry completes, and confirm
        // needs a matched pair.
        confirmpwd.setEnabled(false);
        reset.setEnabled(false);
        profile_name.setText("Enter Pin");

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isEnteringFirstTime=true;
                isEnteringSecondTime=false;
                profile_name.setText("Enter Pin");
                confirmpwd.setEnabled(false);
                reset.setEnabled(false);
                mPinLockView.resetPinLockView();
            }
        });


        confirmpwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The three values are saved together: the lock flag, the value to check against,
                // and the lock kind. ChangePinActivity later compares entries with this stored
                // string.
                Constant.setApplicationLockvalue(PinLockActivity.this, true);
                Constant.setconfirm_password_string(PinLockActivity.this, cfm_string);
                Constant.setPasswordType(PinLockActivity.this, "pin");
                Toast.makeText(PinLockActivity.this, "Pin set", Toast.LENGTH_SHORT).show();

                Intent i = new Intent(PinLockActivity.this, Ever_Green_3D_gallery_Main.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });


        mPinLockView = (PinLockView) findViewById(R.id.pin_lock_view);
        mIndicatorDots = (IndicatorDots) findViewById(R.id.indicator_dots);

        mPinLockView.attachIndicatorDots(mIndicatorDots);
        mPinLockView.setPinLockListener(mPinLockListener);

        mPinLockView.setPinLength(4);
        mPinLockView.setTextColor(ContextCompat.getColor(this, R.color.white));

        mIndicatorDots.setIndicatorType(IndicatorDots.IndicatorType.FILL_WITH_ANIMATION);
    }

    private PinLockListener mPinLockListener = new PinLockListener() {
        @Override
        public void onComplete(final String pin) {

            // The view is cleared before the stage logic, so the dots are empty for the next entry
            // in every branch.
            mPinLockView.resetPinLockView();
            reset.setEnabled(true);

            if(isEnteringFirstTime == true){
                mPin = pin; // getting the pin for the first time
                isEnteringFirstTime = false;//setting it to false for second time
                isEnteringSecondTime = true;//then asking the user to re enter the password
                profile_name.setText("Re-Enter Pin");

            }else if(isEnteringSecondTime==true){
                // matches treats mPin as a regular expression; for a PIN made only of digits it
                // behaves as an exact comparison. Example: first 1234 then 1234 enables confirm,
                // while first 1234 then 1243 restarts at the first stage.
                if(mPin.matches(pin)){
                    confirmpwd.setEnabled(true);

                    // isEnteringSecondTime stays true after a match, so a further entry is
                    // compared with mPin again. If that entry does not match, confirm is disabled
                    // and setup restarts.
                    profile_name.setText("Pin Match");
                    cfm_string=pin;


                }else{
                    Toast.makeText(getApplicationContext(), "Both PIN did not match - Try again", Toast.LENGTH_SHORT).show();
                    isEnteringFirstTime=true;
                    isEnteringSecondTime = false;
                    profile_name.setText("Enter Pin");
                    reset.setEnabled(false);
                    confirmpwd.setEnabled(false);

                }

            }

        }

        @Override
        public void onEmpty() {
            Log.d(TAG, "Pin empty");
        }

        @Override
        public void onPinChange(int pinLength, String intermediatePin) {
            Log.d(TAG, "Pin changed, new length " + pinLength);
        }
    };

    @Override
    public void onBackPressed() {
        // back navigation is disabled while a pin is being set

    }
}
