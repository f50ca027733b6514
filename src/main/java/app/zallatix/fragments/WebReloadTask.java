package app.zallatix.fragments;

import android.os.Handler;
import android.webkit.WebView;

import java.util.Calendar;

/**
 * Reloads the banner URL, then reposts itself every refreshIntervalMs. The chain ends when webView
 * is null or the fragment removes the callback.
 */
class WebReloadTask implements Runnable {
   final BannerWebFragment fragment;

   WebReloadTask(BannerWebFragment fragment) {
      this.fragment = fragment;
   }

   public void run() {
      BannerWebFragment fragment = this.fragment;
      WebView webView = fragment.webView;
      if(webView != null) {
         webView.loadUrl(fragment.bannerUrl);
         System.out.println("sop_radio::webfragment::onReload::" + Calendar.getInstance().getTimeInMillis());
         Handler handler = this.fragment.handler;
         handler.postDelayed(this.fragment.reloadTask, this.fragment.refreshIntervalMs);
      }

   }
}
