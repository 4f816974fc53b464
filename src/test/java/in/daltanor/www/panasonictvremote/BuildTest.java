/*
 * Pins resource numbers: the layout with that fixed number must inflate and hold buttons under
 * three fixed ids, the same ids the drawer test clicks in its dialog, so a change in resource
 * numbering fails here first.
 */
package in.daltanor.www.panasonictvremote;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BuildTest {
    @Test
    public void layoutInflatedByItsPinnedNumberFindsItsPinnedButtons() {
        View layout = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(2131493032, null);
        for (int id : new int[]{2131296444, 2131296771, 2131296772}) {
            assertTrue(layout.findViewById(id) instanceof Button);
        }
    }
}
