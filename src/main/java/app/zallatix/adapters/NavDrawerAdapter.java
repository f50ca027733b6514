/*
 * Binds navigation drawer rows from a list of NavDrawerItem. Each row is inflated from
 * nav_drawer_row and shows the item's title next to an icon. The icon's drawable resource id is
 * stored as text in the item's image field. The row count is the size of the list.
 */
package app.zallatix.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.zallatix.devan.R;
import app.zallatix.model.NavDrawerItem;

import java.util.Collections;
import java.util.List;

public class NavDrawerAdapter extends RecyclerView.Adapter<NavDrawerAdapter.NavViewHolder> {

    private LayoutInflater inflater;
    /**
     * Starts as an empty list; the constructor then replaces it with the list it is given, keeping
     * the same reference rather than a copy.
     */
    private List<NavDrawerItem> items = Collections.emptyList();

    /**
     * Instantiates a new Nav drawer adapter.
     *
     * @param context the context
     * @param items   the items
     */
    public NavDrawerAdapter(Context context, List<NavDrawerItem> items) {
        // The inflater is created once from the given context and reused for every row.
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public NavViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.nav_drawer_row, parent, false);
        return new NavViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NavViewHolder holder, int position) {
        NavDrawerItem current = items.get(position);
        // getImage() must hold a decimal resource id, because Integer.parseInt throws
        // NumberFormatException for any other text, including null.
        holder.iconView.setImageResource(Integer.parseInt(current.getImage()));
        holder.titleView.setText(current.getTitle());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Nav View Holder class.
     */
    class NavViewHolder extends RecyclerView.ViewHolder {
        /**
         * The Icon view.
         */
        ImageView iconView;
        /**
         * The Title view.
         */
        TextView titleView;

        private NavViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.nav_row_image);
            titleView = itemView.findViewById(R.id.nav_row_title);
            // The font is loaded from assets each time a holder is created, which is once per
            // inflated row rather than once per bind.
            titleView.setTypeface(Typeface.createFromAsset(titleView.getContext().getAssets(), "fonts/Roboto-Regular.ttf"));
        }
    }
}
