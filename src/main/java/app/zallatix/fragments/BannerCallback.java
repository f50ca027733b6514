/*
 * Handles the banner request's answer. On success it writes viewPager and banners into the
 * fragment, tags each banner with a view type, attaches the pager adapter and starts
 * auto-scrolling. On failure it only hides the progress indicator.
 */
package app.zallatix.fragments;

import android.view.View;

import app.zallatix.devan.R;
import app.zallatix.model.banner.BannerResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class BannerCallback implements Callback<List<BannerResponse>> {
    final NowPlayingFragment fragment;
    final View view;

    BannerCallback(NowPlayingFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onResponse(Call<List<BannerResponse>> call, Response<List<BannerResponse>> response) {
        // The fragment may have been removed, as when its screen was recreated, before the answer.
        if (!fragment.isAdded()) return;

        view.findViewById(R.id.pbSponsor).setVisibility(View.GONE);
        // Only HTTP 200 fills the pager; any other status just leaves the progress indicator
        // hidden.
        if (response.code() == 200) {
            fragment.viewPager = view.findViewById(R.id.vp_sponsor);
            fragment.banners = (ArrayList<BannerResponse>) response.body();
            // Banner types match case-insensitively: image becomes view type 0, video 1, web 2;
            // any other type keeps its existing view type.
            for (BannerResponse bannerResponse : fragment.banners) {
                if (bannerResponse.getBannertype().equalsIgnoreCase("image")) {
                    bannerResponse.setViewType(0);
                } else if (bannerResponse.getBannertype().equalsIgnoreCase("video")) {
                    bannerResponse.setViewType(1);
                } else if (bannerResponse.getBannertype().equalsIgnoreCase("web")) {
                    bannerResponse.setViewType(2);
                }
            }
            NowPlayingFragment.BannerPagerAdapter bannerPagerAdapter
                = fragment.new BannerPagerAdapter(fragment.getChildFragmentManager(),
                fragment.buildPages());
            fragment.viewPager.setPageMargin(50);
            fragment.viewPager.addOnPageChangeListener(fragment);
            // Without pages the adapter is never set and no auto-scroll is posted.
            if (fragment.pages != null) {
                fragment.viewPager.setOffscreenPageLimit(fragment.pages.size());
                fragment.viewPager.setAdapter(bannerPagerAdapter);
                // The first scroll comes 3000 ms after loading; each run of BannerAutoScrollTask
                // then reposts itself 5000 ms later.
                fragment.handler.postDelayed(fragment.autoScrollRunnable, 3000);
            }
        }
    }

    @Override
    public void onFailure(Call<List<BannerResponse>> call, Throwable t) {
        // Cancels the call and hides the spinner, leaving the pager unset.
        call.cancel();
        view.findViewById(R.id.pbSponsor).setVisibility(View.GONE);
    }
}
