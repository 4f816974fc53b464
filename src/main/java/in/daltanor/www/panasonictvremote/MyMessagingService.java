/*
 * Turns each incoming push message that has a notification part into a local notification, using
 * its title and body.
 */
package in.daltanor.www.panasonictvremote;

import android.app.Notification;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        // A data-only message has no notification part, and shows nothing.
        if (message.getNotification() != null) {
            showNotification(message.getNotification().getTitle(), message.getNotification().getBody());
        }
    }

    public void showNotification(String title, String message) {
        // On Android 8.0 and later the notification appears only if a channel with this id has
        // been created.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "MyNotifications");
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setSmallIcon(R.drawable.ic_stat_name);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentText(message);
        Notification notification = notificationBuilder.build();
        // The fixed id 999 means each new notification replaces the previous one instead of
        // stacking.
        NotificationManagerCompat.from(this).notify(999, notification);
    }
}
