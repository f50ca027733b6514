/*
 * Image button that switches between a play icon and a pause icon. Construction reads XML
 * attributes over built-in defaults, installs a click handler and shows the play icon.
 * setIsPlaying, which togglePlaying also reaches, updates the state and notifies the change
 * listener once. It then either rotates the view or swaps the icon at once and reports the end to
 * the animation-end listener. The size and padding setters take dp and store pixels, and the view
 * always measures as a square of that pixel size.
 */
package app.zallatix.customviews;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import app.zallatix.devan.R;
import app.zallatix.utils.AppUtils;

/**
 * A button with play and pause icons, changing which one is displayed with rotation animation when clicked.
 */
public class PlayPauseButton extends AppCompatImageView {

    /**
     * Shared by every instance; the rotation animators only read it.
     */
    private static final AccelerateInterpolator interpolator = new AccelerateInterpolator();

    private boolean animatePause;
    private boolean animatePlay;
    private boolean notifying;
    boolean playing;
    private int padding;
    int pauseResource;
    int playResource;
    private int rotationAngle;
    private int rotationDuration;
    private int size;
    private OnAnimationEndListener animationEndListener;
    private OnChangeListener changeListener;

    /*
    * Interfaces
    * */

    private interface OnAnimationEndListener {

        void onAnimationEnd(PlayPauseButton view, boolean playing);
    }

    private interface OnChangeListener {

        void onChanged(PlayPauseButton view, boolean playing);
    }

