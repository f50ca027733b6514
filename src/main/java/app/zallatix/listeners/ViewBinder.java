/*
 * Single-call handoff of the play/pause button, the progress and seek arcs and a text view to
 * whatever implements it.
 */
package app.zallatix.listeners;

import android.widget.TextView;

import app.zallatix.customviews.PlayPauseButton;
import app.zallatix.customviews.ProgressArc;
import app.zallatix.customviews.SeekArc;

/**
 * Hands over the player control views
 */
public interface ViewBinder {

    void bindViews(PlayPauseButton button, ProgressArc progressArc, SeekArc seekArc, TextView textView);
}
