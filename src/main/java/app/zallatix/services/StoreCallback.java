package app.zallatix.services;

import app.zallatix.model.store.StoreResponse;

import c.b_2;
import c.d;
import c.u;

/**
 * Both overloads only log. The first logs when response.b() returns 200, and the second cancels
 * the call and logs the message. Neither retries.
 */
class StoreCallback implements d<StoreResponse> {
    final PresenceUpdateTask owner;
    StoreCallback(PresenceUpdateTask owner) {
        this.owner = owner;
    }

    @Override
    public void a(b_2 call, u response) {
        if (response.b() == 200) {
            System.out.println("update_presence::success:::" + response.c());
        }
    }

    @Override
    public void a(b_2 call, Throwable t) {
        call.cancel();
        System.out.println("update_presence::failure:::" + t.getMessage());
    }
}
