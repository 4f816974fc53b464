/*
 * Runs the launcher screen, MainActivity, through setup in Robolectric and prints its toolbar
 * title, its tab labels and its drawer items. main runs this class as a JUnit test, so the
 * printout can be started as a program.
 */
package in.daltanor.www.panasonictvremote;

import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: runs the launcher activity, MainActivity, in Robolectric (the Android host here)
 * with the made-up test string table, and prints what its screen holds.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    public static void main(String[] args) {
        // The exit status is 0 only when the test passed, so a crash during setup gives 1.
        System.exit(JUnitCore.runClasses(Start.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("Toolbar: " + ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("Tab: " + tabs.getTabAt(i).getText());
        }
        Menu drawer = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        for (int i = 0; i < drawer.size(); i++) {
            System.out.println("Drawer item: " + drawer.getItem(i).getTitle());
        }
        // The activity can finish itself during setup; the latest toast then shows the message it
        // gave.
        if (activity.isFinishing()) {
            System.out.println("Closed by the root check, with the toast: " + ShadowToast.getTextOfLatestToast());
        }
    }
}
