/*
 * Pauses the owning MediaPlayerService on every broadcast this receiver gets, without reading the
 * intent. On API 21 and later it also redraws the notification in the PAUSED state.
 */
package app.zallatix.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.zallatix.playback.PlaybackState;

class PauseReceiver extends BroadcastReceiver {
    final MediaPlayerService service;
    PauseReceiver(MediaPlayerService service) {
        super();
        this.service = service;
    }

    @Override
    public void onReceive(Context ctx, Intent intent) {
        service.pause();
        // Below Lollipop only the pause happens and the notification is left as it was.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            service.updateNotification(PlaybackState.PAUSED);
        }
    }
}
