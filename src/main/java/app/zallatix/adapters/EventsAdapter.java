package app.zallatix.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.zallatix.devan.R;
import app.zallatix.model.event.Event;

import java.util.List;

/**
 * The type Events adapter.
 */
public class EventsAdapter extends RecyclerView.Adapter<EventsAdapter.EventViewHolder> {

    /**
     * Shared by every row and forwarded unchanged to the vote screen.
     */
    int totalVotes;
    Context context;
    List<Event> events;

    /**
     * Instantiates a new Events adapter.
     *
     * @param totalVotes    the total votes
     * @param events        the events
     * @param context       the context
     */
    public EventsAdapter(int totalVotes, List<Event> events, Context context) {
        this.totalVotes = totalVotes;
        this.events = events;
        this.context = context;
    }

    /**
     * Gets item count.
     *
     * @return the item count
     */
    @Override
    public int getItemCount() {
        return events.size();
    }

    /**
     * On bind view holder.
     *
     * @param holder   the holder
     * @param position the position
     */
    @Override
    public void onBindViewHolder(EventViewHolder holder, int position) {

        holder.descText.setText(events.get(position).getDescription());
        holder.titleText.setText(events.get(position).getName());
        holder.locationText.setText(events.get(position).getLocation());

        // The watch-now link appears only for a non-empty video URL.
        if (!TextUtils.isEmpty(events.get(position).getLink())) {
            holder.watchNowText.setOnClickListener(new WatchNowClickListener(this, position));
            holder.watchNowText.setVisibility(View.VISIBLE);
        } else {
            holder.watchNowText.setVisibility(View.GONE);
        }
        // Tapping anywhere on the row opens the vote screen.
        holder.itemView.setOnClickListener(new EventVoteClickListener(this, position));

        // The vote button appears only when there is at least one member. It reads "Voted" only
        // when getIsVoted() is 1; any other value shows "Vote Now".
        if (events.get(position).getMembers() != null && events.get(position).getMembers().size() > 0) {
            holder.voteButton.setVisibility(View.VISIBLE);
            if (events.get(position).getIsVoted() == 1) {
                holder.voteButton.setText("Voted");
            } else {
                holder.voteButton.setText("Vote Now");
            }
        } else {
            holder.voteButton.setVisibility(View.GONE);
        }
        // Reset on every bind, so the button itself takes no clicks.
        holder.voteButton.setOnClickListener(null);
        holder.voteButton.setClickable(false);
    }

    /**
     * On create view holder.
     *
     * @param viewGroup the view group
     * @param viewType  the view type
     * @return the view holder
     */
    @Override
    public EventViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.
                from(context).
                inflate(R.layout.item_events, viewGroup, false);

        return new EventViewHolder(itemView);
    }

    /**
     * The type Event view holder.
     */
    public class EventViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;
        private TextView descText;
        private TextView locationText;
        private TextView watchNowText;
        private Button voteButton;

        /**
         * Instantiates a new Event view holder.
         *
         * @param v the item view
         */
        public EventViewHolder(View v) {
            super(v);
            locationText = v.findViewById(R.id.tvEventLoc);
            descText = v.findViewById(R.id.tvEventDesc);
            voteButton = v.findViewById(R.id.btnVote);
            watchNowText = v.findViewById(R.id.tvEventWatchNow);
            titleText = v.findViewById(R.id.tvEventTitle);
        }
    }
}
