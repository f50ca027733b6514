/*
 * Opens PhotoViewActivity for the referral image when tapped, passing the full image URL and an
 * isGift flag set to true.
 */
package app.zallatix.fragments;

import android.content.Intent;
import android.view.View;

import app.zallatix.adapters.PhotoViewActivity;
import app.zallatix.utils.PrefsUtils;

class GiftClickListener implements View.OnClickListener {
    final NowPlayingFragment fragment;

    GiftClickListener(NowPlayingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getContext(), PhotoViewActivity.class);
        // The base_url preference and the referral image path from the static fmResponse are
        // joined with nothing between them, so fmResponse must already be set.
        intent.putExtra("image_url",
            PrefsUtils.getStringPref(fragment.getContext().getApplicationContext(), "base_url")
                + NowPlayingFragment.fmResponse.getReferralImage());
        intent.putExtra("isGift", true);
        fragment.getContext().startActivity(intent);
    }
}
