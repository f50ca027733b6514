/*
 * Click handler for the profile form. It checks the trimmed phone text, then shows a blocking
 * progress dialog and sends a ProfileRequest with the trimmed phone and name through RadioApi.
 * ProfileUpdateCallback gets the result and reads this listener's fields.
 */
package app.zallatix.activities;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.zallatix.network.RadioApi;
import app.zallatix.network.RetrofitFactory;
import app.zallatix.model.profile.ProfileRequest;

class ProfileSubmitListener implements View.OnClickListener
{

	final ProfileActivity activity;
	final EditText phoneInput;
	final EditText nameInput;

	ProfileSubmitListener(ProfileActivity profileActivity, EditText phone, EditText name)
	{
		activity = profileActivity;
		phoneInput = phone;
		nameInput = name;
	}

	@Override
	public void onClick(View view)
	{
		// The trimmed phone must contain no "+" and have at least 8 characters. For example,
		// "1234567" is rejected and "12345678" passes; no other character check is made.
		if (phoneInput.getText().toString().trim().contains("+"))
		{
			Toast.makeText(activity, "Please remove + and enter your phone number " +
					"with ISD code", Toast.LENGTH_SHORT).show();
		}
		else if (phoneInput.getText().toString().trim().length() < 8)
		{
			Toast.makeText(activity, "Please enter a valid phone number",
					Toast.LENGTH_SHORT).show();
		}
		else
		{
			// The dialog is stored on the activity so the callback can dismiss it. Making it
			// non-cancelable keeps it up until a response or a failure arrives.
			activity.progressDialog = new ProgressDialog(activity);
			activity.progressDialog.setMessage("Updating...");
			activity.progressDialog.setCanceledOnTouchOutside(false);
			activity.progressDialog.setCancelable(false);
			activity.progressDialog.show();
			ProfileRequest request = new ProfileRequest();
			request.setPhoneNumber(phoneInput.getText().toString().trim());
			request.setUsername(nameInput.getText().toString().trim());
			RadioApi apiService = RetrofitFactory.createDefaultRetrofit(activity.getApplicationContext())
					.create(RadioApi.class);
			apiService.updateProfile(request).enqueue(new ProfileUpdateCallback(this));
		}
	}
}
