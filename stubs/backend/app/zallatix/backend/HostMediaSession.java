// Stand-in for the system's media session service, which Robolectric does not run: the session
// keeps its callback, and HostTransportControls delivers transport controls to it.
package app.zallatix.backend;

import android.media.session.MediaSession;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaSession;

@Implements(MediaSession.class)
public class HostMediaSession extends ShadowMediaSession {
    static MediaSession.Callback callback;
    static Handler handler;

    @Implementation
    protected void setCallback(MediaSession.Callback callback, Handler handler) {
        HostMediaSession.callback = callback;
        HostMediaSession.handler = handler != null ? handler : new Handler(Looper.getMainLooper());
    }
}
