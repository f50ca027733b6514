/*
 * Retrofit callback for the home screen's FCM store request. Only a 200 response sets the
 * is_fcm_stored preference to true. Any other status, or a failure, leaves the flag unchanged, and
 * a failure also cancels the call.
 */
package app.zallatix.activities;

import app.zallatix.model.store.StoreResponse;
import app.zallatix.utils.PrefsUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FcmStoreCallback implements Callback<StoreResponse>
{
	final HomeActivity activity;
	FcmStoreCallback(HomeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onResponse(Call<StoreResponse> call, Response<StoreResponse>
			response)
	{
		if(response.code() == 200)
		{
			PrefsUtils.putBooleanPref(activity.getApplicationContext(), "is_fcm_stored", true);
		}
	}

	@Override
	public void onFailure(Call<StoreResponse> call, Throwable t)
	{
		call.cancel();
	}
}
