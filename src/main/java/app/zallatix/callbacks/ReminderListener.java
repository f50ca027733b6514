package app.zallatix.callbacks;

/**
 * Turns the weekly reminder of one show on or off; the show id identifies its alarm.
 */
public interface ReminderListener {

    void scheduleReminder(int showId, String showTime, String scheduleDate, String showTitle);

    void cancelReminder(int showId);
}
