/*
 * Receives the city list request made by CityFragment. On HTTP 200 it fills the fragment's cities,
 * adapter and list and enables search; on any other code it shows a dialog chosen by the host
 * activity. Network failures show a connection error.
 */
package app.zallatix.fragments;

import android.view.View;

import app.zallatix.activities.SplashScreenActivity;
import app.zallatix.adapters.CityGridAdapter;
import app.zallatix.model.city.City;
import app.zallatix.utils.AppUtils;

import java.util.List;

class CityListCallback implements retrofit2.Callback<List<City>> {
   final CityFragment fragment;

   CityListCallback(CityFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onResponse(retrofit2.Call<List<City>> call, retrofit2.Response<List<City>> response) {
      // The spinner is hidden whatever the result.
      this.fragment.progressBar.setVisibility(View.GONE);
      // Only exactly 200 counts as success; any other code, 2xx included, takes the error
      // branches.
      if(response.code() == 200) {
         this.fragment.searchField.setEnabled(true);
         this.fragment.cities = response.body();
         // The adapter gets the fragment itself as its third argument.
         this.fragment.adapter = new CityGridAdapter(this.fragment.cities, this.fragment.getContext(), this.fragment);
         this.fragment.cityList.setAdapter(this.fragment.adapter);
      } else if(this.fragment.getActivity() instanceof SplashScreenActivity) {
         AppUtils.showRetryDialog(this.fragment.getActivity());
      } else {
         AppUtils.showConnectionError(this.fragment.getActivity());
      }

   }

   @Override
   public void onFailure(retrofit2.Call<List<City>> call, Throwable t) {
      // Cancels the call, then reports the failure and hides the spinner.
      call.cancel();
      AppUtils.showConnectionError(this.fragment.getContext());
      this.fragment.progressBar.setVisibility(View.GONE);
   }
}
