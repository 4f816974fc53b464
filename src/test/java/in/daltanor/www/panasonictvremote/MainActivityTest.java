/*
 * Robolectric tests of MainActivity and of the chooser it shares with AddUser. They cover the
 * start-up work (root check, notification channel, topic subscription, rate counting), the drawer
 * and options items and what each starts or shows, back with the drawer open, and what pause
 * stores; choose and settle drive the drawer as a user's tap would.
 */
package in.daltanor.www.panasonictvremote;

import static in.daltanor.www.panasonictvremote.Screens.chosen;
import static in.daltanor.www.panasonictvremote.Screens.dialogTargets;
import static in.daltanor.www.panasonictvremote.Screens.onlyHandled;
import static in.daltanor.www.panasonictvremote.Screens.select;
import static in.daltanor.www.panasonictvremote.Screens.started;
import static in.daltanor.www.panasonictvremote.Screens.startedClass;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.Gravity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.FirebaseMessaging;

import encoded.text.table.StringTable;

import hotchemi.android.rate.AppRate;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * setup runs create, start and resume, so everything onCreate and onResume do has happened
     * when it returns.
     */
    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Chooses a drawer item as a tap on it does, with the drawer open, and checks it closed. */
    static void choose(MainActivity activity, int item) {
        // Opened without animation so that the item's action runs with the drawer open, as after a
        // real swipe.
        activity.drawerLayout.openDrawer(Gravity.START, false);
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // Closing animates, so the drawer is settled before its state is checked.
        settle(activity.drawerLayout);
        assertFalse(activity.drawerLayout.isDrawerOpen(Gravity.START));
    }

    /** Lets the drawer's slide run to its end, as frames drawn over a second would. */
    static void settle(DrawerLayout drawer) {
        // A second of looper time, then computeScroll to finish the slide, then one more idle for
        // the callbacks it posts.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        drawer.computeScroll();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aRootAppMakesTheRootCheckCloseTheScreenWithTheTablesToast() {
        PackageInfo rootApp = new PackageInfo();
        // Installs a package that the root check is expected to treat as a root app.
        rootApp.packageName = "com.topjohnwu.magisk";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(rootApp);
        MainActivity activity = start();
        assertTrue(activity.isFinishing());
        // The check finishes the screen and toasts entry 62.
        assertEquals(StringTable.get(62), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startCreatesTheChannelAndSubscribesToTheTopic() {
        MainActivity activity = start();
        // The channel id is entry 63 and its name entry 64; the topic is entry 65, and entry 57 is
        // the first log under tag 59.
        NotificationChannel channel = activity.getSystemService(NotificationManager.class).getNotificationChannel(StringTable.get(63));
        assertEquals(StringTable.get(64), channel.getName());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());
        assertTrue(FirebaseMessaging.getInstance().getTopics().contains(StringTable.get(65)));
        assertEquals(StringTable.get(57), ShadowLog.getLogsForTag(StringTable.get(59)).get(0).msg);
    }

    @Test
    public void updateErrorsAreLogged() {
        start().onInAppUpdateError(3, new IllegalStateException());
        // The error code is appended to entry 93, so code 3 logs entry 93 followed by 3, under tag
        // 92.
        assertEquals(StringTable.get(93) + 3, ShadowLog.getLogsForTag(StringTable.get(92)).get(0).msg);
    }

    @Test
    public void theRatePromptCountsEachLaunchAndWaitsForThreeLaunchesAndTwoDays() throws Exception {
        // The library keeps one instance a process; each test has an application of its own.
        Field instance = AppRate.class.getDeclaredField("singleton");
        instance.setAccessible(true);
        // Clearing the library's singleton makes it read this test's preferences afresh.
        instance.set(null, null);
        SharedPreferences rate = RuntimeEnvironment.getApplication().getSharedPreferences("android_rate_pref_file", 0);
        start();
        // Each start counts a launch; after one launch there is no prompt.
        assertEquals(1, rate.getInt("android_rate_launch_times", 0));
        assertFalse(AppRate.with(RuntimeEnvironment.getApplication()).shouldShowRateDialog());
        start();
        long threeDaysAgo = System.currentTimeMillis() - 3L * 24 * 60 * 60 * 1000;
        // Two launches with the install date moved three days back still show no prompt, so the
        // launch count alone holds it back.
        rate.edit().putLong("android_rate_install_date", threeDaysAgo).commit();
        assertFalse(AppRate.with(RuntimeEnvironment.getApplication()).shouldShowRateDialog());
        start();
        assertEquals(3, rate.getInt("android_rate_launch_times", 0));
        // The third launch, with the date already more than two days back, allows the prompt.
        assertTrue(AppRate.with(RuntimeEnvironment.getApplication()).shouldShowRateDialog());
    }

    /** Each page of the screen's pager has its title and opens its remote. */
    static void assertPagesOpenTheRemotes(AppCompatActivity activity) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        PagerAdapter pages = pager.getAdapter();
        assertEquals(pages.getCount(), ((TabLayout) activity.findViewById(R.id.tabs)).getTabCount());
        String[] remotes = {".remfrag0", ".remfrag0_0", ".remfrag1", ".remfrag10", ".remfrag11", ".remfrag12", ".remfrag13"};
        assertEquals(remotes.length, pages.getCount());
        for (int i = 0; i < remotes.length; i++) {
            // Jumping without a smooth scroll and then idling makes the page's fragment exist
            // before instantiateItem fetches it.
            pager.setCurrentItem(i, false);
            ShadowLooper.idleMainLooper();
            assertEquals("Remote " + (i + 1), pages.getPageTitle(i));
            ((Fragment) pages.instantiateItem(pager, i)).getView().findViewById(R.id.open_remote).performClick();
            // Page i must open remotes[i], the same order as RemotePagerAdapter.REMOTES.
            assertEquals(remotes[i], startedClass(activity));
        }
    }

    @Test
    public void eachTabsPageOpensItsRemote() {
        assertPagesOpenTheRemotes(start());
    }

    @Test
    public void addUserIsTheRemoteChooserWithUpToTheMainScreen() {
        AddUser activity = Robolectric.buildActivity(AddUser.class).setup().get();
        assertPagesOpenTheRemotes(activity);
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        assertEquals(".MainActivity", activity.getSupportParentActivityIntent().getComponent().getShortClassName());
    }

    @Test
    public void drawerItemsOpenTheirScreensAndDialogs() {
        MainActivity activity = start();
        // Items are judged by what they start, not by their names: ExitApp starts AddUser.
        choose(activity, R.id.ExitApp);
        assertEquals(".AddUser", startedClass(activity));
        // This item, known only by its resource number, starts MainActivity again.
        choose(activity, 2131296467);
        assertEquals(".MainActivity", startedClass(activity));
        choose(activity, 2131296471);
        // This item opens a dialog whose three buttons, the ids BuildTest pins, start buymovies,
        // buytvshows and buytvguide in that order.
        assertEquals(".buymovies .buytvshows .buytvguide", dialogTargets(activity, 2131296444, 2131296772, 2131296771));
        choose(activity, R.id.BuyRemotes);
        // BuyRemotes shows buttons with the same ids as BuyOptionsSheet, and they open the same
        // three buy screens.
        assertEquals(".buyremote .buyftabox .buyshop",
                dialogTargets(activity, R.id.buySamsungRemote, R.id.buyAndroidRemote, R.id.buyTvBoxRemote));
        choose(activity, 2131296466);
        // The mail item goes through a chooser: action entry 70, one recipient entry 72 under key
        // 73, and type entry 76.
        Intent mail = chosen(activity);
        assertEquals(StringTable.get(70), mail.getAction());
        assertArrayEquals(new String[]{StringTable.get(72)}, mail.getStringArrayExtra(StringTable.get(73)));
        assertEquals(StringTable.get(76), mail.getType());
        choose(activity, R.id.Rate);
        // Rate shares a text naming the store page of the app's own package.
        assertEquals("Try this remote: https://store.example/details?id=" + activity.getPackageName(),
                chosen(activity).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backClosesAnOpenDrawerFirst() {
        MainActivity activity = start();
        // On this host the root check has closed the screen already; the tests begin behind it.
        shadowOf(activity).resetIsFinishing();
        DrawerLayout drawer = activity.drawerLayout;
        drawer.openDrawer(Gravity.START, false);
        // With the drawer open, the first back press only closes it; the second finishes the
        // screen.
        activity.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void optionsItemsOpenTheirScreensAndTheStore() {
        MainActivity activity = start();
        int[] items = {R.id.about, R.id.notworking, R.id.dailyrecharge};
        // The dailyrecharge item opens Privacy_Policy.
        String[] screens = {".About", ".Notworking", ".Privacy_Policy"};
        for (int i = 0; i < items.length; i++) {
            select(activity, items[i]);
            assertEquals(screens[i], startedClass(activity));
        }
        select(activity, R.id.rateus);
        // Rate us first targets the store app's address for the package.
        assertEquals(Uri.parse("market://details?id=" + activity.getPackageName()), started(activity).getData());
        Intent fallback = new Intent(Intent.ACTION_VIEW, Uri.parse("https://store.example/details?id=" + activity.getPackageName()));
        // With only the web address resolvable, the second press falls back to it.
        onlyHandled(fallback);
        select(activity, R.id.rateus);
        assertEquals(fallback.getData(), started(activity).getData());
        // Cleared so that the finishing seen next can only come from the exit item.
        shadowOf(activity).resetIsFinishing();
        select(activity, R.id.exit);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pauseStoresTheScreenAsTheLastShown() {
        // Pausing writes the screen's class name under last_screen in the screens preferences, the
        // same form IrUtils.commitFlag stores.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().pause();
        assertEquals(MainActivity.class.getName(),
                controller.get().getSharedPreferences("screens", 0).getString("last_screen", null));
    }
}
