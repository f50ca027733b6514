/*
 * When the minutes field is tapped, hides the keyboard for it, so digits come from the timer
 * activity's number pad instead.
 */
package app.zallatix.activities;

import android.view.View;

class MinutesFieldClickListener implements View.OnClickListener {
    final Timer_Activity activity;

    MinutesFieldClickListener(Timer_Activity timerActivity) {
        this.activity = timerActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.hideKeyboard(activity.minutesInput);
    }
}
