/*
 * Wraps an Android CountDownTimer so one object can run the same count-down again: start builds a
 * fresh timer only when none is running, onFinish or reset clears the running flag, and start
 * works again after either. The listener is read at each callback, so it can be set or replaced
 * after start.
 */
package com.syravo.xg.views.countdowntimer;

import android.os.CountDownTimer;

/**
 * A count-down that can be started again after reset(), reporting each interval and the end to
 * its listener.
 */
public class CountDownTimerSupport {
    private final long mMillisInFuture;
    private final long mCountDownInterval;
    private CountDownTimer mTimer;
    private OnCountDownTimerListener mListener;
    private boolean mRunning;

    public CountDownTimerSupport(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountDownInterval = countDownInterval;
    }

    public void setOnCountDownTimerListener(OnCountDownTimerListener listener) {
        mListener = listener;
    }

    public void start() {
        // A second start while running is ignored rather than restarting the count.
        if (mRunning) {
            return;
        }
        mRunning = true;
        mTimer = new CountDownTimer(mMillisInFuture, mCountDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (mListener != null) mListener.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                mRunning = false;
                if (mListener != null) mListener.onFinish();
            }
        };
        mTimer.start();
    }

    public void reset() {
        if (mTimer != null) {
            // Cancelling does not report onFinish to the listener.
            mTimer.cancel();
            mTimer = null;
        }
        mRunning = false;
    }

    public boolean isRunning() {
        return mRunning;
    }
}
