/*
 * A pager adapter backed by two parallel lists, one of fragments and one of tab titles, filled in
 * order by addFragment. The page count is the fragment count, and position i maps to the i-th
 * fragment and the i-th title. The fragment at index 0 is treated as a NowPlayingFragment:
 * resuming syncs its volume, pausing hides its running time, and loaded upcoming items are
 * forwarded to it.
 */
package app.zallatix.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.zallatix.fragments.NowPlayingFragment;
import app.zallatix.listeners.Marker;
import app.zallatix.listeners.UpcomingListener;
import app.zallatix.model.RadioUpcomingModel;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabsAdapter extends FragmentPagerAdapter implements UpcomingListener, Marker {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public FragmentTabsAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    public void resumeFirstFragment() {
        // Expects a NowPlayingFragment to have been added first, because index 0 is read and cast.
        // The null check covers only a null entry, not an empty list.
        if (fragments.get(0) != null) {
            NowPlayingFragment fragment = (NowPlayingFragment) fragments.get(0);
            fragment.syncVolume();
        }
    }

    public void pauseFirstFragment() {
        if (fragments.get(0) != null) {
            NowPlayingFragment fragment = (NowPlayingFragment) fragments.get(0);
            fragment.hideRunningTime();
        }
    }

    /**
     * Each title is appended alongside its fragment, so the two lists always share the same
     * indices.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public void onUpcomingLoaded(List<RadioUpcomingModel> upcomingList) {
        if (fragments.get(0) != null) {
            NowPlayingFragment fragment = (NowPlayingFragment) fragments.get(0);
            fragment.setUpcomingList(upcomingList);
        }
    }
}
