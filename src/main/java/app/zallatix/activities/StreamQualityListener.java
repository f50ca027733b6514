/*
 * Dialog click handler for choosing stream quality on the home screen. Items 0, 1 and 2 save high,
 * medium or low under stream_quality. If playback is running with a bound service, it also
 * switches the player to a URL from the shared static fmResponse and restarts it. Any other index
 * only closes the dialog.
 */
package app.zallatix.activities;

import android.content.DialogInterface;
import android.text.TextUtils;

import app.zallatix.utils.PrefsUtils;

class StreamQualityListener implements DialogInterface.OnClickListener
{
	final HomeActivity activity;

	StreamQualityListener(HomeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// Each choice tries its own URL first, then falls back: high tries medium then low, medium
		// tries high then low, and low tries medium then high. If all three URLs are empty, the
		// old URL stays, but the player is still prepared and played again.
		switch (which)
		{
			case 0:
			{
				// The choice is saved even when nothing is playing. Only the running stream is
				// switched here.
				PrefsUtils.putStringPref(activity.getApplicationContext(),
						"stream_quality", "high");
				if (activity.isPlaying && activity.isPlaybackStarted &&
						activity.mediaService != null)
				{
					if (!TextUtils.isEmpty(HomeActivity.fmResponse.getStreamingUrlHigh()))
					{
						activity.mediaService.setMediaUrl(HomeActivity.fmResponse.getStreamingUrlHigh());
					}
					else if (!TextUtils.isEmpty(HomeActivity.fmResponse.getStreamingUrlMedium()))
					{
						activity.mediaService.setMediaUrl(HomeActivity.fmResponse.getStreamingUrlMedium());
					}
					else if (!TextUtils.isEmpty(HomeActivity.fmResponse.getStreamingUrlLow()))
					{
						activity.mediaService.setMediaUrl(HomeActivity.fmResponse.getStreamingUrlLow());
					}
					activity.mediaService.preparePlayer();
					activity.mediaService.play();
				}
			}
			// This dismiss sits outside the block braces, so it runs on every path of the case,
			// including when playback is off.
			dialog.dismiss();
			break;
			case 1:
			{
				PrefsUtils.putStringPref(activity.getApplicationContext(),
						"stream_quality", "medium");
				if (activity.isPlaying && activity.isPlaybackStarted &&
						activity.mediaService != null)
				{
					if (!TextUtils.isEmpty(HomeActivity.fmResponse.getStreamingUrlMedium()))
					{
						activity.mediaService.setMediaUrl(HomeActivity.fmResponse.getStreamingUrlMedium());
					}
					else if (!TextUtils.isEmpty(HomeActivity.fmResponse.getStreamingUrlHigh()))
					{
						activity.mediaService.setMediaUrl(HomeActivity.fmResponse.getStreamingUrlHigh());
					}
					else if (!TextUtils.isEmpty(HomeActivity.fmResponse.getStreamingUrlLow()))
					{
						activity.mediaService.setMediaUrl(HomeActivity.fmResponse.getStreamingUrlLow());
					}
					activity.mediaService.preparePlayer();
					activity.mediaService.play();
				}
			}
			dialog.dismiss();
			break;
			case 2:
			{
				PrefsUtils.putStringPref(activity.getApplicationContext(),
						"stream_quality", "low");
				if (activity.isPlaying && activity.isPlaybackStarted &&
						activity.mediaService != null)
				{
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
			dialog.dismiss();
			break;
			default:
				dialog.dismiss();
		}
	}
}
