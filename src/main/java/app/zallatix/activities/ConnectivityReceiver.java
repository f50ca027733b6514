/*
 * Broadcast receiver for the home screen that reacts to connectivity broadcasts. When
 * AppUtils.isAvailable() returns false while playback is running with a bound service, it points
 * the media service at a stream URL from the shared static fmResponse and restarts it. Otherwise
 * it dismisses a showing dialog and recreates the activity.
 */
package app.zallatix.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.zallatix.utils.AppUtils;

class ConnectivityReceiver extends BroadcastReceiver
{
	final HomeActivity activity;

	ConnectivityReceiver(HomeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		if (!AppUtils.isAvailable())
		{
			if(activity.isPlaying && activity.isPlaybackStarted && activity.mediaService != null)
			{
				System.out.println("sop_thedal::homeactivity::mConnectivityChangeReceiver");
				// The order is low, medium, high, and the first non-empty URL wins. If all three
				// are empty, the current URL stays, but the player is still prepared and played.
				if (!TextUtils.isEmpty(HomeActivity.fmResponse.getStreamingUrlLow()))
				{
					activity.mediaService.setMediaUrl(HomeActivity.fmResponse.getStreamingUrlLow());
				}
				else if (!TextUtils.isEmpty(HomeActivity.fmResponse.getStreamingUrlMedium()))
				{
					activity.mediaService.setMediaUrl(HomeActivity.fmResponse.getStreamingUrlMedium());
				}
				else if (!TextUtils.isEmpty(HomeActivity.fmResponse.getStreamingUrlHigh()))
				{
					activity.mediaService.setMediaUrl(HomeActivity.fmResponse.getStreamingUrlHigh());
				}
				activity.mediaService.preparePlayer();
				activity.mediaService.play();
			}
		}
		else
		{
			if(activity.dialog != null)
			{
				if(activity.dialog.isShowing())
				{
					activity.dialog.dismiss();
					// The activity is recreated only when the dialog was actually showing. The
					// field is cleared in either case, so a later broadcast does not touch the old
					// dialog.
					activity.recreate();
				}
				activity.dialog = null;
			}
		}
	}
}
