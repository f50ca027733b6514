/*
 * Drives the now-playing tab of HomeActivity through clicks, broadcasts, key events and raw touch
 * streams, then checks the views, toasts, volume and started intents that result. Each test takes
 * a home screen from the AppTest base, acts on it, then runs the host's looper. It uses idle for
 * work already queued, or waitFor where an answer comes back from the backend on its own thread.
 * The two static helpers reach the tab and read TextView labels as plain strings.
 */
package app.zallatix.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import app.zallatix.AppTest;
import app.zallatix.activities.HomeActivity;
import app.zallatix.adapters.PhotoViewActivity;
import app.zallatix.customviews.SeekArc;
import app.zallatix.devan.R;
import app.zallatix.services.Timer_Service;


import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class NowPlayingTest extends AppTest {

    /**
     * Expects HomeFragment in R.id.container with the now-playing tab as its first child fragment;
     * any other order fails the cast.
     */
    private static NowPlayingFragment tab(FragmentActivity home) {
        HomeFragment tabs = (HomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
        return (NowPlayingFragment) tabs.getChildFragmentManager().getFragments().get(0);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void playStartsTheStreamThenShowsTheRingAndStopAndASecondTapPauses() {
        HomeActivity home = home();
        home.findViewById(R.id.play_pause_button).performClick();
        // The loading ring shows at once on the click, before the stream is ready, so no idle runs
        // first.
        assertEquals(View.VISIBLE, home.findViewById(R.id.progressArc).getVisibility());
        // The label turns to stop only once playback has started, which takes several looper
        // turns, hence waitFor rather than a single idle.
        host.waitFor(() -> text(home, R.id.tv_play_label).equals("stop"));
        assertEquals(View.GONE, home.findViewById(R.id.progressArc).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.seekArc).getVisibility());
        home.findViewById(R.id.play_pause_button).performClick();
        host.idle();
        assertEquals("play", text(home, R.id.tv_play_label));
    }

    @Test
    public void anEmptyStreamUrlShowsTheNoUrlToast() {
        Context app = RuntimeEnvironment.getApplication();
        // launchWithData, given an empty stream URL, starts the screen on the application context.
        // The test takes that started intent off the application and launches it itself.
        new HomeActivity().launchWithData(app, null, null, "", null, null);
        HomeActivity home = launch(HomeActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        host.idle();
        home.findViewById(R.id.play_pause_button).performClick();
        assertEquals(app.getString(R.string.no_url_for_radio), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSidewaysDragAroundTheRingSetsTheVolumeKeepsTheTabAndTheVolumeKeysRefreshIt() {
        HomeActivity home = home();
        AudioManager audio = home.getSystemService(AudioManager.class);
        SeekArc ring = home.findViewById(R.id.seekArc);
        int[] at = new int[2];
        ring.getLocationInWindow(at);
        // The touch goes down at the ring's horizontal centre, 4 px above its bottom edge.
        float left = at[0], bottom = at[1] + ring.getHeight() - 4f;
        View window = home.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, left + ring.getWidth() / 2f, bottom, 0));
        // Ten moves of 10 px each carry the finger 100 px left along the same row, a sideways drag
        // that the home pager could also take as a swipe.
        for (int step = 1; step <= 10; step++) {
            window.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 10, MotionEvent.ACTION_MOVE, left + ring.getWidth() / 2f - step * 10, bottom, 0));
        }
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_volume).getVisibility());
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 110, MotionEvent.ACTION_UP, left + ring.getWidth() / 2f - 100, bottom, 0));
        host.idle();
        // The pager stays on page 0, so the ring kept the sideways drag from turning the tab.
        assertEquals(0, ((ViewPager) home.findViewById(R.id.homeActivityViewPager)).getCurrentItem());
        // Expected volume from the release point: the finger is 100 px left of the ring's centre
        // and h/2 - 4 px below it. atan2 of those gives an angle, which is shifted into 0..360 and
        // scaled to the stream's maximum. For example, with a 208 px ring, atan2(-100, -100) is
        // -135°, so 225°, which is 0.625 of the circle. With a maximum of 15 that gives 9.375,
        // rounded to 9.
        double angle = Math.toDegrees(Math.atan2(-100, 4f - ring.getHeight() / 2f));
        int volume = (int) Math.round((angle + 360) % 360 / 360 * audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        assertEquals(volume, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // The label uses a scale of 15 whatever the maximum: a volume of 9 gives (int)(9/15*100),
        // so Vol 60%.
        assertEquals("Vol " + (int) (volume / 15.0F * 100.0F) + "%", text(home, R.id.tv_volume));

        // The stream is set to 10 directly, so a ring at 10 after the key shows that the handler
        // reads the current volume rather than stepping it.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 10, 0);
        home.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(10, ring.getProgress());

        // Home started offline has no tabs to refresh.
        shadowOf(home.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // Relaunched with the same intent but with no active network.
        HomeActivity offline = launch(HomeActivity.class, home.getIntent());
        // Returning false leaves both volume keys to the system's default handling.
        assertFalse(offline.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        assertFalse(offline.onKeyUp(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN)));
    }

    @Test
    public void theTimerLabelShowsTheCountdownUntilHidden() {
        HomeActivity home = home();
        // The broadcast carries the remaining time as a preformatted string, which the label shows
        // behind a Timer: prefix.
        home.sendBroadcast(new Intent(Timer_Service.receiverAction).putExtra("time", "00:09:59"));
        host.idle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_running_time).getVisibility());
        assertEquals("Timer: 00:09:59", text(home, R.id.tv_running_time));
        tab(home).hideRunningTime();
        assertEquals(View.GONE, home.findViewById(R.id.tv_running_time).getVisibility());
    }

    @Test
    public void sponsorBannersFillThePagerScrollAndOpenOnTap() {
        HomeActivity home = home();
        NowPlayingFragment tab = tab(home);
        // The banners arrive from the backend, so the test waits for the pager's adapter before
        // expecting two pages.
        host.waitFor(() -> tab.viewPager != null && tab.viewPager.getAdapter() != null);
        assertEquals(2, tab.viewPager.getAdapter().getCount());
        host.idle();
        assertEquals(0, tab.viewPager.getCurrentItem());
        // Advancing the looper clock by 8.1 s must move the banners on by one page without any
        // touch.
        ShadowLooper.idleMainLooper(8100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(1, tab.viewPager.getCurrentItem());

        ((ImageFragment) tab.pages.get(0)).getView().performClick();
        assertEquals(PhotoViewActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        ((ImageFragment) tab.pages.get(1)).getView().performClick();
        assertEquals("https://cinema.example/trailer", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void theGiftOpensThePhotoViewerInGiftMode() {
        HomeActivity home = home();
        home.findViewById(R.id.gift_animation).performClick();
        Intent gift = shadowOf(home).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), gift.getComponent().getClassName());
        assertTrue(gift.getBooleanExtra("isGift", false));
        // The gift image URL is the backend's base URL with the upload path appended.
        assertEquals(backend.url() + "public/upload/gift.png", gift.getStringExtra("image_url"));
    }

    @Test
    public void clapPostsForTheShowOnAirAndCountsOnFromItsClaps() {
        HomeActivity home = home();
        String before = text(home, R.id.tv_clap_count);
        home.findViewById(R.id.clap_animation).performClick();
        // The count changes only when the backend answers the clap, and the new value must be
        // exactly one above the old one.
        host.waitFor(() -> !text(home, R.id.tv_clap_count).equals(before));
        assertEquals(String.valueOf(Integer.parseInt(before) + 1), text(home, R.id.tv_clap_count));
    }

    @Test
    public void socialButtonsOpenTheStationsLinks() {
        HomeActivity home = home();
        home.findViewById(R.id.youtube).performClick();
        // Each button fires a view intent carrying the station's link as its data.
        assertEquals("https://youtube.example/harborfm", shadowOf(home).getNextStartedActivity().getDataString());
        home.findViewById(R.id.facebook).performClick();
        assertEquals("https://facebook.example/harborfm", shadowOf(home).getNextStartedActivity().getDataString());
    }
}
