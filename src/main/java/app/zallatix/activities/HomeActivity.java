/*
 * Runs the main screen of a radio streaming app: it hosts a navigation drawer and a HomeFragment,
 * starts and binds a media player service and a program-name update service, drives the play and
 * stop controls, and sets weekly reminder alarms. Data arrives through launchWithData(), which
 * fills static fields before starting the activity, so that onCreate() can read the schedule,
 * upcoming shows, stream URL and server response. The flags serviceState, isPlaying and
 * isPlaybackStarted are shared by bindViews(), start(), pause(), stopPlayback() and onDestroy(),
 * and together they decide whether a tap starts, pauses or resumes the stream. The "now playing"
 * text is chosen from upcoming shows, then the downloaded schedule, then a bundled schedule asset.
 */
package app.zallatix.activities;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.zallatix.customviews.CornerTransform;
import app.zallatix.customviews.PlayPauseButton;
import app.zallatix.customviews.ProgressArc;
import app.zallatix.customviews.SeekArc;
import app.zallatix.devan.R;
import app.zallatix.fragments.FragmentDrawer;
import app.zallatix.fragments.HomeFragment;
import app.zallatix.listeners.PlaybackControl;
import app.zallatix.listeners.PlayerListener;
import app.zallatix.listeners.TitleListener;
import app.zallatix.listeners.UpcomingListener;
import app.zallatix.listeners.ViewBinder;
import app.zallatix.model.FMResponse;
import app.zallatix.model.RadioScheduleEvent;
import app.zallatix.model.RadioScheduleModel;
import app.zallatix.model.RadioUpcomingModel;
import app.zallatix.model.store.StoreRequest;
import app.zallatix.network.RadioApi;
import app.zallatix.network.RetrofitFactory;
import app.zallatix.receivers.ReminderReceiver;
import app.zallatix.services.MediaPlayerService;
import app.zallatix.services.Timer_Service;
import app.zallatix.services.UpdateProgramNamesService;
import app.zallatix.utils.AppUtils;
import app.zallatix.utils.LocaleHelper;
import app.zallatix.utils.PackageUtils;
import app.zallatix.utils.PrefsUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes on every listener role the drawer, fragments and services call back into, so those
 * components talk to this one activity instead of to each other.
 */
