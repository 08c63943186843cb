/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessaging. The served SDK can't start here: it needs a
 * default FirebaseApp (google-services values), Google Play services and the network to Google, none of which
 * this build has. Only the member the app calls: getToken(), answering a device token made and kept locally.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/** Hands out this device's push token: made once, then the same for the life of the process. */
public class FirebaseMessaging {

    private static FirebaseMessaging instance;
    private final String token = "local-" + UUID.randomUUID().toString().replace("-", "");

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /** A completed task holding the token; its listeners run on the main thread, as with the real SDK. */
    public Task<String> getToken() {
        return Tasks.forResult(token);
    }
}
