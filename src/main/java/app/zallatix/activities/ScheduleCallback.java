/*
 * Retrofit callback that loads the radio schedule for the splash screen. A response with a body
 * replaces activity.schedule and caches it as JSON under schedule_list. An empty response or a
 * failure reads that cache back when it is present. Every path sets scheduleLoaded and then calls
 * proceedToHome, so startup continues even without a schedule.
 */
package app.zallatix.activities;

import android.text.TextUtils;

import app.zallatix.model.RadioScheduleModel;
import app.zallatix.utils.PrefsUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ScheduleCallback implements Callback<List<RadioScheduleModel>>
{
	final SplashScreenActivity activity;

	ScheduleCallback(SplashScreenActivity owner)
	{
		activity = owner;
	}

	@Override
	public void onResponse(Call<List<RadioScheduleModel>> call, Response<List<RadioScheduleModel>>
			response)
	{
		// scheduleLoaded is set before proceedToHome on every path.
		activity.scheduleLoaded = true;
		// With Retrofit, a non-2xx status has a null body, so error responses also take the cache
		// path below.
		if (response != null && response.body() != null)
		{
			// The cast needs the body to be an ArrayList at runtime. The list is then serialised
			// with Gson so that later fallbacks can rebuild it.
			activity.schedule = (ArrayList<RadioScheduleModel>) response.body();
			Gson gson = new Gson();
			String serialized = gson.toJson(activity.schedule);
			PrefsUtils.putStringPref(activity.getApplicationContext(), "schedule_list",
					serialized);
		}
		else
		{
			// fall back to the cached schedule
			if (!TextUtils.isEmpty(PrefsUtils.getStringPref(activity.getApplicationContext(),
					"schedule_list")))
			{
				Gson gson = new GsonBuilder().create();
				// TypeToken reads its type argument from the subclass's superclass, which gives
				// Gson the full ArrayList<RadioScheduleModel> type so it builds model objects
				// rather than maps.
				Type type = new ScheduleTypeToken(this).getType();
				activity.schedule = gson.fromJson(PrefsUtils.getStringPref(activity.getApplicationContext(),
						"schedule_list"), type);
			}
		}
		activity.proceedToHome();
	}

	@Override
	public void onFailure(Call<List<RadioScheduleModel>> call, Throwable t)
	{
		call.cancel();
		// With no cached string, activity.schedule keeps whatever value it already had, possibly
		// null.
		if (!TextUtils.isEmpty(PrefsUtils.getStringPref(activity.getApplicationContext(),
				"schedule_list")))
		{
			Gson gson = new GsonBuilder().create();
			Type type = new FallbackScheduleTypeToken(this).getType();
			activity.schedule = gson.fromJson(PrefsUtils.getStringPref(activity.getApplicationContext(),
					"schedule_list"), type);
		}
		activity.scheduleLoaded = true;
		activity.proceedToHome();
	}
}
