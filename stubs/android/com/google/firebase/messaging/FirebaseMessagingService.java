/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService, since the served messaging SDK can't start
 * here (no FirebaseApp configuration, Google Play services or network to Google). A plain Service with the two
 * callbacks the app overrides; the host (a test) delivers a message by calling onMessageReceived.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Receives push messages and token changes; nothing binds to it. */
public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Called for each message that arrives. */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    /** Called when this device's push token changes. */
    public void onNewToken(String token) {
    }
}
