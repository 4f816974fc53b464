/*
 * Shows the privacy policy layout as a plain screen, with an up arrow in the action bar.
 */
package in.daltanor.www.panasonictvremote;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Privacy_Policy extends AppCompatActivity {
    @Override
    @SuppressLint("WrongViewCast")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.privacypolicy);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
