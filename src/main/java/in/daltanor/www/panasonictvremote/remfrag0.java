/*
 * A remote-control screen that turns each on-screen button into an infrared transmission. During
 * onCreate, every button's code string is parsed into a carrier frequency and a timing array, then
 * wrapped in an IrClickListener. On a tap, the listener vibrates, or cancels vibration, according
 * to the shared vibrateEnabled flag, then sends the stored pattern through the ConsumerIrManager.
 * If the device has no emitter, it shows a purchase sheet instead. The options menu toggles and
 * persists the vibration setting, opens share, feedback and store pages, and launches other
 * screens and dialogs; onPause records a preference flag through commitFlag.
 */
package in.daltanor.www.panasonictvremote;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.ConsumerIrManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import app.ads.remote.BuyOptionsSheet;

import encoded.text.table.StringTable;

import java.util.ArrayList;
import java.util.List;

import static common.app.base.util.IrUtils.appendToBuilder;
import static common.app.base.util.IrUtils.commitFlag;
import static common.app.base.util.IrUtils.computeCarrier;
import static common.app.base.util.IrUtils.parseHexValue;
import static common.app.base.util.IrUtils.prepareIntent;
import static common.app.base.util.IrUtils.prepareIntentText;
import static common.app.base.util.IrUtils.putIntentExtra;
import static common.app.base.util.IrUtils.putIntentExtras;
import static common.app.base.util.IrUtils.split;

public class remfrag0 extends AppCompatActivity {

    /**
     * Obtained in onCreate and used by every IrClickListener, so no button can work before
     * onCreate has run.
     */
    public Vibrator vibrator;

    /**
     * Read from preferences in onCreate with a default of true, mirrored into the menu check box,
     * flipped by the vibratetog item and consulted on each button tap.
     */
    public boolean vibrateEnabled;

    /**
     * Holds the activity itself, set in onCreate, and is used as the context for the menu dialogs.
     */
    public Context appContext;
    /**
     * Created and attached in onCreate and released in onDestroy; the null check there covers a
     * destroy that happens before onCreate reached the creation line.
     */
    public AdView adView;

    /**
     * Kept after menu creation so the menu's check state can follow vibrateEnabled.
     */
    public MenuItem toggleItem;

    /**
     * Set in onCreate before any listener is attached; each IrClickListener reads it on every tap
     * to check for an emitter and to transmit.
     */
    public ConsumerIrManager irManager;

    // Looks up string entries 184-239 once at class load
    static {
        StringTable.get(184);
        StringTable.get(185);
        StringTable.get(186);
        StringTable.get(187);
        StringTable.get(188);
        StringTable.get(189);
        StringTable.get(190);
        StringTable.get(191);
        StringTable.get(192);
        StringTable.get(193);
        StringTable.get(194);
        StringTable.get(195);
        StringTable.get(196);
        StringTable.get(197);
        StringTable.get(198);
        StringTable.get(199);
        StringTable.get(200);
        StringTable.get(201);
        StringTable.get(202);
        StringTable.get(203);
        StringTable.get(204);
        StringTable.get(205);
        StringTable.get(206);
        StringTable.get(207);
        StringTable.get(208);
        StringTable.get(209);
        StringTable.get(210);
        StringTable.get(211);
        StringTable.get(212);
        StringTable.get(213);
        StringTable.get(214);
        StringTable.get(215);
        StringTable.get(216);
        StringTable.get(217);
        StringTable.get(218);
        StringTable.get(219);
        StringTable.get(220);
        StringTable.get(221);
        StringTable.get(222);
        StringTable.get(223);
        StringTable.get(224);
        StringTable.get(225);
        StringTable.get(226);
        StringTable.get(227);
        StringTable.get(228);
        StringTable.get(229);
        StringTable.get(230);
        StringTable.get(231);
        StringTable.get(232);
        StringTable.get(233);
        StringTable.get(234);
        StringTable.get(235);
        StringTable.get(236);
        StringTable.get(237);
        StringTable.get(238);
        StringTable.get(239);
    }

    /**
     * Immutable pair of values handed to ConsumerIrManager.transmit: the carrier in hertz and the
     * on/off durations in microseconds. It is an inner class, so each instance is tied to a
     * remfrag0 instance.
     */
    public class IrPattern {
        public final int carrierFrequency;
        public final int[] timings;

        public IrPattern(int carrierFrequency, int[] timings) {
            this.carrierFrequency = carrierFrequency;
            this.timings = timings;
        }
    }

