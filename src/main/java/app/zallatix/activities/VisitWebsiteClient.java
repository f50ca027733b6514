/*
 * Keeps page loads inside the website activity's WebView and mirrors load state in its layout.
 * When a page starts, the WebView gets a -13 dp top margin and the progress bar is shown. When it
 * finishes or an error is reported, the bar is hidden and the margin goes back to 0. Each change
 * calls invalidateOptionsMenu so the activity rebuilds its menu for the new state.
 */
package app.zallatix.activities;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.zallatix.utils.AppUtils;

class VisitWebsiteClient extends WebViewClient {
    final VisitWebsiteActivity activity;

    VisitWebsiteClient(VisitWebsiteActivity visitWebsiteActivity) {
        this.activity = visitWebsiteActivity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        this.activity.progressBar.setVisibility(View.GONE);
        ViewGroup.MarginLayoutParams mParams = (ViewGroup.MarginLayoutParams) this.activity.webView.getLayoutParams();
        // Converts dp to pixels. 0 dp gives 0 px, removing the loading offset.
        this.activity.loadedTopMargin = AppUtils.dpToPx(0.0F, this.activity.getResources());
        mParams.setMargins(0, this.activity.loadedTopMargin, 0, 0);
        this.activity.webView.setLayoutParams(mParams);
        this.activity.invalidateOptionsMenu();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        ViewGroup.MarginLayoutParams mParams = (ViewGroup.MarginLayoutParams) this.activity.webView.getLayoutParams();
        // Example: at a density of 2, -13 dp becomes about -26 px, shifting the page up while the
        // bar is visible.
        this.activity.loadingTopMargin = AppUtils.dpToPx(-13.0F, this.activity.getResources());
        mParams.setMargins(0, this.activity.loadingTopMargin, 0, 0);
        this.activity.webView.setLayoutParams(mParams);
        this.activity.progressBar.setVisibility(View.VISIBLE);
        this.activity.invalidateOptionsMenu();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Errors reset the layout the same way a finished load does, so the bar does not stay
        // visible after a failure.
        super.onReceivedError(view, request, error);
        this.activity.progressBar.setVisibility(View.GONE);
        ViewGroup.MarginLayoutParams mParams = (ViewGroup.MarginLayoutParams) this.activity.webView.getLayoutParams();
        this.activity.loadedTopMargin = AppUtils.dpToPx(0.0F, this.activity.getResources());
        mParams.setMargins(0, this.activity.loadedTopMargin, 0, 0);
        this.activity.webView.setLayoutParams(mParams);
        this.activity.invalidateOptionsMenu();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        activity.webView.loadUrl(url);
        return true;
    }
}
