/*
 * Turns this screen's buttons into an infrared remote: in onCreate each button gets an
 * IrClickListener holding an IrPattern that parseIrCode built from a code string taken from
 * StringTable. A click vibrates if vibration is on, then sends the pattern through
 * ConsumerIrManager, or opens BuyOptionsSheet when the device has no IR emitter. The vibration
 * setting lives in vibrateEnabled: onCreate loads it from SharedPreferences, onCreateOptionsMenu
 * copies it into the menu checkbox, and the menu toggle updates the field and saves it. The
 * options menu also opens purchase and media dialogs, other activities, and share or rate intents,
 * while a banner ad is loaded in onCreate and destroyed in onDestroy.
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

import common.app.base.util.IrUtils;

import java.util.ArrayList;

/**
 * Button handlers are wired in onCreate, and all IR sending goes through IrClickListener, which
 * reads the fields below when a button is pressed, not when it is created.
 */
public class remfrag11 extends AppCompatActivity {

    /**
     * Assigned in onCreate before any button can be pressed; each click calls hasIrEmitter on it,
     * so it must not be null by the time the first click arrives.
     */
    public ConsumerIrManager irManager;

    /**
     * Holds this activity itself, so the option-menu dialogs can be built from a plain Context
     * field.
     */
    public Context context;

    public Vibrator vibrator;
    /**
     * Read on every button press, so a menu toggle takes effect on the next press without
     * rebuilding the listeners.
     */
    public boolean vibrateEnabled;

    // Runs these string lookups once when the class loads; the results are discarded
    static {
        // Any exception thrown by one of these calls would fail class initialization, and the
        // activity class could then not be loaded at all.
        StringTable.get(732);
        StringTable.get(733);
        StringTable.get(734);
        StringTable.get(735);
        StringTable.get(736);
        StringTable.get(737);
        StringTable.get(738);
        StringTable.get(739);
        StringTable.get(740);
        StringTable.get(741);
        StringTable.get(742);
        StringTable.get(743);
        StringTable.get(744);
        StringTable.get(745);
        StringTable.get(746);
        StringTable.get(747);
        StringTable.get(748);
        StringTable.get(749);
        StringTable.get(750);
        StringTable.get(751);
        StringTable.get(752);
        StringTable.get(753);
        StringTable.get(754);
        StringTable.get(755);
        StringTable.get(756);
        StringTable.get(757);
        StringTable.get(758);
        StringTable.get(759);
        StringTable.get(760);
        StringTable.get(761);
        StringTable.get(762);
        StringTable.get(763);
        StringTable.get(764);
        StringTable.get(765);
        StringTable.get(766);
        StringTable.get(767);
        StringTable.get(768);
        StringTable.get(769);
        StringTable.get(770);
        StringTable.get(771);
        StringTable.get(772);
        StringTable.get(773);
        StringTable.get(774);
        StringTable.get(775);
        StringTable.get(776);
        StringTable.get(777);
        StringTable.get(778);
        StringTable.get(779);
        StringTable.get(780);
        StringTable.get(781);
        StringTable.get(782);
        StringTable.get(783);
        StringTable.get(784);
        StringTable.get(785);
        StringTable.get(786);
    }

    /**
     * setOptionalIconsVisible belongs to a restricted AppCompat API, which is why the lint warning
     * is suppressed.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated before the instanceof check and findItem, because both work on
        // items that inflate adds.
        getMenuInflater().inflate(R.menu.user_menu, menu);
        if (menu instanceof MenuBuilder) {
            ((MenuBuilder) menu).setOptionalIconsVisible(true);
        }
        // Android creates the options menu after onCreate, so vibrateEnabled already holds the
        // stored preference when the checkbox state is copied here.
        vibrateItem = menu.findItem(R.id.menu_vibrate);
        vibrateItem.setChecked(vibrateEnabled);

        return true;
    }

    /**
     * Pairs a carrier frequency in hertz with the on/off durations handed to
     * ConsumerIrManager.transmit. The timings array is stored by reference, not copied, and as a
     * non-static inner class each instance keeps a reference to the activity.
     */
    public class IrPattern {
        public final int frequency;
        public final int[] timings;
        public IrPattern(int frequency, int[] timings) {
            this.frequency = frequency;
            this.timings = timings;
        }
    }

    /**
     * Shared by every remote button; each instance holds one pattern that was parsed once in
     * onCreate, so a click does no parsing.
     */
    public class IrClickListener implements View.OnClickListener
    {
        public final IrPattern pattern;

