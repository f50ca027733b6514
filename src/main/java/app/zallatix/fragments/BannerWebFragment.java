/*
 * Shows a web banner in a WebView and reloads it on a fixed interval. newInstance packs the banner
 * link, the refresh time in seconds and a detail flag into the arguments, and onViewCreated reads
 * them back before loading the URL. onResume posts reloadTask on handler after refreshIntervalMs.
 * WebReloadTask posts itself again after each reload, so the loop keeps running until onStop or
 * onDestroyView removes it.
 */
package app.zallatix.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.zallatix.devan.R;
import app.zallatix.model.banner.BannerResponse;

public class BannerWebFragment extends Fragment {
        WebView webView;
        String bannerUrl;
        /**
         * Reload period in milliseconds, taken from the refresh_time argument, which is given in
         * seconds.
         */
        int refreshIntervalMs;
        /**
         * Created with the Looper of the thread that constructs the fragment, so every reload runs
         * on that thread; onStop and onDestroyView cancel through this same handler.
         */
        Handler handler = new Handler();
        private boolean isDetail;
        /**
         * A single shared Runnable, so one removeCallbacks call cancels any pending posting of it,
         * including the ones WebReloadTask makes itself.
         */
        Runnable reloadTask = new WebReloadTask(this);

    public BannerWebFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_web, container, false);
    }

    @Override
    public void onDestroyView() {
        try {
            handler.removeCallbacks(reloadTask);
            System.out.println("sop_radio::webfragment::ondestroview::" + refreshIntervalMs);
        } catch (Exception e) {
        }
        super.onDestroyView();

    }

    @Override
    public void onResume() {
        try {
            if (webView != null) {
                // webView is assigned in onViewCreated, which runs before onResume, so the reload
                // loop starts on each resume and is cancelled again in onStop.
                handler.postDelayed(reloadTask, refreshIntervalMs);
                System.out.println("sop_radio::webfragment::postdelayed::" + refreshIntervalMs);

            }
        } catch (Exception e) {
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        try {
            handler.removeCallbacks(reloadTask);
            System.out.println("sop_radio::webfragment::onstop::" + refreshIntervalMs);
        } catch (Exception e) {
        }
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Converts seconds to milliseconds: a refresh_time of 30 gives 30000 ms, and a missing key
        // falls back to 1 s, or 1000 ms. getArguments() must be non-null here, as it is when the
        // fragment is created through newInstance.
        refreshIntervalMs = getArguments().getInt("refresh_time",1) * 1000;
        bannerUrl = getArguments().getString("banner_url","");
        isDetail = getArguments().getBoolean("isDetail",false);
        initWebView(view);
    }

    /**
     * The keys written here are the ones onViewCreated reads back: banner_url, refresh_time and
     * isDetail.
     */
    public static Fragment newInstance(BannerResponse bannerResponse, boolean isDetail) {
        Fragment fragmentSlide = new BannerWebFragment();

        Bundle args = new Bundle();
        args.putString("banner_url",bannerResponse.getBannerlink());
        args.putInt("refresh_time",bannerResponse.getRefreshTiming());
        args.putBoolean("isDetail",isDetail);

        fragmentSlide.setArguments(args);
        return fragmentSlide;

    }

    private void initWebView(View view) {
        webView = view.findViewById(R.id.wv_banner);
        // In detail mode all four margins are set to zero, so the WebView keeps no margin inside
        // its parent; the cast needs the parent to supply MarginLayoutParams.
        if (isDetail){
            ViewGroup.MarginLayoutParams params= (ViewGroup.MarginLayoutParams) webView.getLayoutParams();
            params.leftMargin=0;
            params.rightMargin=0;
            params.topMargin=0;
            params.bottomMargin=0;
            webView.setLayoutParams(params);
        }
        webView.loadUrl(bannerUrl);

        // The dummyView gets a click listener built with this fragment.
        view.findViewById(R.id.dummyView).setOnClickListener(new DummyViewClickListener(this));
    }


}
