/*
 * Static helpers used across screens: mapping a day name to a Calendar constant, checking the
 * active network, converting dp to pixels, showing toasts and the connection dialog, hiding the
 * keyboard, and capitalizing text. showRetryDialog wires its two buttons to CloseClickListener and
 * RetryClickListener, which finish or restart the activity.
 */
package app.zallatix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.zallatix.devan.R;

import java.util.Calendar;

public class  AppUtils {
    /**
     * Static and returned by startConnectionCheck; nothing in this class sets it.
     */
    static boolean connectionChecked = false;

    public static int dayNumber(String day) {
        // Unrecognized names fall back to Sunday: "monday" gives Calendar.MONDAY (2), while
        // "Funday" gives Calendar.SUNDAY (1). A null day throws NullPointerException.
        int daynumber = Calendar.SUNDAY;
        if (day.equalsIgnoreCase("Sunday")) {
            daynumber = Calendar.SUNDAY;
        } else if (day.equalsIgnoreCase("Monday")) {
            daynumber = Calendar.MONDAY;
        } else if (day.equalsIgnoreCase("Tuesday")) {
            daynumber = Calendar.TUESDAY;
        } else if (day.equalsIgnoreCase("Wednesday")) {
            daynumber = Calendar.WEDNESDAY;
        } else if (day.equalsIgnoreCase("Thursday")) {
            daynumber = Calendar.THURSDAY;
        } else if (day.equalsIgnoreCase("Friday")) {
            daynumber = Calendar.FRIDAY;
        } else if (day.equalsIgnoreCase("Saturday")) {
            daynumber = Calendar.SATURDAY;
        }

        return daynumber;
    }

    /**
     * Returns null for a null context and when the system reports no active network; isOnline
     * treats both as offline.
     */
    private static NetworkInfo activeNetworkInfo(Context context) {
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm.getActiveNetworkInfo();
        }
        return null;
    }

    public static int dpToPx(float dp, Resources resources) {
        // Multiplies by the screen density and truncates, so 10 dp at density 2.75 gives 27.5 and
        // returns 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }


    public static boolean isOnline(Context context) {
        boolean isConnected = false;

        NetworkInfo netInfo = activeNetworkInfo(context);
        if (netInfo != null) {
            if (netInfo.isConnected()) {
                isConnected = true;
            }
        }

        return isConnected;
    }

    public static void showToast(Context context, String msg) {
        if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // check if no view has focus:
        View v = activity.getCurrentFocus();
        if (v == null)
            v = new View(activity);
        // When nothing has focus, the fresh View is not attached to a window, so its token is
        // null.
        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }


    public static String capitalize(String input) {
        String output = "";
        if (!TextUtils.isEmpty(input)) {
            // Only the first character changes, so "radio" becomes "Radio". Null or empty input
            // returns "".
            output = input.substring(0, 1).toUpperCase() + input.substring(1);
        }
        return output;
    }

    public static String getAppName() {
        // Always returns "Harbor".
        return capitalize("harbor");
    }

    public static boolean startConnectionCheck() {
        Thread thread = new Thread(new ConnectionCheckRunnable());
        thread.start();
        // Returns the flag's value at this moment, without waiting for the new thread to run.
        return connectionChecked;
    }

    public static void showRetryDialog(Activity activity) {
        // Any exception while building or showing the dialog is printed and swallowed.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Connection Failed");
            builder.setMessage(R.string.no_url_for_radio);
            // Not cancelable, so the dialog closes only through Close or Retry.
            builder.setCancelable(false);
            builder.setNegativeButton("Close", new CloseClickListener(activity));
            builder.setPositiveButton("Retry", new RetryClickListener(activity));
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showConnectionError(Context context) {
        if (context != null) {
            // Shows "Failed to connect Harbor FM. Please try again."
            Toast.makeText(context, "Failed to connect " + getAppName() + " FM. Please try again.", Toast.LENGTH_SHORT).show();
        }
    }

    public static boolean isAvailable() {
        // Returns true unconditionally.
        return true;
    }
}
