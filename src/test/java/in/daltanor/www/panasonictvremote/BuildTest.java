package in.daltanor.www.panasonictvremote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BuildTest {
    @Test
    public void mainActivityStartsWithItsTabs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(7, tabs.getTabCount());
        assertEquals("Remote 1", tabs.getTabAt(0).getText());
    }

    @Test
    public void layoutInflatedByItsPinnedNumberFindsItsPinnedButtons() {
        View layout = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(2131493032, null);
        for (int id : new int[]{2131296444, 2131296771, 2131296772}) {
            assertTrue(layout.findViewById(id) instanceof Button);
        }
    }
}
