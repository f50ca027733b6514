/*
 * Exercises MediaPlayerService and UpdateProgramNamesService as the host hands them out. It covers
 * the foreground notification and its buttons, pausing and resuming for headphones, calls and
 * audio focus, and refused focus. It also covers restarting after recreation, presence reports,
 * the quality dialog and the show-name loop. A button press takes the saved intent out of the
 * action's PendingIntent, passes it to onStartCommand, then idles so the host delivers the start
 * and stop commands the service sent. service() returns null once the host has handled the
 * service's stop, which the tests use to check that it ended.
 */
package app.zallatix.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.zallatix.AppTest;
import app.zallatix.activities.HomeActivity;
import app.zallatix.devan.R;
import app.zallatix.utils.PrefsUtils;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.util.DataSource;

public class PlaybackServiceTest extends AppTest {

    private MediaPlayerService service() {
        return host.service(MediaPlayerService.class);
    }

    /**
     * Every check goes through the foreground notification with id 126, so a notification posted
     * under another id fails here.
     */
    private Notification notification() {
        assertEquals(126, shadowOf(service()).getLastForegroundNotificationId());
        return shadowOf(service()).getLastForegroundNotification();
    }

    private void press(int action) {
        // Action 0 is play/pause and action 1 is Close, as the notification's titles show.
        Intent intent = shadowOf(notification().actions[action].actionIntent).getSavedIntent();
        service().onStartCommand(intent, 0, 2);
        host.idle();
    }

