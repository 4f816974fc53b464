/*
 * Checks that a push message delivered to MyMessagingService becomes a notification under
 * Robolectric. deliver builds the intent that the messaging service base listens for, confirms
 * that the app's manifest resolves that intent to MyMessagingService, and starts the service with
 * the title and body as extras. The tests then read the shadow NotificationManager. One test
 * checks the notification's content and that a second message replaces the first under the same
 * id. The other checks that a message with no title or body posts nothing.
 */
package in.daltanor.www.panasonictvremote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyMessagingServiceTest {
    /** Delivers a push message as the Firebase stand-in does: an intent to the declared service. */
    static void deliver(String title, String body) {
        Context app = RuntimeEnvironment.getApplication();
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        // Resolving through the package manager fails the test when no service is declared for
        // this action, instead of hiding that by building the service directly.
        assertEquals(MyMessagingService.class.getName(),
                app.getPackageManager().resolveService(push, 0).serviceInfo.name);
        push.putExtra("gcm.notification.title", title).putExtra("gcm.notification.body", body);
        // The base service's onStartCommand turns these extras into a RemoteMessage and calls
        // onMessageReceived, so the notification is posted before this returns.
        Robolectric.buildService(MyMessagingService.class, push).create().startCommand(0, 1);
    }

    @Test
    public void aPushMessageBecomesANotificationThatTheNextOneReplaces() {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        deliver("New channels", "Two remotes added");
        // The service must post under the fixed id 999, and the replacement check further down
        // relies on that.
        Notification shown = shadowOf(manager).getNotification(999);
        assertEquals("New channels", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Two remotes added", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("MyNotifications", shown.getChannelId());
        assertEquals(R.drawable.ic_stat_name, shown.getSmallIcon().getResId());
        assertTrue((shown.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        deliver("Update", "A new remote");
        // A count of 1 after two deliveries shows the second notify reused id 999 and replaced the
        // first.
        assertEquals(1, shadowOf(manager).size());
        assertEquals("Update", shadowOf(manager).getNotification(999).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void aDataOnlyPushMessageShowsNoNotification() {
        // With both extras null, RemoteMessage's notification part is null, so the service gets a
        // message it must not show.
        deliver(null, null);
        assertEquals(0, shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).size());
    }
}
