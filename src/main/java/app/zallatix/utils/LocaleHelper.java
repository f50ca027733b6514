/*
 * Applies a language to a Context and stores it in default shared preferences under
 * "Locale.Helper.Selected.Language". On API 24 and later it returns a new configuration context;
 * earlier versions update the existing resources in place and return the same context. Callers
 * must use the returned context for the change to take effect.
 */
package app.zallatix.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;

import java.util.Locale;

public class LocaleHelper {
    public static Context applySavedLocale(Context context) {
        // The fallback is the JVM's default language at the time of the call; once a language is
        // saved, the saved value wins.
        String language = loadLanguage(context, Locale.getDefault().getLanguage());
        return setLocale(context, language);
    }

    public static Context setLocale(Context context, String language) {
        // The language is saved on every call, even when it was just loaded; apply() writes it
        // asynchronously.
        saveLanguage(context, language);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return updateLocaleApi24(context, language);
        } else {
            return updateLocaleLegacy(context, language);
        }
    }

    private static String loadLanguage(Context context, String defaultLanguage) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getString("Locale.Helper.Selected.Language", defaultLanguage);
    }

    private static void saveLanguage(Context context, String language) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("Locale.Helper.Selected.Language", language);
        editor.apply();
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static Context updateLocaleApi24(Context context, String language) {
        Locale locale = new Locale(language);
        // setDefault changes the process-wide default locale, which affects formatting everywhere
        // in the app afterwards.
        Locale.setDefault(locale);
        Configuration config = context.getResources().getConfiguration();
        config.setLocale(locale);
        config.setLayoutDirection(locale);
        // Only the returned context carries the new locale.
        return context.createConfigurationContext(config);
    }

    @SuppressWarnings("deprecation")
    private static Context updateLocaleLegacy(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        // setLayoutDirection exists only from API 17, so older devices get the locale without a
        // layout-direction change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLayoutDirection(locale);
        }
        // Pushes the change into the existing Resources, which is why the same context can be
        // returned.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }

    public static Context applyLanguage (Context context,  String defaultLanguage){
       // Unlike applySavedLocale, the caller supplies the fallback used when no language has been
       // saved.
       String language = loadLanguage(context, defaultLanguage);
        return setLocale(context, language);
    }
}
