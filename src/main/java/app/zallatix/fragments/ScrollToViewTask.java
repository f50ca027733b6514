/*
 * A Runnable that scrolls a NestedScrollView so that the area given by one layout's bounds, taken
 * relative to another layout, becomes visible.
 */
package app.zallatix.fragments;

import android.graphics.Rect;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

class ScrollToViewTask implements Runnable {
    final ScheduleTabFragment section;
    final LinearLayout layout;
    final NestedScrollView scrollView;
    final LinearLayout targetLayout;

    ScrollToViewTask(ScheduleTabFragment section,
                     LinearLayout layout,
                     NestedScrollView scrollView,
                     LinearLayout targetLayout) {
        this.section = section;
        this.layout = layout;
        this.scrollView = scrollView;
        this.targetLayout = targetLayout;
    }

    @Override
    public void run() {
        Rect rect = new Rect();
        // The rectangle holds layout's bounds in its parent's coordinates; passing false makes the
        // scroll view animate rather than jump.
        layout.getHitRect(rect);
        scrollView.requestChildRectangleOnScreen(targetLayout, rect, false);
    }
}
