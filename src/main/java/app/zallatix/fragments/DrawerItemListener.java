/*
 * Passes a drawer item tap to the drawer's listener with its position, then closes the drawer's
 * container view. Long presses do nothing.
 */
package app.zallatix.fragments;

import android.view.View;

class DrawerItemListener implements FragmentDrawer.OnItemTouchCallback {
   final FragmentDrawer drawer;

   DrawerItemListener(FragmentDrawer drawer) {
      this.drawer = drawer;
   }

   @Override
   public void onItemClick(View view, int position) {
      this.drawer.listener.onItemSelected(view, position);
      this.drawer.drawerLayout.closeDrawer(this.drawer.containerView);
   }

   @Override
   public void onItemLongClick(View view, int position) {
   }
}
