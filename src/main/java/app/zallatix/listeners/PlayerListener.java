package app.zallatix.listeners;

/**
 * onTrackChanged carries the state again along with the track details
 */
public interface PlayerListener {

    void onStateChanged(int state);

    void onTrackChanged(int state, String name, String artist, String cover);
}
