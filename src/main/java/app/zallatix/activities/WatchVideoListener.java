package app.zallatix.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the event's video from the "video_url" extra.
 */
class WatchVideoListener implements View.OnClickListener {
    final EventsVoteActivity activity;

    WatchVideoListener(EventsVoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getIntent().getStringExtra("video_url"))));
    }
}
