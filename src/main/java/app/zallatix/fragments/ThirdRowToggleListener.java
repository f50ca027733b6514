/*
 * Toggles the Tuesday row on each tap. A hidden list becomes visible with the collapse icon and
 * the header is scrolled into view. A visible list is hidden and shows the expand icon.
 */
package app.zallatix.fragments;

import android.view.View;
import android.widget.LinearLayout;

import app.zallatix.devan.R;

class ThirdRowToggleListener implements View.OnClickListener {
    final ScheduleTabFragment section;

    ThirdRowToggleListener(ScheduleTabFragment section) {
        this.section = section;
    }

    @Override
    public void onClick(View v) {
        if (section.tuesdayRecycler.getVisibility() == View.GONE) {
            section.tuesdayStatusImage.setImageResource(R.drawable.ic_collapse_row_orange);
            section.tuesdayRecycler.setVisibility(View.VISIBLE);
            // tuesdayExpanded is reset on first use, so only that opening takes the delayed scroll
            // and later ones call scrollToHeader.
            if (section.tuesdayExpanded) {
                section.tuesdayExpanded = false;
                section.scrollToHeaderDelayed(section.parentScrollView,
                    (LinearLayout) section.tuesdayHeader.getParent(), section.tuesdayHeader);
            } else {
                section.scrollToHeader(section.parentScrollView,
                    (LinearLayout) section.tuesdayHeader.getParent(), section.tuesdayHeader);
            }
        } else if (section.tuesdayRecycler.getVisibility() == View.VISIBLE) {
            section.tuesdayStatusImage.setImageResource(R.drawable.ic_expand_row_orange);
            section.tuesdayRecycler.setVisibility(View.GONE);
        }
    }
}
