/*
 * Shows upcoming radio programs with a title, a time range, the name from getRj and a
 * circle-cropped avatar. Glide loads the avatar from the base_url preference joined to the model's
 * avatar path. A null list counts as empty, because getItemCount then returns 0 and no row is
 * bound.
 */
package app.zallatix.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.zallatix.devan.R;
import app.zallatix.model.RadioUpcomingModel;
import app.zallatix.utils.PrefsUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class UpcomingProgramAdapter extends RecyclerView.Adapter<UpcomingProgramAdapter.UpcomingProgramViewHolder> implements View.OnClickListener {

    /**
     * May be null; getItemCount treats null as an empty list.
     */
    private List<RadioUpcomingModel> items;
    private RequestOptions glideOptions;

    public UpcomingProgramAdapter(List<RadioUpcomingModel> items) {
        this.items = items;
        // circleCrop returns the options to use, so the result is reassigned; these options are
        // built once and shared by every bind.
        glideOptions = new RequestOptions();
        glideOptions = glideOptions.circleCrop();
    }

    @Override
    public void onBindViewHolder(UpcomingProgramViewHolder holder, int position) {
        if(items != null && items.size() > 0) {
            holder.titleView.setText(items.get(position).getShowTitle());
            holder.endTimeView.setText(items.get(position).getShowTime() + " - " + items.get(position).getShowTimeEnd());
            holder.rjNameView.setText(items.get(position).getRj());
            // The avatar URL is plain concatenation with no separator added: base_url "a/" and
            // avatar "b.png" give "a/b.png".
            Glide.with(holder.avatarView.getContext()).load(PrefsUtils.getStringPref(holder.rjNameView.getContext().getApplicationContext(), "base_url") + items.get(position).getRjAvatar()).apply(glideOptions).into(holder.avatarView);
        }
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onClick(View v) {

    }

    static class UpcomingProgramViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView endTimeView;
        TextView rjNameView;
        AppCompatImageView avatarView;
        UpcomingProgramViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.showTitleTextView);
            endTimeView = itemView.findViewById(R.id.showEndTimeTextView);
            rjNameView = itemView.findViewById(R.id.rjTv);
            avatarView = itemView.findViewById(R.id.rjAvatar);
        }
    }

    @Override
    public UpcomingProgramViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot set to false, RecyclerView attaches the row itself, while the parent
        // still supplies its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_upcoming_program_list, parent, false);
        return new UpcomingProgramViewHolder(view);
    }

}