    /**
     * Gives the expected show for the current hour, with the same bands every day: 0-5 Night
     * Waves, 6-11 Morning Mix, 12-17 Afternoon Drive, 18-23 Evening Hits. At 14:00 it is Afternoon
     * Drive.
     */
    private static String showOnAir() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return hour < 6 ? "Night Waves" : hour < 12 ? "Morning Mix" : hour < 18 ? "Afternoon Drive" : "Evening Hits";
    }

    @Test
    public void theNotificationShowsTheShowAndItsButtonsPauseResumeAndClose() {
        HomeActivity home = playing();
        Notification playing = notification();
        assertEquals("app.zallatix.devan", playing.getChannelId());
        assertEquals(showOnAir(), playing.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("stop", playing.actions[0].title.toString());
        assertEquals("Close", playing.actions[1].title.toString());

        press(0);
        assertFalse(service().mediaPlayer.isPlaying());
        // Pausing keeps the service running; only Close ends it.
        assertFalse(shadowOf(service()).isStoppedBySelf());
        assertEquals("play", notification().actions[0].title.toString());
        press(0);
        assertTrue(service().mediaPlayer.isPlaying());
        assertEquals("stop", notification().actions[0].title.toString());

        // Close works also while audio focus is refused, as during a call.
        shadowOf(service().getSystemService(AudioManager.class)).setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED);
        // Close must still finish the home screen and stop the service.
        press(1);
        assertTrue(home.isFinishing());
        assertEquals(null, service());
    }

    @Test
    public void headphonesCallsAndFocusLossPauseAndTheEndOfACallOrFocusLossResumes() {
        playing();
        // Sent to the application, so the service's receiver for audio becoming noisy picks it up.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        host.idle();
        assertFalse(service().mediaPlayer.isPlaying());
        assertEquals("play", notification().actions[0].title.toString());

        service().play();
        TelephonyManager phone = service().getSystemService(TelephonyManager.class);
        // Ringing pauses playback at once, while the resume after the call is posted and needs the
        // idle.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertFalse(service().mediaPlayer.isPlaying());
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        host.idle();
        assertTrue(service().mediaPlayer.isPlaying());

        // This is the listener the service registered with its last focus request. Focus changes
        // are fed to it directly and take effect without an idle.
        AudioManager.OnAudioFocusChangeListener focus = shadowOf(service().getSystemService(AudioManager.class)).getLastAudioFocusRequest().listener;
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(service().mediaPlayer.isPlaying());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(service().mediaPlayer.isPlaying());
    }

    @Test
    public void deniedFocusStartsNoStreamAndAServiceWithoutAStreamOutlastsFocusLoss() {
        HomeActivity home = home();
        shadowOf(service().getSystemService(AudioManager.class)).setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED);
        home.findViewById(R.id.play_pause_button).performClick();
        host.idle();
        // With focus refused, no player is created at all.
        assertEquals(null, service().mediaPlayer);

        // A fresh service started with no stream, to check that the focus-loss paths cope with a
        // null mediaPlayer.
        MediaPlayerService restarted = Robolectric.buildService(MediaPlayerService.class).create().startCommand(0, 1).get();
        AudioManager.OnAudioFocusChangeListener focus = shadowOf(restarted.getSystemService(AudioManager.class)).getLastAudioFocusRequest().listener;
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertEquals(null, restarted.mediaPlayer);
    }

    @Test
    public void afterTheScreenIsRecreatedPlayStartsTheStreamAgain() {
        // Recreating the screen stops the service, so the click must start a new instance and
        // stream again.
        HomeActivity home = recreate(playing());
        assertEquals(null, service());
        home.findViewById(R.id.play_pause_button).performClick();
        host.waitFor(() -> ((TextView) home.findViewById(R.id.tv_play_label)).getText().toString().equals("stop"));
        assertTrue(service().mediaPlayer.isPlaying());
    }

    @Test
    public void presenceIsSentWithTheDeviceId() {
        playing();
        int before = backend.presence.get();
        // The task is run directly rather than on its schedule, and the backend counts the report
        // on its own thread.
        new PresenceUpdateTask(service()).run();
        host.waitFor(() -> backend.presence.get() == before + 1);
        // The device id sent must be the ANDROID_ID that HostApplication writes before the app
        // starts.
        assertEquals("host-device-1", backend.deviceIds.get(backend.deviceIds.size() - 1));
    }

    @Test
    public void theQualityDialogSavesTheChoiceAndSwitchesTheStream() {
        HomeActivity home = playing();
        // The item at position 4 opens the stream quality dialog, whose first entry is high.
        home.onItemSelected(null, 4);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = dialog.getListView();
        items.performItemClick(items.getChildAt(0), 0, 0);
        host.idle();
        assertEquals("high", PrefsUtils.getStringPref(home, "stream_quality"));
        // Only the last stream handed to the media player counts, which shows the switch reopened
        // the player on the high URL.
        assertEquals(DataSource.toDataSource("http://127.0.0.1/stream/high"), host.streams.get(host.streams.size() - 1));
        assertTrue(service().mediaPlayer.isPlaying());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theNamesLoopUpdatesTheNowPlayingTextTheTabAndThePausedNotification() {
        HomeActivity home = playing();
        // The loop leaves the serial executor to the app's other AsyncTasks.
        AtomicBoolean ran = new AtomicBoolean();
        // If the loop held the serial executor, this task would never run and waitFor would time
        // out.
        AsyncTask.execute(() -> ran.set(true));
        host.waitFor(ran::get);
        // The service is playing, so this click pauses it, and the loop must then refresh a paused
        // notification.
        home.findViewById(R.id.play_pause_button).performClick();
        // Stale values are planted in the preference, the view and the notification, so each
        // refresh can be seen.
        PrefsUtils.setNowPlaying(home, "stale");
        ((TextView) home.findViewById(R.id.tv_now_playing)).setText("stale");
        service().updateShowName("stale");
        host.service(UpdateProgramNamesService.class).onStartCommand(new Intent(), 0, 2);
        // Cancelling right after the start must still let the pass already under way refresh the
        // names.
        host.service(UpdateProgramNamesService.class).cancelUpdate();
        host.waitFor(() -> notification().extras.getCharSequence(Notification.EXTRA_TEXT).toString().equals(showOnAir()));
        // The stored now-playing text must end with the show on air, and the view must match it
        // exactly.
        assertTrue(PrefsUtils.getNowPlaying(home).endsWith(showOnAir()));
        assertEquals(PrefsUtils.getNowPlaying(home), ((TextView) home.findViewById(R.id.tv_now_playing)).getText().toString());
        // Refreshing the names must leave the notification paused.
        assertEquals("play", notification().actions[0].title.toString());
    }
}
