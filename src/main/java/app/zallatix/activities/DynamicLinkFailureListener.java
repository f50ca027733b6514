/*
 * Failure handler for the splash screen's dynamic link lookup. It logs the exception, then still
 * calls fetchStreamUrl so startup goes on.
 */
package app.zallatix.activities;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

class DynamicLinkFailureListener implements OnFailureListener
{

	final SplashScreenActivity activity;

	DynamicLinkFailureListener(SplashScreenActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onFailure(Exception e)
	{
		Log.w("Failure", "getDynamicLink:onFailure", e);
		activity.fetchStreamUrl();
	}
}
