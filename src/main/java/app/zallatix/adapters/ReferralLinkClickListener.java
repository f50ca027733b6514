/*
 * Tap handler that shares the referral link through PhotoViewActivity only when AppUtils finds a
 * connection and otherwise shows a short toast, behaving the same as ReferralClickListener.
 */
package app.zallatix.adapters;

import android.view.View;
import android.widget.Toast;

import app.zallatix.utils.AppUtils;

class ReferralLinkClickListener implements View.OnClickListener{

    final PhotoViewActivity activity;

    ReferralLinkClickListener(PhotoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isOnline(activity)) {
            activity.shareReferralLink();
        } else {
            Toast.makeText(activity, "Please connect to internet to get referral link", Toast.LENGTH_SHORT).show();
        }
    }
}
