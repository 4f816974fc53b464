/*
 * Robolectric tests of the browser screens, the three static text screens and the buy sheet. Each
 * row of BROWSERS is started, then its WebView client, refresh listener and back handling are
 * driven by hand and checked against the table entries at the row's offsets. The static screens
 * are checked for their text and their parent, and the sheet test reaches the sheet through
 * remfrag0's power9 button.
 */
package in.daltanor.www.panasonictvremote;

import static in.daltanor.www.panasonictvremote.Screens.startedClass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import encoded.text.table.StringTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import app.ads.remote.BuyOptionsSheet;

@RunWith(RobolectricTestRunner.class)
public class BrowserAndStaticScreensTest {
    /** Each browser screen with the first of its table entries: error, loading, loaded, address. */
    static final Object[][] BROWSERS = {
            {buycoffee.class, 13}, {buyftabox.class, 17}, {buymovies.class, 21}, {buyremote.class, 25},
            {buyshop.class, 29}, {buytvguide.class, 33}, {buytvshows.class, 37}};

    /**
     * The rows hold their class as Object, hence the unchecked cast; setup takes the activity
     * through create, start and resume.
     */
    @SuppressWarnings("unchecked")
    static AppCompatActivity open(Object type) {
        return Robolectric.buildActivity((Class<? extends AppCompatActivity>) type).setup().get();
    }

    @Test
    public void eachBrowserLoadsItsAddressAndFollowsThePage() {
        for (Object[] browser : BROWSERS) {
            AppCompatActivity activity = open(browser[0]);
            int entry = (Integer) browser[1];
            WebView webView = activity.findViewById(R.id.webview);
            ShadowWebView page = shadowOf(webView);
            // For buyremote's row, 25: address 28, loading title 26, loaded title 27, error toast
            // 25.
            assertEquals(StringTable.get(entry + 3), page.getLastLoadedUrl());
            assertTrue(webView.getSettings().getJavaScriptEnabled());
            WebViewClient client = page.getWebViewClient();
            View progress = activity.findViewById(R.id.progress_bar);
            // The client's callbacks are called directly, so no page actually loads and the
            // address passed is arbitrary.
            client.onPageStarted(webView, "https://shop.example/", null);
            assertEquals(View.VISIBLE, progress.getVisibility());
            assertEquals(StringTable.get(entry + 1), activity.getTitle());
            client.onPageFinished(webView, "https://shop.example/");
            assertEquals(View.GONE, progress.getVisibility());
            assertEquals(StringTable.get(entry + 2), activity.getTitle());
            client.onReceivedError(webView, -2, "offline", "https://shop.example/");
            assertEquals(StringTable.get(entry), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void pullToRefreshReloadsTheAddressAndStopsTheSpinnerAfterASecond() throws Exception {
        for (Object[] browser : BROWSERS) {
            AppCompatActivity activity = open(browser[0]);
            WebView webView = activity.findViewById(R.id.webview);
            // Loading another address first lets the check below tell that the refresh reloaded
            // the table address.
            webView.loadUrl("https://shop.example/other");
            SwipeRefreshLayout refresh = activity.findViewById(R.id.swipeRefreshLayout);
            refresh.setRefreshing(true);
            // SwipeRefreshLayout keeps its listener in a private field, so it is read by
            // reflection to fire onRefresh as a pull would.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
            assertEquals(StringTable.get((Integer) browser[1] + 3), shadowOf(webView).getLastLoadedUrl());
            // At 999 ms the 1000 ms delay has not yet run, so the spinner is still on; one more
            // millisecond runs it.
            ShadowLooper.idleMainLooper(999, TimeUnit.MILLISECONDS);
            assertTrue(refresh.isRefreshing());
            ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
            assertFalse(refresh.isRefreshing());
        }
    }

    @Test
    public void backWalksThePageHistoryThenLeaves() {
        for (Object[] browser : BROWSERS) {
            AppCompatActivity activity = open(browser[0]);
            WebView webView = activity.findViewById(R.id.webview);
            // With two history entries, the first back press can go back and should call goBack
            // once; the test expects the second press to find no history and finish.
            shadowOf(webView).pushEntryToHistory(StringTable.get((Integer) browser[1] + 3));
            shadowOf(webView).pushEntryToHistory("https://shop.example/other");
            activity.onBackPressed();
            assertEquals(1, shadowOf(webView).getGoBackInvocations());
            assertFalse(activity.isFinishing());
            activity.onBackPressed();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void staticScreensShowTheirTextAndGoUp() {
        Class<?>[] screens = {Notworking.class, Privacy_Policy.class, About.class};
        int[] texts = {R.string.notworking_text, R.string.privacypolicy_text, R.string.about_text};
        for (int i = 0; i < screens.length; i++) {
            AppCompatActivity activity = open(screens[i]);
            ViewGroup content = activity.findViewById(android.R.id.content);
            // Expects each static layout's text view to be the first child of the root's first
            // child.
            TextView text = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
            assertEquals(activity.getString(texts[i]), text.getText().toString());
            assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
            // The up target comes from the activity's declared parent.
            assertEquals(".MainActivity", activity.getSupportParentActivityIntent().getComponent().getShortClassName());
        }
    }

    @Test
    public void theBuySheetsButtonsOpenTheBuyScreens() {
        // With the emitter reset to false, clicking power9 on remfrag0 is expected to show
        // BuyOptionsSheet as the only fragment.
        ShadowIrEmitter.reset(false);
        remfrag0 activity = Robolectric.buildActivity(remfrag0.class).setup().get();
        activity.findViewById(R.id.power9).performClick();
        // Lets the fragment transaction run so that the sheet and its view exist.
        ShadowLooper.idleMainLooper();
        View sheet = ((BuyOptionsSheet) activity.getSupportFragmentManager().getFragments().get(0)).getView();
        int[] buttons = {R.id.buySamsungRemote, R.id.buyAndroidRemote, R.id.buyTvBoxRemote};
        String[] screens = {".buyremote", ".buyftabox", ".buyshop"};
        for (int i = 0; i < buttons.length; i++) {
            sheet.findViewById(buttons[i]).performClick();
            // The check follows each click, so each button is paired with its own screen.
            assertEquals(screens[i], startedClass(activity));
        }
    }
}
