/*
 * Feeds the chooser's ViewPager: the length of REMOTES sets the page count, getItem makes a
 * RemotePageFragment for a position, and that fragment reads the same array to find its remote, so
 * the array's order is the page order.
 */
package app.ads.remote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import in.daltanor.www.panasonictvremote.remfrag0;
import in.daltanor.www.panasonictvremote.remfrag0_0;
import in.daltanor.www.panasonictvremote.remfrag1;
import in.daltanor.www.panasonictvremote.remfrag10;
import in.daltanor.www.panasonictvremote.remfrag11;
import in.daltanor.www.panasonictvremote.remfrag12;
import in.daltanor.www.panasonictvremote.remfrag13;

/**
 * The remote chooser's pages: one per remote screen, each with a title and a button that opens
 * that remote.
 */
public class RemotePagerAdapter extends FragmentPagerAdapter {
    /**
     * Adding or moving an entry changes both the number of pages and which remote each numbered
     * tab opens.
     */
    static final Class<?>[] REMOTES = {remfrag0.class, remfrag0_0.class, remfrag1.class,
            remfrag10.class, remfrag11.class, remfrag12.class, remfrag13.class};

    public RemotePagerAdapter(FragmentManager fragmentManager) {
        // Only the page on screen is resumed; the neighbouring pages the adapter keeps alive stay
        // started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        return RemotePageFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return REMOTES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles count from one: position 0 reads "Remote 1" and position 6 reads "Remote 7".
        return "Remote " + (position + 1);
    }
}
