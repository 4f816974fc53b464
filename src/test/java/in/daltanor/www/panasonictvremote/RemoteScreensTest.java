/*
 * Runs each behaviour check once for every remote screen, looping over REMOTES, whose rows hold
 * one activity class with its view ids, expected IR values and string-table indices. Before each
 * test ShadowIrEmitter is reset with an emitter present and nothing sent, so assertSent can
 * compare the last transmitted carrier and pattern. Screens builds and selects the options menu,
 * taps dialog buttons and reads the started intents. The checks cover sending codes, the buy sheet
 * when no emitter exists, the stored vibration setting, full screen, menu navigation, the store,
 * mail and share intents, the banner's lifetime and the screen saved on pause.
 */
package in.daltanor.www.panasonictvremote;

import static in.daltanor.www.panasonictvremote.Screens.chosen;
import static in.daltanor.www.panasonictvremote.Screens.dialogTargets;
import static in.daltanor.www.panasonictvremote.Screens.item;
import static in.daltanor.www.panasonictvremote.Screens.onlyHandled;
import static in.daltanor.www.panasonictvremote.Screens.select;
import static in.daltanor.www.panasonictvremote.Screens.started;
import static in.daltanor.www.panasonictvremote.Screens.startedClass;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdView;

import encoded.text.table.StringTable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.ads.remote.BuyOptionsSheet;

@RunWith(RobolectricTestRunner.class)
public class RemoteScreensTest {
    /** A remote screen and the ids and table entries that its jobs use. */
    static final class Remote {
        final Class<? extends AppCompatActivity> type;
        /**
         * The button most tests tap; its long press also brings the action bar back after full
         * screen.
         */
        final int power;
        /**
         * The value assertSent expects in the first burst, in carrier cycles, so 101 means 101 ×
         * 26 = 2626 µs.
         */
        final int powerCode;
        final int other;
        final int otherCode;
        /**
         * StringTable index of the fragment tag under which the buy sheet is found when no emitter
         * exists.
         */
        final int tag;
        /**
         * Positions 0 to 4 are read through VIBRATE to SHARE, and positions 5 to 10 are used as
         * literal indices in menuItemsOpenTheirScreens, so each row must keep this order and have
         * 11 ids.
         */
        final int[] menu;
        final int[] buyDialog;
        final int[] mediaDialog;
        /**
         * StringTable index of the full-screen toast; the tests read the store address prefix at
         * entries - 3 and the mail action at entries + 1, e.g. 159 and 163 for remfrag0.
         */
        final int entries;

        /**
         * menu: vibrate, full screen, store, mail, share, exit, home, new remote, coffee, buy
         * dialog, media dialog; buyDialog: the buttons to buyremote, buyftabox, buyshop;
         * mediaDialog: to buymovies, buytvshows, buytvguide; entries: full-screen toast, store,
         * mail and share, in that order of the table.
         */
        Remote(Class<? extends AppCompatActivity> type, int power, int powerCode, int other, int otherCode, int tag,
               int[] menu, int[] buyDialog, int[] mediaDialog, int entries) {
            this.type = type;
            this.power = power;
            this.powerCode = powerCode;
            this.other = other;
            this.otherCode = otherCode;
            this.tag = tag;
            this.menu = menu;
            this.buyDialog = buyDialog;
            this.mediaDialog = mediaDialog;
            this.entries = entries;
        }
    }

