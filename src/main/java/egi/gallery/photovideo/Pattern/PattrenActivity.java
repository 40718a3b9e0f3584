/*
 * Runs the setup as a small state machine on isEnteringFirstTime. The next button reads and clears
 * the pad each time, then either keeps the first entry or compares the second with it. A match
 * enables confirm, which stores the lock flag, the secret and the type "pattern" through Constant
 * and returns to the main gallery. A mismatch or reset returns to the first step.
 */
package egi.gallery.photovideo.Pattern;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import egi.gallery.photovideo.R;
import egi.gallery.photovideo.activity.Constant;
import egi.gallery.photovideo.activity.Ever_Green_3D_gallery_Main;

/**
 * Two-step pattern setup, like PinLockActivity: the pattern is entered, then re-entered, and saved
 * only when both entries match and the confirm button is pressed.
 */
public class PattrenActivity extends AppCompatActivity {

	private PatternPad pad;
	private Button btnnext, reset, confirmpwd;
	private TextView profile_name;
	private String mPattern;
	/**
	 * True while waiting for the first entry; false while waiting for the repeat.
	 */
	boolean isEnteringFirstTime = true;
	private String cfm_string;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_pattren);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		pad = new PatternPad((LinearLayout) findViewById(R.id.pattern_pad));
		profile_name = (TextView) findViewById(R.id.profile_name);
		btnnext = (Button) findViewById(R.id.btnnext);
		reset = (Button) findViewById(R.id.reset);
		confirmpwd = (Button) findViewById(R.id.confirmpwd);
		// Stays disabled until two matching entries have been made.
		confirmpwd.setEnabled(false);
		profile_name.setText("Draw Pattern");

		btnnext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String pattern = pad.getPattern();
				// The pad is cleared before any check, so every outcome starts the next entry from
				// a blank pad.
				pad.clear();
				// A short entry is rejected without leaving the current step.
				if (pattern.length() < 4) {
					Toast.makeText(PattrenActivity.this, "Connect at least 4 cells", Toast.LENGTH_SHORT).show();
				} else if (isEnteringFirstTime) {
					mPattern = pattern;
					isEnteringFirstTime = false;
					profile_name.setText("Re-Draw Pattern");
				} else if (mPattern.equals(pattern)) {
					// A further next press with a different entry goes to the mismatch branch,
					// which disables confirm again.
					cfm_string = pattern;
					confirmpwd.setEnabled(true);
					profile_name.setText("Pattern Match");
				} else {
					Toast.makeText(PattrenActivity.this, "Both patterns did not match - Try again", Toast.LENGTH_SHORT).show();
					startOver();
				}
			}
		});

		reset.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				pad.clear();
				startOver();
			}
		});

		confirmpwd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Constant.setApplicationLockvalue(PattrenActivity.this, true);
				Constant.setconfirm_password_string(PattrenActivity.this, cfm_string);
				Constant.setPasswordType(PattrenActivity.this, "pattern");
				Toast.makeText(PattrenActivity.this, "Pattern set", Toast.LENGTH_SHORT).show();

				Intent i = new Intent(PattrenActivity.this, Ever_Green_3D_gallery_Main.class);
				// CLEAR_TOP brings an existing main screen to the front and closes the screens
				// above it.
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			}
		});
	}

	/**
	 * The stored first entry is left in place; the next first entry replaces it.
	 */
	private void startOver() {
		isEnteringFirstTime = true;
		confirmpwd.setEnabled(false);
		profile_name.setText("Draw Pattern");
	}
}
