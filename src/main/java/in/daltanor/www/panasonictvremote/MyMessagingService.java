package in.daltanor.www.panasonictvremote;

import a.a.a.b.a_2;

import android.app.Notification;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Shows each incoming push message as a notification.
 */
public class MyMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        showNotification(message.b().a, message.b().b);
    }

    public void showNotification(String title, String message) {
        // On API 26+ the channel "MyNotifications" must exist, or the system drops the
        // notification.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "MyNotifications");
        notificationBuilder.b(title);
        notificationBuilder.N.icon = R.drawable.ic_stat_name;
        notificationBuilder.a(true);
        notificationBuilder.a(message);
        NotificationManagerCompat notificationManagerCompat = new NotificationManagerCompat(this);
        Notification notification = notificationBuilder.a();
        Bundle extras = a_2.a(notification);
        // With the side-channel flag set, the notification goes through a queued task, and the
        // direct one with the same id is cancelled.
        if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
            {
                // Fixed id 999 means each new message replaces the previous notification instead
                // of adding one.
                notificationManagerCompat.a(new NotificationManagerCompat.NotifyTask(notificationManagerCompat.a_5.getPackageName(), 999, null, notification));
                notificationManagerCompat.b_4.cancel(null, 999);
            }

        }
        else {
            notificationManagerCompat.b_4.notify(null, 999, notification);
        }

    }
}
