// Stand-in for ExoMedia 4's OnPreparedListener (see AudioPlayer).
package com.devbrackets.android.exomedia.listener;

public interface OnPreparedListener {
    void onPrepared();
}
