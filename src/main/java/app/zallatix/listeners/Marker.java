package app.zallatix.listeners;

/**
 * Marker interface without members
 */
public interface Marker {
}
