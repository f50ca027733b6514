/*
 * Shows one banner image in list mode or detail mode, chosen by the isDetail argument. In list
 * mode the thumbnail gets rounded corners, and a tap opens the banner link (view type 1) or
 * PhotoViewActivity with the whole banner list (view type 0). In detail mode the full image loads
 * as a bitmap through BitmapImageTarget, and a share button appears. shareImage acts only once
 * that bitmap has arrived, and saveImageForShare writes a bitmap to a file and returns a content
 * URI for it.
 */
package app.zallatix.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import app.zallatix.adapters.PhotoViewActivity;
import app.zallatix.devan.R;
import app.zallatix.model.banner.BannerResponse;
import app.zallatix.utils.PrefsUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ImageFragment extends Fragment implements View.OnClickListener {
  /**
   * Set by BitmapImageTarget when the detail-mode load finishes; until then it is null, and
   * shareImage does nothing.
   */
  Bitmap bitmap;
  
  String bannerUrl;
  
  private boolean detailMode;
  
  AppCompatImageView imageView;
  
  String imageUrl;
  
  AppCompatImageView playButton;
  
  String thumbnailUrl;
  
  /**
   * View type 1 shows the play button and makes a tap open bannerUrl; view type 0 opens the photo
   * viewer, but only outside detail mode.
   */
  int viewType;
  
  public void onClick(View view) {
    int id = view.getId();
    // Clicks from the share button and from the root view both arrive here; only the ids fab_share
    // and ivParent lead to any action.
    if (id != R.id.fab_share) {
      if (id == R.id.ivParent) {
        if (this.viewType == 1) {
          startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.bannerUrl)));
        } else if (this.viewType == 0 && !this.detailMode) {
          this.playButton.setVisibility(View.GONE);
          Intent intent = new Intent(getContext(), PhotoViewActivity.class);
          // Without a banner list in the arguments, the extra is null and the position falls back
          // to 0.
          intent.putParcelableArrayListExtra("bannerList", getArguments().getParcelableArrayList("bannerList"));
          intent.putExtra("position", getArguments().getInt("position", 0));
          startActivity(intent);
        } 
      } 
    } else {
      shareImage();
    } 
  }
  
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_image, container, false);
  }
  
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    this.bannerUrl = getArguments().getString("banner_url", "");
    this.thumbnailUrl = getArguments().getString("thumbnail_url", "");
    this.imageUrl = getArguments().getString("image_url", "");
    this.viewType = getArguments().getInt("view_type", 0);
    this.detailMode = getArguments().getBoolean("isDetail", false);
    setupViews(view);
  }
  
  public static Fragment newInstance(BannerResponse banner, ArrayList<BannerResponse> banners, boolean isDetail) {
    ImageFragment imageFragment = new ImageFragment();
    Bundle bundle = new Bundle();
    bundle.putString("banner_url", banner.getBannerlink());
    bundle.putString("thumbnail_url", banner.getThumbnail());
    bundle.putString("image_url", banner.getImage());
    bundle.putInt("view_type", banner.getViewType());
    bundle.putBoolean("isDetail", isDetail);
    if (banners != null) {
      bundle.putParcelableArrayList("bannerList", banners);
      // indexOf compares with equals, so a banner that is not in the list gives -1.
      bundle.putInt("position", banners.indexOf(banner));
    } 
    imageFragment.setArguments(bundle);
    return imageFragment;
  }
  
  private void setupViews(View view) {
    this.playButton = view.findViewById(R.id.iv_banner_play);
    // This if governs only the detail/list branch. An empty imageUrl loads nothing in either mode
    // and leaves imageView null, while the play-button lines below still run.
    if (!TextUtils.isEmpty(this.imageUrl))
      if (this.detailMode) {
        this.imageView = view.findViewById(R.id.iv_image);
        this.imageView.setVisibility(View.VISIBLE);
        view.findViewById(R.id.fab_share).setVisibility(View.VISIBLE);
        view.findViewById(R.id.fab_share).setOnClickListener(this);
        // Loads the full image as a bitmap so it can be shared later.
        com.bumptech.glide.RequestBuilder<Bitmap> request = com.bumptech.glide.Glide.with(this).asBitmap();
        // Each image URL is the stored base_url preference followed by the relative path from the
        // arguments.
        request.load(PrefsUtils.getStringPref(getActivity().getApplicationContext(), "base_url") + this.imageUrl);
        request.placeholder(R.color.grey).fitCenter().into(new BitmapImageTarget(this));
      } else {
        this.imageView = view.findViewById(R.id.iv_banner);
        com.bumptech.glide.Glide.with(getContext())
          .load(PrefsUtils.getStringPref(getActivity().getApplicationContext(), "base_url") + this.thumbnailUrl)
          .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(16)))
          .into(this.imageView);
        view.setOnClickListener(this);
      }  
    if (this.viewType == 1) {
      this.playButton.setVisibility(View.VISIBLE);
    } else {
      this.playButton.setVisibility(View.GONE);
    } 
  }
  
  private void shareImage() {
    if (this.bitmap != null)
      (new Handler()).post(new ShareImageRunnable(this)); 
  }
  
  public Uri saveImageForShare(Bitmap bitmap, Context context) {
    ProgressDialog progressDialog = new ProgressDialog(getActivity());
    progressDialog.setMessage(getString(R.string.loading_text));
    progressDialog.setCanceledOnTouchOutside(false);
    progressDialog.setCancelable(false);
    progressDialog.show();
    Uri uri;
    try {
      // The timestamp gives each share a new file in the app's external Pictures folder, so
      // earlier files are not overwritten.
      File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
      FileOutputStream fileOutputStream = new FileOutputStream(file);
      // PNG is lossless, so the quality value 100 does not change the output.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
      fileOutputStream.close();
      // The authority must match a FileProvider declared for the app; any exception in this block
      // makes the method return null.
      uri = FileProvider.getUriForFile(context, "app.zallatix.devan.provider", file);
    } catch (IOException e) {
      e.printStackTrace();
      uri = null;
    } catch (Exception e) {
      e.printStackTrace();
      uri = null;
    }
    // The dialog is dismissed before the method returns, on both the success path and the null
    // path.
    if (progressDialog.isShowing())
      progressDialog.dismiss(); 
    return uri;
  }
}
