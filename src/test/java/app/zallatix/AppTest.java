package app.zallatix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import app.zallatix.activities.HomeActivity;
import app.zallatix.activities.SplashScreenActivity;
import app.zallatix.backend.AppHost;
import app.zallatix.backend.RadioBackend;
import app.zallatix.devan.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs each test in the host stand-in, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final RadioBackend backend = AppHost.backend;
    protected final AppHost host = new AppHost();
    private final List<ActivityController<?>> launched = new ArrayList<>();

    /** Starts an activity as the host does; it is destroyed after the test. */
    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        launched.add(controller);
        return controller.get();
    }

    /**
     * Recreates a launched activity from its saved state, as a configuration change does; what its
     * onDestroy() stopped is stopped before the new instance starts.
     */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T recreate(T activity) {
        ActivityController<T> old = (ActivityController<T>) launched.stream().filter(c -> c.get() == activity).findFirst().get();
        Bundle state = new Bundle();
        old.pause().stop().saveInstanceState(state).destroy();
        launched.remove(old);
        host.idle();
        ActivityController<T> controller = Robolectric.buildActivity((Class<T>) activity.getClass(), activity.getIntent()).setup(state);
        launched.add(controller);
        return controller.get();
    }

    /** Ends the test's activities, so their background work stops as on a device. */
    @After
    public void destroyActivities() {
        try {
            for (ActivityController<?> controller : launched) {
                controller.pause().stop().destroy();
            }
            host.idle();
        } catch (RuntimeException e) {
            // an activity that had finished, or work left for a view that is gone
        }
    }

    /** Starts the app from the splash screen and returns Home once the Now Playing tab shows. */
    protected HomeActivity home() {
        Application app = RuntimeEnvironment.getApplication();
        launch(SplashScreenActivity.class, null);
        host.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        HomeActivity home = launch(HomeActivity.class, intent);
        host.waitFor(() -> home.findViewById(R.id.tv_now_playing) != null);
        return home;
    }

    /** Starts the app and the stream, and returns Home once it plays. */
    protected HomeActivity playing() {
        HomeActivity home = home();
        home.findViewById(R.id.play_pause_button).performClick();
        host.waitFor(() -> ((android.widget.TextView) home.findViewById(R.id.tv_play_label)).getText().toString().equals("stop"));
        return home;
    }
}