    /*
    * Custom view functions
    * */

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call runs first, then its result is replaced by size × size whatever the
        // parent allows, so layout width and height have no effect on this view.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(size, size);
    }

    public PlayPauseButton(Context context) {
        super(context);
        init(context, null);
    }

    public PlayPauseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PlayPauseButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public void setAnimatePause(boolean animatePause) {
        this.animatePause = animatePause;
    }

    public void setAnimatePlay(boolean animatePlay) {
        this.animatePlay = animatePlay;
    }

    public void setIsPlaying(boolean playing) {
        // Setting the current value again does nothing: there is no listener call and no
        // animation.
        if (this.playing != playing) {
            this.playing = playing;
            // Guards against re-entry. If the change listener calls setIsPlaying, the field
            // changes but that inner call neither notifies nor updates the image, and the outer
            // call then continues with its own argument.
            if (!notifying) {
                notifying = true;
                if (changeListener != null) {
                    changeListener.onChanged(this, playing);
                }
                updateImage(playing);
                notifying = false;
            }
        }
    }

    public void setOnAnimationEndListener(OnAnimationEndListener onAnimationEndListener) {
        this.animationEndListener = onAnimationEndListener;
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.changeListener = listener;
    }

    /**
     * Takes dp, unlike the four-argument View.setPadding it calls, which takes pixels.
     */
    public void setPadding(int padding) {
        this.padding = AppUtils.dpToPx(padding, getResources());

        setPadding(this.padding, this.padding, this.padding, this.padding);
    }

    public void setPauseResource(int pauseResource) {
        this.pauseResource = pauseResource;
    }

    public void setPlayResource(int playResource) {
        this.playResource = playResource;
    }

    public void setRotationAngle(int angle) {
        this.rotationAngle = angle;
    }

    public void setRotationDuration(int duration) {
        this.rotationDuration = duration;
    }

    public void setSize(int size) {
        // Stored in pixels. No layout is requested here, so the new size shows only at the next
        // measure pass.
        this.size = AppUtils.dpToPx(size, getResources());
    }

    public void togglePlaying() {
        setIsPlaying(!playing);
    }

    /*
    * Private helpers
    * */

    private void animateRotation(boolean playing) {
        // Direction follows the field, which setIsPlaying has already updated: playing turns 0 to
        // rotationAngle, paused turns -rotationAngle to 0
        int start = -rotationAngle;
        int end = 0;
        // Example with the default angle 180: switching to playing turns the view from 0 to 180
        // degrees, and switching to paused turns it from -180 to 0.
        if (this.playing) {
            start = 0;
            end = rotationAngle;
        }

        final AnimatorSet set = new AnimatorSet();
        // Animates the View "rotation" property in degrees over rotationDuration milliseconds (360
        // by default), with AnimatorEndListener attached to this rotation.
        final ObjectAnimator rotation = ObjectAnimator.ofFloat(this, "rotation", start, end);
        rotation.setDuration(rotationDuration);
        rotation.setInterpolator(interpolator);
        rotation.addListener(new AnimatorEndListener(this));
        set.play(rotation);
        set.start();
    }

    private TypedArray obtainAttributes(Context context, AttributeSet attrs, int[] styleable) {
        return context.obtainStyledAttributes(attrs, styleable, 0, 0);
    }

    private void init(Context context, AttributeSet attrs) {
        // Default values
        size = AppUtils.dpToPx(66.0F, getResources());
        padding = AppUtils.dpToPx(12.0F, getResources());
        playing = false;
        animatePause = true;
        animatePlay = true;
        pauseResource = R.drawable.ic_orange_stop_btn;
        playResource = R.drawable.ic_orange_play_btn;
        rotationDuration = 360;
        rotationAngle = 180;

        // In the layout editor, attributes are not read and no click handler is set, so the
        // preview shows the defaults.
        if (!isInEditMode()) {
            if (attrs != null) {
                readAttributes(context, attrs);
            }
            setOnClickListener(new ClickListener(this));
        }

        // playing is still false here because readAttributes never sets it, so a new button always
        // starts on the play icon.
        if (playing) {
            setImageResource(pauseResource);
        } else {
            setImageResource(playResource);
        }

        setPadding(padding, padding, padding, padding);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = obtainAttributes(context, attrs, R.styleable.PlayPauseButton);
        if (attributes != null) {
            try {
                // size and padding are read as integer dp and then converted; a missing attribute
                // gives 66 and 12, matching init.
                size = AppUtils.dpToPx(attributes.getInt(R.styleable.PlayPauseButton_size, 66), getResources());
                animatePause = attributes.getBoolean(R.styleable.PlayPauseButton_animatePause, animatePause);
                animatePlay = attributes.getBoolean(R.styleable.PlayPauseButton_animatePlay, animatePlay);
                padding = AppUtils.dpToPx(attributes.getInt(R.styleable.PlayPauseButton_padding, 12), getResources());
                // The icons are replaced only when both are given. A layout that sets only one
                // keeps both defaults, so a custom icon is never paired with a default one.
                if (attributes.getResourceId(R.styleable.PlayPauseButton_pauseIcon, 0) != 0
                        && attributes.getResourceId(R.styleable.PlayPauseButton_playIcon, 0) != 0) {
                    pauseResource = attributes.getResourceId(R.styleable.PlayPauseButton_pauseIcon, R.drawable.ic_orange_stop_btn);
                    playResource = attributes.getResourceId(R.styleable.PlayPauseButton_playIcon, R.drawable.ic_orange_play_btn);
                }
                rotationDuration = attributes.getInt(R.styleable.PlayPauseButton_rotationDuration, rotationDuration);
                rotationAngle = attributes.getInt(R.styleable.PlayPauseButton_rotationAngle, rotationAngle);
            } finally {
                // Recycled in finally so the TypedArray is returned even if a read throws.
                attributes.recycle();
            }
        }
    }

    private void updateImage(boolean playing) {
        if (playing) {
            // animatePause governs the change into playing, which shows the pause icon, and
            // animatePlay governs the change back. With animation off, the icon is swapped at once
            // and the end listener fires immediately with the current field value.
            if (animatePause) {
                animateRotation(playing);
            } else {
                super.setImageResource(pauseResource);
                if (animationEndListener != null) {
                    animationEndListener.onAnimationEnd(this, this.playing);
                }
            }
        } else {
            if (animatePlay) {
                animateRotation(playing);
            } else {
                super.setImageResource(playResource);
                if (animationEndListener != null) {
                    animationEndListener.onAnimationEnd(this, this.playing);
                }
            }
        }
    }
}
