/*
 * Handles a failed referral link request: it dismisses the progress dialog only if it is still
 * showing, then shows the app's connection error through AppUtils.
 */
package app.zallatix.adapters;

import android.app.ProgressDialog;

import com.google.android.gms.tasks.OnFailureListener;

import app.zallatix.utils.AppUtils;

class ReferralFailureListener implements OnFailureListener {

    final PhotoViewActivity activity;
    final ProgressDialog dialog;

    ReferralFailureListener(PhotoViewActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Exception e) {
        if (dialog.isShowing()) dialog.dismiss();
        AppUtils.showConnectionError(activity);
    }
}
