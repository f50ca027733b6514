/*
 * Starts the fragment's gift animation and then registers the fragment as a listener on that
 * animation.
 */
package app.zallatix.fragments;

class DelayedRefreshTask implements Runnable {
    final NowPlayingFragment fragment;

    DelayedRefreshTask(NowPlayingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.giftAnimation.playAnimation();
        fragment.giftAnimation.addAnimatorListener(fragment);
    }
}
