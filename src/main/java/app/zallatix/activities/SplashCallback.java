/*
 * Retrofit callback for a request made on the splash screen's dynamic link path. Success and
 * failure both continue with fetchStreamUrl, and the response content is never read.
 */
package app.zallatix.activities;

import app.zallatix.model.store.StoreResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SplashCallback implements Callback<StoreResponse>
{
	final DynamicLinkSuccessListener owner;

	SplashCallback(DynamicLinkSuccessListener owner)
	{
		this.owner = owner;
	}

	@Override
	public void onResponse(Call<StoreResponse> call, Response<StoreResponse>
			response)
	{
		owner.activity.fetchStreamUrl();
	}

	@Override
	public void onFailure(Call<StoreResponse> call, Throwable t)
	{
		call.cancel();
		owner.activity.fetchStreamUrl();
	}
}
