/*
 * Runs one TV-remote screen whose buttons send infrared codes. onCreate reads the vibration
 * setting, adds a banner ad, and for every remote button turns a hex code string from StringTable
 * into an IrSignal through parseSignal, then attaches an IrButtonListener holding it. A click
 * vibrates if that is enabled and then either transmits through ConsumerIrManager or opens
 * BuyOptionsSheet. The options menu shares the vibrateEnabled field with the listeners, toggles
 * and saves it, and opens other screens, dialogs and share choosers. The custom item hides the
 * action bar, and a long press on power shows it again.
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The activity owns the shared state below. onCreate fills it first, and the menu callbacks and
 * button listeners read it afterwards.
 */
public class remfrag0_0 extends AppCompatActivity {

    static {
        // Each result is discarded, so the block only calls StringTable.get for indices 325
        // through 375 once, when the class is loaded.
        StringTable.get(325);
        StringTable.get(326);
        StringTable.get(327);
        StringTable.get(328);
        StringTable.get(329);
        StringTable.get(330);
        StringTable.get(331);
        StringTable.get(332);
        StringTable.get(333);
        StringTable.get(334);
        StringTable.get(335);
        StringTable.get(336);
        StringTable.get(337);
        StringTable.get(338);
        StringTable.get(339);
        StringTable.get(340);
        StringTable.get(341);
        StringTable.get(342);
        StringTable.get(343);
        StringTable.get(344);
        StringTable.get(345);
        StringTable.get(346);
        StringTable.get(347);
        StringTable.get(348);
        StringTable.get(349);
        StringTable.get(350);
        StringTable.get(351);
        StringTable.get(352);
        StringTable.get(353);
        StringTable.get(354);
        StringTable.get(355);
        StringTable.get(356);
        StringTable.get(357);
        StringTable.get(358);
        StringTable.get(359);
        StringTable.get(360);
        StringTable.get(361);
        StringTable.get(362);
        StringTable.get(363);
        StringTable.get(364);
        StringTable.get(365);
        StringTable.get(366);
        StringTable.get(367);
        StringTable.get(368);
        StringTable.get(369);
        StringTable.get(370);
        StringTable.get(371);
        StringTable.get(372);
        StringTable.get(373);
        StringTable.get(374);
        StringTable.get(375);
    }

    /**
     * Created and loaded in onCreate. It is kept in a field so onDestroy can release it.
     */
    public AdView adView;
    /**
     * Assigned in onCreate before any button listener is attached, so it is set by the time a
     * click arrives.
     */
    public ConsumerIrManager consumerIrManager;
    public Vibrator vibrator;
    /**
     * Loaded from preferences in onCreate, flipped by the vibration menu item, and read by
     * IrButtonListener on every click.
     */
    public boolean vibrateEnabled;
    public MenuItem vibrateMenuItem;
    /**
     * Set to this activity in onCreate. The menu dialogs are built with it, so onCreate must run
     * before they open.
     */
    public Context context;

    //ad code

    @Override
    public void onDestroy() {
        // Guards the case where onCreate did not get as far as creating the ad.
        if (adView != null) {
            adView.destroy();
        }

        super.onDestroy();
    }


    /**
     * The menu is created after onCreate has loaded vibrateEnabled, so the check mark starts out
     * matching the saved setting.
     */
    @Override

    @SuppressLint("RestrictedApi")

    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.

        getMenuInflater().inflate(R.menu.remfrag0_0, menu);
        // Force enable icon to show.

        if (menu instanceof MenuBuilder) {

            ((MenuBuilder) menu).setOptionalIconsVisible(true);

        }
        // Kept in a field as well as being passed to onOptionsItemSelected, which flips its check
        // state directly.
        vibrateMenuItem = menu.findItem(R.id.menu_item_enable_vibration);
        vibrateMenuItem.setChecked(vibrateEnabled);

