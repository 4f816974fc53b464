/*
 * Stand-in for the in-app update library's InAppUpdateManager: the store's update service can't
 * be had here, so a check answers that no update is available, and the options that shape the
 * store's update flow have nothing to shape. Members as MainActivity calls them: b(true) resume
 * updates, mode(...), c(false) custom notification, b(text) snackbar message, a(text) snackbar
 * action, handler(...), a() check for an update.
 */
package eu.dkaratzas.android.inapp.update;

import android.app.Activity;

public class InAppUpdateManager {
    /** The shared instance, made by the first screen that asks. */
    public static InAppUpdateManager m;

    private InAppUpdateHandler handler;

    public InAppUpdateManager(Activity activity, int requestCode) {
    }

    public InAppUpdateManager b(boolean resumeUpdates) {
        return this;
    }

    public InAppUpdateManager mode(Constants.UpdateMode mode) {
        return this;
    }

    public InAppUpdateManager c(boolean customNotification) {
        return this;
    }

    public InAppUpdateManager b(String snackBarMessage) {
        return this;
    }

    public InAppUpdateManager a(String snackBarAction) {
        return this;
    }

    public InAppUpdateManager handler(InAppUpdateHandler handler) {
        this.handler = handler;
        return this;
    }

    /** Checks for an update: with no store, none is available. */
    public void a() {
        if (handler != null) {
            handler.onInAppUpdateStatus(new InAppUpdateStatus(false));
        }
    }

    public interface InAppUpdateHandler {
        void onInAppUpdateError(int code, Throwable error);

        void onInAppUpdateStatus(InAppUpdateStatus status);
    }
}
