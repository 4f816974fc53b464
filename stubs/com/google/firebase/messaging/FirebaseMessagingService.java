/*
 * Stand-in for Firebase Messaging's FirebaseMessagingService: Google's push server can't be had,
 * so the host delivers a push message as an intent to the service (action
 * com.google.firebase.MESSAGING_EVENT), whose extras become the RemoteMessage that reaches
 * onMessageReceived.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
