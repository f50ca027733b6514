/*
 * Broadcast receiver for the splash screen that reacts to network changes. Without a network it
 * shows the connection error. Once a network is back, it dismisses a showing dialog, recreates the
 * activity and clears the dialog field.
 */
package app.zallatix.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.zallatix.utils.AppUtils;

class SplashReceiver extends BroadcastReceiver
{
	final SplashScreenActivity activity;

	SplashReceiver(SplashScreenActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		if (!activity.isNetworkAvailable())
		{
			AppUtils.showConnectionError(activity);
		}
		else
		{
			if (activity.dialog != null)
			{
				if (activity.dialog.isShowing())
				{
					activity.dialog.dismiss();
					activity.recreate();
				}
				activity.dialog = null;
			}
		}
	}
}
