/*
 * Ties the SeekArc to the music stream volume. Touching the arc shows the volume label, each
 * progress change sets the volume and the label's percentage, and releasing the arc hides the
 * label.
 */
package app.zallatix.fragments;

import android.media.AudioManager;
import android.view.View;

import app.zallatix.customviews.SeekArc;
import app.zallatix.devan.R;

class VolumeSeekListener implements SeekArc.OnSeekArcChangeListener {
  final NowPlayingFragment owner;
  
  VolumeSeekListener(NowPlayingFragment owner) {
    this.owner = owner;
  }
  
  @Override
  public void onStopTrackingTouch(SeekArc seekArc) {
    // INVISIBLE, so the label keeps its space; onStartTrackingTouch shows it again.
    this.owner.volumeView.setVisibility(View.INVISIBLE);
  }
  
  /**
   * Every change sets the volume whether or not fromUser is true, and flag 0 shows no system
   * volume UI.
   */
  @Override
  public void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser) {
    // The percentage assumes a maximum volume of 15.
    this.owner.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
    // Example: progress 7 gives 7 / 15 = 0.467, times 100 = 46.7, which the cast truncates to 46
    // percent.
    int percent = (int)(progress / 15.0F * 100.0F);
    this.owner.volumeView.setText(this.owner.getString(R.string.label_vol) + " " + percent + "%");
  }
  
  @Override
  public void onStartTrackingTouch(SeekArc seekArc) {
    this.owner.volumeView.setVisibility(View.VISIBLE);
  }
}
