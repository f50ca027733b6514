// Stand-in for the device around RadioApplication: before the app's own start-up runs, the backend
// stand-in is started and the app pointed at it, and the device gets the ANDROID_ID that
// Robolectric leaves unset.
package app.zallatix.backend;

import android.provider.Settings;

import app.zallatix.application.RadioApplication;

public class HostApplication extends RadioApplication {

    @Override
    public void onCreate() {
        AppHost.backend.url();
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "host-device-1");
        super.onCreate();
    }
}
