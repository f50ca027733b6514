/*
 * A full-screen viewer with two modes, chosen by the "isGift" intent extra. In gift mode it loads
 * one image from "image_url" and shows the referral area, wiring it to ReferralClickListener and
 * ReferralLinkClickListener. Otherwise it pages through the "bannerList" banners, starting at
 * "position" and keeping an "n/total" counter current through onPageSelected. shareReferralLink
 * builds a short dynamic link that carries this device's id and selected city, and it reports the
 * result to the referral success and failure listeners.
 */
package app.zallatix.adapters;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.zallatix.customviews.PhotoPageTransformer;
import app.zallatix.devan.R;
import app.zallatix.fragments.BannerWebFragment;
import app.zallatix.fragments.ImageFragment;
import app.zallatix.model.banner.BannerResponse;
import app.zallatix.utils.AppUtils;
import app.zallatix.utils.PackageUtils;
import app.zallatix.utils.PrefsUtils;

import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

import java.util.ArrayList;

public class PhotoViewActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    private ImageView imageView;
    private ViewPager viewPager;
    private ArrayList<BannerResponse> banners;
    private TextView countText;
    private int position;

    //Dynamic Link begin
    //Share Dynamic Link
    final void shareReferralLink() {
        // The progress dialog cannot be cancelled by the user; it is handed to both result
        // listeners together with this activity.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading_text));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();

        final String deviceId = PrefsUtils.getStringPref(getApplicationContext(), "device_id");

        // The prefix is empty unless AppUtils.isAvailable() returns true. In that case "devan" is
        // put in front of the host, the domain prefix and the preview texts.
        String domain = "";
        if (AppUtils.isAvailable()) {
            domain = "devan";
        }

        // The device id follows "?=" and the city follows "+=", which are the markers
        // DynamicLinkSuccessListener searches for. Example: device "abc" and city "Town" produce
        // "...&referredBy?=abc&referredFrom+=Town".
        final String url = "https://" + domain + "harborradio.example/"
                + "?link=https://play.google.com/store/apps/details?id=app.zallatix.devan"
                + "&referredBy" + "?=" + deviceId
                + "&referredFrom+=" + PrefsUtils.getStringPref(getApplicationContext(), "selected_city");

        // The preview image is the "base_url" preference plus a fixed upload path, and both the
        // title and the description include the capitalized domain prefix.
        final DynamicLink.SocialMetaTagParameters params = new DynamicLink.SocialMetaTagParameters.Builder()
                .setImageUrl(Uri.parse(PrefsUtils.getStringPref(getApplicationContext(), "base_url") + "public/upload/referral.png"))
                .setTitle(AppUtils.capitalize(domain) + " Harbor Radio")
                .setDescription("Install " + AppUtils.capitalize(domain) + " Harbor Radio app and win amazing prizes now")
                .build();

        // The short link is built asynchronously, and the result arrives only through the two
        // listeners attached at the end.
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(Uri.parse(url))
                .setDomainUriPrefix("https://" + domain + "harborradio.example")
                // Open links with this app on Android
                .setAndroidParameters(
                        new DynamicLink.AndroidParameters.Builder(PackageUtils.getAppPackage(this))
                                .setMinimumVersion(125)
                                .build())
                .setSocialMetaTagParameters(params)
                .buildShortDynamicLink()
                .addOnSuccessListener(new ReferralSuccessListener(this, progressDialog))
                .addOnFailureListener(new ReferralFailureListener(this, progressDialog));
    }
    //Dynamic Link End

    /**
     * On create.
     *
     * @param savedInstanceState the saved instance state
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The getColor overload that takes a theme needs API 23; API 21 and 22 use the older
        // overload, and below 21 the status bar color is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.invertedTextColor, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.invertedTextColor));
        }

        setContentView(R.layout.activity_photo_view);

        final View backView = findViewById(R.id.iv_close);
        backView.setOnClickListener(new BackClickListener(this));

        // Both modes share one layout. Gift mode shows the referral block and the single image,
        // while banner mode hides them and shows the counter and the pager.
        if (getIntent().getBooleanExtra("isGift", false)) {
            imageView = findViewById(R.id.iv_image);
            com.bumptech.glide.RequestBuilder<android.graphics.Bitmap> requestBuilder = com.bumptech.glide.Glide.with(this).asBitmap();
            requestBuilder.load(getIntent().getStringExtra("image_url"));
            requestBuilder.placeholder(R.color.grey).into(imageView);

            findViewById(R.id.rlreferParent).setVisibility(View.VISIBLE);
            findViewById(R.id.rlCountParent).setVisibility(View.GONE);
            findViewById(R.id.rlreferParent).setOnClickListener(new ReferralClickListener(this));

            imageView.setOnClickListener(new ReferralLinkClickListener(this));
        } else {
            findViewById(R.id.rlreferParent).setVisibility(View.GONE);
            findViewById(R.id.rlCountParent).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_image).setVisibility(View.GONE);
            banners = getIntent().getParcelableArrayListExtra("bannerList");
            // Without a "bannerList" extra, banner mode leaves the pager without an adapter and
            // the counter empty.
            if (banners != null) {
                viewPager = findViewById(R.id.photoPager);
                countText = findViewById(R.id.tvCount);
                // The position defaults to 0, and the counter shows it one-based, so position 2 of
                // 5 banners displays "3/5".
                position = getIntent().getIntExtra("position", 0);
                PhotoPagerAdapter adapter = new PhotoPagerAdapter(getSupportFragmentManager());
                viewPager.setAdapter(adapter);
                // Passing true draws the pages in reverse order while the transformer runs.
                viewPager.setPageTransformer(true, new PhotoPageTransformer());
                viewPager.setCurrentItem(position);
                countText.setText((position + 1) + "/" + banners.size());
                // The listener is added after setCurrentItem, so the starting count comes from the
                // line above rather than from onPageSelected.
                viewPager.addOnPageChangeListener(this);
            }
        }
    }

    /**
     * On destroy.
     */
    @Override
    protected void onDestroy() {
        // Restores the primary status bar color before the activity goes away, using the same API
        // split as onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Tracks the visible page so the one-based counter stays in step with swipes.
        position = i;
        countText.setText((position + 1) + "/" + banners.size());
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * The type Photo pager adapter.
     */
    private class PhotoPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Instantiates a new Photo pager adapter.
         *
         * @param fm the fragment manager
         */
        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Gets count.
         *
         * @return the number of banners
         */
        @Override
        public int getCount() {
            // The page count follows the banner list; this adapter is created only when banners is
            // non-null.
            return banners.size();
        }

        @Override
        public Fragment getItem(int i) {
            Fragment fragment;
            // Banners with view type 2 are shown as web content and every other type as an image,
            // with both factories receiving true as their last argument.
            if (banners.get(i).getViewType() == 2) {
                fragment = BannerWebFragment.newInstance(banners.get(i), true);
            } else {
                fragment = ImageFragment.newInstance(banners.get(i), null, true);
            }
            return fragment;
        }
    }
}
