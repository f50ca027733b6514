/*
 * Forwards a tap on the attached view to the timer activity's back-press handling, so that view
 * works as a back button.
 */
package app.zallatix.activities;

import android.view.View;

class BackButtonListener implements View.OnClickListener {
    final Timer_Activity activity;

    BackButtonListener(Timer_Activity timerActivity) {
        this.activity = timerActivity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
