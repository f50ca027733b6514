/*
 * Static wrappers around the default SharedPreferences. They provide string and boolean reads with
 * fallbacks, synchronous writes that return the result of commit(), and getter and setter for the
 * "now_playing" key. Each call fetches the preferences again, and when the preferences are null,
 * reads return their defaults and writes return false.
 */
package app.zallatix.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

public final class PrefsUtils {
    public static String getStringPref(Context context, String key) {
        SharedPreferences prefs =
                PreferenceManager.getDefaultSharedPreferences(context);
        if (prefs != null) {
            // A missing key returns null, unlike getNowPlaying, which returns "".
            return prefs.getString(key, null);
        } else {
            return null;
        }
    }

    public static boolean putBooleanPref(Context context, String key, boolean value) {
        boolean result = false;
        SharedPreferences prefs =
                PreferenceManager.getDefaultSharedPreferences(context);
        if (prefs != null) {
            SharedPreferences.Editor prefsEditor = prefs.edit();
            prefsEditor.putBoolean(key, value);
            // commit() writes synchronously and reports whether the write succeeded.
            result = prefsEditor.commit();
        }
        return result;
    }

    public static boolean putStringPref(Context context, String key, String value) {
        boolean result = false;
        SharedPreferences prefs =
                PreferenceManager.getDefaultSharedPreferences(context);
        // A null or empty key is refused and returns false. A null value removes the key, as
        // SharedPreferences.Editor defines.
        if (prefs != null && !TextUtils.isEmpty(key)) {
            SharedPreferences.Editor prefsEditor = prefs.edit();
            prefsEditor.putString(key, value);
            result = prefsEditor.commit();
        }
        return result;
    }

    public static boolean setNowPlaying(Context context, String value) {
        boolean result = false;
        SharedPreferences prefs =
                PreferenceManager.getDefaultSharedPreferences(context);
        if (prefs != null) {
            SharedPreferences.Editor prefsEditor = prefs.edit();
            // This is the same key that getNowPlaying reads.
            prefsEditor.putString("now_playing", value);
            result = prefsEditor.commit();
        }
        return result;
    }

    public static boolean getBooleanPref(Context context, String key, boolean defaultValue) {
        boolean result = defaultValue;
        SharedPreferences prefs =
                PreferenceManager.getDefaultSharedPreferences(context);
        if (prefs != null) {
            // The default also comes back when the key is missing; a non-boolean stored under the
            // key throws ClassCastException.
            result = prefs.getBoolean(key, defaultValue);
        }
        return result;
    }

    public static String getNowPlaying(Context context) {
        String result = "";
        SharedPreferences prefs =
                PreferenceManager.getDefaultSharedPreferences(context);
        if (prefs != null) {
            // A missing key gives "".
            result = prefs.getString("now_playing", "");
        }
        return result;
    }
}
