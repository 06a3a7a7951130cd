/*
 * One start fetches the rain info and lets schedule choose a state from the server's own current
 * time, so the device clock is never used. Each step posts an event and puts the next step on the
 * main-thread handler, chaining a countdown, then the running period, then the end. The chain ends
 * in stopSelf, and onDestroy drops any pending step. A failed fetch stops the service without
 * posting.
 */
package com.syravo.xg.server;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.syravo.xg.interfaces.RedBagsRainEvent;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.CouponRainInfoResponse;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.CouponRainInfoRequest;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks the server for the member's red-bag rain and posts its state as a sticky RedBagsRainEvent:
 * the time left before it begins, each second, then running, then over.
 */
public class RedBagRainService extends Service {
    /**
     * Bound to the main looper, so every countdown and end step runs on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Clears the steps of an earlier start, so a repeated start cannot run two chains at once.
        handler.removeCallbacksAndMessages(null);
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        new InterfaceManager().couponRainInfo(new CouponRainInfoRequest(memberId), new ResultResponseListener<CouponRainInfoResponse>() {
            @Override
            public void success(CouponRainInfoResponse result, String returnSize, String extra1, String extra2) {
                schedule(result);
            }

            @Override
            public void fialed(String code, String msg, boolean isShowMsg) {
                stopSelf();
            }
        });
        // The service is not recreated after the system kills it, and a new rain check waits for
        // the next explicit start.
        return START_NOT_STICKY;
    }

    private void schedule(CouponRainInfoResponse result) {
        // All times are compared against this server timestamp in the same unit as the begin and
        // end times. The handler treats the differences as milliseconds.
        long now = result.getCurrentTime();
        // No rain info, or an end time already reached, posts the end state at once and stops.
        if (result.getCouponRainInfo() == null || now >= result.getEndTime()) {
            post(0L, RedBagsRainEvent.REDBAGSRAINSTATUS_STARTEND, result);
            stopSelf();
        } else if (now < result.getBeginTime()) {
            // Example: now 10000 and begin 12500 start a countdown of 2500.
            countDown(result.getBeginTime() - now, result);
        } else {
            start(result.getEndTime() - now, result);
        }
    }

    /**
     * One countdown event a second, with the time left before the rain.
     */
    private void countDown(long left, CouponRainInfoResponse result) {
        if (left <= 0) {
            // The running period is the full span from begin to end, counted from the moment the
            // countdown hits zero.
            start(result.getEndTime() - result.getBeginTime(), result);
            return;
        }
        post(left, RedBagsRainEvent.REDBAGSRAINSTATUS_COUNTDOWNSTART, result);
        // The wait is capped at 1000, so the last step lands on time. Example: 2500 posts and
        // waits 1000, 1500 posts and waits 1000, and 500 posts and waits 500. Then -500 falls to
        // zero or below and the rain starts.
        handler.postDelayed(() -> countDown(left - 1000, result), Math.min(left, 1000));
    }

    private void start(long running, CouponRainInfoResponse result) {
        // The running state is posted once; the end is posted after running milliseconds and then
        // the service stops.
        post(0L, RedBagsRainEvent.REDBAGSRAINSTATUS_STARTING, result);
        handler.postDelayed(() -> {
            post(0L, RedBagsRainEvent.REDBAGSRAINSTATUS_STARTEND, result);
            stopSelf();
        }, running);
    }

    private static void post(long countDown, String status, CouponRainInfoResponse result) {
        // A sticky post keeps the latest state, so a screen that registers later still gets the
        // current countdown or status.
        EventBus.getDefault().postSticky(new RedBagsRainEvent(countDown, status, result.getCouponRainInfo()));
    }

    @Override
    public void onDestroy() {
        // Removes pending steps so that no events are posted after the service is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
