/*
 * Tests the navigation drawer on home and the screens it opens. These cover profile editing with
 * phone validation and its server call, and the menu rows for home, rating, timer, stream quality
 * and exit. They also cover the close button, the version label, and sharing through a chosen app
 * or its store page. started() reads the next activity that home queued, as a class name or, for
 * links, as the data string. The failing profile update points radio.api.url elsewhere and
 * restores it in finally.
 */
package app.zallatix.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.zallatix.AppTest;
import app.zallatix.activities.HomeActivity;
import app.zallatix.activities.ProfileActivity;
import app.zallatix.activities.Timer_Activity;
import app.zallatix.devan.R;
import app.zallatix.utils.PrefsUtils;

import com.google.android.material.tabs.TabLayout;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DrawerTest extends AppTest {

    /** Taps the drawer row at the position, as a finger does, a while after any earlier tap. */
    private void tapRow(HomeActivity home, int position) {
        // Idling the main looper for 500 ms moves the clock forward, so this tap's timestamps come
        // at least that long after any earlier tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        RecyclerView rows = home.findViewById(R.id.recycler_drawer_list);
        View row = rows.getChildAt(position);
        // The tap lands at the row's centre in the list's coordinates. The down and up events are
        // 50 ms apart, so the list's touch handling reads them as a single tap.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        host.idle();
    }

    /**
     * An intent with a component returns its class name. An implicit one, such as a market: or web
     * link, returns its data string.
     */
    private static String started(HomeActivity home) {
        Intent intent = shadowOf(home).getNextStartedActivity();
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
    }

    @Test
    public void profileShowsTheSavedValuesAndSavesAValidNumber() {
        // The saved username and phone fill the profile fields.
        PrefsUtils.putStringPref(RuntimeEnvironment.getApplication(), "username", "Asha");
        PrefsUtils.putStringPref(RuntimeEnvironment.getApplication(), "phonenumber", "919876543210");
        HomeActivity home = home();
        tapRow(home, 0);
        ProfileActivity profile = launch(ProfileActivity.class, shadowOf(home).getNextStartedActivity());
        EditText name = profile.findViewById(R.id.et_username);
        EditText phone = profile.findViewById(R.id.et_phone);
        assertEquals("Asha", name.getText().toString());
        assertEquals("919876543210", phone.getText().toString());

        // A leading + is rejected with a message asking for the ISD code.
        phone.setText("+91987654");
        profile.findViewById(R.id.button_signin).performClick();
        assertEquals("Please remove + and enter your phone number with ISD code", ShadowToast.getTextOfLatestToast());
        // 1234567 is rejected as invalid, while 9198765432 is accepted below.
        phone.setText("1234567");
        profile.findViewById(R.id.button_signin).performClick();
        assertEquals("Please enter a valid phone number", ShadowToast.getTextOfLatestToast());

        name.setText("Ravi");
        phone.setText("9198765432");
        profile.findViewById(R.id.button_signin).performClick();
        // A successful save finishes the screen, sends the name to the backend and stores the
        // phone number locally.
        host.waitFor(profile::isFinishing);
        assertEquals("Profile Updated Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Ravi", backend.profile.get("username").getAsString());
        assertEquals("9198765432", PrefsUtils.getStringPref(profile, "phonenumber"));
    }

    @Test
    public void aFailedProfileUpdateShowsTheErrorAndKeepsTheScreen() {
        ProfileActivity profile = launch(ProfileActivity.class, null);
        ((EditText) profile.findViewById(R.id.et_phone)).setText("9198765432");
        String url = System.getProperty("radio.api.url");
        // radio.api.url points elsewhere only around the click and is restored before the
        // assertions.
        System.setProperty("radio.api.url", "http://127.0.0.1:9/api/");
        try {
            profile.findViewById(R.id.button_signin).performClick();
            host.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        } finally {
            System.setProperty("radio.api.url", url);
        }
        assertEquals("Failed to connect Harbor FM. Please try again.", ShadowToast.getTextOfLatestToast());
        // On failure the screen stays open and phonenumber is not saved.
        assertFalse(profile.isFinishing());
        assertEquals(null, PrefsUtils.getStringPref(profile, "phonenumber"));
    }

    @Test
    public void menuRowsDoTheirJobs() {
        HomeActivity home = home();
        TabLayout tabs = home.findViewById(R.id.homeActivityTab);
        // Row 1 returns to the first tab, starting from tab 2.
        tabs.getTabAt(2).select();
        tapRow(home, 1);
        assertEquals(0, tabs.getSelectedTabPosition());

        // Row 2 first tries a market: link.
        tapRow(home, 2);
        assertEquals("market://details?id=app.zallatix.devan", started(home));
        // Without a store app the market: link can't open; a browser takes the web page.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=app.zallatix.devan"));
        // The resolve entry for the web store link, together with checkActivities(true), makes a
        // start succeed only for intents with a registered handler. The market: link fails, and
        // the row falls back to the web page. Checking is turned off again afterwards.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tapRow(home, 2);
        assertEquals("https://play.google.com/store/apps/details?id=app.zallatix.devan", started(home));
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        // Rows 3, 4 and 5 open the timer, show the Stream Quality dialog and finish home.
        tapRow(home, 3);
        assertEquals(Timer_Activity.class.getName(), started(home));
        tapRow(home, 4);
        assertEquals("Stream Quality", ((TextView) ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        tapRow(home, 5);
        assertTrue(home.isFinishing());
    }

    @Test
    public void theCloseButtonClosesTheDrawerAndTheVersionShows() {
        HomeActivity home = home();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // The drawer opens without animation, so it is fully open at once.
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        home.findViewById(R.id.image_nav_drawer_close).performClick();
        // Each frame moves the closing drawer.
        host.waitFor(() -> {
            drawer.computeScroll();
            return !drawer.isDrawerVisible(GravityCompat.START);
        });
        assertEquals("Version 1.0", ((TextView) home.findViewById(R.id.text_version)).getText().toString());
    }

    @Test
    public void sharingSendsTheLinkToAnInstalledAppOrOpensItsStorePage() {
        // Installing the package lets the share button address its send intent to that package.
        PackageInfo twitter = new PackageInfo();
        twitter.packageName = "com.twitter.android";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(twitter);
        HomeActivity home = home();
        home.findViewById(R.id.button_share_via_twitter).performClick();
        host.idle();
        Intent send = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.twitter.android", send.getPackage());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text carries the app link with the device id in referredBy, URL-encoded.
        assertTrue(text, text.contains("https://altradio.page.example/?link="));
        assertTrue(text, text.contains("referredBy%3F%3Dhost-device-1"));

        // For an app that is not installed, the button shows a not-installed toast and opens the
        // app's store page through a market: link.
        home.findViewById(R.id.button_share_via_whatsapp).performClick();
        host.idle();
        assertEquals(home.getString(R.string.application_not_installed_msg), ShadowToast.getTextOfLatestToast());
        assertEquals("market://details?id=com.whatsapp", started(home));
    }
}
