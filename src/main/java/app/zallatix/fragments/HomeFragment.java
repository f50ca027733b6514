/*
 * Builds the home screen's tab pager from the schedule list, upcoming programs and FMResponse held
 * in its arguments. onViewCreated copies the lists into static fields, and setupAdapter then adds
 * the tabs in order. Now Playing always comes first, Coming Programs needs more than one schedule
 * entry, and Schedule uses the remote list or a bundled schedule.json. Events is added when the
 * response's event status is 1. styleTabs must run after setupTabs, because TabLayout creates its
 * tab views only in setupWithViewPager. onDestroy nulls the lists and tabAdapter, so the adapter
 * must not be used after that.
 */
package app.zallatix.fragments;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.zallatix.adapters.FragmentTabsAdapter;
import app.zallatix.listeners.Marker;
import app.zallatix.listeners.UpcomingListener;
import app.zallatix.devan.R;
import app.zallatix.model.FMResponse;
import app.zallatix.model.RadioScheduleModel;
import app.zallatix.model.RadioUpcomingModel;

import com.google.android.material.tabs.TabLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment implements UpcomingListener, Marker {
    /**
     * These lists are static: onViewCreated writes them and onDestroy of any instance nulls them,
     * so all instances see the same lists.
     */
    private static List<RadioScheduleModel> schedules;

    private static List<RadioUpcomingModel> upcomingPrograms;

    private FMResponse response;

    private FragmentTabsAdapter tabAdapter;

    private TabLayout tabLayout;

    private ViewPager viewPager;

    /**
     * The lists and the response travel in the arguments bundle, so a fragment that the system
     * recreates has them too.
     */
    public static HomeFragment newInstance(ArrayList<RadioScheduleModel> schedules, ArrayList<RadioUpcomingModel> programs, FMResponse response) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("radio_schedule", schedules);
        args.putParcelableArrayList("radio_upcoming", programs);
        args.putSerializable("fm_response", response);
        fragment.setArguments(args);
        // Sets the response directly as well, although onViewCreated reads it again from the
        // arguments.
        fragment.setResponse(response);
        return fragment;
    }

    private void styleTabs() {
        // Child 0 of a TabLayout is the strip that holds one view per tab; each tab's TextView
        // children get the bundled Roboto Medium font in bold and all caps.
        ViewGroup vg = (ViewGroup) this.tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j = j + 1) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i = i + 1) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    TextView tabTextView = (TextView) tabViewChild;
                    tabTextView.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Medium.ttf"), Typeface.BOLD);
                    tabTextView.setAllCaps(true);
                }
            }
        }
    }

    private void setupTabs() {
        setupAdapter(this.viewPager);
        // A limit equal to the tab count keeps every tab's fragment alive; with 4 tabs, swiping
        // from the first tab to the last destroys none of them.
        this.viewPager.setOffscreenPageLimit(this.tabAdapter.getCount());
        this.tabLayout.setupWithViewPager(this.viewPager);
        this.viewPager.setCurrentItem(0);
        View view = this.tabLayout.getChildAt(0);
        if (view instanceof LinearLayout) {
            LinearLayout vg = (LinearLayout) view;
            // Dividers appear only between tabs.
            vg.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            GradientDrawable verticalDivider = new GradientDrawable();
            verticalDivider.setColor(Color.parseColor("#e1e1e5"));
            verticalDivider.setSize(2, 1);
            vg.setDividerDrawable(verticalDivider);
        }
    }

    public void refreshTabs() {
        // Delegates to the adapter's first tab, which setupAdapter always fills with the Now
        // Playing fragment.
        this.tabAdapter.pauseFirstFragment();
    }

    public void reloadTabs() {
        this.tabAdapter.resumeFirstFragment();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    public void onDestroy() {
        super.onDestroy();
        upcomingPrograms = null;
        schedules = null;
        this.tabAdapter = null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments are read here rather than in onCreate, so the static lists are refreshed
        // each time the view is recreated.
        schedules = getArguments().getParcelableArrayList("radio_schedule");
        upcomingPrograms = getArguments().getParcelableArrayList("radio_upcoming");
        setResponse((FMResponse) getArguments().getSerializable("fm_response"));
        this.tabLayout = view.findViewById(R.id.homeActivityTab);
        this.viewPager = view.findViewById(R.id.homeActivityViewPager);
        setupTabs();
        styleTabs();
    }

    public void selectTab(int index) {
        try {
            // The catch covers a missing view, where tabLayout is still null, and an index with no
            // tab, for which getTabAt returns null.
            this.tabLayout.getTabAt(index).select();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void setResponse(FMResponse response) {
        this.response = response;
    }

    private void setupAdapter(ViewPager viewPager) {
        // Uses the child fragment manager, so the tab fragments belong to this fragment.
        this.tabAdapter = new FragmentTabsAdapter(getChildFragmentManager());
        this.tabAdapter.addFragment(NowPlayingFragment.newInstance(schedules, upcomingPrograms, this.response), getString(R.string.tab_now_playing));
        // Example: one schedule entry gives no Coming Programs tab, but it still reaches the
        // Schedule tab through the else branch below.
        if (schedules != null && schedules.size() > 1) {
            this.tabAdapter.addFragment(ComingProgramsFragment.newInstance("ViewPagerComingProgramsTab", schedules), getString(R.string.tab_upcoming));
        }
        if (schedules == null || schedules.size() <= 0) {
            // Without a remote schedule, fall back to a bundled schedule asset if there is one.
            try {
                // The stream is opened and closed only as an existence check; a missing asset
                // throws IOException and the Schedule tab is not added.
                getActivity().getAssets().open("schedule.json").close();
                this.tabAdapter.addFragment(ScheduleTabFragment.newInstance("ViewPagerScheduleTab", null), getString(R.string.tab_schedule));
            } catch (IOException e) {
                // A background is set only when there is neither a remote schedule nor the asset.
                // The single-tab selector is used when there are also no upcoming programs, and
                // the regular selector otherwise.
                if (upcomingPrograms == null || upcomingPrograms.size() < 1) {
                    this.tabLayout.setBackgroundResource(R.drawable.single_tab_color_selector);
                } else {
                    this.tabLayout.setBackgroundResource(R.drawable.tab_color_selector);
                }
            }
        } else {
            this.tabAdapter.addFragment(ScheduleTabFragment.newInstance("ViewPagerScheduleTab", schedules), getString(R.string.tab_schedule));
        }
        // Its total votes travel in the arguments, which EventsFragment reads in onViewCreated.
        if (this.response != null && this.response.getEventStatus() == 1) {
            EventsFragment f = new EventsFragment();
            Bundle args = new Bundle();
            args.putInt("total_votes", this.response.getTotalEventVotes());
            f.setArguments(args);
            this.tabAdapter.addFragment(f, getString(R.string.tab_events));
        }
        viewPager.setAdapter(this.tabAdapter);
    }

    @Override
    public void onUpcomingLoaded(List<RadioUpcomingModel> upcomingModelList) {
        // Needs the view to exist, since tabAdapter is set in setupAdapter and nulled in
        // onDestroy.
        this.tabAdapter.onUpcomingLoaded(upcomingModelList);
    }

    public boolean handleBackPress() {
        if (this.tabLayout != null) {
            // Returns false on the first tab, or when there is no view, so the caller handles the
            // back press; otherwise it selects the first tab and consumes the press.
            if (this.tabLayout.getSelectedTabPosition() == 0) {
                return false;
            }
            this.tabLayout.getTabAt(0).select();
            return true;
        }
        return false;
    }
}
