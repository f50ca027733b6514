/*
 * Toggles the Monday row on each tap. Showing the list sets the collapse icon and scrolls to the
 * header. Hiding it sets the expand icon and does not scroll.
 */
package app.zallatix.fragments;

import android.view.View;
import android.widget.LinearLayout;

import app.zallatix.devan.R;

class SecondRowToggleListener implements View.OnClickListener {
    final ScheduleTabFragment section;

    SecondRowToggleListener(ScheduleTabFragment section) {
        this.section = section;
    }

    @Override
    public void onClick(View v) {
        if (section.mondayRecycler.getVisibility() == View.GONE) {
            section.mondayStatusImage.setImageResource(R.drawable.ic_collapse_row_orange);
            section.mondayRecycler.setVisibility(View.VISIBLE);
            // mondayExpanded is cleared here, so the delayed scroll happens on the first opening
            // only and scrollToHeader is used after that.
            if (section.mondayExpanded) {
                section.mondayExpanded = false;
                section.scrollToHeaderDelayed(section.parentScrollView,
                    (LinearLayout) section.mondayHeader.
                        getParent(), section.mondayHeader);
            } else {
                section.scrollToHeader(section.parentScrollView,
                    (LinearLayout) section.mondayHeader.
                        getParent(), section.mondayHeader);
            }
        } else if (section.mondayRecycler.getVisibility() == View.VISIBLE) {
            section.mondayStatusImage.setImageResource(R.drawable.ic_expand_row_orange);
            section.mondayRecycler.setVisibility(View.GONE);
        }
    }
}
