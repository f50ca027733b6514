package app.zallatix.fragments;

import android.view.View;

/**
 * Shares through the Facebook app package, which sharePackage also keeps.
 */
class FacebookShareClickListener implements View.OnClickListener {
   final FragmentDrawer drawer;

   FacebookShareClickListener(FragmentDrawer drawer) {
      this.drawer = drawer;
   }

   public void onClick(View view) {
      this.drawer.sharePackage = "com.facebook.katana";
      this.drawer.shareApp(this.drawer.sharePackage);
   }
}