        return true;

    }

    /**
     * Each handled id returns true to consume the selection. Ids not listed, such as the up arrow
     * enabled in onCreate, go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection

        switch (item.getItemId()) {

            case R.id.remvar:
                Intent addUserIntent = new Intent(this, AddUser.class);
                startActivity(addUserIntent);
                return true;

            // The new state is the opposite of the item's current check mark. The field and the
            // check mark change at once, so the next button click already uses the new value.
            case R.id.menu_item_enable_vibration:
                SharedPreferences preferences =
                        getSharedPreferences(StringTable.get(296), MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                if (item.isChecked()) {
                    item.setChecked(false);
                    vibrateEnabled = false;
                    editor.putBoolean(StringTable.get(297), false);
                } else {
                    item.setChecked(true);
                    vibrateEnabled = true;
                    editor.putBoolean(StringTable.get(298), true);
                }
                // apply() writes in the background, so the toggle does not block the UI thread.
                editor.apply();
                return true;

            case R.id.menu_item_rate_us:
                // The first intent is tried first. If no installed activity can handle it,
                // startActivity throws ActivityNotFoundException and the second intent is used
                // instead, both built from this app's package name.
                try {
                    startActivity(new Intent(StringTable.get(299), Uri.parse(StringTable.get(300) + getPackageName())));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(StringTable.get(301), Uri.parse(StringTable.get(302) + getPackageName())));
                }
                return true;
            case R.id.custom:
                Toast toast = Toast.makeText(this, StringTable.get(303), Toast.LENGTH_LONG);
                toast.show();
                // The action bar stays hidden until the long-press listener on the power button
                // calls show() again.
                getSupportActionBar().hide();
                return true;
            case R.id.menu_item_exit:
                finish();
                return true;

            case R.id.menu_item_home:
                Intent homeIntent = new Intent(this, MainActivity.class);
                startActivity(homeIntent);
                return true;

            // Braces scope go1, go2 and go3, because the getremotes case below reuses the same
            // names.
            case R.id.getextra: {
                final Dialog mydialog2 = new Dialog(context);

                mydialog2.setContentView(R.layout.getall);

                Button go1 = mydialog2.findViewById(R.id.movies);

                go1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The application context is used only to build each Intent. startActivity
                        // is still called on the activity.
                        Intent intent = new Intent(remfrag0_0.this.getApplicationContext(), buymovies.class);
                        startActivity(intent);
                    }
                });

                Button go2 = mydialog2.findViewById(R.id.tvshow);

                go2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(remfrag0_0.this.getApplicationContext(), buytvshows.class);
                        startActivity(intent);
                    }
                });

                Button go3 = mydialog2.findViewById(R.id.tvguide);

                go3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(remfrag0_0.this.getApplicationContext(), buytvguide.class);
                        startActivity(intent);
                    }
                });

                mydialog2.show();
                return true;
            }

            case R.id.shareapp:

                // The package name is appended to a StringTable prefix to build the text sent as
                // an extra. createChooser lets the user pick the receiving app.
                Intent openGlobal2 = new Intent(StringTable.get(312));
                String sAux = getApplicationContext().getPackageName();
                StringTable.get(313);
                try {
                    sAux = StringTable.get(314) + sAux;
                } catch (ActivityNotFoundException e) {
                    sAux = StringTable.get(315) + sAux;
                }
                openGlobal2.setType(StringTable.get(316));
                String shareText = StringTable.get(317) + sAux;
                openGlobal2.putExtra(StringTable.get(318), StringTable.get(319));
                openGlobal2.putExtra(StringTable.get(320), shareText);
                startActivity(Intent.createChooser(openGlobal2, StringTable.get(321)));

                return true;

            case R.id.otheraps:

                Intent openGlobal21 = new Intent(StringTable.get(304));
                openGlobal21.setData(Uri.parse(StringTable.get(305)));
                // This extra is passed as a String array with a single element, not as a plain
                // String.
                String[] extraArray = {StringTable.get(306)};
                openGlobal21.putExtra(StringTable.get(307), extraArray);
                openGlobal21.putExtra(StringTable.get(308), StringTable.get(309));
                openGlobal21.setType(StringTable.get(310));
                startActivity(Intent.createChooser(openGlobal21, StringTable.get(311)));

                return true;
            // Built the same way as the getextra dialog: three buttons, each starting its own
            // activity.
            case R.id.getremotes: {
                final Dialog mydialog = new Dialog(context);

                mydialog.setContentView(R.layout.getremotes);


                Button go1 = mydialog.findViewById(R.id.buyremote);

                go1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(remfrag0_0.this.getApplicationContext(), buyremote.class);
                        startActivity(intent);
                    }
                });


                Button go2 = mydialog.findViewById(R.id.buyboy);

                go2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(remfrag0_0.this.getApplicationContext(), buyftabox.class);
                        startActivity(intent);
                    }
                });


                Button go3 = mydialog.findViewById(R.id.remshop);

                go3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(remfrag0_0.this.getApplicationContext(), buyshop.class);
                        startActivity(intent);
                    }
                });

                mydialog.show();
                return true;
            }

            case R.id.coffee:
                Intent intent = new Intent(this, buycoffee.class);
                startActivity(intent);
                return true;

            default:
                return super.onOptionsItemSelected(item);

        }

    }

    /**
     * Holds the carrier frequency and the on/off duration pattern in the form that
     * ConsumerIrManager.transmit takes. The constructor stores the array reference given to it.
     */
    public class IrSignal {

        public final int frequency;
        public final int[] pattern;

        public IrSignal(int frequency, int[] pattern) {
            this.frequency = frequency;
            this.pattern = pattern;

        }
    }

    /**
     * Each click gives haptic feedback if it is enabled, then either transmits the signal or shows
     * BuyOptionsSheet when the device has no IR emitter.
     */
    public class IrButtonListener implements View.OnClickListener {
        public final IrSignal signal;

        public IrButtonListener(IrSignal signal) {
            this.signal = signal;
        }

        /**
         * vibrator is assigned in onCreate before any listener exists.
         */
        @Override
        public void onClick(View v) {
            if (vibrateEnabled) {

                // A 50 ms pulse. When vibration is off, cancel() stops any vibration still
                // running.
                vibrator.vibrate(50);

            } else {
                vibrator.cancel();

            }

            if (consumerIrManager.hasIrEmitter()) {
                consumerIrManager.transmit(signal.frequency, signal.pattern);

            }

            if (!consumerIrManager.hasIrEmitter()) {
                BuyOptionsSheet bottomSheetDialog = new BuyOptionsSheet();
                bottomSheetDialog.show(getSupportFragmentManager(), StringTable.get(240));

            }

        }

    }

    /**
     * Parses a hex word string split on StringTable.get(322). Word 1 is dropped, word 2 sets the carrier,
     * words 3 and 4 are dropped, and every later word is a duration counted in carrier cycles.
     * Fewer than four words throws IndexOutOfBoundsException, and a word that is not hex throws
     * NumberFormatException. Because onCreate parses every button, one bad string stops the screen
     * from opening.
     */
    public final IrSignal parseSignal(String rawSignal) {
        // Copied into an ArrayList because the list returned by Arrays.asList is fixed-size, and
        // the remove calls below would throw on it.
        List<String> intStrings = new ArrayList<>(Arrays.asList(rawSignal.split(StringTable.get(322))));
        intStrings.remove(0);
        int frequencyTunedInMultipleOfOneThousand =
                Integer.parseInt(intStrings.remove(0), 16);
        intStrings.remove(0);
        intStrings.remove(0);
        // Worked example: a second word of 006D is 109, and 109 × 0.241246 = 26.2958, so 1000000 /
        // 26.2958 ≈ 38028.9, which the cast cuts to 38028. A second word of 0 divides by a double
        // zero, giving Infinity, which the cast turns into Integer.MAX_VALUE.
        int frequency =
                (int) (1000000 / (frequencyTunedInMultipleOfOneThousand * 0.241246));
        // Integer division. 1000000 / 38028 gives 26, so each cycle counts as 26 and the fraction
        // is dropped. With the MAX_VALUE frequency the period is 0, and every duration becomes 0.
        int period = 1000000 / frequency;
        int[] pattern = new int[intStrings.size()];
        for (int i = 0; i < intStrings.size(); ++i) {
            // Continuing the example, a word of 0010 is 16 cycles, giving 16 × 26 = 416 in the
            // pattern.
            pattern[i] = Integer.parseInt(intStrings.get(i), 16) * period;
        }
        return new IrSignal(frequency, pattern);
    }

    @SuppressLint("WrongViewCast")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Must come before every findViewById below, which search this layout.
        setContentView(R.layout.remfrag0_0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        vibrator = (Vibrator) getSystemService(StringTable.get(241));
         context = this;
        SharedPreferences preferences =
                getSharedPreferences(StringTable.get(242), MODE_PRIVATE);
        // Defaults to true when nothing has been saved yet, so vibration starts enabled.
        vibrateEnabled = preferences.getBoolean(StringTable.get(243), true);


        View text = findViewById(R.id.power);
        // A long click is a separate listener type from the click listener attached to the same
        // view below, so both stay active. This is the way to undo the hidden action bar from the
        // custom menu item.
        text.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                getSupportActionBar().show();
                return true;
            }
        });

        // The ad only appears after it has been added to banner_container and loadAd has been
        // called.
        adView = new AdView(this, StringTable.get(244), AdSize.BANNER_HEIGHT_50);


        // Find the Ad Container

        LinearLayout adContainer = findViewById(R.id.banner_container);


        // Add the ad view to your activity layout

        adContainer.addView(adView);