    /**
     * Converts one code string into an IrPattern. The string is split into a list (the split is
     * keyed by entry 181), and the list is copied into an ArrayList so that entries can be removed
     * from the front. The second entry is read as hex and turned into a carrier frequency. Each
     * remaining hex entry is a count of carrier cycles, which is multiplied by the cycle length in
     * microseconds. A non-hex entry makes Integer.parseInt throw a NumberFormatException. With
     * fewer than two entries, remove(0) throws.
     */
    public final IrPattern parseIrPattern(String message) {
        List<String> items = new ArrayList<>(split(181, message));
        // The first entry is skipped, the second gives the carrier frequency
        items.remove(0);
        // parseHexValue also receives the remaining list and the two zero arguments; only its
        // double result is used here, as the carrier input to computeCarrier.
        double carrier = parseHexValue(items.remove(0), 16, items, 0, 0);
        int carrierFreq = (int) computeCarrier(carrier,
                carrier, 0.241246, 1e6);
        // Integer microseconds per carrier cycle. For example, a 38000 Hz carrier gives 1000000 /
        // 38000 = 26, with the fraction dropped. A carrier of 0 would throw an ArithmeticException
        // here, and one above 1000000 would make every timing 0.
        int periodTime = 1000000 / carrierFreq;
        int period[] = new int[items.size()];
        for (int i = 0; i < period.length; i++) {
            // Converts a cycle count to microseconds: an entry of "10" is 16 cycles, so 16 * 26 =
            // 416 µs at 38000 Hz.
            period[i] = Integer.parseInt(items.get(i), 16) * periodTime;
        }
        return new IrPattern(carrierFreq, period);
    }

