/*
 * Runnable that sets the home toolbar's navigation icon to the ic_nav_bar_open drawable. It
 * touches a view, so it has to run on the UI thread.
 */
package app.zallatix.activities;

import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import app.zallatix.devan.R;

class NavIconRunnable implements Runnable
{
	final HomeActivity activity;

	NavIconRunnable(HomeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		Drawable icon = ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ic_nav_bar_open, null);
		activity.toolbar.setNavigationIcon(icon);
	}
}
