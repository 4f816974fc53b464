/*
 * Hosts the remote chooser: a ViewPager filled by RemotePagerAdapter, with a TabLayout that
 * follows the pager.
 */
package in.daltanor.www.panasonictvremote;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.ads.remote.RemotePagerAdapter;

/**
 * The remote chooser: one tab per remote screen.
 */
public class AddUser extends AppCompatActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.adduser);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ViewPager viewPager = findViewById(R.id.viewpager);
        // The pages are fragments of this activity's support fragment manager, and
        // setupWithViewPager then makes one tab per page, titled by getPageTitle.
        viewPager.setAdapter(new RemotePagerAdapter(getSupportFragmentManager()));
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
    }
}
