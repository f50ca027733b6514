/*
 * Service connection that binds the home screen to UpdateProgramNamesService. On connect it stores
 * the service taken from the local binder, sets backgroundServiceBound and registers the activity
 * as its listener. On disconnect it only clears the flag and keeps the service reference.
 */
package app.zallatix.activities;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.zallatix.services.UpdateProgramNamesService;

class UpdateNamesConnection implements ServiceConnection
{
	final HomeActivity activity;

	UpdateNamesConnection(HomeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service)
	{
		UpdateProgramNamesService.LocalBinder binder =
				(UpdateProgramNamesService.LocalBinder) service;
		activity.programNamesService = binder.getService();
		activity.backgroundServiceBound = true;
		activity.programNamesService.setListener(activity);
	}

	@Override
	public void onServiceDisconnected(ComponentName name)
	{
		activity.backgroundServiceBound = false;
	}
}
