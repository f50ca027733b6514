// The start command's runner (see README): runs the app in Robolectric, the launcher through to
// Home, against the backend stand-in, and prints what Home shows.
package app.zallatix.backend;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import app.zallatix.devan.R;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void start() throws Exception {
        AppHost host = new AppHost();
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(launcher);
        host.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Activity activity = start(shadowOf(app).getNextStartedActivity());
        host.waitFor(() -> activity.findViewById(R.id.tv_now_playing) != null);
        System.out.println("Toolbar title: " + ((TextView) activity.findViewById(R.id.tv_tb_title)).getText());
        TabLayout tabs = activity.findViewById(R.id.homeActivityTab);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("Tab: " + tabs.getTabAt(i).getText());
        }
        System.out.println("Now playing: " + ((TextView) activity.findViewById(R.id.tv_now_playing)).getText());
    }
}
