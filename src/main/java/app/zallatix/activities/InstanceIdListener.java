package app.zallatix.activities;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;

import app.zallatix.utils.PrefsUtils;

/**
 * Keeps the instance id token as the "fcm_token" pref that HomeActivity sends to the backend.
 */
class InstanceIdListener implements OnCompleteListener<InstanceIdResult> {
    final SplashScreenActivity activity;

    InstanceIdListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(@NonNull Task<InstanceIdResult> task) {
        if (task.isSuccessful() && task.getResult() != null) {
            PrefsUtils.putStringPref(activity.getApplicationContext(), "fcm_token", task.getResult().getToken());
        }
    }
}