    /**
     * The RestrictedApi suppression covers MenuBuilder.setOptionalIconsVisible, which is an
     * internal AppCompat call used to show icons in the overflow menu.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        if (menu instanceof MenuBuilder) {
            ((MenuBuilder) menu).setOptionalIconsVisible(true);
        }
        // The lifecycle calls onCreate before this method, so vibrateEnabled already holds the
        // stored value when the check box is set.
        toggleItem = menu.findItem(R.id.vibratetog);
        toggleItem.setChecked(vibrateEnabled);
        return true;
    }

    /**
     * Runs the whole setup at creation: window flags, layout, services, the saved vibration
     * setting, the banner ad and one click listener per button. Every code string is parsed here,
     * so a malformed entry fails the activity at startup rather than on a tap.
     */
    @SuppressLint("WrongViewCast")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.remfrag0);
        // getSupportActionBar can return null if the theme has no action bar; the later show and
        // hide calls assume one exists.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The cast assumes that the service name from entry 96 resolves to a Vibrator.
        vibrator = (Vibrator) getSystemService(StringTable.get(96));
        appContext = this;

        final SharedPreferences vibratePreference = getSharedPreferences(
                StringTable.get(97),
                MODE_PRIVATE
        );

        // When no value is stored, vibration defaults to on.
        vibrateEnabled = vibratePreference.getBoolean(StringTable.get(98), true);
        // A long press on the power button brings the action bar back after the rate item has
        // hidden it. Returning true consumes the press, so the ordinary click does not also fire.
        findViewById(R.id.power9).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                getSupportActionBar().show();
                return true;
            }
        });
        // The ad view is added to its container before loadAd, so it has a place in the layout
        // when the ad arrives.
        adView = new AdView(this, StringTable.get(99), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();
        // The cast assumes that entry 100 names the consumer IR service; every listener below
        // depends on this field being non-null.
        irManager = (ConsumerIrManager) getSystemService(StringTable.get(100));
        // Every button code is parsed here, at creation, not on tap. The order of the table
        // entries pairs each view with its code.
        findViewById(R.id.power9).setOnClickListener(new IrClickListener(parseIrPattern(StringTable.get(101))));
        findViewById(R.id.sleep9).setOnClickListener(new IrClickListener(parseIrPattern(StringTable.get(102))));
        findViewById(R.id.excite9).setOnClickListener(new IrClickListener(parseIrPattern(StringTable.get(103))));
        findViewById(R.id.adv9).setOnClickListener(new IrClickListener(parseIrPattern(StringTable.get(104))));
        findViewById(R.id.e89).setOnClickListener(new IrClickListener(parseIrPattern(StringTable.get(105))));
        findViewById(R.id.swap9).setOnClickListener(new IrClickListener(parseIrPattern(StringTable.get(106))));
        findViewById(R.id.up9).setOnClickListener(new IrClickListener(parseIrPattern(StringTable.get(107))));
        findViewById(R.id.info9).setOnClickListener(new IrClickListener(parseIrPattern(StringTable.get(108))));
        findViewById(R.id.intian9).setOnClickListener(new IrClickListener(parseIrPattern(StringTable.get(109))));
        findViewById(R.id.asia9).setOnClickListener(new IrClickListener(parseIrPattern(StringTable.get(110))));
        findViewById(R.id.zee9).setOnClickListener(new IrClickListener(parseIrPattern(StringTable.get(111))));
        findViewById(R.id.starplus9).setOnClickListener(new IrClickListener(parseIrPattern(StringTable.get(112))));
        findViewById(R.id.left9).setOnClickListener(new IrClickListener(parseIrPattern(StringTable.get(113))));
        findViewById(R.id.home).setOnClickListener(new IrClickListener(parseIrPattern(StringTable.get(114))));
        findViewById(R.id.right9).setOnClickListener(new IrClickListener(parseIrPattern(StringTable.get(115))));
        findViewById(R.id.live9).setOnClickListener(new IrClickListener(parseIrPattern(StringTable.get(116))));
        findViewById(R.id.mttv9).setOnClickListener(new IrClickListener(parseIrPattern(StringTable.get(117))));
        findViewById(R.id.colorfultv9).setOnClickListener(new IrClickListener(parseIrPattern(StringTable.get(118))));
        findViewById(R.id.utv9).setOnClickListener(new IrClickListener(parseIrPattern(StringTable.get(119))));
        findViewById(R.id.oss9).setOnClickListener(new IrClickListener(parseIrPattern(StringTable.get(120))));
        findViewById(R.id.timechannel9).setOnClickListener(new IrClickListener(parseIrPattern(StringTable.get(121))));
        findViewById(R.id.return9).setOnClickListener(new IrClickListener(parseIrPattern(StringTable.get(122))));
        findViewById(R.id.down9).setOnClickListener(new IrClickListener(parseIrPattern(StringTable.get(123))));
        findViewById(R.id.back9).setOnClickListener(new IrClickListener(parseIrPattern(StringTable.get(124))));
        findViewById(R.id.bdamjuki9).setOnClickListener(new IrClickListener(parseIrPattern(StringTable.get(125))));
        findViewById(R.id.anht9).setOnClickListener(new IrClickListener(parseIrPattern(StringTable.get(126))));
        findViewById(R.id.zeo9).setOnClickListener(new IrClickListener(parseIrPattern(StringTable.get(127))));
        findViewById(R.id.setal9).setOnClickListener(new IrClickListener(parseIrPattern(StringTable.get(128))));
        findViewById(R.id.mm9).setOnClickListener(new IrClickListener(parseIrPattern(StringTable.get(129))));
        findViewById(R.id.globalpunjabi9).setOnClickListener(new IrClickListener(parseIrPattern(StringTable.get(130))));
        findViewById(R.id.ubcpunjabi9).setOnClickListener(new IrClickListener(parseIrPattern(StringTable.get(131))));
        findViewById(R.id.e39).setOnClickListener(new IrClickListener(parseIrPattern(StringTable.get(132))));
        findViewById(R.id.set9).setOnClickListener(new IrClickListener(parseIrPattern(StringTable.get(133))));
        findViewById(R.id.a9).setOnClickListener(new IrClickListener(parseIrPattern(StringTable.get(134))));
        findViewById(R.id.b9).setOnClickListener(new IrClickListener(parseIrPattern(StringTable.get(135))));
        findViewById(R.id.f9).setOnClickListener(new IrClickListener(parseIrPattern(StringTable.get(136))));
        findViewById(R.id.e9).setOnClickListener(new IrClickListener(parseIrPattern(StringTable.get(137))));
        findViewById(R.id.sonymax9).setOnClickListener(new IrClickListener(parseIrPattern(StringTable.get(138))));
        findViewById(R.id.ost9).setOnClickListener(new IrClickListener(parseIrPattern(StringTable.get(139))));
        findViewById(R.id.d9).setOnClickListener(new IrClickListener(parseIrPattern(StringTable.get(140))));
        findViewById(R.id.n9).setOnClickListener(new IrClickListener(parseIrPattern(StringTable.get(141))));
        findViewById(R.id.o9).setOnClickListener(new IrClickListener(parseIrPattern(StringTable.get(142))));
        findViewById(R.id.s9).setOnClickListener(new IrClickListener(parseIrPattern(StringTable.get(143))));
        findViewById(R.id.r9).setOnClickListener(new IrClickListener(parseIrPattern(StringTable.get(144))));
        findViewById(R.id.yes).setOnClickListener(new IrClickListener(parseIrPattern(StringTable.get(145))));
        findViewById(R.id.io9).setOnClickListener(new IrClickListener(parseIrPattern(StringTable.get(146))));
        findViewById(R.id.discovry9).setOnClickListener(new IrClickListener(parseIrPattern(StringTable.get(147))));
        findViewById(R.id.cartoon9).setOnClickListener(new IrClickListener(parseIrPattern(StringTable.get(148))));
        findViewById(R.id.cartoon29).setOnClickListener(new IrClickListener(parseIrPattern(StringTable.get(149))));
        findViewById(R.id.marvel9).setOnClickListener(new IrClickListener(parseIrPattern(StringTable.get(150))));
        findViewById(R.id.history9).setOnClickListener(new IrClickListener(parseIrPattern(StringTable.get(151))));
        findViewById(R.id.aktv9).setOnClickListener(new IrClickListener(parseIrPattern(StringTable.get(152))));
        findViewById(R.id.sex9).setOnClickListener(new IrClickListener(parseIrPattern(StringTable.get(153))));
        findViewById(R.id.animal9).setOnClickListener(new IrClickListener(parseIrPattern(StringTable.get(154))));

    }

    /**
     * Destroys the ad view before the superclass teardown, so the view's resources are released
     * while the activity still exists.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Dispatches on the menu item id. Each handled case returns true, and unknown ids go to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        Intent sendIntent;
        Intent chooser;
        Dialog customDialog;
        switch (item.getItemId()) {
            // Flips the check box and the in-memory flag together, then persists the new value.
            // apply writes asynchronously, and the new value takes effect on the next tap because
            // the listeners read the field directly.
            case R.id.vibratetog: {
                final SharedPreferences perfs = getSharedPreferences(
                        StringTable.get(155),
                        MODE_PRIVATE
                );

                final SharedPreferences.Editor editor = perfs.edit();
                if (item.isChecked()) {
                    item.setChecked(false);
                    vibrateEnabled = false;
                    editor.putBoolean(StringTable.get(156), false);
                } else {
                    item.setChecked(true);
                    vibrateEnabled = true;
                    editor.putBoolean(StringTable.get(157), true);
                }
                editor.apply();
                return true;
            }
            // Tries the first intent; if no activity can handle it, an ActivityNotFoundException
            // leads to the second intent with the package name appended to a different base
            // string.
            case R.id.update: {
                try {
                    startActivity(new Intent(StringTable.get(158), Uri.parse(StringTable.get(159) + getPackageName())));
                } catch (android.content.ActivityNotFoundException anfe) {
                    sendIntent = new Intent(StringTable.get(160), Uri.parse(StringTable.get(161) + getPackageName()));
                    startActivity(sendIntent);
                    return true;
                }
                return true;
            }
            // Shows a long toast and hides the action bar; a long press on the power button shows
            // it again.
            case R.id.rate:
                Toast.makeText(this, StringTable.get(162), Toast.LENGTH_LONG).show();
                getSupportActionBar().hide();
                return true;
            // Builds a send intent, adds a single-element string array extra and a further extra
            // through putIntentExtra, and wraps the intent in a chooser so the user picks the
            // target app.
            case R.id.feedback:
                sendIntent = new Intent(StringTable.get(163));
                prepareIntent(164, sendIntent);
                String[] extraValues = {StringTable.get(165)};
                sendIntent.putExtra(StringTable.get(166), extraValues);
                putIntentExtra(168, sendIntent, StringTable.get(167), 169);
                chooser = Intent.createChooser(sendIntent, StringTable.get(170));
                startActivity(chooser);
                return true;
            // Builds the shared text from a table prefix plus this package name, attaches it
            // through putIntentExtras, and opens a chooser.
            case R.id.shareapp:
                sendIntent = new Intent(StringTable.get(171));
                String msg = getApplicationContext().getPackageName();
                String uriText = StringTable.get(172);
                try {
                    uriText = StringTable.get(173);
                    uriText += msg;
                } catch (android.content.ActivityNotFoundException anfe) {
                    uriText = appendToBuilder(174, new StringBuilder(), msg);
                }
                String shareText = appendToBuilder(176, prepareIntentText(175, sendIntent), uriText);
                putIntentExtras(178, sendIntent, StringTable.get(177), 179, shareText);
                chooser = Intent.createChooser(sendIntent, StringTable.get(180));
                startActivity(chooser);
                return true;
            // finish closes only this screen; the activities beneath it on the back stack remain.
            case R.id.exit:
                finish();
                return true;
            case R.id.newremote:
                Intent intnewremote = new Intent(this, AddUser.class);
                startActivity(intnewremote);
                return true;
            case R.id.bauftabox:
                Intent intftabox = new Intent(this, buycoffee.class);
                startActivity(intftabox);
                return true;
            case R.id.gohome:
                Intent intmain = new Intent(this, MainActivity.class);
                startActivity(intmain);
                return true;
            // Shows a dialog with three buttons, each launching a separate purchase screen. The
            // dialog is built on appContext, which is this activity, because a Dialog needs a
            // window-bearing context.
            case R.id.premium:
                customDialog = new Dialog(appContext);
                customDialog
                        .setContentView(R.layout.prem_dialoguebox);
                Button button1 = customDialog
                        .findViewById(R.id.bpremfuseika);
                button1.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        Intent intent = new Intent(getApplicationContext(),
                                buyremote.class);
                        startActivity(intent);
                    }
                });
                Button button2 = customDialog
                        .findViewById(R.id.bpremftabox);
                button2.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        Intent intent = new Intent(getApplicationContext(),
                                buyftabox.class);
                        startActivity(intent);
                    }
                });
                Button buttonshop = customDialog
                        .findViewById(R.id.bprempotd);
                buttonshop.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        Intent intent = new Intent(getApplicationContext(),
                                buyshop.class);
                        startActivity(intent);
                    }
                });
                customDialog.show();
                return true;
            // Same pattern as the premium dialog, with three buttons for the guide, shows and
            // movies screens.
            case R.id.loadedapp:
                customDialog = new Dialog(appContext);
                customDialog
                        .setContentView(R.layout.loadedapp);
                Button button3 = customDialog
                        .findViewById(R.id.tvguide);
                button3.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        Intent intent = new Intent(getApplicationContext(),
                                buytvguide.class);
                        startActivity(intent);
                    }
                });
                Button button4 = customDialog
                        .findViewById(R.id.tvshows);
                button4.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        Intent intent = new Intent(getApplicationContext(),
                                buytvshows.class);
                        startActivity(intent);
                    }
                });
                Button button5 = customDialog
                        .findViewById(R.id.movies);
                button5.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        Intent intent = new Intent(getApplicationContext(),
                                buymovies.class);
                        startActivity(intent);
                    }
                });
                customDialog.show();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * On every pause, including the user leaving the screen, hands this class and a fresh editor
     * of the preferences named by entry 182 to commitFlag under key 183.
     */
    @Override
    public void onPause() {
        super.onPause();
        SharedPreferences perfs = getSharedPreferences(
                StringTable.get(182),
                MODE_PRIVATE
        );
        commitFlag(remfrag0.class, perfs.edit(), StringTable.get(183));
    }

    /**
     * Each button owns one listener with its own pre-parsed pattern; no parsing happens on a tap.
     * The listener reads the enclosing activity's vibrateEnabled, vibrator and irManager fields at
     * click time.
     */
    public class IrClickListener implements View.OnClickListener {
        public final IrPattern pattern;

        public IrClickListener(IrPattern pattern) {
            this.pattern = pattern;
        }

        @Override
        public void onClick(View view) {
            // A 50 ms pulse gives tap feedback; when vibration is off, cancel stops any vibration
            // still running.
            if (vibrateEnabled) {
                vibrator.vibrate(50);
            } else {
                vibrator.cancel();
            }
            // transmit sends the carrier and the microsecond timings computed in parseIrPattern,
            // and it blocks until the pattern has been sent.
            if (irManager.hasIrEmitter()) {
                irManager.transmit(pattern.carrierFrequency, pattern.timings);
            }
            // Without an emitter nothing is transmitted, and the buy sheet is shown under the tag
            // from entry 95.
            if (!irManager.hasIrEmitter()) {
                final BuyOptionsSheet bottomSheetDialogFragment = new BuyOptionsSheet();
                bottomSheetDialogFragment.show(getSupportFragmentManager(), StringTable.get(95));
            }
        }
    }
}
