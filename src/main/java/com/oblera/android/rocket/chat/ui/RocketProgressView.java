/*
 * Shows simulated progress. start makes the view visible and advances the bar on a timer until it
 * passes 90. stop either just hides the bar, or fills it, shows a tick, and after 1.5 seconds
 * hides the whole view and notifies an optional listener. The bar and tick views are bound from
 * the inflated layout in the constructor.
 */
package com.oblera.android.rocket.chat.ui;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblera.android.rocket.R;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class RocketProgressView extends RelativeLayout {

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    @BindView(R.id.progress_bar_tick)
    View mProgressViewTick;

    public RocketProgressView(Context context, AttributeSet attrs) {

        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.rocket_progress_bar, this);
        ButterKnife.bind(this);
    }

    /**
     * Each tick adds getMax() / 100 in integer math. With max 100 the step is 1, so the timer
     * stops after the 91st tick, about 4.5 to 7 seconds at a 50 to 79 ms period.
     */
    private void startFakeProgress() {
        mProgressBar.setProgress(0);
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            private int count = 0;
            private int mMaxReachable = 90;
            private int mMax = 100;

            @Override
            public void run() {
                // Unbinding nulls this field, so a tick that runs after that does nothing.
                if (mProgressBar == null) {
                    return;
                }
                count += mProgressBar.getMax() / mMax;
                mProgressBar.setProgress(count);

                if(count > mMaxReachable) {
                    // Cancels both the task and the timer thread once the count passes the cap.
                    cancel();
                    timer.cancel();
                    timer.purge();
                }
            }
        }, 0, getRandom(50, 80));
    }

    /**
     * Returns a value from min to max - 1; max must exceed min, otherwise nextInt throws
     * IllegalArgumentException.
     */
    private long getRandom(int min, int max) {
        Random r = new Random();
        return min + r.nextInt(max - min);
    }

    public void start() {
        setVisibility(VISIBLE);
        mProgressBar.setVisibility(VISIBLE);
        mProgressViewTick.setVisibility(GONE);
        startFakeProgress();
    }

    /**
     * Hides only the bar; the tick and the visibility of the view itself stay as they were.
     */
    public void stop() {
        mProgressBar.setVisibility(GONE);
    }

    public interface ProgressBarEventListener {
        void onTickDismissed();
    }

    /**
     * Fills the bar and swaps it for the tick. After the timeout, it calls the listener if one was
     * given and hides the whole view. The Handler posts to the Looper of the calling thread.
     */
    public void stop(@Nullable ProgressBarEventListener progressBarEventListener) {
        mProgressBar.setProgress(mProgressBar.getMax());
        mProgressBar.setVisibility(GONE);
        mProgressViewTick.setVisibility(VISIBLE);

        Handler handler = new Handler();
        handler.postDelayed(() -> {
            if (progressBarEventListener != null) {
                progressBarEventListener.onTickDismissed();
            }
            setVisibility(GONE);
        }, TIMEOUT_TO_SHOW_TICK_AFTER_UPLOADING);
    }

    private static final long TIMEOUT_TO_SHOW_TICK_AFTER_UPLOADING = 1500L;
}
