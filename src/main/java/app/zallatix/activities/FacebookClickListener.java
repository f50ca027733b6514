package app.zallatix.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the station's Facebook link.
 */
class FacebookClickListener implements View.OnClickListener {
    final HomeActivity activity;

    FacebookClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(HomeActivity.fmResponse.getFacebook())));
    }
}
