/*
 * Handles the logout made before switching servers from CityFragment. On HTTP 200 it saves the new
 * base URL and city, resets the values stored for the old server, and finishes ProfileActivity
 * with a result. Any other code only hides the spinner, and a network failure also shows a
 * connection error.
 */
package app.zallatix.fragments;

import android.view.View;

import app.zallatix.activities.ProfileActivity;
import app.zallatix.model.store.StoreResponse;
import app.zallatix.utils.AppUtils;
import app.zallatix.utils.PrefsUtils;

class StoreCallback implements retrofit2.Callback<StoreResponse> {
   final CityFragment fragment;
   final String baseUrl;
   final String selectedCity;

   StoreCallback(CityFragment fragment, String baseUrl, String selectedCity) {
      this.fragment = fragment;
      this.baseUrl = baseUrl;
      this.selectedCity = selectedCity;
   }

   @Override
   public void onResponse(retrofit2.Call<StoreResponse> call, retrofit2.Response<StoreResponse> response) {
      if(response.code() == 200) {
         // base_url is written first. The next open of CityFragment compares against it, so
         // picking the same city again just pops the back stack.
         PrefsUtils.putStringPref(this.fragment.getContext().getApplicationContext(), "base_url", this.baseUrl);
         PrefsUtils.putStringPref(this.fragment.getContext().getApplicationContext(), "selected_city", this.selectedCity);
         // Along with the switch, is_fcm_stored goes back to false and fm_info and schedule_list
         // are set to null.
         PrefsUtils.putBooleanPref(this.fragment.getContext().getApplicationContext(), "is_fcm_stored", false);
         PrefsUtils.putStringPref(this.fragment.getContext().getApplicationContext(), "fm_info", null);
         PrefsUtils.putStringPref(this.fragment.getContext().getApplicationContext(), "schedule_list", null);
         ((ProfileActivity)this.fragment.getActivity()).finishWithResult();
      }

      // Runs for every response code, so a non-200 logout ends with the spinner hidden and nothing
      // saved.
      this.fragment.progressBar.setVisibility(View.GONE);
   }

   @Override
   public void onFailure(retrofit2.Call<StoreResponse> call, Throwable t) {
      call.cancel();
      this.fragment.progressBar.setVisibility(View.GONE);
      AppUtils.showConnectionError(this.fragment.getContext());
   }
}
