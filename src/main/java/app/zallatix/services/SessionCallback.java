/*
 * Maps media-session transport commands onto MediaPlayerService. Play and pause go to the
 * service's methods, and stop removes the notification and stops the service. Seek requests reach
 * only the superclass.
 */
package app.zallatix.services;

import android.support.v4.media.session.MediaSessionCompat;

class SessionCallback extends MediaSessionCompat.Callback {
    final MediaPlayerService service;

    SessionCallback(MediaPlayerService service) {
        super();
        this.service = service;
    }

    @Override
    public void onPause() {
        super.onPause();
        service.pause();
    }

    @Override
    public void onPlay() {
        super.onPlay();
        service.play();
    }

    @Override
    public void onSeekTo(long pos) {
        super.onSeekTo(pos);
    }

    @Override
    public void onStop() {
        super.onStop();

        // The notification is cancelled before stopSelf, so it is already gone when the service
        // begins shutting down.
        service.cancelNotification();
        service.stopSelf();
        // Stop the service
    }
}
