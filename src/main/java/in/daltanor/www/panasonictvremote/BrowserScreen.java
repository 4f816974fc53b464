/*
 * A WebView screen driven by four consecutive string table entries starting at firstEntry: the
 * address is read at construction, the page callbacks swap the title and the progress bar as
 * loading starts and ends, a pull to refresh reloads the address, and back walks the page history
 * before leaving. Subclasses only pass a layout and their first entry, and that layout must hold
 * progress_bar, swipeRefreshLayout and webview.
 */
package in.daltanor.www.panasonictvremote;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import encoded.text.table.StringTable;

/**
 * The browser screen of buyftabox for the buy screens that came without one: each gives its
 * layout and the first of its four table entries (error toast, loading title, loaded title,
 * address).
 */
public abstract class BrowserScreen extends AppCompatActivity {
    private final int layout;
    private final int firstEntry;
    public String url;
    public ProgressBar progressBar;
    public WebView webView;
    public SwipeRefreshLayout swipeRefreshLayout;

    protected BrowserScreen(int layout, int firstEntry) {
        this.layout = layout;
        this.firstEntry = firstEntry;
        // The address is entry firstEntry + 3: buyremote passes 25, so it loads entry 28, takes
        // its titles from 26 and 27, and toasts entry 25 on an error.
        this.url = StringTable.get(firstEntry + 3);
    }

    @Override
    public void onBackPressed() {
        // Relies on onCreate having set webView; while the WebView has history, back steps through
        // it instead of closing the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(layout);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        progressBar = findViewById(R.id.progress_bar);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads the table address, not the page now shown, so refreshing after following
                // links returns to the start.
                webView.loadUrl(url);
                // The spinner is cleared after a fixed 1000 ms on the current thread's looper,
                // whether or not the page has finished loading.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, 1000);
            }
        });
        webView = findViewById(R.id.webview);
        webView.loadUrl(url);
        webView.getSettings().setJavaScriptEnabled(true);
        // An error only shows the toast of entry firstEntry; it leaves the progress bar and the
        // title as they were.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String address) {
                progressBar.setVisibility(View.GONE);
                setTitle(StringTable.get(firstEntry + 2));
                super.onPageFinished(view, address);
            }

            @Override
            public void onPageStarted(WebView view, String address, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
                setTitle(StringTable.get(firstEntry + 1));
                super.onPageStarted(view, address, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int code, String description, String address) {
                Toast.makeText(getApplicationContext(), StringTable.get(firstEntry), Toast.LENGTH_LONG).show();
            }
        });
    }
}
