/*
 * Opens a URL in a WebView inside an activity with a header bar and a progress bar. The static
 * starters put the URL and title into the intent, and onCreate reads them back. Back presses walk
 * the page history before the activity closes.
 */
package com.yy.comm.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.base.ui.BaseActivity;
import app.ui.binding.ActivityWebviewBinding;

/**
 * Shows a web page (extras "url" and "title") under the header, with a progress bar while it loads.
 */
public class WebViewActivity extends BaseActivity {

    public ActivityWebviewBinding binding;

    /**
     * Starts with an empty title extra; see onReceivedTitle for how the header text gets filled.
     */
    public static void start(Context context, String url) {
        startWithTitle(context, url, "");
    }

    public static void startWithTitle(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebviewBinding.inflate(getLayoutInflater(), null, false);
        setContentView(binding.getRoot());
        initToolbar(getIntent().getStringExtra("title"), true);
        // The header's navigation arrow goes through onBackPressed, so it also steps back in the
        // page history first.
        binding.headView.headerBar.setNavigationOnClickListener(v -> onBackPressed());
        binding.webview.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links loading inside this WebView instead of handing them to
        // another app.
        binding.webview.setWebViewClient(new WebViewClient());
        binding.webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is shown while progress is below 100 and hidden once the page reports
                // 100.
                binding.progressBar.setProgress(newProgress);
                binding.progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Only an empty header takes the page's title, so a title already on the header
                // stays.
                if (binding.headView.tvHeaderTitle.getText().length() == 0) {
                    binding.headView.tvHeaderTitle.setText(title);
                }
            }
        });
        binding.webview.loadUrl(getIntent().getStringExtra("url"));
    }

    /** Back goes back in the page's history first. */
    @Override
    public void onBackPressed() {
        if (binding.webview.canGoBack()) {
            binding.webview.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
