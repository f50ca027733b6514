/*
 * Callback receiving a changed title as its single string argument.
 */
package app.zallatix.listeners;

public interface TitleListener {

    void onTitleChanged(String title);
}
