/*
 * Retrofit callback for the profile update sent by ProfileSubmitListener. Both outcomes first
 * dismiss the progress dialog that the listener stored on the activity. A 200 response saves the
 * username and phonenumber preferences, shows a toast and goes back. Any other status, or a
 * failure, shows a connection error.
 */
package app.zallatix.activities;

import android.widget.Toast;

import app.zallatix.model.store.StoreResponse;
import app.zallatix.utils.AppUtils;
import app.zallatix.utils.PrefsUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ProfileUpdateCallback implements Callback<StoreResponse>
{
	final ProfileSubmitListener owner;

	ProfileUpdateCallback(ProfileSubmitListener owner)
	{
		this.owner = owner;
	}

	@Override
	public void onResponse(Call<StoreResponse> call, Response<StoreResponse>
			response)
	{
		if (owner.activity.progressDialog != null && owner.activity.progressDialog.isShowing())
		{
			owner.activity.progressDialog.dismiss();
		}
		if (response.code() == 200)
		{
			// The saved values are read again from the listener's input fields, not from the
			// request that was sent.
			PrefsUtils.putStringPref(owner.activity.getApplicationContext(),
					"username", owner.nameInput.getText().toString().trim());
			PrefsUtils.putStringPref(owner.activity.getApplicationContext(),
					"phonenumber", owner.phoneInput.getText().toString().trim());
			Toast.makeText(owner.activity, "Profile Updated Successfully", Toast.LENGTH_SHORT).show();
			// onBackPressed is called only after both preferences are written, so the previous
			// screen can read the new values.
			owner.activity.onBackPressed();
		}
		else
		{
			AppUtils.showConnectionError(owner.activity);
		}
	}

	@Override
	public void onFailure(Call<StoreResponse> call, Throwable t)
	{
		if (owner.activity.progressDialog != null && owner.activity.progressDialog.isShowing())
		{
			owner.activity.progressDialog.dismiss();
		}
		call.cancel();
		AppUtils.showConnectionError(owner.activity);
	}
}
