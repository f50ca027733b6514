/*
 * Click handler on the profile screen that adds a new CityFragment into the fl_city container each
 * time the view is clicked.
 */
package app.zallatix.activities;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import app.zallatix.devan.R;
import app.zallatix.fragments.CityFragment;

class CityFragmentListener implements View.OnClickListener
{
	final ProfileActivity activity;

	CityFragmentListener(ProfileActivity profileActivity)
	{
		activity = profileActivity;
	}

	@Override
	public void onClick(View view)
	{
		FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
		ft.add(R.id.fl_city, new CityFragment(), "CityFragment");
		// Recording the transaction on the back stack lets Back remove the fragment; because add
		// is used, each click stacks another fragment.
		ft.addToBackStack(null);
		ft.commit();
	}
}
