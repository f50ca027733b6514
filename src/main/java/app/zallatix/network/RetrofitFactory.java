/*
 * Builds Retrofit clients for the backend. All three factories share the same OkHttp setup: a
 * HeaderInterceptor built from the given context, a 30-second connect timeout, full logging in
 * debuggable builds, and Gson conversion. They differ only in the base URL. The default client
 * takes it from defaultBaseUrl or from the "base_url" pref that RadioApplication saves. The admin
 * client reads the same system property with its own fallback, and createRetrofit uses the
 * caller's URL.
 */
package app.zallatix.network;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import app.zallatix.utils.AppUtils;
import app.zallatix.utils.PrefsUtils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Factory class for the configured API clients
 */
public class RetrofitFactory {

    /**
     * The API host the app names, unless the "radio.api.url" system property points it elsewhere;
     * read on every call.
     */
    public static String defaultBaseUrl() {
        return System.getProperty("radio.api.url", "https://www.radio-one.example/api/");
    }

    /*
    * Factory functions
    * */

    public static Retrofit createDefaultRetrofit(Context context) {
        final OkHttpClient.Builder client = new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor(context))
                .connectTimeout(30, TimeUnit.SECONDS);

        // FLAG_DEBUGGABLE is set only for debuggable installs, so only those log request and
        // response headers and bodies.
        boolean isDebug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

        if (isDebug) {
            final HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            // Added after HeaderInterceptor, so the logged request already carries the headers it
            // adds.
            client.addInterceptor(interceptor);
        }

        String baseUrl;

        // When the check is false, the URL comes from the pref. RadioApplication writes that pref
        // only when the check is true, so it holds whatever an earlier launch saved.
        if (AppUtils.isAvailable()) {
            baseUrl = defaultBaseUrl();
        } else {
            baseUrl = PrefsUtils.getStringPref(context, "base_url");
        }

        Retrofit.Builder builder = new Retrofit.Builder();
        // Retrofit throws if the base URL is null, unparsable or does not end in "/", so a missing
        // or malformed pref fails here at build time.
        builder.baseUrl(baseUrl);
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.client(client.build());
        return builder.build();
    }

    public static Retrofit createAdminRetrofit(Context context) {
        final OkHttpClient.Builder client = new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor(context))
                .connectTimeout(30, TimeUnit.SECONDS);

        boolean isDebug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

        if (isDebug) {
            final HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            client.addInterceptor(interceptor);
        }

        Retrofit.Builder builder = new Retrofit.Builder();
        // Reads the same "radio.api.url" property as defaultBaseUrl, so setting that property
        // points the admin client at the same host as the default one.
        builder.baseUrl(System.getProperty("radio.api.url", "https://superadmin.radio-two.example/api/"));
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.client(client.build());
        return builder.build();
    }

    public static Retrofit createRetrofit(Context context, String baseUrl) {
        final OkHttpClient.Builder client = new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor(context))
                .connectTimeout(30, TimeUnit.SECONDS);

        boolean isDebug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

        if (isDebug) {
            final HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            client.addInterceptor(interceptor);
        }

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl);
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.client(client.build());
        return builder.build();
    }
}
