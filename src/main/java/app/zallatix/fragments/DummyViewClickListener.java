package app.zallatix.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The overlay above the web banner takes its taps and opens the banner link.
 */
class DummyViewClickListener implements View.OnClickListener {
    final BannerWebFragment fragment;

    DummyViewClickListener(BannerWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.bannerUrl)));
    }
}
