package app.zallatix;

import app.zallatix.backend.AppHost;
import app.zallatix.backend.RadioBackend;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs each test in the host stand-in, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final RadioBackend backend = AppHost.backend;
    protected final AppHost host = new AppHost();
}
