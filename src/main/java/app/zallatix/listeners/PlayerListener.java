package app.zallatix.listeners;

/**
 * Schedules and cancels the weekly reminder of one show; the show id identifies its alarm
 */
public interface PlayerListener {

    void cancelReminder(int showId);

    void scheduleReminder(int showId, String showTime, String dayName, String showTitle);
}
