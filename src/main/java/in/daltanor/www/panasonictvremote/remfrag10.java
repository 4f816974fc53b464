/*
 * Shows a grid of remote-control buttons that send infrared codes, plus an options menu for
 * settings, links and purchase dialogs. When the screen is created, each button's hex code string
 * from StringTable goes through makeIrSignal, which turns it into an IrPattern (carrier frequency
 * plus microsecond timings), and that pattern is wrapped in an IrClickListener. On each press the
 * listener vibrates or cancels vibration, then either sends the pattern through ConsumerIrManager
 * or opens BuyOptionsSheet when the device has no emitter. The vibrateEnabled flag is shared
 * state: onCreate loads it from preferences, the vibrate menu item flips it, and every listener
 * reads it at click time.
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

/**
 * Every visible string, including the hex codes and preference names, is read from StringTable by
 * index rather than written inline.
 */
public class remfrag10 extends AppCompatActivity {
    /**
     * Assigned in onCreate and used by every IrClickListener press, so no button can be pressed
     * before onCreate has run.
     */
    public Vibrator vibrator;
    /**
     * Starts as true when no preference is stored; changed only by the vibrate menu item and read
     * fresh on every press.
     */
    public boolean vibrateEnabled;
        /**
         * Assigned in onCreate before any listener exists; the listeners look it up at click time
         * rather than capturing it.
         */
        public ConsumerIrManager irManager;
    /**
     * Set in onCreateOptionsMenu, so it stays null until the menu has been built.
     */
    public MenuItem vibrateItem;

    /**
     * Holds the activity itself, set in onCreate; the menu dialogs are built with it because a
     * Dialog needs an activity context.
     */
    public Context context;

    /**
     * Created in onCreate and released in onDestroy.
     */
    public AdView adView;

    // Looks up string entries 595-643 when the class is loaded
    static {
        StringTable.get(595);
        StringTable.get(596);
        StringTable.get(597);
        StringTable.get(598);
        StringTable.get(599);
        StringTable.get(600);
        StringTable.get(601);
        StringTable.get(602);
        StringTable.get(603);
        StringTable.get(604);
        StringTable.get(605);
        StringTable.get(606);
        StringTable.get(607);
        StringTable.get(608);
        StringTable.get(609);
        StringTable.get(610);
        StringTable.get(611);
        StringTable.get(612);
        StringTable.get(613);
        StringTable.get(614);
        StringTable.get(615);
        StringTable.get(616);
        StringTable.get(617);
        StringTable.get(618);
        StringTable.get(619);
        StringTable.get(620);
        StringTable.get(621);
        StringTable.get(622);
        StringTable.get(623);
        StringTable.get(624);
        StringTable.get(625);
        StringTable.get(626);
        StringTable.get(627);
        StringTable.get(628);
        StringTable.get(629);
        StringTable.get(630);
        StringTable.get(631);
        StringTable.get(632);
        StringTable.get(633);
        StringTable.get(634);
        StringTable.get(635);
        StringTable.get(636);
        StringTable.get(637);
        StringTable.get(638);
        StringTable.get(639);
        StringTable.get(640);
        StringTable.get(641);
        StringTable.get(642);
        StringTable.get(643);
    }

