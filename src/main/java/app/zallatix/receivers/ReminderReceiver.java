/*
 * Turns a broadcast into a reminder notification. The optional showName extra becomes the message,
 * and tapping the notification restarts the app at its splash screen. onReceive fills showMessage
 * first, then showNotification builds the notification and posts it under one fixed id.
 */
package app.zallatix.receivers;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import app.zallatix.activities.SplashScreenActivity;
import app.zallatix.devan.R;

public class ReminderReceiver extends BroadcastReceiver {

    /**
     * Stays empty unless the intent carries showName; an empty message leaves the notification
     * text blank.
     */
    private String showMessage = "";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getExtras().containsKey("showName")) {
            // For example, showName "Morning Show" gives "It's time to start Morning Show.". A key
            // present with a null value falls back to the default "" and gives "It's time to start
            // .".
            showMessage = "It's time to start " + intent.getExtras().getString("showName", "") + ".";
        }
        showNotification(context);
    }

    public void showNotification(Context context) {

        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo);
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        try {
            Intent intent = new Intent(context, SplashScreenActivity.class);
            // NEW_TASK is needed to start an activity from a receiver's context, and CLEAR_TASK
            // drops the app's existing task so the splash screen starts fresh.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // With request code 0 and no flags, every reminder reuses the same PendingIntent.
            PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, 0);
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "app.zallatix.devan.reminder");
            mBuilder.setDefaults(Notification.DEFAULT_ALL);
            mBuilder.setSmallIcon(R.drawable.ic_notification);
            mBuilder.setContentTitle("Radio");
            mBuilder.setContentText(showMessage);
            mBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            mBuilder.setLargeIcon(icon);
            mBuilder.setSound(sound);
            NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
            // Big text lets a long message show in full when the notification is expanded.
            bigStyle.bigText(showMessage);
            mBuilder.setStyle(bigStyle);
            mBuilder.setContentIntent(pIntent);
            mBuilder.setAutoCancel(true);
            postNotification(context, mBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private static void postNotification(Context context, Notification notification) {
        NotificationManager nm = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Because the id is fixed, a newer reminder replaces one that is still showing instead of
        // adding a second.
        final int NOTIFICATION_ID = 1;
        nm.notify(NOTIFICATION_ID, notification);
    }
}
