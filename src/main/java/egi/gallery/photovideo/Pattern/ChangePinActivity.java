/*
 * Checks the user's current PIN before letting them set a new one. The pin view reports each
 * finished four-digit entry to mPinLockListener, which compares it with the string Constant stores
 * as the confirmed password. A match opens PinLockActivity, where the new PIN is entered twice. A
 * mismatch clears the dots, shakes the title and vibrates. The forgot link hands off to
 * UnlockActivity.showRecovery.
 */
package egi.gallery.photovideo.Pattern;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockListener;
import com.andrognito.pinlockview.PinLockView;

import egi.gallery.photovideo.R;
import egi.gallery.photovideo.activity.Constant;

@SuppressWarnings("deprecation")
public class ChangePinActivity extends AppCompatActivity {
	public static final String TAG = "PinLockView";
	private PinLockView mPinLockView;
	private IndicatorDots mIndicatorDots;
	private TextView profile_name;
	TextView tvforgotpwd;
	Animation shake;
	Vibrator vibrator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_change_pin_lock);
		
		vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
		// Loaded once here and replayed on the title each time an entered PIN fails to match.
		shake= AnimationUtils.loadAnimation(this,R.anim.shake_x);

		profile_name = (TextView) findViewById(R.id.profile_name);

		profile_name.setText("Enter Old Pin");
		tvforgotpwd = (TextView) findViewById(R.id.tvforgotpwd);
		tvforgotpwd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UnlockActivity.showRecovery(ChangePinActivity.this);
			}
		});

		mPinLockView = (PinLockView) findViewById(R.id.pin_lock_view);

		mIndicatorDots = (IndicatorDots) findViewById(R.id.indicator_dots);

		mPinLockView.attachIndicatorDots(mIndicatorDots);
		mPinLockView.setPinLockListener(mPinLockListener);
		// With a length of 4, onComplete is called once the fourth digit has been entered.
		mPinLockView.setPinLength(4);
		mPinLockView.setTextColor(ContextCompat.getColor(this, R.color.white));
		mIndicatorDots.setIndicatorType(IndicatorDots.IndicatorType.FILL_WITH_ANIMATION);
	}
	private PinLockListener mPinLockListener = new PinLockListener() {

		@Override
		public void onComplete(String pin) {
			// Runs for every completed entry, matched or not, so the forgot link is shown from the
			// first attempt onward.
			tvforgotpwd.setVisibility(View.VISIBLE);

			// Compared with equals, so the entry must be exactly the stored string, which
			// PinLockActivity saves through setconfirm_password_string.
			if(Constant.getconfirm_password_string(ChangePinActivity.this).equals(pin)) {

				Intent intent=new Intent(ChangePinActivity.this, PinLockActivity.class);
				startActivity(intent);

				Toast.makeText(ChangePinActivity.this, "Enter New Pin", Toast.LENGTH_SHORT).show();

			}
			else {

				// Clearing the entry lets the user try again at once without deleting the four
				// digits by hand.
				mPinLockView.resetPinLockView();

				profile_name.setText("Your old Pin Not Match");
				profile_name.startAnimation(shake);
				vibrator.vibrate(300);
				Toast.makeText(ChangePinActivity.this, "Your old Pin Not Match", Toast.LENGTH_SHORT).show();

			}

			Log.d("PinLockView", "Pin complete");
		}

		@Override
		public void onEmpty() {
			Log.d("PinLockView", "Pin empty");
		}

		@Override
		public void onPinChange(int pinLength, String intermediatePin) {
			Log.d("PinLockView", "Pin changed, new length " + pinLength);
		}
	};


}
