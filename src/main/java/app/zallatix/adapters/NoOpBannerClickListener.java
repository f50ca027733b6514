/*
 * Click listener whose onClick does nothing, set on web banners so that tapping them has no
 * effect.
 */
package app.zallatix.adapters;

import android.view.View;

class NoOpBannerClickListener implements View.OnClickListener{

    final BannerAdapter adapter;

    NoOpBannerClickListener(BannerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        //NO OP
    }
}
