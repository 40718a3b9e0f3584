/*
 * Chooses the PIN view or the pattern pad from the stored password type and compares each finished
 * entry with the stored secret. A match opens the main gallery and finishes this screen; a miss
 * shows a toast and leaves the screen open for another try. The forgot link leads through a
 * recovery question to the setup screen for the stored type.
 */
package egi.gallery.photovideo.Pattern;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockListener;
import com.andrognito.pinlockview.PinLockView;

import egi.gallery.photovideo.R;
import egi.gallery.photovideo.activity.Constant;
import egi.gallery.photovideo.activity.Ever_Green_3D_gallery_Main;

/**
 * Asks for the stored PIN or pattern before the gallery opens. Started with EXIT true it closes at once.
 */
public class UnlockActivity extends AppCompatActivity {
	private PinLockView mPinLockView;
	private IndicatorDots mIndicatorDots;
	private PatternPad pad;
	private TextView profile_name, tvforgotpwd;
	private Button btnunlock;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Checked before any layout is set, so an exit request closes the screen without building
		// it.
		if (getIntent().getBooleanExtra("EXIT", false)) {
			finish();
			return;
		}
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_unlock);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		profile_name = (TextView) findViewById(R.id.profile_name);
		tvforgotpwd = (TextView) findViewById(R.id.tvforgotpwd);
		mPinLockView = (PinLockView) findViewById(R.id.pin_lock_view);
		mIndicatorDots = (IndicatorDots) findViewById(R.id.indicator_dots);
		LinearLayout pattern_pad = (LinearLayout) findViewById(R.id.pattern_pad);
		btnunlock = (Button) findViewById(R.id.btnunlock);

		tvforgotpwd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showRecovery(UnlockActivity.this);
			}
		});

		// Only the value "pin" selects the PIN view; any other stored type shows the pattern pad.
		if (Constant.getPasswordType(this).equals("pin")) {
			profile_name.setText("Enter Pin");
			pattern_pad.setVisibility(View.GONE);
			btnunlock.setVisibility(View.GONE);
			mPinLockView.attachIndicatorDots(mIndicatorDots);
			mPinLockView.setPinLockListener(mPinLockListener);
			// After four digits the library calls onComplete with the entered PIN.
			mPinLockView.setPinLength(4);
			mPinLockView.setTextColor(ContextCompat.getColor(this, R.color.white));
			mIndicatorDots.setIndicatorType(IndicatorDots.IndicatorType.FILL_WITH_ANIMATION);
		} else {
			profile_name.setText("Draw Pattern");
			mPinLockView.setVisibility(View.GONE);
			mIndicatorDots.setVisibility(View.GONE);
			pad = new PatternPad(pattern_pad);
			btnunlock.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String pattern = pad.getPattern();
					// The pad is cleared before checking, so a wrong pattern leaves a blank pad
					// for the retry.
					pad.clear();
					check(pattern, "Wrong pattern");
				}
			});
		}
	}

	/**
	 * Initialized with the object, so it is set before onCreate hands it to the PIN view.
	 */
	private PinLockListener mPinLockListener = new PinLockListener() {
		@Override
		public void onComplete(String pin) {
			// Resets the dots right away so a wrong PIN can be retyped at once.
			mPinLockView.resetPinLockView();
			check(pin, "Wrong PIN");
		}

		@Override
		public void onEmpty() {
		}

		@Override
		public void onPinChange(int pinLength, String intermediatePin) {
		}
	};

	private void check(String secret, String wrong) {
		// On success the screen finishes, so back from the gallery does not return here.
		if (secret.equals(Constant.getconfirm_password_string(this))) {
			startActivity(new Intent(this, Ever_Green_3D_gallery_Main.class));
			finish();
		} else {
			Toast.makeText(this, wrong, Toast.LENGTH_SHORT).show();
		}
	}

	/** Shows the recovery question; the right answer opens PIN or pattern setup for the stored type. */
	static void showRecovery(final Activity a) {
		final EditText edtanswer = new EditText(a);
		edtanswer.setId(R.id.edtanswer);
		new AlertDialog.Builder(a)
				.setTitle(Constant.getforgot_pwdquestion(a))
				.setView(edtanswer)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The answer is compared ignoring case, so "Blue" matches "blue"; the type
						// is read again at that moment to choose the setup screen.
						if (edtanswer.getText().toString().equalsIgnoreCase(Constant.getforgot_pwdans(a))) {
							boolean pin = Constant.getPasswordType(a).equals("pin");
							a.startActivity(new Intent(a, pin ? PinLockActivity.class : PattrenActivity.class));
						} else {
							Toast.makeText(a, "Wrong answer", Toast.LENGTH_SHORT).show();
						}
					}
				})
				.setNegativeButton("Cancel", null)
				.show();
	}
}
