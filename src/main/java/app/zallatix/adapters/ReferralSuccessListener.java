/*
 * Receives the shortened Firebase dynamic link once the request succeeds, closes the progress
 * dialog if it is open, and opens a system share chooser titled "Refer Via" with a plain-text
 * invite.
 */
package app.zallatix.adapters;

import android.app.ProgressDialog;
import android.content.Intent;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import app.zallatix.utils.AppUtils;

class ReferralSuccessListener implements OnSuccessListener<ShortDynamicLink> {

    final PhotoViewActivity activity;
    final ProgressDialog dialog;

    ReferralSuccessListener(PhotoViewActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(ShortDynamicLink shortDynamicLink) {
        if (dialog.isShowing()) dialog.dismiss();
        // String.valueOf turns a null Uri into the text "null" instead of throwing, so the message
        // is still built.
        String shortLink = String.valueOf(shortDynamicLink.getShortLink());
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, AppUtils.getAppName() + " FM");
        // With an app name of X, the text reads "Install X FM app and win amazing prizes. Download
        // X FM from @ " followed by the short link.
        intent.putExtra(Intent.EXTRA_TEXT, "Install " + AppUtils.getAppName() + " FM app and win amazing prizes. Download " + AppUtils.getAppName() + " FM from @ " + shortLink);
        intent.setType("text/plain");
        activity.startActivity(Intent.createChooser(intent, "Refer Via"));
    }
}
