package app.zallatix.services;

import app.zallatix.model.store.StoreResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Both overloads only log. The first logs when response.code() returns 200, and the second cancels
 * the call and logs the message. Neither retries.
 */
class StoreCallback implements Callback<StoreResponse> {
    final PresenceUpdateTask owner;
    StoreCallback(PresenceUpdateTask owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<StoreResponse> call, Response<StoreResponse> response) {
        if (response.code() == 200) {
            System.out.println("update_presence::success:::" + response.message());
        }
    }

    @Override
    public void onFailure(Call<StoreResponse> call, Throwable t) {
        call.cancel();
        System.out.println("update_presence::failure:::" + t.getMessage());
    }
}
