/*
 * Opens PhotoViewActivity when a banner is tapped, passing the adapter's whole banner list under
 * "bannerList" and the tapped index under "position".
 */
package app.zallatix.adapters;

import android.content.Intent;
import android.view.View;

class BannerClickListener implements View.OnClickListener{

    /**
     * Captured when the row was bound, not read from the holder at tap time.
     */
    final int position;
    final BannerAdapter adapter;

    BannerClickListener(BannerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(adapter.context, PhotoViewActivity.class);
        i.putParcelableArrayListExtra("bannerList", adapter.banners);
        i.putExtra("position", position);
        adapter.context.startActivity(i);
    }
}
