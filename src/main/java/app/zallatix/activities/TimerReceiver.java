/*
 * Receives countdown ticks for the timer activity and shows each "time" string. When a tick reads
 * "00:00:01", the countdown counts as finished. The receiver then stops Timer_Service, swaps the
 * running layout for the setup layout and number pad, and clears the four stored timer keys. It
 * also sets HomeActivity's title to "0:0:0".
 */
package app.zallatix.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.zallatix.services.Timer_Service;

class TimerReceiver extends BroadcastReceiver {
    final Timer_Activity activity;

    TimerReceiver(Timer_Activity timerActivity) {
        this.activity = timerActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String time = intent.getStringExtra("time");
        activity.timerText.setText(time);
        // Cleanup runs on the one-second tick, not on zero.
        if (time.equalsIgnoreCase("00:00:01")) {
            activity.stopService(new Intent(activity.getApplicationContext(), Timer_Service.class));
            activity.timerOnLayout.setVisibility(View.GONE);
            activity.timerOffText.setVisibility(View.VISIBLE);
            activity.timerSetLayout.setVisibility(View.VISIBLE);
            activity.numPad.setVisibility(View.VISIBLE);
            activity.prefsEditor.putBoolean("finish", false).commit();
            activity.prefsEditor.putString("data", "").commit();
            activity.prefsEditor.putString("hours", "").commit();
            activity.prefsEditor.putString("min", "").commit();
            activity.startButton.setEnabled(true);
            activity.timerText.setText("");
            activity.cancelButton.setVisibility(View.GONE);
            activity.startButton.setVisibility(View.VISIBLE);
            activity.timerRoundLayout.setVisibility(View.GONE);
            HomeActivity.getInstance().onTitleChanged("0:0:0");
        }
    }
}
