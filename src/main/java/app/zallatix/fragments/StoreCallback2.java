/*
 * Handles the store response for NowPlayingFragment, clearing its loadingShow flag on every
 * outcome and updating its clap count on success.
 */
package app.zallatix.fragments;

import app.zallatix.model.store.StoreResponse;

class StoreCallback2 implements retrofit2.Callback<StoreResponse> {
  final NowPlayingFragment owner;
  
  StoreCallback2(NowPlayingFragment owner) {
    this.owner = owner;
  }
  
  public void onFailure(retrofit2.Call<StoreResponse> call, Throwable throwable) {
    call.cancel();
    this.owner.loadingShow = false;
  }
  
  // code() is the HTTP status code, body() the response body.
  public void onResponse(retrofit2.Call<StoreResponse> call, retrofit2.Response<StoreResponse> response) {
    this.owner.loadingShow = false;
    if (response.code() == 200) {
      System.out.println("clap::api onsuccess::200");
      StoreResponse storeResponse = response.body();
      // A null body, a claps value of 0 or a non-200 status leaves clapCount unchanged and skips
      // updateClapCount.
      if (storeResponse != null && storeResponse.getClaps() != 0) {
        this.owner.clapCount = storeResponse.getClaps();
        this.owner.updateClapCount();
      } 
    } 
  }
}
