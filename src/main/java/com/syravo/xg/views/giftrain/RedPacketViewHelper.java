/*
 * Runs one red-packet rain over an Activity. A launch call stores the rain settings and places
 * three overlays on the window's decor view: a transparent TextureView, a ShadeView trail and a
 * close button. It then starts a RedPacketRender that draws onto the TextureView. When the render
 * reports it is running, a countdown of rainTime seconds starts and ends the rain when it
 * finishes, and the close button can end it early. Touches on the TextureView are hit-tested
 * against the render's packets and reported to the GiftRainListener, and the render's halt
 * callback removes the overlays and clears the raining flag so another rain can be launched.
 */
package com.syravo.xg.views.giftrain;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.syravo.xg.R;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.views.countdowntimer.CountDownTimerSupport;
import com.syravo.xg.views.countdowntimer.OnCountDownTimerListener;

import java.util.List;

public class RedPacketViewHelper {

    private static final boolean IS_DEBUG = false;

    Activity mActivity;

    GiftRainListener mGiftRainListener;

    TextureView mGiftRainView;
    CountDownTimerSupport mTimer;
    /**
     * Blocks overlapping rains: it is set on launch and cleared only by the render's halt callback
     * after the overlays are removed.
     */
    boolean mIsGiftRaining;
    RedPacketRender mRedPacketRender;
    /**
     * Rain length in seconds, turned into milliseconds for the countdown, so 10 gives a 10000 ms
     * timer that ticks each second.
     */
    int rainTime = 10;
    /**
     * rainType and bombPercent are only read when giftRain passes them to RedPacketRender's
     * constructor.
     */
    private String rainType = "P";

    private double bombPercent = 0.5;

    ImageView ivRedbagrainClose;

    private ShadeView shadeView;

    /**
     * startLaunch, startRain and endRain mark the rain's phases in that order, downTime receives
     * whole seconds left, and openGift or openBoom fires for each hit packet before it is opened.
     */
    public interface GiftRainListener {

        void startLaunch();

        void startRain();

        void endRain();

        void downTime(int downTimeSeconds);

        void openGift();

        void openBoom();
    }

    public RedPacketViewHelper(Activity activity) {
        mActivity = activity;
    }

    /**
     * Returns false and changes nothing while a rain is active. The listener must be non-null,
     * because startLaunch is called on it directly and the render callbacks call it without
     * checks.
     */
    public boolean launchGiftRainRocket(String rainType, int rainTime, double bombPercent, GiftRainListener listener) {

        if (mIsGiftRaining) {
            return false;
        }
        mIsGiftRaining = true;

        mGiftRainListener = listener;
        mGiftRainListener.startLaunch();
        // The settings must be stored before giftRain, which hands them to the render.
        this.rainTime = rainTime;
        this.rainType = rainType;
        this.bombPercent = bombPercent;
        //执行发射 结束回调开始红包雨
        giftRain();
        return true;
    }

