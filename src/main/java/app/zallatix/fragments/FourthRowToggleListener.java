/*
 * Opens or closes the Wednesday row on each tap. Opening shows its list, sets the collapse icon
 * and scrolls to the row header. Closing hides the list and sets the expand icon.
 */
package app.zallatix.fragments;

import android.view.View;
import android.widget.LinearLayout;

import app.zallatix.devan.R;

class FourthRowToggleListener implements View.OnClickListener {
    final ScheduleTabFragment section;

    FourthRowToggleListener(ScheduleTabFragment section) {
        this.section = section;
    }

    @Override
    public void onClick(View v) {
        if (section.wednesdayRecycler.getVisibility() == View.GONE) {
            section.wednesdayStatusImage.setImageResource(R.drawable.ic_collapse_row_orange);
            section.wednesdayRecycler.setVisibility(View.VISIBLE);
            // The flag is one-shot: it is reset here, so only this opening takes the delayed
            // scroll and later ones call scrollToHeader.
            if (section.wednesdayExpanded) {
                section.wednesdayExpanded = false;
                section.scrollToHeaderDelayed(section.parentScrollView,
                    (LinearLayout) section.wednesdayHeader.getParent(), section.wednesdayHeader);
            } else {
                section.scrollToHeader(section.parentScrollView,
                    (LinearLayout) section.wednesdayHeader.getParent(), section.wednesdayHeader);
            }
        } else if (section.wednesdayRecycler.getVisibility() == View.VISIBLE) {
            section.wednesdayStatusImage.setImageResource(R.drawable.ic_expand_row_orange);
            section.wednesdayRecycler.setVisibility(View.GONE);
        }
    }
}
