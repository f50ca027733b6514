package app.zallatix.fragments;

/**
 * Acts on the fragment's giftAnimation, so that view must still exist when this runs.
 */
class DelayedRefreshTask implements Runnable {
    final HomeFragment fragment;

    DelayedRefreshTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.giftAnimation.e();
        fragment.giftAnimation.a(fragment);
    }
}
