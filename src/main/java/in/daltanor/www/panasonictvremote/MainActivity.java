/*
 * Main screen. On creation it starts an in-app update check and runs a chain of root checks,
 * closing the screen when any check fires. It then creates a notification channel, subscribes to a
 * push topic and counts launches for a rate prompt, and finally wires a tabbed pager, a toolbar
 * and a navigation drawer. Drawer items and options-menu items each start another activity, open a
 * dialog of further links, or send a chooser intent. The update manager sits in a static field
 * shared across instances: onCreate fills it when it is empty, onActivityResult matches its
 * request code, and onDestroy clears it.
 */
package in.daltanor.www.panasonictvremote;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.scottyab.rootbeer.Const;
import com.scottyab.rootbeer.RootBeer;
import com.scottyab.rootbeer.util.QLog;

import common.app.base.util.IrUtils;

import encoded.text.table.StringTable;

import eu.dkaratzas.android.inapp.update.Constants;
import eu.dkaratzas.android.inapp.update.InAppUpdateManager;
import eu.dkaratzas.android.inapp.update.InAppUpdateStatus;

import hotchemi.android.rate.AppRate;

import app.ads.remote.RemotePagerAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Scanner;

/**
 * Acts as its own drawer item listener and in-app update handler, and registers itself as both in
 * onCreate.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, InAppUpdateManager.InAppUpdateHandler {

    /**
     * Set in onCreate. onBackPressed and onNavigationItemSelected use it to close the start-side
     * drawer.
     */
    public DrawerLayout drawerLayout;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public RemotePagerAdapter pagerAdapter = null;
    /**
     * Holds the same object as this. The dialogs in onNavigationItemSelected are built with it.
     */
    public Context context;

    static {
        StringTable.get(94);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Only when the drawer is already closed does it leave
        // the screen.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        }
        else {
            super.onBackPressed();
        }

    }

    @Override
    @SuppressLint("WrongViewCast")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_main);
        // Shared instance, created on the first onCreate and released by onDestroy. 530 is the
        // request code that onActivityResult matches.
        if (InAppUpdateManager.instance == null) {
            InAppUpdateManager.instance = new InAppUpdateManager(this, 530);
        }

        InAppUpdateManager inAppUpdateManager = InAppUpdateManager.instance;
        // handler(this) routes errors and status changes to onInAppUpdateError and
        // onInAppUpdateStatus below. checkForAppUpdate only starts the check, so its results
        // arrive later through that handler.
        inAppUpdateManager.resumeUpdates(true).mode(Constants.UpdateMode.FLEXIBLE).useCustomNotification(false).snackBarMessage(StringTable.get(60)).snackBarAction(StringTable.get(61)).handler(this)
                .checkForAppUpdate();
        this.context = this;

        // Root detection: known apps, su binary, dangerous props, rw system paths, test keys, "which su", native check, magisk
        RootBeer rootBeer = new RootBeer(this);
        boolean rooted;
        // Each check runs only when every earlier one found nothing, and the first hit falls
        // through to rooted = true at the end of the block. Only the innermost branch, reached
        // when no check fires, sets rooted = false and breaks out of the label, which skips that
        // assignment.
        rootCheck:
        {
            if (!rootBeer.detectRootManagementApps()) {
                if (!rootBeer.detectPotentiallyDangerousApps() && !rootBeer.checkForBinary("su")) {
                    Map<String, String> dangerousProps = new HashMap<>();
                    dangerousProps.put("ro.debuggable", "1");
                    dangerousProps.put("ro.secure", "0");
                    String[] propLines;
                    Process getpropProcess = null;
                    try {
                        getpropProcess = Runtime.getRuntime().exec("getprop");
                        InputStream inputStream = getpropProcess.getInputStream();
                        if (inputStream != null) {
                            // The \\A delimiter makes the whole output a single token, which split
                            // then cuts into one entry per line. Empty output has no token, so
                            // next throws NoSuchElementException; propLines stays null and this
                            // check passes.
                            propLines = new Scanner(inputStream).useDelimiter("\\A").next().split("\n");
                        }
                        else {
                            propLines = null;
                        }
                    }
                    catch (IOException | NoSuchElementException e) {
                        QLog.e(e);
                        propLines = null;
                    }
                    finally {
                        // Destroying the process also closes the stream that the Scanner read.
                        if (getpropProcess != null) {
                            getpropProcess.destroy();
                        }
                    }
                    boolean dangerousPropFound = false;
                    if (propLines != null) {
                        for (String line : propLines) {
                            for (String key : dangerousProps.keySet()) {
                                // Matching is by substring on the whole line. For a line
                                // "[ro.secure]: [0]", the key ro.secure is found and "[0]" is
                                // built from the map, so the flag is set. Scanning still continues
                                // over the remaining lines.
                                if (line.contains(key)) {
                                    String badValue = "[" + dangerousProps.get(key) + "]";
                                    if (line.contains(badValue)) {
                                        QLog.v(key + " = " + badValue + " detected!");
                                        dangerousPropFound = true;
                                    }
                                }
                            }
                        }
                    }
                    if (!dangerousPropFound) {
                        String[] mountLines;
                        Process mountProcess = null;
                        try {
                            mountProcess = Runtime.getRuntime().exec("mount");
                            InputStream inputStream = mountProcess.getInputStream();
                            if (inputStream != null) {
                                mountLines = new Scanner(inputStream).useDelimiter("\\A").next().split("\n");
                            }
                            else {
                                mountLines = null;
                            }
                        }
                        catch (IOException | NoSuchElementException e) {
                            QLog.e(e);
                            mountLines = null;
                        }
                        finally {
                            if (mountProcess != null) {
                                mountProcess.destroy();
                            }
                        }
                        boolean rwPathFound = false;
                        if (mountLines != null) {
                            for (String line : mountLines) {
                                // The line is split on single spaces. For "dev /x ext4 rw,relatime
                                // 0 0", parts[1] is "/x" and parts[3] is "rw,relatime", which
                                // splits into "rw" and "relatime" below. Lines with fewer than
                                // four parts are logged and skipped.
                                String[] parts = line.split(" ");
                                if (parts.length < 4) {
                                    QLog.e("Error formatting mount line: " + line);
                                }
                                else {
                                    String mountPoint = parts[1];
                                    String mountOptions = parts[3];
                                    for (String pathToCheck : Const.pathsThatShouldNotBeWritable) {
                                        // The mount point must equal the whole path, ignoring
                                        // case. A prefix or a subdirectory does not match.
                                        if (mountPoint.equalsIgnoreCase(pathToCheck)) {
                                            String[] options = mountOptions.split(",");
                                            for (String option : options) {
                                                // The break leaves only the options loop. The
                                                // remaining paths to check are still compared
                                                // against this line.
                                                if (option.equalsIgnoreCase("rw")) {
                                                    QLog.v(pathToCheck + " path is mounted with rw permissions! " + line);
                                                    rwPathFound = true;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        if (!rwPathFound) {
                            String buildTags = Build.TAGS;
                            // A build whose tags contain test-keys counts as rooted.
                            if (!(buildTags != null && buildTags.contains("test-keys"))) {
                                Process process = null;
                                boolean suFound;
                                try {
                                    process = Runtime.getRuntime().exec(new String[]{"which", "su"});
                                    InputStream inputStream = process.getInputStream();
                                    InputStreamReader reader = new InputStreamReader(inputStream);
                                    // Any line of output from which counts as found. A failure of
                                    // any kind to run it counts as not found.
                                    suFound = new BufferedReader(reader).readLine() != null;
                                }
                                catch (Throwable t) {
                                    suFound = false;
                                }
                                finally {
                                    if (process != null) {
                                        process.destroy();
                                    }
                                }
                                if (!suFound) {
                                    // The native check counts as not rooted when its
                                    // library can't be loaded.
                                    boolean nativeRootFound = rootBeer.checkForRootNative();
                                    if (!nativeRootFound && !rootBeer.checkForBinary("magisk")) {
                                        rooted = false;
                                        break rootCheck;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            rooted = true;
        }
        // finish does not return. The rest of onCreate still runs and builds the UI before the
        // activity closes.
        if (rooted) {
            {
                Toast.makeText(this, StringTable.get(62), Toast.LENGTH_SHORT)
                        .show();
                finish();
            }

        }

        // Channels exist from API 26 on. Running this on every launch does not make a second
        // channel, because re-creating an existing id leaves a single channel.
        if (Build.VERSION.SDK_INT >= 26) {
            String my_channel_id = StringTable.get(63);
            NotificationChannel channel = new NotificationChannel(
                    my_channel_id,
                    StringTable.get(64),
                    NotificationManager.IMPORTANCE_HIGH
            );
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }

        FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();
        // The subscription completes in the background. The listener only logs which of two
        // messages applies, and the setup below does not wait for it.
        firebaseMessaging.subscribeToTopic(StringTable.get(65)).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                String msg;
                msg = StringTable.get(57);
                if (!task.isSuccessful()) {
                    msg = StringTable.get(58);
                }
                Log.d(StringTable.get(59), msg);
            }
        });

        // Rate dialog: record the install date on the first launch and count this launch, then
        // show the dialog once 3 launches and 2 days since install, and 2 days since a "later",
        // have passed. Rotation or recreation also counts as a launch.
        AppRate.with(this).setInstallDays(2).setLaunchTimes(3).setRemindInterval(2).monitor();
        // This shows nothing unless the counters kept by monitor above meet all three limits.
        AppRate.showRateDialogIfMeetsConditions(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        viewPager = findViewById(R.id.viewpager);
        FragmentManager fragmentManager = getSupportFragmentManager();
        pagerAdapter = new RemotePagerAdapter(fragmentManager);
        viewPager.setAdapter(pagerAdapter);

        tabLayout = findViewById(R.id.tabs);
        // Builds one tab per page of the adapter that was set on the pager just above, with titles
        // read from that adapter.
        tabLayout.setupWithViewPager(viewPager);

        drawerLayout = findViewById(R.id.drawer_layout);
        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(this);

        // The toggle draws the drawer icon on the toolbar and opens the drawer on a tap. Added as
        // a listener, it follows the drawer as it slides, and syncState matches the icon to the
        // drawer's current state.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, this.drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        this.drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
    }

    @Override
    @SuppressLint("RestrictedApi")
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // MenuBuilder is an internal AppCompat class, hence the RestrictedApi suppression. Turning
        // on optional icons makes the item icons show in the overflow list as well.
        if (menu instanceof MenuBuilder) {
            ((MenuBuilder) menu).setOptionalIconsVisible(true);
        }

        return true;
    }

    @Override
    public void onInAppUpdateError(int code, Throwable error) {
        // Update errors are only logged with their code, and the screen carries on as before.
        Log.d(StringTable.get(92), StringTable.get(93) + code, error);
    }

    @Override
    public void onInAppUpdateStatus(InAppUpdateStatus updateStatus) {
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        Intent intent;
        Dialog dialog;
        int id = menuItem.getItemId();
        // ExitApp opens the AddUser screen and nav_media opens a dialog. Every other id goes to
        // the switch, and ids that the switch does not list do nothing but close the drawer.
        if (id != R.id.ExitApp) {
            if (id != R.id.nav_media) {
                switch (id) {
                    case R.id.nav_mail: {
                        Intent actionIntent = new Intent(StringTable.get(70));
                        IrUtils.prepareIntent(71, actionIntent);
                        String[] extraValues = {StringTable.get(72)};
                        actionIntent.putExtra(StringTable.get(73), extraValues);
                        IrUtils.putIntentExtra(75, actionIntent, StringTable.get(74), 76);
                        // Wrapping the action in a chooser means startActivity shows the system
                        // picker rather than throwing ActivityNotFoundException when no app
                        // matches.
                        intent = Intent.createChooser(actionIntent, StringTable.get(77));
                        startActivity(intent);
                        break;
                    }
                    case R.id.nav_main:
                        // Starts another main screen on top of this one. Its onCreate finds the
                        // shared update manager already set and reuses it, and it runs the root
                        // checks and the full setup again.
                        intent = new Intent(this, MainActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.BuyRemotes:
                        dialog = new Dialog(this.context);
                        dialog.setContentView(R.layout.buyremotetabs);
                        dialog.findViewById(R.id.buySamsungRemote).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The dialog is not dismissed here, so it is still showing when
                                // the user comes back.
                                startActivity(new Intent(getApplicationContext(), buyremote.class));
                            }
                        });
                        dialog.findViewById(R.id.buyAndroidRemote).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivity(new Intent(getApplicationContext(), buyftabox.class));
                            }
                        });
                        dialog.findViewById(R.id.buyTvBoxRemote).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivity(new Intent(getApplicationContext(), buyshop.class));
                            }
                        });
                        dialog.show();
                        break;
                    case R.id.Rate: {
                        Intent shareIntent = new Intent(StringTable.get(78));
                        String packageName = getApplicationContext().getPackageName();
                        StringTable.get(79);
                        try {
                            packageName = StringTable.get(80) + packageName;
                        }
                        catch (ActivityNotFoundException e) {
                            packageName = IrUtils.appendToBuilder(81, new StringBuilder(), packageName);
                        }
                        String text = IrUtils.appendToBuilder(83, IrUtils.prepareIntentText(82, shareIntent), packageName);
                        IrUtils.putIntentExtras(85, shareIntent, StringTable.get(84), 86, text);
                        Intent chooser = Intent.createChooser(shareIntent, StringTable.get(87));
                        startActivity(chooser);
                        break;
                    }
                    default:
                        break;
                }
            }
            else {
                dialog = new Dialog(this.context);
                dialog.setContentView(R.layout.loadedapp);
                dialog.findViewById(R.id.movies).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(getApplicationContext(), buymovies.class));
                    }
                });
                dialog.findViewById(R.id.tvshows).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(getApplicationContext(), buytvshows.class));
                    }
                });
                dialog.findViewById(R.id.tvguide).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(getApplicationContext(), buytvguide.class));
                    }
                });
                dialog.show();
            }
        }
        else {
            Intent addUserIntent = new Intent(this, AddUser.class);
            startActivity(addUserIntent);
        }
        // This runs after every branch, including the ones that open a dialog or another screen.
        // Returning true marks the item as handled.
        this.drawerLayout.closeDrawer(Gravity.START);
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 530 is the request code given to InAppUpdateManager in onCreate. Only results other than
        // RESULT_OK are logged; super still gets every result.
        if (requestCode == 530) {
            if (resultCode != RESULT_OK) {
                Log.d(StringTable.get(88), StringTable.get(89) + resultCode);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        // Cases that break fall through to the single startActivity below. exit and a successful
        // rateus launch return early, and unknown ids go to super.
        switch (item.getItemId()) {
            case R.id.about:
                intent = new Intent(this, About.class);
                break;
            case R.id.exit:
                finish();
                return true;
            case R.id.notworking:
                intent = new Intent(this, Notworking.class);
                break;
            case R.id.dailyrecharge:
                intent = new Intent(this, Privacy_Policy.class);
                break;
            case R.id.rateus:
                try {
                    startActivity(new Intent(StringTable.get(66), Uri.parse(StringTable.get(67) + getPackageName())));
                    return true;
                }
                catch (ActivityNotFoundException e) {
                    // When no app handles the first intent, a second intent with another URI is
                    // built here and started below the switch.
                    intent = new Intent(StringTable.get(68), Uri.parse(StringTable.get(69) + getPackageName()));
                    break;
                }
            default:
                return super.onOptionsItemSelected(item);
        }
        startActivity(intent);
        return true;
    }

    @Override
    public void onDestroy() {
        // The shared update manager holds the activity that made it; the next main screen makes
        // its own.
        InAppUpdateManager.instance = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause also comes before every stop and destroy, so this call runs each time the screen
        // leaves the foreground.
        IrUtils.commitFlag(MainActivity.class, getSharedPreferences(StringTable.get(90), MODE_PRIVATE).edit(), StringTable.get(91));
    }
}
