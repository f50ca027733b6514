/*
 * Gson type token for ArrayList<RadioScheduleModel>. ScheduleCallback uses it when a response
 * comes back without a body and the cached schedule is read instead.
 */
package app.zallatix.activities;

import app.zallatix.model.RadioScheduleModel;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ScheduleTypeToken extends TypeToken<ArrayList<RadioScheduleModel>>
{
	final ScheduleCallback callback;

	ScheduleTypeToken(ScheduleCallback callback)
	{
		this.callback = callback;
	}
}
