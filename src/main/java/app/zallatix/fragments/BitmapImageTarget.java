/*
 * Takes the bitmap Glide loads for an ImageFragment in detail mode, stores it on the fragment for
 * sharing and shows it; a null result is ignored.
 */
package app.zallatix.fragments;

import android.graphics.Bitmap;

class BitmapImageTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
  final ImageFragment owner;
  
  BitmapImageTarget(ImageFragment owner) {
    this.owner = owner;
  }
  
  public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
    if (bitmap != null) {
      this.owner.bitmap = bitmap;
      this.owner.imageView.setImageBitmap(bitmap);
    } 
  }
}
