/*
 * Lists the signed-in member's unpaid orders in a pull-to-refresh list and lets the user cancel,
 * delete or pay them. getOrderData fills the shared dataList page by page, the adapter renders it,
 * and a one-second CountDownTimer moves each order's currentTime forward. Paying runs in a fixed
 * order: payOrderListener stores combineOrderId and payAmount, getpayType loads the channels, the
 * selection listeners set payId and seType, surePayListener submits the payment, and
 * callback_surespay hands the response to the matching payment SDK or web page. Payment outcomes
 * come back through mHandler or the PayResultListener event and end in intentMehod, while EventBus
 * refresh events reload page 0.
 */
package com.syravo.xg.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.syravo.xg.activities.MyOrderActivity;
import com.syravo.xg.activities.OrderDetailActivity_;
import com.syravo.xg.activities.PresellActivity_;
import com.syravo.xg.activities.WebActivity_;
import com.syravo.xg.adapters.PayTypeAdapter;
import com.syravo.xg.adapters.UnpaidAdapter;
import com.syravo.xg.fragments.base.BasePullRecyclerFragment;
import com.syravo.xg.interfaces.AdapterClickListener;
import com.syravo.xg.interfaces.PayResultListener;
import com.syravo.xg.interfaces.RefreshListener;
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
import com.syravo.xg.views.widget.ToastUtil;
import com.syravo.xg.views.widget.dialog.MyAlertDialog;
import com.syravo.xg.views.widget.dialog.PayTypeDialog;
import com.syravo.xg.views.widget.dialog.ToastDialog;
import com.syravo.xg.views.widget.pullview.PullRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.ButterKnife;
import rx.Subscriber;

public class UnpaidFragment extends BasePullRecyclerFragment {

    @BindView(R.id.pullview)
    PullRecyclerView pullRecyclerView;