        public IrClickListener(IrPattern pattern) {
            this.pattern = pattern;
        }

        @Override
        public void onClick(View v) {
            // vibrate takes a duration in milliseconds, so each press gives a 50 ms buzz. When
            // vibration is off, cancel stops any vibration still running.
            if (vibrateEnabled) {
                vibrator.vibrate(50);
            }
            else {
                vibrator.cancel();
            }
            // hasIrEmitter is checked twice, so exactly one branch runs: with an emitter the
            // pattern is sent, and without one BuyOptionsSheet is shown under a tag from
            // StringTable.
            if (irManager.hasIrEmitter()) {
                irManager.transmit(pattern.frequency, pattern.timings);
            }
            if (!irManager.hasIrEmitter()) {
                new BuyOptionsSheet().show(getSupportFragmentManager(), StringTable.get(644));
            }
        }
    }

    /**
     * Parses a code string into an IrPattern. The first token is discarded and the second token,
     * with the remaining list, goes to IrUtils to get the carrier frequency; each remaining token
     * is then read as hex and multiplied by the carrier period.
     */
    public final IrPattern parseIrCode(String irCode) {
        // Copied into an ArrayList so the remove(0) calls below can shorten it.
        ArrayList<String> timingArray = new ArrayList<>(IrUtils.split(729, irCode));
        timingArray.remove(0);
        // This remove(0) runs after the one above, so it takes what was originally the second
        // token.
        final double frequencyCode = IrUtils.parseHexValue(timingArray.remove(0), 16, timingArray, 0, 0);
        final int frequencyHz = (int) IrUtils.computeCarrier(frequencyCode, frequencyCode, 0.241246, 1E06);
        // Integer division gives the length of one carrier cycle in whole microseconds, the unit
        // ConsumerIrManager.transmit uses. Example: at 38000 Hz, 1000000 / 38000 truncates to 26.
        // A frequency of 0 would throw ArithmeticException here.
        final int patternUnit = 1000000 / frequencyHz;
        int[] timingInt = new int[timingArray.size()];
        for(int i = 0; i < timingArray.size(); i++) {
            // Each token is a count of carrier cycles in hex. Example: token "0010" parses to 16,
            // and 16 * 26 gives 416 microseconds. A token that is not valid hex throws
            // NumberFormatException.
            final int newValue = Integer.parseInt(timingArray.get(i), 16);
            timingInt[i] = newValue * patternUnit;
        }
        return new IrPattern(frequencyHz, timingInt);
    }

