/*
 * Runs a TV remote screen: onCreate turns one table string per button into an IrPattern through
 * parsePattern and attaches an IrButtonListener that sends that pattern through ConsumerIrManager.
 * Each click reads the shared vibrateEnabled flag at click time. onCreate loads that flag from
 * shared preferences, and the vibration menu item flips and saves it. The options menu also opens
 * dialogs that start other activities, builds chooser intents, and hides the action bar; a long
 * press on the power button shows it again. onCreate must run before any click, because the
 * listeners use the vibrator and irManager fields it assigns.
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

public class remfrag13 extends AppCompatActivity {
    /**
     * Loaded in onCreate and defaults to true when the key is absent. The vibration menu item
     * flips it, and each button click reads it.
     */
    public boolean vibrateEnabled;
    /**
     * Assigned in onCreateOptionsMenu, which also sets its check mark from vibrateEnabled as it
     * stood then.
     */
    public MenuItem vibrateItem;
    public Vibrator vibrator;
    /**
     * Assigned in onCreate before any listener is attached; the listeners read it on each click,
     * not when they are built.
     */
    public ConsumerIrManager irManager;
    public AdView adView;
    /**
     * Always this activity; it is used as the owner Context for the dialogs built in
     * onOptionsItemSelected.
     */
    public Context activityContext;

    // Resolves table entries 1008 to 1058 when the class loads.
    static {
        for (int index = 1008; index <= 1058; index++) {
            StringTable.get(index);
        }
    }

    /**
     * setOptionalIconsVisible belongs to the support library's restricted MenuBuilder API, so
     * lint's RestrictedApi check is suppressed.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.appmenu, menu);
        // Icons are only forced visible when the inflated menu really is a MenuBuilder; any other
        // Menu keeps its default look.
        if (menu instanceof MenuBuilder) {
            ((MenuBuilder) menu).setOptionalIconsVisible(true);
        }
        vibrateItem = menu.findItem(R.id.action_vibrations);
        // The check mark mirrors the preference loaded in onCreate, so the item opens in the saved
        // state.
        vibrateItem.setChecked(vibrateEnabled);
        return true;
    }
    /**
     * Splits the code string with IrUtils.split(1005, ...) and copies the tokens into an ArrayList
     * so that tokens can be removed from the front. The first token is dropped and the second
     * becomes the frequency; each remaining token becomes one duration. An input with fewer than
     * two tokens makes remove(0) throw IndexOutOfBoundsException.
     */
    public final IrPattern parsePattern(String code) {
        int i = 0;
        ArrayList<String> parts = new ArrayList<>(IrUtils.split(1005, code));
        // The first token plays no part in the result.
        parts.remove(0);
        // The next token is turned into the carrier frequency.
        double rawFrequency = IrUtils.parseHexValue(parts.remove(0), 16, parts, 0, 0);
        // The carrier frequency later passed to ConsumerIrManager.transmit, which takes hertz.
        int frequency = (int) IrUtils.computeCarrier(rawFrequency, rawFrequency, 0.241246, 1000000.0);
        // The length of one carrier cycle in whole microseconds, truncated by integer division.
        // For 38000 Hz, 1000000 / 38000 = 26. A zero frequency throws ArithmeticException.
        int period = 1000000 / frequency;
        // Sized after the two removals, so there is exactly one duration per remaining token. A
        // code with only two tokens gives an empty pattern.
        int[] durations = new int[parts.size()];
        while (i < parts.size()) {
            // Each remaining token is a hex count of carrier cycles, turned into microseconds as
            // transmit expects. With a period of 26, token "10" (16) gives 416. A non-hex token
            // throws NumberFormatException.
            durations[i] = period * Integer.parseInt(parts.get(i), 16);
            i += 1;
        }
        // Frequency in hertz and durations in microseconds, the two arguments IrButtonListener
        // later hands to transmit.
        return new IrPattern(frequency, durations);
    }

    @Override
    @SuppressLint("WrongViewCast")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_re_frag13);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        vibrator = (Vibrator) getSystemService(StringTable.get(925));
        activityContext = this;
        // A missing key yields true, so vibration is on until the user turns it off.
        vibrateEnabled = getSharedPreferences(StringTable.get(926), MODE_PRIVATE).getBoolean(StringTable.get(927), true);
        // Returning true consumes the long press, so the click listener set on the same button
        // further down does not also send the power pattern. This is the way back after the share
        // menu item hides the action bar.
        findViewById(R.id.pwr).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                getSupportActionBar().show();
                return true;
            }
        });
        // The banner is added to the container before loading starts, and onDestroy releases it.
        adView = new AdView(this, StringTable.get(928), AdSize.BANNER_HEIGHT_50);
        ((LinearLayout) findViewById(R.id.banner_ad_container)).addView(adView);
        adView.loadAd();

        irManager = (ConsumerIrManager) getSystemService(StringTable.get(929));

        // Every pattern is parsed once here rather than on each click. Table entries 930 to 978
        // map in order to these buttons, one entry each. A malformed entry throws during onCreate,
        // so the screen fails to open instead of failing on a later press.
        findViewById(R.id.pwr).setOnClickListener(new IrButtonListener(parsePattern(StringTable.get(930))));
        findViewById(R.id.home).setOnClickListener(new IrButtonListener(parsePattern(StringTable.get(931))));
        findViewById(R.id.tv).setOnClickListener(new IrButtonListener(parsePattern(StringTable.get(932))));
        findViewById(R.id.eco).setOnClickListener(new IrButtonListener(parsePattern(StringTable.get(933))));
        findViewById(R.id.doc).setOnClickListener(new IrButtonListener(parsePattern(StringTable.get(934))));
        findViewById(R.id.one).setOnClickListener(new IrButtonListener(parsePattern(StringTable.get(935))));
        findViewById(R.id.two).setOnClickListener(new IrButtonListener(parsePattern(StringTable.get(936))));
        findViewById(R.id.three).setOnClickListener(new IrButtonListener(parsePattern(StringTable.get(937))));
        findViewById(R.id.four).setOnClickListener(new IrButtonListener(parsePattern(StringTable.get(938))));
        findViewById(R.id.five).setOnClickListener(new IrButtonListener(parsePattern(StringTable.get(939))));
        findViewById(R.id.six).setOnClickListener(new IrButtonListener(parsePattern(StringTable.get(940))));
        findViewById(R.id.seven).setOnClickListener(new IrButtonListener(parsePattern(StringTable.get(941))));
        findViewById(R.id.eight).setOnClickListener(new IrButtonListener(parsePattern(StringTable.get(942))));
        findViewById(R.id.nine).setOnClickListener(new IrButtonListener(parsePattern(StringTable.get(943))));
        findViewById(R.id.zero).setOnClickListener(new IrButtonListener(parsePattern(StringTable.get(944))));
        findViewById(R.id.recall).setOnClickListener(new IrButtonListener(parsePattern(StringTable.get(945))));
        findViewById(R.id.info).setOnClickListener(new IrButtonListener(parsePattern(StringTable.get(946))));
        findViewById(R.id.volup).setOnClickListener(new IrButtonListener(parsePattern(StringTable.get(947))));
        findViewById(R.id.volown).setOnClickListener(new IrButtonListener(parsePattern(StringTable.get(948))));
        findViewById(R.id.chup).setOnClickListener(new IrButtonListener(parsePattern(StringTable.get(949))));
        findViewById(R.id.chdown).setOnClickListener(new IrButtonListener(parsePattern(StringTable.get(950))));
        findViewById(R.id.mute).setOnClickListener(new IrButtonListener(parsePattern(StringTable.get(951))));
        findViewById(R.id.last).setOnClickListener(new IrButtonListener(parsePattern(StringTable.get(952))));
        findViewById(R.id.quit).setOnClickListener(new IrButtonListener(parsePattern(StringTable.get(953))));
        findViewById(R.id.underscan).setOnClickListener(new IrButtonListener(parsePattern(StringTable.get(954))));
        findViewById(R.id.ok).setOnClickListener(new IrButtonListener(parsePattern(StringTable.get(955))));
        findViewById(R.id.left).setOnClickListener(new IrButtonListener(parsePattern(StringTable.get(956))));
        findViewById(R.id.right).setOnClickListener(new IrButtonListener(parsePattern(StringTable.get(957))));
        findViewById(R.id.up).setOnClickListener(new IrButtonListener(parsePattern(StringTable.get(958))));
        findViewById(R.id.down).setOnClickListener(new IrButtonListener(parsePattern(StringTable.get(959))));
        findViewById(R.id.text).setOnClickListener(new IrButtonListener(parsePattern(StringTable.get(960))));
        findViewById(R.id.cancel).setOnClickListener(new IrButtonListener(parsePattern(StringTable.get(961))));
        findViewById(R.id.yellow).setOnClickListener(new IrButtonListener(parsePattern(StringTable.get(962))));
        findViewById(R.id.blue).setOnClickListener(new IrButtonListener(parsePattern(StringTable.get(963))));
        findViewById(R.id.red).setOnClickListener(new IrButtonListener(parsePattern(StringTable.get(964))));
        findViewById(R.id.green).setOnClickListener(new IrButtonListener(parsePattern(StringTable.get(965))));
        findViewById(R.id.apps).setOnClickListener(new IrButtonListener(parsePattern(StringTable.get(966))));
        findViewById(R.id.menu).setOnClickListener(new IrButtonListener(parsePattern(StringTable.get(967))));
        findViewById(R.id.exit).setOnClickListener(new IrButtonListener(parsePattern(StringTable.get(968))));
        findViewById(R.id.gamesetting).setOnClickListener(new IrButtonListener(parsePattern(StringTable.get(969))));
        findViewById(R.id.num).setOnClickListener(new IrButtonListener(parsePattern(StringTable.get(970))));
        findViewById(R.id.pause).setOnClickListener(new IrButtonListener(parsePattern(StringTable.get(971))));
        findViewById(R.id.display).setOnClickListener(new IrButtonListener(parsePattern(StringTable.get(972))));
        findViewById(R.id.aspect).setOnClickListener(new IrButtonListener(parsePattern(StringTable.get(973))));
        findViewById(R.id.stop).setOnClickListener(new IrButtonListener(parsePattern(StringTable.get(974))));
        findViewById(R.id.record).setOnClickListener(new IrButtonListener(parsePattern(StringTable.get(975))));
        findViewById(R.id.play).setOnClickListener(new IrButtonListener(parsePattern(StringTable.get(976))));
        findViewById(R.id.openclose).setOnClickListener(new IrButtonListener(parsePattern(StringTable.get(977))));
        findViewById(R.id.ir_665).setOnClickListener(new IrButtonListener(parsePattern(StringTable.get(978))));

    }

    @Override
    public void onDestroy() {
        // The ad is released before super.onDestroy; the null check covers an onCreate that
        // stopped before adView was assigned.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Dialog dialog;
        Intent intent;
        switch (item.getItemId()) {
            default:
                return super.onOptionsItemSelected(item);
            case R.id.action_tv_guide:
                // A fresh dialog is built on each selection. Its three buttons each start a
                // different activity and do not dismiss the dialog.
                Dialog tvGuideDialog = new Dialog(activityContext);
                tvGuideDialog.setContentView(R.layout.popup_three);
                Button btn_movies = tvGuideDialog.findViewById(R.id.movies);
                btn_movies.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getApplicationContext(), buymovies.class);
                        startActivity(intent);
                    }
                });
                Button btn_tv = tvGuideDialog.findViewById(R.id.tvshows);
                btn_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getApplicationContext(), buytvshows.class);
                        startActivity(intent);

                    }
                });
                Button btn_guide = tvGuideDialog.findViewById(R.id.guide);
                btn_guide.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getApplicationContext(), buytvguide.class);
                        startActivity(intent);

                    }
                });
                tvGuideDialog.show();
                return true;
            case R.id.action_vibrations:
                // The new state comes from the item's current check mark. The check mark, the
                // field read by the click listeners and the stored preference are all updated
                // together; apply saves asynchronously without blocking the UI thread.
                SharedPreferences.Editor editor = getSharedPreferences(StringTable.get(979), MODE_PRIVATE).edit();
                if (item.isChecked()) {
                    item.setChecked(false);
                    vibrateEnabled = false;
                    editor.putBoolean(StringTable.get(980), false);
                } else {
                    item.setChecked(true);
                    vibrateEnabled = true;
                    editor.putBoolean(StringTable.get(981), true);
                }
                editor.apply();
                return true;
            case R.id.action_rate:
                // The first intent is tried, and only an ActivityNotFoundException, meaning
                // nothing can handle it, falls back to the second.
                try {
                    startActivity(new Intent(StringTable.get(982), Uri.parse(StringTable.get(983) + getPackageName())));
                    return true;
                } catch (ActivityNotFoundException e1) {
                    startActivity(new Intent(StringTable.get(984), Uri.parse(StringTable.get(985) + getPackageName())));
                }
                return true;
            case R.id.action_share:
                // After the toast the action bar is hidden; a long press on the power button is
                // what shows it again.
                Toast.makeText(this, StringTable.get(986), Toast.LENGTH_LONG).show();
                getSupportActionBar().hide();
                return true;
            case R.id.action_mail:
                // The share text is built with IrUtils from the prepared intent and the
                // package-based string, stored as an extra, and wrapped in a chooser that the
                // shared startActivity below launches.
                Intent shareIntent = new Intent(StringTable.get(995));
                String packageName = getApplicationContext().getPackageName();
                StringTable.get(996);
                try {
                    packageName = StringTable.get(997) + packageName;
                } catch (ActivityNotFoundException e) {
                    packageName = IrUtils.appendToBuilder(998, new StringBuilder(), packageName);
                }
                String shareText = IrUtils.appendToBuilder(1000, IrUtils.prepareIntentText(999, shareIntent), packageName);
                IrUtils.putIntentExtras(1002, shareIntent, StringTable.get(1001), 1003, shareText);
                intent = Intent.createChooser(shareIntent, StringTable.get(1004));
                break;
            case R.id.contact_mail:
                // The extra with key entry 990 is put as a one-element String array, not a single
                // String.
                Intent targetIntent = new Intent(StringTable.get(987));
                IrUtils.prepareIntent(988, targetIntent);
                String[] extraValues = {StringTable.get(989)};
                targetIntent.putExtra(StringTable.get(990), extraValues);
                IrUtils.putIntentExtra(992, targetIntent, StringTable.get(991), 993);
                // Wrapped in a chooser so the user picks the handling app; it is launched after
                // the switch.
                intent = Intent.createChooser(targetIntent, StringTable.get(994));
                break;
            case R.id.action_about:
                // Built like the TV guide dialog: three buttons, each starting its own activity
                // while the dialog stays open.
                dialog = new Dialog(activityContext);
                dialog.setContentView(R.layout.activity_popup);
                Button webButton = dialog.findViewById(R.id.web);
                webButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getApplicationContext(), buyremote.class);
                        startActivity(intent);
                    }
                });
                Button socialButton = dialog.findViewById(R.id.social);
                socialButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getApplicationContext(), buyftabox.class);
                        startActivity(intent);

                    }
                });
                Button emailButton = dialog.findViewById(R.id.email);
                emailButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getApplicationContext(), buyshop.class);
                        startActivity(intent);

                    }
                });
                dialog.show();
                return true;

            case R.id.action_exit:
                // Ends only this activity; whatever is beneath it on the back stack is shown.
                finish();
                return true;
            case R.id.action_main:
                intent = new Intent(this, MainActivity.class);
                break;
            case R.id.action_add_user:
                intent = new Intent(this, AddUser.class);
                break;
            case R.id.action_buy:
                intent = new Intent(this, buycoffee.class);
                break;
        }
        // Reached only from cases that break, each of which assigned intent first.
        startActivity(intent);
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause, passing this class, a fresh editor on the named preferences and a
        // table string to IrUtils.commitFlag.
        IrUtils.commitFlag(remfrag13.class, getSharedPreferences(StringTable.get(1006), MODE_PRIVATE).edit(), StringTable.get(1007));
    }

    /**
     * Holds one pattern parsed in onCreate. Being an inner class, it reads the activity's fields
     * on each click, so a vibration toggle takes effect without rebuilding any listener.
     */
    public class IrButtonListener implements View.OnClickListener {
        public final IrPattern pattern;

        public IrButtonListener(IrPattern pattern) {
            this.pattern = pattern;
        }

        @Override
        public void onClick(View view) {
            // With vibration on, each press gives a 50 ms pulse; with it off, cancel stops any
            // vibration still running.
            if (remfrag13.this.vibrateEnabled) {
                remfrag13.this.vibrator.vibrate(50L);
            } else {
                remfrag13.this.vibrator.cancel();
            }
            // transmit sends the carrier frequency in hertz and alternating on and off durations
            // in microseconds, starting with on.
            if (irManager.hasIrEmitter()) {
                irManager.transmit(this.pattern.frequency, this.pattern.pattern);
            }
            // Checked separately: on a device with no emitter nothing is sent, and the
            // BuyOptionsSheet bottom sheet is shown on every press instead.
            if (!irManager.hasIrEmitter()) {
                BuyOptionsSheet buyOptionsSheet = new BuyOptionsSheet();
                buyOptionsSheet.show(getSupportFragmentManager(), StringTable.get(924));
            }
        }
    }
    /**
     * Immutable pair from parsePattern; the array is stored as given, not copied.
     */
    public class IrPattern {
        public final int frequency;
        public final int[] pattern;

        public IrPattern(int frequency, int[] pattern) {
            this.frequency = frequency;
            this.pattern = pattern;
        }
    }



}
