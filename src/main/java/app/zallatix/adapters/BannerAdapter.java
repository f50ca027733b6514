/*
 * Feeds a RecyclerView with banner items and picks both the row layout and the bind path from each
 * item's own view type. Types 0 and 1 load a rounded-corner thumbnail with Glide from the stored
 * base_url preference joined to the item's thumbnail path. Type 1 also shows a play icon and gets
 * its own click listener. Type 2 drives a WebView that either reloads or loads the item's banner
 * link. The context and list fields are package-visible because the click listeners built here
 * read them to start activities.
 */
package app.zallatix.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.zallatix.devan.R;
import app.zallatix.model.banner.BannerResponse;
import app.zallatix.utils.PrefsUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Calendar;

public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerViewHolder> {
    /**
     * Package-private so listeners such as BannerClickListener can start activities from it and
     * hand the whole list on.
     */
    final Context context;
    final ArrayList<BannerResponse> banners;
    /**
     * Fixed at construction; it switches image banners between item_banner and item_banner_list
     * and has no effect on web banners or unknown types.
     */
    private final boolean useListLayout;

    public BannerAdapter(Context context, ArrayList<BannerResponse> banners, boolean useListLayout) {
        this.context = context;
        this.banners = banners;
        this.useListLayout = useListLayout;
    }

    @Override
    public int getItemCount() {
        return banners.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The model's view type decides both the layout in onCreateViewHolder and the branch in
        // onBindViewHolder, so both methods must keep the same numbering.
        return banners.get(position).getViewType();
    }

    // View types: 0 = image banner, 1 = image banner with play icon, 2 = web banner
    @Override
    public void onBindViewHolder(BannerViewHolder holder, int position) {
        // Both image branches set the play icon visibility and the click listener on every bind,
        // because a recycled holder keeps whatever the previous item left there.
        if (banners.get(position).getViewType() == 0) {
            if (banners.get(position).getThumbnail() != null) {
                // A null thumbnail skips loading, and the image that the holder showed before is
                // cleared.
                Glide.with(context)
                        .load(PrefsUtils.getStringPref(context.getApplicationContext(), "base_url") + banners.get(position).getThumbnail())
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(16))).into(holder.bannerImage);
            } else {
                Glide.with(context).clear(holder.bannerImage);
            }
            holder.playIcon.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new BannerClickListener(this, position));
        } else if (banners.get(position).getViewType() == 1) {
            if (banners.get(position).getThumbnail() != null) {
                // The URL is plain string concatenation with no separator added: base_url "a/" and
                // thumbnail "b.jpg" give "a/b.jpg".
                Glide.with(context)
                        .load(PrefsUtils.getStringPref(context.getApplicationContext(), "base_url") + banners.get(position).getThumbnail())
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(16))).into(holder.bannerImage);
            } else {
                Glide.with(context).clear(holder.bannerImage);
            }
            holder.playIcon.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(new PlayBannerClickListener(this, position));
        } else if (banners.get(position).getViewType() == 2) {
            // BannerViewHolder does not keep the WebView, so it is looked up by id on each bind.
            WebView bannerWebView = holder.itemView.findViewById(R.id.wv_banner);
            // reload() refreshes whatever page this WebView already holds; only the other branch
            // loads this item's own link.
            if (banners.get(position).isDoReload()) {
                bannerWebView.reload();
                System.out.println("sop_thedal::adapter::onReload::" + Calendar.getInstance().getTimeInMillis());
            } else {
                bannerWebView.loadUrl(banners.get(position).getBannerlink());
            }
            holder.itemView.setOnClickListener(new NoOpBannerClickListener(this));
        }
    }

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0 || viewType == 1) {
            if (!useListLayout) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_banner, parent, false);
                return new BannerViewHolder(view);
            }else{
                View view = LayoutInflater.from(context).inflate(R.layout.item_banner_list, parent, false);
                return new BannerViewHolder(view);
            }

        } else if (viewType == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_banner_web, parent, false);
            return new BannerViewHolder(view);
        }
        // Any other view type still gets item_banner, but onBindViewHolder has no branch for it,
        // so such rows are never bound.
        View view = LayoutInflater.from(context).inflate(R.layout.item_banner, parent, false);
        return new BannerViewHolder(view);
    }

    /**
     * An inner class, so each holder carries a reference to its adapter; web rows look up both
     * image fields but never use them.
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView bannerImage;
        AppCompatImageView playIcon;

        public BannerViewHolder(View itemView) {
            super(itemView);
            bannerImage = itemView.findViewById(R.id.iv_banner);
            playIcon = itemView.findViewById(R.id.iv_banner_play);
        }
    }

}
