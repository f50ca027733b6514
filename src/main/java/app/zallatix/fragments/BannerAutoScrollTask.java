package app.zallatix.fragments;

class BannerAutoScrollTask implements Runnable {
    final NowPlayingFragment fragment;

    BannerAutoScrollTask(NowPlayingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.viewPager != null) {
            fragment.viewPager.setCurrentItem(fragment.currentPage, true);
            // currentPage counts up to the last banner before wrapping. With 3 banners the values
            // passed are 0, 1, 2, then 0 again.
            if (fragment.currentPage >= fragment.banners.size() - 1) {
                fragment.currentPage = 0;
            } else {
                fragment.currentPage++;
            }
            // Reposts itself every 5000 ms for as long as viewPager is non-null.
            fragment.handler.postDelayed(fragment.autoScrollRunnable, 5000);
        }
    }
}
