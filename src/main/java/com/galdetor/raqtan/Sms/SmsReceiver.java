package com.galdetor.raqtan.Sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
        // The six-digit code of an incoming message goes to the bound listener.
        SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        for (SmsMessage message : messages == null ? new SmsMessage[0] : messages) {
            Matcher code = Pattern.compile("\\b\\d{6}\\b").matcher(String.valueOf(message.getMessageBody()));
            if (code.find() && mListener != null) mListener.messageReceived(code.group());
        }
    }
}
