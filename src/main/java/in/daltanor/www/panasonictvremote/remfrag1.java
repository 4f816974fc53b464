/*
 * A TV remote screen. When it is created, it turns each encoded IR code string from StringTable
 * into a carrier frequency and an array of pulse durations with buildPattern, and gives each
 * button its own IrClickListener holding that pattern. A tap vibrates or cancels vibration,
 * depending on the stored setting, then sends the pattern through ConsumerIrManager, or opens
 * BuyOptionsSheet when the device has no IR emitter. The options menu switches vibration on and
 * off and saves the choice in SharedPreferences, and its other items start intents or open
 * dialogs. A banner AdView is built in onCreate and destroyed in onDestroy.
 */
package in.daltanor.www.panasonictvremote;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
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

import common.app.base.util.IrUtils;

import java.util.ArrayList;

/**
 * Fields are set up in onCreate and then read by the listeners and menu handlers, so none of those
 * paths may run before onCreate has finished.
 */
public class remfrag1 extends AppCompatActivity {
    public ConsumerIrManager irManager;

    public MenuItem vibrateItem;

    /**
     * Loaded from preferences in onCreate, flipped by the vibrateenable menu item, and read on
     * every button tap.
     */
    public boolean vibrateEnabled;
    public Vibrator vibrator;

    public Context context;

    // Looks up strings 461 to 512 once when the class loads
    static {
        StringTable.get(461);
        StringTable.get(462);
        StringTable.get(463);
        StringTable.get(464);
        StringTable.get(465);
        StringTable.get(466);
        StringTable.get(467);
        StringTable.get(468);
        StringTable.get(469);
        StringTable.get(470);
        StringTable.get(471);
        StringTable.get(472);
        StringTable.get(473);
        StringTable.get(474);
        StringTable.get(475);
        StringTable.get(476);
        StringTable.get(477);
        StringTable.get(478);
        StringTable.get(479);
        StringTable.get(480);
        StringTable.get(481);
        StringTable.get(482);
        StringTable.get(483);
        StringTable.get(484);
        StringTable.get(485);
        StringTable.get(486);
        StringTable.get(487);
        StringTable.get(488);
        StringTable.get(489);
        StringTable.get(490);
        StringTable.get(491);
        StringTable.get(492);
        StringTable.get(493);
        StringTable.get(494);
        StringTable.get(495);
        StringTable.get(496);
        StringTable.get(497);
        StringTable.get(498);
        StringTable.get(499);
        StringTable.get(500);
        StringTable.get(501);
        StringTable.get(502);
        StringTable.get(503);
        StringTable.get(504);
        StringTable.get(505);
        StringTable.get(506);
        StringTable.get(507);
        StringTable.get(508);
        StringTable.get(509);
        StringTable.get(510);
        StringTable.get(511);
        StringTable.get(512);
    }

    /**
     * One ready-to-send IR command. frequency is the carrier in Hz and pattern holds alternating
     * on/off durations in microseconds, the form ConsumerIrManager.transmit expects.
     */
    public class IrPattern {
        public final int frequency;
        public final int[] pattern;

        public IrPattern(int frequency, int[] pattern) {
            this.frequency = frequency;
            this.pattern = pattern;
        }
    }

    @Override
    @SuppressLint("RestrictedApi")
    public boolean onCreateOptionsMenu(Menu menu) {
        // Android builds the options menu after onCreate, so vibrateEnabled has already been read
        // from preferences when the check state is copied onto vibrateItem below.
        getMenuInflater().inflate(R.menu.remfrag1menu, menu);

        // setOptionalIconsVisible is a restricted AppCompat API, which is why the method
        // suppresses the RestrictedApi lint. The instanceof guard skips the call when the
        // framework hands over some other Menu type.
        if (menu instanceof MenuBuilder) {
            ((MenuBuilder) menu).setOptionalIconsVisible(true);
        }
        vibrateItem = menu.findItem(R.id.vibrateenable);
        vibrateItem.setChecked(vibrateEnabled);

        return true;
    }