@SuppressLint("SimpleDateFormat")
public class HomeActivity extends AppCompatActivity implements PlaybackControl, ViewBinder, FragmentDrawer.OnDrawerItemSelectListener, UpcomingListener,

        PlayerListener, FragmentDrawer.OnDrawerRefreshListener, TitleListener {

    /**
     * Set in onCreate() only while it is null, so it keeps pointing at the first instance created;
     * later instances leave it unchanged.
     */
    @SuppressLint("StaticFieldLeak")
    private static HomeActivity instance;
    /**
     * These statics hold data handed over by launchWithData(); being static, they are already set
     * when onCreate() of the new instance reads them.
     */
    private static ArrayList<RadioScheduleModel> scheduleModels;
    /**
     * Filled only by loadSchedule() from the bundled schedule.json, and used when no downloaded
     * schedule exists.
     */
    private static ArrayList<RadioScheduleModel> assetSchedule;
    private static ArrayList<RadioUpcomingModel> upcomingModels;
    /**
     * Stream address read by bindViews(); a null or empty value shows a toast instead of starting
     * playback.
     */
    private static String radioUrl;
    /**
     * Set by launchWithData(); onCreate() falls back to the app name plus a fixed suffix only
     * while it is still null.
     */
    private static String screenTitle;
    Toolbar toolbar;
    private DrawerLayout drawerLayout;
    private PlayPauseButton playPauseButton;
    private SeekArc seekArc;
    ProgressArc progressArc;
    private TextView playLabel;
    private Handler handler;
    /**
     * Progress and angle of the loading arc; ProgressTask changes them on its worker thread, and
     * the posted ProgressRunnable applies them to the view.
     */
    int progress;
    int startAngle;
    private ProgressTask progressTask;

    MediaPlayerService mediaService;
    /**
     * True while the media service is taken as started and bound; stopPlayback() unbinds only when
     * it is set, and startStream() starts no second service while it is set.
     */
    boolean serviceState = false;
    boolean backgroundServiceBound = false;
    static FMResponse fmResponse;
    AlertDialog dialog;
    /**
     * isPlaybackStarted tells audio that is actually running (set in start()) apart from the
     * loading phase; isPlaying already turns true when the stream is requested.
     */
    boolean isPlaybackStarted = false;
    boolean isPlaying = false;
    public static boolean isRunning;

    public static HomeActivity getInstance() {
        return instance;
    }

    /**
     * The connection object gets this activity so its callbacks can reach the activity; it is the
     * same object that stopPlayback() later passes to unbindService().
     */
    private ServiceConnection mediaConnection = new MediaPlayerConnection(this);

    UpdateProgramNamesService programNamesService;
    private ServiceConnection updateNamesConnection = new UpdateNamesConnection(this);


    private Fragment currentFragment;

    /**
     * Shows a dialog built from the launch intent's "title", "message" and "image" extras; it runs
     * from onCreate() and, after setIntent(), from onNewIntent(), so each new intent can show its
     * own dialog.
     */
    private void showNotificationDialog() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            String title = bundle.getString("title");
            String message = bundle.getString("message");
            String imageURL = bundle.getString("image");

            // With neither a title nor a message there is nothing worth showing, so no dialog is
            // built even if an image URL is present.
            if (TextUtils.isEmpty(title) && TextUtils.isEmpty(message)) {
                return;
            }

            ViewGroup viewGroup = findViewById(android.R.id.content);
            View dialogView = LayoutInflater.from(HomeActivity.this).inflate(R.layout.dialog_notification, viewGroup, false);

            TextView titleView = dialogView.findViewById(R.id.tv_title);

            TextView messageView = dialogView.findViewById(R.id.tv_message);

            ImageView imageView = dialogView.findViewById(R.id.iv_noti_image);

            // Rounds only the top corners of the image, which sits at the top edge of the dialog
            // layout.
            CornerTransform cornerTransform =

                    new CornerTransform(2, 0, CornerTransform.Position.TOP);

            RequestOptions requestOptions =

                    new RequestOptions().transform(cornerTransform);

            if (imageURL != null) {
                Glide.
                        with(HomeActivity.this).
                        load(imageURL).
                        apply(requestOptions).
                        into(imageView);
            } else {
                // Without an image URL the view is removed from layout entirely, so the text moves
                // up into its space.
                imageView.setVisibility(View.GONE);
            }

            titleView.setText(title);
            messageView.setText(message);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(dialogView);
            builder.create().show();
        }

    }

    // Store FCM Token to server : start
    private void storeFcmToken() {
        // The upload runs only while the "is_fcm_stored" preference is false; this method reads
        // that flag but does not set it.
        boolean storageStatus = PrefsUtils.getBooleanPref(getApplicationContext(), "is_fcm_stored", false);
        if (!storageStatus) {
            // The device id is sent along with the stored token, so the server can match the token
            // to the device.
            String deviceId = Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.ANDROID_ID);

            String fcmToken = PrefsUtils.getStringPref(getApplicationContext(), "fcm_token");

            RadioApi radioApi = RetrofitFactory.createDefaultRetrofit(getApplicationContext()).create(RadioApi.class);

            StoreRequest storeRequest = new StoreRequest();
            storeRequest.setDeviceID(deviceId);
            storeRequest.setDeviceToken(fcmToken);

            radioApi.submitStore(storeRequest).enqueue(new FcmStoreCallback(this));
        }
    }
    // Store FCM Token to server : end

    private void setupSocialButtons() {
        // Each button is wired only when the response exists, its status field equals 1 and its
        // link is non-null. Otherwise YouTube is hidden with GONE, which frees its space, and
        // Facebook with INVISIBLE, which keeps its space in the layout.
        if (fmResponse != null && fmResponse.getYoutubeStatus() == 1 && fmResponse.getYoutube() != null) {
            findViewById(R.id.youtube).setOnClickListener(new YoutubeClickListener(this));
        } else {
            findViewById(R.id.youtube).setVisibility(View.GONE);
        }

        if (fmResponse != null && fmResponse.getFacebookStatus() == 1 && fmResponse.getFacebook() != null) {
            findViewById(R.id.facebook).setOnClickListener(new FacebookClickListener(this));
        } else {
            findViewById(R.id.facebook).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Clears the play and binding flags of a new instance and marks the activity as running;
     * onDestroy() sets isRunning back to false.
     */
    private void resetPlaybackState() {
        serviceState = false;
        backgroundServiceBound = false;
        isPlaying = false;
        isPlaybackStarted = false;
        isRunning = true;
    }

    private void openPlayStore() {
        String packageName = PackageUtils.getAppPackage(getApplicationContext());
        try {
            // The market scheme opens the store app directly; if no activity handles it, the web
            // address for the same package is opened instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    private void showQualityDialog() {
        // Maps the saved preference to a list index: "high" gives 0 and "low" gives 2. A missing
        // or any other value keeps index 1, so the medium entry is checked.
        String quality = PrefsUtils.getStringPref(getApplicationContext(), "stream_quality");
        int posId = 1;
        final String[] items = new String[]{" High Quality ", " Medium Quality ", " Low Quality "};

        if (quality != null && quality.equals("low")) {
            posId = 2;
        } else if (quality != null && quality.equals("high")) {
            posId = 0;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
        builder.setTitle("Stream Quality");

        builder.setSingleChoiceItems(items, posId, new StreamQualityListener(this));

        builder.create().show();
    }

    /**
     * Guarded by serviceState so that unbindService() runs only when a binding is recorded. All
     * three flags are then cleared, so a later play request starts a fresh service.
     */
    private void stopPlayback() {
        if (serviceState) {
            if (mediaService != null) {
                // The service is told to stop itself and its player reference is cleared before
                // the activity unbinds and stops it from outside.
                mediaService.stopSelf();
                mediaService.setPlayer(null);
            }
            unbindService(mediaConnection);
            stopService(new Intent(HomeActivity.this, MediaPlayerService.class));
            serviceState = false;
            isPlaying = false;
            isPlaybackStarted = false;
        }

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.applySavedLocale(newBase));
        LocaleHelper.setLocale(this, "en");
    }

    @Override
    public void close() {
        // The UI is switched to the paused state first and the service is torn down next; then the
        // task is removed from recents on API 21 and later, and older versions just finish.
        pause();
        stopPlayback();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAndRemoveTask();
        } else {
            finish();
        }
    }

    /**
     * Reads the whole asset in one read() into a buffer sized by available(), and decodes it as
     * UTF-8. An IOException is printed and yields null, which loadSchedule() has to handle.
     */
    public String readScheduleAsset() {
        String schedule_json = null;
        try {
            InputStream is = getAssets().open("schedule.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            schedule_json = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return schedule_json;
    }

    /**
     * Sends the user to the launcher without finishing this activity, so it stays alive in the
     * background. NEW_TASK is set because the home screen runs in a task of its own.
     */
    public void goToHomeScreen() {
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startMain);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the timer screen. Its tabs are refreshed only when the returned
        // "MyData" extra is null or empty.
        if (requestCode == 1) { //Timer Activity
            if (resultCode == RESULT_OK) {
                String refreshData = data.getStringExtra("MyData");
                if (refreshData == null || refreshData.equals("")) {
                    if (currentFragment != null) {
                        HomeFragment homeFragment = (HomeFragment) currentFragment;
                        homeFragment.refreshTabs();
                    }
                }
            }
        } else if (requestCode == 222) { //Profile Activity

            if (resultCode == RESULT_OK) {
                Intent intent = new Intent(HomeActivity.this, SplashScreenActivity.class);
                startActivity(intent);
                finish();
            }

        }
    }

    @Override
    public void onBackPressed() {

        // Back is handled in order: first close an open drawer, then while playing go to the home
        // screen so the activity is kept, and then let the fragment try. Only when the fragment
        // declines does the activity finish and the process exit. With no fragment (the offline
        // start) back does nothing.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START))
            drawer.closeDrawer(GravityCompat.START);
        else if (isPlaying) {
            goToHomeScreen();
        } else if (currentFragment != null) {
            HomeFragment homeFragment = (HomeFragment) currentFragment;
            boolean isHandled = homeFragment.handleBackPress();
            if (!isHandled) {
                finish();
                try {
                    System.exit(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Instance fields start fresh on each creation, and the flags are reset explicitly before
        // any later step reads them.
        resetPlaybackState();

        if (instance == null)
            instance = this;

        // The theme's own action bar is hidden so that the custom toolbar can be installed as the
        // action bar right after.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        toolbar = findViewById(R.id.toolbar_home_main_custom);

        setSupportActionBar(toolbar);

        // Sets the Toolbar to act as the ActionBar for this Activity window.
        // Make sure the toolbar exists in the activity and is not null
        TextView tv_toolbar_title = toolbar.findViewById(R.id.tv_tb_title);

        if (screenTitle == null) {
            screenTitle = getString(R.string.app_name) + " - " + AppUtils.capitalize("aurora");
        }
        tv_toolbar_title.setText(screenTitle);

        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        drawerLayout = findViewById(R.id.drawer_layout);

        // Find our drawer view
        FragmentDrawer drawerFragment = (FragmentDrawer) getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        // Setup drawer view
        drawerFragment.setUp(R.id.fragment_navigation_drawer, drawerLayout, toolbar);
        // The drawer reports selections through onItemSelected() and refreshes through
        // onRefresh(), both of which this activity implements.
        drawerFragment.setListener(this);

        toolbar.post(new NavIconRunnable(this));
        handleMenuAction(1);

        // Registered here and unregistered in onDestroy(); the receiver field is set at
        // construction, so it already exists when this line runs.
        registerReceiver(this.connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // Sets the now-playing preference before any stream starts, so startStream() and the
        // service can read a current title.
        showNowPlaying(upcomingModels);

        FragmentManager fm = getSupportFragmentManager();

        // Offline, neither the fragment nor the name-update service is created. reloadHomeTabs()
        // and back handling then find no fragment.
        if (AppUtils.isOnline(HomeActivity.this)) {

            currentFragment = HomeFragment.newInstance(scheduleModels, upcomingModels, fmResponse);
            if (currentFragment != null) {
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.replace(R.id.container, currentFragment);
                fragmentTransaction.commit();
            }

            // resetPlaybackState() has just cleared this flag, so on every online creation the
            // service is started and then bound. Starting it first keeps it running beyond the
            // binding.
            if (!backgroundServiceBound) {
                Intent intent = new Intent(HomeActivity.this, UpdateProgramNamesService.class);
                startService(intent);
                bindService(intent, updateNamesConnection, Context.BIND_AUTO_CREATE);
            }

        }

        setupSocialButtons();

        // Store FCM Token To Server : start
        storeFcmToken();
        // Store FCM Token To Server : end

        // Show Notification Dialog : start
        showNotificationDialog();
        // Show Notification Dialog : end
    }

    @Override
    protected void onDestroy() {
        // Cleanup order: stop the timer service, drop the dialog, unregister the receiver added in
        // onCreate(), release the media service, and release the name service. Then stop the
        // loading task and mark the activity as not running.
        super.onDestroy();

        stopService(new Intent(this, Timer_Service.class));

        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();

            }
            dialog = null;
        }

        unregisterReceiver(connectivityReceiver);

        stopPlayback();

        // The name service is told to cancel its pending update and to drop its listener, so it no
        // longer calls back into this destroyed activity; then it is unbound and stopped.
        if (backgroundServiceBound) {
            if (programNamesService != null) {
                programNamesService.cancelUpdate();
                programNamesService.stopSelf();
                programNamesService.setListener(null);
            }
            unbindService(updateNamesConnection);
            stopService(new Intent(this, UpdateProgramNamesService.class));
        }

        // A task that has not finished is cancelled. Its loop checks isCancelled() after each
        // step, so it ends within about one 75 ms sleep.
        if (progressTask != null && progressTask.getStatus() != AsyncTask.Status.FINISHED) {
            progressTask.cancel(true);
        }

        isRunning = false;
    }

    /**
     * Volume keys reload the Home tabs. Offline, no HomeFragment was added, and there is nothing to
     * reload.
     */
    private void reloadHomeTabs() {
        HomeFragment fragment = (HomeFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment != null)
            fragment.reloadTabs();
    }

    /**
     * Volume keys return false so the system still changes the volume. Back is passed to the
     * superclass, but true is returned for it and for every other key, so other keys are consumed
     * here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Volume keys reload the tabs and are passed on to the system
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            reloadHomeTabs();
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            reloadHomeTabs();
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            super.onKeyDown(keyCode, event);
        }

        return true;
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            reloadHomeTabs();
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            reloadHomeTabs();
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            super.onKeyUp(keyCode, event);
        }

        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes getIntent() in showNotificationDialog() read the
        // extras of this new intent instead of those of the launch intent.
        setIntent(intent);
        showNotificationDialog();
    }

    /**
     * The binding flags are not restored: the destroyed instance unbound and stopped its services
     * in onDestroy(), and this instance's own connections set the flags.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // The flags are saved, but onRestoreInstanceState() does not read them back.
        savedInstanceState.putBoolean("ServiceState", serviceState);
        savedInstanceState.putBoolean("backgroundServiceBound", backgroundServiceBound);
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Parses schedule.json into one RadioScheduleModel per "day" entry, each holding its "events".
     * It does so only when no downloaded schedule exists, and the result goes to assetSchedule.
     */
    public void loadSchedule() {
        if (scheduleModels == null || scheduleModels.size() < 1) {
            try {
                // A null string from readScheduleAsset() or malformed JSON ends in the catch
                // below. If parsing fails mid-loop, assetSchedule keeps the days added before the
                // failure, and if it fails before the list is created, it keeps its earlier value.
                JSONObject obj = new JSONObject(readScheduleAsset());
                JSONArray m_jArry = obj.getJSONArray("schedule");

                assetSchedule = new ArrayList<>();

                for (int i = 0; i < m_jArry.length(); i++) {
                    JSONObject objDay = m_jArry.getJSONObject(i);
                    Log.d("day-->", objDay.getString("day"));
                    String day = objDay.getString("day");

                    JSONArray events = objDay.getJSONArray("events");

                    RadioScheduleModel model = new RadioScheduleModel();
                    model.setDay(day);
                    List<RadioScheduleEvent> eventList = new ArrayList<>();

                    for (int d = 0; d < events.length(); d++) {

                        JSONObject objEvents = events.getJSONObject(d);

                        String show_id = objEvents.getString("show_id");
                        String show_time = objEvents.getString("show_time");
                        String show_time_end = objEvents.getString("show_time_end");
                        String show_title = objEvents.getString("show_title");

                        RadioScheduleEvent e = new RadioScheduleEvent();
                        e.setShowId(show_id);
                        e.setShowTime(show_time);
                        e.setShowTimeEnd(show_time_end);
                        e.setShowTitle(show_title);
                        eventList.add(e);
                    }

                    model.setEvents(eventList);
                    assetSchedule.add(model);
                }

            } catch (JSONException | NullPointerException err) {
                err.printStackTrace();
            }
        }
    }


    @Override
    public void pause() {
        playPauseButton.setIsPlaying(false);
        playLabel.setText(getString(R.string.label_play));
        isPlaying = false;
    }

    @Override
    public void play() {
        playPauseButton.setIsPlaying(true);
        playPauseButton.setVisibility(View.VISIBLE);
        playLabel.setText(getString(R.string.label_stop));
        isPlaying = true;
    }

    /**
     * Resets the arc to angle 0 with progress 10 and starts ProgressTask on the thread pool. The
     * task posts through handler, so handler must be set before this is called, as bindViews()
     * does.
     */
    public void startProgressAnimation() {
        progress = 10;
        startAngle = 0;
        progressArc.setStartAngle(startAngle);
        progressArc.setProgress(progress);
        progressTask = new ProgressTask();
        progressTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void start() {
        isPlaybackStarted = true;
        playPauseButton.setIsPlaying(true);
        playLabel.setText(getString(R.string.label_stop));
        progressArc.setVisibility(View.GONE);
        seekArc.setVisibility(View.VISIBLE);
        playPauseButton.setVisibility(View.VISIBLE);
        if (progressTask != null && progressTask.getStatus() != AsyncTask.Status.FINISHED) {
            progressTask.cancel(true);
        }
    }


    /**
     * Drawer positions: 0 opens the profile screen (result code 222), 1 selects the first Home
     * tab, 2 opens the store page, 3 opens the timer screen (result code 1), 4 asks for stream
     * quality and 5 closes the task. Any other position does nothing.
     */
    private void handleMenuAction(int position) {
        switch (position) {
            case 0:
                startActivityForResult(new Intent(this, ProfileActivity.class), 222);
                break;
            case 1:
                HomeFragment homeFragment = (HomeFragment) currentFragment;
                if (homeFragment != null) {
                    homeFragment.selectTab(0);
                }
                break;
            case 2:
                openPlayStore();
                break;
            case 3:
                startActivityForResult(new Intent(this, Timer_Activity.class), 1);
                break;
            case 4:
                showQualityDialog();
                break;
            case 5:
                //Finish the app
                finishAndRemoveTask();
                break;
        }
    }

    @Override
    public void onRefresh() {
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * An empty URL only shows a toast. When a service is already recorded in serviceState, nothing
     * happens, so a repeated request cannot start a second service.
     */
    private void startStream(String streamUrl) {
        if (!streamUrl.equals("")) {
            if (!serviceState) {
                Intent intent = new Intent(HomeActivity.this, MediaPlayerService.class);
                intent.putExtra("media", streamUrl);

                // The first upcoming show, when there is one, overrides the stored now-playing
                // text just before it is put into the "show" extra.
                if (upcomingModels != null && upcomingModels.size() > 0) {
                    PrefsUtils.setNowPlaying(getApplicationContext(), getString(R.string.label_now_playing_on_radio) + upcomingModels.get(0).getShowTitle());
                }
                intent.putExtra("show", PrefsUtils.getNowPlaying(getApplicationContext()));
                startService(intent);
                // The service is started before it is bound, so it keeps running if the binding
                // ends; the result of the binding arrives through mediaConnection.
                bindService(intent, mediaConnection, Context.BIND_AUTO_CREATE);
            }
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.no_url_for_radio), Toast.LENGTH_SHORT).show();
        }
    }

    private final BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);

    /**
     * The data is written to static fields before startActivity(), so the new instance finds it in
     * onCreate(). The site name from the response becomes the title, or else the app name plus "
     * FM" does.
     */
    public void launchWithData(final Context context, ArrayList<RadioScheduleModel> scheduleModels,
                               ArrayList<RadioUpcomingModel> upcomingModels, String radioUrl, FMResponse fmResponse, Bundle bundle) {
        HomeActivity.scheduleModels = scheduleModels;
        HomeActivity.upcomingModels = upcomingModels;
        HomeActivity.radioUrl = radioUrl;
        HomeActivity.fmResponse = fmResponse;

        if (HomeActivity.fmResponse != null) {
            HomeActivity.screenTitle = HomeActivity.fmResponse.getSitename();
        } else {
            HomeActivity.screenTitle = AppUtils.getAppName() + " FM";
        }

        Intent in = new Intent(context, HomeActivity.class);
        // NEW_TASK is needed because the context passed in need not be an activity.
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Pass bundle data to launch content
        if (bundle != null) {
            in.putExtras(bundle);
        }

        context.startActivity(in);
        try {
            // When called from the splash screen, it is finished so that back does not return to
            // it.
            if (context instanceof SplashScreenActivity) {
                SplashScreenActivity sc = (SplashScreenActivity) context;

                sc.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Picks the now-playing title from the first source that has data: the upcoming list, then the
     * downloaded schedule, then the bundled asset. The result is stored in preferences with the
     * label prepended.
     */
    private void showNowPlaying(List<RadioUpcomingModel> upcomings) {

        if (upcomings != null && upcomings.size() > 0) {
            PrefsUtils.setNowPlaying(getApplicationContext(), getString(R.string.label_now_playing_on_radio) + upcomings.get(0).getShowTitle());
        } else if (scheduleModels != null && scheduleModels.size() >= 1) {

            if (scheduleModels != null && scheduleModels.size() > 0) {
                Calendar calendar = Calendar.getInstance();
                // The day number is mapped to the English day name, because schedule days are
                // compared by name with equalsIgnoreCase().
                int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
                String capitalizedDay = "";
                switch (dayOfWeek) {
                    case Calendar.SUNDAY:
                        capitalizedDay = "Sunday";
                        break;
                    case Calendar.MONDAY:
                        capitalizedDay = "Monday";
                        break;
                    case Calendar.TUESDAY:
                        capitalizedDay = "Tuesday";
                        break;
                    case Calendar.WEDNESDAY:
                        capitalizedDay = "Wednesday";
                        break;
                    case Calendar.THURSDAY:
                        capitalizedDay = "Thursday";
                        break;
                    case Calendar.FRIDAY:
                        capitalizedDay = "Friday";
                        break;
                    case Calendar.SATURDAY:
                        capitalizedDay = "Saturday";
                        break;
                }

                // The current time is formatted to "HH:mm" and parsed back, like each show's start
                // and end, so all three land on the same base date and only time of day is
                // compared.
                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
                String timeFormatedCurrent = formatter.format(calendar.getTime());

                for (RadioScheduleModel model : scheduleModels) {
                    if (model.getDay().equalsIgnoreCase(capitalizedDay)) {
                        for (RadioScheduleEvent event : model.getEvents()) {
                            String timeFormatedStart = event.getShowTime();
                            String timeFormatedEnd = event.getShowTimeEnd();

                            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                            Date start;
                            Date end;
                            Date current;
                            try {
                                start = format.parse(timeFormatedStart);
                                end = format.parse(timeFormatedEnd);
                                current = format.parse(timeFormatedCurrent);
                                // A show matches when start <= now <= end, both ends included. For
                                // example, with start 10:00, end 12:00 and now 11:15, the
                                // differences are +75 and +45 minutes, so it matches. A window
                                // whose end is earlier than its start, such as 23:00 to 01:00,
                                // never matches, and when several shows match, the last one in the
                                // list wins.
                                long startTime = current.getTime() - start.getTime();
                                long endTime = end.getTime() - current.getTime();
                                if (!(startTime < 0 || endTime < 0)) {
                                    PrefsUtils.setNowPlaying(getApplicationContext(), getString(R.string.label_now_playing_on_radio) + event.getShowTitle());

                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

        } else {
            // loadSchedule() fills assetSchedule here because scheduleModels is null or empty in
            // this branch, which is exactly its condition for reading the asset.
            loadSchedule();
            if (assetSchedule != null && assetSchedule.size() > 0) {
                Calendar calendar = Calendar.getInstance();
                int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
                String capitalizedDay = "";
                switch (dayOfWeek) {
                    case Calendar.SUNDAY:
                        capitalizedDay = "Sunday";
                        break;
                    case Calendar.MONDAY:
                        capitalizedDay = "Monday";
                        break;
                    case Calendar.TUESDAY:
                        capitalizedDay = "Tuesday";
                        break;
                    case Calendar.WEDNESDAY:
                        capitalizedDay = "Wednesday";
                        break;
                    case Calendar.THURSDAY:
                        capitalizedDay = "Thursday";
                        break;
                    case Calendar.FRIDAY:
                        capitalizedDay = "Friday";
                        break;
                    case Calendar.SATURDAY:
                        capitalizedDay = "Saturday";
                        break;
                }

                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
                String timeFormatedCurrent = formatter.format(calendar.getTime());

                for (RadioScheduleModel model : assetSchedule) {
                    if (model.getDay().equalsIgnoreCase(capitalizedDay)) {
                        for (RadioScheduleEvent event : model.getEvents()) {
                            String timeFormatedStart = event.getShowTime();
                            String timeFormatedEnd = event.getShowTimeEnd();

                            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                            Date start;
                            Date end;
                            Date current;
                            try {
                                start = format.parse(timeFormatedStart);
                                end = format.parse(timeFormatedEnd);
                                current = format.parse(timeFormatedCurrent);
                                long startTime = current.getTime() - start.getTime();
                                long endTime = end.getTime() - current.getTime();
                                if (!(startTime < 0 || endTime < 0)) {
                                    PrefsUtils.setNowPlaying(getApplicationContext(), getString(R.string.label_now_playing_on_radio) + event.getShowTitle());

                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

        }
    }

    @Override
    public void bindViews(PlayPauseButton playPauseButton, ProgressArc progressArc, SeekArc seekArc, TextView playlabel) {
        this.playPauseButton = playPauseButton;
        this.progressArc = progressArc;
        this.seekArc = seekArc;
        this.playLabel = playlabel;

        if (isPlaying) {
            if (isPlaybackStarted) {
                mediaService.pause();
                isPlaying = false;
            }
        } else {
            if (!serviceState) {
                String radioUrl = HomeActivity.radioUrl;
                if (radioUrl != null) {
                    if (!radioUrl.equals("")) {
                        seekArc.setVisibility(View.GONE);
                        progressArc.setVisibility(View.VISIBLE);
                        // The handler is created here, on the UI thread, because ProgressTask
                        // posts its arc updates through it from the worker thread.
                        handler = new Handler();
                        startProgressAnimation();
                        startStream(HomeActivity.radioUrl);
                        // Set at once, before the service reports that it has started, so a second
                        // tap during loading does not request a second stream.
                        isPlaying = true;

                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.no_url_for_radio), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.no_url_for_radio), Toast.LENGTH_SHORT).show();
                }
            } else if (isPlaybackStarted) {
                mediaService.preparePlayer();
                mediaService.play();
                isPlaying = true;
            }
        }

    }

    @Override
    public void onTitleChanged(String showTitle) {
        // Only the title "0:0:0" (in any case) reacts here: running playback is paused. Any other
        // title changes nothing.
        if (showTitle.equalsIgnoreCase("0:0:0")) {
            if (isPlaying) {
                if (isPlaybackStarted) {
                    mediaService.pause();
                    isPlaying = false;
                }

            }
        }
    }

    @Override
    public void onItemSelected(View view, int position) {
        handleMenuAction(position);
    }

    @Override
    public void onUpcomingLoaded(List<RadioUpcomingModel> models) {
        // The upcoming list always goes to the fragment. The now-playing text is updated only once
        // a media service is connected.
        HomeFragment fragment = (HomeFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        fragment.onUpcomingLoaded(models);

        if (mediaService != null) {
            showNowPlaying(models);

            Handler handler = new Handler();
            // The quality update runs 200 ms later rather than inside this callback.
            handler.postDelayed(new QualityUpdateRunnable(HomeActivity.this), 200);
        }
    }

    @Override
    public void scheduleReminder(int itemID, String time, String dayOfWeek, String title) {
        Intent intent = new Intent(HomeActivity.this, ReminderReceiver.class);

        intent.putExtra("showName", title);
        String[] arrOfStr = time.split(":");
        String hours = arrOfStr[0];
        String minutes = arrOfStr[1];
        int hr = Integer.parseInt(hours);
        int min = Integer.parseInt(minutes);
        int dowFromDB = AppUtils.dayNumber(dayOfWeek);
        Calendar c = Calendar.getInstance();
        Calendar cTemp = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        c.set(Calendar.DAY_OF_WEEK, dowFromDB);
        c.set(Calendar.HOUR_OF_DAY, hr);
        c.set(Calendar.MINUTE, min);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);

        // A time already passed this week is moved to next week
        long selectedTime = c.getTimeInMillis() <= cTemp.getTimeInMillis() ? c.getTimeInMillis() + AlarmManager.INTERVAL_DAY * 7 : c.getTimeInMillis();

        PendingIntent pendingIntent = PendingIntent.getBroadcast(HomeActivity.this, itemID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // RTC_WAKEUP fires at wall-clock time even while the device sleeps; the interval of
        // 604,800,000 ms repeats the alarm every week.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, selectedTime, AlarmManager.INTERVAL_DAY * 7, pendingIntent);

    }

    @Override
    public void cancelReminder(int itemID) {
        //Cancelling the alarm
        Intent intent = new Intent(getBaseContext(), ReminderReceiver.class);

        // PendingIntents match on request code and intent identity, not extras, so this intent
        // without "showName" still finds the alarm set in scheduleReminder().
        PendingIntent sender = PendingIntent.getBroadcast(HomeActivity.this, itemID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        alarmManager.cancel(sender);

    }

    // Turns the loading arc until the task is cancelled
    class ProgressTask extends AsyncTask<Void, Void, Void> {
        /**
         * Holds the outer activity explicitly; the loop also uses the outer startAngle, progress
         * and handler directly.
         */
        final HomeActivity activity = HomeActivity.this;

        private ProgressTask() {
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // startAngle climbs by 5 every 75 ms up to 360 and then drops back to 0, so it never
            // reaches 365 and the loop ends only through cancellation. One turn takes 72 steps, or
            // about 5.4 seconds.
            while (startAngle < 365) {
                try {
                    Thread.sleep(75);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                if (startAngle < 360) {
                    startAngle = startAngle + 5;
                } else {
                    progress = 10;
                    startAngle = 0;
                }

                // Each step posts a ProgressRunnable to the UI thread, because the arc view cannot
                // be changed from this worker thread.
                handler.post(new ProgressRunnable(this));

                if (isCancelled()) {
                    break;
                }
            }

            return null;
        }
    }
}
