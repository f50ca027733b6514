package app.zallatix.firebasenotification;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Compares Remote Config's "update_version_code" with the installed version code and calls the
 * listener back only when the remote one is newer.
 */
public class UpdateChecker {

    public interface UpdateListener {
        void onUpdateRequired(FirebaseRemoteConfig config);
    }

    private final Context context;
    private UpdateListener listener;

    private UpdateChecker(Context context) {
        this.context = context;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    private void check() {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        try {
            long remoteCode = Long.parseLong(config.getString("update_version_code").trim());
            long appCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            if (remoteCode > appCode && listener != null) {
                listener.onUpdateRequired(config);
            }
        } catch (NumberFormatException | PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static class Builder {
        private final UpdateChecker checker;

        Builder(Context context) {
            checker = new UpdateChecker(context);
        }

        public Builder setListener(UpdateListener listener) {
            checker.listener = listener;
            return this;
        }

        public UpdateChecker buildAndCheck() {
            checker.check();
            return checker;
        }
    }
}
