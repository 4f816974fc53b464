package in.daltanor.www.panasonictvremote;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * What the tests do to a screen as a person would: choose a menu item, tap a dialog's button, and
 * read which screen or chooser was started.
 */
final class Screens {
    private Screens() {
    }

    /** The item of the screen's own options menu, as the screen builds it. */
    static MenuItem item(Activity activity, int id) {
        Menu menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        return menu.findItem(id);
    }

    static void select(Activity activity, int id) {
        activity.onOptionsItemSelected(item(activity, id));
        ShadowLooper.idleMainLooper();
    }

    static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static String startedClass(Activity activity) {
        Intent intent = started(activity);
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getShortClassName();
    }

    /** Taps each button of the dialog just shown and gives the screens they started, in order. */
    static String dialogTargets(Activity activity, int... buttons) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        StringBuilder targets = new StringBuilder();
        for (int button : buttons) {
            dialog.findViewById(button).performClick();
            targets.append(startedClass(activity)).append(' ');
        }
        return targets.toString().trim();
    }

    /** The intent inside the chooser that was just started. */
    static Intent chosen(Activity activity) {
        Intent chooser = started(activity);
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** Makes startActivity fail for intents that nothing handles, with {@code handled} handled. */
    static void onlyHandled(Intent handled) {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "store.example";
        info.activityInfo.name = "store.example.Store";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(handled, info);
    }
}
