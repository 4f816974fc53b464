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

import h.a.a.a_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Remote screen that builds an IR listener per button at creation, keeps the vibration choice in
 * preferences, and hosts a banner ad.
 */
public class remfrag0_0 extends AppCompatActivity {

    static {
        a_2.a(325);
        a_2.a(326);
        a_2.a(327);
        a_2.a(328);
        a_2.a(329);
        a_2.a(330);
        a_2.a(331);
        a_2.a(332);
        a_2.a(333);
        a_2.a(334);
        a_2.a(335);
        a_2.a(336);
        a_2.a(337);
        a_2.a(338);
        a_2.a(339);
        a_2.a(340);
        a_2.a(341);
        a_2.a(342);
        a_2.a(343);
        a_2.a(344);
        a_2.a(345);
        a_2.a(346);
        a_2.a(347);
        a_2.a(348);
        a_2.a(349);
        a_2.a(350);
        a_2.a(351);
        a_2.a(352);
        a_2.a(353);
        a_2.a(354);
        a_2.a(355);
        a_2.a(356);
        a_2.a(357);
        a_2.a(358);
        a_2.a(359);
        a_2.a(360);
        a_2.a(361);
        a_2.a(362);
        a_2.a(363);
        a_2.a(364);
        a_2.a(365);
        a_2.a(366);
        a_2.a(367);
        a_2.a(368);
        a_2.a(369);
        a_2.a(370);
        a_2.a(371);
        a_2.a(372);
        a_2.a(373);
        a_2.a(374);
        a_2.a(375);
    }

    public AdView adView;
    public ConsumerIrManager consumerIrManager;
    public Vibrator vibrator;
    public boolean vibrateEnabled;
    public MenuItem vibrateMenuItem;
    /**
     * Set to this activity in onCreate; the dialogs opened from the options menu are built on it.
     */
    public Context context;

    //ad code

    @Override
    public void onDestroy() {
        // adView is null only when onCreate did not get as far as creating it; it is destroyed
        // before the superclass tears the activity down.
        if (adView != null) {
            adView.destroy();
        }

        super.onDestroy();
    }


    @Override

    @SuppressLint("RestrictedApi")

    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.

        getMenuInflater().inflate(R.menu.remfrag0_0, menu);
        // Force enable icon to show.

        if (menu instanceof MenuBuilder) {

            ((MenuBuilder) menu).setOptionalIconsVisible(true);

        }
        // vibrateEnabled is loaded in onCreate before the menu is created, so the check mark
        // starts out matching the stored preference.
        vibrateMenuItem = menu.findItem(R.id.menu_item_enable_vibration);
        vibrateMenuItem.setChecked(vibrateEnabled);

        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection

