/*
 * Toggles the Saturday row on each tap. A collapsed row shows its list, gets the collapse icon and
 * scrolls its header into view. An open row hides its list and gets the expand icon.
 */
package app.zallatix.fragments;

import android.view.View;
import android.widget.LinearLayout;

import app.zallatix.devan.R;

class SeventhRowToggleListener implements View.OnClickListener {
    final ScheduleTabFragment section;

    SeventhRowToggleListener(ScheduleTabFragment section) {
        this.section = section;
    }

    @Override
    public void onClick(View v) {
        if (section.saturdayRecycler.getVisibility() == View.GONE) {
            section.saturdayStatusImage.setImageResource(R.drawable.ic_collapse_row_orange);
            section.saturdayRecycler.setVisibility(View.VISIBLE);
            // saturdayExpanded is consumed here: the first opening takes the delayed scroll, and
            // every later one calls scrollToHeader.
            if (section.saturdayExpanded) {
                section.saturdayExpanded = false;
                section.scrollToHeaderDelayed(section.parentScrollView,
                    (LinearLayout) section.saturdayHeader.getParent(), section.saturdayHeader);
            } else {
                section.scrollToHeader(section.parentScrollView,
                    (LinearLayout) section.saturdayHeader.getParent(), section.saturdayHeader);
            }
        } else if (section.saturdayRecycler.getVisibility() == View.VISIBLE) {
            section.saturdayStatusImage.setImageResource(R.drawable.ic_expand_row_orange);
            section.saturdayRecycler.setVisibility(View.GONE);
        }
    }
}
