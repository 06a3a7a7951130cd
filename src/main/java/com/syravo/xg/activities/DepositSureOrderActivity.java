/*
 * Runs the confirm-order screen for a presale item paid by deposit: it reads a DepositResponse and
 * a product item id from the launching Intent, shows the product, the two stages, the deposit due
 * and a list of pay channels, and sends a deposit payment request when the bottom bar's button is
 * tapped. The payId picked in the list decides what follows the server's reply: Alipay on a
 * background thread whose result returns through mHandler, WeChat through its open SDK with the
 * outcome arriving as an EventBus event, or an H5 page opened in WebActivity_. The Alipay, WeChat
 * and pay_result outcomes end in intentMethod, which finishes this screen and opens either a
 * success screen or the presale screen. A popup editor lets the buyer write a remark of at most 50
 * characters that goes into the request.
 */
package com.syravo.xg.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.syravo.xg.MyApplication;
import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.PayTypeAdapter;
import com.syravo.xg.interfaces.AdapterClickListener;
import com.syravo.xg.interfaces.PayResultListener;
import com.syravo.xg.interfaces.ResponseResultExtendListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.PayTypeModel;
import com.syravo.xg.network.models.requests.DepositOrderPayRequest;
import com.syravo.xg.network.models.responses.DepositResponse;
import com.syravo.xg.network.models.responses.OrderPaymentResponse;
import com.syravo.xg.utils.EmojiFilter;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.PayResult;
import com.syravo.xg.utils.SoftInputListener;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.views.CanScrollViewLinearLayoutManager;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.PayBottomView;
import com.syravo.xg.views.widget.ToastUtil;
import com.syravo.xg.views.widget.dialog.MyAlertDialog;
import com.syravo.xg.views.widget.dialog.ToastDialog;
import com.syravo.xg.wxapi.MyPayReq;

import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@EActivity(R.layout.activity_deposit_sure_order)
public class DepositSureOrderActivity extends BaseActivity {

    @ViewById(R.id.navbar)
    NavBar2 mNavbar;
    @ViewById(R.id.tv_step_one)
    TextView tv_step_one;
    @ViewById(R.id.tv_step_two)
    TextView tv_step_two;
    @ViewById(R.id.paytypeRecycle)
    RecyclerView paytypeRecycle;
    @ViewById(R.id.productImg)
    ImageView productImg;
    @ViewById(R.id.tv_product_name)
    TextView tv_product_name;
    @ViewById(R.id.tv_product_des)
    TextView tv_product_des;
    @ViewById(R.id.tv_product_money)
    TextView tv_product_money;
    @ViewById(R.id.tv_number)
    TextView tv_number;
    @ViewById(R.id.payTailMoneyDate)
    TextView payTailMoneyDate;
    /**
     * Read-only display of the remark; tapping it opens the popup editor, and its text is what the
     * payment request sends as remarks.
     */
    @ViewById(R.id.editLiuyan)
    TextView editLiuyan;
    @ViewById(R.id.mPayBottomView)
    PayBottomView mPayBottomView;
    /**
     * Its image is swapped in step with isSelectXieyi on every tap.
     */
    @ViewById(R.id.img_selectXieyi)
    ImageView img_selectXieyi;


    /**
     * Remark editor, rebuilt on every showPopupWindow call and closed by the done key, the button,
     * a touch on its content or the keyboard hiding.
     */
    PopupWindow mPopWindow;
    private PayTypeAdapter payTypeAdapter;
    /**
     * Taken from the Intent extra "depositResponse"; initView and the pay click dereference it
     * without a null check, so the launching screen must supply it.
     */
    private DepositResponse depositResponse;
    /**
     * Empty until a default or tapped row sets it, and an empty value blocks submission; in the
     * success callback "1", "2" and "5" select Alipay, WeChat and H5, and any other id only closes
     * the progress dialog.
     */
    private String payId = "";
    /**
     * Stored together with payId whenever a row is chosen, but not put into the payment request.
     */
    private String seType = "";
    private String productItemId;
    /**
     * Must be true before an order can be submitted.
     */
    private boolean isSelectXieyi = false;

