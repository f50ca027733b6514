/*
 * Runnable that calls the splash screen's initialize method when it runs.
 */
package app.zallatix.activities;

class SplashRunnable implements Runnable
{
	final SplashScreenActivity activity;
	SplashRunnable(SplashScreenActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.initialize();
	}
}
