/*
 * A Runnable that scrolls a NestedScrollView just far enough to bring a region of a child layout
 * on screen.
 */
package app.zallatix.fragments;

import android.graphics.Rect;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

class ScrollToViewDelayedTask implements Runnable {
    final ScheduleTabFragment section;
    final LinearLayout layout;
    final NestedScrollView scrollView;
    final LinearLayout targetLayout;

    ScrollToViewDelayedTask(ScheduleTabFragment section, LinearLayout layout, NestedScrollView scrollView, LinearLayout targetLayout) {
        this.section = section;
        this.layout = layout;
        this.scrollView = scrollView;
        this.targetLayout = targetLayout;
    }

    @Override
    public void run() {
        Rect rect = new Rect();
        // getHitRect gives layout's bounds in its parent's coordinates;
        // requestChildRectangleOnScreen reads them relative to targetLayout, and false asks for a
        // smooth scroll.
        layout.getHitRect(rect);
        scrollView.requestChildRectangleOnScreen(targetLayout, rect, false);
    }
}
