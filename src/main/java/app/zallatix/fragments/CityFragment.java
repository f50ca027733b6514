/*
 * Lets the user pick a city. When its view is created, it disables the search field and, if the
 * device is online, requests the city list from the admin API. CityListCallback stores the result
 * in cities and adapter and then enables search; CitySearchWatcher filters through those same
 * fields. A picked city reaches onCitySelected, which either forwards it to SplashScreenActivity
 * or, inside ProfileActivity, first logs out against the current server through StoreCallback and
 * only then switches cities.
 */
package app.zallatix.fragments;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.zallatix.activities.ProfileActivity;
import app.zallatix.activities.SplashScreenActivity;
import app.zallatix.adapters.CityGridAdapter;
import app.zallatix.network.RadioApi;
import app.zallatix.network.RetrofitFactory;
import app.zallatix.devan.R;
import app.zallatix.model.city.City;
import app.zallatix.model.store.StoreResponse;
import app.zallatix.utils.AppUtils;
import app.zallatix.utils.PrefsUtils;

import java.util.List;

public class CityFragment extends Fragment implements CitySelectionListener {
   private androidx.appcompat.widget.AppCompatTextView cityTitle;
   AppCompatEditText searchField;
   CityGridAdapter adapter;
   /**
    * Full list from the server, set by CityListCallback; the search filters against it and
    * restores it when the query is cleared.
    */
   List<City> cities;
   /**
    * Rebuilt from scratch by CitySearchWatcher for every non-empty query.
    */
   List<City> filteredCities;
   TextWatcher searchWatcher = new CitySearchWatcher(this);
   ProgressBar progressBar;
   RecyclerView cityList;

   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(R.layout.fragment_city, container, false);
   }

   public void onDestroy() {
      // Hides the soft keyboard the search field may have opened, before the fragment goes away.
      AppUtils.hideKeyboard(this.getActivity());
      super.onDestroy();
   }

   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      this.bindViews(view);
   }

   private void bindViews(View view) {
      this.progressBar = view.findViewById(R.id.pb_city);
      this.cityList = view.findViewById(R.id.rv_city);
      this.cityTitle = view.findViewById(R.id.tv_city);
      this.searchField = view.findViewById(R.id.et_search);
      this.searchField.addTextChangedListener(this.searchWatcher);
      // The field stays disabled until CityListCallback receives an HTTP 200 with the list, so
      // there is nothing to filter before then.
      this.searchField.setEnabled(false);
      this.loadCities();
   }

   private void loadCities() {
      // When offline, no request is made; only the retry dialog is shown.
      if(AppUtils.isOnline(this.getContext())) {
         this.progressBar.setVisibility(View.VISIBLE);
         // The city list comes from the admin Retrofit instance, while the logout further below
         // uses the default one.
         retrofit2.Call<List<City>> cityCall = RetrofitFactory.createAdminRetrofit(this.getContext().getApplicationContext()).create(RadioApi.class).getCities();
         cityCall.enqueue(new CityListCallback(this));
      } else {
         AppUtils.showRetryDialog(this.getActivity());
      }

   }

   @Override
   public void onCitySelected(List<City> cities, String city, String baseUrl) {
      // base_url is the server currently saved in preferences, which is compared with the picked
      // city's URL.
      String currentUrl = PrefsUtils.getStringPref(this.getContext().getApplicationContext(), "base_url");
      // Any host that is neither SplashScreenActivity nor ProfileActivity gets no reaction.
      if(this.getActivity() instanceof SplashScreenActivity) {
         ((SplashScreenActivity)this.getActivity()).onCitySelected(cities, city, baseUrl);
      } else if(this.getActivity() instanceof ProfileActivity) {
         // A logout and a switch happen only when a saved URL exists and differs from the picked
         // one. If base_url is null or equal to the pick, the fragment just pops itself off the
         // back stack.
         if(currentUrl != null && !currentUrl.equals(baseUrl)) {
            this.progressBar.setVisibility(View.VISIBLE);
            RadioApi radioApi = RetrofitFactory.createDefaultRetrofit(this.getContext().getApplicationContext()).create(RadioApi.class);
            retrofit2.Call<StoreResponse> radioResponse = radioApi.logout();
            radioResponse.enqueue(new StoreCallback(this, baseUrl, city));
         } else {
            this.getActivity().getSupportFragmentManager().popBackStack();
         }
      }

   }
}
