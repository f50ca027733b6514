/*
 * Retrofit callback for a vote sent from the events vote screen. A 200 response hides the progress
 * bar, marks the submit button "Voted" and disables it, then locks the member adapter and
 * refreshes it. A failure hides the bar and shows a connection error.
 */
package app.zallatix.activities;

import android.view.View;

import app.zallatix.model.store.StoreResponse;
import app.zallatix.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class EventsVoteCallback implements Callback<StoreResponse>
{
	final EventsVoteActivity activity;

	EventsVoteCallback(EventsVoteActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onResponse(Call<StoreResponse> call, Response<StoreResponse>
			response)
	{
		// Only status 200 is handled. Any other code leaves the progress bar visible and the
		// button enabled.
		if (response.code() == 200)
		{
			if (activity.progressBar.isShown())
			{
				activity.progressBar.setVisibility(View.GONE);
			}
			activity.submitButton.setText("Voted");
			activity.submitButton.setEnabled(false);
			activity.memberAdapter.setLocked(1);
			activity.memberAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onFailure(Call<StoreResponse> call, Throwable t)
	{
		call.cancel();
		if (activity.progressBar.isShown())
		{
			activity.progressBar.setVisibility(View.GONE);
		}
		AppUtils.showConnectionError(activity);
	}
}
