/*
 * Asks the drawer's host activity to refresh. A host that does not implement
 * OnDrawerRefreshListener only leads to a logged ClassCastException.
 */
package app.zallatix.fragments;

import android.view.View;

class DrawerClickListener implements View.OnClickListener {
   final FragmentDrawer drawer;

   DrawerClickListener(FragmentDrawer drawer) {
      this.drawer = drawer;
   }

   public void onClick(View view) {
      try {
         ((FragmentDrawer.OnDrawerRefreshListener)this.drawer.getActivity()).onRefresh();
      } catch (ClassCastException e) {
         e.printStackTrace();
      }

   }
}