        switch (item.getItemId()) {

            case R.id.remvar:
                Intent intent6 = new Intent(this, AddUser.class);
                startActivity(intent6);
                return true;

            case R.id.menu_item_enable_vibration:
                SharedPreferences preferences =
                        getSharedPreferences(a_2.a(296), MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                // The new state is the opposite of the item's current check state; the field, the
                // check mark and the stored value are all updated together.
                if (item.isChecked()) {
                    item.setChecked(false);
                    vibrateEnabled = false;
                    editor.putBoolean(a_2.a(297), false);
                } else {
                    item.setChecked(true);
                    vibrateEnabled = true;
                    editor.putBoolean(a_2.a(298), true);
                }
                // apply() writes in the background, so the new value may not be on disk yet when
                // this returns.
                editor.apply();
                return true;

            case R.id.menu_item_rate_us:
                // If no activity can handle the first intent, it falls back to the second. An
                // exception from the fallback is not caught.
                try {
                    startActivity(new Intent(a_2.a(299), Uri.parse(a_2.a(300) + getPackageName())));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(a_2.a(301), Uri.parse(a_2.a(302) + getPackageName())));
                }
                return true;
            case R.id.custom:
                Toast toast2 = Toast.makeText(this, a_2.a(303), Toast.LENGTH_LONG);
                toast2.show();
                getSupportActionBar().hide();
                return true;
            case R.id.menu_item_exit:
                finish();
                return true;

            case R.id.menu_item_home:
                Intent intent2 = new Intent(this, MainActivity.class);
                startActivity(intent2);
                return true;

            case R.id.getextra: {
                final Dialog mydialog2 = new Dialog(context);

                mydialog2.setContentView(R.layout.getall);

                Button go1 = (Button) mydialog2.findViewById(R.id.movies);

                go1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(remfrag0_0.this.getApplicationContext(), buymovies.class);
                        startActivity(intent);
                    }
                });

                Button go2 = (Button) mydialog2.findViewById(R.id.tvshow);

                go2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(remfrag0_0.this.getApplicationContext(), buytvshows.class);
                        startActivity(intent);
                    }
                });

                Button go3 = (Button) mydialog2.findViewById(R.id.tvguide);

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

                Intent openGlobal2 = new Intent(a_2.a(312));
                String sAux = getApplicationContext().getPackageName();
                a_2.a(313);
                try {
                    sAux = a_2.a(314) + sAux;
                } catch (ActivityNotFoundException e) {
                    sAux = a_2.a(315) + sAux;
                }
                openGlobal2.setType(a_2.a(316));
                String shareText = a_2.a(317) + sAux;
                openGlobal2.putExtra(a_2.a(318), a_2.a(319));
                openGlobal2.putExtra(a_2.a(320), shareText);
                startActivity(Intent.createChooser(openGlobal2, a_2.a(321)));

                return true;

            case R.id.otheraps:

                Intent openGlobal21 = new Intent(a_2.a(304));
                openGlobal21.setData(Uri.parse(a_2.a(305)));
                String[] extraArray = {a_2.a(306)};
                openGlobal21.putExtra(a_2.a(307), extraArray);
                openGlobal21.putExtra(a_2.a(308), a_2.a(309));
                openGlobal21.setType(a_2.a(310));
                startActivity(Intent.createChooser(openGlobal21, a_2.a(311)));

                return true;
            case R.id.getremotes: {
                final Dialog mydialog = new Dialog(context);

                mydialog.setContentView(R.layout.getremotes);


                Button go1 = (Button) mydialog.findViewById(R.id.buyremote);

                go1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(remfrag0_0.this.getApplicationContext(), buyremote.class);
                        startActivity(intent);
                    }
                });


                Button go2 = (Button) mydialog.findViewById(R.id.buyboy);

                go2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(remfrag0_0.this.getApplicationContext(), buyftabox.class);
                        startActivity(intent);
                    }
                });


                Button exit = (Button) mydialog.findViewById(R.id.remshop);

                exit.setOnClickListener(new View.OnClickListener() {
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
     * Carrier frequency in Hz and on/off durations in microseconds, as ConsumerIrManager.transmit
     * takes them. The array is kept as given.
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

        @Override
        public void onClick(View v) {
            // When vibration is off, cancel() stops any vibration that is still running.
            if (vibrateEnabled) {

                vibrator.vibrate(50);

            } else {
                vibrator.cancel();

            }

            if (consumerIrManager.hasIrEmitter()) {
                consumerIrManager.transmit(signal.frequency, signal.pattern);

            }

            // This is the opposite of the check above, so every click takes exactly one of the two
            // paths.
            if (!consumerIrManager.hasIrEmitter()) {
                BuyOptionsSheet bottomSheetDialog = new BuyOptionsSheet();
                bottomSheetDialog.show(getSupportFragmentManager(), a_2.a(240));

            }

        }

    }

    /**
     * Parses a hex word string split on a_2.a(322). Word 1 is dropped, word 2 sets the carrier,
     * words 3 and 4 are dropped, and every later word is a duration counted in carrier cycles.
     * Fewer than four words throws IndexOutOfBoundsException, and a word that is not hex throws
     * NumberFormatException. Because onCreate parses every button, one bad string stops the screen
     * from opening.
     */
    public final IrSignal parseSignal(String rawSignal) {
        List<String> intStrings = new ArrayList<>(Arrays.asList(rawSignal.split(a_2.a(322))));
        intStrings.remove(0);
        // Read as base 16, so "006D" becomes 109.
        int frequencyTunedInMultipleOfOneThousand =
                Integer.parseInt(intStrings.remove(0), 16);
        intStrings.remove(0);
        intStrings.remove(0);
        // For example, 109 * 0.241246 = 26.2958, and 1000000 / 26.2958 truncates to 38028 Hz. A
        // word of 0 gives Infinity, which the cast clamps to Integer.MAX_VALUE.
        int frequency =
                (int) (1000000 / (frequencyTunedInMultipleOfOneThousand * 0.241246));
        // Whole microseconds per carrier cycle. For 38028 Hz, 1000000 / 38028 = 26. Any frequency
        // above 1000000 Hz, which happens when the word is 4 or less, gives 0, and then every
        // duration becomes 0.
        int period = 1000000 / frequency;
        int[] pattern = new int[intStrings.size()];
        for (int i = 0; i < intStrings.size(); ++i) {
            // Cycles are converted to microseconds, so "0010" becomes 16 * 26 = 416. Truncating
            // the period makes each duration slightly short. A very large word times the period
            // can overflow int.
            pattern[i] = Integer.parseInt(intStrings.get(i), 16) * period;
        }
        return new IrSignal(frequency, pattern);
    }

    @SuppressLint("WrongViewCast")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window out of screenshots and off displays that are not secure.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.remfrag0_0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        vibrator = (Vibrator) getSystemService(a_2.a(241));
         context = this;
        SharedPreferences preferences =
                getSharedPreferences(a_2.a(242), MODE_PRIVATE);
        // Defaults to true when nothing has been stored yet.
        vibrateEnabled = preferences.getBoolean(a_2.a(243), true);


        View text = findViewById(R.id.power);
        text.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                getSupportActionBar().show();
                return true;
            }
        });

        adView = new AdView(this, a_2.a(244), AdSize.BANNER_HEIGHT_50);


        // Find the Ad Container

        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);


        // Add the ad view to your activity layout

        adContainer.addView(adView);

