/*
 * Toggles the Sunday row of the schedule on each tap, showing or hiding its list and swapping the
 * collapse and expand icons; this row never scrolls.
 */
package app.zallatix.fragments;

import android.view.View;

import app.zallatix.devan.R;

class FirstRowToggleListener implements View.OnClickListener {
    final ScheduleTabFragment section;

    FirstRowToggleListener(ScheduleTabFragment section) {
        this.section = section;
    }

    @Override
    public void onClick(View v) {
        // An INVISIBLE list matches neither branch, so the tap changes nothing.
        if (section.sundayRecycler.getVisibility() == View.GONE) {
            section.sundayStatusImage.setImageResource(R.drawable.ic_collapse_row_orange);
            section.sundayRecycler.setVisibility(View.VISIBLE);
        } else if (section.sundayRecycler.getVisibility() == View.VISIBLE) {
            section.sundayStatusImage.setImageResource(R.drawable.ic_expand_row_orange);
            section.sundayRecycler.setVisibility(View.GONE);
        }
    }
}
