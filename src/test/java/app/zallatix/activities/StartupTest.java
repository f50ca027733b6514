/*
 * Covers the path from application start to home. At start the app sets notification channels, a
 * device id, the base URL and remote config defaults. The splash then picks a stream, caches its
 * data and falls back to those caches when calls fail. The tests also cover the offline dialog,
 * the update prompt driven by remote config, the messaging token upload, push extras and referral
 * links. splash() launches the splash and waits until it either starts an activity or shows a
 * dialog, so each test then inspects whichever came. Tests that point radio.api.url at an address
 * where calls fail restore it in finally.
 */
package app.zallatix.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.zallatix.AppTest;
import app.zallatix.devan.R;
import app.zallatix.utils.PrefsUtils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class StartupTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private SplashScreenActivity splash(Intent intent) {
        SplashScreenActivity splash = launch(SplashScreenActivity.class, intent);
        host.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog() != null);
        return splash;
    }

    /**
     * Reads the title from the alertTitle view in AppCompat's dialog layout.
     */
    private static String title(android.app.Dialog dialog) {
        return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    @Test
    public void applicationStartSetsChannelsDeviceIdBaseUrlAndRemoteConfig() {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertNotNull(manager.getNotificationChannel("app.zallatix.devan"));
        assertNotNull(manager.getNotificationChannel("app.zallatix.devan.reminder"));
        assertNotNull(manager.getNotificationChannel("app.zallatix.devan.notification"));
        // The device id and base URL are in preferences before any activity runs, since the
        // application's start saves them.
        assertEquals("host-device-1", PrefsUtils.getStringPref(app, "device_id"));
        assertEquals(backend.url(), PrefsUtils.getStringPref(app, "base_url"));
        // The remote config defaults give version code 1 and no forced update, so the splash shows
        // no prompt.
        assertEquals("1", FirebaseRemoteConfig.getInstance().getString("update_version_code"));
        assertFalse(FirebaseRemoteConfig.getInstance().getBoolean("force_update_required"));
    }

    @Test
    public void splashPicksTheStreamByQualityCachesAndOpensHome() {
        // stream_quality high selects the /stream/high URL. The fetched station info and schedule
        // are cached in fm_info and schedule_list before home starts.
        PrefsUtils.putStringPref(app, "stream_quality", "high");
        SplashScreenActivity splash = splash(null);
        assertEquals("http://127.0.0.1/stream/high", splash.streamUrl);
        assertTrue(PrefsUtils.getStringPref(app, "fm_info").contains("Harbor FM 91.5"));
        assertTrue(PrefsUtils.getStringPref(app, "schedule_list").contains("Morning Mix"));
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void failedCallsFallBackToTheCaches() {
        // A first run online fills the caches. Its queued home intent is cleared so the next check
        // sees only the intent from the failing run.
        splash(null);
        shadowOf(app).clearNextStartedActivities();
        PrefsUtils.putStringPref(app, "stream_quality", "low");
        String url = System.getProperty("radio.api.url");
        System.setProperty("radio.api.url", "http://127.0.0.1:9/api/");
        try {
            // With calls failing, the low stream URL and the seven cached schedule entries come
            // from the earlier run, and home still starts.
            SplashScreenActivity splash = splash(null);
            assertEquals("http://127.0.0.1/stream/low", splash.streamUrl);
            assertEquals(7, splash.schedule.size());
            assertNotNull(shadowOf(app).getNextStartedActivity());
        } finally {
            System.setProperty("radio.api.url", url);
        }
    }

    @Test
    public void withoutNetworkRetryRecreatesTheSplash() {
        // With no active network the splash shows Connection Failed. Retry replaces that dialog
        // with a new one of the same title and never starts home.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        launch(SplashScreenActivity.class, null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Connection Failed", title(dialog));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.waitFor(() -> ShadowDialog.getLatestDialog() != dialog);
        assertEquals("Connection Failed", title(ShadowDialog.getLatestDialog()));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aNewerVersionCodePromptsAndUpdateOpensTheStore() {
        // Remote version code 2 is above the app's, so the prompt appears before home starts.
        // Update opens the store page with ACTION_VIEW and finishes the splash.
        FirebaseRemoteConfig.getInstance().setDefaults(Map.of("update_version_code", "2"));
        SplashScreenActivity splash = splash(null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("New version available", title(dialog));
        assertNull(shadowOf(app).getNextStartedActivity());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.idle();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=YOUR_APP_ID"), store.getData());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void noThanksGoesOnHomeUnlessForcedAndTheSameVersionDoesNotPrompt() {
        FirebaseRemoteConfig.getInstance().setDefaults(Map.of("update_version_code", "2"));
        splash(null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        host.idle();
        // No thanks continues to home when the update is not forced.
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // With force_update_required set, No thanks finishes the splash and starts nothing.
        FirebaseRemoteConfig.getInstance().setDefaults(Map.of("update_version_code", "2", "force_update_required", true));
        SplashScreenActivity forced = splash(null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        host.idle();
        assertTrue(forced.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());

        // Neither version code 1 nor a non-numeric code shows a prompt. ShadowDialog.reset clears
        // the last dialog, so a dialog left over from an earlier run cannot pass the check.
        for (String code : new String[]{"1", "not a number"}) {
            FirebaseRemoteConfig.getInstance().setDefaults(Map.of("update_version_code", code));
            ShadowDialog.reset();
            splash(null);
            assertNull(ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void theInstanceTokenIsSentToStoreOnce() {
        // The splash saves the token in fcm_token. Home sends it to the backend and sets
        // is_fcm_stored. A second home launch with the flag set sends nothing more, so the count
        // grows by exactly one.
        int before = backend.stores.size();
        splash(null);
        String token = PrefsUtils.getStringPref(app, "fcm_token");
        assertFalse(token.isEmpty());
        Intent home = shadowOf(app).getNextStartedActivity();
        launch(HomeActivity.class, home);
        host.waitFor(() -> PrefsUtils.getBooleanPref(app, "is_fcm_stored", false));
        assertEquals(token, backend.stores.get(backend.stores.size() - 1).get("device_token").getAsString());
        launch(HomeActivity.class, home);
        host.idle();
        assertEquals(before + 1, backend.stores.size());
    }

    @Test
    public void pushExtrasShowTheNotificationDialogOnHome() {
        // The title and message extras on the splash's intent reach home, which shows them in a
        // dialog.
        Intent launch = new Intent(app, SplashScreenActivity.class).putExtra("title", "Contest").putExtra("message", "Win tickets today");
        splash(launch);
        launch(HomeActivity.class, shadowOf(app).getNextStartedActivity());
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Contest", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Win tickets today", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
    }

    @Test
    public void aReferralLinkIsSentToTheReferringCityWhenItsUrlIsKnown() {
        // The link parameter wraps a store URL whose query holds referredBy?=d1 and
        // referredFrom+=Town. The backend receives these values as referred_device and
        // referral_city.
        Uri link = Uri.parse("https://altradio.page.example/").buildUpon().appendQueryParameter("link",
                "https://play.google.com/store/apps/details?id=YOUR_PACKAGE_NAME&referredBy?=d1&referredFrom+=Town").build();
        int before = backend.referrals.size();
        // Without a saved referred_city_url, no referral is sent.
        splash(new Intent(Intent.ACTION_VIEW, link));
        assertEquals(before, backend.referrals.size());

        // Once the referring city's URL is known, exactly one referral reaches it.
        PrefsUtils.putStringPref(app, "referred_city_url", backend.url());
        shadowOf(app).clearNextStartedActivities();
        splash(new Intent(Intent.ACTION_VIEW, link));
        assertEquals(before + 1, backend.referrals.size());
        assertEquals("d1", backend.referrals.get(before).get("referred_device").getAsString());
        assertEquals("Town", backend.referrals.get(before).get("referral_city").getAsString());
    }
}
