/*
 * Enumerates the two playback states, playing and paused.
 */
package app.zallatix.playback;

public enum PlaybackState {
    PLAYING,
    PAUSED
}
