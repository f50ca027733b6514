/*
 * Shows a list of events fetched from the radio API, reusing the coming-programs tab layout with
 * its heading hidden. onViewCreated binds the views and reads total_votes. Every onResume then
 * drops any existing adapter and calls loadEvents, whose EventsCallback fills recyclerView and
 * hides progressBar.
 */
package app.zallatix.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.zallatix.adapters.EventsAdapter;
import app.zallatix.network.RadioApi;
import app.zallatix.network.RetrofitFactory;
import app.zallatix.devan.R;

public class EventsFragment extends Fragment {
    /**
     * These fields are package-visible so that EventsCallback can replace the adapter and reach
     * the views.
     */
    EventsAdapter adapter;

    ProgressBar progressBar;

    RecyclerView recyclerView;

    int totalVotes;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_pager_coming_programs_tab, container, false);
    }

    public void onResume() {
        super.onResume();
        // Clearing the old adapter first leaves the list empty while the new request runs, so each
        // resume reloads from scratch.
        if (this.adapter != null) {
            this.adapter = null;
            this.recyclerView.setAdapter(null);
        }
        loadEvents();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.tv_coming_next).setVisibility(View.GONE);
        this.recyclerView = view.findViewById(R.id.upcomingProgramList);
        this.progressBar = view.findViewById(R.id.pbLoad);
        if (getArguments() != null) {
            // Falls back to 0 when the arguments lack total_votes.
            this.totalVotes = getArguments().getInt("total_votes", 0);
        }
    }

    private void loadEvents() {
        this.progressBar.setVisibility(View.VISIBLE);
        RetrofitFactory.createDefaultRetrofit(getContext().getApplicationContext()).create(RadioApi.class)
                .getEvents().enqueue(new EventsCallback(this));
    }
}
