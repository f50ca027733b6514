/*
 * Drives the sleep timer screen through its on-screen number pad. A valid hours and minutes entry
 * starts a countdown that shows both on the timer screen and on home, and cancel stops the
 * service. A timer that runs out pauses playback or clears the finish flag. The tests fake elapsed
 * time by rewriting the start time that the data preference keeps as HH:mm:ss. Bad entries are
 * checked through their toast messages.
 */
package app.zallatix.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.zallatix.AppTest;
import app.zallatix.devan.R;
import app.zallatix.services.Timer_Service;
import app.zallatix.utils.PrefsUtils;

import cat.xojan.numpad.NumPadButton;
import cat.xojan.numpad.NumPadView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SleepTimerTest extends AppTest {

    /**
     * Menu item 3 on home starts the timer screen, and the intent it queues is launched by hand.
     */
    private Timer_Activity timer(HomeActivity home) {
        home.onItemSelected(null, 3);
        return launch(Timer_Activity.class, shadowOf(home).getNextStartedActivity());
    }

    /**
     * Types each value digit by digit into its field, hours first, then presses start. An empty
     * string leaves that field untouched. Each digit maps to the pad button tagged NUM_ plus the
     * digit, so a character outside 0 to 9 makes valueOf throw.
     */
    private static void enter(Timer_Activity timer, String hours, String minutes) {
        NumPadView pad = timer.findViewById(R.id.custom_number_pad);
        EditText[] fields = {timer.findViewById(R.id.edt_hr), timer.findViewById(R.id.edt_min)};
        String[] values = {hours, minutes};
        for (int i = 0; i < 2; i++) {
            // Tapping a field focuses it; Robolectric's activity is told which view has focus.
            fields[i].requestFocus();
            shadowOf(timer).setCurrentFocus(fields[i]);
            for (char digit : values[i].toCharArray()) {
                pad.findViewWithTag(NumPadButton.valueOf("NUM_" + digit)).performClick();
            }
        }
        timer.findViewById(R.id.btn_timer).performClick();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theNumPadStartsTheCountdownAndCancelStopsIt() {
        HomeActivity home = home();
        Timer_Activity timer = timer(home);
        enter(timer, "01", "30");
        // The hours preference holds the total in minutes: 01 h 30 min gives 60 + 30 = 90.
        assertEquals("90", PrefsUtils.getStringPref(timer, "hours"));
        // One second into 90 minutes the display reads 01:29:ss, and home shows the same time
        // behind a Timer: prefix.
        host.waitFor(() -> text(timer, R.id.tv_timer).startsWith("01:29:"));
        assertTrue(text(home, R.id.tv_running_time).startsWith("Timer: 01:29:"));
        assertEquals(View.VISIBLE, timer.findViewById(R.id.btn_cancel).getVisibility());

        // Cancel stops Timer_Service, shows the off status and sets finish to false.
        timer.findViewById(R.id.btn_cancel).performClick();
        host.idle();
        assertEquals(null, host.service(Timer_Service.class));
        assertEquals(View.VISIBLE, timer.findViewById(R.id.timer_status_off).getVisibility());
        assertFalse(PrefsUtils.getBooleanPref(timer, "finish", true));
    }

    @Test
    public void theEndOfTheTimerPausesPlaybackAfterTheTimerScreenIsClosed() {
        // Starting from a playing home, a one-minute timer is set and the timer screen is closed.
        HomeActivity home = playing();
        Timer_Activity timer = timer(home);
        enter(timer, "00", "01");
        timer.onBackPressed();
        assertTrue(timer.isFinishing());
        // The timer was started 58 seconds ago.
        PrefsUtils.putStringPref(home, "data", new SimpleDateFormat("HH:mm:ss").format(new Date(System.currentTimeMillis() - 58000)));
        // With 58 of the 60 seconds gone, the timer runs out within about two seconds. Playback
        // then pauses, which the play label returning to play shows.
        host.waitFor(() -> text(home, R.id.tv_play_label).equals("play"));
    }

    @Test
    public void aCountdownStartedBeforeMidnightEndsAfterIt() {
        HomeActivity home = home();
        enter(timer(home), "00", "01");
        // A minute's timer started yesterday, 30 seconds later in the day than now.
        PrefsUtils.putStringPref(home, "data", new SimpleDateFormat("HH:mm:ss").format(new Date(System.currentTimeMillis() + 30000)));
        // The stored start time is later in the day than now. The countdown must count it as the
        // previous day for the minute to end and finish to turn false.
        host.waitFor(() -> !PrefsUtils.getBooleanPref(home, "finish", true));
    }

    @Test
    public void wrongEntriesShowTheirMessages() {
        Timer_Activity timer = timer(home());
        // 25 hours is rejected as an invalid time, and 00:00 as no value.
        enter(timer, "25", "00");
        assertEquals(timer.getString(R.string.select_valid_time_for_timer), ShadowToast.getTextOfLatestToast());
        enter(timer, "00", "00");
        assertEquals(timer.getString(R.string.select_value_for_timer), ShadowToast.getTextOfLatestToast());
        ((EditText) timer.findViewById(R.id.edt_min)).setText("45");
        ((NumPadView) timer.findViewById(R.id.custom_number_pad)).findViewWithTag(NumPadButton.CUSTOM_BUTTON_1).performClick();
        // CUSTOM_BUTTON_1 sets the focused field to 00. The focused field is still minutes from
        // the last entry.
        assertEquals("00", ((EditText) timer.findViewById(R.id.edt_min)).getText().toString());
        ((EditText) timer.findViewById(R.id.edt_min)).setText("");
        // Hours with blank minutes start no Timer_Service.
        enter(timer, "01", "");
        assertEquals(null, host.service(Timer_Service.class));
    }
}
