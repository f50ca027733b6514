/*
 * Runnable that passes the saved now-playing value from preferences to the media service's
 * updateShowName. mediaService must already be bound when it runs.
 */
package app.zallatix.activities;

import app.zallatix.utils.PrefsUtils;

class QualityUpdateRunnable implements Runnable
{
	final HomeActivity activity;

	QualityUpdateRunnable(HomeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.mediaService.updateShowName(PrefsUtils.getNowPlaying(activity.getApplicationContext()));
	}
}
