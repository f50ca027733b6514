/*
 * Handles the pending dynamic link on the splash screen. From the link text it takes the referring
 * device and an optional referring city, then builds a ReferralRequest that also carries this
 * device's Android ID. It looks up the city's server base URL in the activity's loaded cities or,
 * when none are loaded, in the cached "referred_city_url" preference. With a URL it posts the
 * referral through Retrofit, with SplashCallback handling the reply; otherwise, or when there is
 * no link, it calls activity.fetchStreamUrl().
 */
package app.zallatix.activities;

import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import app.zallatix.model.city.City;
import app.zallatix.model.referral.ReferralRequest;
import app.zallatix.network.RadioApi;
import app.zallatix.network.RetrofitFactory;
import app.zallatix.utils.PrefsUtils;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

class DynamicLinkSuccessListener implements OnSuccessListener<PendingDynamicLinkData> {
    final SplashScreenActivity activity;

    DynamicLinkSuccessListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PendingDynamicLinkData data) {
        String referrerCity;
        if (data != null && data.getLink() != null) {
            Uri deepLink = data.getLink();
            String userDevice = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
            String referredDevice;
            ReferralRequest referralRequest = new ReferralRequest();
            // The referring device follows "?=", the optional referring city follows "+="
            if (String.valueOf(deepLink).contains("+=")) {
                // Example: for a link ending "?=abc&referredFrom+=Town" the city is everything
                // after "+=", here "Town", and the device is the text between "?=" and
                // "&referredFrom", here "abc".
                referrerCity = String.valueOf(deepLink).substring(String.valueOf(deepLink).indexOf("+=") + 2);
                referredDevice = String.valueOf(deepLink).substring(String.valueOf(deepLink).indexOf("?=") + 2, String.valueOf(deepLink).indexOf("&referredFrom"));
            } else {
                referrerCity = null;
                referredDevice = String.valueOf(deepLink).substring((String.valueOf(deepLink).indexOf("?=") + 2));
            }
            referralRequest.setReferredDevice(referredDevice);
            referralRequest.setUserDevice(userDevice);

            referralRequest.setReferralCity(referrerCity);
            String baseUrl = "";
            if (activity.cities != null) {
                // Matching ignores case, and each match overwrites both baseUrl and the stored
                // preference, so the last matching city wins. A null referrerCity matches nothing
                // and leaves baseUrl empty.
                for (City city : activity.cities) {
                    if (city.getLocalname().equalsIgnoreCase(referrerCity)) {
                        baseUrl = city.getBaseurl();
                        PrefsUtils.putStringPref(activity.getApplicationContext(), "referred_city_url", baseUrl);
                    }

                }
            } else {
                baseUrl = PrefsUtils.getStringPref(activity.getApplicationContext(), "referred_city_url");
            }


            System.out.println("getDynamicLinks::ss::deeplink::" + referredDevice);
            if (!TextUtils.isEmpty(baseUrl)) {
                RadioApi client = RetrofitFactory.createRetrofit(activity.getApplicationContext(), baseUrl).create(RadioApi.class);
                // The call is queued asynchronously, so on this path this method does not call
                // fetchStreamUrl itself.
                client.addReferral(referralRequest).enqueue(new SplashCallback(this));
            } else {
                activity.fetchStreamUrl();
            }
        } else {
            activity.fetchStreamUrl();
        }
    }
}
