package app.zallatix.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the link of the video banner at the bound position.
 */
class PlayBannerClickListener implements View.OnClickListener {
    final BannerAdapter adapter;
    final int position;

    PlayBannerClickListener(BannerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adapter.banners.get(position).getBannerlink()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent);
    }
}
