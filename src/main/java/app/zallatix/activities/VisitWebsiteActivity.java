/*
 * Screen that shows a web page in a WebView with JavaScript enabled, using its own chrome client
 * and view client. Back steps through the WebView history first. When no history is left, it loads
 * about:blank and closes the activity.
 */
package app.zallatix.activities;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import app.zallatix.devan.R;
import app.zallatix.utils.LocaleHelper;

public class VisitWebsiteActivity extends AppCompatActivity
{
	WebView webView;
	ProgressBar progressBar;

	int loadingTopMargin;
	int loadedTopMargin;

	@Override
	protected void attachBaseContext(Context newBase)
	{
		super.attachBaseContext(LocaleHelper.applySavedLocale(newBase));
		LocaleHelper.setLocale(this, "en");
	}

	@Override
	public void onBackPressed()
	{
		if (webView.canGoBack())
			webView.goBack();
		else
		{
			// Loading about:blank replaces the current page, so its content stops before the
			// activity finishes.
			webView.loadUrl("about:blank");
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_visit_website);
		webView = findViewById(R.id.webView_visit_website);
		progressBar = findViewById(R.id.progressBar);

		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// Only horizontal scrolling is turned off; vertical scrolling keeps the WebView default.
		webView.setHorizontalScrollBarEnabled(false);

		initWebView();
		String url = "";
		webView.loadUrl(url);
	}

	private void initWebView()
	{
		// Both clients must be set before loadUrl in onCreate so the first page load already goes
		// through them.
		webView.setWebChromeClient(new VisitWebChromeClient(this));
		webView.setWebViewClient(new VisitWebsiteClient(this));
	}

	/**
	 * WebChromeClient subclass that only keeps a context. It overrides no callbacks, so the
	 * default chrome behaviour applies.
	 */
	private class VisitWebChromeClient extends WebChromeClient
	{
		Context context;

		private VisitWebChromeClient(Context context)
		{
			this.context = context;
		}
	}
}
