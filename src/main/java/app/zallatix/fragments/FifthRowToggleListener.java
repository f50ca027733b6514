/*
 * Toggles the Thursday row of the schedule on each tap. A hidden list is shown, its icon switches
 * to the collapse image and the row header is scrolled into view. A shown list is hidden and gets
 * the expand icon back.
 */
package app.zallatix.fragments;

import android.view.View;
import android.widget.LinearLayout;

import app.zallatix.devan.R;

class FifthRowToggleListener implements View.OnClickListener {
    final ScheduleTabFragment section;

    FifthRowToggleListener(ScheduleTabFragment section) {
        this.section = section;
    }

    @Override
    public void onClick(View v) {
        if (section.thursdayRecycler.getVisibility() == View.GONE) {
            section.thursdayStatusImage.setImageResource(R.drawable.ic_collapse_row_orange);
            section.thursdayRecycler.setVisibility(View.VISIBLE);
            // thursdayExpanded is cleared on first use, so the delayed scroll runs once and every
            // later opening uses scrollToHeader.
            if (section.thursdayExpanded) {
                section.thursdayExpanded = false;
                section.scrollToHeaderDelayed(section.parentScrollView,
                    (LinearLayout) section.thursdayHeader.getParent(), section.thursdayHeader);
            } else {
                section.scrollToHeader(section.parentScrollView,
                    (LinearLayout) section.thursdayHeader.getParent(), section.thursdayHeader);
            }
        } else if (section.thursdayRecycler.getVisibility() == View.VISIBLE) {
            section.thursdayStatusImage.setImageResource(R.drawable.ic_expand_row_orange);
            section.thursdayRecycler.setVisibility(View.GONE);
        }
    }
}
