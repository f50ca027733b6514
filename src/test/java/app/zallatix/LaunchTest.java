/*
 * Checks the launcher entry under Robolectric. The launch intent that the package manager reports
 * for the app opens the splash screen, and the splash then starts the home screen. Home must show
 * the station name in its toolbar title.
 */
package app.zallatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import app.zallatix.activities.HomeActivity;
import app.zallatix.activities.SplashScreenActivity;
import app.zallatix.devan.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchTest extends AppTest {

    @Test
    public void launcherOpensHomeWithTheStationTitle() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launcher);
        SplashScreenActivity splash = launch(SplashScreenActivity.class, launcher);
        // The splash starts home asynchronously, so the test waits until an intent is queued and
        // only then takes it off the application's list.
        host.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        HomeActivity activity = launch(HomeActivity.class, home);
        assertEquals("Harbor FM 91.5", ((TextView) activity.findViewById(R.id.tv_tb_title)).getText().toString());
    }
}
