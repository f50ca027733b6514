/*
 * Checks the schedule and upcoming tabs of HomeActivity: day sections that expand and collapse,
 * and the week bundled with the app when no schedule is passed. It also covers today's upcoming
 * shows and the per-show reminder switch with its weekly alarm and notification. homeWith launches
 * the home screen with a chosen schedule list, using launchWithData and the intent it leaves on
 * the application. onTab selects a tab and idles, and tap sends a raw touch so the switch reacts
 * as it would to a finger.
 */
package app.zallatix.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.zallatix.AppTest;
import app.zallatix.activities.HomeActivity;
import app.zallatix.activities.SplashScreenActivity;
import app.zallatix.devan.R;
import app.zallatix.model.RadioScheduleModel;
import app.zallatix.receivers.ReminderReceiver;
import app.zallatix.utils.PrefsUtils;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.suke.widget.SwitchButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

public class ScheduleTest extends AppTest {

    /**
     * A tab selection takes effect only once the looper runs, so the page's views are looked up
     * after the idle.
     */
    private HomeActivity onTab(HomeActivity home, int tab) {
        ((TabLayout) home.findViewById(R.id.homeActivityTab)).getTabAt(tab).select();
        host.idle();
        return home;
    }

    /**
     * The stream URL stays fixed at the medium one, so launches differ only in their schedule.
     */
    private HomeActivity homeWith(ArrayList<RadioScheduleModel> schedule) {
        Context app = RuntimeEnvironment.getApplication();
        new HomeActivity().launchWithData(app, schedule, null, "http://127.0.0.1/stream/medium", null, null);
        HomeActivity home = launch(HomeActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        host.idle();
        return home;
    }

    /**
     * Sends a down and an up at the view's centre 50 ms apart, dispatched to the view itself
     * rather than through performClick.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f, 0));
    }

    @Test
    public void theScheduleTabListsTheWeekInSectionsThatOpenAndClose() {
        HomeActivity home = onTab(home(), 2);
        RecyclerView monday = home.findViewById(R.id.monday_recyclerView);
        ImageView icon = home.findViewById(R.id.monday_scheduler_image_expanded_status);
        // Sections start collapsed. A header click toggles the list and swaps the arrow icon,
        // which is read back through the drawable's resource id.
        assertEquals(View.GONE, monday.getVisibility());
        home.findViewById(R.id.mondayHeaderLayout).performClick();
        assertEquals(View.VISIBLE, monday.getVisibility());
        assertEquals(R.drawable.ic_collapse_row_orange, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // Rows bind only after an idle, so the count and the children are checked after it.
        host.idle();
        assertEquals(4, monday.getAdapter().getItemCount());
        assertEquals("Morning Mix", ((TextView) monday.getChildAt(1).findViewById(R.id.showTitleTextView)).getText().toString());
        // The text view named for the end time holds both times, as start - end.
        assertEquals("06:00 - 11:59", ((TextView) monday.getChildAt(1).findViewById(R.id.showEndTimeTextView)).getText().toString());
        home.findViewById(R.id.mondayHeaderLayout).performClick();
        assertEquals(View.GONE, monday.getVisibility());
        assertEquals(R.drawable.ic_expand_row_orange, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void withoutADailyScheduleTheBundledWeekIsShown() {
        // A null schedule makes the screen fall back to the week bundled with the app, whose
        // Friday has four shows starting with Night Waves.
        HomeActivity home = onTab(homeWith(null), 1);
        home.findViewById(R.id.fridayHeaderLayout).performClick();
        host.idle();
        RecyclerView friday = home.findViewById(R.id.friday_recyclerView);
        assertEquals(4, friday.getAdapter().getItemCount());
        assertEquals("Night Waves", ((TextView) friday.getChildAt(0).findViewById(R.id.showTitleTextView)).getText().toString());
    }

    @Test
    public void theUpcomingTabListsTodaysShowsStillToComeWithTheirRj() {
        String today = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(new Date());
        // HH:mm strings are zero-padded and 24-hour, so comparing them as text orders them by
        // time. beforeLastShow is false only from 23:59 until midnight.
        boolean beforeLastShow = new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(new Date()).compareTo("23:59") < 0;
        // Builds one day named after today, with a show at 00:00 and one at 23:59, plus a day that
        // matches no weekday and holds no shows.
        ArrayList<RadioScheduleModel> week = new Gson().fromJson("[{\"day\":\"" + today + "\",\"programs\":["
                + "{\"id\":1,\"rj\":\"201\",\"start_time\":\"00:00\",\"end_time\":\"00:01\",\"program\":\"Early\",\"rjinfo\":{\"name\":\"Asha\",\"avatar\":\"a.png\"}},"
                + "{\"id\":2,\"rj\":\"202\",\"start_time\":\"23:59\",\"end_time\":\"23:59\",\"program\":\"Late Bulletin\",\"rjinfo\":{\"name\":\"Ravi\",\"avatar\":\"r.png\"}}]},"
                + "{\"day\":\"Elsewhen\",\"programs\":[]}]", new TypeToken<ArrayList<RadioScheduleModel>>() { }.getType());
        HomeActivity home = onTab(homeWith(week), 1);
        RecyclerView upcoming = home.findViewById(R.id.upcomingProgramList);
        // Only shows starting later than now count. At 14:30 the 00:00 show is past and the 23:59
        // one is listed, giving 1; at 23:59 neither starts later, giving 0. Even at 00:00 the
        // 00:00 show is not listed.
        assertEquals(beforeLastShow ? 1 : 0, upcoming.getAdapter().getItemCount());
        if (beforeLastShow) {
            View row = upcoming.getChildAt(0);
            assertEquals("Late Bulletin", ((TextView) row.findViewById(R.id.showTitleTextView)).getText().toString());
            assertEquals("23:59 - 23:59", ((TextView) row.findViewById(R.id.showEndTimeTextView)).getText().toString());
            // The RJ line shows the name from the show's rjinfo, not its rj id.
            assertEquals("Ravi", ((TextView) row.findViewById(R.id.rjTv)).getText().toString());
        }
    }

    @Test
    public void aRowSwitchSetsAWeeklyReminderThatPostsAndOpensTheApp() {
        HomeActivity home = onTab(home(), 2);
        home.findViewById(R.id.tuesdayHeaderLayout).performClick();
        host.idle();
        // This is the third Tuesday row, which the notification text later shows to be Afternoon
        // Drive.
        View row = ((RecyclerView) home.findViewById(R.id.tuesday_recyclerView)).getChildAt(2);
        SwitchButton reminder = row.findViewById(R.id.scheduler_reminder_switch);
        tap(reminder);
        // The switch state is saved as a boolean preference under the key 111, so waiting on it
        // means the reminder has been stored.
        host.waitFor(() -> PrefsUtils.getBooleanPref(home, "111", false));
        assertEquals(home.getString(R.string.schedule_page_reminder_on_text), ((TextView) row.findViewById(R.id.scheduler_reminder_text)).getText().toString());
        ShadowAlarmManager alarms = shadowOf(home.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // The alarm repeats every seven days, once a week for the show's slot.
        assertEquals(AlarmManager.INTERVAL_DAY * 7, alarm.interval);
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(ReminderReceiver.class.getName(), fired.getComponent().getClassName());

        // The alarm's saved intent is handed straight to the receiver, as the alarm would deliver
        // it.
        new ReminderReceiver().onReceive(home, fired);
        // The reminder must be posted with id 1 on its own reminder channel, and tapping it must
        // open the splash screen.
        Notification posted = shadowOf(home.getSystemService(NotificationManager.class)).getNotification(1);
        assertEquals("app.zallatix.devan.reminder", posted.getChannelId());
        assertEquals("It's time to start Afternoon Drive.", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(SplashScreenActivity.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());

        // A fresh home screen must restore the switch from the saved preference.
        HomeActivity again = onTab(home(), 2);
        again.findViewById(R.id.tuesdayHeaderLayout).performClick();
        host.idle();
        SwitchButton kept = ((RecyclerView) again.findViewById(R.id.tuesday_recyclerView)).getChildAt(2).findViewById(R.id.scheduler_reminder_switch);
        assertTrue(kept.isChecked());
        host.idle();
        tap(kept);
        // The default here is true, so the wait ends only once false has actually been written.
        host.waitFor(() -> !PrefsUtils.getBooleanPref(home, "111", true));
        // Turning the switch off must leave no weekly alarm scheduled.
        assertNull(alarms.getNextScheduledAlarm());
        assertFalse(kept.isChecked());
    }
}
