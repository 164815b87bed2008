/*
 * Wraps an Android CountDownTimer that writes the rounded seconds left into the text once per
 * INTERVAL and forwards each tick. At most one timer runs, because setTime and detaching from the
 * window cancel the previous one, and the field is cleared when a countdown ends.
 */
package com.mg.common.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 倒计时文本: shows the whole seconds left of a countdown started with {@link #setTime(long)} and
 * reports every tick and the end to a {@link TimerListener}.
 */
public class CountDownView extends TextView {

    private static final long INTERVAL = 1000;

    public interface TimerListener {
        /** Called about once a second with the time left in milliseconds. */
        void onTick(long millisUntilFinish);

        void onFinish();
    }

    private CountDownTimer timer;
    private TimerListener timerListener;

    public CountDownView(Context context) {
        super(context);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTimerListener(TimerListener listener) {
        this.timerListener = listener;
    }

    /**
     * Starts a new countdown of the given length, replacing any running one.
     */
    public void setTime(long millisInFuture) {
        stopCountDown();
        // A zero or negative length finishes at once: the text becomes 0 and onFinish is called
        // synchronously, before setTime returns.
        if (millisInFuture <= 0) {
            setText("0");
            if (timerListener != null) {
                timerListener.onFinish();
            }
            return;
        }
        // Shown right away so the text is correct before the first tick arrives.
        setText(String.valueOf(toSeconds(millisInFuture)));
        timer = new CountDownTimer(millisInFuture, INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText(String.valueOf(toSeconds(millisUntilFinished)));
                if (timerListener != null) {
                    timerListener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                // Cleared so a later stopCountDown does not cancel a timer that has already
                // finished.
                timer = null;
                setText("0");
                if (timerListener != null) {
                    timerListener.onFinish();
                }
            }
        };
        timer.start();
    }

    /**
     * Stops the running countdown without calling onFinish; the text is left as it is.
     */
    public void stopCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopped so no tick writes to a view that has left the window; the listener gets no
        // onFinish in this case.
        stopCountDown();
        super.onDetachedFromWindow();
    }

    /** Rounds to whole seconds, because ticks arrive a few milliseconds after each full second. */
    private static long toSeconds(long millis) {
        // Adds half an interval before dividing: 4997 ms gives (4997 + 500) / 1000 = 5 rather than
        // 4, and 499 ms gives 0.
        return (millis + INTERVAL / 2) / INTERVAL;
    }
}
