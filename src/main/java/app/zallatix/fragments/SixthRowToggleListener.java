/*
 * Each tap flips the Friday row of the schedule. Opening shows its list with the collapse icon and
 * scrolls to the row header. Closing hides the list and restores the expand icon.
 */
package app.zallatix.fragments;

import android.view.View;
import android.widget.LinearLayout;

import app.zallatix.devan.R;

class SixthRowToggleListener implements View.OnClickListener {
    final ScheduleTabFragment section;

    SixthRowToggleListener(ScheduleTabFragment section) {
        this.section = section;
    }

    @Override
    public void onClick(View v) {
        if (section.fridayRecycler.getVisibility() == View.GONE) {
            section.fridayStatusImage.setImageResource(R.drawable.ic_collapse_row_orange);
            section.fridayRecycler.setVisibility(View.VISIBLE);
            // The flag is cleared before scrolling, so the delayed path runs only once and later
            // openings use scrollToHeader.
            if (section.fridayExpanded) {
                section.fridayExpanded = false;
                section.scrollToHeaderDelayed(section.parentScrollView,
                    (LinearLayout) section.fridayHeader.getParent(), section.fridayHeader);
            } else {
                section.scrollToHeader(section.parentScrollView,
                    (LinearLayout) section.fridayHeader.getParent(), section.fridayHeader);
            }
        } else if (section.fridayRecycler.getVisibility() == View.VISIBLE) {
            section.fridayStatusImage.setImageResource(R.drawable.ic_expand_row_orange);
            section.fridayRecycler.setVisibility(View.GONE);
        }
    }
}