    // 添加空内容时的布局
    @BindView(R.id.txt_unpay)
    TextView txtUnpay;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.tvRefBtn)
    TextView tvRefBtn;

    @BindView(R.id.activity_label_navbar)
    NavBar2 mNavbar;
    /**
     * Success popup used by intentMehod; it is built on the first success and after that only
     * shown again.
     */
    ToastDialog myAlertDialog;

    /**
     * Built in initView, so onRefresh and the empty-view button need initView to have run first;
     * setUserVisibleHint checks it for null instead.
     */
    UnpaidAdapter adapter;
    /**
     * Runs for one second and restarts itself in onFinish until finishFragment is set; it is
     * cancelled in onDestroy and setTimecountFinish.
     */
    private CountDownTimer countDownTimer;
    // 数据源
    ArrayList<Object> dataList = new ArrayList<>();
    /**
     * Key and value are both the combineOrderId of an order reported by timeourCancleorder, and an
     * id already present is not added again. getOrderData passes the map to the adapter with every
     * page.
     */
    HashMap<String, String> hashCancle = new HashMap<String, String>();
    /**
     * Set by whichever of initView or setUserVisibleHint first finds the fragment visible, so the
     * first fetch happens once; later reloads go through the refresh paths.
     */
    private boolean isLoad = false;

    /**
     * Zero-based page index sent in MyorderRequest; the refresh paths reset it to 0 and onLoadMore
     * increments it before fetching.
     */
    private int CURTURPAGE = 0;
    /**
     * Read from the arguments in onAttach; true hides the navigation bar.
     */
    private boolean noNarbar = false; // 是否导航栏

    /**
     * 订单支付相关
     */
    private List<PayTypeModel> listPaytype = new ArrayList<>();
    /**
     * Selected payment channel id; empty means no channel is chosen, and suerPay then refuses to
     * submit. callback_paytype and the channel click handlers set it, and callback_surespay reads
     * it to pick the SDK.
     */
    private String payId = "";
    /**
     * Order being paid and its amount as text. payOrderListener sets both before getpayType, and
     * payAmount is parsed with Double.parseDouble wherever a discount is computed.
     */
    private String combineOrderId = "";
    private String payAmount = "";
    /**
     * Paired with payId; the click handlers match channels on both values.
     */
    private String seType = "";
    private IWXAPI iwApi;
    /**
     * Message.what for the PayTask result that is posted to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Reason sent with every status "0" cancellation in cancleOrderType.
     */
    private String cancleCountReason = "超时未支付";

    /**
     * Once true, the countdown timer stops restarting itself; only setTimecountFinish sets it.
     */
    private boolean finishFragment = false;

    /**
     * getArguments is read without a null check, so the fragment must be created with an arguments
     * Bundle.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        noNarbar = getArguments().getBoolean("noNarbar");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_unpaid, container, false);
        ButterKnife.bind(this, view);
        // Assigned before init so the inherited mPullRecyclerView field is already set when init
        // runs.
        mPullRecyclerView = pullRecyclerView;
        init();
        return view;
    }

    /**
     * Runs on every view creation; the isRegistered check keeps EventBus from throwing when the
     * fragment is already registered.
     */
    @Override
    protected void initView(PullRecyclerView pullView) {
        // Receives RefreshListener and PayResultListener events. setTimecountFinish or onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // 添加空内容时的布局
        txtUnpay.setText("您当前还没有待付款订单");
        imgEmpty.setImageResource(R.drawable.icon_empty_order);
        // Fetches only if the fragment is visible and nothing has loaded yet, and sets isLoad
        // first so setUserVisibleHint will not fetch a second time.
        if (isLoad == false && getUserVisibleHint()) {
            isLoad = true;
            getOrderData();
        }
        // Created here with adapterClickListener, so payTypeAdapter exists before callback_paytype
        // fills it.
        payTypeAdapter = new PayTypeAdapter(adapterClickListener, true);
        pullView.enableRefresh(true);
        pullView.enableLoadMore(true);
        if (noNarbar == true) {
            mNavbar.setVisibility(View.GONE);
        } else {
            mNavbar.setVisibility(View.VISIBLE);
        }
        mNavbar.setLeftMenuIcon(R.drawable.back_icon);
        mNavbar.setMiddleTitle(getString(R.string.unpaid));
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View view) {
                super.onLeftMenuClick(view);
                finishFragment();
            }
        });
        // 空布局点击刷新
        tvRefBtn.setOnClickListener(v -> {
            // Same reset as onRefresh: page 0 and an empty list, so the next success rebuilds the
            // header rows.
            adapter.setNotifyPic(true);
            CURTURPAGE = 0;
            dataList.clear();
            getOrderData();
        });
        adapter = new UnpaidAdapter(getActivity(), dataList, new UnpaidAdapter.ClickItemListener() {
            @Override
            public void onClick(View view, int position) {
                // Only MyorderResponse rows open a detail page; the picture row, the deposit row
                // and orders with no items are ignored.
                if (dataList.size() == 0) {
                    return;
                }
                if (dataList.get(position) instanceof MyorderResponse) {
                    MyorderResponse myorderModel = (MyorderResponse) dataList.get(position);
                    if (myorderModel.getData().size() == 0) {
                        return;
                    }
                    if (getActivity() == null) {
                        return;
                    }
                    // Only the first item's ids are passed. The request is started through the
                    // activity, so result 1001 comes back to the activity and not to this
                    // fragment.
                    MyOrderItem data = myorderModel.getData().get(0);
                    Intent intent = new Intent(getActivity(), OrderDetailActivity_.class);
                    intent.putExtra("combineOrderId", "" + data.getCombineOrderId());
                    intent.putExtra("subOrderId", "" + data.getSubOrderId());
                    intent.putExtra("statu", "" + myorderModel.getSubOrderStatus());
                    getActivity().startActivityForResult(intent, 1001);
                }
            }

            @Override
            public void timeourCancleorder(int position, String statu, String combineOrderId, String subOrderId) {
                // The map is handed to adapter.setData on the next fetch.
                if (!hashCancle.containsKey(combineOrderId)) {
                    hashCancle.put(combineOrderId, combineOrderId);
                }
                cancleOrderType(statu, combineOrderId, subOrderId);
            }

            @Override
            public void payOrderListener(String combineOrderId, String payAmount, MyorderResponse myorderModel) {
                // An order whose isCollegeStudentStatus is true skips the channel dialog and opens
                // its URL in WebActivity_ with request code 20201.
                if (myorderModel.isCollegeStudentStatus() == true) {
                    Intent toWeb = new Intent(getActivity(), WebActivity_.class);
                    toWeb.putExtra("URL", myorderModel.getCollegeStudentUrl());
                    startActivityForResult(toWeb, 20201);
                    return;
                }
                //立即支付
                UnpaidFragment.this.combineOrderId = combineOrderId;
                UnpaidFragment.this.payAmount = payAmount;
                getpayType();
            }

            @Override
            public void cancleOrder(String statu, String combineOrderId, String subOrderId) {
                //取消订单
                MyAlertDialog myAlertDialog = new MyAlertDialog(getActivity(), true);
                myAlertDialog.show();
                if (TextUtils.isEmpty(combineOrderId)) {
                    myAlertDialog.setTitle("取消订单");
                    myAlertDialog.setContent("是否取消订单？");
                }
                myAlertDialog.setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancleOrderType(statu, combineOrderId, subOrderId);
                        myAlertDialog.dismiss();
                    }
                });
            }

            @Override
            public void gotoPresell() {
                // 点击定金顶部按钮跳转定金列表
                Intent intent = new Intent(getActivity(), PresellActivity_.class);
                startActivity(intent);
            }
        });
        pullView.setLayoutManager(new LinearLayoutManager(getActivity()));
        pullView.setAdapter(adapter);
        adapter.setNotifyPic(true);

        // Ticks once per second by restarting itself in onFinish. Each tick adds 1000 ms to an
        // order's currentTime while its whole-second value is still below the unpaid end time. For
        // example, currentTime "1000000" and end "1005000" give 1000 < 1005, so currentTime
        // becomes "1001000".
        countDownTimer = new CountDownTimer(1 * 1000, 1 * 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i) instanceof MyorderResponse) {
                        MyorderResponse responseitem = (MyorderResponse) dataList.get(i);
                        // The time fields are parsed with Long.valueOf, so they must be numeric
                        // strings.
                        long sysTime = Long.valueOf(responseitem.getCurrentTime()) / 1000;
                        long endTime = Long.valueOf(responseitem.getUnpaidEndTime()) / 1000;
                        long beginTime = Long.valueOf(responseitem.getUnpaidBeginTime()) / 1000;
                        if (sysTime < endTime && (endTime - sysTime) > 0) {
                            responseitem.setCurrentTime(Long.valueOf(responseitem.getCurrentTime()) + 1000 + "");
                        }
                    }
                }
                // Redraws with setNotifyPic(false), while the data reloads pass true.
                adapter.setNotifyPic(false);
                // start() reschedules this same timer. setTimecountFinish sets finishFragment
                // first, so when it calls onFinish by hand the timer does not restart.
                if (finishFragment == false) {
                    start();
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * Resets to page 0 and clears the list before fetching, because getOrderData rebuilds the
     * header rows only on page 0 and otherwise appends.
     */
    @Override
    protected void onRefresh(RecyclerView pullView) {
        adapter.setNotifyPic(true);
        CURTURPAGE = 0;
        dataList.clear();
        getOrderData();
    }

    /**
     * Moves to the next page before fetching; getOrderData appends the new rows to dataList.
     */
    @Override
    protected void onLoadMore(RecyclerView pullView) {
        showProgress();
        CURTURPAGE++;
        getOrderData();
    }

    /**
     * Lazy-load hook. The first time the fragment becomes visible it fetches, and adapter may
     * still be null if the views are not created yet.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser == true && isLoad == false) {
            isLoad = true;
            getOrderData();
            if (adapter != null) {
                adapter.setNotifyPic(true);
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        finishFragment();
        return super.onBackPressed();
    }

    /**
     * Sets finishFragment first so the timer will not restart, posts a RefreshListener before this
     * fragment unregisters, then cancels the timer and runs onFinish once by hand, which moves the
     * remaining countdowns forward by one second.
     */
    public void setTimecountFinish() {
        finishFragment = true;
        EventBus.getDefault().post(new RefreshListener(true));
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
    }

    /**
     * Reloads from page 0 when a RefreshListener has isfresh set, and is skipped once the view is
     * gone.
     */
    @Subscribe
    public void refreshData(RefreshListener event) {
        if (event.isfresh && getView() != null) {
            CURTURPAGE = 0;
            dataList.clear();
            getOrderData();
        }
    }

    /**
     * Fetches page CURTURPAGE of the member's orders in the "待付款" state. The member id comes from
     * the cached login response, which must exist.
     */
    private void getOrderData() {

        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        MyorderRequest request = new MyorderRequest(memberId, CURTURPAGE, "待付款");

        new InterfaceManager().getOrder(request, new ResultResponseListener<MyOrderListNewModel>() {

            @Override
            public void success(MyOrderListNewModel resp, String pageSize, String currentPage, String pageCount) {
                hideProgress();

                // pageSize must parse as an int. A page shorter than it is the last one: with
                // pageSize "10", 7 rows call finishLoad(false) to stop loading more, while 10 rows
                // keep it on.
                int pgSize = Integer.valueOf(pageSize);
                if (resp.getDataList().size() < pgSize) {
                    // 下面没有数据
                    finishLoad(false);
                } else {
                    // 底部还有更多
                    finishLoad(true);
                }
                // Only page 0 rebuilds the header. The list is cleared again, then the picture URL
                // is added as a String row if it is set and there are orders or deposit orders,
                // then an UnpaidPresellItem row if deposit orders exist.
                if (CURTURPAGE == 0) {
                    String spoofingPicUrl = resp.getSpoofingPic();
                    dataList.clear();
                    if (!TextUtils.isEmpty(spoofingPicUrl) && (resp.getDataList().size() > 0 ||
                            resp.getSubDepositOrderCount() > 0)) {
                        dataList.add(spoofingPicUrl);
                    }
                    // 有定金订单的情况
                    if (resp.getSubDepositOrderCount() > 0) {
                        UnpaidPresellItem unpaidPresellItem = new UnpaidPresellItem("", "", resp.getSubDepositOrderCount());
                        dataList.add(unpaidPresellItem);
                    }
                }
                // dataList can hold a String, an UnpaidPresellItem and the response's order rows
                // together; the click handler and the timer act only on MyorderResponse rows.
                dataList.addAll(resp.getDataList());
                adapter.setData(dataList, hashCancle);
                if (llEmpty != null) {
                    // The empty view shows, with its refresh button hidden, when there are no
                    // rows; a deposit count alone is enough to keep it hidden.
                    if (adapter.getItemCount() == 0 && resp.getSubDepositOrderCount() == 0) {
                        llEmpty.setVisibility(View.VISIBLE);
                        tvRefBtn.setVisibility(View.GONE);
                    } else {
                        llEmpty.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void fialed(String returnCode, String ruturnMsg, boolean isLast) {
                // On failure, loading more is switched off and the empty view shows its refresh
                // button, which restarts from page 0.
                finishLoad(false);
                hideProgress();
                // 空布局点击刷新
                if (llEmpty != null) {
                    llEmpty.setVisibility(View.VISIBLE);
                    tvRefBtn.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 支付相关在最后
     */
    private void getpayType() {
        // Loads the channels for combineOrderId; callback_paytype hides the progress indicator on
        // success and on failure.
        showProgress();
        Subscriber getpaytype = new PostSubscriber<List<PayTypeModel>>().
                getSubscriber(callback_paytype);
        UserManager.getPayType(combineOrderId, "", getpaytype);
    }

    private void cancleOrderType(String statu, String combineOrderId, String subOrderId) {
        // statu picks the server call: "0" cancels by combineOrderId with cancleCountReason, "3"
        // deletes by subOrderId, and "4" deletes by combineOrderId with the first argument empty.
        // Any other value sends nothing. statu must be non-null.
        if (statu.equals("0")) {
            Subscriber cancle = new PostSubscriber<String>().
                    getSubscriber(callback_cancleorder);
            UserManager.cancleOrderById(combineOrderId, cancleCountReason, cancle);
        } else if (statu.equals("3")) {
            String mContent = "";
            UserManager.deleteOrderById(subOrderId, mContent, new PostSubscriber<String>().getSubscriber(callback_cancleorder));
        } else if (statu.equals("4")) {
            String mContent = "";
            UserManager.deleteOrderById(mContent, combineOrderId, new PostSubscriber<String>().getSubscriber(callback_cancleorder));
        }
    }

    /**
     * Cancel and delete both report here. Success posts a RefreshListener tagged "Shoppingcar",
     * and failure is only logged.
     */
    ResponseResultListener<String> callback_cancleorder = new ResponseResultListener<String>() {
        @Override
        public void success(String resultModel) {
            LogUtil.E("success", "success");
            EventBus.getDefault().post(new RefreshListener("Shoppingcar", true));
        }

        @Override
        public void fialed(String code, String msg) {
            LogUtil.E("fialed", "fialed");
        }
    };
    //获取支付类型
    ResponseResultListener<List<PayTypeModel>> callback_paytype = new ResponseResultListener<List<PayTypeModel>>() {
        // Picks the preselected channel and opens the dialog with the discounted amount. Entries
        // the server marks as default set payId and seType, and the last one wins; if none is
        // marked, entries with payId "2" become the default. A channel's money counts as a
        // discount only when the amount reaches its minimum: with an amount of 100, money 5 and
        // minimum 50 the dialog shows 95.0, and with minimum 200 it shows 100.0.
        @Override
        public void success(List<PayTypeModel> resultModel) {
            // 判断默认支付
            double minPrice = Double.parseDouble(payAmount);
            double minMony = 0.0;
            boolean isHaveDefault = false;
            for (PayTypeModel payTypeModel : resultModel) {
                if (payTypeModel.getDefaultPay() == true) {
                    payId = payTypeModel.getPayId();
                    seType = payTypeModel.getSeType();
                    payTypeModel.setDefaultPay(true);
                    if (minPrice >= payTypeModel.getMinimum()) {
                        minMony = payTypeModel.getMoney();
                    }
                    isHaveDefault = true;
                } else {
                    payTypeModel.setDefaultPay(false);
                }
            }
            if (isHaveDefault == false) {
                //没有默认值就默认微信支付
                for (PayTypeModel payTypeModel : resultModel) {
                    if (payTypeModel.getPayId().equals("2")) {
                        payTypeModel.setDefaultPay(true);
                        payId = payTypeModel.getPayId();
                        seType = payTypeModel.getSeType();
                        if (minPrice >= payTypeModel.getMinimum()) {
                            minMony = payTypeModel.getMoney();
                        }
                    }
                }
            }

            // Cleared before refilling so that loading the channels again does not add them twice;
            // initPayType then sorts them into payTypeAdapter.
            listPaytype.clear();
            initPayType(resultModel);
            hideProgress();
            double realPrice = MathTool.subDouble(minPrice, minMony);

            // A new dialog is created on each load and kept in payTypeDialog so the click handlers
            // can update its amount.
            payTypeDialog = new PayTypeDialog(getActivity(), payTypeAdapter, String.valueOf(realPrice), surePayListener);
            payTypeDialog.show();
        }

        @Override
        public void fialed(String code, String msg) {
            hideProgress();
        }
    };


    /**
     * If UpQueryPayUtil builds a channel from the query result, it is added to listPaytype; the
     * adapter is then re-sorted and refilled. On error the adapter is refilled from the unchanged
     * list.
     */
    UPQuerySEPayInfoCallback upQuerySEPayInfoCallback = new UPQuerySEPayInfoCallback() {
        @Override
        public void onResult(String bankAccountNumberHasFilter, String payChannelType,
                             int isApplePayAvailable, Bundle extraBundle) {
            UpQueryPayUtil upQueryPayUtil = new UpQueryPayUtil();
            PayTypeModel payTypeModel = upQueryPayUtil.getPayType(bankAccountNumberHasFilter, payChannelType,
                    1);
            if (payTypeModel != null) {
                listPaytype.add(payTypeModel);
            }
            initPayAdapter();
        }

        @Override
        public void onError(String message, String resCode, String errorCode, String msg) {
            initPayAdapter();
        }
    };

    /**
     * Appends and does not replace, so listPaytype must be cleared first, as callback_paytype
     * does.
     */
    void initPayType(List<PayTypeModel> resultModel) {
        listPaytype.addAll(resultModel);
        initPayAdapter();
    }

    /**
     * Rebuilds payTypeAdapter from listPaytype in PayTypeModelComparator order; clearing it first
     * makes the adapter an exact copy of the list.
     */
    private void initPayAdapter() {
        Collections.sort(listPaytype, new PayTypeModelComparator());
        payTypeAdapter.clear();
        payTypeAdapter.addAll(listPaytype);
    }

    private PayTypeDialog payTypeDialog;//支付类型
    private PayTypeAdapter payTypeAdapter;

    AdapterClickListener adapterClickListener = new AdapterClickListener<PayTypeModel>() {// 支付条目
        // Both handlers do the same work. The adapter entry that matches the clicked channel on
        // payId and seType becomes the only selected one, and payId and seType take its values. An
        // open dialog then gets the amount minus that entry's money if the amount reaches its
        // minimum. With no match, payId keeps its old value and the dialog shows the full amount.
        @Override
        public void setOnItemClickListener(int position, PayTypeModel payTypeModel) {
            double minPrice = Double.parseDouble(payAmount);
            double minMony = 0;
            for (int i = 0; i < payTypeAdapter.size(); i++) {
                PayTypeModel payTypeModel1 = payTypeAdapter.get(i);
                if (payTypeModel.getPayId().equals(payTypeModel1.getPayId()) && payTypeModel
                        .getSeType().equals(payTypeModel1.getSeType())) {
                    payId = payTypeModel.getPayId();
                    seType = payTypeModel.getSeType();
                    payTypeModel1.setDefaultPay(true);
                    if (payTypeModel.getMinimum() <= minPrice) {
                        minMony = payTypeModel1.getMoney();
                    }
                } else {
                    payTypeModel1.setDefaultPay(false);
                }
            }
            // The dialog exists only after callback_paytype, and the amount is updated only while
            // it is showing.
            if (payTypeDialog != null && payTypeDialog.isShowing()) {
                double realPrice = MathTool.subDouble(minPrice, minMony);
                payTypeDialog.setPayAmount(realPrice);
            }
            payTypeAdapter.notifyDataSetChanged();
        }

        @Override
        public void setOnViewClickListener(PayTypeModel postion) {
            double minPrice = Double.parseDouble(payAmount);
            double minMony = 0;
            for (int i = 0; i < payTypeAdapter.size(); i++) {
                PayTypeModel payTypeModel1 = payTypeAdapter.get(i);
                if (postion.getPayId().equals(payTypeModel1.getPayId()) && postion
                        .getSeType().equals(payTypeModel1.getSeType())) {
                    payId = postion.getPayId();
                    seType = postion.getSeType();
                    payTypeModel1.setDefaultPay(true);
                    if (postion.getMinimum() <= minPrice) {
                        minMony = payTypeModel1.getMoney();
                    }
                } else {
                    payTypeModel1.setDefaultPay(false);
                }
            }
            if (payTypeDialog != null && payTypeDialog.isShowing()) {
                double realPrice = MathTool.subDouble(minPrice, minMony);
                payTypeDialog.setPayAmount(realPrice);
            }
            payTypeAdapter.notifyDataSetChanged();
        }
    };
    PayTypeDialog.SurePayListener surePayListener = new PayTypeDialog.SurePayListener() {
        @Override
        public void suerPay(String priceNum) {
            //确定支付
            if (TextUtils.isEmpty(payId)) {
                ToastUtil.showToast("请选择支付方式");
                return;
            }
            showProgress();
            if (payTypeDialog != null && payTypeDialog.isShowing()) {
                payTypeDialog.dismiss();
            }
            //支付订单
            String ip = Tool.getIP(getActivity());
            String os = Tool.getAppVersion(getActivity(), false);
            String deviceNumber = Tool.getChannelName(getActivity());

            double minMony = 0;
            // The discount sent to the server is matched by payId only. It comes from the first
            // entry whose minimum the order amount reaches, and it is 0 when none does. payAmount
            // must parse as a double.
            for (PayTypeModel payTypeModel1 : listPaytype) {
                if (payTypeModel1.getPayId().equals(payId)) {
                    if (Double.parseDouble(payAmount) >= payTypeModel1.getMinimum()) {
                        minMony = payTypeModel1.getMoney();
                        break;
                    }
                }
            }

            Subscriber subscriber = new PostSubscriber<OrderPaymentResponse>().
                    getSubscriber(callback_surespay, getActivity());
            UserManager.submitAfterPayment(combineOrderId, ip, os, deviceNumber, payId, minMony, subscriber);
        }
    };
    ResponseResultListener<OrderPaymentResponse> callback_surespay = new ResponseResultListener<OrderPaymentResponse>() {
        @Override
        public void success(final OrderPaymentResponse resultModel) {
            hideProgress();
            //支付宝支付
            if (payId.equals("1")) {
                // PayTask.payV2 blocks until the payment ends, so it runs on a new thread, and its
                // result map goes back through mHandler under SDK_PAY_FLAG.
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(getActivity());
                        Map<String, String> result = alipay.payV2(resultModel.getOrderStr(), true);
                        Log.i("msp", result.toString());
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } else if (payId.equals("2")) {
                //微信支付
                iwApi = WXAPIFactory.createWXAPI(getActivity(), resultModel.getAppid(), true);
                iwApi.registerApp(resultModel.getAppid());
                if (!iwApi.isWXAppInstalled()) {
                    ToastUtil.showToast(getString(R.string.wechat_is_not_installed));
                } else {
                    PayReq request = new PayReq();
                    request.appId = resultModel.getAppid();
                    request.partnerId = resultModel.getPartnerId();
                    request.prepayId = resultModel.getPrepayId();
                    request.packageValue = resultModel.getPackageName();
                    request.nonceStr = resultModel.getNonceStr();
                    request.timeStamp = resultModel.getTimeStamp();
                    request.sign = resultModel.getSign();
                    iwApi.sendReq(request);
                }
            } else if (payId.equals("3")) {
                // 无需处理
            } else if (payId.equals("9")) {
                //银联支付
                if (!TextUtils.isEmpty(resultModel.getPayUrl())) {
                    //h5支付
                    Intent intent = new Intent(getActivity(), WebActivity_.class);
                    intent.putExtra("URL", resultModel.getPayUrl());
                    startActivity(intent);
                } else {
                    //直接支付
                    String mode = "00";
                    UPPayAssistEx.startPay(getActivity(), null, null, resultModel.getUniqueOrderNo(), mode);
                }
            } else if (payId.equals("5")) {
                // Nothing happens when mweb_url is empty.
                if (!TextUtils.isEmpty(resultModel.getMweb_url())) {
                    Intent intent = new Intent(getActivity(), WebActivity_.class);
                    intent.putExtra("URL", resultModel.getMweb_url());
                    startActivity(intent);
                }
            }
        }

        @Override
        public void fialed(String code, String msg) {
            hideProgress();
        }
    };
    /**
     * Built with the no-argument constructor, so it is tied to the looper of the thread that
     * creates the fragment. It returns early once the fragment is detached, because intentMehod
     * and the toast need the activity.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            if (getActivity() == null) {
                return;
            }
            PayResult payResult = null;
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success the confirmation is shown first and the "ORDERPAY" refresh is
                        // posted after it; any other status shows a failure toast.
                        intentMehod(true);
                        // 通知支付成功
                        EventBus.getDefault().post(new RefreshListener("ORDERPAY", true));
                    } else {
                        Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }
        }
    };
    /**
     * 通知支付结果
     */
    @Subscribe
    public void payWXResult(PayResultListener result) {
        // Only payResult 0 counts as success; other values are ignored here, with no failure
        // message.
        if (result.payResult == 0) {
            //支付成功
            EventBus.getDefault().post(new RefreshListener("ORDERPAY", true));
            intentMehod(true);
        }
    }

    /**
     * Used only for the delayed close in intentMehod, and cleared in onDestroy so that close
     * cannot run after the fragment is destroyed.
     */
    Handler handlerIntent = new Handler();

    /**
     * 支付结果返回
     */
    private void intentMehod(boolean isSuccess) {
        // Only success does anything. Each success cancels any pending close and schedules a new
        // one, so the dialog stays up for 1500 ms after the latest success. When it closes inside
        // MyOrderActivity, that activity is switched to page 2.
        if (isSuccess) {
            // 购买成功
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
     * Releases what initView set up: the pending dialog close, the countdown timer and the
     * EventBus registration. setTimecountFinish may already have unregistered, so isRegistered is
     * checked first.
     */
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
