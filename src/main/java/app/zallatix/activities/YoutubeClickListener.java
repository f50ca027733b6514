package app.zallatix.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the station's Youtube link.
 */
class YoutubeClickListener implements View.OnClickListener {
    final HomeActivity activity;

    YoutubeClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(HomeActivity.fmResponse.getYoutube())));
    }
}
