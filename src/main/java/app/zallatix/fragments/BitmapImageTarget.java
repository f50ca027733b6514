package app.zallatix.fragments;

import android.graphics.Bitmap;

class BitmapImageTarget extends com.bumptech.glide.f.a.f<Bitmap> {
  final ImageFragment owner;
  
  BitmapImageTarget(ImageFragment owner) {
    this.owner = owner;
  }
  
  public void a(Bitmap bitmap, com.bumptech.glide.f.b.b_2<? super Bitmap> transition) {
    // A null bitmap leaves the stored bitmap and the view unchanged, so shareImage keeps doing
    // nothing.
    if (bitmap != null) {
      this.owner.bitmap = bitmap;
      this.owner.imageView.setImageBitmap(bitmap);
    } 
  }
}
