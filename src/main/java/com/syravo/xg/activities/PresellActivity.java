/*
 * Shows the user's presell deposit orders as a paged list and lets the user pay or cancel each
 * one. Pages are fetched through UserManager into PresellAdapter. Pull-to-refresh restarts at page
 * 0, and load-more moves to the next page until a short page arrives. Paying loads and caches the
 * pay types, shows PayTypeDialog, submits the chosen payId, then passes the server reply to the
 * Alipay, WeChat, UnionPay or web-page branch. Results come back through mHandler, an EventBus
 * event or onActivityResult. The fields payId, seType, payAmount, orderPayResponse and
 * depositOrderListResponsePay carry state between these steps, so an order and a pay type must be
 * set before suerPay runs.
 */
package com.syravo.xg.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;
import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.PayTypeAdapter;
import com.syravo.xg.adapters.PresellAdapter;
import com.syravo.xg.fragments.ShoppingcartFragment;
import com.syravo.xg.fragments.ShoppingcartFragment_;
import com.syravo.xg.interfaces.AdapterClickListener;
import com.syravo.xg.interfaces.PayResultListener;
import com.syravo.xg.interfaces.RefreshListener;
import com.syravo.xg.interfaces.ResponseResultExtendListener;
import com.syravo.xg.interfaces.ResponseResultListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.PayTypeModel;
import com.syravo.xg.models.PayTypeModelComparator;
import com.syravo.xg.network.PostSubscriber;
import com.syravo.xg.network.models.requests.SubmitDepositAfterPaymentRequest;
import com.syravo.xg.network.models.responses.DepositOrderListResponse;
import com.syravo.xg.network.models.responses.OrderPaymentResponse;
import com.syravo.xg.utils.PayResult;
import com.syravo.xg.utils.UpQueryPayUtil;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;
import com.syravo.xg.views.autorefresh.MyPtrClassicListener;
import com.syravo.xg.views.widget.NavBarPresell;
import com.syravo.xg.views.widget.ToastUtil;
import com.syravo.xg.views.widget.dialog.MyAlertDialog;
import com.syravo.xg.views.widget.dialog.PayTypeDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@EActivity(R.layout.activity_presell)
public class PresellActivity extends BaseActivity {

    // message.what for an Alipay result
    private static final int SDK_PAY_FLAG = 1;

    @ViewById
    NavBarPresell mNavbar;
    @ViewById
    AutoLoadMoreRecyclerView mRecyclerView;
    @ViewById
    ViewStub stubEmpty;
    @ViewById
    TextView tvNoPreSell;


    /**
     * Zero-based index of the page to request. Refresh and refreshData reset it to 0, load-more
     * increments it, and a failed load of a later page decrements it again.
     */
    private int CURTURPAGE = 0;//当前页数
    /**
     * Page size kept as text and parsed with Integer.valueOf at each use, so it must stay a valid
     * integer string.
     */
    private String pageSize = String.valueOf(10);
    /**
     * The item count of the last page received. A value below the page size means the last page
     * was reached: 7 items of 10 ends loading.
     */
    private int lastPageSize = 0;
    private PresellAdapter presellAdapter;
    private LinearLayoutManager linearLayoutManager;//列表默认为Listview的布局
    /**
     * Holds only the most recently received page, because success clears it before adding. The
     * adapter is what accumulates every loaded page.
     */
    private List<DepositOrderListResponse> datalist = new ArrayList<DepositOrderListResponse>();
    private View emptyView;
    /**
     * Pay types fetched from the server. While the list is non-empty, onToPay reuses it instead of
     * fetching again.
     */
    private List<PayTypeModel> listPaytype = new ArrayList<>();
    private PayTypeAdapter payTypeAdapter;
    /**
     * payId and seType name the selected pay type. They are set by the default choice in
     * callback_paytype or by a tap in adapterClickListener, and read by suerPay, which refuses to
     * pay while payId is empty.
     */
    private String payId = "";
    private String payAmount = "";
    private String seType = "";
    /**
     * Server reply to the last submitted payment. payRunnable reads its order string, so this must
     * be assigned before that runnable starts.
     */
    private OrderPaymentResponse orderPayResponse;
    private PayTypeDialog payTypeDialog;
    /**
     * Order being paid. It is set by onToPay and read by suerPay for its combined deposit order
     * id.
     */
    DepositOrderListResponse depositOrderListResponsePay;

