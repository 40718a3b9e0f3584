/*
 * Binds each settings control to its Constant preference: the switches and the interval wheel are
 * set from stored values in onCreate and write back on every change. The app-lock switch works
 * differently. Turning it on only opens a choice of PIN or pattern and starts QuestionActivity
 * with that type, and onResume sets the switch back to the stored lock value, so the stored value
 * decides what is shown on return. On back, a changed vault setting restarts the main screen
 * before this one closes.
 */
package egi.gallery.photovideo.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import egi.gallery.photovideo.HidePhoto.widget.OnWheelChangedListener;
import egi.gallery.photovideo.HidePhoto.widget.OnWheelClickedListener;
import egi.gallery.photovideo.HidePhoto.widget.WheelView;
import egi.gallery.photovideo.HidePhoto.widget.adapters.WheelViewAdapter;
import egi.gallery.photovideo.Pattern.ChangePinActivity;
import egi.gallery.photovideo.Pattern.QuestionActivity;
import egi.gallery.photovideo.R;

/**
 * Settings: sound, slideshow and its interval, photo vault, app lock and change PIN.
 */
public class Setting_Activity extends AppCompatActivity {
    /**
     * Wheel entries; the chosen index, not the seconds, is what gets saved, and index 0 is the
     * Default entry.
     */
    private static final String[] TIMES = {"Default (2 s)", "1 s", "2 s", "3 s", "4 s"};
    private SwitchCompat switch_sound, switch_slideshow, switch_vault, switch_lock;
    private WheelView wheel_time;
    private TextView tvchangepin;
    /**
     * The vault value as read in onCreate. onBackPressed compares against it, so turning the vault
     * off and on again counts as no change.
     */
    private boolean vault;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ((TextView) findViewById(R.id.tvname)).setText("Settings");
        findViewById(R.id.img_menu).setVisibility(View.GONE);
        findViewById(R.id.img_menu_right).setVisibility(View.GONE);
        findViewById(R.id.ivsearch).setVisibility(View.GONE);
        findViewById(R.id.ivgif).setVisibility(View.GONE);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        switch_sound = (SwitchCompat) findViewById(R.id.switch_sound);
        switch_slideshow = (SwitchCompat) findViewById(R.id.switch_slideshow);
        switch_vault = (SwitchCompat) findViewById(R.id.switch_vault);
        switch_lock = (SwitchCompat) findViewById(R.id.switch_lock);
        wheel_time = (WheelView) findViewById(R.id.wheel_time);
        tvchangepin = (TextView) findViewById(R.id.tvchangepin);

        // The controls are set before their listeners are attached, so loading them does not write
        // the same values back.
        switch_sound.setChecked(Constant.getsound(this));
        switch_slideshow.setChecked(Constant.getslideshow(this));
        vault = Constant.getphotovault(this);
        switch_vault.setChecked(vault);

        switch_sound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Constant.setsound(Setting_Activity.this, isChecked);
            }
        });
        switch_slideshow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Constant.setslideshow(Setting_Activity.this, isChecked);
            }
        });
        switch_vault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Constant.setphotovault(Setting_Activity.this, isChecked);
            }
        });
        // onResume sets the switch to the stored value, so only a change by the user acts here.
        switch_lock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Returns when the switch already matches the stored value. That covers onResume
                // restoring it and the dialog cancel turning it off again, so only real changes by
                // the user go on.
                if (isChecked == Constant.getApplicationLockvalue(Setting_Activity.this)) return;
                if (isChecked) {
                    askLockType();
                } else {
                    // Turning the lock off needs no confirmation and is stored at once.
                    Constant.setApplicationLockvalue(Setting_Activity.this, false);
                }
            }
        });

        // The entries are a fixed array, so the register calls do nothing and no observer is ever
        // notified; each item is a fresh centred TextView.
        wheel_time.setViewAdapter(new WheelViewAdapter() {
            @Override
            public View getItem(int index, View convertView, ViewGroup parent) {
                TextView tv = new TextView(Setting_Activity.this);
                tv.setText(TIMES[index]);
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(0, 16, 0, 16);
                return tv;
            }

            @Override
            public int getItemsCount() {
                return TIMES.length;
            }

            @Override
            public View getEmptyItem(View convertView, ViewGroup parent) {
                return null;
            }

            @Override
            public void registerDataSetObserver(DataSetObserver observer) {
            }

            @Override
            public void unregisterDataSetObserver(DataSetObserver observer) {
            }
        });
        // Set before the changing listener is added, so showing the stored index does not save it
        // again.
        wheel_time.setCurrentItem(Constant.gettime(this));
        wheel_time.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                Constant.settime(Setting_Activity.this, newValue);
            }
        });
        wheel_time.addClickingListener(new OnWheelClickedListener() {
            @Override
            public void onItemClicked(WheelView wheel, int itemIndex) {
                wheel.setCurrentItem(itemIndex);
            }
        });

        tvchangepin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a lock that is on and of type pin can be changed here; a pattern lock or no
                // lock shows the toast.
                if (Constant.getApplicationLockvalue(Setting_Activity.this) && Constant.getPasswordType(Setting_Activity.this).equals("pin")) {
                    startActivity(new Intent(Setting_Activity.this, ChangePinActivity.class));
                } else {
                    Toast.makeText(Setting_Activity.this, "No PIN is set", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void askLockType() {
        new AlertDialog.Builder(this)
                .setTitle("Lock with")
                .setItems(new String[]{"PIN", "Pattern"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Setting_Activity.this, QuestionActivity.class);
                        // The first item, index 0, is PIN; any other index means pattern.
                        intent.putExtra("LOCK_TYPE", which == 0 ? "pin" : "pattern");
                        startActivity(intent);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Dismissing the dialog without a choice turns the switch back off; the
                        // listener sees that the stored value is already off and does nothing.
                        switch_lock.setChecked(false);
                    }
                })
                .show();
    }

    @Override
    public void onBackPressed() {
        // The main screen reads the vault setting when it is created, so after a change it is
        // started again, as its own panel settings restart it.
        if (vault != Constant.getphotovault(this)) {
            // With CLEAR_TOP, the existing main screen and everything above it are finished and a
            // new main screen is created, which reads the vault setting again.
            startActivity(new Intent(this, Ever_Green_3D_gallery_Main.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the switch from storage each time the page returns, for example after
        // QuestionActivity; the listener ignores this because the values match.
        switch_lock.setChecked(Constant.getApplicationLockvalue(this));
    }
}
