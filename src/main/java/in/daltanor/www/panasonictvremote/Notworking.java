/*
 * Shows a static help screen from its layout, with an up arrow in the action bar.
 */
package in.daltanor.www.panasonictvremote;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Notworking extends AppCompatActivity {
    @Override
    @SuppressLint("WrongViewCast")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.notworking);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
