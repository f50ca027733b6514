package app.zallatix.fragments;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Keeps its own toolbar reference, apart from the one passed to super, so that toolbar can be
 * faded while sliding.
 */
class DrawerToggleListener extends androidx.appcompat.app.ActionBarDrawerToggle {
  final FragmentDrawer drawer;
  final Toolbar toolbar;
  DrawerToggleListener(FragmentDrawer drawer, Activity activity, DrawerLayout drawerLayout, Toolbar drawerToolbar, int openRes, int closeRes, Toolbar toolbar) {
    super(activity, drawerLayout, drawerToolbar, openRes, closeRes);
    this.drawer = drawer;
    this.toolbar = toolbar;
  }
  
  public void onDrawerClosed(View view) {
    super.onDrawerClosed(view);
    // Asks the activity to rebuild its options menu after super.onDrawerClosed has run.
    this.drawer.getActivity().invalidateOptionsMenu();
  }
  
  // Fades the toolbar to half opacity as the drawer slides open.
  public void onDrawerSlide(View view, float offset) {
    super.onDrawerSlide(view, offset);
    // Offset 0 gives alpha 1.0; offset 0.5 gives 0.75; offset 1 gives 0.5.
    this.toolbar.setAlpha(1.0F - offset / 2.0F);
  }
  
  public void onDrawerOpened(View view) {
    super.onDrawerOpened(view);
    this.drawer.getActivity().invalidateOptionsMenu();
  }
}
