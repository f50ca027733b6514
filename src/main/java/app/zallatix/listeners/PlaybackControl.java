/*
 * Playback commands an implementer exposes, none taking arguments or returning values.
 */
package app.zallatix.listeners;

public interface PlaybackControl {

    void close();

    void play();

    void pause();

    void start();
}
