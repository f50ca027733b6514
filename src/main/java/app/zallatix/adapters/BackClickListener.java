/*
 * Makes a view act as the back button of a PhotoViewActivity by calling its onBackPressed.
 */
package app.zallatix.adapters;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final PhotoViewActivity activity;

    BackClickListener(PhotoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
