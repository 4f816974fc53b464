/*
 * Shows one web page in an in-app WebView, with a progress bar, pull-to-refresh and back
 * navigation inside the page. The start address comes from the url field, and refresh always
 * reloads that address rather than whichever page the user has moved on to. The client set at the
 * end of onCreate uses the page load events to drive the progress bar, the title and an error
 * toast.
 */
package in.daltanor.www.panasonictvremote;

import android.annotation.SuppressLint;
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

public class buycoffee extends AppCompatActivity {
    public ProgressBar progressBar;
    public WebView webView;
    /**
     * Loaded once at creation and again by every pull-to-refresh.
     */
    public String url = StringTable.get(16);
    public SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void onBackPressed() {

        // Back steps through the WebView's own history first, and leaves the screen only when no
        // earlier page remains.
        if (webView.canGoBack()) {
            webView.goBack();
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    @SuppressLint("WrongViewCast")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.buycoffee);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.progressBar = findViewById(R.id.progress_bar);
        this.swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                buycoffee.this.webView.loadUrl(buycoffee.this.url);
                // Hides the refresh spinner after a fixed 1000 ms, whether or not the page has
                // finished loading.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        buycoffee.this.swipeRefreshLayout.setRefreshing(false);
                    }
                }, 1000);
            }
        });
        this.webView = findViewById(R.id.webview);
        this.webView.setWebViewClient(new WebViewClient());
        this.webView.loadUrl(this.url);
        this.webView.getSettings().setJavaScriptEnabled(true);
        // Replaces the plain client set above. loadUrl only starts the load, so the page events of
        // that first load already reach this client.
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                // The bar shows while a page loads.
                buycoffee.this.progressBar.setVisibility(View.GONE);
                buycoffee.this.setTitle(StringTable.get(15));
                super.onPageFinished(webView, url);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                buycoffee.this.progressBar.setVisibility(View.VISIBLE);
                buycoffee.this.setTitle(StringTable.get(14));
                super.onPageStarted(webView, url, favicon);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                Toast.makeText(buycoffee.this
                        .getApplicationContext(), StringTable.get(13), Toast.LENGTH_LONG).show();
            }
        });
    }
}
