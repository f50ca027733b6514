/*
 * Runnable that copies the home activity's current startAngle and progress onto its progress arc,
 * reaching the activity through the ProgressTask holder.
 */
package app.zallatix.activities;

class ProgressRunnable implements Runnable
{
	final HomeActivity.ProgressTask holder;

	ProgressRunnable(HomeActivity.ProgressTask holder)
	{
		this.holder = holder;
	}

	@Override
	public void run()
	{
		holder.activity.progressArc.setStartAngle(holder.activity.startAngle);
		holder.activity.progressArc.setProgress(holder.activity.progress);
	}
}
