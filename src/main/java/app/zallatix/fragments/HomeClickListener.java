/*
 * Each tap hands the work to the fragment's syncPlayerViews; the listener keeps no state of its
 * own.
 */
package app.zallatix.fragments;

import android.view.View;

class HomeClickListener implements View.OnClickListener {
    final NowPlayingFragment fragment;

    HomeClickListener(NowPlayingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.syncPlayerViews();
    }
}
