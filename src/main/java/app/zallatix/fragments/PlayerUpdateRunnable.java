package app.zallatix.fragments;

/**
 * Wraps giftAnimation.playAnimation() so it can be posted and run later.
 */
class PlayerUpdateRunnable implements Runnable {
  final NowPlayingFragment owner;
  
  PlayerUpdateRunnable(NowPlayingFragment owner) {
    this.owner = owner;
  }
  
  public void run() {
    this.owner.giftAnimation.playAnimation();
  }
}