// Request an ad

        adView.loadAd();
        // Assigned before any button can be clicked; the listeners only read it inside onClick.
        consumerIrManager = (ConsumerIrManager) getSystemService(a_2.a(245));

        // Each signal is parsed once here, and its IrSignal is shared by every later click on that
        // button.
        findViewById(R.id.power)
                .setOnClickListener(new IrButtonListener(parseSignal(a_2.a(246))));

        findViewById(R.id.lang)
                .setOnClickListener(new IrButtonListener(parseSignal(a_2.a(247))));

        findViewById(R.id.plus)
                .setOnClickListener(new IrButtonListener(parseSignal(a_2.a(248))));

        findViewById(R.id.latest)
                .setOnClickListener(new IrButtonListener(parseSignal(a_2.a(249))));

        findViewById(R.id.zero)
                .setOnClickListener(new IrButtonListener(parseSignal(a_2.a(250))));

        findViewById(R.id.down)
                .setOnClickListener(new IrButtonListener(parseSignal(a_2.a(251))));

        findViewById(R.id.ok)
                .setOnClickListener(new IrButtonListener(parseSignal(a_2.a(252))));
        findViewById(R.id.up)
                .setOnClickListener(new IrButtonListener(parseSignal(a_2.a(253))));
        findViewById(R.id.color)
                .setOnClickListener(new IrButtonListener(parseSignal(a_2.a(254))));

        findViewById(R.id.menu)
                .setOnClickListener(new IrButtonListener(parseSignal(a_2.a(255))));

        findViewById(R.id.four)
                .setOnClickListener(new IrButtonListener(parseSignal(a_2.a(256))));

        findViewById(R.id.left)
                .setOnClickListener(new IrButtonListener(parseSignal(a_2.a(257))));

        findViewById(R.id.second_channel)
                .setOnClickListener(new IrButtonListener(parseSignal(a_2.a(258))));

        findViewById(R.id.one)
                .setOnClickListener(new IrButtonListener(parseSignal(a_2.a(259))));

        findViewById(R.id.smart)
                .setOnClickListener(new IrButtonListener(parseSignal(a_2.a(260))));

        findViewById(R.id.nine)
                .setOnClickListener(new IrButtonListener(parseSignal(a_2.a(261))));

        findViewById(R.id.five)
                .setOnClickListener(new IrButtonListener(parseSignal(a_2.a(262))));

        findViewById(R.id.return_)
                .setOnClickListener(new IrButtonListener(parseSignal(a_2.a(263))));

        findViewById(R.id.hdmi)
                .setOnClickListener(new IrButtonListener(parseSignal(a_2.a(264))));

        findViewById(R.id.right)
                .setOnClickListener(new IrButtonListener(parseSignal(a_2.a(265))));

        findViewById(R.id.minus)
                .setOnClickListener(new IrButtonListener(parseSignal(a_2.a(266))));

        findViewById(R.id.three)
                .setOnClickListener(new IrButtonListener(parseSignal(a_2.a(267))));

        findViewById(R.id.three_d)
                .setOnClickListener(new IrButtonListener(parseSignal(a_2.a(268))));

        findViewById(R.id.eco)
                .setOnClickListener(new IrButtonListener(parseSignal(a_2.a(269))));

        findViewById(R.id.two)
                .setOnClickListener(new IrButtonListener(parseSignal(a_2.a(270))));

        findViewById(R.id.seven)
                .setOnClickListener(new IrButtonListener(parseSignal(a_2.a(271))));

        findViewById(R.id.tv)
                .setOnClickListener(new IrButtonListener(parseSignal(a_2.a(272))));

        findViewById(R.id.six)
                .setOnClickListener(new IrButtonListener(parseSignal(a_2.a(273))));

        findViewById(R.id.subtitle)
                .setOnClickListener(new IrButtonListener(parseSignal(a_2.a(274))));


        findViewById(R.id.display)
                .setOnClickListener(new IrButtonListener(parseSignal(a_2.a(275))));

        findViewById(R.id.off_timer)
                .setOnClickListener(new IrButtonListener(parseSignal(a_2.a(276))));

        findViewById(R.id.add_delete)
                .setOnClickListener(new IrButtonListener(parseSignal(a_2.a(277))));

        findViewById(R.id.freeze)
                .setOnClickListener(new IrButtonListener(parseSignal(a_2.a(278))));

        findViewById(R.id.td_aspect)
                .setOnClickListener(new IrButtonListener(parseSignal(a_2.a(279))));

        findViewById(R.id.tv_guide)
                .setOnClickListener(new IrButtonListener(parseSignal(a_2.a(280))));

        findViewById(R.id.back_slash)
                .setOnClickListener(new IrButtonListener(parseSignal(a_2.a(281))));

        findViewById(R.id.highlight)
                .setOnClickListener(new IrButtonListener(parseSignal(a_2.a(282))));

        findViewById(R.id.surflife)
                .setOnClickListener(new IrButtonListener(parseSignal(a_2.a(283))));

        findViewById(R.id.cctv)
                .setOnClickListener(new IrButtonListener(parseSignal(a_2.a(284))));

        findViewById(R.id.widi)
                .setOnClickListener(new IrButtonListener(parseSignal(a_2.a(285))));

        findViewById(R.id.par_timer)
                .setOnClickListener(new IrButtonListener(parseSignal(a_2.a(286))));

        findViewById(R.id.input_mappping)
                .setOnClickListener(new IrButtonListener(parseSignal(a_2.a(287))));

        findViewById(R.id.img_select)
                .setOnClickListener(new IrButtonListener(parseSignal(a_2.a(288))));

        findViewById(R.id.volvalue)
                .setOnClickListener(new IrButtonListener(parseSignal(a_2.a(289))));

        findViewById(R.id.pic_size)
                .setOnClickListener(new IrButtonListener(parseSignal(a_2.a(290))));

        findViewById(R.id.skip_button)
                .setOnClickListener(new IrButtonListener(parseSignal(a_2.a(291))));

        findViewById(R.id.nxt_button)
                .setOnClickListener(new IrButtonListener(parseSignal(a_2.a(292))));

        findViewById(2131296694)
                .setOnClickListener(new IrButtonListener(parseSignal(a_2.a(293))));

        findViewById(2131296668)
                .setOnClickListener(new IrButtonListener(parseSignal(a_2.a(294))));

        findViewById(2131296668)
                .setOnClickListener(new IrButtonListener(parseSignal(a_2.a(295))));
    }



    @Override
    public void onPause() {
        super.onPause();
        // The class name is rewritten on every pause, so it is already stored even when the
        // activity is never destroyed normally.
        remfrag0_0.this.getSharedPreferences(a_2.a(323), MODE_PRIVATE)
                .edit()
                .putString(a_2.a(324), remfrag0_0.class.getName())
                .apply();
         }
}
