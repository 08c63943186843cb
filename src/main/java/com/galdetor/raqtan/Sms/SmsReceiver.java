package com.galdetor.raqtan.Sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// BroadcastReceiver for incoming SMS
public class SmsReceiver extends BroadcastReceiver {
    /**
     * Static, so every receiver instance shares one listener, and binding again replaces the
     * previous one.
     */
    private static SmsListener mListener;

    // Binds a listener to the receiver
    public static void bindListener(SmsListener listener) {
        mListener = listener;
    }

    // Unbinds the listener from the receiver
    public static void unbindListener(SmsListener listener) {
        mListener = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