    @Override
    public void onPause() {
    super.onPause();
	// Runs on every pause, so the stored screen name is refreshed each time the user leaves this
	// activity.
	SharedPreferences.Editor prefs = getSharedPreferences(StringTable.get(593),MODE_PRIVATE).edit();
    // Remembers this screen as the last one shown
    prefs.putString(StringTable.get(594), remfrag10.class.getName());
    // apply() writes in the background, so onPause does not block on disk.
    prefs.apply(); }
    @Override @SuppressLint("RestrictedApi") public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.options, menu);
        if (menu instanceof MenuBuilder) {
            // Shows the icons of the overflow menu items
            ((MenuBuilder) menu).setOptionalIconsVisible(true);
        }
        vibrateItem = menu.findItem(R.id.vibrate);
        // onCreate has already loaded vibrateEnabled by the time the menu is built, so the check
        // mark shows the saved setting.
        vibrateItem.setChecked(vibrateEnabled);
        return true; }
    @Override public boolean onOptionsItemSelected(MenuItem item) {
		Intent web;
		Intent screenIntent;
        switch (item.getItemId()) {
                case R.id.vibrate:
        		SharedPreferences.Editor vibratepref;
     			vibratepref=getSharedPreferences(StringTable.get(566), MODE_PRIVATE).edit();
                // Flips the item's current checked state: a checked item becomes unchecked and
                // vibration is turned off, and the reverse.
                if (item.isChecked()) {
                    item.setChecked(false);
                    vibrateEnabled=false;
                    vibratepref.putBoolean(StringTable.get(567), false);
                } else {
                    item.setChecked(true);
                    vibrateEnabled = true;
                    vibratepref.putBoolean(StringTable.get(568),true);
                }
                // Without this the toggle would last only until the activity is recreated.
                vibratepref.apply();
                return true;
					case R.id.rateus:
					// The first intent is tried; if no app can handle it, startActivity throws
					// ActivityNotFoundException and the catch tries a second intent built from
					// other table entries plus the same package name.
					try{
					web = new Intent(StringTable.get(569), Uri.parse(StringTable.get(570) +getPackageName()));
					startActivity(web);
					return true;
					} catch (ActivityNotFoundException theappere) {
					web = new Intent(StringTable.get(571), Uri.parse(StringTable.get(572) +getPackageName()));
					startActivity(web);
					return true;
					}

                        case R.id.mmovietvs:
                        		final Dialog dialogHelp;
                        		// Uses the context field set in onCreate; each menu selection
                        		// builds a new dialog rather than reusing an earlier one.
                        		dialogHelp = new Dialog(context);
								dialogHelp.setContentView(R.layout.mmdialog);
								final Button mmovies = dialogHelp.findViewById(R.id.mmovies);
								mmovies.setOnClickListener(new View.OnClickListener() {
							    @Override
							    public void onClick(View view) {
							    Intent intent=new Intent(getApplicationContext(), buymovies.class);
							    startActivity(intent);
							    }
							    });
								final Button tvshows = dialogHelp.findViewById(R.id.tvshow);
								tvshows.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View view) {
									Intent intent=new Intent(getApplicationContext(), buytvshows.class);
									startActivity(intent);
									}
								});
								final Button mtvguide = dialogHelp.findViewById(R.id.mtvguide);
								mtvguide.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View view) {
									Intent intent=new Intent(getApplicationContext(), buytvguide.class);
									startActivity(intent);
									}
								});
								// None of the three buttons dismisses the dialog, so it is still
								// open when the user returns from the launched screen.
								dialogHelp.show();
                        return true;
                        case R.id.morepremote:
                        		// dialogHelp is declared in the previous case; a switch has one
                        		// scope, so the name can be assigned here without a new
                        		// declaration.
                        		dialogHelp = new Dialog(context);
								dialogHelp.setContentView(R.layout.moreremote);
								final Button buystabs,buytablets;
								buytablets= dialogHelp.findViewById(R.id.buystb);
								buytablets.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View view) {
									Intent intent=new Intent(getApplicationContext(), buyremote.class);
									startActivity(intent);
									}
									});
								buystabs= dialogHelp.findViewById(R.id.buystabs);
								buystabs.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										Intent intent=new Intent(getApplicationContext(), buyftabox.class);
										startActivity(intent);
									}
									});
								final Button buysshop= dialogHelp.findViewById(R.id.buysshop);
								buysshop.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View view) {
									Intent intent=new Intent(getApplicationContext(), buyshop.class);
									startActivity(intent);
									}});
								dialogHelp.show();
                        		return true;
                        		case R.id.contact_mail:
								// The action, MIME type, recipient array, subject and chooser
								// title all come from the table; createChooser lets the user pick
								// which app sends it.
								final Intent cIntent=new Intent(StringTable.get(574));
								cIntent.setType(StringTable.get(575));
								final String[] email=new String[] {StringTable.get(576)};
							cIntent.putExtra(StringTable.get(577), email);
								// The subject is two table entries joined together.
								cIntent.putExtra(StringTable.get(578), StringTable.get(579) + StringTable.get(580));
								startActivity(Intent.createChooser(cIntent, StringTable.get(581)));
                       						return true;
                        		case R.id.share:
								final Intent sIntent=new Intent(StringTable.get(582));
								String packageName = getApplicationContext().getPackageName();
								StringTable.get(583);
								try {
								packageName = StringTable.get(584) + packageName;
								} catch (final ActivityNotFoundException e) {
								packageName = StringTable.get(585) + packageName;	}
								sIntent.setType(StringTable.get(586));
								// The shared text ends with the package name that was prefixed
								// just above.
								final String body = StringTable.get(587) + packageName;
								sIntent.putExtra(StringTable.get(588), StringTable.get(589));
								sIntent.putExtra(StringTable.get(590), body);
								startActivity(Intent.createChooser(sIntent, StringTable.get(591)));
                       						return true;
                       						case R.id.buycoffee:
									screenIntent = new Intent(this, buycoffee.class);
							    startActivity(screenIntent);
									return true;
                                case R.id.shownote:
								// Hiding the action bar also hides this menu; the long press on
								// the power button set up in onCreate is what shows it again.
								Toast.makeText(this,StringTable.get(573), Toast.LENGTH_LONG).show();
								getSupportActionBar().hide();
                        		return true;
                                case R.id.exit:
                                		// Closes only this activity; other activities in the task
                                		// stay as they are.
                                		finish();
                        return true;
                	case R.id.nex:
					Intent secondpage = new Intent(this, MainActivity.class);
					startActivity(secondpage);
					return true;
					case R.id.theme:
							screenIntent=new Intent(this, AddUser.class);
							startActivity(screenIntent);
							return true;
                       default:
                return super.onOptionsItemSelected(item);
        }	}
		@Override
		@SuppressLint("WrongViewCast")
		public void onCreate(Bundle savedInstanceState) {
						super.onCreate(savedInstanceState);
				// FLAG_SECURE stops the window from appearing in screenshots or on non-secure
				// displays.
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
						setContentView(R.layout.activity_remfrag10);
							getSupportActionBar().setDisplayHomeAsUpEnabled(true);
							this.vibrator=(Vibrator) getSystemService(StringTable.get(514));
							context=this;
			    final SharedPreferences preferences =
			    getSharedPreferences(StringTable.get(515), MODE_PRIVATE);
				// A missing key gives true, so vibration is on until the user turns it off.
				vibrateEnabled= preferences.getBoolean(StringTable.get(516),true);
				final View power =findViewById(R.id.power);
				// The power button has this long-click listener plus the IR click listener set
				// further down.
				power.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(final View view) {
					remfrag10.this.getSupportActionBar().show();
					// Returning false leaves the long press unconsumed.
					return false;  }});
								// Banner ad of fixed 50dp height; its placement id comes from the
								// table.
								adView = new AdView(this, StringTable.get(517), AdSize.BANNER_HEIGHT_50);
		LinearLayout adContainer = findViewById(R.id.banner_container);
		adContainer.addView(adView);
		adView.loadAd();
			// Must be assigned before the first press, since IrClickListener reads irManager on
			// every click.
			this.irManager = ((ConsumerIrManager) getSystemService(StringTable.get(518)));
							    // Every pattern is parsed here, once, when the screen is created;
							    // a malformed code string throws at this point and onCreate fails,
							    // rather than failing later on a press.
							    findViewById(R.id.power).setOnClickListener(
							new IrClickListener(makeIrSignal(StringTable.get(519))));
									findViewById(R.id.phoneenv).setOnClickListener(
							new IrClickListener(makeIrSignal(StringTable.get(520))));
									findViewById(R.id.speaker).setOnClickListener(
							new IrClickListener(makeIrSignal(StringTable.get(521))));
									findViewById(R.id.homeappere).setOnClickListener(
							new IrClickListener(makeIrSignal(StringTable.get(522))));
									findViewById(R.id.cc).setOnClickListener(
							new IrClickListener(makeIrSignal(StringTable.get(523))));
									findViewById(R.id.aspect).setOnClickListener(
							new IrClickListener(makeIrSignal(StringTable.get(524))));
									findViewById(R.id.audio).setOnClickListener(
							new IrClickListener(makeIrSignal(StringTable.get(525))));
									findViewById(R.id.pause).setOnClickListener(
							new IrClickListener(makeIrSignal(StringTable.get(526))));									    findViewById(R.id.oktext).setOnClickListener(
							new IrClickListener(makeIrSignal(StringTable.get(527))));
									findViewById(R.id.opt).setOnClickListener(
							new IrClickListener(makeIrSignal(StringTable.get(528))));
									findViewById(R.id.actapp).setOnClickListener(
							new IrClickListener(makeIrSignal(StringTable.get(529))));
									findViewById(R.id.minus).setOnClickListener(
							new IrClickListener(makeIrSignal(StringTable.get(530))));									    findViewById(R.id.volup).setOnClickListener(
							new IrClickListener(makeIrSignal(StringTable.get(531))));
									findViewById(R.id.previouschannel).setOnClickListener(
							new IrClickListener(makeIrSignal(StringTable.get(532))));
									findViewById(R.id.postchannel).setOnClickListener(
							new IrClickListener(makeIrSignal(StringTable.get(533))));
									findViewById(R.id.tvinput).setOnClickListener(
							new IrClickListener(makeIrSignal(StringTable.get(534))));
									findViewById(R.id.volminus).setOnClickListener(
							new IrClickListener(makeIrSignal(StringTable.get(535))));									    findViewById(R.id.left).setOnClickListener(
							new IrClickListener(makeIrSignal(StringTable.get(536))));
									findViewById(R.id.escappere).setOnClickListener(
							new IrClickListener(makeIrSignal(StringTable.get(537))));
									findViewById(R.id.up).setOnClickListener(
							new IrClickListener(makeIrSignal(StringTable.get(538))));
									findViewById(R.id.right).setOnClickListener(
							new IrClickListener(makeIrSignal(StringTable.get(539))));
									findViewById(R.id.okappere).setOnClickListener(
							new IrClickListener(makeIrSignal(StringTable.get(540))));									    findViewById(R.id.down).setOnClickListener(
							new IrClickListener(makeIrSignal(StringTable.get(541))));
									findViewById(R.id.red).setOnClickListener(
							new IrClickListener(makeIrSignal(StringTable.get(542))));
									findViewById(R.id.blue).setOnClickListener(
							new IrClickListener(makeIrSignal(StringTable.get(543))));
									findViewById(R.id.yellow).setOnClickListener(
							new IrClickListener(makeIrSignal(StringTable.get(544))));
									findViewById(R.id.green).setOnClickListener(
							new IrClickListener(makeIrSignal(StringTable.get(545))));
									findViewById(R.id.one).setOnClickListener(
							new IrClickListener(makeIrSignal(StringTable.get(546))));									    findViewById(R.id.two).setOnClickListener(
							new IrClickListener(makeIrSignal(StringTable.get(547))));
									findViewById(R.id.three).setOnClickListener(
							new IrClickListener(makeIrSignal(StringTable.get(548))));
									findViewById(R.id.four).setOnClickListener(
							new IrClickListener(makeIrSignal(StringTable.get(549))));
									findViewById(R.id.five).setOnClickListener(
							new IrClickListener(makeIrSignal(StringTable.get(550))));
									findViewById(R.id.six).setOnClickListener(
							new IrClickListener(makeIrSignal(StringTable.get(551))));									    findViewById(R.id.seven).setOnClickListener(
							new IrClickListener(makeIrSignal(StringTable.get(552))));
									findViewById(R.id.eight).setOnClickListener(
							new IrClickListener(makeIrSignal(StringTable.get(553))));
									findViewById(R.id.nine).setOnClickListener(
							new IrClickListener(makeIrSignal(StringTable.get(554))));
									findViewById(R.id.zero).setOnClickListener(
							new IrClickListener(makeIrSignal(StringTable.get(555))));
									findViewById(R.id.multi).setOnClickListener(
							new IrClickListener(makeIrSignal(StringTable.get(556))));									    findViewById(R.id.mic).setOnClickListener(
							new IrClickListener(makeIrSignal(StringTable.get(557))));
									findViewById(R.id.touch).setOnClickListener(
							new IrClickListener(makeIrSignal(StringTable.get(558))));
									findViewById(R.id.ir_673).setOnClickListener(
							new IrClickListener(makeIrSignal(StringTable.get(559))));
									findViewById(R.id.type).setOnClickListener(
							new IrClickListener(makeIrSignal(StringTable.get(560))));
									findViewById(R.id.previous).setOnClickListener(
							new IrClickListener(makeIrSignal(StringTable.get(561))));
									findViewById(R.id.rewnid).setOnClickListener(
							new IrClickListener(makeIrSignal(StringTable.get(562))));									    findViewById(R.id.play).setOnClickListener(
							new IrClickListener(makeIrSignal(StringTable.get(563))));
									findViewById(R.id.end).setOnClickListener(
							new IrClickListener(makeIrSignal(StringTable.get(564))));
									findViewById(R.id.stop).setOnClickListener(
							new IrClickListener(makeIrSignal(StringTable.get(565))));							    }																	    @Override public void onDestroy() {
    // adView can still be null if onCreate stopped before assigning it, so the null check guards
    // destroy().
    if (adView != null) {
        adView.destroy();
    }
    super.onDestroy();
}
												// Converts a hex IR code into a carrier frequency and microsecond timings
												public final IrPattern makeIrSignal(String input) {
							// The code string is split on the separator held in table entry 592,
							// and the pieces are copied into an ArrayList so the header words can
							// be removed from its front.
							final String[] inputparts=input.split(StringTable.get(592));
								final ArrayList<String> relevant= new ArrayList<String>(Arrays.asList(inputparts));
							// The first word is thrown away; fewer than four words in all makes
							// one of these remove(0) calls throw IndexOutOfBoundsException.
							relevant.remove(0);
						    // The second word is read as a hex frequency code; a piece that is not
						    // hex throws NumberFormatException.
						    final double frequencyCode=Integer.parseInt(relevant.remove(0),16);
							// Two more header words are removed here; every word left after them
							// is treated as a timing.
							relevant.remove(0);
							relevant.remove(0);
						    // Example: code 0x6D = 109 gives 109 × 0.241246 ≈ 26.2958, and 1000000
						    // / 26.2958 ≈ 38028.9, truncated to 38028. A code of zero divides by
						    // zero in double arithmetic, giving Infinity, which casts to
						    // Integer.MAX_VALUE.
						    final int frequence=(int) (1000000 / (frequencyCode * 0.241246));
						// The length of one carrier cycle in microseconds, by integer division:
						// 1000000 / 38028 gives 26, with the remainder dropped. With the zero code
						// above it gives 0, so every timing becomes 0.
						final int pulse=1000000 / frequence;
							// One output entry for each remaining word, in the same order.
							final int[] timings=new int[relevant.size()];
							for(int counter=0;counter<relevant.size();counter++){
							final int timevalor=Integer.parseInt(relevant.get(counter),16);
							// Each hex word counts carrier cycles and is scaled into microseconds;
							// continuing the example, 0x15 = 21 cycles × 26 gives 546 µs.
							timings[counter]=timevalor*pulse;
					}
					// The truncated frequence is stored, not the exact double, and it is the value
					// transmit() receives.
					return new IrPattern(frequence,timings);
				}
			 /**
			  * An inner class, so each instance is tied to a remfrag10; the private constructor
			  * leaves makeIrSignal as the only place one is made.
			  */
			 public class IrPattern {
					public final int frequency;
					/**
					 * Alternating on and off durations in microseconds, taken straight from
					 * makeIrSignal.
					 */
					public final int[] pattern;
					private IrPattern(int frequency, int[] pattern) { 
					this.frequency = frequency;
					this.pattern = pattern;
					}}
							    /**
							     * An inner class, so onClick reads the activity's vibrateEnabled,
							     * vibrator and irManager as they are at press time.
							     */
							    public class IrClickListener  implements View.OnClickListener {
							/**
							 * Fixed when the listener is made in onCreate; one listener sends
							 * exactly one code.
							 */
							public final IrPattern pattern;
			    @Override
			    public void onClick(View view) {
								   // The 50 ms buzz is only started when vibration is enabled;
								   // otherwise cancel() stops any vibration still running.
								   if (vibrateEnabled) {
									vibrator.vibrate(50L); }
								else {
									vibrator.cancel(); }
						// Transmission happens only when the device reports an emitter. Otherwise
						// the press is handed to BuyOptionsSheet instead and nothing is sent.
						if (irManager.hasIrEmitter()) {
						irManager.transmit(pattern.frequency,
								pattern.pattern); }
						if (!irManager.hasIrEmitter()) { 
						new BuyOptionsSheet().show(getSupportFragmentManager(),StringTable.get(513));
						} }
				/**
				 * Takes the pattern makeIrSignal built for this button.
				 */
				public IrClickListener(IrPattern pattern) {
			this.pattern = pattern; } }
							}
