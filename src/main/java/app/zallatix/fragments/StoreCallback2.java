package app.zallatix.fragments;

import app.zallatix.model.store.StoreResponse;

class StoreCallback2 implements c.d<StoreResponse> {
  final NowPlayingFragment owner;
  
  StoreCallback2(NowPlayingFragment owner) {
    this.owner = owner;
  }
  
  public void a(c.b_2 call, Throwable throwable) {
    call.cancel();
    this.owner.loadingShow = false;
  }
  
  // b() is the HTTP status code, a() the response body.
  public void a(c.b_2 call, c.u response) {
    // loadingShow is cleared on both success and failure.
    this.owner.loadingShow = false;
    if (response.b() == 200) {
      System.out.println("clap::api onsuccess::200");
      StoreResponse storeResponse = (StoreResponse)response.a();
      // A count of 0 is ignored, so this never resets the shown clap count to 0.
      if (storeResponse != null && storeResponse.getClaps() != 0) {
        this.owner.clapCount = storeResponse.getClaps();
        this.owner.updateClapCount();
      } 
    } 
  }
}
