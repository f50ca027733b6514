package app.zallatix.network;

import android.content.Context;

import app.zallatix.utils.PrefsUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the device id stored at first start as the "device_id" header, so the backend knows who
 * calls.
 */
class HeaderInterceptor implements Interceptor {
    private final Context context;

    HeaderInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        String deviceId = PrefsUtils.getStringPref(context, "device_id");
        Request.Builder request = chain.request().newBuilder();
        if (deviceId != null) {
            request.header("device_id", deviceId);
        }
        return chain.proceed(request.build());
    }
}
