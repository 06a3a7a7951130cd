package com.syravo.xg.server;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.syravo.xg.interfaces.RedBagsRainEvent;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.CouponRainInfoModel;
import com.syravo.xg.models.CouponRainInfoResponse;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.CouponRainInfoRequest;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;

/**
 * Follows the next coupon rain for the member. It posts its state as a sticky RedBagsRainEvent:
 * once a second the time left before the rain starts, then "starting" while the rain runs, and
 * "startEnd" when the rain is over or none is planned, after which the service stops.
 */
public class RedBagRainService extends Service {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Subscription subscription;
    private CouponRainInfoModel info;
    private long countDownTime;
    private long runningTime;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (countDownTime > 0) {
                post(RedBagsRainEvent.REDBAGSRAINSTATUS_COUNTDOWNSTART, countDownTime);
                countDownTime -= 1000;
                handler.postDelayed(this, 1000);
            } else if (runningTime > 0) {
                post(RedBagsRainEvent.REDBAGSRAINSTATUS_STARTING, 0);
                handler.postDelayed(this, runningTime);
                runningTime = 0;
            } else {
                post(RedBagsRainEvent.REDBAGSRAINSTATUS_STARTEND, 0);
                stopSelf();
            }
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handler.removeCallbacks(tick);
        if (subscription != null) {
            subscription.unsubscribe();
        }
        CouponRainInfoRequest request = new CouponRainInfoRequest(UserSpreManager.getInstance().getUserId());
        subscription = new InterfaceManager().couponRainInfo(request, new ResultResponseListener<CouponRainInfoResponse>() {
            @Override
            public void success(CouponRainInfoResponse response, String count, String msg, String data) {
                info = response.getCouponRainInfo();
                if (info == null) {
                    countDownTime = 0;
                    runningTime = 0;
                } else {
                    countDownTime = Math.max(0, response.getBeginTime() - response.getCurrentTime());
                    runningTime = Math.max(0, response.getEndTime() - Math.max(response.getBeginTime(), response.getCurrentTime()));
                }
                tick.run();
            }

            @Override
            public void fialed(String code, String msg, boolean isShowMsg) {
                post(RedBagsRainEvent.REDBAGSRAINSTATUS_STARTEND, 0);
                stopSelf();
            }
        });
        return START_NOT_STICKY;
    }

    private void post(String status, long countDown) {
        EventBus.getDefault().postSticky(new RedBagsRainEvent(countDown, status, info));
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(tick);
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
