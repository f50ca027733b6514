/*
 * Opens EventsVoteActivity for the event at the captured position, reading the adapter's events,
 * totalVotes and context.
 */
package app.zallatix.adapters;

import android.content.Intent;
import android.view.View;

import app.zallatix.activities.EventsVoteActivity;

class EventVoteClickListener implements View.OnClickListener {
    final EventsAdapter adapter;
    final int position;

    EventVoteClickListener(EventsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        final Intent intent = new Intent(adapter.context, EventsVoteActivity.class);

        // The voting extras (members, total votes, vote state, location, title and description)
        // are added only when the event has a member list. Images and the video link are added for
        // every event.
        if (adapter.events.get(position).getMembers() != null) {
            intent.putParcelableArrayListExtra("members", adapter.events.get(position).getMembers());
            // totalVotes is a single adapter-wide value, so every event sends the same number.
            intent.putExtra("total_votes", adapter.totalVotes);
            intent.putExtra("is_voted", adapter.events.get(position).getIsVoted());
            intent.putExtra("location", adapter.events.get(position).getLocation());
            intent.putExtra("title", adapter.events.get(position).getName());
            intent.putExtra("desc", adapter.events.get(position).getDescription());
        }

        intent.putStringArrayListExtra("images", adapter.events.get(position).getImages());
        intent.putExtra("video_url", adapter.events.get(position).getLink());

        adapter.context.startActivity(intent);
    }
}
