package app.zallatix.fragments;

/**
 * Wraps drawerToggle.syncState() so it can be posted and run later.
 */
class DrawerRefreshRunnable implements Runnable {
  final FragmentDrawer drawer;
  
  DrawerRefreshRunnable(FragmentDrawer drawer) {
    this.drawer = drawer;
  }
  
  public void run() {
    this.drawer.drawerToggle.syncState();
  }
}
