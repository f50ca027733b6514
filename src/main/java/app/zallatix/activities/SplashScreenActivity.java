/*
 * Startup screen that gathers what HomeActivity needs before launching it: the stream URL, the
 * daily schedule, and the result of an update check. If AppUtils.isAvailable() is false and no
 * base URL is stored, a CityFragment is shown first, and onCitySelected later posts
 * SplashRunnable; otherwise initialize starts at once. proceedToHome is the single gate. It does
 * nothing until canProceed, scheduleLoaded and stationInfoLoaded are all true and no update dialog
 * has been shown, so it can be called after each async step and only the last call gets through.
 */
package app.zallatix.activities;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.zallatix.network.RadioApi;
import app.zallatix.network.RetrofitFactory;
import app.zallatix.devan.R;
import app.zallatix.firebasenotification.UpdateChecker;
import app.zallatix.fragments.CityFragment;
import app.zallatix.model.FMResponse;
import app.zallatix.model.RadioScheduleModel;
import app.zallatix.model.RadioUpcomingModel;
import app.zallatix.model.city.City;
import app.zallatix.utils.AppUtils;
import app.zallatix.utils.LocaleHelper;
import app.zallatix.utils.PrefsUtils;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.List;

public class SplashScreenActivity extends AppCompatActivity implements UpdateChecker.UpdateListener {

    FMResponse fmResponse;
    ArrayList<RadioScheduleModel> schedule;
    private ArrayList<RadioUpcomingModel> upcomingModels;
    /**
     * Gate flags for proceedToHome; both loads must finish before launch.
     */
    boolean scheduleLoaded = false;
    private boolean canProceed = true;
    AlertDialog dialog;
    String streamUrl;
    boolean stationInfoLoaded = false;
    /**
     * Set once the update dialog appears; from then on proceedToHome never launches.
     */
    boolean updateShown = false;
    List<City> cities;
    /**
     * Created with the activity; registered in initialize and unregistered in onDestroy.
     */
    private final BroadcastReceiver connectivityReceiver = new SplashReceiver(this);
    private CityFragment cityFragment;
    private ProgressBar splashProgress;

    /**
     * Requests the stream URL; the reply goes to SplashResponseCallback.
     */
    final void fetchStreamUrl() {
        RetrofitFactory.createDefaultRetrofit(getApplicationContext()).create(RadioApi.class).getURL()
                .enqueue(new SplashResponseCallback(this));
    }

    /**
     * Requests the daily programs; the reply goes to ScheduleCallback.
     */
    final void fetchSchedule() {
        RetrofitFactory.createDefaultRetrofit(getApplicationContext()).create(RadioApi.class).getDailyPrograms()
                .enqueue(new ScheduleCallback(this));
    }

    final void proceedToHome() {
        if (canProceed && scheduleLoaded && stationInfoLoaded && !updateShown) {
            // With station info but no URL, a fixed fallback address is used, so the retry dialog
            // appears only when fmResponse is also null.
            if (TextUtils.isEmpty(streamUrl) && fmResponse != null) {
                streamUrl = "http://203.0.113.10:8598/stream";
            }
            if (!TextUtils.isEmpty(streamUrl)) {
                splashProgress.setVisibility(View.GONE);
                // Extras received by the splash screen are passed on to the home screen with the
                // loaded data.
                new HomeActivity().launchWithData(SplashScreenActivity.this, schedule, upcomingModels, streamUrl, fmResponse, getIntent().getExtras());
            } else {
                AppUtils.showRetryDialog(SplashScreenActivity.this);
            }
        }
    }

    /**
     * The dynamic-link lookup runs only when online. If starting the lookup throws, the flow falls
     * back to fetching the stream URL directly.
     */
    private void handleDynamicLink() {
        if (isNetworkAvailable()) {
            try {
                FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent()).addOnSuccessListener(this, new DynamicLinkSuccessListener(this))
                        .addOnFailureListener(this, new DynamicLinkFailureListener(this));
            } catch (Exception e) {
                e.printStackTrace();
                fetchStreamUrl();
            }
        } else {
            AppUtils.showRetryDialog(this);
        }
    }

    private void fetchInstanceId() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new InstanceIdListener(this));
    }

    /**
     * Counts as available only when an active network exists and reports itself connected.
     */
    final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Starts the update check, instance id lookup and dynamic-link handling. It then resets the
     * same four preference keys that TimerReceiver clears when a countdown ends, so no earlier
     * timer state carries into this session.
     */
    final void initialize() {
        splashProgress.setVisibility(View.VISIBLE);
        UpdateChecker.builder(SplashScreenActivity.this).setListener(SplashScreenActivity.this).buildAndCheck();
        fetchInstanceId();
        handleDynamicLink();
        PrefsUtils.putBooleanPref(getApplicationContext(), "finish", false);
        PrefsUtils.putStringPref(getApplicationContext(), "data", "");
        PrefsUtils.putStringPref(getApplicationContext(), "hours", "");
        PrefsUtils.putStringPref(getApplicationContext(), "min", "");
        // The receiver is registered only if initialize runs, which is why onDestroy has to
        // tolerate unregistering a receiver that was never registered.
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.applySavedLocale(base));
        LocaleHelper.setLocale(this, "en");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        splashProgress = findViewById(R.id.pb_splash);
        // A stored base_url means a city was already chosen, so the picker is skipped.
        if (!AppUtils.isAvailable() && TextUtils.isEmpty(PrefsUtils.getStringPref(getApplicationContext(), "base_url"))) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            cityFragment = new CityFragment();
            ft.add(R.id.fl_city, cityFragment, "CityFragment");
            ft.commit();
        } else {
            initialize();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }

        // unregisterReceiver throws IllegalArgumentException when initialize never ran, for
        // example while the city picker was still showing.
        try {
            unregisterReceiver(connectivityReceiver);
        } catch (java.lang.IllegalArgumentException e) {
            // receiver was not registered
        }
    }

    /**
     * Opens the link in an external viewer and finishes the splash screen, so the launch flow
     * stops there.
     */
    void openUri(String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onUpdateRequired(FirebaseRemoteConfig config) {
        updateShown = true;
        final String url = config.getString("update_store_url");
        String title = config.getString("update_title");
        String desc = config.getString("update_desc");
        Boolean isForceUpdate = config.getBoolean("force_update_required");
        if (TextUtils.isEmpty(title)) {
            title = "New version available";
        }
        String message;
        if (!TextUtils.isEmpty(desc)) {
            message = desc;
        } else {
            message = "Please update app to new version to enjoy our latest features.";
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);

        builder.setPositiveButton("Update", new UpdateLinkListener(SplashScreenActivity.this, url));

        // The force-update flag goes to ExitDialogListener, which decides what declining does.
        builder.setNegativeButton("No, thanks", new ExitDialogListener(SplashScreenActivity.this, isForceUpdate));

        Dialog updateDialog = builder.create();
        // Back presses and outside taps cannot dismiss the dialog, so one of its two buttons must
        // be chosen.
        updateDialog.setCancelable(false);
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.show();
    }

    /**
     * Stores the chosen city and its base URL, removes the picker, and after 500 ms posts
     * SplashRunnable on this thread's looper.
     */
    public void onCitySelected(List<City> cities, String selectedCityName, String url) {
        this.cities = cities;
        PrefsUtils.putStringPref(getApplicationContext(), "base_url", url);
        PrefsUtils.putStringPref(getApplicationContext(), "selected_city", selectedCityName);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.remove(cityFragment);
        ft.commit();
        new Handler().postDelayed(new SplashRunnable(this), 500);
    }
}
