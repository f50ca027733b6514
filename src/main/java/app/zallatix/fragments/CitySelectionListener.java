/*
 * Receives a picked city together with the full city list and its base URL.
 */
package app.zallatix.fragments;

import app.zallatix.model.city.City;

import java.util.List;

public interface CitySelectionListener {
   void onCitySelected(List<City> cities, String city, String baseUrl);
}
