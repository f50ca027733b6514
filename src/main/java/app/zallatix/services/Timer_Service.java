/*
 * Runs a countdown service. A java.util.Timer fires ClockTask every 100 ms on the Timer's thread,
 * and ClockTask posts TimerTickRunnable to a Handler on the main thread. That runnable stamps
 * currentTime and calls updateCountdown. updateCountdown subtracts the start time stored under
 * "data" from currentTime, takes that from the length stored under "hours", broadcasts the
 * remainder under receiverAction, and stops the service when nothing is left. The service never
 * writes "data" or "hours" with a value of its own; onDestroy blanks them and "min" and sets
 * "finish" to false.
 */
package app.zallatix.services;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class Timer_Service extends Service {

    /**
     * Built during construction, which for a service happens on the main thread, so ticks and
     * broadcasts run there rather than on the Timer's thread.
     */
    private Handler handler = new Handler();

    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    Calendar calendar;
    private Date startDate,targetDate;
    SimpleDateFormat timeFormat;
    String currentTime;

    private Timer timer = null;
    /**
     * Receivers must filter on this action to get the "time" extra. It is static, so resetState
     * reassigns it for the whole process.
     */
    public static String receiverAction = "com.countdowntimerservice.receiver";
    private TimerTask tickTask = new ClockTask();
    private Intent broadcastIntent;

    public Timer_Service() {
    }

    @SuppressLint({"CommitPrefEdits", "SimpleDateFormat"})
    @Override
    public void onCreate() {
        super.onCreate();
        // Gives the new Timer a never-scheduled ClockTask, since a TimerTask that was already
        // scheduled or cancelled cannot be scheduled again.
        resetState();
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        prefsEditor = prefs.edit();
        calendar = Calendar.getInstance();

        timeFormat = new SimpleDateFormat("HH:mm:ss");
        timer = new Timer();

        // The first run comes after 5 ms and then every 100 ms; fixed-rate scheduling fires
        // back-to-back runs to catch up after a delay.
        timer.scheduleAtFixedRate(tickTask, 5, 100);

        // Setting this after scheduling still works, because the first tick is posted to this same
        // main thread and cannot run until onCreate returns.
        broadcastIntent = new Intent(receiverAction);

    }

    @Override
    public void onDestroy () {
        super.onDestroy();
        prefsEditor.putBoolean("finish", false).commit();
        prefsEditor.putString("data", "").commit();
        prefsEditor.putString("hours", "").commit();
        prefsEditor.putString("min", "").commit();
        // Cancelling both stops further posts, but a tick already queued on the handler may still
        // run once.
        if (tickTask != null) tickTask.cancel();
        if (timer != null) timer.cancel();
        Log.e("Service finish","Finish");
    }

    private void resetState(){
        this.timer = null;
        this.handler = new Handler();
        this.receiverAction = "com.countdowntimerservice.receiver";
        this.tickTask = new ClockTask();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    class ClockTask extends TimerTask {
        // owning service, read by TimerTickRunnable
        final Timer_Service service = Timer_Service.this;

        @Override
        public void run() {
            // Only the handoff happens on the Timer's thread; the service fields are read and
            // written on the handler's thread.
            handler.post(new TimerTickRunnable(ClockTask.this));
        }
    }

    public String updateCountdown() {

        try {

            // A failed parse leaves the previous targetDate in place.
            targetDate = timeFormat.parse(currentTime);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            // "data" must hold an HH:mm:ss string. A failed parse keeps the old startDate, which
            // is null on the first tick, and the third block's catch then takes over.
            startDate = timeFormat.parse(prefs.getString("data", ""));

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Both dates carry only a time of day, so diff is the milliseconds from the stored
            // start to now on a single base day, plus a day once midnight has passed.
            long diff = targetDate.getTime() - startDate.getTime();
            if (diff < 0) diff += TimeUnit.DAYS.toMillis(1);
            // The "hours" value is read as a count of minutes. An empty or non-numeric value
            // throws NumberFormatException into the catch below.
            int min = Integer.valueOf(prefs.getString("hours", ""));

            // For example, with start 23:58:00, now 00:01:30 and "hours" = "5": diff is 210000 ms,
            // remaining is 300000 - 210000 = 90000 ms, and the result shows "00:01:30".
            long remaining = TimeUnit.MINUTES.toMillis(min) - diff;


            long second = ((remaining / 1000) % 60);
            long minutes = ((remaining / (1000 * 60)) % 60);
            // The % 24 drops whole days, so a 1500-minute countdown first shows 01:00:00.
            long hours = ((remaining / (1000 * 60 * 60)) % 24);

            if (remaining > 0) {
                String hoursStr = String.valueOf(hours);
                String minutesStr = String.valueOf(minutes);
                String secondStr = String.valueOf(second);

                // Padding applies only to single digits, so 7 becomes "07" while 12 stays as it
                // is.
                if (hoursStr.length() == 1)
                    hoursStr = "0" + hoursStr;

                if (minutesStr.length() == 1)
                    minutesStr = "0" + minutesStr;

                if (secondStr.length() == 1)
                    secondStr = "0" + secondStr;

                String finalStr = hoursStr + ":" + minutesStr + ":" + secondStr;

                broadcastTime(finalStr);
            } else {
                //resetting "Finish" value
                prefsEditor.putBoolean("finish", false).commit();
                // stopSelf leads the system to call onDestroy, which blanks the preferences and
                // cancels the timer again.
                stopSelf();
                tickTask.cancel();
                this.timer.cancel();
            }
        } catch (Exception e) {

            //wrong format for parse or other errors: stop the timer
            timer.cancel();
            // This path stops the ticks but does not call stopSelf or clear the preferences.
            timer.purge();
        }
        // Every path returns an empty string.
        return "";
    }




    /**
     * The same Intent is reused, so each call replaces its "time" extra before sending.
     */
    private   void   broadcastTime(String finalString){
        broadcastIntent.putExtra("time",finalString);

        sendBroadcast(broadcastIntent);
    }
}
