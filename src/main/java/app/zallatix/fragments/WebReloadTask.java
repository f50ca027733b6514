/*
 * Reloads the banner URL and posts itself again after refreshIntervalMs, so the reload repeats
 * until BannerWebFragment removes it or webView is null.
 */
package app.zallatix.fragments;

import java.util.Calendar;

class WebReloadTask implements Runnable {
   final BannerWebFragment fragment;

   WebReloadTask(BannerWebFragment fragment) {
      this.fragment = fragment;
   }

   public void run() {
      if(fragment.webView != null) {
         fragment.webView.loadUrl(fragment.bannerUrl);
         System.out.println("sop_radio::webfragment::onReload::" + Calendar.getInstance().getTimeInMillis());
         fragment.handler.postDelayed(fragment.reloadTask, fragment.refreshIntervalMs);
      }

   }
}
