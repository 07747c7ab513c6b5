/*
 * Shows a row of dots that jump one after another in a repeating loop. Construction reads styled
 * attributes, computes each dot's start, peak and landing times, and builds dot views separated by
 * spacer views. A single ValueAnimator is created lazily on attach, on becoming visible or on
 * startAnimation. Its update listener turns the loop position into each dot's upward translation.
 * Property setters only store values, which reach the dots the next time the animator is created,
 * and they throw once an animator exists.
 */
package com.oblera.domain.messaging.ui.utils.views;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.oblera.domain.messaging.ui.R;

import java.util.ArrayList;
import java.util.List;

public class TypingIndicatorView extends LinearLayout {

    /**
     * Timing defaults in milliseconds: a 600 ms loop, a 100 ms pause at its start and a 400 ms
     * jump per dot.
     */
    public static final int DEFAULT_LOOP_DURATION = 600;
    public static final int DEFAULT_LOOP_START_DELAY = 100;
    public static final int DEFAULT_JUMP_DURATION = 400;
    public static final int DEFAULT_DOTS_COUNT = 3;

    /**
     * Values come from XML attributes or setters; dimensions are in pixels and durations in
     * milliseconds.
     */
    private boolean mAutoPlay;
    private int mDotsColor;
    private int mDotsCount;
    private int mDotSize;
    private int mDotSpace;
    private int mLoopDuration;
    private int mLoopStartDelay;
    private int mJumpDuration;
    private int mJumpHeight;

    /**
     * Tracked so the animator only starts while the view is attached.
     */
    private boolean mIsAttachedToWindow;
    /**
     * Created once and kept afterwards; verifyNotRunning checks whether it exists, not whether it
     * runs.
     */
    private ValueAnimator mAnimation;
    /**
     * Holds only the dot views, not the spacers, so index i lines up with the timing arrays.
     */
    private List<View> mDots;

    /**
     * Per-dot timeline in loop time, filled by calculateCachedValues: jump start, peak and
     * landing.
     */
    private int mJumpHalfTime;
    private int[] mDotsStartTime;
    private int[] mDotsJumpUpEndTime;
    private int[] mDotsJumpDownEndTime;

    public TypingIndicatorView(Context context) {
        super(context);
        // With null attributes, every lookup in init falls back to the theme or to the defaults
        // given there.
        init(null);
    }

    public TypingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public TypingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * The four-argument LinearLayout constructor exists only from API 21, so callers on older
     * versions must not use this one.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TypingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        final Context context = getContext();
        final Resources res = context.getResources();
        // Reads the custom attributes; each one falls back to a constant or a default dimension
        // resource, and the array is recycled once all are read.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TypingIndicatorView);

        mAutoPlay = typedArray.getBoolean(R.styleable.TypingIndicatorView_typing_indicator_auto_play, true);
        mDotsColor = typedArray.getColor(R.styleable.TypingIndicatorView_typing_indicator_dots_color, Color.GRAY);
        mDotsCount = typedArray.getInt(R.styleable.TypingIndicatorView_typing_indicator_dots_count, DEFAULT_DOTS_COUNT);
        mDotSize = typedArray.getDimensionPixelSize(R.styleable.TypingIndicatorView_typing_indicator_dots_size,
                res.getDimensionPixelSize(R.dimen.mc_typing_indicator_dots_size_default));
        mDotSpace = typedArray.getDimensionPixelSize(R.styleable.TypingIndicatorView_typing_indicator_dots_space,
                res.getDimensionPixelSize(R.dimen.mc_typing_indicator_dots_space_default));
        mLoopDuration = typedArray.getInt(R.styleable.TypingIndicatorView_typing_indicator_loop_duration, DEFAULT_LOOP_DURATION);
        mLoopStartDelay = typedArray.getInt(R.styleable.TypingIndicatorView_typing_indicator_loop_start_delay, DEFAULT_LOOP_START_DELAY);
        mJumpDuration = typedArray.getInt(R.styleable.TypingIndicatorView_typing_indicator_jump_duration, DEFAULT_JUMP_DURATION);
        mJumpHeight = typedArray.getDimensionPixelSize(R.styleable.TypingIndicatorView_typing_indicator_jump_height,
                res.getDimensionPixelSize(R.dimen.mc_typing_indicator_jump_height_default));
        typedArray.recycle();

