package app.zallatix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import app.zallatix.activities.HomeActivity;
import app.zallatix.activities.SplashScreenActivity;
import app.zallatix.backend.AppHost;
import app.zallatix.backend.RadioBackend;
import app.zallatix.devan.R;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs each test in the host stand-in, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final RadioBackend backend = AppHost.backend;
    protected final AppHost host = new AppHost();

    /** Starts the app from the splash screen and returns Home once the Now Playing tab shows. */
    protected HomeActivity home() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        host.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        host.waitFor(() -> home.findViewById(R.id.tv_now_playing) != null);
        return home;
    }
}