    @Override
    public void onPause() {
        super.onPause();
        // IrUtils is given the class and an editor on the preferences file named by string 459, so
        // that it can record a flag each time the activity leaves the foreground.
        SharedPreferences.Editor editor = getSharedPreferences(StringTable.get(459), MODE_PRIVATE).edit();
        IrUtils.commitFlag(remfrag1.class, editor, StringTable.get(460));
    }

    public AdView adView;

    @Override
    @SuppressLint("WrongViewCast")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window's content out of screenshots, screen recordings and
        // non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.remotefragment);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The service name comes from the string table, and the result is cast to Vibrator.
        // Listeners later call vibrate or cancel on it.
        vibrator = (Vibrator) this.getSystemService(StringTable.get(377));

        // Kept so that the menu dialogs, which are built inside onOptionsItemSelected, can be
        // created with this activity as their context.
        context = remfrag1.this;

        SharedPreferences sharedPreferences =
                getSharedPreferences(StringTable.get(378), MODE_PRIVATE);

        // If the key has never been written, vibration defaults to on.
        vibrateEnabled = sharedPreferences.getBoolean(StringTable.get(379), true);


        // A long press on the power button brings back the action bar that the resetbutton menu
        // item hides.
        findViewById(R.id.onbutton).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                getSupportActionBar().show();
                return true;
            }
        });

        // The banner is created with a placement id from the string table, added to the layout
        // container, and only then asked to load. onDestroy releases it.
        adView = new AdView(this, StringTable.get(380), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        // One manager instance is shared by every IrClickListener below.
        irManager = (ConsumerIrManager) getSystemService(StringTable.get(381));

        // buildPattern runs once per button here, not on each tap, so a malformed code string
        // throws during onCreate and the screen never finishes setting up.
        findViewById(R.id.onbutton).setOnClickListener(
                new IrClickListener(buildPattern(StringTable.get(382))));

        findViewById(R.id.mutebutton).setOnClickListener(
                new IrClickListener(buildPattern(StringTable.get(383))));

        findViewById(R.id.bluebutton).setOnClickListener(
                new IrClickListener(buildPattern(StringTable.get(384))));

        findViewById(R.id.greenbutton).setOnClickListener(
                new IrClickListener(buildPattern(StringTable.get(385))));

        findViewById(R.id.yellowbutton).setOnClickListener(
                new IrClickListener(buildPattern(StringTable.get(386))));

        findViewById(R.id.redbutton).setOnClickListener(
                new IrClickListener(buildPattern(StringTable.get(387))));

        findViewById(R.id.perroweye).setOnClickListener(
                new IrClickListener(buildPattern(StringTable.get(388))));

        findViewById(R.id.green).setOnClickListener(
                new IrClickListener(buildPattern(StringTable.get(389))));

        findViewById(R.id.blue).setOnClickListener(
                new IrClickListener(buildPattern(StringTable.get(390))));

        findViewById(R.id.pause).setOnClickListener(
                new IrClickListener(buildPattern(StringTable.get(391))));

        findViewById(R.id.play).setOnClickListener(
                new IrClickListener(buildPattern(StringTable.get(392))));

        findViewById(R.id.ffor).setOnClickListener(
                new IrClickListener(buildPattern(StringTable.get(393))));

        findViewById(R.id.rewind).setOnClickListener(
                new IrClickListener(buildPattern(StringTable.get(394))));

        findViewById(R.id.ch_up).setOnClickListener(
                new IrClickListener(buildPattern(StringTable.get(395))));

        findViewById(R.id.ch_down).setOnClickListener(
                new IrClickListener(buildPattern(StringTable.get(396))));

        findViewById(R.id.down).setOnClickListener(
                new IrClickListener(buildPattern(StringTable.get(397))));

        findViewById(R.id.return_button).setOnClickListener(
                new IrClickListener(buildPattern(StringTable.get(398))));

        findViewById(R.id.okbutton).setOnClickListener(
                new IrClickListener(buildPattern(StringTable.get(399))));

        findViewById(R.id.up).setOnClickListener(
                new IrClickListener(buildPattern(StringTable.get(400))));

        findViewById(R.id.reddot).setOnClickListener(
                new IrClickListener(buildPattern(StringTable.get(401))));

        findViewById(R.id.backbutton).setOnClickListener(
                new IrClickListener(buildPattern(StringTable.get(402))));

        findViewById(R.id.enter).setOnClickListener(
                new IrClickListener(buildPattern(StringTable.get(403))));

        findViewById(R.id.four).setOnClickListener(
                new IrClickListener(buildPattern(StringTable.get(404))));

        findViewById(R.id.eightbutton).setOnClickListener(
                new IrClickListener(buildPattern(StringTable.get(405))));

        findViewById(R.id.oneten).setOnClickListener(
                new IrClickListener(buildPattern(StringTable.get(406))));

        findViewById(R.id.three).setOnClickListener(
                new IrClickListener(buildPattern(StringTable.get(407))));

        findViewById(R.id.two).setOnClickListener(
                new IrClickListener(buildPattern(StringTable.get(408))));

        findViewById(R.id.nine).setOnClickListener(
                new IrClickListener(buildPattern(StringTable.get(409))));

        findViewById(R.id.eight).setOnClickListener(
                new IrClickListener(buildPattern(StringTable.get(410))));

        findViewById(R.id.onetwo).setOnClickListener(
                new IrClickListener(buildPattern(StringTable.get(411))));

        findViewById(R.id.sevenbutton).setOnClickListener(
                new IrClickListener(buildPattern(StringTable.get(412))));

        findViewById(R.id.six).setOnClickListener(
                new IrClickListener(buildPattern(StringTable.get(413))));

        findViewById(R.id.nineteen).setOnClickListener(
                new IrClickListener(buildPattern(StringTable.get(414))));

        findViewById(R.id.volup).setOnClickListener(
                new IrClickListener(buildPattern(StringTable.get(415))));

        findViewById(R.id.voldown).setOnClickListener(
                new IrClickListener(buildPattern(StringTable.get(416))));

        findViewById(R.id.three_d).setOnClickListener(
                new IrClickListener(buildPattern(StringTable.get(417))));

        findViewById(R.id.appstore).setOnClickListener(
                new IrClickListener(buildPattern(StringTable.get(418))));

        findViewById(R.id.alls).setOnClickListener(
                new IrClickListener(buildPattern(StringTable.get(419))));

        findViewById(R.id.eighteight).setOnClickListener(
                new IrClickListener(buildPattern(StringTable.get(420))));

        findViewById(R.id.star).setOnClickListener(
                new IrClickListener(buildPattern(StringTable.get(421))));

        findViewById(R.id.fifteenfifteen).setOnClickListener(
                new IrClickListener(buildPattern(StringTable.get(422))));

        findViewById(R.id.fivefive).setOnClickListener(
                new IrClickListener(buildPattern(StringTable.get(423))));

        findViewById(R.id.hashbutton).setOnClickListener(
                new IrClickListener(buildPattern(StringTable.get(424))));

        findViewById(R.id.same).setOnClickListener(
                new IrClickListener(buildPattern(StringTable.get(425))));
        findViewById(R.id.twotwo).setOnClickListener(
                new IrClickListener(buildPattern(StringTable.get(426))));
        findViewById(R.id.tenten).setOnClickListener(
                new IrClickListener(buildPattern(StringTable.get(427))));
        findViewById(R.id.eighteighteight).setOnClickListener(
                new IrClickListener(buildPattern(StringTable.get(428))));
        findViewById(R.id.fourfour).setOnClickListener(
                new IrClickListener(buildPattern(StringTable.get(429))));
        findViewById(R.id.vstar).setOnClickListener(
                new IrClickListener(buildPattern(StringTable.get(430))));
        findViewById(R.id.pictureedit).setOnClickListener(
                new IrClickListener(buildPattern(StringTable.get(431))));


    }


    /**
     * Turns one encoded code string into an IrPattern. The string is split into tokens, and the
     * first token is dropped. The second is parsed with IrUtils.parseHexValue and turned into a
     * carrier frequency in Hz by IrUtils.computeCarrier. Every token after that is a hex count of
     * carrier cycles, which is converted to microseconds. With fewer than two tokens, remove(0)
     * throws IndexOutOfBoundsException.
     */
    public final IrPattern buildPattern(String code) {
        ArrayList<String> data = new ArrayList<>(IrUtils.split(458, code));

        // The leading token plays no part in the frequency or the durations.
        data.remove(0);

        // The list left after this removal is also handed to parseHexValue.
        double temp = IrUtils.parseHexValue(data.remove(0), 16, data, 0, 0);
        int frequency =
                (int) IrUtils.computeCarrier(temp, temp, 0.241246, 1E06);

        // This is the length of one carrier cycle in whole microseconds, with the fraction lost to
        // integer division. For example, 38000 Hz gives 1000000 / 38000 = 26. A frequency of 0
        // throws ArithmeticException here.
        final int period = 1000000 / frequency;

        int[] pattern = new int[data.size()];

        for (int i = 0; i < data.size(); i++) {
            // Each remaining token is read as hex and scaled by the period. For example, "0010" is
            // 16 cycles, and 16 × 26 gives 416 µs. A token that is not valid hex throws
            // NumberFormatException.
            pattern[i] = (Integer.parseInt(data.get(i), 16) * period);
        }

        return new IrPattern(frequency, pattern);
    }

    /**
     * Holds one prebuilt IrPattern and reads the activity's vibrateEnabled, vibrator and irManager
     * each time it fires.
     */
    public class IrClickListener implements View.OnClickListener {
        public final IrPattern pattern;

        public IrClickListener(IrPattern pattern) {
            this.pattern = pattern;
        }

        @Override
        public void onClick(View view) {

            // A 50 ms buzz acknowledges the tap. When vibration is off, cancel stops any vibration
            // still running.
            if (vibrateEnabled) {

                vibrator.vibrate(50);

            } else {

                vibrator.cancel();
            }


            // Transmit only when the device reports an emitter. Without one nothing is sent and
            // BuyOptionsSheet is called instead.
            if (irManager.hasIrEmitter()) {


                irManager.transmit(pattern.frequency, pattern.pattern);
            }

            // This is the same emitter check as above with the opposite result, so each tap either
            // transmits or opens the sheet, never both.
            if (!irManager.hasIrEmitter())
                new BuyOptionsSheet().show(getSupportFragmentManager(), StringTable.get(376));

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Dialog dialog;
        switch (item.getItemId()) {

            case R.id.contactus:
                // Builds a chooser for a contact message. The action, recipient list and extra key
                // all come from the string table, and IrUtils fills in the rest of the intent.
                Intent contactIntent = new Intent(StringTable.get(440));
                IrUtils.prepareIntent(441, contactIntent);
                String[] recipients = {StringTable.get(442)};
                contactIntent.putExtra(StringTable.get(443), recipients);
                IrUtils.putIntentExtra(445, contactIntent, StringTable.get(444), 446);
                startActivity(Intent.createChooser(contactIntent, StringTable.get(447)));
                return true;

            case R.id.shareapp:
                Intent sendIntent = new Intent(StringTable.get(448));
                // The share text is built from this app's own package name with a string-table
                // prefix added in front. IrUtils then puts it into the send intent as an extra.
                String packageName = getApplicationContext().getPackageName();
                StringTable.get(449);
                try {
                    packageName = StringTable.get(450) + packageName;
                } catch (ActivityNotFoundException e) {
                    packageName = IrUtils.appendToBuilder(451, new StringBuilder(), packageName);
                }
                String shareText =
                        IrUtils.appendToBuilder(453, IrUtils.prepareIntentText(452, sendIntent), packageName);
                IrUtils.putIntentExtras(455, sendIntent, StringTable.get(454), 456, shareText);
                startActivity(Intent.createChooser(sendIntent, StringTable.get(457)));
                return true;

            case R.id.resetbutton:
                Toast.makeText(this, StringTable.get(439), Toast.LENGTH_LONG).show();
                // The action bar is hidden until it is long-pressed again on the power button, as
                // set up in onCreate.
                getSupportActionBar().hide();
                return true;

            case R.id.homevalue:

                Intent homeIntent = new Intent(this, MainActivity.class);
                startActivity(homeIntent);
                return true;

            case R.id.coffeepage:
                Intent intentnew = new Intent(this, buycoffee.class);
                startActivity(intentnew);
                return true;
            case R.id.shareapps:

                try {
                    // The first intent is tried with the package name appended to its URI. If no
                    // activity can handle it, the catch falls back to a second action and URI
                    // prefix that use the same package name.
                    Intent intentback = new Intent(StringTable.get(435), Uri.parse(StringTable.get(436) + getPackageName()));
                    startActivity(intentback);
                    return true;
                } catch (ActivityNotFoundException e) {
                    Intent intentback = new Intent(StringTable.get(437), Uri.parse(StringTable.get(438) + getPackageName()));
                    startActivity(intentback);
                    return true;
                }

            case R.id.vibrateenable:
                SharedPreferences prefs =
                        getSharedPreferences(StringTable.get(432), MODE_PRIVATE);

                SharedPreferences.Editor editor =
                        prefs.edit();

                // The new state is the opposite of the item's current check mark. The menu item,
                // the field used by the listeners, and the stored value are all updated together.
                if (item.isChecked()) {
                    item.setChecked(false);
                    vibrateEnabled = false;
                    editor.putBoolean(StringTable.get(433), false);


                } else {

                    item.setChecked(true);
                    vibrateEnabled = true;
                    editor.putBoolean(StringTable.get(434), true);


                }
                // apply saves the change in the background. vibrateEnabled has already changed, so
                // the next tap uses the new setting at once.
                editor.apply();
                return true;
            case R.id.getproremoteapp:
                // Builds a dialog from mp_popup, whose three buttons each start a different
                // activity. The dialog is created on the stored activity context.
                dialog = new Dialog(context);
                dialog.setContentView(R.layout.mp_popup);
                Button button_movies =
                        dialog.findViewById(R.id.deam_movies);

                button_movies.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intentgotomovies = new Intent(getApplicationContext(), buymovies.class);
                        startActivity(intentgotomovies);

                    }
                });

                Button button_tvshows =
                        dialog.findViewById(R.id.deam_tv_shows);

                button_tvshows.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intentgotomovies = new Intent(getApplicationContext(), buytvshows.class);
                        startActivity(intentgotomovies);

                    }
                });

                Button button_tvguide =
                        dialog.findViewById(R.id.deam_tv_guide);

                button_tvguide.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intentgotomovies = new Intent(getApplicationContext(), buytvguide.class);
                        startActivity(intentgotomovies);

                    }
                });
                dialog.show();


                return true;

            case R.id.getproremote:
                // Works the same way as the dialog above, but uses the more_popup layout and its
                // three buttons.
                dialog = new Dialog(context);
                dialog.setContentView(R.layout.more_popup);
                Button button_remote =
                        dialog.findViewById(R.id.button_deam_remote);

                button_remote.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intentgotoremote = new Intent(getApplicationContext(), buyremote.class);
                        startActivity(intentgotoremote);

                    }
                });

                Button button_shop =
                        dialog.findViewById(R.id.button_deam_shop);

                button_shop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intentgotoshop = new Intent(getApplicationContext(), buyshop.class);
                        startActivity(intentgotoshop);

                    }
                });

                Button button_ftabox =
                        dialog.findViewById(R.id.button_deam_ftbox);

                button_ftabox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intentgototabox = new Intent(getApplicationContext(), buyftabox.class);
                        startActivity(intentgototabox);

                    }
                });
                dialog.show();
                return true;
            case R.id.adduserback:
                Intent intentadduser = new Intent(this, AddUser.class);
                startActivity(intentadduser);
                return true;
            case R.id.closeapp:
                finish();
                return true;
            // Ids not handled here, including the home/up button turned on in onCreate, go to the
            // superclass.
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public void onDestroy() {
        // The null check covers the case where the activity is destroyed before onCreate got as
        // far as creating the banner.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }




}
