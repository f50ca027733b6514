/*
 * Callback handed the loaded list of upcoming radio items.
 */
package app.zallatix.listeners;

import app.zallatix.model.RadioUpcomingModel;

import java.util.List;

public interface UpcomingListener {
    void onUpcomingLoaded(List<RadioUpcomingModel> items);
}
