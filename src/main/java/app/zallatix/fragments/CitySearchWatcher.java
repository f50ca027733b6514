/*
 * Filters the city list as the search text changes. Only afterTextChanged does any work.
 */
package app.zallatix.fragments;

import android.text.Editable;
import android.text.TextWatcher;

import app.zallatix.model.city.City;

import java.util.ArrayList;

class CitySearchWatcher implements TextWatcher {
   final CityFragment fragment;

   CitySearchWatcher(CityFragment fragment) {
      this.fragment = fragment;
   }

   public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
   }

   public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
   }

   public void afterTextChanged(Editable editable) {
      // A query matches when a city's localname contains it, ignoring case, so "ROM" matches
      // "Rome". Clearing the text restores the full list.
      if(editable.toString().length() > 0) {
         this.fragment.filteredCities = null;
         this.fragment.filteredCities = new ArrayList<>();

         for (City city : this.fragment.cities) {
            if(city.getLocalname().toLowerCase().contains(editable.toString().toLowerCase())) {
               this.fragment.filteredCities.add(city);
            }
         }

         // While no adapter exists yet, the filtered list is built but not shown.
         if(this.fragment.adapter != null) {
            this.fragment.adapter.setCities(this.fragment.filteredCities);
            this.fragment.adapter.notifyDataSetChanged();
         }
      } else if(this.fragment.adapter != null) {
         this.fragment.adapter.setCities(this.fragment.cities);
         this.fragment.adapter.notifyDataSetChanged();
      }

   }
}
