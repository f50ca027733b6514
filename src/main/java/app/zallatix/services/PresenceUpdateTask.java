/*
 * On each run it builds a fresh Retrofit client from the service's application context and queues
 * a presence update asynchronously. StoreCallback only logs the outcome.
 */
package app.zallatix.services;

import java.util.TimerTask;

import app.zallatix.network.RadioApi;
import app.zallatix.network.RetrofitFactory;

class PresenceUpdateTask  extends TimerTask {
    final MediaPlayerService service;

    PresenceUpdateTask(MediaPlayerService service) {
        super();
        this.service = service;
    }

    @Override
    public void run() {
        RetrofitFactory.createDefaultRetrofit(service.getApplicationContext()).create(RadioApi.class).updatePresence().enqueue(new StoreCallback(PresenceUpdateTask.this));

    }
}
