/*
 * Stand-in for Firebase Messaging's RemoteMessage: a push message made from a delivered intent's
 * extras. Members as the app calls them: b() the notification part, whose a is the title and b
 * the body; a data-only message, with neither in its extras, has no notification part (null).
 */
package com.google.firebase.messaging;

import android.os.Bundle;

public class RemoteMessage {
    private final Notification notification;

    public RemoteMessage(Bundle extras) {
        Bundle data = extras == null ? new Bundle() : extras;
        String title = data.getString("gcm.notification.title");
        String body = data.getString("gcm.notification.body");
        notification = title == null && body == null ? null : new Notification(title, body);
    }

    public Notification b() {
        return notification;
    }

    public static class Notification {
        public final String a;
        public final String b;

        Notification(String title, String body) {
            this.a = title;
            this.b = body;
        }
    }
}