    @AfterViews
    void afterView() {
        // initView must run first, because the callback of initData uses the list view and the
        // adapter that initView sets up.
        initView();
        initData();
    }

    public void initView() {

        payTypeAdapter = new PayTypeAdapter(adapterClickListener, false);
        mNavbar.setLeftMenuIcon(R.drawable.back_icon);

        mNavbar.setOnMenuClickListener(new NavBarPresell.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View view) {
                super.onLeftMenuClick(view);
                finish();
            }

            @Override
            public void onRightMenuClick(View view) {
                super.onRightMenuClick(view);
                ShoppingcartFragment fragment = ShoppingcartFragment_.builder().build();
                Bundle bundle = new Bundle();
                bundle.putBoolean("nothome", true);
                fragment.setArguments(bundle);
                showFragment(fragment);
            }
        });

        presellAdapter = new PresellAdapter(this, onClickListener);
        linearLayoutManager = new LinearLayoutManager(this);

        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(presellAdapter);
        mRecyclerView.setOnRefreshListener(new MyPtrClassicListener() {
            @Override
            public void onRefreshBegin() {
                if (mRecyclerView == null) {
                    return;
                }
                // Pull-to-refresh restarts from page 0 and empties both the local page and the
                // adapter, so the reload shows no stale rows.
                datalist.clear();
                clearData();
                CURTURPAGE = 0;
                //刷新
                initData();
            }

            @Override
            public void onLoadMoreBegin() {
                if (mRecyclerView == null) {
                    return;
                }
                // A last page shorter than pageSize means no more data. With 10 per page, a page
                // of 7 marks the list fully loaded, while a page of 10 requests page CURTURPAGE +
                // 1.
                if (lastPageSize < Integer.valueOf(pageSize)) {
                    mRecyclerView.setLoadAll(true);
                } else {
                    //加载更多
                    CURTURPAGE++;
                    initData();
                }
            }

            @Override
            public void setScrollY(float y) {
            }
        });
    }

    private void goToShoppingCart() {
        ShoppingcartFragment fragment = ShoppingcartFragment_.builder().build();
        Bundle bundle = new Bundle();
        bundle.putBoolean("nothome", true);
        fragment.setArguments(bundle);
        showFragment(fragment);
    }

    PresellAdapter.OnClickListener onClickListener = new PresellAdapter.OnClickListener() {
        @Override
        public void onToPay(final DepositOrderListResponse depositOrderListRespons) {
            // Orders whose cancel button is enabled go to payment. Any other order opens the
            // shopping cart instead.
            if (depositOrderListRespons.isCancelButton()) {
                payAmount = depositOrderListRespons.getDeposit();
                depositOrderListResponsePay = depositOrderListRespons;

                // Cached pay types open the dialog at once. Otherwise the types are fetched for
                // this order and callback_paytype opens the dialog; nothing happens when the order
                // has no combined id.
                if (listPaytype.size() > 0) {
                    payTypeDialog = new PayTypeDialog(getActivity(), payTypeAdapter, payAmount, surePayListener);
                    payTypeDialog.show();
                } else {
                    if (!TextUtils.isEmpty(depositOrderListRespons.getCombineDepositOrderId())) {
                        getpayType(depositOrderListRespons.getCombineDepositOrderId());
                    }
                }
            } else {
                goToShoppingCart();
            }

        }

        @Override
        public void onCancelOrder(final DepositOrderListResponse depositOrderListResponse) {
            // Shows no confirmation dialog once the activity is finishing.
            if (isFinishing()) {
                return;
            }
            final MyAlertDialog dialog = new MyAlertDialog(getActivity(), true);
            dialog.show();
            dialog.setTitle("取消订单");
            dialog.setContent("是否取消订单？");
            dialog.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The order is cancelled only after the user confirms in the dialog.
                    cancelOrder(depositOrderListResponse);
                    dialog.dismiss();
                }
            });

        }

    };

    /**
     * Requests page CURTURPAGE of pageSize items. The progress indicator stays up until either
     * callback closes it.
     */
    private void initData() {
        showProgress();
        UserManager.getSubDepositOrderList(CURTURPAGE, Integer.valueOf(pageSize), new ResponseResultExtendListener<List<DepositOrderListResponse>>() {

            @Override
            public void success(List<DepositOrderListResponse> data, String status, String errorCode, String msg) {
                mRecyclerView.refreshCompleted();
                closeProgress();
                if (data != null && data.size() > 0) {
                    // Page 0 replaces the adapter's rows; any later page is appended after the
                    // rows already shown.
                    if (CURTURPAGE == 0) {
                        datalist.clear();
                        presellAdapter.clear();
                    }
                    // lastPageSize records this page's count for onLoadMoreBegin. A short page
                    // also marks the list as fully loaded right away.
                    lastPageSize = data.size();
                    if (lastPageSize < Integer.valueOf(pageSize)) {
                        mRecyclerView.setLoadAll(true);
                    }
                    datalist.clear();
                    datalist.addAll(data);
                    presellAdapter.addAll(datalist);
                    hideEmptyView();
                } else {
                    // An empty reply on page 0 shows the empty view. On a later page it means the
                    // previous page was the last one, and setting lastPageSize to 0 keeps
                    // load-more stopped.
                    if (CURTURPAGE == 0) {
                        showEmptyView();
                    } else {
                        lastPageSize = 0;
                        mRecyclerView.setLoadAll(true);
                    }
                }
            }

            @Override
            public void fialed(String status, String errorCode) {
                closeProgress();
                if (CURTURPAGE == 0) {
                    showEmptyView();
                } else {
                    // Undoes the increment made in onLoadMoreBegin so the next load-more asks for
                    // the same page again. For example, if page 3 fails the index goes back to 2,
                    // and the retry requests 3.
                    CURTURPAGE--;
                }
                mRecyclerView.refreshCompleted();
            }
        });
    }

    private void getpayType(String mOrderIDs) {
        showProgress();
        // The reply goes to callback_paytype, which stores and sorts the types, chooses a default
        // and opens the pay dialog.
        UserManager.getPayType("", mOrderIDs, new PostSubscriber<List<PayTypeModel>>().getSubscriber(callback_paytype));
    }

    private void cancelOrder(DepositOrderListResponse depositOrderListResponse) {
        showProgress();
        // On success it posts a refresh event with isfresh true, and refreshData reloads from page
        // 0 when it receives it. A failure only closes the progress indicator.
        UserManager.updateSubDepositOrder(depositOrderListResponse.getCombineDepositOrderId(),
                new ResponseResultExtendListener<String>() {

                    @Override
                    public void success(String data, String status, String errorCode, String msg) {
                        closeProgress();
                        EventBus.getDefault().post(new RefreshListener("Presell", true));
                    }

                    @Override
                    public void fialed(String status, String errorCode) {
                        closeProgress();
                    }
                });
    }

    /**
     * The Handler is created along with the activity on the main thread, so it is bound to that
     * thread's looper. Messages sent from payRunnable's background thread are therefore handled
     * where toasts can be shown.
     */
    Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Alipay results arrive as the map returned by payV2. Status "9000" counts as
                // success: it posts a PresellPay refresh and opens the cart. "6001" shows the
                // cancel toast, and any other status shows the failure toast.
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new RefreshListener("PresellPay", true));
                        goToShoppingCart();
                    } else if (TextUtils.equals(resultInfo, "6001")) {
                        Toast.makeText(getActivity(), "用户取消操作，支付失败", Toast.LENGTH_SHORT).show();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                // The what value 0 that payRunnable sends for an empty order string lands here and
                // is ignored.
                default:
                    break;
            }
        }

        ;
    };

    /**
     * Runs on its own thread, started in suerPay, because payV2 blocks until Alipay returns. The
     * result goes to mHandler instead of touching any views here.
     */
    Runnable payRunnable = new Runnable() {
        @Override
        public void run() {
            // Without an order string there is nothing to pay, so only a message with what 0 is
            // sent, which the handler ignores.
            if (TextUtils.isEmpty(orderPayResponse.getOrderStr())) {
                Message msg = new Message();
                msg.what = 0;
                mHandler.sendMessage(msg);
                return;
            }
            PayTask alipay = new PayTask(getActivity());
            Map<String, String> result = alipay.payV2(orderPayResponse.getOrderStr(), true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }
    };

    /**
     * WeChat results arrive as PayResultListener events. Only payResult 0 is treated as success;
     * any other value does nothing here.
     */
    @Subscribe
    public void payWXResult(PayResultListener payResultListener) {
        if (payResultListener.payResult == 0) {
            EventBus.getDefault().post(new RefreshListener("PresellPay", true));
            goToShoppingCart();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data == null) {
            return;
        }

        if (data.getExtras() == null) {
            return;
        }

        if (data.getExtras().containsKey("pay_result")) {
            String payResult = data.getExtras().getString("pay_result");

            String str;
            if (TextUtils.isEmpty(payResult)) {
                str = "支付失败！";
            } else if (payResult.equalsIgnoreCase("success")) {
                str = "支付成功！";
                // Only a success that carries result_data triggers the refresh and the cart. A
                // success without it just shows the toast.
                if (data.hasExtra("result_data")) {
                    EventBus.getDefault().post(new RefreshListener("PresellPay", true));
                    goToShoppingCart();
                }
            } else if (payResult.equalsIgnoreCase("fail")) {
                str = "支付失败！";

            } else if (payResult.equalsIgnoreCase("cancel")) {
                str = "用户取消了支付";
            } else {
                str = "";
            }

            ToastUtil.showToast(getActivity(), str);
        }
    }

    /**
     * Sorts with PayTypeModelComparator, then replaces the adapter's contents, so the adapter
     * mirrors listPaytype in sorted order.
     */
    void initPayAdapter() {
        Collections.sort(listPaytype, new PayTypeModelComparator());
        payTypeAdapter.clear();
        payTypeAdapter.addAll(listPaytype);
    }

    /**
     * Both the row tap and the view tap do the same thing. They flag as default only the entries
     * whose payId and seType both equal the tapped item's, clear the flag on all others and
     * remember that payId and seType. For example, tapping the "1" entry unflags "2".
     */
    AdapterClickListener adapterClickListener = new AdapterClickListener<PayTypeModel>() {

        @Override
        public void setOnItemClickListener(int position, PayTypeModel item) {
            for (int j = 0; j < payTypeAdapter.size(); j++) {
                PayTypeModel paytypeEntity = payTypeAdapter.get(j);
                if (item.getPayId().equals(paytypeEntity.getPayId()) && item.getSeType().equals(paytypeEntity.getSeType())) {
                    payId = item.getPayId();
                    seType = item.getSeType();
                    paytypeEntity.setDefaultPay(true);
                } else {
                    paytypeEntity.setDefaultPay(false);
                }
            }
            payTypeAdapter.notifyDataSetChanged();
        }

        @Override
        public void setOnViewClickListener(PayTypeModel item) {
            for (int j = 0; j < payTypeAdapter.size(); j++) {
                PayTypeModel paytypeEntity = payTypeAdapter.get(j);
                if (item.getPayId().equals(paytypeEntity.getPayId()) && item.getSeType().equals(paytypeEntity.getSeType())) {
                    payId = item.getPayId();
                    seType = item.getSeType();
                    paytypeEntity.setDefaultPay(true);
                } else {
                    paytypeEntity.setDefaultPay(false);
                }
            }
            payTypeAdapter.notifyDataSetChanged();
        }
    };

    ResponseResultListener callback_paytype = new ResponseResultListener<List<PayTypeModel>>() {

        @Override
        public void success(List<PayTypeModel> data) {
            // Keeps the server's own default choice. Each flagged entry overwrites payId and
            // seType, so the last flagged entry wins.
            boolean isDefaultPay = false;
            for (PayTypeModel paytypeEntity : data) {
                if (paytypeEntity.getDefaultPay()) {
                    isDefaultPay = true;
                    payId = paytypeEntity.getPayId();
                    seType = paytypeEntity.getSeType();
                    paytypeEntity.setDefaultPay(true);
                } else {
                    paytypeEntity.setDefaultPay(false);
                }
            }
            // If nothing is flagged, payId "2" becomes the default. For example, for entries "1"
            // and "2" the "2" entry is selected; if several have payId "2", each is flagged and
            // the last one's seType is kept.
            if (!isDefaultPay) {
                for (PayTypeModel paytypeEntity : data) {
                    if (paytypeEntity.getPayId().equals("2")) {
                        paytypeEntity.setDefaultPay(true);
                        payId = paytypeEntity.getPayId();
                        seType = paytypeEntity.getSeType();
                    }
                }
            }
            // Clearing before initPayType adds the new types keeps a repeated fetch from
            // duplicating entries.
            listPaytype.clear();
            initPayType(data);
            closeProgress();
            // The dialog is created only while the activity is not finishing, because the reply
            // can arrive after the user has left.
            if (!isFinishing()) {
                payTypeDialog = new PayTypeDialog(PresellActivity.this, payTypeAdapter, payAmount, surePayListener);
                payTypeDialog.show();
            }
        }

        @Override
        public void fialed(String status, String errorCode) {
            closeProgress();
        }
    };

    /**
     * Appends the pay type that UpQueryPayUtil builds from the UnionPay query result, when it
     * returns one, then re-sorts. On error the list is re-sorted unchanged.
     */
    UPQuerySEPayInfoCallback upQuerySEPayInfoCallback = new UPQuerySEPayInfoCallback() {

        @Override
        public void onResult(String seId, String type, int seStatus, Bundle extra) {
            PayTypeModel paytypeEntity = new UpQueryPayUtil().getPayType(seId, type, 1);
            if (paytypeEntity != null) {
                listPaytype.add(paytypeEntity);
            }
            initPayAdapter();
        }

        @Override
        public void onError(String seId, String type, String errCode, String errDesc) {
            initPayAdapter();
        }
    };

    /**
     * Adds the given types to listPaytype and pushes the sorted result into the adapter.
     */
    void initPayType(List<PayTypeModel> datas) {
        listPaytype.addAll(datas);
        initPayAdapter();
    }

    PayTypeDialog.SurePayListener surePayListener = new PayTypeDialog.SurePayListener() {
        @Override
        public void suerPay(String payAmount) {
            // Without a selected pay type, the user is asked to choose one and nothing is
            // submitted.
            if (TextUtils.isEmpty(payId)) {
                ToastUtil.showToast("请选择支付方式");
                return;
            }
            showProgress();
            // The dialog is dismissed before the request, so it cannot be confirmed twice while
            // the submit is pending.
            if (payTypeDialog != null && payTypeDialog.isShowing()) {
                payTypeDialog.dismiss();
            }
            if (depositOrderListResponsePay == null) return;
            showProgress();
            SubmitDepositAfterPaymentRequest paymentRequest = new SubmitDepositAfterPaymentRequest(UserSpreManager.getInstance().getUserId(), depositOrderListResponsePay.getCombineDepositOrderId(), payId);
            UserManager.submitDepositAfterPayment(paymentRequest, new ResponseResultExtendListener<OrderPaymentResponse>() {
                @Override
                public void success(final OrderPaymentResponse data, String status, String errCode, String msg) {
                    closeProgress();
                    orderPayResponse = data;
                    // A non-empty error code shows its description, but the pay branch below still
                    // runs.
                    if (!TextUtils.isEmpty(data.getErr_code())) {
                        ToastUtil.showToast(data.getErr_code_des());
                    }
                    // Branches on the payId chosen earlier, using the fields of the server reply
                    // that each branch needs.
                    if (payId.equals("1")) {
                        //支付宝
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    } else if (payId.equals("2")) {
                        //微信
                        if (TextUtils.isEmpty(data.getPartnerId())) {
                            ToastUtil.showToast("数据异常");
                            closeProgress();
                            return;
                        }
                        IWXAPI msgApi = WXAPIFactory.createWXAPI(getActivity(), data.getAppid(), true);
                        msgApi.registerApp(data.getAppid());
                        // The request is sent only when WeChat is installed. The result returns
                        // through payWXResult.
                        boolean isPaySupported = msgApi.isWXAppInstalled();
                        if (isPaySupported) {
                            PayReq request = new PayReq();
                            request.appId = data.getAppid();
                            request.partnerId = data.getPartnerId();
                            request.prepayId = data.getPrepayId();
                            request.packageValue = data.getPackageName();
                            request.nonceStr = data.getNonceStr();
                            request.timeStamp = data.getTimeStamp();
                            request.sign = data.getSign();
                            msgApi.sendReq(request);
                        } else {
                            ToastUtil.showToast(getString(R.string.wechat_is_not_installed));
                        }

                    } else if (payId.equals("3")) {
                        // no client-side action for this pay type
                    } else if (payId.equals("9")) {
                        //是否上游支付
                        if (!TextUtils.isEmpty(data.getPayUrl())) {
                            Intent intent = new Intent(getActivity(), WebActivity_.class);
                            intent.putExtra("URL", data.getPayUrl());
                            startActivity(intent);
                        } else {
                            UPPayAssistEx.startPay(getActivity(), null, null, data.getUniqueOrderNo(), "00");
                        }
                    } else if (payId.equals("5")) {
                        //h5支付
                        if (!TextUtils.isEmpty(data.getMweb_url())) {
                            Intent intent = new Intent(getActivity(), WebActivity_.class);
                            intent.putExtra("URL", data.getMweb_url());
                            startActivity(intent);
                            finish();
                        }
                    }
                }

                @Override
                public void fialed(String status, String errCode) {
                    closeProgress();
                    // A failed submit also posts a PresellPay refresh, so refreshData reloads the
                    // list.
                    EventBus.getDefault().post(new RefreshListener("PresellPay", true));
                }
            }, PresellActivity.this);
        }
    };

    /**
     * The first call inflates the stub, which a ViewStub allows only once, hides the list and sets
     * the text. Later calls only make the kept view visible again.
     */
    private void showEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            if (mRecyclerView != null) {
                mRecyclerView.setVisibility(View.INVISIBLE);
            }
            emptyView = stubEmpty.inflate();
            tvNoPreSell = emptyView.findViewById(R.id.textView191);
            tvNoPreSell.setText("您当前还没有预售定金订单");
        }
    }

    /**
     * Shows the list again and hides the empty view if it was ever inflated.
     */
    private void hideEmptyView() {
        if (mRecyclerView != null) {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    public void clearData() {
        presellAdapter.clear();
    }

    @Subscribe
    public void refreshData(RefreshListener refreshListener) {
        if (refreshListener.isfresh) {
            CURTURPAGE = 0;
            datalist.clear();
            clearData();
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops any pending pay messages, so no toast or cart navigation runs after the activity
        // is destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }


}
