/*
 * On each broadcast, shows the fragment's running-timer label with the time read from the intent's
 * time extra.
 */
package app.zallatix.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.zallatix.devan.R;
import app.zallatix.listeners.TitleListener;

class TimerReceiver extends BroadcastReceiver {
    final NowPlayingFragment fragment;

    TimerReceiver(NowPlayingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String time = intent.getStringExtra("time");
        fragment.runningTimeView.setVisibility(View.VISIBLE);
        fragment.runningTimeView.setText(fragment.getString(R.string.label_timer_running) + time);
        // At "00:00:01" the label is hidden and the hosting activity, which must implement
        // TitleListener, receives "0:0:0"; every earlier tick only updates the text.
        if (time.equalsIgnoreCase("00:00:01")) {
            ((TitleListener) fragment.getActivity()).onTitleChanged("0:0:0");
            fragment.runningTimeView.setVisibility(View.GONE);
        }
    }
}
