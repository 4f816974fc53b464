/*
 * Shows the about layout with the action bar's up arrow on; the tests expect up to lead to
 * MainActivity.
 */
package in.daltanor.www.panasonictvremote;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Static about screen.
 */
public class About extends AppCompatActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.about);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
