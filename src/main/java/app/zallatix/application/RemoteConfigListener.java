/*
 * Completion callback for the Remote Config fetch started by RadioApplication. Only a successful
 * fetch is activated, so a failed one leaves the defaults or the values activated earlier in
 * effect.
 */
package app.zallatix.application;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Remote config fetch task completion listener
 */
class RemoteConfigListener implements OnCompleteListener<Void> {

    final RadioApplication application;
    final FirebaseRemoteConfig config;

    RemoteConfigListener(RadioApplication application,
                         FirebaseRemoteConfig config) {
        this.application = application;
        this.config = config;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            config.activateFetched();
        }
    }
}
