/*
 * Runs one coupon-rain game round. initView reads the round from the launching intent and rain()
 * starts the falling-packet animation through RedPacketViewHelper; its callbacks add one per
 * opened gift, take one away per bomb (never below zero) and tick a countdown. When the rain ends,
 * the count goes to the settle service, and the response chooses between a coupon dialog and an
 * empty-result dialog; either one can open the share dialog. Each share choice is first logged
 * with the server, then leads either to a WeChat mini-program share or to the image-generating
 * activity. mRedBagNum, mRainTime and isRedPacketRunning are shared by these callbacks and are
 * only changed inside runOnUiThread blocks.
 */
package com.syravo.xg.activities;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.interfaces.SharePlatformListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.CouponRainInfoModel;
import com.syravo.xg.models.CouponRainLogShareResponse;
import com.syravo.xg.models.CouponRainSettleResponse;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.CouponRainLogShareRequest;
import com.syravo.xg.network.models.requests.CouponRainSettleRequest;
import com.syravo.xg.network.models.responses.GetMchtShopDynamicListItemResponse;
import com.syravo.xg.network.models.responses.GetMemberDynamicItemResponse;
import com.syravo.xg.utils.PermissionUtili;
import com.syravo.xg.utils.StatusBarUtil;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.views.giftrain.RedPacketViewHelper;
import com.syravo.xg.views.widget.dialog.RedBagRainSettlementDialog;
import com.syravo.xg.views.widget.dialog.RedBagRainSettlementNullDialog;
import com.syravo.xg.views.widget.dialog.SharePlatformDialog;

import java.util.HashMap;

public class RedBagRainGameActivity extends BaseActivity {
    RelativeLayout rlRedbagrainLeft;
    RelativeLayout rlRedbagrainCenter;
    TextView tvRedbagrainNum;
    ImageView ivRedbagrainTag;
    TextView tvRedbagrainTime;

    /**
     * Drives the animation; created in onCreate and stopped both before each new rain and in
     * onDestroy.
     */
    RedPacketViewHelper mRedPacketViewHelper;
    /**
     * True from startLaunch until endRain; while true the key handler in onKeyDown does not finish
     * the activity.
     */
    boolean isRedPacketRunning = false;
    /**
     * Net packet count for this round, sent as the coupon quantity when the rain ends.
     */
    int mRedBagNum = 0;
    /**
     * Countdown value shown in tvRedbagrainTime, set in initView and lowered by downTime.
     */
    int mRainTime;
    //要玩的券雨
    private CouponRainInfoModel couponRainInfoModel;
    /**
     * Kept from the last successful settle so the local-image share branch can pass its picture,
     * QR path and text on.
     */
    private CouponRainSettleResponse couponRainSettleResponse;
    private RedBagRainSettlementDialog redBagRainSettlementDialog;
    private RedBagRainSettlementNullDialog redBagRainSettlementNullDialog;
    private SharePlatformDialog sharePlatformDialog;
    /**
     * Passed to the settle request as the log id when the rain ends.
     */
    private String recordId;

