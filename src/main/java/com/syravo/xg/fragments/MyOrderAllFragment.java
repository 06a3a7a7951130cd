package com.syravo.xg.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;
import com.syravo.xg.R;
import com.syravo.xg.activities.AddCommentActivity_;
import com.syravo.xg.activities.LogisticsDetailActivity_;
import com.syravo.xg.activities.MyCommentActivity_;
import com.syravo.xg.activities.MyOrderActivity;
import com.syravo.xg.activities.OrderDetailActivity_;
import com.syravo.xg.activities.PresellActivity_;
import com.syravo.xg.activities.WebActivity_;
import com.syravo.xg.adapters.MyorderAllNewAdapter;
import com.syravo.xg.adapters.PayTypeAdapter;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.fragments.base.BasePullRecyclerFragment;
import com.syravo.xg.interfaces.AdapterClickListener;
import com.syravo.xg.interfaces.AddCommentRefreshListener;
import com.syravo.xg.interfaces.OrderListListener;
import com.syravo.xg.interfaces.PayResultListener;
import com.syravo.xg.interfaces.RefreshListener;
import com.syravo.xg.interfaces.ResponseResultExtendListener;
import com.syravo.xg.interfaces.ResponseResultListener;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.MyOrderItem;
import com.syravo.xg.models.PayTypeModel;
import com.syravo.xg.models.PayTypeModelComparator;
import com.syravo.xg.models.UnpaidPresellItem;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.PostSubscriber;
import com.syravo.xg.network.models.requests.MyorderRequest;
import com.syravo.xg.network.models.responses.MyOrderListNewModel;
import com.syravo.xg.network.models.responses.MyorderResponse;
import com.syravo.xg.network.models.responses.OrderPaymentResponse;
import com.syravo.xg.utils.LogUtil;
import com.syravo.xg.utils.MathTool;
import com.syravo.xg.utils.PayResult;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.utils.UpQueryPayUtil;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.NumberSelectView;
import com.syravo.xg.views.widget.ToastUtil;
import com.syravo.xg.views.widget.dialog.MyAlertDialog;
import com.syravo.xg.views.widget.dialog.PayTypeDialog;
import com.syravo.xg.views.widget.dialog.ToastDialog;
import com.syravo.xg.views.widget.pullview.PullRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;

@EFragment(R.layout.fragment_newmyorder)
public class MyOrderAllFragment extends BasePullRecyclerFragment {
    @ViewById(R.id.nv_bar)
    NavBar2 mNavbar;

    @ViewById(R.id.pullRefreshRecyclerMyOrder)
    PullRecyclerView pullRecyclerView;
    /**
     * Built lazily by intentMehod on the first payment success and reused for every later success
     * message.
     */
    ToastDialog myAlertDialog;
    MyorderAllNewAdapter adapter;
    private CountDownTimer countDownTimer;
    /**
     * Backing list shared with the adapter. After a first-page load it can hold, in this order,
     * the spoofing picture URL string, an UnpaidPresellItem with the deposit-order count, and then
     * the order entries from the server.
     */
    ArrayList<Object> dataList = new ArrayList<>();
    @ViewById(R.id.llEmpty)
    LinearLayout llEmpty;
    @ViewById(R.id.tvRefBtn)
    TextView tvRefBtn;
    @ViewById(R.id.txtUnpay)
    TextView txtUnpay;
    @ViewById(R.id.imgEmpty)
    ImageView imgEmpty;
    private PayTypeDialog payTypeDialog;
    private PayTypeAdapter payTypeAdapter;
    /**
     * Zero-based page index sent in MyorderRequest. Page 0 is the only page that also adds the
     * header items.
     */
    private int CURTURPAGE = 0;
    /**
     * Makes sure only one of initView or setUserVisibleHint triggers the first automatic load.
     */
    private boolean isLoad = false;
    /**
     * Payment methods from the last pay-type fetch, sorted by PayTypeModelComparator. suerPay
     * reads it again to recompute the bonus.
     */
    private List<PayTypeModel> listPaytype = new ArrayList<>();
    /**
     * Reason text sent with the cancel request when an unpaid order times out in the list.
     */
    private String cancleCountReason = "超时未支付";
    /**
     * Set in payOrderListener and read by getpayType, the pay-type listeners and suerPay.
     * payAmount must parse as a double before any of those listeners run.
     */
    private String combineOrderId = "";
    private String payAmount = "";
    /**
     * Identify the chosen payment method. payId stays empty until a method is picked or defaulted,
     * and suerPay refuses to submit while it is empty.
     */
    private String payId = "";
    private String seType = "";
    private MyorderResponse myorderResponse;//用来点击确认收货弹出框是个中间变量

