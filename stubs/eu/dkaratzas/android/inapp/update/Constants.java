/*
 * Stand-in for the in-app update library's Constants (the store's update service is not served):
 * the update modes that MainActivity names.
 */
package eu.dkaratzas.android.inapp.update;

public class Constants {
    public enum UpdateMode {
        FLEXIBLE,
        IMMEDIATE
    }
}