    /**
     * One row per screen class under test, seven in all; ids given as raw numbers must still equal
     * the ids in that screen's layout or menu, or findViewById and findItem return null.
     */
    static final Remote[] REMOTES = {
            new Remote(remfrag0.class, R.id.power9, 101, R.id.animal9, 154, 95,
                    new int[]{R.id.vibratetog, R.id.rate, R.id.update, R.id.feedback, R.id.shareapp, R.id.exit,
                            2131296412, R.id.newremote, R.id.bauftabox, R.id.premium, R.id.loadedapp},
                    new int[]{R.id.bpremfuseika, R.id.bpremftabox, R.id.bprempotd},
                    new int[]{R.id.movies, R.id.tvshows, R.id.tvguide}, 162),
            new Remote(remfrag0_0.class, R.id.power, 246, 2131296668, 295, 240,
                    new int[]{R.id.menu_item_enable_vibration, R.id.custom, R.id.menu_item_rate_us, R.id.otheraps,
                            R.id.shareapp, R.id.menu_item_exit, R.id.menu_item_home, R.id.remvar, R.id.coffee,
                            R.id.getremotes, R.id.getextra},
                    new int[]{R.id.buyremote, R.id.buyboy, R.id.remshop},
                    new int[]{R.id.movies, R.id.tvshow, R.id.tvguide}, 303),
            new Remote(remfrag1.class, R.id.onbutton, 382, R.id.pictureedit, 431, 376,
                    new int[]{R.id.vibrateenable, R.id.resetbutton, R.id.shareapps, R.id.contactus, R.id.shareapp,
                            R.id.closeapp, R.id.homevalue, R.id.adduserback, R.id.coffeepage, R.id.getproremote,
                            R.id.getproremoteapp},
                    new int[]{R.id.button_deam_remote, R.id.button_deam_ftbox, R.id.button_deam_shop},
                    new int[]{R.id.deam_movies, R.id.deam_tv_shows, R.id.deam_tv_guide}, 439),
            new Remote(remfrag10.class, R.id.power, 519, 2131296673, 559, 513,
                    new int[]{R.id.vibrate, R.id.shownote, R.id.rateus, 2131296382, R.id.share, R.id.exit, R.id.nex,
                            R.id.theme, R.id.buycoffee, R.id.morepremote, R.id.mmovietvs},
                    new int[]{R.id.buystb, R.id.buystabs, R.id.buysshop},
                    new int[]{R.id.mmovies, R.id.tvshow, R.id.mtvguide}, 573),
            new Remote(remfrag11.class, R.id.remfrag_11powerbtn, 650, 2131296665, 702, 644,
                    new int[]{R.id.menu_vibrate, R.id.menu_update, R.id.menu_rate, R.id.menuremote_share, R.id.menu_otr,
                            R.id.menu_quit, R.id.menu_main, R.id.menu_profile, R.id.menu_buy_coffee, R.id.buyremote,
                            R.id.newmedia},
                    new int[]{R.id.dialog_btn_remote, R.id.dialog_btn_ftabox, R.id.dialog_btn_shopping},
                    new int[]{R.id.ml_btn_movies, R.id.ml_btn_tvshows, R.id.ml_btn_tvguide}, 710),
            new Remote(remfrag12.class, R.id.dalchamp, 793, R.id.hdmi, 842, 787,
                    new int[]{R.id.vibrate, R.id.actionbar, R.id.rate, R.id.contact, R.id.sharethisapp, R.id.reload,
                            R.id.home, R.id.About, R.id.buycofee, R.id.tvguide, R.id.shows},
                    new int[]{R.id.newsdekho, R.id.tvshd, R.id.ndtv},
                    new int[]{R.id.kuthusong, R.id.myviews, R.id.simbu}, 850),
            new Remote(remfrag13.class, R.id.pwr, 930, 2131296665, 978, 924,
                    new int[]{R.id.action_vibrations, R.id.action_share, R.id.action_rate, 2131296382, R.id.action_mail,
                            R.id.action_exit, R.id.action_main, R.id.action_add_user, R.id.action_buy, R.id.action_about,
                            R.id.action_tv_guide},
                    new int[]{R.id.web, R.id.social, R.id.email},
                    new int[]{R.id.movies, 2131296772, R.id.guide}, 986),
    };

    /**
     * Indices into Remote.menu for the items that tests name.
     */
    static final int VIBRATE = 0;
    static final int FULL_SCREEN = 1;
    static final int STORE = 2;
    static final int MAIL = 3;
    static final int SHARE = 4;

    @Before
    public void withEmitter() {
        // A present emitter is the default; the no-emitter test resets to false itself, and
        // clearing frequency and pattern keeps a transmit from an earlier test from satisfying a
        // later check.
        ShadowIrEmitter.reset(true);
    }