    /**
     * When true, the next successful load opens the detail screen for the row at mPosition, then
     * clears the flag.
     */
    private boolean click2StartOrderDetailActivity;
    /**
     * Adapter position of the last order row tapped, saved in onClick.
     */
    private int mPosition;

    /**
     * Sets up the empty view, the EventBus registration, the first load when the fragment is
     * already visible, the order adapter with its row callbacks, and the repeating countdown.
     */
    @Override
    protected void initView(PullRecyclerView pullRecyclerView) {
        txtUnpay.setText("您当前还没有订单列表");
        imgEmpty.setImageResource(R.drawable.icon_empty_order);
        // setTimecountFinish or onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // If the fragment is not visible yet, setUserVisibleHint performs this load later. isLoad
        // keeps it from running twice.
        if (!isLoad && getUserVisibleHint()) {
            isLoad = true;
            showProgress();
            getOrderData();
        }
        pullRecyclerView.enableRefresh(true);
        pullRecyclerView.enableLoadMore(true);

        mNavbar.setVisibility(View.GONE);
        // Retry button that is shown after a failed load. It restarts from page 0 without showing
        // the progress indicator.
        tvRefBtn.setOnClickListener(view -> {
            CURTURPAGE = 0;
            dataList.clear();
            getOrderData();
        });

        // Created once and handed to each PayTypeDialog. adapterClickListener is a field
        // initializer, so it is already set when this line runs.
        payTypeAdapter = new PayTypeAdapter(adapterClickListener, true);
        // The adapter receives dataList itself, and every row action comes back through the
        // listener below.
        adapter = new MyorderAllNewAdapter(getActivity(), dataList, new OrderListListener() {
            @Override
            public void refreshData() {
                CURTURPAGE = 0;
                dataList.clear();
                showProgress();
                getOrderData();
            }

            @Override
            public void onClick(View view, int position, MyorderResponse mode) {
                // Returns early when the fragment is detached, because the intent needs an
                // activity context.
                if (getActivity() == null) {
                    return;
                }

                MyOrderAllFragment.this.mPosition = position;
                // The detail screen is keyed by the first item's combineOrderId and subOrderId,
                // together with the order status as a string.
                MyOrderItem myOrderItem = mode.getData().get(0);
                Intent intent = new Intent();
                intent.putExtra("statu", "" + mode.getSubOrderStatus());
                intent.putExtra("combineOrderId", "" + myOrderItem.getCombineOrderId());
                intent.putExtra("subOrderId", "" + myOrderItem.getSubOrderId());

                intent.setClass(getActivity(), OrderDetailActivity_.class);
                // Launched through the host activity with request code 1001, so the result goes to
                // the activity's onActivityResult, not to this fragment's.
                getActivity().startActivityForResult(intent, 1001);
            }

            @Override
            public void onDeleteOrder(String subOrderStatus, String subOrderId, String combineOrderId) {
                // The delete request runs only after the user confirms. deleteOrder then picks
                // which id to send from the status.
                MyAlertDialog dialog = new MyAlertDialog(getActivity(), true);
                dialog.show();
                dialog.setTitle("删除订单");
                dialog.setContent("是否删除订单？");
                dialog.setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteOrder(subOrderStatus, subOrderId, combineOrderId);
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public void sureGetOrder(String subOrderId, MyorderResponse myorderResponse) {
                // Kept in a field because the dialog that follows a successful receipt
                // confirmation needs this order to open its detail or comment screen.
                MyOrderAllFragment.this.myorderResponse = myorderResponse;
                MyAlertDialog myAlertDialog = new MyAlertDialog(getActivity(), true);
                myAlertDialog.show();
                myAlertDialog.setTitle("确认收货");
                myAlertDialog.setContent("您确认您已收到您购买的物品？");
                myAlertDialog.setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sureRecevingGoods(subOrderId);
                        myAlertDialog.dismiss();
                    }
                });
            }

            @Override
            public void viewLogistListener(String subOrderId, String expressId, String expressNo, String expressorImg) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), LogisticsDetailActivity_.class);
                intent.putExtra("subOrderId", subOrderId);
                intent.putExtra("expressId", expressId);
                intent.putExtra("expressNo", expressNo);
                intent.putExtra("logoImg", expressorImg);
                startActivity(intent);
            }

            @Override
            public void lookComment(int position, MyorderResponse myorderResponse) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), MyCommentActivity_.class);
                intent.putExtra("subOrderId", myorderResponse.getSubOrderId());
                startActivity(intent);
            }

            @Override
            public void gotoComment(int position, MyorderResponse myorderResponse) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), AddCommentActivity_.class);
                intent.putExtra("subOrderId", myorderResponse.getSubOrderId());
                startActivity(intent);
            }

            @Override
            public void remindDeliveryListener(int position, MyorderResponse mode) {
                MyAlertDialog myAlertDialog = new MyAlertDialog(getActivity(), true);
                myAlertDialog.show();
                myAlertDialog.setTitle("提醒");
                myAlertDialog.setContent("每个一分钟可提醒商家发货，是否提醒商家发货？");
                myAlertDialog.setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sends the sub-order id of the row that was tapped when the dialog
                        // opened.
                        remindDelivery(mode.getSubOrderId());
                        myAlertDialog.dismiss();
                    }
                });
            }

            @Override
            public void timeourCancleorder(int position, String s, String subOrderId, String combineOrderId) {
                // cancleOrderType acts only when the status is "0". Any other status is ignored.
                cancleOrderType(s, subOrderId, combineOrderId);
            }

            /**
             * 去预售
             */
            @Override
            public void gotoPresell() {
                Intent intent = new Intent(getActivity(), PresellActivity_.class);
                startActivity(intent);
            }

            @Override
            public void payOrderListener(String combineOrderId, String payAmount, MyorderResponse myorderResponse) {
                // College-student orders pay through a web page started with request code 20201 on
                // the fragment. Any other order keeps its ids for the payment stages and fetches
                // the available methods.
                if (myorderResponse.isCollegeStudentStatus()) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), WebActivity_.class);
                    intent.putExtra("URL", myorderResponse.getCollegeStudentUrl());
                    startActivityForResult(intent, 20201);
                } else {
                    MyOrderAllFragment.this.combineOrderId = combineOrderId;
                    MyOrderAllFragment.this.payAmount = payAmount;
                    getpayType();
                }
            }
        });

        pullRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        pullRecyclerView.setAdapter(adapter);

        // With a total of 1000 ms and an interval of 1000 ms, onFinish fires once a second.
        // Because onFinish calls start() again, the timer keeps looping until cancel is called.
        countDownTimer = new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Times are compared in whole seconds. For example, a current time of 10000 ms and
                // an end time of 15500 ms give stop=10 and end_fav=15, so the current time moves
                // to 11000. The advancing stops once the current second reaches the end second.
                // Long.valueOf throws on a time string that is not numeric.
                for (int i = 0; i < adapter.getAdapterList().size(); i++) {
                    Object object = adapter.getAdapterList().get(i);
                    if (object instanceof MyorderResponse) {
                        MyorderResponse mode = (MyorderResponse) object;
                        long stop = Long.valueOf(mode.getCurrentTime()) / 1000;
                        long end_fav = Long.valueOf(mode.getUnpaidEndTime()) / 1000;
                        long start_fav = Long.valueOf(mode.getUnpaidBeginTime()) / 1000;
                        if (stop < end_fav) {//当前时间小于结束时间
                            long micSecond = end_fav - stop;
                            if (micSecond > 0) {
                                long currentTimeMillis = Long.valueOf(mode.getCurrentTime()) + 1000;
                                mode.setCurrentTime("" + currentTimeMillis);
                            }
                        }
                    }
                }
                // Redraws every row on each tick so that all countdowns refresh together.
                adapter.notifyDataSetChanged();
                start();
            }
        };
        countDownTimer.start();
    }

    /**
     * Formats l by mode: "1" returns the raw number, "2" uses Tool.getLostTime, and anything else
     * uses Tool.getLostTimeAll. A null str throws.
     */
    String timeDescrip(long l, String str) {
        if (str.equals("1")) {
            return "" + l;
        } else if (str.equals("2")) {
            return Tool.getLostTime(l);
        } else {
            return Tool.getLostTimeAll(l);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (!isLoad && getView() != null) {
                isLoad = true;
                CURTURPAGE = 0;
                dataList.clear();
                showProgress();
                getOrderData();
            }
        }
    }

    @Subscribe
    public void refreshData(RefreshListener listener) {
        if (listener.isfresh) {
            CURTURPAGE = 0;
            dataList.clear();
            getOrderData();
        }
    }

    @Override
    protected void onRefresh(RecyclerView pullRefreshRecyclerMyOrder) {
        CURTURPAGE = 0;
        dataList.clear();
        getOrderData();
    }

    @Override
    protected void onLoadMore(RecyclerView pullRefreshRecyclerMyOrder) {
        showProgress();
        CURTURPAGE = CURTURPAGE + 1;
        getOrderData();
    }

    @Override
    public boolean onBackPressed() {
        finishFragment();
        return super.onBackPressed();
    }

    /**
     * 提醒商家发货
     *
     * @param sub_order_id
     */
    private void remindDelivery(final String sub_order_id) {
        // The progress indicator is hidden on both outcomes, and the confirmation toast appears
        // only on success.
        showProgress();
        UserManager.addRemindDelivery(sub_order_id, new ResponseResultExtendListener<Boolean>() {

            @Override
            public void success(Boolean aBoolean, String pageSize, String code, String message) {
                hideProgress();
                ToastUtil.showToast("已提醒商家发货");
            }

            @Override
            public void fialed(String code, String message) {
                hideProgress();
            }
        });
    }


    /**
     * 获取应付金额及支付方式
     */
    private void getpayType() {
        // Requests the methods for combineOrderId with an empty second argument. The result
        // arrives in callback_paytype.
        showProgress();
        Subscriber subscriber = new PostSubscriber<>().getSubscriber(callback_paytype);
        UserManager.getPayType(combineOrderId, "", subscriber);

    }

    /**
     * Appends the models and rebuilds the adapter. callback_paytype clears listPaytype first, so
     * repeated openings do not pile up duplicates.
     */
    void initPayType(List<PayTypeModel> payTypeModels) {
        listPaytype.addAll(payTypeModels);
        initPayAdapter();
    }

    /**
     * UnionPay query callback. On a result it appends any method that UpQueryPayUtil builds, and
     * on both paths it rebuilds the adapter so the list still shows.
     */
    UPQuerySEPayInfoCallback upQuerySEPayInfoCallback = new UPQuerySEPayInfoCallback() {

        @Override
        public void onResult(String resultCode, String resultData, int msgCode, Bundle data) {
            UpQueryPayUtil upQueryPayUtil = new UpQueryPayUtil();
            PayTypeModel payTypeModel = upQueryPayUtil.getPayType(resultCode, resultData, 1);
            if (payTypeModel != null) {
                listPaytype.add(payTypeModel);
            }
            initPayAdapter();
        }

        @Override
        public void onError(String resultCode, String errorDesc, String langSescription, String extData) {
            initPayAdapter();
        }
    };

    /**
     * Sorts the shared list, then replaces the adapter's contents with it, so the dialog always
     * shows the sorted order.
     */
    private void initPayAdapter() {
        Collections.sort(listPaytype, new PayTypeModelComparator());
        payTypeAdapter.clear();
        payTypeAdapter.addAll(listPaytype);
    }

    /**
     * 选择支付方式
     **/
    AdapterClickListener adapterClickListener = new AdapterClickListener<PayTypeModel>() {
        @Override
        public void setOnItemClickListener(int position, PayTypeModel mode) {
            // parseDouble throws if payAmount is empty or not numeric. payOrderListener sets it
            // before the dialog opens.
            double allPrice = Double.parseDouble(payAmount);//金额
            double bonus = 0.00; //白条金额
            for (int i = 0; i < payTypeAdapter.size(); i++) {
                PayTypeModel payTypeModel = payTypeAdapter.get(i);
                // The match needs both ids, because the same payId can appear with different
                // seType values. Both ids on the tapped model must be non-null for equals.
                if (mode.getPayId().equals(payTypeModel.getPayId()) && mode.getSeType().equals(payTypeModel.getSeType())) {
                    payId = mode.getPayId();
                    seType = mode.getSeType();

                    payTypeModel.setDefaultPay(true);
                    if (mode.getMinimum() <= allPrice) {//判断是否大于最小支付额度
                        bonus = payTypeModel.getMoney();
                    }
                } else {
                    payTypeModel.setDefaultPay(false);
                }
            }
            // The recomputed amount is pushed only to a dialog that is showing. MathTool.subDouble
            // gives the difference.
            if (payTypeDialog != null && payTypeDialog.isShowing()) {
                double payMoney = MathTool.subDouble(allPrice, bonus);
                payTypeDialog.setPayAmount(payMoney);
            }
            payTypeAdapter.notifyDataSetChanged();
        }

        // Same selection logic, triggered from a view inside the row rather than from the row
        // itself.
        @Override
        public void setOnViewClickListener(PayTypeModel payTypeModel) {
            double allPrice = Double.parseDouble(payAmount);//金额
            double bonus = 0.00; //白条金额
            for (int i = 0; i < payTypeAdapter.size(); i++) {
                PayTypeModel mode = payTypeAdapter.get(i);
                if (payTypeModel.getPayId().equals(mode.getPayId()) && payTypeModel.getSeType().equals(mode.getSeType())) {
                    payId = payTypeModel.getPayId();
                    seType = payTypeModel.getSeType();

                    mode.setDefaultPay(true);
                    if (payTypeModel.getMinimum() <= allPrice) {//判断是否大于最小支付额度
                        bonus = mode.getMoney();
                    }
                } else {
                    mode.setDefaultPay(false);
                }
            }
            if (payTypeDialog != null && payTypeDialog.isShowing()) {
                double payMoney = MathTool.subDouble(allPrice, bonus);
                payTypeDialog.setPayAmount(payMoney);
            }
            payTypeAdapter.notifyDataSetChanged();
        }
    };


    /**
     * 确认支付
     */
    PayTypeDialog.SurePayListener surePayListener = new PayTypeDialog.SurePayListener() {
        @Override
        public void suerPay(String payMoney) {
            // Blocks submission until a method has been chosen or defaulted.
            if (TextUtils.isEmpty(payId)) {
                ToastUtil.showToast("请选择支付方式");
                return;
            }
            showProgress();
            if (payTypeDialog != null && payTypeDialog.isShowing()) {
                payTypeDialog.dismiss();
            }
            // Device IP, app version and channel are sent together with the payment request.
            String ip = Tool.getIP(getActivity());
            String app_version = Tool.getAppVersion(getActivity(), false);
            String app_channel = Tool.getChannelName(getActivity());
            double bonusAmount = 0;
            // The bonus is recomputed from listPaytype by payId and seType, using the order total
            // as the dialog does. The first match that meets its minimum wins.
            for (PayTypeModel mode : listPaytype) {
                // TextUtils.equals lets a null seType match a null stored value. Note that the
                // amount is compared as the order total, not the discounted amount.
                if (mode.getPayId().equals(payId) && TextUtils.equals(mode.getSeType(), seType) && Double.parseDouble(payAmount) >= mode.getMinimum()) {
                    bonusAmount = mode.getMoney();
                    break;
                }
            }
            Subscriber subscriber = new PostSubscriber<>().getSubscriber(callback_surespay, getActivity());
            // The result arrives in callback_surespay, which uses payId to pick the payment flow.
            UserManager.submitAfterPayment(combineOrderId, ip, app_version, app_channel, payId, bonusAmount, subscriber);
        }
    };


    /**
     * Only status "0" sends a cancel by subOrderId with the timeout reason. The success callback
     * posts a refresh event that reloads this list.
     */
    private void cancleOrderType(String subOrderStatus, String subOrderId, String combineOrderId) {
        if (subOrderStatus.equals("0")) {
            Subscriber subscriber = new PostSubscriber<>().getSubscriber(callback_cancleorder_unpay);
            UserManager.cancleOrderById(subOrderId, cancleCountReason, subscriber);
        }
    }


    /**
     * memberId comes from the cached login response. The status filter comes from the
     * "orderStatus" argument and is empty when no arguments were given.
     */
    private void getOrderData() {
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        MyorderRequest myorderRequest = new MyorderRequest(memberId, CURTURPAGE, getArguments() == null ? "" : getArguments().getString("orderStatus", ""));
        InterfaceManager manager = new InterfaceManager();
        manager.getOrder(myorderRequest, new ResultResponseListener<MyOrderListNewModel>() {
            @Override
            public void success(MyOrderListNewModel rst, String pageSize, String code, String message) {
                hideProgress();
                dataList.clear();
                // pageSize is the server's page size as a string. For example, with "10", a page
                // of 7 rows calls finishLoad(false), which stops load-more, while a page of 10
                // keeps it on even if the next page turns out to be empty.
                int pagenum = Integer.valueOf(pageSize);
                if (rst.getDataList().size() < pagenum) {//返回的数据小于每页的数据
                    finishLoad(false);
                } else {
                    finishLoad(true);
                }

                // Header items are added only on the first page. The picture is added when it is
                // non-empty and there is at least one order or deposit order, and the presell
                // entry is added when the deposit count is positive.
                if (CURTURPAGE == 0) {
                    String spoofingPic = rst.getSpoofingPic();
                    adapter.clearData();
                    if (!TextUtils.isEmpty(spoofingPic) && (rst.getDataList().size() > 0 || rst.getSubDepositOrderCount() > 0)) {
                        dataList.add(spoofingPic);
                    }

                    if(rst.getSubDepositOrderCount()>0){
                        UnpaidPresellItem presellItem = new UnpaidPresellItem("","",rst.getSubDepositOrderCount());
                        dataList.add(presellItem);
                    }
                }
                dataList.addAll(rst.getDataList());
                adapter.setData(dataList);
                // The empty view appears only when the adapter has no items and there are no
                // deposit orders. The retry button is hidden because the result was a real empty
                // one.
                if (adapter.getItemCount() == 0 && rst.getSubDepositOrderCount()==0) {
                    llEmpty.setVisibility(View.VISIBLE);
                    tvRefBtn.setVisibility(View.GONE);
                } else {
                    llEmpty.setVisibility(View.GONE);
                }

                if (click2StartOrderDetailActivity) {
                    click2StartOrderDetailActivity = false;
                    // Reopens the detail screen for the saved position after a reload. It skips
                    // rows that are not orders and orders with no items, and it uses
                    // startActivity, not a result request.
                    if (dataList.size() > mPosition) {
                        if (adapter.getAdapterList().get(mPosition) instanceof MyorderResponse) {
                            MyorderResponse mode = (MyorderResponse) adapter.getAdapterList().get(mPosition);
                            if (mode.getData().size() == 0) {
                                return;
                            }
                            MyOrderItem myOrderItem = mode.getData().get(0);
                            Intent intent = new Intent();
                            intent.putExtra("statu", "" + mode.getSubOrderStatus());
                            intent.putExtra("combineOrderId", "" + myOrderItem.getCombineOrderId());
                            intent.putExtra("subOrderId", "" + myOrderItem.getSubOrderId());

                            intent.setClass(getActivity(), OrderDetailActivity_.class);
                            startActivity(intent);
                        }
                    }
                }
            }

            @Override
            public void fialed(String code, String message, boolean flag) {
                finishLoad(false);
                hideProgress();
                // Checks the view fields for null before touching them. After the check, the empty
                // view and the retry button are both shown.
                if (llEmpty == null || tvRefBtn == null) {
                    return;
                }
                llEmpty.setVisibility(View.VISIBLE);
                tvRefBtn.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Calling onFinish directly runs one last tick, and that tick also calls start(). The cancel
     * that follows stops the timer. EventBus is then unregistered without checking whether it was
     * registered.
     */
    public void setTimecountFinish() {
        if (countDownTimer != null) {
            countDownTimer.onFinish();
            countDownTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Methods flagged as default by the server are kept as defaults, and the last one sets payId
     * and seType. If none is flagged, every method with payId "2" becomes the default. The dialog
     * opens showing the total minus the chosen method's money, provided the total meets its
     * minimum.
     */
    ResponseResultListener callback_paytype = new ResponseResultListener<List<PayTypeModel>>() {
        @Override
        public void success(List<PayTypeModel> payTypeModels) {
            double allPrice = Double.parseDouble(payAmount);//金额
            double bonus = 0.00; //白条金额
            boolean flag = false;
            for (PayTypeModel mode : payTypeModels) {
                if (mode.getDefaultPay()) {
                    payId = mode.getPayId();
                    seType = mode.getSeType();

                    mode.setDefaultPay(true);
                    flag = true;
                    if (allPrice >= mode.getMinimum()) {//判断是否大于最小支付额度
                        bonus = mode.getMoney();
                    }
                } else {
                    mode.setDefaultPay(false);
                }
            }
            if (!flag) {
                for (PayTypeModel mode : payTypeModels) {
                    if (mode.getPayId().equals("2")) {
                        mode.setDefaultPay(true);
                        payId = mode.getPayId();
                        seType = mode.getSeType();

                        if (allPrice >= mode.getMinimum()) {
                            bonus = mode.getMoney();
                        }
                    }
                }
            }
            // Clears the list before adding so that reopening the dialog replaces the old methods.
            listPaytype.clear();
            initPayType(payTypeModels);
            hideProgress();
            double payMoney = MathTool.subDouble(allPrice, bonus);
            payTypeDialog = new PayTypeDialog(getActivity(), payTypeAdapter, String.valueOf(payMoney), surePayListener);
            payTypeDialog.show();
        }

        @Override
        public void fialed(String code, String message) {
            hideProgress();
        }
    };


    /**
     * On success it posts a refresh event, which this fragment's own refreshData subscriber turns
     * into a reload of page 0. Failures are ignored.
     */
    ResponseResultListener callback_cancleorder_unpay = new ResponseResultListener<String>() {
        @Override
        public void success(String s) {
            EventBus.getDefault().post(new RefreshListener("Shoppingcar", true));
        }

        @Override
        public void fialed(String code, String message) {

        }
    };

    /**
     * Used by deleteOrder. On success it hides progress, posts a refresh event and finishes the
     * fragment.
     */
    ResponseResultListener callback_cancleorder = new ResponseResultListener<String>() {
        @Override
        public void success(String s) {
            hideProgress();
            EventBus.getDefault().post(new RefreshListener(true));
            finishFragment();
        }

        @Override
        public void fialed(String code, String message) {
            hideProgress();
        }
    };


    /**
     * 删除订单
     */
    private void deleteOrder(String subOrderStatus, String subOrderId, String combineOrderId) {
        showProgress();
        if (subOrderStatus.equals("3")) {
            UserManager.deleteOrderById(subOrderId, "", new PostSubscriber<>().getSubscriber(callback_cancleorder));
        } else if (subOrderStatus.equals("4")) {
            UserManager.deleteOrderById("", combineOrderId, new PostSubscriber<>().getSubscriber(callback_cancleorder));
        } else if (subOrderStatus.equals("5")) {
            UserManager.deleteOrderById(subOrderId, "", new PostSubscriber<>().getSubscriber(callback_cancleorder));
        }
    }

    /**
     * 确认收货
     */
    private void sureRecevingGoods(String subOrderId) {
        // The result arrives in callback_surereciving.
        showProgress();
        UserManager.confirmReceiptOrderById(subOrderId, new PostSubscriber<>().getSubscriber(callback_surereciving));
    }

    ResponseResultListener callback_surereciving = new ResponseResultListener<String>() {
        // On success it reloads page 0, switches a MyOrderActivity host to page 4, and shows a
        // dialog. The positive action opens the order's detail from the stored myorderResponse,
        // and the negative action opens the comment screen for its first item.
        @Override
        public void success(String s) {
            LogUtil.E("success", "success");
            hideProgress();
            dataList.clear();
            CURTURPAGE = 0;
            getOrderData();

            BaseFragment fm = (BaseFragment) getParentFragment();
            if (getActivity() instanceof MyOrderActivity) {
                ((MyOrderActivity) getActivity()).setCurturnPage(4);
            }

            MyAlertDialog myAlertDialog = new MyAlertDialog(getActivity(), true);
            myAlertDialog.show();
            myAlertDialog.setTitle("温馨提示");
            myAlertDialog.setContent("您已成功确认收货，前往评价可参与抽奖活动哦~");
            myAlertDialog.setRightColor(R.color.colorPrimary);
            myAlertDialog.setRightText("去评价");
            myAlertDialog.setLeftColor(R.color.color_333333);
            myAlertDialog.setLeftText("订单详情");
            myAlertDialog.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (myorderResponse != null) {
                        MyOrderItem myOrderItem = myorderResponse.getData().get(0);
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), OrderDetailActivity_.class);

                        intent.putExtra("statu", "" + myorderResponse.getSubOrderStatus());
                        intent.putExtra("combineOrderId", "" + myOrderItem.getCombineOrderId());
                        intent.putExtra("subOrderId", "" + myOrderItem.getSubOrderId());

                        startActivity(intent);
                    }
                    myAlertDialog.dismiss();
                }
            });

            myAlertDialog.setOnNesitiveListener(new NumberSelectView.onAddListener() {
                @Override
                public void onClick(View view) {
                    MyOrderItem item = myorderResponse.getData().get(0);
                    //去评价
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), AddCommentActivity_.class);
                    intent.putExtra("subOrderId", item.getSubOrderId());
                    startActivity(intent);
                    myAlertDialog.dismiss();
                }
            });
        }

        @Override
        public void fialed(String code, String message) {
            hideProgress();
            ToastUtil.showToast("操作失败");
            LogUtil.E("fialed", "fialed");
        }
    };

    /**
     * Starts the payment flow that payId selects. "1" is Alipay on a background thread, "2" is the
     * WeChat app, "3" does nothing, "9" is a web page or the UnionPay plugin, and "5" is a web
     * page when a mweb_url is present.
     */
    ResponseResultListener callback_surespay = new ResponseResultListener<OrderPaymentResponse>() {
        @Override
        public void success(final OrderPaymentResponse orderPaymentResponse) {
            hideProgress();
            if (payId.equals("1")) {
                /*支付宝支付*/
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        // payV2 blocks until the Alipay flow returns, so it runs on its own
                        // thread. The result map is handed to mHandler with what=1.
                        PayTask alipay = new PayTask(getActivity());
                        Map<String, String> result = alipay.payV2(orderPaymentResponse.getOrderStr(), true);
                        Log.i("msp", result.toString());
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };

                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } else if (payId.equals("2")) {

                /*微信支付*/
                IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), orderPaymentResponse.getAppid(), true);
                api.registerApp(orderPaymentResponse.getAppid());
                // Without WeChat installed the user gets a toast and no request is sent.
                // payWXResult handles the PayResultListener event for the outcome.
                if (!api.isWXAppInstalled()) {
                    ToastUtil.showToast(getString(R.string.wechat_is_not_installed));
                } else {
                    PayReq request = new PayReq();
                    request.appId = orderPaymentResponse.getAppid();
                    request.partnerId = orderPaymentResponse.getPartnerId();
                    request.prepayId = orderPaymentResponse.getPrepayId();
                    request.packageValue = orderPaymentResponse.getPackageName();
                    request.nonceStr = orderPaymentResponse.getNonceStr();
                    request.timeStamp = orderPaymentResponse.getTimeStamp();
                    request.sign = orderPaymentResponse.getSign();
                    api.sendReq(request);
                }


            } else if (payId.equals("3")) {
                // 此支付方式无需处理

            } else if (payId.equals("9")) {
                /* 银联支付 */
                if (!TextUtils.isEmpty(orderPaymentResponse.getPayUrl())) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), WebActivity_.class);
                    intent.putExtra("URL", orderPaymentResponse.getPayUrl());

                    startActivity(intent);
                } else {
                    UPPayAssistEx.startPay(getActivity(), null, null, orderPaymentResponse.getUniqueOrderNo(), "00");
                }
            } else if (payId.equals("5")) {
                if (!TextUtils.isEmpty(orderPaymentResponse.getMweb_url())) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), WebActivity_.class);
                    intent.putExtra("URL", orderPaymentResponse.getMweb_url());
                    startActivity(intent);
                }

            }
        }

        @Override
        public void fialed(String code, String message) {
            hideProgress();

        }
    };

    /**
     * Handles Alipay results sent by the payment thread. A success posts a refresh event and shows
     * the success dialog when the fragment is still attached.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    EventBus.getDefault().post(new RefreshListener("ORDERPAY", true));

                    if (getActivity() != null) {
                        intentMehod(true);
                    }

                } else {
                    // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                    Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    @Subscribe
    public void AddCommentRefreshListener(AddCommentRefreshListener listener) {
        if (listener.isfresh) {
            CURTURPAGE = 0;
            dataList.clear();
            getOrderData();
        }
    }


    @Subscribe
    public void payWXResult(PayResultListener listener) {
        if (listener.payResult == 0) {
            EventBus.getDefault().post(new RefreshListener("ORDERPAY", true));
            intentMehod(true);
        }
    }

    /**
     * A false argument does nothing. On success the dialog is shown, any pending dismiss is
     * removed so repeated successes restart the 1500 ms delay, and after that delay the dialog
     * closes and a MyOrderActivity host switches to page 2.
     */
    private void intentMehod(boolean WXpaySuccess) {
        if (WXpaySuccess) {
            if (myAlertDialog == null) {
                myAlertDialog = new ToastDialog(getActivity(), R.style.MyDialogTheme5);
                myAlertDialog.show();
                myAlertDialog.setContent("支付成功");
                myAlertDialog.setBackGroundColor(R.drawable.shape_bg_video_action);
                myAlertDialog.setTextColor(R.color.white);
            }
            if (!myAlertDialog.isShowing()) {
                myAlertDialog.show();
            }
            handlerIntent.removeCallbacksAndMessages(null);
            handlerIntent.postDelayed(() -> {
                myAlertDialog.dismiss();
                if (getActivity() instanceof MyOrderActivity) {
                    ((MyOrderActivity) getActivity()).setCurturnPage(2);
                }
            }, 1500);

        }
    }

    /**
     * Runs only the delayed dismiss scheduled by intentMehod. onDestroy clears it so the callback
     * cannot run after the fragment is destroyed.
     */
    Handler handlerIntent = new Handler();

    @Override
    public void onDestroy() {
        super.onDestroy();
        handlerIntent.removeCallbacksAndMessages(null);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
