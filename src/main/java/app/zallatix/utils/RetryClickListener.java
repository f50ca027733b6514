/*
 * Retry handler for the connection dialog. If the dialog sits on SplashScreenActivity, that
 * activity is recreated so its startup runs again. Otherwise the splash screen is started and the
 * current activity is finished.
 */
package app.zallatix.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import app.zallatix.activities.SplashScreenActivity;

final class RetryClickListener implements DialogInterface.OnClickListener {
    final Activity activity;

    RetryClickListener(Activity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {

        if (this.activity instanceof SplashScreenActivity) {
            this.activity.recreate();
        } else {
            Intent intent = new Intent(this.activity, SplashScreenActivity.class);
            this.activity.startActivity(intent);
            // Finishing after the start takes the failed screen off the back stack, so Back does
            // not return to it.
            this.activity.finish();
        }
    }
}
