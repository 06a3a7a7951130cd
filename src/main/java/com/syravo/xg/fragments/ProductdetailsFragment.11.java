package com.syravo.xg.fragments;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.syravo.xg.R;
import com.syravo.xg.activities.DepositSureOrderActivity_;
import com.syravo.xg.activities.RedBagRainGameActivity_;
import com.syravo.xg.activities.WebActivity_;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.fragments.base.BaseStatisticalFragment;
import com.syravo.xg.interfaces.RedBagRainCountDownDialogCountDownEndListener;
import com.syravo.xg.interfaces.RedBagsRainEvent;
import com.syravo.xg.interfaces.ResponseResultExtendListener;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.H5IntenfaceManager;
import com.syravo.xg.manager.H5PluginManager;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.CouponRainInfoModel;
import com.syravo.xg.models.CouponRainParticipateResponse;
import com.syravo.xg.models.ProductCouponMapModel;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.PostSubscriber;
import com.syravo.xg.network.models.requests.CouponRainParticipateRequest;
import com.syravo.xg.network.models.requests.living.PushcodeRequest;
import com.syravo.xg.network.models.responses.DepositResponse;
import com.syravo.xg.network.models.responses.GetFloatingWindowAdResponse;
import com.syravo.xg.network.models.responses.ProductinfolistResponse;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.IntentMethod;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.views.FloatingImageView;
import com.syravo.xg.views.widget.BottomShoppingView;
import com.syravo.xg.views.widget.NavBarProductDetail;
import com.syravo.xg.views.widget.dialog.PorductTopFootprintDialog;
import com.syravo.xg.views.widget.dialog.RedBagRainCountDownDialog;
import com.syravo.xg.views.widget.nestedoverscroll.NestedOverScrollView;
import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductdetailsFragment extends BaseStatisticalFragment {

    LinearLayout topLine;
    NestedOverScrollView myScrollView;
    ImageView imgRight;
    ImageView imgRightCollect;
    ViewStub emptyViewStub;
    NavBarProductDetail mToolbar;

    FloatingImageView imgFloatingAd;
    FloatingImageView imgProductCoupon;

    View redBagRain;
    ImageView ivRedbagrain;
    TextView tvRedbagrain;
    TextView tvRedbagrainText;
    TextView tv_redbagrainClickText;
    BottomShoppingView mBottomShoppingView;

    public void stockDeney() {
        mBottomShoppingView.stockDeney();
    }
    public void stockDeneySkill(){
        mBottomShoppingView.stockDeneySkill();
    }
    public void hideProgressChild() {
        hideProgress();
    }

    public void showProgressChild() {
        showProgress();
    }

    private String productId;
    private String productItemId = "";
    private ProductinfolistResponse dataMap;
    private View emptyView;
    private WebView emptyWebview;
    private TextView txtAuditMsg;
    private RelativeLayout relaAudit;
    private boolean isLoadError = false;
    private boolean isFragmentShow = false;


	@Override
	protected String getColumnId() {
		return null;
	};
	@Override
	protected String getColumnType() {
		return null;
	};
    private PorductTopFootprintDialog porductTopFootprintDialog;
    private boolean isHaveRedBagRain = true;
    private RedBagRainCountDownDialog redBagDialog;

    private static class MyHandler extends Handler {
        WeakReference<ProductdetailsFragment> mFragment;

        MyHandler(ProductdetailsFragment fragment) {
            mFragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ProductdetailsFragment fragment = mFragment.get();
            if (fragment != null) {
                fragment.changeView();
            }
        }
    }

    private void showEmptyView() {

        if (emptyView != null) {
            emptyViewStub.setVisibility(View.VISIBLE);
            viewEmpty();
            return;
        }

        topLine.setVisibility(View.GONE);
        imgRight.setVisibility(View.INVISIBLE);
        imgRightCollect.setVisibility(View.INVISIBLE);
        mBottomShoppingView.setVisibility(View.GONE);
        mToolbar.setRightMenuEnabled(false);
        mToolbar.setDisplayRightCollectMenu(false);
        emptyView = emptyViewStub.inflate();
        txtAuditMsg = emptyView.findViewById(R.id.txtAuditMsg);
        emptyWebview = emptyView.findViewById(R.id.emptyWebview);
        relaAudit = emptyView.findViewById(R.id.relaAudit);
        WebSettings settings = emptyWebview.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setJavaScriptEnabled(true);//设置是否支持 JavaScript 。

        settings.setDefaultTextEncodingName("utf-8");// 设置编码

        settings.setLoadsImagesAutomatically(true);
        settings.setUseWideViewPort(true);		//高宽适应屏幕
        settings.setLoadWithOverviewMode(true);		//高宽适应屏幕
        settings.setSavePassword(false);		//不保存密码
        settings.setUserAgentString(emptyWebview.getSettings().getUserAgentString() + "    syravo/android/"+ Build.VERSION.SDK_INT + "/" + Tool.getAppVersion(getActivity(), true));
        emptyWebview.addJavascriptInterface(new H5PluginManager((BaseActivity) getActivity()), "H5PluginManager");// 重新创建一个对象传过去
        emptyWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (getActivity() != null) {
                    Intent intent = new Intent(getActivity(), WebActivity_.class);
                    intent.putExtra("ActionbarTitle", "");
                    intent.putExtra("URL", url);
                    getActivity().startActivity(intent);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (view == null) {
                    return;
                }
                String pageTitle = view.getTitle();
                if (TextUtils.isEmpty(pageTitle)) {
                    pageTitle = "";
                }
                if (pageTitle.equals("网页无法打开") || pageTitle.contains("rror") || pageTitle.equals("找不到网页")) {
                    view.setVisibility(View.INVISIBLE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (isLoadError) {
                    isLoadError = false;
                    hideEmptyWebview();
                    emptyWebview.setVisibility(View.GONE);
                } else {
                    emptyWebview.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                handler.cancel();// 证书错误时不加载
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// 6.0以上由另一个回调处理
                    return;
                }
                isLoadError = true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (request.isForMainFrame()) {
                    isLoadError = true;
                }
            }
        });

        emptyWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (title.equals("网页无法打开") || title.contains("rror") || title.equals("找不到网页")) {
                    isLoadError = true;
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress > 99) {
                    sendH5data(emptyWebview);
                }
            }
        });
        viewEmpty();
    }

    private void viewEmpty() {
        if (txtAuditMsg != null && dataMap != null) {
            txtAuditMsg.setText(dataMap.getAuditMsg());
            emptyWebview.loadUrl(dataMap.getRedictUrl());
            myScrollView.setBackground(getResources().getDrawable(R.color.white));
            if (TextUtils.isEmpty(dataMap.getRedictUrl())) {
                //如果没有商品展示，将布局拉伸一屏
                hideEmptyWebview();
            }

        }
    }

    private void hideEmptyWebview() {
        if (relaAudit == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = relaAudit.getLayoutParams();
        layoutParams.height = Tool.getScreenHeight(getActivity());
        relaAudit.setLayoutParams(layoutParams);
    }

    private void sendH5data(WebView webView) {
        if (webView == null) {
            return;
        }
        webView.loadUrl(H5IntenfaceManager.getMemberId(UserSpreManager.getInstance().getUserId(), UserSpreManager.getInstance().getToken(), "Android", "Android"));
    }

    void getareabyparentIdWithoutUserid() {
        showProgress();
        UserManager.getareabyparentIdWithoutUserid("0", new PostSubscriber<>().getSubscriber(reback_getprovince));
    }


    void getPayDepositOrderInfo(final String quantity) {
        showProgress();
        UserManager.getPayDepositOrderInfo(productId, quantity, productItemId, new ResponseResultExtendListener<DepositResponse>() {
            @Override
            public void success(DepositResponse response, String msg, String intentCode, String repCode) {
                hideProgress();

                Intent intent = new Intent(getActivity(), DepositSureOrderActivity_.class);
                intent.putExtra("depositResponse", response);
                intent.putExtra("quantity", quantity);
                intent.putExtra("productItemId", productItemId);
                getActivity().startActivity(intent);
            }

            @Override
            public void fialed(String msg, String repCode) {
                hideProgress();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 20111) {
            setShare();
        }
    }


    private void showPorductTopFootprintDialog() {
        if(isFragmentShow) {
            if (porductTopFootprintDialog == null) {
                porductTopFootprintDialog = new PorductTopFootprintDialog(getActivity(), productId);
            }
            if (!porductTopFootprintDialog.isShowing()) {
                porductTopFootprintDialog.show();
            }
        }
    }

    private RedBagsRainEvent redBagsRainEvent;
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RedBagsRainEvent event){
        redBagsRainEvent = event;
        initRedbagrainView(redBagsRainEvent);
    }

    private void initRedbagrainView(RedBagsRainEvent event){
        if (event == null) {
            return;
        }
        if (getView() == null) {
            return;
        }
        if (RedBagsRainEvent.REDBAGSRAINSTATUS_COUNTDOWNSTART.equals(event.redbagsRainStatus)) {
            //红包雨开始前倒计时
            if (ivRedbagrain.getDrawable() == null) {
                AnimationDrawable animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.gif_redbagrain);
                ivRedbagrain.setImageDrawable(animationDrawable);
                if (!animationDrawable.isRunning()) {
                    animationDrawable.start();
                }
            }

            redBagRain.setVisibility(View.VISIBLE);
            imgProductCoupon.setVisibility(View.GONE);
            imgFloatingAd.setVisibility(View.GONE);
            setRedPacketCountDownTimeVisibility();
            tvRedbagrain.setText(Tool.timeParse(event.redbagsRainUnstartCountDownTime));
            if (event.redbagsRainUnstartCountDownTime < 1000) {
                //倒计时结束，显示弹出层
                showRedBagRainCountDownDialog(event);
            }
            redBagRain.setOnClickListener(v -> {
            });
        } else if (RedBagsRainEvent.REDBAGSRAINSTATUS_STARTING.equals(event.redbagsRainStatus)) {
            //红包雨进行中
            ivRedbagrain.clearAnimation();
            AnimationDrawable animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.gif_redbagrain);
            ivRedbagrain.setImageDrawable(animationDrawable);
            if (!animationDrawable.isRunning()) {
                animationDrawable.start();
            }
            redBagRain.setVisibility(View.VISIBLE);
            imgProductCoupon.setVisibility(View.GONE);
            imgFloatingAd.setVisibility(View.GONE);
            setRedPacketClickTextVisibility();
            redBagRain.setOnClickListener(v -> {
                showRedBagRainCountDownDialog(event);
            });
            boolean redPacketgameAgainAble = UserSpreManager.getInstance().getRedPacketgameAgainAble();
            if (redPacketgameAgainAble) {
                showRedBagRainCountDownDialog(event);
                if (isFragmentShow) {
                    UserSpreManager.getInstance().setRedPacketgameAgainAble(false);
                }
            }
        } else {
            redBagRain.setVisibility(View.GONE);
            redBagRain.setOnClickListener(v -> {
            });
            isHaveRedBagRain = false;
            if (dataMap != null) {
                ProductCouponMapModel productCouponMapModel = dataMap.getProductCouponMap();
                if (productCouponMapModel != null && productCouponMapModel.isHasProductCoupon() && !isHaveRedBagRain) {
                    imgProductCoupon.setVisibility(View.VISIBLE);
                } else {
                    imgProductCoupon.setVisibility(View.GONE);
                    getFloatingWindowAd();
                }
            }
        }
    }

    private void showRedBagRainCountDownDialog(RedBagsRainEvent event) {
        if(isFragmentShow) {
            if (redBagDialog == null) {
                redBagDialog = new RedBagRainCountDownDialog(getActivity(), event.couponRainInfoModel, redBagRainCountDownDialogCountDownEndListener);
            }
            if (!redBagDialog.getCouponRainInfoModel().getId().equals(event.couponRainInfoModel.getId())) {
                redBagDialog.setCouponRainInfoModel(event.couponRainInfoModel);
            }
            if (!redBagDialog.isShowing()) {
                redBagDialog.show();
            }
        }
    }

    private RedBagRainCountDownDialogCountDownEndListener redBagRainCountDownDialogCountDownEndListener = couponRainInfoModel -> {
        couponRainParticipate(couponRainInfoModel);
    };

    private void couponRainParticipate(CouponRainInfoModel couponRainInfoModel) {
        showProgress();
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        CouponRainParticipateRequest couponRainParticipateRequest = new CouponRainParticipateRequest(memberId, couponRainInfoModel.getId());
        addSubscription(new InterfaceManager().couponRainParticipate(couponRainParticipateRequest, new ResultResponseListener<CouponRainParticipateResponse>() {
            @Override
            public void success(CouponRainParticipateResponse response, String msg, String intentCode, String repCode) {
                closeProgress();
                EventBus.getDefault().postSticky(new RedBagsRainEvent(0L,RedBagsRainEvent.REDBAGSRAINSTATUS_STARTEND,null));
                if (response != null && !TextUtils.isEmpty(response.getRecordId())) {
                    Intent intent = new Intent(getActivity(), RedBagRainGameActivity_.class);
                    intent.putExtra("CouponRainInfoModel", couponRainInfoModel);
                    intent.putExtra("recordId", response.getRecordId());
                    intent.putExtra("rainType",response.getRainType());
                    startActivity(intent);
                }
            }

            @Override
            public void fialed(String msg, String repCode,boolean needCancelFresh) {
                closeProgress();
                redBagRain.setVisibility(View.GONE);
            }
        }));
    }

    private void setRedPacketCountDownTimeVisibility(){
        tvRedbagrain.setVisibility(View.VISIBLE);
        tvRedbagrainText.setVisibility(View.VISIBLE);
        tv_redbagrainClickText.setVisibility(View.GONE);
    }

    private void setRedPacketClickTextVisibility(){
        tvRedbagrain.setVisibility(View.GONE);
        tvRedbagrainText.setVisibility(View.GONE);
        tv_redbagrainClickText.setVisibility(View.VISIBLE);
    }

    private void getFloatingWindowAd() {
        PushcodeRequest request = new PushcodeRequest();
        new InterfaceManager().getFloatingWindowAd(request, new ResultResponseListener<GetFloatingWindowAdResponse>() {
            @Override
            public void success(GetFloatingWindowAdResponse response, String message, String intenfaceCode, String code) {
                if (response != null && response.getPosition() != null && response.getPosition().contains("4")) {
                    ImageLoader.loadImage(response.getPic(), imgFloatingAd);
                    imgFloatingAd.setVisibility(View.VISIBLE);
                    imgFloatingAd.setOnClickListener(v -> {
                        new IntentMethod().intentResourceBannerMethod((BaseActivity) getActivity(), Integer.parseInt(response.getLinkType()), response.getLinkValue());
                    });

                } else {
                    imgFloatingAd.setVisibility(View.GONE);
                }
            }

            @Override
            public void fialed(String message, String intenfaceCode, boolean needCancelFresh) {

            }
        });
    }

    public class VerticalCenterSpan extends ReplacementSpan {

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {

            CharSequence subSequence = text.subSequence(start, end);
            TextPaint customTextPaint = getCustomTextPaint(paint);
            return (int) customTextPaint.measureText(subSequence.toString());
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Paint.FontMetrics metrics = paint.getFontMetrics();
            float fontAscent = metrics.ascent;
            float fontDescent = metrics.descent;
            float fontTop = metrics.top;
            float fontBottom = metrics.bottom;
            CharSequence subSequence = text.subSequence(start, end);
            TextPaint customTextPaint = getCustomTextPaint(paint);
            float textWidth = getCustomTextPaint(customTextPaint).measureText(subSequence.toString());
            paint.setColor(getResources().getColor(R.color.colorPrimary));
            paint.setStyle(Paint.Style.FILL);
            RectF rect = new RectF(0, top, textWidth, bottom);
            canvas.drawRoundRect(rect, 2, 2, paint);
            customTextPaint.setColor(getResources().getColor(R.color.white));
            // 文字在背景内垂直居中的基线
            Paint.FontMetricsInt fmi = customTextPaint.getFontMetricsInt();
            int textHeight = bottom - top;
            int baseLine = y - ((fmi.descent + y + y + fmi.ascent) / 2 - (textHeight / 2));

            canvas.drawText(subSequence.toString(), x, baseLine, customTextPaint);
        }

        private TextPaint getCustomTextPaint(Paint srcPaint) {
            TextPaint textPaint = new TextPaint(srcPaint);
            textPaint.setTextSize(getResources().getDimension(R.dimen.sp_12));
            return textPaint;
        }
    }

}
