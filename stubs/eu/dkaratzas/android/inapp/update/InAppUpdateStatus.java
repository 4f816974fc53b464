/*
 * Stand-in for the in-app update library's InAppUpdateStatus (the store's update service is not
 * served): what a check found.
 */
package eu.dkaratzas.android.inapp.update;

public class InAppUpdateStatus {
    private final boolean updateAvailable;

    public InAppUpdateStatus(boolean updateAvailable) {
        this.updateAvailable = updateAvailable;
    }

    public boolean isUpdateAvailable() {
        return updateAvailable;
    }
}
