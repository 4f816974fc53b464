/*
 * Runs a remote-control screen that sends infrared codes through the device's IR emitter, with a
 * banner ad and an options menu. onCreate turns one hex string per button into an IrCode with
 * buildIrCode and attaches it to an IrClickListener, so each code is parsed once at startup rather
 * than on every tap. A tap vibrates if vibrateEnabled is set, then transmits the code, or opens
 * BuyOptionsSheet when no emitter exists. vibrateEnabled is shared state: onCreate loads it from
 * preferences, the menu shows it as a check mark, the vibrate item flips and saves it, and each
 * tap reads it. The other menu items open dialogs, other activities, or share, contact and rating
 * intents.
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
import java.util.Arrays;
import java.util.List;

public class remfrag12 extends AppCompatActivity {
    public Vibrator vibrator;
    public ConsumerIrManager irManager;
    /**
     * Defaults to true in onCreate when no saved value exists. The vibrate menu item changes it,
     * and every IrClickListener reads it at tap time, so a change applies to all buttons at once.
     */
    public boolean vibrateEnabled;
    public MenuItem vibrateItem;

    /**
     * Holds this activity. The menu dialogs are built from it because they need an activity
     * context rather than the application context.
     */
    public Context context;
    public AdView adView;

    // Touches string entries 872-923 when the class loads
    static {
        StringTable.get(872);
        StringTable.get(873);
        StringTable.get(874);
        StringTable.get(875);
        StringTable.get(876);
        StringTable.get(877);
        StringTable.get(878);
        StringTable.get(879);
        StringTable.get(880);
        StringTable.get(881);
        StringTable.get(882);
        StringTable.get(883);
        StringTable.get(884);
        StringTable.get(885);
        StringTable.get(886);
        StringTable.get(887);
        StringTable.get(888);
        StringTable.get(889);
        StringTable.get(890);
        StringTable.get(891);
        StringTable.get(892);
        StringTable.get(893);
        StringTable.get(894);
        StringTable.get(895);
        StringTable.get(896);
        StringTable.get(897);
        StringTable.get(898);
        StringTable.get(899);
        StringTable.get(900);
        StringTable.get(901);
        StringTable.get(902);
        StringTable.get(903);
        StringTable.get(904);
        StringTable.get(905);
        StringTable.get(906);
        StringTable.get(907);
        StringTable.get(908);
        StringTable.get(909);
        StringTable.get(910);
        StringTable.get(911);
        StringTable.get(912);
        StringTable.get(913);
        StringTable.get(914);
        StringTable.get(915);
        StringTable.get(916);
        StringTable.get(917);
        StringTable.get(918);
        StringTable.get(919);
        StringTable.get(920);
        StringTable.get(921);
        StringTable.get(922);
        StringTable.get(923);
    }

    /**
     * MenuBuilder.setOptionalIconsVisible is a restricted support-library call, which is why the
     * lint check is suppressed. The cast is guarded by instanceof, so other menu types keep their
     * default icon behaviour.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.remote_frag, menu);
        if(menu instanceof MenuBuilder){
            MenuBuilder m = (MenuBuilder)menu;
            m.setOptionalIconsVisible(true);
        }

        // Android normally calls this after onCreate, so vibrateEnabled already holds the saved
        // value and the check mark starts out matching it.
        vibrateItem = menu.findItem(R.id.vibrate);
        vibrateItem.setChecked(vibrateEnabled);
        return true;
    }


    // Converts a hex code string into a carrier frequency and a pulse pattern
    public final IrCode buildIrCode(String hex){
        // The list is copied into an ArrayList because the fixed-size list returned by
        // Arrays.asList cannot remove elements. Parsing needs at least four tokens: the first,
        // third and fourth are dropped unread, and fewer than four throws
        // IndexOutOfBoundsException.
        List<String> hexList = new ArrayList<>(Arrays.asList(hex.split(StringTable.get(869))));
        hexList.remove(0);
        // The second token is a hex count, and multiplying it by 0.241246 gives the carrier cycle
        // length in microseconds. For example, a token of 006D (109) gives 109 × 0.241246 ≈
        // 26.296.
        double time = Long.parseLong(hexList.remove(0),16) * 0.241246;
        hexList.remove(0);
        hexList.remove(0);
        // Continuing the example, 1000000.0 / 26.296 gives about 38029.2, which truncates to a
        // frequency of 38029 Hz. A count of zero gives Infinity, which casts to Integer.MAX_VALUE.
        // A cycle longer than one second gives 0, and the next line then throws
        // ArithmeticException.
        int frequency = (int)(1000000.0/time);
        // Integer division recomputes the cycle length in whole microseconds: 1000000 / 38029 =
        // 26. Any frequency above 1,000,000 gives 0 here, which turns every pulse in the pattern
        // into 0.
        int period = 1000000 / frequency;
        int[] pattern = new int[hexList.size()];
        for (int i = 0; i < hexList.size(); i++){
            // Every remaining token is a pulse or gap length in carrier cycles, converted to
            // microseconds as ConsumerIrManager.transmit expects. For example, 0010 (16) × 26 =
            // 416. A non-hex token throws NumberFormatException.
            pattern[i] = Integer.parseInt(hexList.get(i), 16) * period;
        }
        return new IrCode(frequency, pattern);
    }
 /**
  * Every button code below is parsed here during onCreate, so a malformed table entry makes the
  * activity fail to start instead of failing on a tap.
  */
 @SuppressLint("WrongViewCast")

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE stops the window content from appearing in screenshots or on non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_dish);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
vibrator = (Vibrator) getSystemService(StringTable.get(788));
        context = this;
        SharedPreferences settings = getSharedPreferences(StringTable.get(789), Context.MODE_PRIVATE);
        // Whether this key matches the one the vibrate menu item writes decides whether the user's
        // choice survives a restart.
        vibrateEnabled = settings.getBoolean(StringTable.get(790), true);
        // This long-press is the way back after the actionbar menu item hides the action bar. The
        // same view also gets a normal click listener below, and the two do not interfere.
        findViewById(R.id.dalchamp).setOnLongClickListener( new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                getSupportActionBar().show();
                return true;
            }

        });
        // The banner is added to the container before loadAd, and onDestroy releases it.
        adView = new AdView(this, StringTable.get(791), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
        // The IR service is fetched before any listener can run, because every IrClickListener
        // dereferences irManager when tapped.
        irManager = (ConsumerIrManager) getSystemService(StringTable.get(792));
        findViewById(R.id.dalchamp).setOnClickListener(new IrClickListener(buildIrCode(StringTable.get(793))));
        findViewById(R.id.om).setOnClickListener(new IrClickListener(buildIrCode(StringTable.get(794))));
        findViewById(R.id.power).setOnClickListener(new IrClickListener(buildIrCode(StringTable.get(795))));
        findViewById(R.id.one).setOnClickListener(new IrClickListener(buildIrCode(StringTable.get(796))));
        findViewById(R.id.four).setOnClickListener(new IrClickListener(buildIrCode(StringTable.get(797))));
        findViewById(R.id.ten).setOnClickListener(new IrClickListener(buildIrCode(StringTable.get(798))));
        findViewById(R.id.zero).setOnClickListener(new IrClickListener(buildIrCode(StringTable.get(799))));
        findViewById(R.id.delete).setOnClickListener(new IrClickListener(buildIrCode(StringTable.get(800))));
        findViewById(R.id.two).setOnClickListener(new IrClickListener(buildIrCode(StringTable.get(801))));
        findViewById(R.id.five).setOnClickListener(new IrClickListener(buildIrCode(StringTable.get(802))));
        findViewById(R.id.eight).setOnClickListener(new IrClickListener(buildIrCode(StringTable.get(803))));
        findViewById(R.id.three).setOnClickListener(new IrClickListener(buildIrCode(StringTable.get(804))));
        findViewById(R.id.six).setOnClickListener(new IrClickListener(buildIrCode(StringTable.get(805))));
        findViewById(R.id.nine).setOnClickListener(new IrClickListener(buildIrCode(StringTable.get(806))));
        findViewById(R.id.seven).setOnClickListener(new IrClickListener(buildIrCode(StringTable.get(807))));
        findViewById(R.id.tamils).setOnClickListener(new IrClickListener(buildIrCode(StringTable.get(808))));
        findViewById(R.id.record).setOnClickListener(new IrClickListener(buildIrCode(StringTable.get(809))));
        findViewById(R.id.right).setOnClickListener(new IrClickListener(buildIrCode(StringTable.get(810))));
        findViewById(R.id.stop).setOnClickListener(new IrClickListener(buildIrCode(StringTable.get(811))));
        findViewById(R.id.adec).setOnClickListener(new IrClickListener(buildIrCode(StringTable.get(812))));
        findViewById(R.id.volum).setOnClickListener(new IrClickListener(buildIrCode(StringTable.get(813))));
        findViewById(R.id.info).setOnClickListener(new IrClickListener(buildIrCode(StringTable.get(814))));
        findViewById(R.id.subtitle).setOnClickListener(new IrClickListener(buildIrCode(StringTable.get(815))));
        findViewById(R.id.store).setOnClickListener(new IrClickListener(buildIrCode(StringTable.get(816))));
        findViewById(R.id.twil).setOnClickListener(new IrClickListener(buildIrCode(StringTable.get(817))));
        findViewById(R.id.chan).setOnClickListener(new IrClickListener(buildIrCode(StringTable.get(818))));
        findViewById(R.id.playe).setOnClickListener(new IrClickListener(buildIrCode(StringTable.get(819))));
        findViewById(R.id.twoo).setOnClickListener(new IrClickListener(buildIrCode(StringTable.get(820))));
        findViewById(R.id.audi).setOnClickListener(new IrClickListener(buildIrCode(StringTable.get(821))));
        findViewById(R.id.fwd).setOnClickListener(new IrClickListener(buildIrCode(StringTable.get(822))));
        findViewById(R.id.pause).setOnClickListener(new IrClickListener(buildIrCode(StringTable.get(823))));
        findViewById(R.id.pause1).setOnClickListener(new IrClickListener(buildIrCode(StringTable.get(824))));
        findViewById(R.id.rewd).setOnClickListener(new IrClickListener(buildIrCode(StringTable.get(825))));
        findViewById(R.id.rewd1).setOnClickListener(new IrClickListener(buildIrCode(StringTable.get(826))));
        findViewById(R.id.woo).setOnClickListener(new IrClickListener(buildIrCode(StringTable.get(827))));
        findViewById(R.id.matchup).setOnClickListener(new IrClickListener(buildIrCode(StringTable.get(828))));
        findViewById(R.id.popsong).setOnClickListener(new IrClickListener(buildIrCode(StringTable.get(829))));
        findViewById(R.id.libraby).setOnClickListener(new IrClickListener(buildIrCode(StringTable.get(830))));
        findViewById(R.id.light).setOnClickListener(new IrClickListener(buildIrCode(StringTable.get(831))));
        findViewById(R.id.anyy).setOnClickListener(new IrClickListener(buildIrCode(StringTable.get(832))));
        findViewById(R.id.genre).setOnClickListener(new IrClickListener(buildIrCode(StringTable.get(833))));
        findViewById(R.id.netww).setOnClickListener(new IrClickListener(buildIrCode(StringTable.get(834))));
        findViewById(R.id.forw).setOnClickListener(new IrClickListener(buildIrCode(StringTable.get(835))));
        findViewById(R.id.sound).setOnClickListener(new IrClickListener(buildIrCode(StringTable.get(836))));
        findViewById(R.id.smart).setOnClickListener(new IrClickListener(buildIrCode(StringTable.get(837))));
        findViewById(R.id.side).setOnClickListener(new IrClickListener(buildIrCode(StringTable.get(838))));
        findViewById(R.id.favo).setOnClickListener(new IrClickListener(buildIrCode(StringTable.get(839))));
        findViewById(R.id.subTitl).setOnClickListener(new IrClickListener(buildIrCode(StringTable.get(840))));
        findViewById(R.id.space).setOnClickListener(new IrClickListener(buildIrCode(StringTable.get(841))));
        findViewById(R.id.hdmi).setOnClickListener(new IrClickListener(buildIrCode(StringTable.get(842))));
    }
    /**
     * Inner, non-static class, so each click reads the activity's current vibrator, irManager and
     * vibrateEnabled fields rather than copies taken when the listener was built.
     */
    public class IrClickListener implements View.OnClickListener{
        public final IrCode code;

        public IrClickListener(IrCode code){
            this.code = code;
        }

        /**
         * The vibrate and transmit steps run in this order on each tap. cancel() stops any
         * vibration still running when vibration is off.
         */
        @Override
        public void onClick(View v) {


            if(vibrateEnabled){
                vibrator.vibrate(50L);
            }else{
                vibrator.cancel();
            }

            if(irManager.hasIrEmitter()){
                // frequency is in hertz and pattern holds alternating on and off durations in
                // microseconds, both precomputed by buildIrCode.
                irManager.transmit(code.frequency, code.pattern);
            }


            // Devices without an emitter get no transmission. The tap is passed to BuyOptionsSheet instead.
            if(!irManager.hasIrEmitter()){
                // A new sheet is shown on every tap, so repeated taps on a device without an
                // emitter open it again each time.
                new BuyOptionsSheet().show(getSupportFragmentManager(), StringTable.get(787));
            }
        }
    }

    /**
     * Immutable pair handed from buildIrCode to IrClickListener. The constructor keeps the array
     * reference it is given rather than a copy.
     */
    public class IrCode{
        public final int frequency;
        public final int[] pattern;

        public IrCode(int frequency, int[] pattern){
            this.frequency = frequency;
            this.pattern = pattern;
        }
    }

    /**
     * The ad view is destroyed before super.onDestroy so its resources are released while the
     * activity still exists.
     */
    @Override
    public void onDestroy() {
        if (adView != null)
            adView.destroy();
        super.onDestroy();
    }

    /**
     * Runs after super.onPause on every pause, passing this class, a fresh editor and a table
     * string to IrUtils.commitFlag.
     */
    @Override
    public void onPause() {
        super.onPause();
        SharedPreferences sharedPreferences = getSharedPreferences(StringTable.get(870),Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();

        IrUtils.commitFlag(remfrag12.class, sharedPreferencesEditor, StringTable.get(871));
    }



    /**
     * Each handled item returns true to mark it consumed, and unknown ids fall through to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent objshare_intent;
        switch (item.getItemId()) {
            case R.id.tvguide://tv guide start
                // The dialog's buttons start their activities without dismissing it, so it stays
                // open underneath when the user comes back.
                Dialog myDialog = new Dialog(context);
                myDialog.setContentView(R.layout.tvlist);
                Button newsdekho, tvshd, ndtv;
                newsdekho = myDialog.findViewById(R.id.newsdekho);
                newsdekho.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        Intent shareintent = new Intent(getApplicationContext(),  buyremote.class);
                        startActivity(shareintent);
                    }
                });
                tvshd = myDialog.findViewById(R.id.tvshd);
                tvshd.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        Intent shareintent = new Intent(getApplicationContext(),  buyftabox.class);
                        startActivity(shareintent);
                    }
                });
                ndtv = myDialog.findViewById(R.id.ndtv);
                ndtv.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        Intent shareintent = new Intent(getApplicationContext(),  buyshop.class);
                        startActivity(shareintent);
                    }
                });
                myDialog.show();
                return true;
            // Built the same way as the tv guide dialog: three buttons, each starting its own
            // activity, with no dismiss.
            case R.id.shows://tv shows
                Dialog showsDialog = new Dialog(context);
                showsDialog.setContentView(R.layout.cinema_dialog);
                Button kuthu, atom, sim;
                kuthu = showsDialog.findViewById(R.id.kuthusong);
                kuthu.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        Intent shareintent = new Intent(getApplicationContext(), buymovies.class);
                        startActivity(shareintent);
                    }
                });
                atom = showsDialog.findViewById(R.id.myviews);
                atom.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        Intent shareintent = new Intent(getApplicationContext(), buytvshows.class);
                        startActivity(shareintent);
                    }
                });
                sim = showsDialog.findViewById(R.id.simbu);
                sim.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        Intent shareintent = new Intent(getApplicationContext(), buytvguide.class);
                        startActivity(shareintent);
                    }
                });
                showsDialog.show();

                return true;

    case R.id.vibrate: {
        SharedPreferences settings = getSharedPreferences(StringTable.get(843), Context.MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = settings.edit();
        // The check mark is toggled by hand because Android does not flip checkable menu items
        // itself. The in-memory flag and the stored value are set in the same branch, so taps and
        // the next launch agree.
        if (item.isChecked()) {
            item.setChecked(false);
            vibrateEnabled = false;
            prefEditor.putBoolean(StringTable.get(844), false);

        } else {
            item.setChecked(true);
            vibrateEnabled = true;
            prefEditor.putBoolean(StringTable.get(845), true);
        }

        // apply() writes asynchronously, but vibrateEnabled has already changed, so the next tap
        // uses the new setting right away.
        prefEditor.apply();

        return true;
    }
    case R.id.rate:
        // The first intent's URI is the table prefix plus this app's package name. If no activity
        // can handle it, the fallback intent is built the same way from other table entries.
        try {
            startActivity(new Intent(StringTable.get(846), Uri.parse(StringTable.get(847)+getPackageName())));
            return true;
        }
        catch (ActivityNotFoundException d){
            objshare_intent = new Intent(StringTable.get(848), Uri.parse(StringTable.get(849)+getPackageName()));
            startActivity(objshare_intent);
            return true;
        }

    case R.id.buycofee:
        objshare_intent = new Intent(this, buycoffee.class);
        startActivity(objshare_intent);
        return true;
    case R.id.About:
        objshare_intent = new Intent(this,AddUser.class);
        startActivity(objshare_intent);
        return true;
    case R.id.home:
        objshare_intent = new Intent(this,MainActivity.class);
        startActivity(objshare_intent);
        return true;
    case R.id.contact: {
        // The intent's extras are filled through IrUtils and an array extra. Wrapping it in a
        // chooser lets the user pick the handling app each time.
        objshare_intent = new Intent(StringTable.get(851));
        IrUtils.prepareIntent(852, objshare_intent);
        String[] extraArray = {StringTable.get(853)};
        objshare_intent.putExtra(StringTable.get(854), extraArray);
        IrUtils.putIntentExtra(856, objshare_intent, StringTable.get(855), 857);
        startActivity(Intent.createChooser(objshare_intent, StringTable.get(858)));
        return true;
    }
    // Hides the action bar and shows a long toast. Long-pressing the dalchamp button brings the
    // bar back.
    case R.id.actionbar:
        Toast.makeText(this, StringTable.get(850), Toast.LENGTH_LONG).show();
        getSupportActionBar().hide();
        return true;
    case R.id.sharethisapp: {
        // The share text is built by IrUtils from the intent and the package name with a table
        // prefix, then put on the intent as an extra before the chooser opens.
        objshare_intent =new Intent(StringTable.get(859));
        String packageName = getApplicationContext().getPackageName();
        StringTable.get(860);
        try {
            packageName = StringTable.get(861) + packageName;
        } catch (ActivityNotFoundException e) {
            packageName = IrUtils.appendToBuilder(862, new StringBuilder(), packageName);
        }
        String shareText = IrUtils.appendToBuilder(864, IrUtils.prepareIntentText(863, objshare_intent), packageName);
        IrUtils.putIntentExtras(866, objshare_intent, StringTable.get(865), 867, shareText);
        startActivity(Intent.createChooser(objshare_intent, StringTable.get(868)));

        return true;
    }
    // finish() only closes this activity. Whatever is below it on the back stack is shown; nothing
    // relaunches this screen.
    case R.id.reload:
        finish();
        return true;

    default:
        return super.onOptionsItemSelected(item);
    }
}

}
