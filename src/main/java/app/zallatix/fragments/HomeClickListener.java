package app.zallatix.fragments;

import android.view.View;

/**
 * Tapping the attached view re-syncs the fragment's player views.
 */
class HomeClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    HomeClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.syncPlayerViews();
    }
}
