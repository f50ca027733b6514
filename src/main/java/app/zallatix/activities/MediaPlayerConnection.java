/*
 * Service connection that binds the home screen to MediaPlayerService. On connect it takes the
 * service from the local binder, sets serviceState and registers the activity as the player. On
 * disconnect it only clears serviceState and keeps the mediaService reference.
 */
package app.zallatix.activities;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.zallatix.services.MediaPlayerService;

class MediaPlayerConnection implements ServiceConnection
{
	final HomeActivity activity;

	MediaPlayerConnection(HomeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service)
	{
		MediaPlayerService.LocalBinder mediaServiceBinder =
				(MediaPlayerService.LocalBinder) service;
		activity.mediaService = mediaServiceBinder.getService();
		activity.serviceState = true;
		activity.mediaService.setPlayer(activity);
	}

	@Override
	public void onServiceDisconnected(ComponentName name)
	{
		activity.serviceState = false;
	}
}
