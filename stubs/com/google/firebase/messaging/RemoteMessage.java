/*
 * Stand-in for Firebase Messaging's RemoteMessage: a push message made from a delivered intent's
 * extras. A data-only message, with neither a title nor a body in its extras, has no
 * notification part (null).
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

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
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
