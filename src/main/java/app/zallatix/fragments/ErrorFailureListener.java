/*
 * Shows the app's connection error through the drawer's context whenever the task it is attached
 * to fails; the exception itself is ignored.
 */
package app.zallatix.fragments;

import com.google.android.gms.tasks.OnFailureListener;

import app.zallatix.utils.AppUtils;

class ErrorFailureListener implements OnFailureListener {
  final FragmentDrawer drawer;
  
  ErrorFailureListener(FragmentDrawer drawer) {
    this.drawer = drawer;
  }
  
  public void onFailure(Exception exception) {
    AppUtils.showConnectionError(this.drawer.getContext());
  }
}