    /**
     * Registers for EventBus so the WeChat outcome reaches payWXResult; the isRegistered check is
     * needed because afterView registers too and EventBus throws on a second registration of the
     * same subscriber.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }



    /**
     * Repeats the guarded registration once views are bound, then fills the screen from the Intent
     * before attaching the click handlers.
     */
    @AfterViews
    void afterView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        initEvnet();
    }

    /**
     * Attaches the pay button handler, which builds and sends the request, and the back arrow
     * handler.
     */
    private void initEvnet() {
        mPayBottomView.setOnJieSuanLisetener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks run before showProgress, so a rejected tap leaves no spinner on
                // screen.
                if (TextUtils.isEmpty(payId)) {
                    ToastUtil.showToast("请选择支付方式");
                    return;
                }
                if (!isSelectXieyi) {
                    ToastUtil.showToast("请先阅读并同意定金不退预售协议");
                    return;
                }
                showProgress("正在支付...");
                // Product id and quantity come from depositResponse, the item id from the Intent
                // and the remark from editLiuyan; seType is not sent.
                DepositOrderPayRequest request = new DepositOrderPayRequest();
                request.setMemberId(UserSpreManager.getInstance().getUserId());
                request.setProductId(depositResponse.getProductId());
                request.setTotalQuantity(depositResponse.getQuantity());
                request.setPayId(payId);
                request.setProductItemId(productItemId);
                request.setRemarks(editLiuyan.getText().toString());

                UserManager.submitDepositOrderPayment(request, new ResponseResultExtendListener<OrderPaymentResponse>() {

                    @Override
                    public void success(OrderPaymentResponse response, String errCode, String errMsg, String tag) {
                        // Kept in a field because payRunnable reads the Alipay order string from
                        // it on its own thread, so it must be set before that thread starts.
                        orderPayResponse = response;
                        // A non-empty err_code only shows its description; the flow still goes on
                        // to the pay channel below.
                        if (!TextUtils.isEmpty(response.getErr_code())) {
                            ToastUtil.showToast(response.getErr_code_des());
                        }
                        mPayBottomView.setRightText("正在支付...");

                        // Branches on the channel chosen before sending, not on anything in the
                        // response.
                        if (payId.equals("1")) {
                            // 支付宝支付
                            new Thread(payRunnable).start();
                        } else if (payId.equals("2")) {
                            // 微信
                            if (TextUtils.isEmpty(response.getPartnerId())) {
                                // Without a partnerId no WeChat request can be built, so the
                                // spinner is closed and the flow stops here.
                                ToastUtil.showToast("数据异常");
                                closeProgress();
                                return;
                            }
                            // The WeChat app id comes from the server reply and is registered
                            // before checking whether WeChat is installed.
                            IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), response.getAppid(), true);
                            api.registerApp(response.getAppid());
                            if (!api.isWXAppInstalled()) {
                                ToastUtil.showToast(getString(R.string.wechat_is_not_installed));
                                // A missing WeChat app takes the failure path and leaves for
                                // PresellActivity_.
                                intentMethod(false);
                            } else {
                                MyPayReq req = new MyPayReq();
                                req.appId = response.getAppid();
                                req.partnerId = response.getPartnerId();
                                req.prepayId = response.getPrepayId();
                                req.packageValue = response.getPackageName();
                                req.nonceStr = response.getNonceStr();
                                req.timeStamp = response.getTimeStamp();
                                req.sign = response.getSign();
                                req.setFromPageType("DepositSureOrderActivity");
                                // Stored on the application object with this page's name before
                                // sending; the outcome reaches this screen only as a
                                // PayResultListener event handled in payWXResult.
                                MyApplication.getInstance().setMyPayReq(req);
                                api.sendReq(req);
                            }
                        } else if (payId.equals("5")) {
                            // H5支付方式
                            if (!TextUtils.isEmpty(response.getMweb_url())) {
                                // H5 hands the returned URL to WebActivity_ and finishes this
                                // screen, so intentMethod is not reached on this path.
                                Intent intent = new Intent(getActivity(), WebActivity_.class);
                                intent.putExtra("URL", response.getMweb_url());
                                startActivity(intent);
                                finish();
                            } else {
                                ToastUtil.showToast("数据异常");
                                closeProgress();
                            }
                        } else {
                            // Unknown channel ids just drop the spinner.
                            closeProgress();
                        }
                    }

                    // Every failure closes the spinner; only code 4005 gets a dialog, and other
                    // codes show nothing here.
                    @Override
                    public void fialed(String Errcode, String Errmsg) {
                        closeProgress();
                        // 商品价格发生变化
                        if ("4005".equals(Errcode)) {
                            // Skipped when the screen is already closing, since a dialog shown on
                            // a finishing activity has no valid window to attach to.
                            if (!isFinishing()) {
                                MyAlertDialog dialog = new MyAlertDialog(DepositSureOrderActivity.this, false);
                                dialog.show();
                                dialog.setTitle("温馨提示");

                                dialog.setContent("您购买的商品价格发生变化~");
                                dialog.setContentPadding(100);
                                dialog.setLeftColor(R.color.color_6AA6FF);
                                dialog.setLeftText("确定");
                                // Confirming dismisses the dialog and closes this screen; no retry
                                // is offered.
                                dialog.setOnPositiveListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        finish();
                                    }
                                });
                            }

                        }
                    }
                }, DepositSureOrderActivity.this);

            }
        });

        // Back only finishes; nothing about the pending order is kept.
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View leftMenu) {
                super.onLeftMenuClick(leftMenu);
                finish();
            }

        });
    }

    /**
     * One handler for the remark field, the agreement text and icon, and the agreement checkbox,
     * dispatched on view id.
     */
    @Click({R.id.editLiuyan, R.id.tv_xieyi, R.id.img_question, R.id.img_selectXieyi})
    void clickListener(View view) {
        switch (view.getId()) {
            case R.id.editLiuyan:
                // The popup is shown first, then the keyboard is toggled so it opens over the
                // popup's focused field.
                showPopupWindow();
                popupInputMethodWindow();
                break;
            case R.id.tv_xieyi:
            case R.id.img_question:
                // The agreement page is the privacy-policy base URL with type=2 appended; the
                // title, download flag and rule_type extras are passed to WebActivity_ as given.
                String url = UserSpreManager.getInstance().getPrivacyPolicyUrl() + "?type=2";
                Intent intent = new Intent(getActivity(), WebActivity_.class);
                intent.putExtra("ActionbarTitle", "定金不退预售协议");
                intent.putExtra("URL", url);
                intent.putExtra("need_title_right_downLoad", "1");
                intent.putExtra("rule_type", "2");
                startActivity(intent);
                break;
            case R.id.img_selectXieyi:
                // Each tap flips the flag and swaps the image, keeping the two in step.
                if (isSelectXieyi) {
                    isSelectXieyi = false;
                    img_selectXieyi.setImageResource(R.drawable.ic_unselected_roundnew);
                } else {
                    isSelectXieyi = true;
                    img_selectXieyi.setImageResource(R.drawable.ic_check_roundnew);
                }
                break;
        }
    }

    /**
     * Reads the two Intent extras and fills every view; the bottom bar shows the deposit as the
     * amount due, while the product row shows the sale price.
     */
    private void initView() {
        mNavbar.setLeftMenuIcon(R.drawable.back_icon);
        depositResponse = (DepositResponse) getIntent().getSerializableExtra("depositResponse");
        productItemId = getIntent().getStringExtra("productItemId");
        tv_step_one.setText(depositResponse.getStageOne());
        tv_step_two.setText(depositResponse.getStageTwo());

        // Scrolling is turned off on the layout manager and nested scrolling is disabled, so the
        // pay list does not scroll apart from the page.
        CanScrollViewLinearLayoutManager manager = new CanScrollViewLinearLayoutManager(getActivity());
        manager.setScrollEnabled(false);
        paytypeRecycle.setNestedScrollingEnabled(false);
        payTypeAdapter = new PayTypeAdapter(adapterClickListener, false);
        paytypeRecycle.setLayoutManager(manager);
        paytypeRecycle.setAdapter(payTypeAdapter);
        // Must follow setAdapter, since initPayType adds the rows to payTypeAdapter.
        initPayType();

        ImageLoader.loadImage(depositResponse.getSkuPic(), productImg);
        tv_product_name.setText(depositResponse.getProductName());
        tv_product_des.setText(depositResponse.getProductPropdesc());
        // Quantity 2 shows as x2; both prices are formatted to two decimals behind a ¥ sign.
        tv_number.setText("x" + depositResponse.getQuantity());
        tv_product_money.setText("¥" + Tool.formatPrice(depositResponse.getSalePrice(), 2));
        payTailMoneyDate.setText(depositResponse.getPayTailMoneyDate());

        // Freight is hidden and the button reads 提交订单 until the server replies and it changes to
        // 正在支付....
        mPayBottomView.setFreightVisiable(View.INVISIBLE);
        mPayBottomView.setRightText("提交订单");
        mPayBottomView.setTotalMoney("¥" + Tool.formatPrice(depositResponse.getDeposit(), 2));

        mNavbar.setMiddleTitle("确认订单");
    }

    /**
     * Picks the default channel before the rows are added; if several rows are flagged default the
     * last one wins, and if none is, payId stays empty and the pay button asks for a choice.
     */
    void initPayType() {
        for (PayTypeModel bean : depositResponse.getPayMapList()) {
            if (bean.getDefaultPay()) {
                payId = bean.getPayId();
                seType = bean.getSeType();
            }
        }
        payTypeAdapter.addAll(depositResponse.getPayMapList());
    }

    /**
     * Created on the main thread, so the delayed success jump runs there; onDestroy clears it.
     */
    Handler handlerIntent =new Handler();
    /**
     * Built on the first success and reused if success is reported again.
     */
    ToastDialog myAlertDialog;
    /**
     * Closes the spinner, then on success shows the dialog and after 1500 ms opens
     * FragmentShowActivity_ with from=DepositSureOrder; on failure it opens PresellActivity_ at
     * once. Both paths finish this screen.
     */
    void intentMethod(boolean paySuccess) {
        closeProgress();
        if (paySuccess) {
            if (myAlertDialog == null) {
                myAlertDialog = new ToastDialog(getActivity(), R.style.MyDialogTheme5);
                myAlertDialog.show();
                myAlertDialog.setContent("支付成功");
                myAlertDialog.setBackGroundColor(R.drawable.shape_bg_video_action);
                myAlertDialog.setTextColor(R.color.white);
            }
            if (!myAlertDialog.isShowing()){
                myAlertDialog.show();
            }
            // Clearing pending callbacks first means a second success call replaces the queued
            // jump instead of adding another one.
            handlerIntent.removeCallbacksAndMessages(null);
            handlerIntent.postDelayed(()-> {
                        myAlertDialog.dismiss();
                        Intent intent2 = new Intent(getActivity(), FragmentShowActivity_.class);
                        intent2.putExtra("from", "DepositSureOrder");
                        startActivity(intent2);
                        finish();
                    },
                    1500);
        } else {

            startActivity(new Intent(getActivity(), PresellActivity_.class));
            finish();
        }

    }
    /**
     * EventBus delivers the WeChat outcome here; payResult 0 counts as success and any other value
     * as failure.
     */
    @Subscribe
    public void payWXResult(PayResultListener listener){
        if(listener.payResult == 0){
            intentMethod(true);
        }else{
            intentMethod(false);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing Intent, missing extras or absent pay_result key returns with no toast and no
        // navigation.
        if (data == null) {
            return;
        }

        if (data.getExtras() == null) {
            return;
        }
        /*
         * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
         */
        if (data.getExtras().containsKey("pay_result")) {
            String str = data.getExtras().getString("pay_result");
            String msg = "支付失败！";

            // An empty pay_result takes the failure path but still shows the 支付失败！ toast below.
            if (TextUtils.isEmpty(str)) {
                intentMethod(false);
            } else if (str.equalsIgnoreCase("success")) {
                // Success navigates only when result_data is also present; without it just the
                // success toast appears.
                if (data.hasExtra("result_data")) {
                    intentMethod(true);
                }
                msg = "支付成功！";
            } else if (str.equalsIgnoreCase("fail")) {
                intentMethod(false);
            } else if (str.equalsIgnoreCase("cancel")) {
                msg = "用户取消了支付";
                intentMethod(false);
            } else {
                // An unrecognised value navigates nowhere and shows an empty toast.
                msg = "";
            }
            // Runs for every branch, after intentMethod has already started the next screen.
            ToastUtil.showToast(getActivity(), msg);
        }
    }

    /**
     * Seeds a new popup with the current remark and the caret at its end; the done key or the
     * button copies the edit back to editLiuyan, while every other way of closing drops it.
     */
    private void showPopupWindow() {
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.view_popupwindow, null);
        final EditText edtRemark = (EditText) popView.findViewById(R.id.edtRemark);
        Button button = (Button) popView.findViewById(R.id.button2);
        String mess = editLiuyan.getText().toString();
        // The filter is installed before setText, so the seeded remark passes through EmojiFilter
        // as well.
        InputFilter[] filters1 = { new EmojiFilter() };
        edtRemark.setFilters(filters1);
        edtRemark.setText(mess);
        edtRemark.setSelection(edtRemark.getText().toString().length());
        // 新建一个可获取焦点的 PopupWindow 对象，否则点击输入框无法弹出输入法键盘
        mPopWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(popView);
        mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 在view根部展示mPopWindow，Gravity.BOTTOM底部，0和0是偏移量
        mPopWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
        // 设置可获得焦点
        mPopWindow.setFocusable(true);
        // 设mPopWindow之外的区域能不能触摸
        mPopWindow.setOutsideTouchable(true);
        // 设置弹窗以外的背景
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        // Done commits the edit: hides the keyboard, copies the text back and closes; other
        // actions return false so the system handles them.
        edtRemark.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String content = edtRemark.getText().toString();
                    Tool.hideInputMethod(getActivity(), edtRemark);
                    editLiuyan.setText(content);
                    mPopWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
        // A touch on the content view closes the popup without copying the text back.
        mPopWindow.getContentView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mPopWindow.dismiss();
                return true;
            }
        });

        // Closes the popup when the keyboard hides, again without saving; a new listener is made
        // on each popup open.
        new SoftInputListener(this, new SoftInputListener.SoftInputListenerCallback() {
            @Override
            public void onSoftKeyBoardVisible(boolean visible) {
                if (!visible && mPopWindow != null && mPopWindow.isShowing()) {
                    mPopWindow.dismiss();
                }
            }
        });

        // Same commit as the done key.
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String content = edtRemark.getText().toString();
                Tool.hideInputMethod(getActivity(), edtRemark);
                editLiuyan.setText(content);
                mPopWindow.dismiss();
            }
        });

        edtRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The total length after the change is the current length minus the replaced
                // characters plus the incoming ones. A change that would exceed 50 is rejected.
                int number = s.length() - count + after;
                // For example, with 48 characters, pasting 5 over a 2-character selection gives 48
                // - 2 + 5 = 51, so the toast shows.
                if (number > 50) {
                    ToastUtil.showToast("亲最多输入50个中文哟");
                    // 保留改动前的内容，本次改动被放弃
                    String newstr = s.toString();
                    edtRemark.setText(newstr);
                    edtRemark.setSelection(edtRemark.getText().toString().length());
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 强制显示或者关闭系统键盘
     */
    private void popupInputMethodWindow() {
        // toggleSoftInput flips the current state, so it opens the keyboard only if it was hidden
        // when the popup appeared.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Nulls mHandler so a payRunnable that starts after this point finds no handler and sends
     * nothing; it also leaves EventBus and drops the delayed success jump.
     */
    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            mHandler.removeCallbacks(payRunnable);
            mHandler = null;
        }
        EventBus.getDefault().unregister(this);
        handlerIntent.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    /**
     * Last server reply, written in the success callback and read by payRunnable.
     */
    private OrderPaymentResponse orderPayResponse;

    /**
     * Copies mHandler into a local at the start, so a later null from onDestroy cannot cause a
     * null dereference during the run.
     */
    Runnable payRunnable = new Runnable() {

        @Override
        public void run() {
            // Runs on a background thread because payV2 blocks until Alipay returns. Results go
            // back to the main thread through mHandler. An empty order string sends message 0,
            // which closes the progress dialog with a toast.
            Handler handler = mHandler;
            if (TextUtils.isEmpty(orderPayResponse.getOrderStr())) {
                Message msg = new Message();
                msg.what = 0;
                if (handler != null) {
                    handler.sendMessage(msg);
                }
            } else {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(getActivity());
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderPayResponse.getOrderStr(), true);


                // Message 1 carries the raw result map for PayResult to parse on the main thread.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                if (handler != null) {
                    handler.sendMessage(msg);
                }
            }
        }
    };

    /**
     * Made on the main thread, so messages from payRunnable are handled there; they are ignored
     * once the screen is finishing.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isFinishing())
                return;
            switch (msg.what) {
                case 0:
                    ToastUtil.showToast("数据异常");
                    closeProgress();
                    break;
                case 1: {

                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {

                        Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
                        intentMethod(true);
                    } else if (TextUtils.equals(resultInfo, "6001")) {

                        // 6001 is shown to the user as a cancel, and it and every other status
                        // take the failure path.
                        Toast.makeText(getActivity(), "用户取消操作，支付失败", Toast.LENGTH_SHORT).show();
                        intentMethod(false);

                    } else {
                        Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                        intentMethod(false);
                    }
                }
                break;
                default:
                    break;
            }
        }
    };
    /**
     * 支付方式列表
     */
    AdapterClickListener adapterClickListener = new AdapterClickListener<PayTypeModel>() {

        // Rows match on both payId and seType; the match becomes the only row flagged default, its
        // ids become the selection, and the whole list redraws.
        @Override
        public void setOnItemClickListener(int position, PayTypeModel obj) {
            for (int i = 0; i < payTypeAdapter.size(); i++) {
                PayTypeModel bean = payTypeAdapter.get(i);
                if (obj.getPayId().equals(bean.getPayId()) && obj.getSeType().equals(bean.getSeType())) {
                    payId = obj.getPayId();
                    seType = obj.getSeType();
                    bean.setDefaultPay(true);
                } else {
                    bean.setDefaultPay(false);
                }
            }
            payTypeAdapter.notifyDataSetChanged();
        }

        // A click on a view inside a row selects that row exactly as a row click does.
        @Override
        public void setOnViewClickListener(PayTypeModel obj) {
            for (int i = 0; i < payTypeAdapter.size(); i++) {
                PayTypeModel bean = payTypeAdapter.get(i);
                if (obj.getPayId().equals(bean.getPayId()) && obj.getSeType().equals(bean.getSeType())) {
                    payId = obj.getPayId();
                    seType = obj.getSeType();
                    bean.setDefaultPay(true);
                } else {
                    bean.setDefaultPay(false);
                }
            }
            payTypeAdapter.notifyDataSetChanged();
        }
    };
}
