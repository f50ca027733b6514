/*
 * Plays one stream URL through an AudioPlayer as both a started and a bound service, and keeps a
 * foreground notification in step with playback. A start intent supplies the URL and show name.
 * The service then takes audio focus, sets up a MediaSessionCompat on Lollipop and later, and
 * prepares the player asynchronously so that onPrepared begins playback. Taps on the
 * notification's buttons come back as start intents, which handleAction passes to the session's
 * transport controls, and for play and close also to the player or to release. Bound clients reach
 * play, pause, updateShowName and setPlayer through LocalBinder, and an optional PlaybackControl
 * is told of each change; the call, noisy-audio and presence hooks set up in onCreate are undone
 * in onDestroy.
 */
package app.zallatix.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.session.MediaSessionManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.devbrackets.android.exomedia.AudioPlayer;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;

import app.zallatix.activities.HomeActivity;
import app.zallatix.listeners.PlaybackControl;
import app.zallatix.devan.R;
import app.zallatix.playback.PlaybackState;
import app.zallatix.utils.AppUtils;
import app.zallatix.utils.LocaleHelper;
import app.zallatix.utils.PrefsUtils;

import java.util.Timer;

public class MediaPlayerService extends Service implements OnCompletionListener,
        OnPreparedListener, AudioManager.OnAudioFocusChangeListener,
        OnErrorListener {

    /**
     * Same-process clients receive this service instance directly through the binder, with no
     * cross-process interface.
     */
    private final IBinder binder = new LocalBinder();
    /**
     * Stream address read by preparePlayer. It is set from the media extra or by setMediaUrl, and
     * it keeps its value across starts whose intents carry no extras.
     */
    private String mediaUrl;
    /**
     * Optional listener that is told of play, pause, start and close. Every use checks it for
     * null, so the service also runs without one.
     */
    private PlaybackControl playbackController;
    /**
     * Created together with the service, so the instance registered in onCreate is the same one
     * unregistered in onDestroy.
     */
    private BroadcastReceiver noisyReceiver = new PauseReceiver(this);
    boolean stoppedForCall = false;
    /**
     * Set to true by play() and to false by pause() or stopPlayer(). Focus loss leaves it
     * unchanged, which is what lets a later focus gain resume playback.
     */
    private boolean wasPlaying = false;
    private Timer presenceTimer;

    /**
     * Shown in the notification with the now-playing label text stripped out. When it is empty, a
     * fallback title built from the app or city name is used instead.
     */
    private String showName = "";

    private TelephonyManager telephonyManager;
    private PhoneStateListener phoneStateListener;
    private AudioManager audioManager;

    // MediaSession
    private MediaSessionManager mediaSessionManager;
    /**
     * Created by initMediaSession. updateNotification reads its token, so the session must exist
     * before the media-style notification is built.
     */
    private MediaSessionCompat mediaSession;
    /**
     * Taken from the session's own controller, so the calls handleAction makes on it are delivered
     * to the SessionCallback set on mediaSession.
     */
    private MediaControllerCompat.TransportControls transportControls;
    /**
     * Null until the first preparePlayer call; after that it is created once, reused, and reset
     * for each new source.
     */
    AudioPlayer mediaPlayer;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerPhoneStateListener();
        registerNoisyReceiver();
        startPresenceUpdates();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is stopped before it is released, because stopPlayer still calls into the
        // player and may update the notification.
        if (mediaPlayer != null) {
            stopPlayer();
            mediaPlayer.release();
        }
        abandonAudioFocus();
        if (phoneStateListener != null)
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        cancelNotification();
        unregisterReceiver(noisyReceiver);

        if (presenceTimer != null) {
            presenceTimer.cancel();
            System.out.println("update_presence::destroyed:::");
        }
    }

    //The system calls this method when an activity, requests the service be started
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Action intents from the notification carry no extras and land in this catch; mediaUrl
        // and showName keep their earlier values, and the action is still handled below. Only a
        // start without an action stops the service.
        try {
            // getString returns null when media is absent, and the non-empty check below treats
            // null as having no stream.
            mediaUrl = intent.getExtras().getString("media");
            showName = intent.getExtras().getString("show", "");
        } catch (NullPointerException e) {
            if (intent == null || intent.getAction() == null)
                stopSelf();
        }

        // Without audio focus nothing is prepared or played; a pause or close from the
        // notification is still handled.
        if (!requestAudioFocus()) {
            stopSelf();
            // Calling stopSelf does not end this method. ACTION_PLAY is grouped with the no-action
            // cases and returns here, while the other actions continue below.
            if (intent == null || intent.getAction() == null || intent.getAction().equalsIgnoreCase("ACTION_PLAY"))
                return super.onStartCommand(intent, flags, startId);
        }

        // Everything below, notification actions included, is skipped until some start has
        // supplied a URL, since mediaUrl starts out null.
        if (mediaUrl != null && !mediaUrl.equals("")) {
            //Initialize and prepare audio player
            if (mediaSessionManager == null) {
                // mediaSessionManager is set only by initMediaSession. On Lollipop and later this
                // block therefore runs on the first start with a URL; below Lollipop the field
                // stays null, and the player is prepared again on every such start.
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        initMediaSession();
                    preparePlayer();
                } catch (RemoteException e) {
                    e.printStackTrace();
                    stopSelf();
                }

            }
            // Actions are handled on every start that has a URL, after any first-time setup,
            // because handleAction relies on the transportControls that initMediaSession creates.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                handleAction(intent);
        }
        // The base class's start mode is returned whichever branch ran above.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Stores the name, and rebuilds the notification with the current play state only once a
     * session or its manager exists. Before that, the new name waits for the next notification
     * build.
     */
    public void updateShowName(String show) {
        showName = show;
        if (mediaSessionManager == null && mediaSession == null) {
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                updateNotification(mediaPlayer != null && mediaPlayer.isPlaying() ? PlaybackState.PLAYING : PlaybackState.PAUSED);
            else showNotification();
        }
    }

    public class LocalBinder extends Binder {
        public MediaPlayerService getService() {
            // Return this instance so clients can call public methods
            return MediaPlayerService.this;
        }
    }

    /**
     * Pre-Lollipop notification, with no media buttons and no session. If decoding the logo runs
     * out of memory, icon stays null, and then, as with an empty showName, only the small icon and
     * colour are set. It uses id 126, the same as updateNotification and cancelNotification, so
     * each call replaces the single foreground notification.
     */
    private void showNotification() {
        NotificationCompat.Builder mBuilder;
        Bitmap icon = null;
        try {
            icon = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
        } catch (OutOfMemoryError oom) {
        }

        if (!showName.equals("") && icon != null) {
            // Every occurrence of the now-playing label string is removed, so the label is not
            // repeated in the text under the label_now_playing title.
            String showNameText = showName.replace(getString(R.string.label_now_playing_on_radio), "");
            mBuilder = new NotificationCompat.Builder(this, "thedal_fm_devan")
                    .setShowWhen(false)
                    .setColor(getResources().getColor(R.color.colorAccent))
                    .setLargeIcon(icon)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentText(showNameText)
                    .setContentTitle(getString(R.string.label_now_playing));
        } else {
            mBuilder = new NotificationCompat.Builder(this, "thedal_fm_devan")
                    .setShowWhen(false)
                    .setColor(getResources().getColor(R.color.colorAccent))
                    .setSmallIcon(R.drawable.ic_notification);
        }

        Intent notificationIntent = new Intent(getApplicationContext(), HomeActivity.class);
        notificationIntent.setAction(Intent.ACTION_MAIN);
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // FLAG_UPDATE_CURRENT refreshes any earlier PendingIntent with request code 0 for this
        // activity intent instead of creating another.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(pendingIntent);
        startForeground(126, mBuilder.build());
    }

    //Handle incoming phone calls
    private void registerPhoneStateListener() {
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        phoneStateListener = new PhoneCallListener(this);
        // Call-state changes go to PhoneCallListener, which holds this service. onDestroy later
        // switches the listener to LISTEN_NONE.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    //MediaPlayer callbacks
    @Override
    public void onCompletion() {
        //Invoked when playback of a media source has completed.
        //terminate audio playback after playback completes
        stopPlayer();
        // stopSelf runs after the player stops, so a stream that finishes ends the service and
        // onDestroy releases the player.
        stopSelf();
    }

    @Override
    public boolean onError(Exception e) {
        //Invoked to communicate an error occurred during playback
        Log.d("MediaPlayer Error", e + "");
        // Only logs the error; no state in the service changes.
        return false;
    }

    @Override
    public void onPrepared() {
        //Invoked when the media source is ready for playback.
        startPlayback();
    }

    /**
     * Without a player, as when no stream URL came with the start, the loss and duck cases do
     * nothing.
     */
    @Override
    public void onAudioFocusChange(int i) {
        //Invoked when the audio focus of the system is updated.
        switch (i) {
            // Without a player, focus gain prepares one from mediaUrl and onPrepared then starts
            // playback. With a player, playback resumes only if wasPlaying shows the user had not
            // paused.
            case AudioManager.AUDIOFOCUS_GAIN:
                if (mediaPlayer == null)
                    preparePlayer();
                else if (!mediaPlayer.isPlaying() && wasPlaying)
                    play();
                // Restores full volume after the 0.1 duck below. mediaPlayer is non-null here
                // because preparePlayer creates it when it is missing.
                mediaPlayer.setVolume(1.0f, 1.0f);
                break;
            // Both permanent and transient loss pause playback but, unlike pause(), leave
            // wasPlaying true, so a later focus gain can resume.
            case AudioManager.AUDIOFOCUS_LOSS:
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        if(playbackController!=null)
                        playbackController.pause();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                            updateNotification(PlaybackState.PAUSED);
                        }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    if(playbackController!=null)
                        playbackController.pause();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        updateNotification(PlaybackState.PAUSED);
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // Lowers both channels to a tenth of full volume instead of pausing, and the GAIN
                // case sets them back to 1.0.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) mediaPlayer.setVolume(0.1f, 0.1f);
                break;
        }
    }

    private boolean requestAudioFocus() {
        // Stores audioManager, which abandonAudioFocus needs. If focus was never requested, the
        // field stays null and abandon returns false.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        return audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    private boolean abandonAudioFocus() {
        return audioManager != null && AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.abandonAudioFocus(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.applySavedLocale(newBase));
        LocaleHelper.setLocale(this, "en");
    }

    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            // Clearing wasPlaying marks this as a user pause, so a later focus gain does not
            // resume playback.
            wasPlaying = false;
            if(playbackController!=null)
            playbackController.pause();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                updateNotification(PlaybackState.PAUSED);
        }
    }

    public void play() {
        // Does nothing when there is no player or it is already playing, so repeated taps do not
        // restart playback.
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            wasPlaying = true;
            if(playbackController!=null)
            playbackController.play();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                updateNotification(PlaybackState.PLAYING);
            else showNotification();
        }
    }

    public void startPlayback() {
        // Called from onPrepared, when mediaPlayer is already set. The controller is sent start()
        // here, whereas play() sends it play().
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            if(playbackController!=null)
            playbackController.start();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                updateNotification(PlaybackState.PLAYING);
            else showNotification();
        }
    }

    public void stopPlayer() {
        if (mediaPlayer == null)
            return;
        // A player that is paused or still preparing is left as it is; only a playing one is
        // stopped and then reported as paused.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stopPlayback();
            wasPlaying = false;
            if(playbackController!=null)
            playbackController.pause();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                updateNotification(PlaybackState.PAUSED);
        }
    }

    /**
     * Listeners are attached only once, when the player is created. reset clears any earlier
     * source so the same player can load mediaUrl again. prepareAsync returns at once, and
     * playback begins later in onPrepared.
     */
    public void preparePlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new AudioPlayer(getApplicationContext());
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnPreparedListener(this);
        }
        mediaPlayer.reset();
        try {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            Uri uri = Uri.parse(mediaUrl);
            mediaPlayer.setDataSource(uri);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only stores the address. It takes effect at the next preparePlayer, such as on ACTION_PLAY
     * or on a focus gain with no player.
     */
    public void setMediaUrl(String mediaUri) {
        mediaUrl = mediaUri;
    }

    private void initMediaSession() throws RemoteException {
        // Returning early keeps a second call from replacing the session and its callback.
        if (mediaSessionManager != null) return;

        // The manager is set only on Lollipop and later, and its non-null value is the marker that
        // onStartCommand and updateShowName check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mediaSessionManager = (MediaSessionManager) getSystemService(Context.MEDIA_SESSION_SERVICE);
        }
        // Create a new MediaSession
        mediaSession = new MediaSessionCompat(getApplicationContext(), "AudioPlayer");
        //Get MediaSessions transport controls
        transportControls = mediaSession.getController().getTransportControls();
        //set MediaSession -> ready to receive media commands
        mediaSession.setActive(true);
        //indicate that the MediaSession handles transport control commands
        // through its MediaSessionCompat.Callback.
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);

        // Attach Callback to receive MediaSession updates
        mediaSession.setCallback(new SessionCallback(this));
    }

    /**
     * Passing null unregisters the controller; every use of it checks for null.
     */
    public void setPlayer(PlaybackControl mediaController) {
        playbackController = mediaController;
    }

    /**
     * With a controller, closing is left to the controller. Without one, the service leaves the
     * foreground but keeps the notification via stopForeground(false), then cancels it by id.
     */
    public void release() {
        if (playbackController != null) {
            playbackController.close();
        } else {
            stopForeground(false);
            cancelNotification();
        }
    }

    final void cancelNotification() {
        NotificationManager nm = (NotificationManager) getSystemService(
                Context.NOTIFICATION_SERVICE);
        if (nm != null) {

            // Must match the id passed to startForeground in both notification builders, or the
            // foreground notification stays.
            final int NOTIFICATION_ID = 126;
            nm.cancel(NOTIFICATION_ID);
        }
    }


    /**
     * Builds the media-style notification for the given state and reposts it as the foreground
     * notification. PLAYING gets the stop icon wired to ACTION_PAUSE, and PAUSED gets the play
     * icon wired to ACTION_PLAY. Any other state gets no intent, and the fallback name is used as
     * the button label.
     */
    void updateNotification(PlaybackState playbackState) {
        PendingIntent pending;
        int icon;
        String title = "";
        if (playbackState == PlaybackState.PLAYING) {
            icon = R.drawable.ic_orange_stop_btn;
            pending = createActionIntent(1);
            title = "stop";
        } else if (playbackState == PlaybackState.PAUSED) {
            icon = R.drawable.ic_orange_play_btn;
            pending = createActionIntent(0);
            title = "play";
        } else {
            pending = null;
            icon = R.drawable.ic_orange_stop_btn;
        }

        // Key 4 maps to ACTION_STOP, which handleAction answers by stopping the session's
        // transport and calling release.
        PendingIntent pendingClose = createActionIntent(4);

        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
        String contentTitle;
        // A set showName takes priority. Otherwise the fallback depends on AppUtils.isAvailable
        // and, when that is false, on the saved selected_city preference.
        if (!TextUtils.isEmpty(showName)) {
            contentTitle = showName.replace(getString(R.string.label_now_playing_on_radio), "");
        } else {
            if (!AppUtils.isAvailable()) {
                contentTitle = "Playing on Thedal FM " + AppUtils.capitalize(PrefsUtils.getStringPref(getApplicationContext(), "selected_city"));
            } else {
                contentTitle = "Playing on " + AppUtils.getAppName() + " FM";
            }
        }

        // Only a state other than playing or paused reaches this point with an empty button label.
        if (TextUtils.isEmpty(title)) {
            if (!AppUtils.isAvailable()) {
                title = "Thedal FM " + AppUtils.capitalize(PrefsUtils.getStringPref(getApplicationContext(), "selected_city"));
            } else {
                title = AppUtils.getAppName() + " FM";
            }
        }

        NotificationCompat.Builder builder;
        // If building with the large icon runs out of memory, the catch builds the same
        // notification without it.
        try {
            // Compact-view indices 0 and 1 are the two actions added below, in order: the
            // play/stop toggle, then Close.
            builder = new NotificationCompat.Builder(getApplicationContext(), "app.zallatix.devan")
                    .setShowWhen(false)
                    .setStyle(new androidx.media.app.NotificationCompat.MediaStyle().setMediaSession(mediaSession.getSessionToken())
                            .setShowActionsInCompactView(new int[]{0, 1}))
                    .setColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary))
                    .setLargeIcon(largeIcon)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentText(contentTitle)
                    .setContentTitle(getString(R.string.label_now_playing))
                    .setAutoCancel(false)
                    .setPriority(5);

        } catch (OutOfMemoryError ex) {
            builder = new NotificationCompat.Builder(getApplicationContext(), "app.zallatix.devan")
                    .setShowWhen(false)
                    .setStyle(new androidx.media.app.NotificationCompat.MediaStyle().setMediaSession(mediaSession.getSessionToken())
                            .setShowActionsInCompactView(new int[]{0, 1}))
                    .setColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary))
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentText(contentTitle)
                    .setContentTitle(getString(R.string.label_now_playing))
                    .setAutoCancel(false)
                    .setPriority(5);
        }

        // From M the Action.Builder form is used, and older versions use the three-argument
        // addAction. Both add the same two buttons in the same order.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            NotificationCompat.Action playAction = new NotificationCompat.Action.Builder(icon, title, pending).build();
            NotificationCompat.Action closeAction = new NotificationCompat.Action.Builder(R.drawable.ic_close_notificatioin, "Close", pendingClose).build();

            builder
                    .addAction(playAction)
                    .addAction(closeAction);
        } else {
            builder.addAction(icon, title, pending)
                    .addAction(R.drawable.ic_close_notificatioin, "Close", pendingClose);
        }

        Intent notificationIntent = new Intent(getApplicationContext(), HomeActivity.class);
        notificationIntent.setAction(Intent.ACTION_MAIN);
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // With request code 0 and this same intent, showNotification and this method share one
        // PendingIntent for opening the home screen.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);

