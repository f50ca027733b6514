/*
 * Positive button of the splash screen's update dialog: opens the configured store URL through
 * openUri, which also finishes the splash screen.
 */
package app.zallatix.activities;

import android.content.DialogInterface;

class UpdateLinkListener implements DialogInterface.OnClickListener {
    final SplashScreenActivity activity;
    final String url;

    UpdateLinkListener(SplashScreenActivity splashScreenActivity, String url) {
        this.activity = splashScreenActivity;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.openUri(url);
    }
}