// Request an ad

        adView.loadAd();
        consumerIrManager = (ConsumerIrManager) getSystemService(StringTable.get(245));

        // Each code string is parsed once here and held by its listener, so clicks do not parse
        // again.
        findViewById(R.id.power)
                .setOnClickListener(new IrButtonListener(parseSignal(StringTable.get(246))));

        findViewById(R.id.lang)
                .setOnClickListener(new IrButtonListener(parseSignal(StringTable.get(247))));

        findViewById(R.id.plus)
                .setOnClickListener(new IrButtonListener(parseSignal(StringTable.get(248))));

        findViewById(R.id.latest)
                .setOnClickListener(new IrButtonListener(parseSignal(StringTable.get(249))));

        findViewById(R.id.zero)
                .setOnClickListener(new IrButtonListener(parseSignal(StringTable.get(250))));

        findViewById(R.id.down)
                .setOnClickListener(new IrButtonListener(parseSignal(StringTable.get(251))));

        findViewById(R.id.ok)
                .setOnClickListener(new IrButtonListener(parseSignal(StringTable.get(252))));
        findViewById(R.id.up)
                .setOnClickListener(new IrButtonListener(parseSignal(StringTable.get(253))));
        findViewById(R.id.color)
                .setOnClickListener(new IrButtonListener(parseSignal(StringTable.get(254))));

        findViewById(R.id.menu)
                .setOnClickListener(new IrButtonListener(parseSignal(StringTable.get(255))));

        findViewById(R.id.four)
                .setOnClickListener(new IrButtonListener(parseSignal(StringTable.get(256))));

        findViewById(R.id.left)
                .setOnClickListener(new IrButtonListener(parseSignal(StringTable.get(257))));

        findViewById(R.id.second_channel)
                .setOnClickListener(new IrButtonListener(parseSignal(StringTable.get(258))));

        findViewById(R.id.one)
                .setOnClickListener(new IrButtonListener(parseSignal(StringTable.get(259))));

        findViewById(R.id.smart)
                .setOnClickListener(new IrButtonListener(parseSignal(StringTable.get(260))));

        findViewById(R.id.nine)
                .setOnClickListener(new IrButtonListener(parseSignal(StringTable.get(261))));

        findViewById(R.id.five)
                .setOnClickListener(new IrButtonListener(parseSignal(StringTable.get(262))));

        findViewById(R.id.return_)
                .setOnClickListener(new IrButtonListener(parseSignal(StringTable.get(263))));

        findViewById(R.id.hdmi)
                .setOnClickListener(new IrButtonListener(parseSignal(StringTable.get(264))));

        findViewById(R.id.right)
                .setOnClickListener(new IrButtonListener(parseSignal(StringTable.get(265))));

        findViewById(R.id.minus)
                .setOnClickListener(new IrButtonListener(parseSignal(StringTable.get(266))));

        findViewById(R.id.three)
                .setOnClickListener(new IrButtonListener(parseSignal(StringTable.get(267))));

        findViewById(R.id.three_d)
                .setOnClickListener(new IrButtonListener(parseSignal(StringTable.get(268))));

        findViewById(R.id.eco)
                .setOnClickListener(new IrButtonListener(parseSignal(StringTable.get(269))));

        findViewById(R.id.two)
                .setOnClickListener(new IrButtonListener(parseSignal(StringTable.get(270))));

        findViewById(R.id.seven)
                .setOnClickListener(new IrButtonListener(parseSignal(StringTable.get(271))));

        findViewById(R.id.tv)
                .setOnClickListener(new IrButtonListener(parseSignal(StringTable.get(272))));

        findViewById(R.id.six)
                .setOnClickListener(new IrButtonListener(parseSignal(StringTable.get(273))));

        findViewById(R.id.subtitle)
                .setOnClickListener(new IrButtonListener(parseSignal(StringTable.get(274))));


        findViewById(R.id.display)
                .setOnClickListener(new IrButtonListener(parseSignal(StringTable.get(275))));

        findViewById(R.id.off_timer)
                .setOnClickListener(new IrButtonListener(parseSignal(StringTable.get(276))));

        findViewById(R.id.add_delete)
                .setOnClickListener(new IrButtonListener(parseSignal(StringTable.get(277))));

        findViewById(R.id.freeze)
                .setOnClickListener(new IrButtonListener(parseSignal(StringTable.get(278))));

        findViewById(R.id.td_aspect)
                .setOnClickListener(new IrButtonListener(parseSignal(StringTable.get(279))));

        findViewById(R.id.tv_guide)
                .setOnClickListener(new IrButtonListener(parseSignal(StringTable.get(280))));

        findViewById(R.id.back_slash)
                .setOnClickListener(new IrButtonListener(parseSignal(StringTable.get(281))));

        findViewById(R.id.highlight)
                .setOnClickListener(new IrButtonListener(parseSignal(StringTable.get(282))));

        findViewById(R.id.surflife)
                .setOnClickListener(new IrButtonListener(parseSignal(StringTable.get(283))));

        findViewById(R.id.cctv)
                .setOnClickListener(new IrButtonListener(parseSignal(StringTable.get(284))));

        findViewById(R.id.widi)
                .setOnClickListener(new IrButtonListener(parseSignal(StringTable.get(285))));

        findViewById(R.id.par_timer)
                .setOnClickListener(new IrButtonListener(parseSignal(StringTable.get(286))));

        findViewById(R.id.input_mappping)
                .setOnClickListener(new IrButtonListener(parseSignal(StringTable.get(287))));

        findViewById(R.id.img_select)
                .setOnClickListener(new IrButtonListener(parseSignal(StringTable.get(288))));

        findViewById(R.id.volvalue)
                .setOnClickListener(new IrButtonListener(parseSignal(StringTable.get(289))));

        findViewById(R.id.pic_size)
                .setOnClickListener(new IrButtonListener(parseSignal(StringTable.get(290))));

        findViewById(R.id.skip_button)
                .setOnClickListener(new IrButtonListener(parseSignal(StringTable.get(291))));

        findViewById(R.id.nxt_button)
                .setOnClickListener(new IrButtonListener(parseSignal(StringTable.get(292))));

        findViewById(R.id.ir_694)
                .setOnClickListener(new IrButtonListener(parseSignal(StringTable.get(293))));

        findViewById(R.id.ir_668)
                .setOnClickListener(new IrButtonListener(parseSignal(StringTable.get(294))));

        findViewById(R.id.ir_668)
                .setOnClickListener(new IrButtonListener(parseSignal(StringTable.get(295))));
    }



    /**
     * After super.onPause, this class's fully qualified name is stored under a preferences key on
     * every pause. apply() saves it without blocking the screen from leaving.
     */
    @Override
    public void onPause() {
        super.onPause();
        remfrag0_0.this.getSharedPreferences(StringTable.get(323), MODE_PRIVATE)
                .edit()
                .putString(StringTable.get(324), remfrag0_0.class.getName())
                .apply();
         }
}
