package app.zallatix.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.zallatix.devan.R;
import app.zallatix.fragments.CitySelectionListener;
import app.zallatix.model.city.City;

import java.util.List;

/**
 * The type City grid adapter.
 */
public class CityGridAdapter extends RecyclerView.Adapter<CityGridAdapter.CityViewHolder> {

    private Context context;
    List<City> cities;
    CitySelectionListener listener;
    private com.bumptech.glide.request.RequestOptions options;

    /**
     * Instantiates a new City grid adapter.
     *
     * @param cities                 the cities
     * @param context                the context
     * @param citySelectionListener  the city selection listener
     */
    public CityGridAdapter(List<City> cities, Context context, CitySelectionListener citySelectionListener) {
        this.cities = cities;
        this.context = context;
        listener = citySelectionListener;
        options = new com.bumptech.glide.request.RequestOptions();
        options = options.circleCrop();
    }

    /**
     * Gets item count.
     *
     * @return the item count
     */
    @Override
    public int getItemCount() {
        // cities must not be null.
        return cities.size();
    }

    /**
     * Sets cities.
     *
     * @param cities the cities
     */
    public void setCities(List<City> cities) {
        // Only swaps the list and notifies nothing, so callers must refresh the views themselves.
        this.cities = cities;
    }

    /**
     * On bind view holder.
     *
     * @param holder   the holder
     * @param position the position
     */

    @Override
    public void onBindViewHolder(CityViewHolder holder, final int position) {

        // Two-line label: the name, a line break, then the local name, e.g. "Name\nLocal".
        holder.nameText.setText(cities.get(position).getCity());
        holder.nameText.append("\n");
        holder.nameText.append(cities.get(position).getLocalname());
        // A new listener on every bind, so a recycled row reports its current position.
        holder.itemView.setOnClickListener(new CityClickListener(this, position));
        // The image comes from a fixed host plus the city's image path (image "a.png" gives
        // ".../api/a.png"), not from the city's base URL.
        com.bumptech.glide.Glide.with(context).load("https://superadmin.harborradio.example/api/" + cities.get(position).getIcon()).apply(options).into(holder.cityImage);

    }

    /**
     * On create view holder.
     *
     * @param viewGroup the view group
     * @param viewType  the viewType
     * @return the view holder
     */
    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.
                from(context).
                inflate(R.layout.item_city_grid, viewGroup, false);

        return new CityViewHolder(itemView);
    }

    /**
     * The type City view holder.
     */
    public class CityViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private ImageView cityImage;

        /**
         * Instantiates a new City view holder.
         *
         * @param v the item view
         */
        public CityViewHolder(View v) {
            super(v);
            nameText = v.findViewById(R.id.tvItemCity);
            cityImage = v.findViewById(R.id.iv_city);
        }
    }
}
