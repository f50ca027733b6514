package app.zallatix.fragments;

import android.content.Intent;
import android.net.Uri;

/**
 * Saves the shown bitmap for sharing and sends it as an image/png with read access.
 */
class ShareImageRunnable implements Runnable {
    final ImageFragment fragment;

    ShareImageRunnable(ImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Uri uri = fragment.saveImageForShare(fragment.bitmap, fragment.getContext());
        if (uri != null) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/png");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            fragment.startActivity(Intent.createChooser(intent, "Share"));
        }
    }
}
