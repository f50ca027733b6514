// Stand-in for the system's media session service (see HostMediaSession): play, pause and stop
// reach the session's callback on its handler.
package app.zallatix.backend;

import android.media.session.MediaController;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTransportControls;

@Implements(MediaController.TransportControls.class)
public class HostTransportControls extends ShadowTransportControls {

    @Implementation
    @Override
    protected void play() {
        super.play();
        HostMediaSession.handler.post(() -> HostMediaSession.callback.onPlay());
    }

    @Implementation
    @Override
    protected void pause() {
        super.pause();
        HostMediaSession.handler.post(() -> HostMediaSession.callback.onPause());
    }

    @Implementation
    @Override
    protected void stop() {
        super.stop();
        HostMediaSession.handler.post(() -> HostMediaSession.callback.onStop());
    }
}
