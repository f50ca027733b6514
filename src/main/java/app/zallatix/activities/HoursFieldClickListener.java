/*
 * When the hours field is tapped, hides the keyboard for it, leaving entry to the timer activity's
 * number pad.
 */
package app.zallatix.activities;

import android.view.View;

class HoursFieldClickListener implements View.OnClickListener {
    final Timer_Activity activity;

    HoursFieldClickListener(Timer_Activity timerActivity) {
        this.activity = timerActivity;
    }

    @Override
    public void onClick(View view) {
        activity.hideKeyboard(activity.hoursInput);
    }
}
