/*
 * Gesture callbacks for a RecyclerView touch interceptor. A long press reports the item under the
 * finger to the long-press callback, and a single tap-up is reported as handled.
 */
package app.zallatix.fragments;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class LongPressGestureListener extends GestureDetector.SimpleOnGestureListener {
  final FragmentDrawer.RecyclerTouchInterceptor drawerCallback;
  
  final RecyclerView recyclerView;
  
  final FragmentDrawer.OnItemTouchCallback longPressListener;
  
  LongPressGestureListener(FragmentDrawer.RecyclerTouchInterceptor interceptor, RecyclerView recyclerView, FragmentDrawer.OnItemTouchCallback callback) {
    this.drawerCallback = interceptor;
    this.recyclerView = recyclerView;
    this.longPressListener = callback;
  }
  
  public void onLongPress(MotionEvent event) {
    View view = this.recyclerView.findChildViewUnder(event.getX(), event.getY());
    // A press on empty space finds no child and reports nothing; the position can be
    // RecyclerView.NO_POSITION for a child that is being removed.
    if (view != null && this.longPressListener != null)
      this.longPressListener.onItemLongClick(view, this.recyclerView.getChildAdapterPosition(view)); 
  }
  
  public boolean onSingleTapUp(MotionEvent event) {
    return true;
  }
}
