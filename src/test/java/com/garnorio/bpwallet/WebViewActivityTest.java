/*
 * Launches WebViewActivity with a "link" extra and drives it through a page load, a title change,
 * a load error, a retry and a back press. The shadow WebView records the last loaded URL and the
 * reload count. The activity's own clients are fetched from the shadow and called directly, as a
 * real WebView would. The steps depend on order, since the retry checks need the error views shown
 * first.
 */
package com.garnorio.bpwallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import com.garnorio.bpwallet.Activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /**
     * Main-frame GET request for the same URL the activity loads, handed to onReceivedError as the
     * request that failed.
     */
    private static final WebResourceRequest PAGE = new WebResourceRequest() {
        public Uri getUrl() { return Uri.parse("https://bp.example/login"); }
        public boolean isForMainFrame() { return true; }
        public boolean isRedirect() { return false; }
        public boolean hasGesture() { return false; }
        public String getMethod() { return "GET"; }
        public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
    };

    /**
     * Error reporting a disconnected network, paired with PAGE in the error callback.
     */
    private static final WebResourceError OFFLINE = new WebResourceError() {
        public int getErrorCode() { return -2; }
        public CharSequence getDescription() { return "net::ERR_INTERNET_DISCONNECTED"; }
    };

    @Test
    public void pageLoadsAndAnErrorOffersRetry() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("link", "https://bp.example/login");
        // setup() runs create, start and resume, so the URL is loaded before the first assertions.
        WebViewActivity a = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = a.findViewById(R.id.webView);
        ShadowWebView page = shadowOf(webView);
        View error = a.findViewById(R.id.errorMessage);
        View retry = a.findViewById(R.id.retryButton);

        assertEquals("https://bp.example/login", page.getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.GONE, retry.getVisibility());

        page.getWebChromeClient().onReceivedTitle(webView, "BP Login");
        assertEquals("BP Login", ((TextView) a.findViewById(R.id.toolbarTitle)).getText().toString());

        // After the error both views must turn visible, which the retry step then reverses.
        page.getWebViewClient().onReceivedError(webView, PAGE, OFFLINE);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.VISIBLE, retry.getVisibility());

        // Retry must hide both views and call reload exactly once.
        retry.performClick();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.GONE, retry.getVisibility());
        assertEquals(1, page.getReloadInvocations());

        // The toolbar back button finishes the activity.
        a.findViewById(R.id.btnBack).performClick();
        assertTrue(a.isFinishing());
    }
}
