/*
 * Handles a button on a splash-screen dialog. When finishOnClick is true it closes the activity;
 * otherwise it dismisses the dialog, clears activity.updateShown and continues through
 * proceedToHome.
 */
package app.zallatix.activities;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
    final SplashScreenActivity activity;
    final Boolean finishOnClick;

    ExitDialogListener(SplashScreenActivity activity, Boolean finishOnClick) {
        this.activity = activity;
        this.finishOnClick = finishOnClick;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (finishOnClick) {
            activity.finish();
        } else {
            dialogInterface.dismiss();
            activity.updateShown = false;
            activity.proceedToHome();
        }
    }
}
