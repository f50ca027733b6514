/*
 * Dialog button handler that finishes the activity it was built with, whichever dialog or button
 * triggered it.
 */
package app.zallatix.utils;

import android.app.Activity;
import android.content.DialogInterface;

final class CloseClickListener implements DialogInterface.OnClickListener {
    final Activity activity;

    CloseClickListener(Activity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.finish();
    }
}
