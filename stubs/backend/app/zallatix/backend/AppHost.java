// Stand-in for the parts of the Android host that Robolectric leaves to its user: the backend
// stand-in is started and the app pointed at it before RadioApplication runs, bound services
// hand their real binders to their clients (a new instance's once the last one stopped), started
// services get their start commands, and Robolectric's media player stands in for the audio device.
package app.zallatix.backend;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import app.zallatix.services.MediaPlayerService;
import app.zallatix.services.UpdateProgramNamesService;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class AppHost {
    public static final RadioBackend backend = start();
    private static final List<Class<? extends Service>> BOUND = List.of(MediaPlayerService.class, UpdateProgramNamesService.class);
    private final Map<String, Service> services = new HashMap<>();
    /** A bound service's next instance, made when the last one stopped: later binds reach it. */
    private final Map<String, Service> next = new HashMap<>();
    /** The streams the audio device was asked to play, in order. */
    public final List<DataSource> streams = new ArrayList<>();

    private static RadioBackend start() {
        try {
            RadioBackend server = new RadioBackend(Paths.get(System.getProperty("radio.data", "stubs/backend/data")));
            System.setProperty("radio.api.url", server.url());
            // Retrofit posts its callbacks to the main looper only on Android's VM.
            System.setProperty("java.vm.name", "Dalvik");
            return server;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Creates the app's services and lets bindService hand out their binders. */
    public AppHost() {
        // A live stream: it prepares at once and does not end within a run.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            streams.add(source);
            return new ShadowMediaPlayer.MediaInfo(86_400_000, 0);
        });
        for (Class<? extends Service> type : BOUND) {
            services.put(type.getName(), bindable(type.getName()));
        }
    }

    /** Creates a bound service and lets bindService hand out its binder. */
    private Service bindable(String type) {
        Application app = RuntimeEnvironment.getApplication();
        Service service = create(type);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, service.getClass()),
                new ComponentName(app, service.getClass()), service.onBind(new Intent(app, service.getClass())));
        return service;
    }

    @SuppressWarnings("unchecked")
    public <T extends Service> T service(Class<T> type) {
        return (T) services.get(type.getName());
    }

    private Service create(String type) {
        try {
            return Robolectric.buildService(Class.forName(type).asSubclass(Service.class)).create().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Delivers the start and stop commands sent so far to the app's services. */
    public void deliverStarts() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        String previous = null;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            // Robolectric lists a bindService as a start too: the app binds right after it
            // starts, with the same intent, and that bind starts nothing.
            if (intent.toUri(0).equals(previous)) {
                continue;
            }
            previous = intent.toUri(0);
            String type = intent.getComponent().getClassName();
            services.computeIfAbsent(type, name -> next.containsKey(name) ? next.remove(name) : create(name)).onStartCommand(intent, 0, 1);
        }
        while ((intent = shadowOf(app).getNextStoppedService()) != null) {
            Service service = services.remove(intent.getComponent().getClassName());
            if (service != null) {
                service.onDestroy();
                if (BOUND.contains(service.getClass())) {
                    next.put(service.getClass().getName(), bindable(service.getClass().getName()));
                }
            }
        }
    }

    /**
     * Runs the main looper, at least once, until the condition holds, while the backend answers
     * on its thread; the looper's clock follows the time that passes.
     */
    public void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        do {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            deliverStarts();
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        } while (!condition.getAsBoolean());
    }

    /** Runs what the main looper and the services have queued. */
    public void idle() {
        waitFor(() -> true);
    }
}
