package app.zallatix.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the video link of the event at the bound position.
 */
class WatchNowClickListener implements View.OnClickListener {
    final EventsAdapter adapter;
    final int position;

    WatchNowClickListener(EventsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adapter.events.get(position).getLink()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent);
    }
}
