package app.zallatix.customviews;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When the rotation ends, the button shows the icon of its new state.
 */
class AnimatorEndListener extends AnimatorListenerAdapter {
    final PlayPauseButton button;

    AnimatorEndListener(PlayPauseButton button) {
        this.button = button;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        button.setImageResource(button.playing ? button.pauseResource : button.playResource);
    }
}