    private String rainType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The helper must exist before super.onCreate: in RedBagRainGameActivity_ the layout is
        // set right after this returns, which triggers initView and then rain(), and rain() uses
        // the helper at once.
        mRedPacketViewHelper = new RedPacketViewHelper(this);
        super.onCreate(savedInstanceState);
    }

    public void initView() {
        // 透明状态栏
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
            StatusBarUtil.setStatusBar(getActivity(), false, false);
        }
        StatusBarUtil.setStatusTextColor(true, this, true);

        Intent intent = getIntent();
        if (intent != null) {
            couponRainInfoModel = (CouponRainInfoModel) intent.getSerializableExtra("CouponRainInfoModel");
            recordId = intent.getStringExtra("recordId");
            rainType = intent.getStringExtra("rainType");
        }
        // Without a round model there is nothing to play, so the activity closes before any view
        // or animation setup.
        if (couponRainInfoModel == null) {
            finish();
            return;
        }
        if ("S".equals(rainType)){
            ivRedbagrainTag.setImageResource(R.drawable.img_red_packet_type_christmas_stockings_1);
        }else {
            ivRedbagrainTag.setImageResource(R.drawable.ico_red_packet);

        }
        // One extra second because downTime lowers the value before showing it; with 10 game
        // seconds the label starts at 10, the first tick shows 10 again and the second shows 9.
        mRainTime = couponRainInfoModel.getGameSeconds() + 1;
        tvRedbagrainTime.setText(String.valueOf(couponRainInfoModel.getGameSeconds()));

        rain(couponRainInfoModel.getGameSeconds(), couponRainInfoModel.getBombPercent(), rainType, recordId);
    }

    /**
     * Needs a logged-in member cache for the member id; couponQty is the packet count as a decimal
     * string.
     */
    final void couponRainSettle(String couponRainLogId, String couponQty) {
        showProgress();
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        CouponRainSettleRequest request = new CouponRainSettleRequest(couponRainLogId, memberId, couponQty);
        InterfaceManager manager = new InterfaceManager();
        addSubscription(manager.couponRainSettle(request, new ResultResponseListener<CouponRainSettleResponse>() {
            @Override
            public void success(CouponRainSettleResponse couponRainSettleResponse, String resultCode, String message, String obj) {
                // Stored before any dialog is shown so later share steps can read it.
                RedBagRainGameActivity.this.couponRainSettleResponse = couponRainSettleResponse;
                closeProgress();
                if (couponRainSettleResponse != null) {
                    // A non-empty coupon list picks the coupon dialog; an empty list or a null
                    // response picks the empty-result dialog.
                    if (couponRainSettleResponse.getCouponList().size() > 0) {
                        showRedBagRainSettlementDialog(couponRainSettleResponse);
                    } else {
                        showRedBagRainSettlementNullDialog(couponRainSettleResponse);
                    }
                } else {
                    showRedBagRainSettlementNullDialog(couponRainSettleResponse);
                }
                // Hides the live counter and timer panels once the result dialog is up.
                rlRedbagrainLeft.setVisibility(View.GONE);
                rlRedbagrainCenter.setVisibility(View.GONE);
            }

            @Override
            public void fialed(String resultCode, String message, boolean isShowToast) {
                closeProgress();
                // A failed settle closes the game without showing any result dialog.
                finish();
            }

        }));
    }

    /**
     * The dialog is built once, with the response of the first call; later calls reuse it, but the
     * share listener is set again each time with the newest response.
     */
    private void showRedBagRainSettlementDialog(CouponRainSettleResponse couponRainSettleResponse) {
        if (isFinishing()) {
            return;
        }
        //领取成功
        if (redBagRainSettlementDialog == null) {
            redBagRainSettlementDialog = new RedBagRainSettlementDialog(getActivity(), couponRainSettleResponse);
        }
        //弹出分享
        redBagRainSettlementDialog.show();
        redBagRainSettlementDialog.setShareListener(v -> {
            showSharePlatformDialog(couponRainSettleResponse);
        });
    }

    /**
     * Works like showRedBagRainSettlementDialog, but for a round that gave no coupons.
     */
    private void showRedBagRainSettlementNullDialog(CouponRainSettleResponse couponRainSettleResponse) {
        if (isFinishing()) {
            return;
        }
        //未领取到券
        if (redBagRainSettlementNullDialog == null) {
            redBagRainSettlementNullDialog = new RedBagRainSettlementNullDialog(getActivity(), couponRainSettleResponse);
        }
        redBagRainSettlementNullDialog.show();
        //弹出分享
        redBagRainSettlementNullDialog.setShareListener(v -> {
            showSharePlatformDialog(couponRainSettleResponse);
        });
    }

    /**
     * On first use the dialog is created, shown and configured; on every call its share parameters
     * are refreshed from the given response, and it is shown again if it was dismissed.
     */
    private void showSharePlatformDialog(CouponRainSettleResponse couponRainSettleResponse) {
        if (isFinishing()) {
            return;
        }
        if (sharePlatformDialog == null) {
            sharePlatformDialog = new SharePlatformDialog(getActivity(), sharePlatformListener);
            sharePlatformDialog.show();
            // The six flags choose which share targets the dialog offers; only two of them are
            // switched on.
            sharePlatformDialog.initShareVisiable(true, false, false, false, true, false);
            sharePlatformDialog.setShareTitle("分享到");
            sharePlatformDialog.setSaveLocalPicText("生成图片");
        }
        sharePlatformDialog.setParam("给力，拼手速抢百万元红包雨，先抢再说~",
                couponRainSettleResponse.getWxShareContent(),
                couponRainSettleResponse.getShareCodeUrl(),
                couponRainSettleResponse.getWxSharePic(),
                couponRainSettleResponse.getOriginalId(),
                couponRainSettleResponse.getWxPath(),
                couponRainSettleResponse.getXcxShareType(),
                "");
        if (!sharePlatformDialog.isShowing()) {
            sharePlatformDialog.show();
        }
    }

    /**
     * Only the WeChat and save-local callbacks do anything: they log the share with platform code
     * "1" or "2", and couponRainlogShare branches on that code. The other callbacks are left
     * empty.
     */
    SharePlatformListener sharePlatformListener = new SharePlatformListener() {
        @Override
        public void wechatShare(String shareTitle, String shareContent, String shareImageUrl, String shareUrl, String shareType, String shareWxMinPath, int xcxShareType, String localPicturePath) {
            couponRainlogShare("1",shareTitle,shareContent,shareImageUrl,shareUrl,shareType,shareWxMinPath,xcxShareType,localPicturePath);
        }

        @Override
        public void saveLocalShare() {
            // A local share needs none of the WeChat fields, so nulls and a zero type are passed.
            couponRainlogShare("2", null,null,null,null,null,null,0,null);

        }

        @Override
        public void wechatFriendShare(String shareTitle, String shareContent, String shareImageUrl, String shareUrl) {

        }

        @Override
        public void qqShare(String shareTitle, String shareContent, String shareImageUrl, String shareUrl) {

        }

        @Override
        public void weiboShare(String shareTitle, String shareContent, String shareImageUrl, String shareUrl) {

        }

        @Override
        public void xinggouDynamic(int type, GetMchtShopDynamicListItemResponse mchtShopDynamicListItemResponse, GetMemberDynamicItemResponse memberDynamicItemResponse) {

        }
    };

    /**
     * Any running rain is stopped first, so calling rain() again restarts the round instead of
     * stacking two animations. The launch waits 500 ms, posted on the decor view.
     */
    public void rain(int gameSeconds, double bombPercent, String mRainType, String mRainRecordId) {
        mRedPacketViewHelper.endGiftRain();
        getWindow().getDecorView().postDelayed(() -> {
            mRedPacketViewHelper.launchGiftRainRocket(mRainType, gameSeconds, bombPercent, new RedPacketViewHelper.GiftRainListener() {
                @Override
                public void startLaunch() {
                    // The helper's callbacks may come from outside the UI thread; each one posts
                    // its state change and view update through runOnUiThread.
                    runOnUiThread(() -> {
                        isRedPacketRunning = true;
                    });
                }

                @Override
                public void startRain() {

                }

                @Override
                public void openGift() {
                    runOnUiThread(() -> {
                        mRedBagNum++;
                        tvRedbagrainNum.setText(String.valueOf(mRedBagNum));
                    });
                }

                @Override
                public void openBoom() {
                    // A bomb takes one packet away but never drops below zero: a count of 3
                    // becomes 2, while 0 stays 0.
                    runOnUiThread(() -> {
                        if (mRedBagNum > 0) {
                            mRedBagNum--;
                        }
                        tvRedbagrainNum.setText(String.valueOf(mRedBagNum));
                    });

                }

                @Override
                public void endRain() {

                    // The round is over, so the running flag is cleared and the final count is
                    // settled using the record id passed in.
                    runOnUiThread(() -> {
                        isRedPacketRunning = false;
                        couponRainSettle(mRainRecordId, String.valueOf(mRedBagNum));

                    });
                }

                @Override
                public void downTime(int downseconds) {
                    // The helper's remaining-seconds argument is not used; the screen counts down
                    // its own mRainTime, stopping at zero.
                    runOnUiThread(() -> {
                        if (mRainTime > 0) {
                            mRainTime--;
                        }
                        tvRedbagrainTime.setText(String.valueOf(mRainTime));
                    });
                }
            });

        }, 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the animation so it does not keep running after the activity is gone.
        if (mRedPacketViewHelper != null) {
            mRedPacketViewHelper.endGiftRain();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is always consumed here, and it only finishes the activity when no rain is
        // running; during a rain the press does nothing.
        if (keyCode == 4) {
            if (!isRedPacketRunning) {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 记录分享，成功后进行微信小程序分享或生成本地分享图片
     */
    private void couponRainlogShare(String sharePlatform, String shareTitle, String shareContent, String shareImageUrl, String shareUrl, String shareType, String shareWxMinPath, int xcxShareType, String localPicturePath) {
        // The request uses the round model's id and the member id. On success the gameAgainAble
        // flag is only ever set to true, never cleared, and the share goes ahead whatever the
        // response held.
        showProgress();
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        CouponRainLogShareRequest request = new CouponRainLogShareRequest(couponRainInfoModel.getId(), memberId);
        InterfaceManager manager = new InterfaceManager();
        addSubscription(manager.couponRainlogShare(request, new ResultResponseListener<CouponRainLogShareResponse>() {
            @Override
            public void success(CouponRainLogShareResponse response, String resultCode, String message, String obj) {
                closeProgress();
                if (response != null) {
                    if (response.isGameAgainAble()) {
                        UserSpreManager.getInstance().setRedPacketgameAgainAble(true);
                    }
                }
                // For the WeChat path the share dialog closes first, and whether the mini-program
                // share completes, fails or is cancelled, both result dialogs are dismissed.
                if ("1".equals(sharePlatform)) {
                    if (sharePlatformDialog != null) {
                        if (sharePlatformDialog.isShowing()) {
                            sharePlatformDialog.dismiss();
                        }
                    }
                    Tool.shareWechatMiniprogram(shareTitle, shareContent, shareImageUrl, shareUrl, shareType, shareWxMinPath, xcxShareType, localPicturePath, new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            if (redBagRainSettlementDialog != null) {
                                if (redBagRainSettlementDialog.isShowing()) {
                                    redBagRainSettlementDialog.dismiss();
                                }
                            }
                            if (redBagRainSettlementNullDialog != null) {
                                if (redBagRainSettlementNullDialog.isShowing()) {
                                    redBagRainSettlementNullDialog.dismiss();
                                }
                            }
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            if (redBagRainSettlementDialog != null) {
                                if (redBagRainSettlementDialog.isShowing()) {
                                    redBagRainSettlementDialog.dismiss();
                                }
                            }
                            if (redBagRainSettlementNullDialog != null) {
                                if (redBagRainSettlementNullDialog.isShowing()) {
                                    redBagRainSettlementNullDialog.dismiss();
                                }
                            }
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            if (redBagRainSettlementDialog != null) {
                                if (redBagRainSettlementDialog.isShowing()) {
                                    redBagRainSettlementDialog.dismiss();
                                }
                            }
                            if (redBagRainSettlementNullDialog != null) {
                                if (redBagRainSettlementNullDialog.isShowing()) {
                                    redBagRainSettlementNullDialog.dismiss();
                                }
                            }
                        }
                    });
                } else if ("2".equals(sharePlatform)) {
                    String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    // Without storage permission the method returns here, leaving the share and
                    // result dialogs open.
                    if (!PermissionUtili.checkPermission(getActivity(),
                            permissions, "需要设置手机权限", "需要获取读取手机文件权限，请到设置中设置应用权限。")) {
                        return;
                    }
                    Intent intent = new Intent(getActivity(), ShareLoadBitmapActivity_.class);
                    intent.putExtra("fromType", ShareLoadBitmapActivity.ACTIVITY_TYPE_REDPACKET);
                    // The extras are only filled when a settle response was stored; otherwise the
                    // image activity starts without them.
                    if (couponRainSettleResponse != null) {
                        intent.putExtra("redpacketPic", couponRainSettleResponse.getWxSharePic());
                        intent.putExtra("qrcodePath", couponRainSettleResponse.getShareCodeUrl());
                        intent.putExtra("redpacketContent", couponRainSettleResponse.getWxShareContent());
                    }
                    startActivity(intent);
                    if (sharePlatformDialog != null) {
                        if (sharePlatformDialog.isShowing()) {
                            sharePlatformDialog.dismiss();
                        }
                    }
                    if (redBagRainSettlementDialog != null) {
                        if (redBagRainSettlementDialog.isShowing()) {
                            redBagRainSettlementDialog.dismiss();
                        }
                    }
                    if (redBagRainSettlementNullDialog != null) {
                        if (redBagRainSettlementNullDialog.isShowing()) {
                            redBagRainSettlementNullDialog.dismiss();
                        }
                    }

                }
            }

            @Override
            public void fialed(String resultCode, String message, boolean isShowToast) {
                // A failed log call only hides the progress indicator; no share happens and the
                // dialogs stay as they are.
                closeProgress();
            }

        }));
    }

}
