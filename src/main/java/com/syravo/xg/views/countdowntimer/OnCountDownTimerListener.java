/*
 * Receives a countdown's remaining milliseconds on each tick, and its end.
 */
package com.syravo.xg.views.countdowntimer;

public interface OnCountDownTimerListener {

    void onTick(long millisUntilFinished);

    void onFinish();
}
