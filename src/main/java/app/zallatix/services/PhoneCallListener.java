/*
 * Stops the service's player when a call rings or is answered while it is playing. When the phone
 * returns to idle, it prepares and restarts playback, but only if a call was what stopped it. The
 * service's mediaPlayer and stoppedForCall fields are shared with MediaPlayerService and read or
 * written on each call-state change.
 */
package app.zallatix.services;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * stoppedForCall marks playback that a call stopped, so that only such playback resumes when the
 * call ends.
 */
class PhoneCallListener extends PhoneStateListener {
    final MediaPlayerService service;

    PhoneCallListener(MediaPlayerService service) {
        super();
        this.service = service;
    }


    @Override
    public void onCallStateChanged(int state, String incomingNumber) {

        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                // resume playback that was stopped for the call
                if ((service.mediaPlayer != null) && (service.stoppedForCall)) {
                    // Clearing the flag first means a repeated IDLE event cannot restart playback
                    // a second time.
                    service.stoppedForCall = false;
                    // If something else already restarted the player during the call, it is not
                    // prepared again.
                    if (!service.mediaPlayer.isPlaying()) {
                        service.preparePlayer();
                        service.play();
                    }
                }
                break;
            // RINGING followed by OFFHOOK hits this check with the player already stopped, so the
            // flag set on ringing stays true until IDLE.
            case TelephonyManager.CALL_STATE_OFFHOOK:
                if ((service.mediaPlayer != null) && (service.mediaPlayer.isPlaying())) {
                    service.stopPlayer();
                    service.stoppedForCall = true;
                }
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                if ((service.mediaPlayer != null) && (service.mediaPlayer.isPlaying())) {
                    service.stopPlayer();
                    service.stoppedForCall = true;
                }
                break;
        }
        // The superclass sees the state only after the player has been handled.
        super.onCallStateChanged(state, incomingNumber);
    }
}
