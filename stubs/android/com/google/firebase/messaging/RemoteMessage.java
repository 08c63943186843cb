/*
 * Stand-in for Firebase Cloud Messaging's RemoteMessage, since the served messaging SDK can't start here (no
 * FirebaseApp configuration, Google Play services or network to Google). Only the members the app reads
 * (getData(), getNotification() with its title and body), plus a constructor with which the host (a test)
 * builds a data message or a notification message to hand to FirebaseMessagingService.onMessageReceived.
 */
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** One push message: its data map (never null) and, for a notification message, its notification. */
public class RemoteMessage {

    private final Map<String, String> data;
    private final Notification notification;

    /** data may be null (no data); notification is null for a data-only message. */
    public RemoteMessage(Map<String, String> data, Notification notification) {
        this.data = data == null ? Collections.<String, String>emptyMap() : new HashMap<>(data);
        this.notification = notification;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    /** The shown part of a notification message. */
    public static class Notification {
        private final String title;
        private final String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
