/*
 * Shows one web page in an in-app WebView, with a progress bar, pull-to-refresh and back
 * navigation within the page. Every refresh reloads the fixed start address in url, not the page
 * currently shown. The client installed last turns page start, page finish and load errors into
 * progress bar visibility, the title text and a toast.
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

public class buyftabox extends AppCompatActivity {
    /**
     * The address loaded when the screen opens and on each pull-to-refresh.
     */
    public String url = StringTable.get(20);
    public ProgressBar progressBar;
    public WebView webView;
    public SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void onBackPressed() {

        // Back walks the WebView history first. Only with no earlier page does it close the
        // screen.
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
        setContentView(R.layout.buyftabox);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.progressBar = findViewById(R.id.progress_bar);
        this.swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                buyftabox.this.webView.loadUrl(buyftabox.this.url);
                // The spinner is stopped after a fixed 1000 ms, not when the reload actually
                // completes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        buyftabox.this.swipeRefreshLayout.setRefreshing(false);
                    }
                }, 1000);
            }
        });
        this.webView = findViewById(R.id.webview);
        this.webView.setWebViewClient(new WebViewClient());
        this.webView.loadUrl(this.url);
        this.webView.getSettings().setJavaScriptEnabled(true);
        // This client replaces the plain one set above. The load started by loadUrl runs later, so
        // its start and finish events arrive here.
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                buyftabox.this.progressBar.setVisibility(View.GONE);
                buyftabox.this.setTitle(StringTable.get(19));
                super.onPageFinished(webView, url);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                buyftabox.this.progressBar.setVisibility(View.VISIBLE);
                buyftabox.this.setTitle(StringTable.get(18));
                super.onPageStarted(webView, url, favicon);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                Toast.makeText(buyftabox.this
                        .getApplicationContext(), StringTable.get(17), Toast.LENGTH_LONG).show();
            }
        });
    }
}
