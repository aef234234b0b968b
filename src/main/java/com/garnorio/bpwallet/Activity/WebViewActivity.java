/*
 * Loads the page given in the "link" extra. The WebViewClient shows the progress bar while a page
 * loads and swaps in the error message and retry button when the main page fails. The
 * WebChromeClient feeds the load progress to the bar and the page title to the toolbar. Retry
 * hides the error views and reloads, so another failure shows them again.
 */
package com.garnorio.bpwallet.Activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.garnorio.bpwallet.databinding.ActivityWebViewBinding;

/**
 * Shows the page given in the "link" extra, with back, refresh, a progress bar and a retry after a
 * load error.
 */
public class WebViewActivity extends AppCompatActivity {

    private ActivityWebViewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                binding.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                binding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only a failed page counts; a missing image or script inside it does not
                if (request.isForMainFrame()) {
                    binding.progressBar.setVisibility(View.GONE);
                    // INVISIBLE rather than GONE keeps the WebView's space in the layout while the
                    // error views show.
                    binding.webView.setVisibility(View.INVISIBLE);
                    binding.errorMessage.setVisibility(View.VISIBLE);
                    binding.retryButton.setVisibility(View.VISIBLE);
                }
            }
        });
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs from 0 to 100 as the page loads.
                binding.progressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                binding.toolbarTitle.setText(title);
            }
        });

        binding.btnBack.setOnClickListener(v -> finish());
        binding.btnRefresh.setOnClickListener(v -> binding.webView.reload());
        // The views are reset before reloading, so onPageStarted shows the bar again, and a repeat
        // failure brings the error views back through onReceivedError.
        binding.retryButton.setOnClickListener(v -> {
            binding.errorMessage.setVisibility(View.GONE);
            binding.retryButton.setVisibility(View.GONE);
            binding.webView.setVisibility(View.VISIBLE);
            binding.webView.reload();
        });

        String link = getIntent().getStringExtra("link");
        // Without a link extra nothing loads and the WebView stays blank.
        if (link != null) {
            binding.webView.loadUrl(link);
        }
    }
}
