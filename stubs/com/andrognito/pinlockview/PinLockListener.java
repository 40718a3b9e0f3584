// Stand-in for the PIN keypad library, which no registry here serves: the keypad's callbacks.
package com.andrognito.pinlockview;

public interface PinLockListener {
    void onComplete(String pin);

    void onEmpty();

    void onPinChange(int pinLength, String intermediatePin);
}
