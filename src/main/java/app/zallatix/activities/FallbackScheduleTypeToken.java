/*
 * Gson type token for ArrayList<RadioScheduleModel>. ScheduleCallback uses it to read the cached
 * schedule back when the request fails.
 */
package app.zallatix.activities;

import app.zallatix.model.RadioScheduleModel;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class FallbackScheduleTypeToken extends TypeToken<ArrayList<RadioScheduleModel>>
{
	final ScheduleCallback callback;

	FallbackScheduleTypeToken(ScheduleCallback callback)
	{
		this.callback = callback;
	}
}
