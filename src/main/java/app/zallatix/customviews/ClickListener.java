package app.zallatix.customviews;

import android.view.View;

/**
 * A tap toggles the button between play and pause.
 */
class ClickListener implements View.OnClickListener {
    final PlayPauseButton button;

    ClickListener(PlayPauseButton button) {
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        button.togglePlaying();
    }
}
