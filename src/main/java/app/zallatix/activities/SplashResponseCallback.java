/*
 * Turns the station-info reply into the activity's fmResponse and streamUrl, then calls
 * fetchSchedule. A reply with a body is cached as JSON under "fm_info"; a reply without a body, or
 * a failed call, reads that cache back instead. The stream URL follows the "stream_quality"
 * preference: "high" picks the high stream, "medium" or no preference picks the medium one, and
 * any other value picks the low one. stationInfoLoaded is set true on every path.
 */
package app.zallatix.activities;

import android.text.TextUtils;

import app.zallatix.model.FMResponse;
import app.zallatix.utils.AppUtils;
import app.zallatix.utils.PrefsUtils;

import com.google.gson.Gson;

class SplashResponseCallback implements retrofit2.Callback<FMResponse> {
    final SplashScreenActivity splashActivity;

    SplashResponseCallback(SplashScreenActivity activity) {
        splashActivity = activity;
    }

    @Override
    public void onResponse(retrofit2.Call<FMResponse> call, retrofit2.Response<FMResponse> response) {
        // This is set before the body is checked, so it holds even on the connection-error path.
        splashActivity.stationInfoLoaded = true;
        if (response != null && response.body() != null) {
            splashActivity.fmResponse = response.body();
            String quality = PrefsUtils.getStringPref(splashActivity.getApplicationContext(), "stream_quality");

            if (quality != null) {
                if (quality.equals("high")) {
                    splashActivity.streamUrl = splashActivity.fmResponse.getStreamingUrlHigh();
                } else if (quality.equals("medium")) {
                    splashActivity.streamUrl = splashActivity.fmResponse.getStreamingUrlMedium();
                } else {
                    // Example: a stored quality of "low", or any text that is not "high" or
                    // "medium", ends up here.
                    splashActivity.streamUrl = splashActivity.fmResponse.getStreamingUrlLow();
                }
            } else {
                splashActivity.streamUrl = splashActivity.fmResponse.getStreamingUrlMedium();
            }

            // This cached copy is what the no-body and failure paths fall back to.
            PrefsUtils.putStringPref(splashActivity.getApplicationContext(), "fm_info", new Gson().toJson(splashActivity.fmResponse));

            splashActivity.fetchSchedule();
        } else {

            // Fall back to the cached station info
            if (!TextUtils.isEmpty(PrefsUtils.getStringPref(splashActivity.getApplicationContext(), "fm_info"))) {
                // The cached JSON is parsed back into an FMResponse and replaces whatever
                // fmResponse held before.
                splashActivity.fmResponse = new Gson().fromJson(PrefsUtils.getStringPref(splashActivity.getApplicationContext(), "fm_info"), FMResponse.class);

                String quality = PrefsUtils.getStringPref(splashActivity.getApplicationContext(), "stream_quality");

                if (quality != null) {
                    if (quality.equals("high")) {
                        splashActivity.streamUrl = splashActivity.fmResponse.getStreamingUrlHigh();
                    } else if (quality.equals("medium")) {
                        splashActivity.streamUrl = splashActivity.fmResponse.getStreamingUrlMedium();
                    } else {
                        splashActivity.streamUrl = splashActivity.fmResponse.getStreamingUrlLow();
                    }
                } else {
                    splashActivity.streamUrl = splashActivity.fmResponse.getStreamingUrlMedium();
                }

                splashActivity.fetchSchedule();
            } else {
                // With neither a body nor a cache, this path stops at the error and never calls
                // fetchSchedule.
                AppUtils.showConnectionError(splashActivity);
            }
        }
    }

    @Override
    public void onFailure(retrofit2.Call<FMResponse> call, Throwable t) {
        call.cancel();

        // Fall back to the cached station info
        if (!TextUtils.isEmpty(PrefsUtils.getStringPref(splashActivity.getApplicationContext(), "fm_info"))) {
            splashActivity.fmResponse = new Gson().fromJson(PrefsUtils.getStringPref(splashActivity.getApplicationContext(), "fm_info"), FMResponse.class);
            String quality = PrefsUtils.getStringPref(splashActivity.getApplicationContext(), "stream_quality");

            if (quality != null) {
                if (quality.equals("high")) {
                    splashActivity.streamUrl = splashActivity.fmResponse.getStreamingUrlHigh();
                } else if (quality.equals("medium")) {
                    splashActivity.streamUrl = splashActivity.fmResponse.getStreamingUrlMedium();
                } else {
                    splashActivity.streamUrl = splashActivity.fmResponse.getStreamingUrlLow();
                }
            } else {
                splashActivity.streamUrl = splashActivity.fmResponse.getStreamingUrlMedium();
            }

        }

        // Unlike onResponse, these run even when there is no cache, leaving fmResponse and
        // streamUrl as they were before the call.
        splashActivity.stationInfoLoaded = true;
        splashActivity.fetchSchedule();
    }
}
