package app.zallatix.fragments;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Each tap calls e() on the animation view and then reloads the program details.
 */
class LottieClickListener implements View.OnClickListener {
    final HomeFragment fragment;
    final LottieAnimationView animationView;

    LottieClickListener(HomeFragment fragment, LottieAnimationView animationView) {
        this.fragment = fragment;
        this.animationView = animationView;
    }

    @Override
    public void onClick(View v) {
        animationView.e();
        fragment.loadProgramDetails();
    }
}
