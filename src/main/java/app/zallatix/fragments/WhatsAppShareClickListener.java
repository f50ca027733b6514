/*
 * Click handler that puts a third fixed package name in the drawer's sharePackage and calls
 * shareApp with it.
 */
package app.zallatix.fragments;

import android.view.View;

class WhatsAppShareClickListener implements View.OnClickListener {
  final FragmentDrawer drawer;
  WhatsAppShareClickListener(FragmentDrawer drawer) {
    this.drawer = drawer;
  }
  public void onClick(View v) {
    this.drawer.sharePackage = "com.whatsapp";
    this.drawer.shareApp(this.drawer.sharePackage);
  }
}