// Show the notification

        startForeground(126, builder.build());
    }

    /**
     * Each key picks an action on an intent back to this service and also serves as the request
     * code; for example, key 1 gives ACTION_PAUSE with request code 1. Keys outside 0 to 4 return
     * null.
     */
    private PendingIntent createActionIntent(int key) {
        Intent intent = new Intent(this, MediaPlayerService.class);
        switch (key) {
            case 0:
                intent.setAction("ACTION_PLAY");
                return PendingIntent.getService(this, key, intent, 0);
            case 1:
                intent.setAction("ACTION_PAUSE");
                return PendingIntent.getService(this, key, intent, 0);
            case 2:
                intent.setAction("ACTION_NEXT");
                return PendingIntent.getService(this, key, intent, 0);
            case 3:
                intent.setAction("ACTION_PREVIOUS");
                return PendingIntent.getService(this, key, intent, 0);
            case 4:
                intent.setAction("ACTION_STOP");
                return PendingIntent.getService(this, key, intent, 0);
            default:
                break;
        }
        return null;
    }

    /**
     * Actions are matched ignoring case. ACTION_PLAY re-prepares from mediaUrl before calling
     * play(), so the source is loaded again rather than resumed. Pause, next and previous go only
     * to the session's transport controls.
     */
    private void handleAction(Intent intent) {
        if (intent == null || intent.getAction() == null)
            return;

        String actionString = intent.getAction();
        if (actionString.equalsIgnoreCase("ACTION_PLAY")) {
            transportControls.play();
            preparePlayer();
            play();
        } else if (actionString.equalsIgnoreCase("ACTION_PAUSE")) {
            transportControls.pause();
        } else if (actionString.equalsIgnoreCase("ACTION_NEXT")) {
            transportControls.skipToNext();
        } else if (actionString.equalsIgnoreCase("ACTION_PREVIOUS")) {
            transportControls.skipToPrevious();
        } else if (actionString.equalsIgnoreCase("ACTION_STOP")) {
            transportControls.stop();
            // release either hands closing to the controller or removes the notification; the
            // service itself is not stopped here.
            release();
        }
    }

    private void registerNoisyReceiver() {
        // Becoming-noisy broadcasts go to the PauseReceiver, which holds this service.
        IntentFilter intentFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        registerReceiver(noisyReceiver, intentFilter);
    }

    // Runs the presence update every ten minutes
    private void startPresenceUpdates() {
        presenceTimer = new Timer();
        // The first delay and the period are both 600000 ms (10 × 60 × 1000), so no update runs at
        // start. The task runs on the Timer's own background thread.
        presenceTimer.scheduleAtFixedRate(new PresenceUpdateTask(MediaPlayerService.this), 600000L, 600000L);
    }
}
