// Stand-in for ExoMedia 4's OnCompletionListener (see AudioPlayer).
package com.devbrackets.android.exomedia.listener;

public interface OnCompletionListener {
    void onCompletion();
}
