/*
 * Handles a click on one city grid cell. When the adapter has a listener, it passes that listener
 * the full city list along with the clicked city's local name and base URL.
 */
package app.zallatix.adapters;

import android.view.View;

class CityClickListener implements View.OnClickListener {
    final CityGridAdapter owner;
    final int position;

    CityClickListener(CityGridAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (owner.listener != null) {
            owner.listener.onCitySelected(owner.cities, owner.cities.get(position).getLocalname(), owner.cities.get(position).getBaseurl());
        }
    }
}
