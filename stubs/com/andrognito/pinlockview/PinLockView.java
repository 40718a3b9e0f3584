// Stand-in for the PIN keypad library, which no registry here serves: a keypad of buttons 0-9 and DEL.
package com.andrognito.pinlockview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * The keypad is built from nested LinearLayouts of Buttons, whereas the library's PinLockView is a
 * RecyclerView. Code that looks for a RecyclerView or an adapter finds none here.
 */
public class PinLockView extends LinearLayout {
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "DEL", "0"};
    private String pin = "";
    private int pinLength = 4;
    private PinLockListener listener;
    private IndicatorDots dots;

    public PinLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = null;
        for (int i = 0; i < KEYS.length; i++) {
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            final Button key = new Button(context);
            key.setText(KEYS[i]);
            key.setBackgroundColor(0xFF37474F);
            key.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    press(key.getText().toString());
                }
            });
            row.addView(key, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private void press(String key) {
        if (key.equals("DEL")) {
            if (pin.isEmpty()) return;
            pin = pin.substring(0, pin.length() - 1);
        } else {
            if (pin.length() >= pinLength) return;
            pin = pin + key;
        }
        if (dots != null) dots.update(pin.length());
        if (listener == null) return;
        listener.onPinChange(pin.length(), pin);
        if (pin.isEmpty()) listener.onEmpty();
        else if (pin.length() == pinLength) listener.onComplete(pin);
    }

    public void setPinLength(int length) {
        pinLength = length;
        if (dots != null) dots.setPinLength(length);
    }

    public void setTextColor(int color) {
        for (int r = 0; r < getChildCount(); r++) {
            LinearLayout row = (LinearLayout) getChildAt(r);
            for (int k = 0; k < row.getChildCount(); k++) ((Button) row.getChildAt(k)).setTextColor(color);
        }
    }

    public void setPinLockListener(PinLockListener listener) {
        this.listener = listener;
    }

    public void attachIndicatorDots(IndicatorDots dots) {
        this.dots = dots;
        dots.setPinLength(pinLength);
        dots.update(pin.length());
    }

    public void resetPinLockView() {
        pin = "";
        if (dots != null) dots.update(0);
    }
}
