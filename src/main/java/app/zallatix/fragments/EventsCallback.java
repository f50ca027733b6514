/*
 * Handles the events request started by EventsFragment.loadEvents. It hides the fragment's
 * progress bar, then either fills its list with the returned events or shows a connection error.
 */
package app.zallatix.fragments;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.zallatix.adapters.EventsAdapter;
import app.zallatix.model.event.Event;
import app.zallatix.utils.AppUtils;

import java.util.List;

class EventsCallback implements retrofit2.Callback<List<Event>> {
  final EventsFragment owner;
  
  EventsCallback(EventsFragment owner) {
    this.owner = owner;
  }
  
  public void onFailure(retrofit2.Call<List<Event>> call, Throwable throwable) {
    call.cancel();
    AppUtils.showConnectionError(this.owner.getContext());
    // The progress bar is hidden on every outcome.
    this.owner.progressBar.setVisibility(View.GONE);
  }
  
  // code() is the HTTP status code, body() the response body.
  public void onResponse(retrofit2.Call<List<Event>> call, retrofit2.Response<List<Event>> response) {
    this.owner.progressBar.setVisibility(View.GONE);
    // Only status 200 counts as success; any other code, including other 2xx codes, shows the
    // connection error.
    if (response.code() == 200) {
      List<Event> events = response.body();
      // A fresh adapter is built on each response and carries the totalVotes the fragment read
      // from its arguments.
      this.owner.adapter = new EventsAdapter(this.owner.totalVotes, events, this.owner.getContext());
      this.owner.recyclerView.setLayoutManager(new LinearLayoutManager(this.owner.getContext()));
      this.owner.recyclerView.setAdapter(this.owner.adapter);
    } else {
      AppUtils.showConnectionError(this.owner.getActivity());
    } 
  }
}
