/*
 * Sets up process-wide state for the app. attachBaseContext wraps the base context in the English
 * locale before anything else runs. onCreate then starts an asynchronous Remote Config fetch and
 * makes sure a device id is stored in preferences. It also saves the default API host when
 * AppUtils.isAvailable() returns true, and registers the notification channels. The saved
 * "base_url" pref is what RetrofitFactory.createDefaultRetrofit reads when that same check is
 * false.
 */
package app.zallatix.application;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import app.zallatix.network.RetrofitFactory;
import app.zallatix.utils.AppUtils;
import app.zallatix.utils.LocaleHelper;
import app.zallatix.utils.PrefsUtils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.Map;

public class RadioApplication extends Application {

    /*
    * Private helpers
    * */

    private void fetchRemoteConfig() {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();

        // Config getters return these defaults until a fetch succeeds and RemoteConfigListener
        // activates the fetched values.
        Map<String, Object> defaults = new HashMap<>();
        defaults.put("force_update_required", false);
        defaults.put("update_version_code", "1");
        defaults.put("update_store_url", "https://play.google.com/store/apps/details?id=YOUR_APP_ID");

        config.setDefaults(defaults);

        // The argument is the cache expiry in seconds, so values fetched less than 60 seconds
        // earlier are reused instead of contacting the server again.
        config.fetch(60L)
                .addOnCompleteListener(new RemoteConfigListener(this, config));
    }

    public void createNotificationChannels() {
        // Notification channels exist only from API 26. On older versions nothing is registered
        // and notifications need no channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            NotificationChannel channelMain = new NotificationChannel("app.zallatix.devan",
                    "Sample Radio Service",
                    NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channelMain);

            NotificationChannel channelReminder = new NotificationChannel("app.zallatix.devan.reminder",
                    "Sample Radio Reminder Service",
                    NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channelReminder);

            NotificationChannel channelNotification = new NotificationChannel("app.zallatix.devan.notification",
                    "Sample Radio Notification Service",
                    NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channelNotification);
        }
    }

    /*
    * Lifecycle functions
    * */

    @Override protected void attachBaseContext(Context base) {
        // The context must be wrapped before super.attachBaseContext, so the resources the
        // Application resolves already use the English locale.
        Context context = LocaleHelper.applyLanguage(base, "en");

        super.attachBaseContext(context);
    }

    @Override public void onCreate() {
        super.onCreate();
        fetchRemoteConfig();

        String id = PrefsUtils.getStringPref(this, "device_id");

        // The id is read from Settings.Secure only when none is stored yet, so later launches keep
        // the first value saved.
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

            PrefsUtils.putStringPref(getApplicationContext(),
                    "device_id",
                    id);
        }

        if (AppUtils.isAvailable()) {
            PrefsUtils.putStringPref(this,
                    "base_url",
                    RetrofitFactory.defaultBaseUrl());
        }

        createNotificationChannels();
    }
}