        setOrientation(LinearLayout.HORIZONTAL);
        // Bottom gravity keeps the dots on the baseline; they jump upward into the extra height
        // that onMeasure adds.
        setGravity(Gravity.BOTTOM);

        // Both steps call verifyNotRunning, which passes here because no animator exists yet
        // during construction.
        calculateCachedValues();
        initializeDots(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


        final int width = getMeasuredWidth();
        // Adds the jump height so a lifted dot stays inside the view: 8 px dots with a 6 px jump
        // measure 14 px tall.
        final int height = getMeasuredHeight() + mJumpHeight;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag is set before starting, because startAnimationIfAttached refuses to run while
        // detached.
        mIsAttachedToWindow = true;
        createAnimationIfAutoPlay();
        // With auto play off, an animator exists only if startAnimation was called earlier, and
        // that animator is restarted here.
        if (mAnimation != null && getVisibility() == VISIBLE) {
            startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mIsAttachedToWindow = false;
        // Ends the loop so it does not keep running without a window.
        stopAnimation();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // VISIBLE creates the animator when auto play is on and starts it if attached; GONE and
        // INVISIBLE end it; other values are ignored.
        switch (visibility) {
            case View.VISIBLE:
                createAnimationIfAutoPlay();
                startAnimationIfAttached();
                break;
            case View.GONE:
            case View.INVISIBLE:
                stopAnimation();
                break;
            default:
                break;
        }
    }

    private View createDotView(Context context) {
        ImageView dot = new ImageView(context);
        dot.setImageResource(R.drawable.mc_typing_indicator_dot);
        // mutate gives this dot its own drawable state, so setting the color does not change other
        // users of the same drawable resource.
        GradientDrawable drawable = (GradientDrawable) dot.getDrawable().mutate();
        drawable.setColor(mDotsColor);

        return dot;
    }

    private void startAnimationIfAttached() {
        // Skips when detached, when there is no animator or when it is already running, so
        // repeated calls never restart a loop midway.
        if (mIsAttachedToWindow && mAnimation != null && !mAnimation.isRunning()) {
            mAnimation.start();
        }
    }

    private void createAnimationIfAutoPlay() {
        if (mAutoPlay) {
            createAnimation();
        }
    }

    private void createAnimation() {
        // Returning early keeps a single animator, so setters have no effect on an animator that
        // already exists.
        if (mAnimation != null) {
            return;
        }

        // Recomputes the timings and rebuilds the dots from the current properties before
        // mAnimation is assigned, because both calls throw once it is set.
        calculateCachedValues();
        initializeDots(getContext());

        // The animated value runs from 0 to mLoopDuration over mLoopDuration ms and repeats
        // forever, so it acts as the position within one loop.
        mAnimation = ValueAnimator.ofInt(0, mLoopDuration);
        mAnimation.addUpdateListener(animation -> {
            int dotsSize = mDots.size();
            int time = (int) animation.getAnimatedValue();
            // During the start delay, the dots stay where the previous frame left them.
            if (time < mLoopStartDelay) {
                return;
            }
            for (int i = 0; i < dotsSize; i++) {

                final View dot = mDots.get(i);
                final float progress;

                final int dotStart = mDotsStartTime[i];
                // Progress rises from 0 to 1 over the first half of the jump and falls back over
                // the second half. With the defaults, dot 0 starts at 100, peaks at 300 and lands
                // at 500, so time 200 gives 0.5 and time 400 gives 1 - 100/200 = 0.5.
                if (time < dotStart) {
                    progress = 0.0f;
                } else if (time < mDotsJumpUpEndTime[i]) {
                    progress = (float) (time - dotStart) / mJumpHalfTime;
                } else if (time < mDotsJumpDownEndTime[i]) {
                    progress = 1.0f - (float) (time - dotStart - mJumpHalfTime) / mJumpHalfTime;
                } else {
                    progress = 0.0f;
                }

                // Negative translation moves the dot up: progress 0.5 with a 6 px jump gives -3
                // px.
                final float translation = (0 - mJumpHeight) * progress;
                dot.setTranslationY(translation);
            }
        });

        mAnimation.setDuration(mLoopDuration);
        mAnimation.setRepeatCount(ValueAnimator.INFINITE);
    }

    /**
     * Start the animation if it is not started
     */
    public final void startAnimation() {
        // Unlike the auto-play path, this creates the animator even when auto play is off.
        if (mAnimation != null && mAnimation.isRunning()) {
            return;
        }
        createAnimation();
        startAnimationIfAttached();
    }

    /**
     * Stop the animation if it is running.
     */
    public final void stopAnimation() {
        if (mAnimation != null) {
            // end() jumps to the final value, 600 with the defaults, by which point every dot has
            // landed, so all dots rest at progress 0; the animator is kept for reuse.
            mAnimation.end();
        }
    }

    private void calculateCachedValues() {
        // Throws if an animator exists, because the arrays are read on every animation frame.
        verifyNotRunning();

        // Spreads the dot starts so the last dot lands exactly at loop end. With the defaults,
        // (600 - 500) / 2 = 50, so starts are 100, 150, 200 and landings are 500, 550, 600. A
        // single dot needs no spread, so the divisor is kept at least 1.
        int dotsDelay = (mLoopDuration - (mJumpDuration + mLoopStartDelay)) / Math.max(1, mDotsCount - 1);
        // Uses integer halving: a 400 ms jump peaks at 200 ms, and an odd 401 ms also gives 200.
        mJumpHalfTime = mJumpDuration / 2;

        mDotsStartTime = new int[mDotsCount];
        mDotsJumpUpEndTime = new int[mDotsCount];
        mDotsJumpDownEndTime = new int[mDotsCount];
        for (int i = 0; i < mDotsCount; ++i) {
            // With the defaults, the peaks fall at 300, 350 and 400 ms.
            final int dotStartTime = mLoopStartDelay + dotsDelay * i;
            mDotsStartTime[i] = dotStartTime;
            mDotsJumpUpEndTime[i] = dotStartTime + mJumpHalfTime;
            mDotsJumpDownEndTime[i] = dotStartTime + mJumpDuration;
        }
    }

    private void verifyNotRunning() {
        if (mAnimation != null) {
            // The check tests only for an existing animator, so it throws even after
            // stopAnimation, which ends the animator but keeps it.
            throw new IllegalStateException("Can't change properties while animation is running!");
        }
    }

    /**
     * Initializes view dots
     */
    private void initializeDots(Context context) {
        verifyNotRunning();

        // Clears the old dots and spacers so a rebuild does not add a second row.
        removeAllViews();
        mDots = new ArrayList<>(mDotsCount);
        // Dots are squares of mDotSize; spacers are mDotSpace wide and as tall as a dot.
        LayoutParams dotsParams = new LayoutParams(mDotSize, mDotSize);
        LayoutParams spaceParams = new LayoutParams(mDotSpace, mDotSize);

        for (int i = 0; i < mDotsCount; i++) {
            final View dotView = createDotView(context);
            addView(dotView, dotsParams);
            mDots.add(dotView);

            // Append space to all dots, besides the last one
            if (i < mDotsCount - 1) {
                final View spaceView = new View(context);
                addView(spaceView, spaceParams);
            }
        }
    }

    /**
     * Set auto play state
     */
    public void setAutoPlay(boolean autoPlay) {
        // Read only when the view attaches or becomes visible; it neither starts nor stops a
        // running animator.
        mAutoPlay = autoPlay;
    }

    /**
     * Get auto play state
     */
    public boolean getAutoPlay() {
        return mAutoPlay;
    }

    /**
     * Set the color of the dots
     */
    public void setDotsColor(int mDotsColor) {
        // Throws once an animator exists; otherwise the color reaches the dots when
        // createAnimation rebuilds them.
        verifyNotRunning();

        this.mDotsColor = mDotsColor;
    }

    /**
     * Set the color of the dots from resource id
     */
    public void setDotsColorRes(@ColorRes int colorRes) {
        // Resolves the color resource, then goes through setDotsColor and its running check.
        setDotsColor(getContext().getResources()
                .getColor(colorRes));
    }

    /**
     * Get the color of the dots
     */
    public int getDotsColor() {
        return mDotsColor;
    }

    /**
     * Set the number of dots
     */
    public void setDotsCount(int dotsCount) {
        verifyNotRunning();

        // Takes effect when createAnimation rebuilds the dots and timings; a single dot works
        // because the delay divisor is kept at least 1.
        this.mDotsCount = dotsCount;
    }

    /**
     * Get the number of dots
     */
    public int getDotsCount() {
        return mDotsCount;
    }

    /**
     * Set the dots size
     */
    public void setDotsSize(int dotsSize) {
        verifyNotRunning();

        // Used as both the width and the height of each dot on the next rebuild.
        this.mDotSize = dotsSize;
    }

    /**
     * Set the dots size from a dimension resource
     */
    public void setDotsSizeRes(@DimenRes int sizeRes) {
        setDotsSize(getContext().getResources()
                .getDimensionPixelSize(sizeRes));
    }

    /**
     * Get the dots size
     */
    public int getDotsSize() {
        return mDotSize;
    }

    /**
     * Set the spacing between the dots
     */
    public void setDotsSpace(int dotSpace) {
        verifyNotRunning();

        // Becomes the spacer width on the next rebuild.
        this.mDotSpace = dotSpace;
    }

    /**
     * Set the spacing between the dots from a dimension resource
     */
    public void setDotsSpaceRes(@DimenRes int spaceRes) {
        setDotsSpace(getContext().getResources()
                .getDimensionPixelSize(spaceRes));
    }

    /**
     * Get the spacing between the dots
     */
    public int getDotsSpace() {
        return mDotSpace;
    }

    /**
     * Set the duration of the animation loop
     */
    public void setLoopDuration(int loopDuration) {
        verifyNotRunning();

        // Also sets the animator's duration and value range; the dots are spread over what remains
        // after the start delay and one jump, which is 600 - 100 - 400 = 100 ms with the defaults.
        this.mLoopDuration = loopDuration;
    }

    /**
     * Get the duration of the animation loop
     */
    public int getLoopDuration() {
        return mLoopDuration;
    }

    /**
     * Set the delay at the start of each animation loop
     */
    public void setLoopStartDelay(int startDelay) {
        verifyNotRunning();

        // Frames before this time leave the dots untouched, and this value is also the first dot's
        // start time.
        this.mLoopStartDelay = startDelay;
    }

    /**
     * Get the delay at the start of each animation loop
     */
    public int getLoopStartDelay() {
        return mLoopStartDelay;
    }

    /**
     * Set the duration of the dot's jump animation
     */
    public void setJumpDuraiton(int jumpDuration) {
        verifyNotRunning();

        // Sets the whole up-and-down time; each half is this value halved with integer division.
        this.mJumpDuration = jumpDuration;
    }

    /**
     * Get the duration of the dot's jump
     */
    public int getJumpDuration() {
        return mJumpDuration;
    }

    /**
     * Set the dots jump offset
     */
    public void setJumpHeight(int jumpHeight) {
        verifyNotRunning();

        // onMeasure reads this on the next measure pass; no new layout is requested here.
        this.mJumpHeight = jumpHeight;
    }

    /**
     * Set the dots jump offset from a dimension resource
     */
    public void setJumpHeightRes(@DimenRes int heightRes) {
        setJumpHeight(getContext().getResources().getDimensionPixelSize(heightRes));
    }

    /**
     * Get the dots jump offset
     */
    public int getJumpHeight() {
        return mJumpHeight;
    }
}
