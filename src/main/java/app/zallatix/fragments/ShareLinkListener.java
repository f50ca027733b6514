/*
 * Runs once a Firebase Dynamic Links short link has been built. It puts the link into a plain-text
 * referral message using the app name, then sends it one of three ways. With no package, it offers
 * a chooser. With an installed package, it targets that app directly. Otherwise it shows a toast
 * and opens the package's store page.
 */
package app.zallatix.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import app.zallatix.devan.R;
import app.zallatix.utils.AppUtils;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

class ShareLinkListener implements OnSuccessListener<ShortDynamicLink> {
   final FragmentDrawer drawer;
   final String packageName;

   ShareLinkListener(FragmentDrawer drawer, String packageName) {
      this.drawer = drawer;
      this.packageName = packageName;
   }

   public void onSuccess(ShortDynamicLink shortDynamicLink) {
      // String.valueOf turns a null short link into the text "null" instead of throwing.
      String shortLink = String.valueOf(shortDynamicLink.getShortLink());
      Intent sendIntent = new Intent();
      sendIntent.setAction(Intent.ACTION_SEND);
      sendIntent.putExtra(Intent.EXTRA_SUBJECT, AppUtils.getAppName() + " FM");
      sendIntent.putExtra(Intent.EXTRA_TEXT, "Install " + AppUtils.getAppName() + " FM app and win amazing prizes. Download " + AppUtils.getAppName() + " FM from @ " + shortLink);
      sendIntent.setType("text/plain");
      // A null packageName means no target app was picked, so the chooser titled "Refer Via" lets
      // the user choose.
      if(this.packageName == null) {
         this.drawer.startActivity(Intent.createChooser(sendIntent, "Refer Via"));
      } else if(this.drawer.isPackageInstalled(this.packageName)) {
         sendIntent.setPackage(this.packageName);
         this.drawer.startActivity(sendIntent);
      } else {
         // The store page opens through a market: URI, falling back to the web URL when no app
         // handles market:.
         Toast.makeText(this.drawer.getActivity(), R.string.application_not_installed_msg, Toast.LENGTH_LONG).show();

         try {
            this.drawer.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.packageName)));
         } catch (ActivityNotFoundException e) {
            this.drawer.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + this.packageName)));
         }
      }

   }
}