    /**
     * Set when the options menu is created; before that it is null.
     */
    public MenuItem vibrateItem;
    /**
     * Kept as a field so onDestroy can release the banner.
     */
    public AdView adView;
    @Override
    @SuppressLint("WrongViewCast")
    public void onCreate(Bundle savedInstanceState) {
        // Block screenshots of this screen
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The layout has to be set before the findViewById calls below, or they would return null.
        setContentView(R.layout.activity_remfrag_11);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Without this vibrator, IrClickListener would fail on its first click, because onClick
        // calls vibrate or cancel on every press.
        vibrator = (Vibrator) getSystemService( StringTable.get(645));
        context = this;

        SharedPreferences prefs = getSharedPreferences(StringTable.get(646), MODE_PRIVATE);
        // If no value has been saved yet, the default true leaves vibration on.
        vibrateEnabled = prefs.getBoolean(StringTable.get(647), true);

        final View power11 = findViewById(R.id.remfrag_11powerbtn);
        // The long press brings back the action bar that the menu_update item hides. Because it
        // returns true, a long press is consumed and does not also send the power code.
        power11.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                getSupportActionBar().show();

                return true;
            }
        });

        /*For Facebook Audience Network banner*/
        adView = new AdView(this, StringTable.get(648), AdSize.BANNER_HEIGHT_50);
        // The banner is added to the container before loadAd, so the ad loads into a view that is
        // already on screen.
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        // Obtained after the banner is set up and before the listeners are attached below; the
        // listeners only use it once a button is clicked.
        irManager = (ConsumerIrManager) getSystemService( StringTable.get(649));

        // Every code is parsed here, while the screen is created, so a single malformed string
        // makes onCreate throw and the screen never opens.
        findViewById(R.id.remfrag_11powerbtn).setOnClickListener( new IrClickListener( parseIrCode(
                StringTable.get(650))));
        findViewById(R.id.remfrag11_0btn).setOnClickListener( new IrClickListener( parseIrCode(
                StringTable.get(651))));
        findViewById(R.id.remfrag_11_sleep).setOnClickListener( new IrClickListener( parseIrCode(
                StringTable.get(652))));
        findViewById(R.id.remfrag11_1btn).setOnClickListener( new IrClickListener( parseIrCode(
                StringTable.get(653))));
        findViewById(R.id.remfrag11_2btn).setOnClickListener( new IrClickListener( parseIrCode(
                StringTable.get(654))));
        findViewById(R.id.remfrag11_3btn).setOnClickListener( new IrClickListener( parseIrCode(
                StringTable.get(655))));
        findViewById(R.id.remfrag11_4btn).setOnClickListener( new IrClickListener( parseIrCode(
                StringTable.get(656))));
        findViewById(R.id.remfrag_11_swap).setOnClickListener( new IrClickListener( parseIrCode(
                StringTable.get(657))));
        findViewById(R.id.remfrag11_5btn).setOnClickListener( new IrClickListener( parseIrCode(
                StringTable.get(658))));
        findViewById(R.id.remfrag11_6btn).setOnClickListener( new IrClickListener( parseIrCode(
                StringTable.get(659))));
        findViewById(R.id.remfrag11_7btn).setOnClickListener( new IrClickListener( parseIrCode(
                StringTable.get(660))));
        findViewById(R.id.remfrag_11_ch).setOnClickListener( new IrClickListener( parseIrCode(
                StringTable.get(661))));
        findViewById(R.id.remfrag11_8btn).setOnClickListener( new IrClickListener( parseIrCode(
                StringTable.get(662))));
        findViewById(R.id.remfrag11_9btn).setOnClickListener( new IrClickListener( parseIrCode(
                StringTable.get(663))));
        findViewById(R.id.remfrag_11_16_9).setOnClickListener( new IrClickListener( parseIrCode(
                StringTable.get(664))));
        findViewById(R.id.remfrag11_10btn).setOnClickListener( new IrClickListener( parseIrCode(
                StringTable.get(665))));
        findViewById(R.id.remfrag_11_menu).setOnClickListener( new IrClickListener( parseIrCode(
                StringTable.get(666))));
        findViewById(R.id.remfrag1_up).setOnClickListener( new IrClickListener( parseIrCode(
                StringTable.get(667))));
        findViewById(R.id.remfrag_11_return).setOnClickListener( new IrClickListener( parseIrCode(
                StringTable.get(668))));
        findViewById(R.id.remfrag_11_left).setOnClickListener( new IrClickListener( parseIrCode(
                StringTable.get(669))));
        findViewById(R.id.remfrag_11_ok).setOnClickListener( new IrClickListener( parseIrCode(
                StringTable.get(670))));
        findViewById(R.id.remfrag_11_right).setOnClickListener( new IrClickListener( parseIrCode(
                StringTable.get(671))));
        findViewById(R.id.remfrag_11_exit).setOnClickListener( new IrClickListener( parseIrCode(
                StringTable.get(672))));
        findViewById(R.id.remfrag_11_down).setOnClickListener( new IrClickListener( parseIrCode(
                StringTable.get(673))));
        findViewById(R.id.remfrag_11_info).setOnClickListener( new IrClickListener( parseIrCode(
                StringTable.get(674))));
        findViewById(R.id.remfrag_11_text).setOnClickListener( new IrClickListener( parseIrCode(
                StringTable.get(675))));
        findViewById(R.id.remfrag_11_option).setOnClickListener( new IrClickListener(parseIrCode(
                StringTable.get(676))));
        findViewById(R.id.remfrag_11_favorite).setOnClickListener( new IrClickListener( parseIrCode(
                StringTable.get(677))));
        findViewById(R.id.remfrag_11_volup).setOnClickListener( new IrClickListener( parseIrCode(
                StringTable.get(678))));
        findViewById(R.id.remfrag_11_volmute).setOnClickListener( new IrClickListener( parseIrCode(
                StringTable.get(679))));
        findViewById(R.id.remfrag_11_voldown).setOnClickListener( new IrClickListener( parseIrCode(
                StringTable.get(680))));
        findViewById(R.id.remfrag_11_rewind).setOnClickListener( new IrClickListener( parseIrCode(
                StringTable.get(681))));
        findViewById(R.id.remfrag_11_stop).setOnClickListener( new IrClickListener( parseIrCode(
                StringTable.get(682))));
        findViewById(R.id.remfrag_11_record).setOnClickListener( new IrClickListener( parseIrCode(
                StringTable.get(683))));
        findViewById(R.id.remfrag_11_play).setOnClickListener( new IrClickListener( parseIrCode(
                StringTable.get(684))));
        findViewById(R.id.remfrag_11_pause).setOnClickListener( new IrClickListener( parseIrCode(
                StringTable.get(685))));
        findViewById(R.id.remfrag_11_forward).setOnClickListener( new IrClickListener( parseIrCode(
                StringTable.get(686))));
        findViewById(R.id.remfrag_11_red).setOnClickListener( new IrClickListener( parseIrCode(
                StringTable.get(687))));
        findViewById(R.id.remfrag_11_green).setOnClickListener( new IrClickListener( parseIrCode(
                StringTable.get(688))));
        findViewById(R.id.remfrag_11_yellow).setOnClickListener( new IrClickListener( parseIrCode(
                StringTable.get(689))));
        findViewById(R.id.remfrag_11_blue).setOnClickListener( new IrClickListener( parseIrCode(
                StringTable.get(690))));
        findViewById(R.id.remfrag_11_guide).setOnClickListener( new IrClickListener( parseIrCode(
                StringTable.get(691))));
        findViewById(R.id.remfrag_11_ttx).setOnClickListener( new IrClickListener( parseIrCode(
                StringTable.get(692))));
        findViewById(R.id.remfrag_11_media).setOnClickListener( new IrClickListener( parseIrCode(
                StringTable.get(693))));
        // These ir_ buttons use the same path as the named buttons above, each paired with its own
        // code string from StringTable.
        findViewById(R.id.ir_660).setOnClickListener( new IrClickListener( parseIrCode(
                StringTable.get(694))));
        findViewById(R.id.ir_630).setOnClickListener( new IrClickListener( parseIrCode(
                StringTable.get(695))));
        findViewById(R.id.ir_618).setOnClickListener( new IrClickListener( parseIrCode(
                StringTable.get(696))));
        findViewById(R.id.ir_673).setOnClickListener( new IrClickListener( parseIrCode(
                StringTable.get(697))));
        findViewById(R.id.ir_656).setOnClickListener( new IrClickListener( parseIrCode(
                StringTable.get(698))));
        findViewById(R.id.ir_607).setOnClickListener( new IrClickListener( parseIrCode(
                StringTable.get(699))));
        findViewById(R.id.ir_694).setOnClickListener( new IrClickListener( parseIrCode(
                StringTable.get(700))));
        findViewById(R.id.ir_648).setOnClickListener( new IrClickListener( parseIrCode(
                StringTable.get(701))));
        findViewById(R.id.ir_665).setOnClickListener( new IrClickListener( parseIrCode(
                StringTable.get(702))));
    }


    /**
     * The banner is destroyed before super.onDestroy, while the activity is still valid.
     */
    @Override
    public void onDestroy() {

        /*For Facebook Audience Network banner*/
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }


    @Override
    public void onPause() {
        // IrUtils.commitFlag runs on every pause, given this class, an editor for a preferences
        // file named from StringTable, and a key from StringTable.
        super.onPause();

        // It receives the editor itself, so writing and committing any change is up to commitFlag.
        IrUtils.commitFlag(remfrag11.class, getSharedPreferences(StringTable.get(730), MODE_PRIVATE).edit(), StringTable.get(731));
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Shared by the cases below that start an activity directly.
        Intent screenIntent;
        switch (item.getItemId())
        {
            // Flips both the checkbox and vibrateEnabled, then saves the new state. Listeners
            // already attached see the change right away because they read the field on each
            // click.
            case(R.id.menu_vibrate):
                SharedPreferences prefs = getSharedPreferences(StringTable.get(703), MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                if (item.isChecked()) {
                    item.setChecked(false);
                    vibrateEnabled = false;
                    editor.putBoolean(StringTable.get(704), vibrateEnabled);
                }
                else {
                    item.setChecked(true);
                    vibrateEnabled = true;
                    editor.putBoolean(StringTable.get(705), vibrateEnabled);
                } editor.apply();
                return true;

            // Shows a dialog with three buttons, each starting a separate activity. The dialog is
            // not dismissed when a button starts its activity.
            case(R.id.newmedia):

                Dialog dialog = new Dialog(context);
                dialog.setContentView(R.layout.media_list);
                Button movies = dialog.findViewById(R.id.ml_btn_movies);
                movies.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getApplicationContext(),buymovies.class);
                        startActivity(intent);

                    }
                });
                Button tvshow = dialog.findViewById(R.id.ml_btn_tvshows);
                tvshow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getApplicationContext(),buytvshows.class);
                        startActivity(intent);

                    }
                });
                Button tvguide = dialog.findViewById(R.id.ml_btn_tvguide);
                tvguide.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getApplicationContext(),buytvguide.class);
                        startActivity(intent);

                    }
                });
                dialog.show();
                return true;

            case(R.id.buyremote):

                // Reuses the dialog variable declared in the newmedia case, since case blocks of a
                // switch share one scope.
                dialog = new Dialog(context);
                dialog.setContentView(R.layout.buy);
                Button onlineshopping = dialog.findViewById(R.id.dialog_btn_shopping);
                onlineshopping.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getApplicationContext(),buyshop.class);
                        startActivity(intent);

                    }
                });
                Button buyftabox = dialog.findViewById(R.id.dialog_btn_ftabox);
                buyftabox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(getApplicationContext(),buyftabox.class);
                        startActivity(intent);

                    }
                });
                Button buyremote = dialog.findViewById(R.id.dialog_btn_remote);
                buyremote.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getApplicationContext(),buyremote.class);
                        startActivity(intent);

                    }
                });
                dialog.show();
                return true;

            case(R.id.menu_profile):
                screenIntent = new Intent(this, AddUser.class);
                startActivity(screenIntent);
                return true;

            // Tries the first intent with the package name appended to its URI. If no activity can
            // handle it, the second intent is used instead.
            case(R.id.menu_rate):
                try
                {
                    startActivity(new Intent(StringTable.get(706), Uri.parse(StringTable.get(707) +
                            getPackageName())));
                }
                catch (android.content.ActivityNotFoundException anfe)
                {
                    startActivity(new Intent(StringTable.get(708), Uri.parse(StringTable.get(709) +
                            getPackageName())));
                }
                return true;

            case R.id.menu_buy_coffee:
                screenIntent = new Intent(this, buycoffee.class);
                startActivity(screenIntent);
                return true;

            case R.id.menu_main:
                screenIntent = new Intent(this, MainActivity.class);
                startActivity(screenIntent);
                return true;

            // finish closes only this activity; anything started from it stays on the back stack.
            case R.id.menu_quit:
                finish();
                return true;

            case R.id.menu_update:
                // The toast is shown before getSupportActionBar().hide() runs.
                Toast.makeText(this, StringTable.get(710), Toast.LENGTH_LONG).show();
                // The hidden action bar comes back when the power button is long-pressed, as set
                // up in onCreate.
                getSupportActionBar().hide();
                return true;

            case R.id.menuremote_share: {
                /** Opens a chooser for the share intent **/
                Intent sendIntent = new Intent(StringTable.get(711));
                // The IrUtils helpers receive StringTable-style indices together with the intent
                // and fill it in using those indices.
                IrUtils.prepareIntent(712, sendIntent);
                sendIntent.putExtra(StringTable.get(714),
                        new String[] { StringTable.get(713) });
                IrUtils.putIntentExtra(716, sendIntent, StringTable.get(715), 717);
                // Wrapping the intent in createChooser makes Android ask the user which app to
                // share with.
                startActivity(Intent.createChooser(sendIntent, StringTable.get(718)));
                return true;

            }

            case R.id.menu_otr: {
                /** Opens a chooser for a share intent built from the package name **/
                Intent shareIntent = new Intent(StringTable.get(719));
                final String packageName = getApplicationContext().getPackageName();
                String shareBody = StringTable.get(720);
                // shareBody starts as one StringTable entry and is replaced here by another entry
                // followed by the package name.
                try {shareBody = StringTable.get(721) + packageName;
                }
                catch (android.content.ActivityNotFoundException ignored) {
                    shareBody = IrUtils.appendToBuilder(722, new StringBuilder(),
                            packageName);
                }
                // The text built by prepareIntentText and appendToBuilder becomes the extra that
                // putIntentExtras adds to the share intent.
                String shareText = IrUtils.appendToBuilder(724, IrUtils.prepareIntentText(723, shareIntent), shareBody);
                IrUtils.putIntentExtras(726, shareIntent, StringTable.get(725), 727, shareText);
                Intent chooser = Intent.createChooser(shareIntent, StringTable.get(728));
                startActivity(chooser);
                return true;

            }
            // Items not handled above go to the superclass, which handles the home-as-up button
            // enabled in onCreate.
            default: return super.onOptionsItemSelected(item);
        }
    }

}
