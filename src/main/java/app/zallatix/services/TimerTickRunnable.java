/*
 * Does one countdown tick on the Timer_Service handler's thread: it stamps the current time into
 * the service and then lets updateCountdown compare it.
 */
package app.zallatix.services;

import android.annotation.SuppressLint;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class TimerTickRunnable implements  Runnable {
    final Timer_Service.ClockTask owner;
    TimerTickRunnable(Timer_Service.ClockTask owner) {
        this.owner = owner;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void run() {

        owner.service.calendar = Calendar.getInstance();

        owner.service.timeFormat = new SimpleDateFormat("HH:mm:ss");

        // Formatting drops the date and milliseconds, so 14:05:09.870 becomes "14:05:09" and the
        // countdown moves in whole seconds.
        owner.service.currentTime = owner.service.timeFormat.format(owner.service.calendar.getTime());

        Log.e("strDate", owner.service.currentTime);

        // This must come after currentTime and timeFormat are set, because updateCountdown parses
        // one with the other.
        owner.service.updateCountdown();

    }
}
