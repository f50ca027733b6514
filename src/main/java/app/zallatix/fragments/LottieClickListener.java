package app.zallatix.fragments;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Each tap calls playAnimation() on the animation view and then reloads the program details.
 */
class LottieClickListener implements View.OnClickListener {
    final NowPlayingFragment fragment;
    final LottieAnimationView animationView;

    LottieClickListener(NowPlayingFragment fragment, LottieAnimationView animationView) {
        this.fragment = fragment;
        this.animationView = animationView;
    }

    @Override
    public void onClick(View v) {
        animationView.playAnimation();
        fragment.loadProgramDetails();
    }
}
