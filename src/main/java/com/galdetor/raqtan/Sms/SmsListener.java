package com.galdetor.raqtan.Sms;

// Interface to listen for incoming SMS messages
public interface SmsListener {
    /**
     * Receives the code read from an incoming message; SmsReceiver keeps only one bound listener.
     */
    void messageReceived(String messageText);
}