    static AppCompatActivity open(Remote remote) {
        // setup() takes the activity through create, start and resume, so its views exist before
        // any tap.
        return Robolectric.buildActivity(remote.type).setup().get();
    }

    static Vibrator vibrator(AppCompatActivity activity) {
        // getSystemService(String) returns Object, hence the cast.
        return (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /** The made-up codes are 0000 006D 0000 0001 [entry] 0010: 38028 Hz, 26 us a cycle. */
    static void assertSent(int entry) {
        // For remfrag0's power button, entry 101 gives the pattern {2626, 416} at 38028 Hz; the
        // shadow keeps only the last transmit, so each check must follow its own tap.
        assertEquals(38028, ShadowIrEmitter.frequency);
        assertArrayEquals(new int[]{entry * 26, 16 * 26}, ShadowIrEmitter.pattern);
    }

    @Test
    public void eachButtonSendsItsOwnCodeAfterA50msVibration() {
        for (Remote remote : REMOTES) {
            AppCompatActivity activity = open(remote);
            activity.findViewById(remote.power).performClick();
            assertSent(remote.powerCode);
            // The vibration length is read after the power tap; the second button is checked only
            // for its code.
            assertEquals(50, shadowOf(vibrator(activity)).getMilliseconds());
            activity.findViewById(remote.other).performClick();
            assertSent(remote.otherCode);
        }
    }

    @Test
    public void withoutAnEmitterATapShowsTheBuySheetAndSendsNothing() {
        ShadowIrEmitter.reset(false);
        for (Remote remote : REMOTES) {
            AppCompatActivity activity = open(remote);
            // With hasIrEmitter false the screen is expected to offer the buy sheet instead of
            // transmitting.
            activity.findViewById(remote.power).performClick();
            // The sheet is added through a fragment transaction, which runs only once the main
            // looper is idled, so the lookup must wait for it.
            ShadowLooper.idleMainLooper();
            assertTrue(activity.getSupportFragmentManager().findFragmentByTag(StringTable.get(remote.tag)) instanceof BuyOptionsSheet);
            // A null pattern means transmit was never called after the reset at the start of this
            // test.
            assertNull(ShadowIrEmitter.pattern);
        }
    }

    @Test
    public void vibrationToggleIsStoredAndRestoredAndCancelsTheBuzz() {
        for (Remote remote : REMOTES) {
            AppCompatActivity activity = open(remote);
            // Vibration is on when the screen opens with nothing stored.
            assertTrue(item(activity, remote.menu[VIBRATE]).isChecked());
            select(activity, remote.menu[VIBRATE]);
            assertFalse(item(activity, remote.menu[VIBRATE]).isChecked());
            activity.findViewById(remote.power).performClick();
            // With vibration off, the tap cancels the vibrator instead of buzzing, yet the code is
            // still sent.
            assertTrue(shadowOf(vibrator(activity)).isCancelled());
            assertSent(remote.powerCode);
            // A new instance of the screen reads the stored setting, which shows the toggle was
            // saved and not just kept in the menu item.
            assertFalse(item(open(remote), remote.menu[VIBRATE]).isChecked());
            select(activity, remote.menu[VIBRATE]);
            // Turning it back on is stored as well, so the next open shows it checked.
            assertTrue(item(open(remote), remote.menu[VIBRATE]).isChecked());
        }
    }

    @Test
    public void fullScreenHidesTheBarUntilALongPressOnPower() {
        for (Remote remote : REMOTES) {
            AppCompatActivity activity = open(remote);
            select(activity, remote.menu[FULL_SCREEN]);
            // The full-screen toast text comes from the table at the row's entries index.
            assertEquals(StringTable.get(remote.entries), ShadowToast.getTextOfLatestToast());
            assertFalse(activity.getSupportActionBar().isShowing());
            activity.findViewById(remote.power).performLongClick();
            // Idling runs whatever the long press posted before the action bar is checked.
            ShadowLooper.idleMainLooper();
            assertTrue(activity.getSupportActionBar().isShowing());
            // After leaving full screen, a normal tap must still transmit.
            activity.findViewById(remote.power).performClick();
            assertSent(remote.powerCode);
        }
    }

    @Test
    public void menuItemsOpenTheirScreens() {
        for (Remote remote : REMOTES) {
            AppCompatActivity activity = open(remote);
            // getShortClassName gives a leading dot for classes in the app's own package; menu
            // positions 6, 7 and 8 must open these three screens in this order.
            String[] screens = {".MainActivity", ".AddUser", ".buycoffee"};
            for (int i = 0; i < screens.length; i++) {
                select(activity, remote.menu[6 + i]);
                assertEquals(screens[i], startedClass(activity));
            }
            // Item 9 shows a dialog, and dialogTargets taps its three buttons in turn, collecting
            // the screen each one started.
            select(activity, remote.menu[9]);
            assertEquals(".buyremote .buyftabox .buyshop", dialogTargets(activity, remote.buyDialog));
            select(activity, remote.menu[10]);
            assertEquals(".buymovies .buytvshows .buytvguide", dialogTargets(activity, remote.mediaDialog));
            // The exit item, at position 5, must finish the activity.
            select(activity, remote.menu[5]);
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void storeItemOpensTheStoreOrItsFallback() {
        for (Remote remote : REMOTES) {
            AppCompatActivity activity = open(remote);
            select(activity, remote.menu[STORE]);
            // The store address is the table prefix at entries - 3 followed by the package name;
            // for remfrag0 that is entry 159.
            assertEquals(Uri.parse(StringTable.get(remote.entries - 3) + activity.getPackageName()), started(activity).getData());
        }
        Intent fallback = new Intent(Intent.ACTION_VIEW, Uri.parse("https://store.example/details?id=in.daltanor.www.panasonictvremote"));
        // From here on only the fallback intent resolves and startActivity fails for the others,
        // so the screen must catch the failed store intent and open the web address instead.
        onlyHandled(fallback);
        for (Remote remote : REMOTES) {
            AppCompatActivity activity = open(remote);
            select(activity, remote.menu[STORE]);
            assertEquals(fallback.getData(), started(activity).getData());
        }
    }

    @Test
    public void mailAndShareItemsOpenChoosers() {
        for (Remote remote : REMOTES) {
            AppCompatActivity activity = open(remote);
            // For remfrag0 this is entry 163.
            int mail = remote.entries + 1;
            select(activity, remote.menu[MAIL]);
            // The mail and share items start a chooser, and chosen unwraps the intent it carries
            // in EXTRA_INTENT.
            Intent mailIntent = chosen(activity);
            assertEquals(StringTable.get(mail), mailIntent.getAction());
            select(activity, remote.menu[SHARE]);
            Intent share = chosen(activity);
            assertEquals("text/plain", share.getType());
            // The shared text uses the web store address, not the table prefix that the store item
            // uses.
            assertEquals("Try this remote: https://store.example/details?id=" + activity.getPackageName(),
                    share.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void theBannerIsShownAndGoesWithTheScreen() {
        for (Remote remote : REMOTES) {
            ActivityController<? extends AppCompatActivity> controller = Robolectric.buildActivity(remote.type).setup();
            // remfrag13 puts its banner in a container with a different id from the other screens.
            int container = remote.type == remfrag13.class ? R.id.banner_ad_container : R.id.banner_container;
            ViewGroup banner = controller.get().findViewById(container);
            assertTrue(banner.getChildAt(0) instanceof AdView);
            // AdView.destroy removes the view from its parent, so an empty container after destroy
            // shows the screen destroyed its banner.
            controller.pause().stop().destroy();
            assertEquals(0, banner.getChildCount());
        }
    }

    @Test
    public void pauseStoresTheScreenAsTheLastShown() {
        for (Remote remote : REMOTES) {
            ActivityController<? extends AppCompatActivity> controller = Robolectric.buildActivity(remote.type).setup();
            controller.pause();
            // Mode 0 is MODE_PRIVATE, and the null default makes the check fail when pause stored
            // nothing.
            assertEquals(remote.type.getName(), controller.get().getSharedPreferences("screens", 0).getString("last_screen", null));
        }
    }
}