    /**
     * Picks the render's gift or bomb animation by type code. It does nothing once the rain view
     * or render has been torn down or the Activity is finishing.
     */
    private void open(RedPacket redPacket) {
        if (mGiftRainView == null || mRedPacketRender == null || mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // 20: 礼物, 10: 炸弹
        if (redPacket.getType() == 20) {

            mRedPacketRender.openGift(redPacket);

        } else if (redPacket.getType() == 10) {

            mRedPacketRender.openBoom(redPacket);

        }

    }

    @SuppressLint("ClickableViewAccessibility")
    private void giftRain() {
        Log.i("xyz", "gift rain create textureView");
        // Fresh overlays are built for every launch and dropped in onHalt.
        mGiftRainView = new TextureView(mActivity);
        // Only single-pointer events count. A press opens at most the one packet under the finger,
        // while each move opens every packet found at the new point, so a swipe can clear several.
        // Raw screen coordinates are used for hit-testing, and the same event is forwarded to
        // shadeView to draw the trail. Returning true keeps the gesture's later events coming
        // here.
        mGiftRainView.setOnTouchListener((View v, MotionEvent event) -> {
            int pointerCount = event.getPointerCount();
            if (pointerCount == 1) {

                shadeView.touchEvent(event);

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // 第一个点
                    openRedPacket((int) event.getRawX(), (int) event.getRawY(), "1");
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // 后续点
                    openRedPackets((int) event.getRawX(), (int) event.getRawY(), "2");
                }
            }
            return true;
        });
        // Non-opaque so the Activity stays visible behind the falling packets.
        mGiftRainView.setOpaque(false);
        ViewGroup decorView = (ViewGroup) mActivity.getWindow().getDecorView();
        // Children added later draw above earlier ones, so the trail covers the rain and the close
        // button sits on top of both.
        decorView.addView(mGiftRainView);

        shadeView = new ShadeView(mActivity);
        decorView.addView(shadeView);

        //  关闭按钮
        ivRedbagrainClose = new ImageView(mActivity);
        // A 33dp square pinned top-right, inset 40dp from the top and 30dp from the right, with
        // 8dp padding around the icon.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(Utils.dip2px(mActivity, 33f), Utils.dip2px(mActivity, 33f),Gravity.RIGHT);
        params.setMargins(0, Utils.dip2px(mActivity, 40), Utils.dip2px(mActivity, 30f), 0);
        ivRedbagrainClose.setLayoutParams(params);
        ivRedbagrainClose.setPadding(Utils.dip2px(mActivity, 8f), Utils.dip2px(mActivity, 8f), Utils.dip2px(mActivity, 8f), Utils.dip2px(mActivity, 8f));
        ivRedbagrainClose.setImageResource(R.drawable.ico_mechat_shopx);
        // A null rain view means the rain has already ended, so the button closes the Activity
        // instead.
        ivRedbagrainClose.setOnClickListener(view -> {
            if (mGiftRainView == null) {
                mActivity.finish();
                return;
            }
            endGiftRain();//结束红包雨
        });

        decorView.addView(ivRedbagrainClose);

        // The render also serves as the TextureView's surface listener and reports its running and
        // halted states through the listener below.
        mRedPacketRender = new RedPacketRender(mActivity, rainType, rainTime, bombPercent);
        mRedPacketRender.setOnStateChangeListener(new RedPacketRender.OnStateChangeListener() {

            // View and timer work is posted to the UI thread, and the view is checked again there
            // because onHalt can clear it before the posted work runs.
            @Override
            public void onRun() {
                // 开始下雨
                if (mGiftRainView == null || mActivity == null || mActivity.isFinishing()) {
                    return;
                }
                mActivity.runOnUiThread(() -> {
                    if (mGiftRainView == null) {//  结束了
                        return;
                    }
                    mGiftRainView.setVisibility(View.VISIBLE);
                    mGiftRainListener.startRain();
                    // The countdown's finish halts the rain the same way the close button does.
                    mTimer = new CountDownTimerSupport(rainTime * 1000, 1000);
                    mTimer.setOnCountDownTimerListener(new OnCountDownTimerListener() {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Seconds are truncated, so 9500 ms reports 9.
                            if (mGiftRainListener != null) mGiftRainListener.downTime((int) (millisUntilFinished / 1000));
                        }

                        @Override
                        public void onFinish() {
                            endGiftRain();//结束红包雨
                        }
                    });
                    mTimer.start();
                });
            }

            // Removal, nulling and the flag reset happen only while mGiftRainView is still set, so
            // a later halt just repeats endRain.
            @Override
            public void onHalt() {
                // 结束下雨
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }
                mActivity.runOnUiThread(() -> {

                    mGiftRainListener.endRain();

                    if (mGiftRainView != null) {
                        mGiftRainView.setVisibility(View.GONE);
                        // Detaches the render from the surface before the view leaves the window.
                        mGiftRainView.setSurfaceTextureListener(null);
                        if (decorView != null) {
                            decorView.removeView(mGiftRainView);
                            decorView.removeView(ivRedbagrainClose);
                            decorView.removeView(shadeView);
                        }
                        mGiftRainView = null;
                        mRedPacketRender = null;
                        // Only from here can a new launch succeed.
                        mIsGiftRaining = false;
                        Log.i("xyz", "gift rain remove textureView");
                    }
                });
            }
        });
        mGiftRainView.setSurfaceTextureListener(mRedPacketRender);
        mRedPacketRender.start();
    }

    /**
     * Tags the hit packet with openType, with "1" for a press, and notifies the listener by type
     * before open starts its animation.
     */
    private void openRedPacket(int x, int y, String openType) {
        RedPacket redPacket = mRedPacketRender.getClickRedPacket(x, y);
        if (redPacket != null) {
            redPacket.setOpenType(openType);
            if (redPacket.getType() == 20) {
                if (mGiftRainListener != null) mGiftRainListener.openGift();
            } else if (redPacket.getType() == 10) {
                if (mGiftRainListener != null) mGiftRainListener.openBoom();
            }
            open(redPacket);
        }
    }

    /**
     * Works like openRedPacket for each packet the render returns at the point, tagged "2" for
     * moves; an empty list opens nothing.
     */
    private void openRedPackets(int x, int y, String openType) {
        List<RedPacket> redPackets = mRedPacketRender.getClickRedPackets(x, y);
        for (RedPacket redPacket : redPackets) {
            redPacket.setOpenType(openType);
            if (redPacket != null) {
                if (redPacket.getType() == 20) {
                    if (mGiftRainListener != null) mGiftRainListener.openGift();
                } else if (redPacket.getType() == 10) {
                    if (mGiftRainListener != null) mGiftRainListener.openBoom();
                }
                open(redPacket);
            }
        }
    }

    /**
     * The render's halt callback does the teardown, and resetting the timer stops further ticks.
     * Either step is skipped when its object does not exist yet.
     */
    public void endGiftRain() {

        if (mRedPacketRender != null) {
            mRedPacketRender.halt();
        }
        if (mTimer != null) {
            mTimer.reset();
        }
    }

}
