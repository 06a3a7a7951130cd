/*
 * Shows one order's details and lets the user pay for, cancel, delete or confirm receipt of it,
 * and opens refund, after-sales, complaint, review, logistics, shop and chat screens from it.
 * onCreate reads the order ids and status from the intent and requests the detail; the response is
 * kept in orderDtlInfo, and showView renders it, setting each section's visibility from the status
 * and the server's flags and starting an unpaid countdown for status "0". Paying runs getpayType,
 * a PayTypeDialog, submitAfterPayment and then the payment SDK chosen by payId. Alipay and WeChat
 * successes come back through mHandler or an EventBus event and end in intentMehod, while the
 * UnionPay plugin's result arrives in onActivityResult. Most screens opened from here, and most
 * successful actions, send another detail request that redraws the page.
 */
package com.syravo.xg.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.rentetec.statisticaldata.android.sdk.StatisticalDataAPI;
import com.rentetec.statisticaldata.android.sdk.track.ScreenTracker;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;
import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.activities.customservice.ChatListActivity;
import com.syravo.xg.adapters.OrderDetailAdapter;
import com.syravo.xg.adapters.PayTypeAdapter;
import com.syravo.xg.fragments.OrderHandleFragment;
import com.syravo.xg.fragments.OrderHandleFragment_;
import com.syravo.xg.fragments.ShoppingcartFragment;
import com.syravo.xg.fragments.ShoppingcartFragment_;
import com.syravo.xg.interfaces.AdapterClickListener;
import com.syravo.xg.interfaces.AddCommentRefreshListener;
import com.syravo.xg.interfaces.EventBusNormal;
import com.syravo.xg.interfaces.GetCouponListener;
import com.syravo.xg.interfaces.PayResultListener;
import com.syravo.xg.interfaces.RefreshListener;
import com.syravo.xg.interfaces.ResponseResultListener;
import com.syravo.xg.manager.ResponseCodeManager;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.ChatOrderEntity;
import com.syravo.xg.models.MyOrderItemDetail;
import com.syravo.xg.models.PayTypeModel;
import com.syravo.xg.models.PayTypeModelComparator;
import com.syravo.xg.models.TactInfoModel;
import com.syravo.xg.network.PostSubscriber;
import com.syravo.xg.network.models.responses.OrderDtlInfoListResponse;
import com.syravo.xg.network.models.responses.OrderPaymentResponse;
import com.syravo.xg.network.models.responses.UserInfoResponse;
import com.syravo.xg.utils.FullyLinearLayoutManager;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.MathTool;
import com.syravo.xg.utils.PayResult;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.utils.UpQueryPayUtil;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.ToastUtil;
import com.syravo.xg.views.widget.dialog.MyAlertDialog;
import com.syravo.xg.views.widget.dialog.PayTypeDialog;
import com.syravo.xg.views.widget.dialog.ToastDialog;
import com.syravo.xg.wheel.view.OptionsPickerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

//订单详情
public class OrderDetailActivity extends BaseActivity implements ScreenTracker{

    /**
     * Views are bound by id through the view injection annotations, so each field name must match
     * an id in the layout.
     */
    @ViewById
    RelativeLayout relaAddress, relaCreatDtae, relaPaydate, relaDelivered, relaReceiveDate, relaIntegral, relaCancle,
            relaClose, relaAlert, relaComplete;
    @ViewById
    TextView txtLogistics, txtDelete, txtshopView, txtCancleOrder, txtComment, txtCommentLook, txtSureGetgoods,
            txtIntegral, txtAlertContent;
    @ViewById
    EditText txtName;
    @ViewById
    TextView txtMessage, txtTime, txtRemark, textView120, textView122, textView124, textView130, textView132, textView133,
            txtDeliveredTime, txtReceiveDate, productCode, productStatu, txtCompleteDate, txtCancleDate, txtCloseDate,
            tvEditAddress,tvAllert;
    @ViewById
    NavBar2 mNavbar;
    @ViewById
    ImageView txtRemind;
    @ViewById
    RecyclerView mRecyclerView;

    /**
     * Success dialog, created by intentMehod on the first success and reused on later ones.
     */
    ToastDialog mToastDialog;

    /**
     * Cancel-reason picker, created on the first cancel tap and reused on later taps.
     */
    OptionsPickerView<String> pvOptions;
    private IWXAPI iwApi;
    /**
     * Pay types shown in the dialog; initPayType and the bank query callback fill it, and
     * initPayAdapter sorts it.
     */
    private List<PayTypeModel> listPaytype = new ArrayList<>();
    /**
     * Selected pay type id. An empty value means none is selected, which suerPay rejects;
     * callback_paytype and the row clicks set it, and callback_surespay uses it to pick the
     * payment SDK.
     */
    private String payId = "";
    /**
     * Sub-type of the selected row; together with payId it identifies one row in the click
     * handlers.
     */
    private String seType = "";
    private PayTypeAdapter payTypeAdapter;

    private PayTypeDialog payTypeDialog;

    /**
     * Unpaid countdown. It is replaced on each render and stopped on back press, on destroy and
     * after receipt is confirmed.
     */
    private CountDownTimer timer;
    /**
     * Status from the intent; it decides which ids getOrderDtlInfoList sends.
     */
    private String proStatu = "";
    private OrderDtlInfoListResponse orderDtlInfo;
    private String activityAreaId = "", combineOrderId, subOrderId;
    private UserInfoResponse userInfo;
    /**
     * Cleared by every detail request and set again before a web payment page opens, so onResume
     * reloads only when returning from such a page.
     */
    private boolean firstLoading = true;
    /**
     * Reason sent with the cancel request when the countdown runs out on an unpaid order.
     */
    private String cancleCountReason = "超时未支付";



    /**
     * The member id is read from the cached login response each time the tracker asks; this
     * activity keeps no copy.
     */
    @Override
    public String getMemberId() {
        return UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
    }

    @Override
    public String getDeviceNumber() {
        return UserSpreManager.getInstance().getDeviceId();
    }

    /**
     * Fixed page type code that this page reports to the screen tracker.
     */
    @Override
    public String getPageType() {
        return "92";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent status must be read before the first request, because getOrderDtlInfoList
        // uses it to choose which ids to send.
        proStatu = getIntent().getStringExtra("statu");
        combineOrderId = getIntent().getStringExtra("combineOrderId");
        subOrderId = getIntent().getStringExtra("subOrderId");
        // This first request clears firstLoading, so the onResume that follows does not send a
        // second one.
        getOrderDtlInfoList(combineOrderId, subOrderId);

    }


    @AfterViews
    void initView() {
        // The pay type adapter is created once, before any pay type response, because
        // callback_paytype, initPayAdapter and every PayTypeDialog share this instance; taps on
        // its rows go to adapterClickListener.
        payTypeAdapter = new PayTypeAdapter(adapterClickListener, true);
        mNavbar.setLeftMenuIcon(R.drawable.back_icon);
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                finish();
            }
        });

    }

    //支付方式
    private void getpayType() {
        // The pay types are fetched for the combined order; callback_paytype then selects one and
        // opens the dialog.
        Subscriber subscriber = new PostSubscriber().
                getSubscriber(callback_paytype);
        UserManager.getPayType(combineOrderId, "", subscriber);

    }

    @Override
    public void onResume() {
        super.onResume();
        // firstLoading is true again only after a web payment page was opened from
        // callback_surespay, so coming back from that page reloads the order and shows its new
        // status.
        if (firstLoading) {
            showProgress();
            getOrderDtlInfoList(combineOrderId, subOrderId);
        }

    }


    /**
     * 显示view
     */
    private void showView() {
        // Rendering stops when there is no view or no order loaded yet.
        if (getView() == null) {
            return;
        }
        if (orderDtlInfo == null) {
            return;
        }
        // Status "0" shows the combined order code and every other status shows the sub-order
        // code; this is also the text that the copy button puts on the clipboard.
        if (orderDtlInfo.getSubOrderStatus().equals("0")) {
            productCode.setText(orderDtlInfo.getCombineOrderCode());
        } else {
            productCode.setText(orderDtlInfo.getSubOrderCode());
        }

        //审核状态
        String statusDesc = orderDtlInfo.getSubOrderStatusName();
        // When an audit description exists it is appended to the status name, and only the
        // appended part is colored. The span runs from the end of the status name to the end of
        // the joined string, so a 3-character name plus a 4-character description colors
        // characters 3 to 7.
        if(!TextUtils.isEmpty(orderDtlInfo.getAuditStatusDesc())){
            String statusStr = statusDesc + orderDtlInfo.getAuditStatusDesc();
            Spannable spannable = new SpannableString(statusStr);
            spannable.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.colorPrimary)),
                    orderDtlInfo.getSubOrderStatusName().length(), statusStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            productStatu.setText(spannable);
        } else {
            productStatu.setText(statusDesc);
        }

        String name = orderDtlInfo.getReceiverName();
        String addressStr = "";
        // Names longer than 10 characters are cut to their first 9, so a 12-character name shows 9
        // characters and a 10-character name shows in full.
        if (!TextUtils.isEmpty(name) && name.length() > 10) {
            addressStr = name.substring(0, 9);
        } else {
            addressStr = name;
        }
        addressStr += ("    " + orderDtlInfo.getReceiverPhone() + "\n" + orderDtlInfo.getReceiverAddress());
        Spannable spannable = new SpannableString(addressStr);
        // Name, spaces, phone and line break get the dark color. The span ends where the address
        // begins, computed as the total length minus the address length.
        if (!TextUtils.isEmpty(orderDtlInfo.getReceiverName())) {
            spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_333333)),
                    0, addressStr.length() - orderDtlInfo.getReceiverAddress().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The address part is located with indexOf and colored grey through the end of the text.
        if (!TextUtils.isEmpty(orderDtlInfo.getReceiverAddress())) {
            spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_999999)),
                    addressStr.indexOf(orderDtlInfo.getReceiverAddress()), addressStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        txtName.setText(spannable);
        textView120.setText("¥" + Tool.formatPrice(orderDtlInfo.getFreight(), 2));
        textView122.setText("¥" + Tool.formatPrice(orderDtlInfo.getDiscount(), 2));
        textView124.setText("¥" + Tool.formatPrice(orderDtlInfo.getPayAmount(), 2));
        //备注
        if (TextUtils.isEmpty(orderDtlInfo.getRemarks())) {
            txtRemark.setText("无");
        } else {
            String remarkStr = "";
            remarkStr = orderDtlInfo.getRemarks();
            // Remarks longer than 50 characters are cut to 50 and given an ellipsis, so a
            // 60-character remark shows 53 characters.
            if(remarkStr.length() >50) {
                remarkStr = remarkStr.substring(0,50) + "...";
            }
            txtRemark.setText(remarkStr);
        }
        // The reminder image is shown only when the server sends a picture URL.
        if(TextUtils.isEmpty(orderDtlInfo.getSpoofingPic())) {
            txtRemind.setVisibility(View.GONE);
        } else {
            txtRemind.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(orderDtlInfo.getSpoofingPic(),txtRemind);
        }
        //当前时间
        final long time_close = Long.valueOf(orderDtlInfo.getCurrentTime());
        //未支付时间间隔
        final long time_interval = Long.valueOf(orderDtlInfo.getUnpaidEndTime()) - time_close;


        // Both times are millisecond strings from the server, so the countdown length is their
        // difference. A current time of 1,000,000 and an unpaid end time of 1,900,000 give 900,000
        // ms, which is 900 one-second ticks. Any timer from an earlier render is cancelled first,
        // so only one countdown updates the button.
        if (timer != null) {
            timer.cancel();
        }
        // The timer is built on every render but started only for status "0" further down.
        timer = new CountDownTimer(time_interval, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String time = "";
                // The unpaid time type picks the label format. Type "1" shows the plain remaining
                // seconds, type "2" uses Tool.getLostTime, and any other value uses
                // Tool.getLostTimeAll; each receives the whole seconds left.
                if (orderDtlInfo.getUnpaidTimeType().equals("1")) {
                    time = "去付款" + millisUntilFinished / 1000;
                } else if (orderDtlInfo.getUnpaidTimeType().equals("2")) {
                    time = "去付款" + Tool.getLostTime(millisUntilFinished / 1000);
                } else {
                    time = "去付款" + Tool.getLostTimeAll(millisUntilFinished / 1000);
                }
                textView133.setText(time);
                // With one second left, the button is hidden and the order is cancelled with the
                // reason in cancleCountReason. For status "0" this cancels the combined order, and
                // callback_cancleorder then closes the page.
                if (millisUntilFinished / 1000 == 1) {
                    textView133.setVisibility(View.GONE);
                    cancleOrderType(cancleCountReason);
                }
            }

            @Override
            public void onFinish() {
                // onBackPressed, onDestroy and the receipt callback also call onFinish directly,
                // to hide the pay button before they cancel the timer.
                textView133.setVisibility(View.GONE);
                textView133.setText("去付款");
            }
        };
        // The reminder text is set first, and its row is then hidden when the text is empty.
        tvAllert.setText(orderDtlInfo.getReminderContent());
        if(TextUtils.isEmpty(orderDtlInfo.getReminderContent())){
            tvAllert.setVisibility(View.GONE);
        } else {
            tvAllert.setVisibility(View.VISIBLE);
        }
        String content = "";
        // Each status sets the pay button, the cancel button, the tracking row, the alert row and
        // the integral sentence. Later checks below can still hide the tracking and alert rows, so
        // these choices are not final.
        if (orderDtlInfo.getSubOrderStatus().equals("0")) {
            // With no unpaid time left the button is hidden, but the timer is still started. A
            // CountDownTimer with zero length calls onFinish at once, which hides the button
            // again.
            if (time_interval == 0) {
                textView133.setVisibility(View.GONE);
            } else {
                textView133.setVisibility(View.VISIBLE);
            }

            txtCancleOrder.setVisibility(View.VISIBLE);
            relaAddress.setVisibility(View.GONE);
            relaAlert.setVisibility(View.GONE);
            timer.start();
            content = "订单完成后，可获得";
        } else if (orderDtlInfo.getSubOrderStatus().equals("1")) {
            textView133.setVisibility(View.GONE);
            txtCancleOrder.setVisibility(View.GONE);
            relaAddress.setVisibility(View.GONE);
            relaAlert.setVisibility(View.GONE);
            content = "订单完成后，可获得";
        } else if (orderDtlInfo.getSubOrderStatus().equals("2")) {
            textView133.setVisibility(View.GONE);
            txtCancleOrder.setVisibility(View.GONE);
            relaAddress.setVisibility(View.VISIBLE);
            relaAlert.setVisibility(View.VISIBLE);
            content = "订单完成后，可获得";
        } else if (orderDtlInfo.getSubOrderStatus().equals("3")) {
            textView133.setVisibility(View.GONE);
            txtCancleOrder.setVisibility(View.GONE);
            relaAddress.setVisibility(View.VISIBLE);
            // For status "3" the completed wording is used unless the status name equals the
            // pending-review name. Both wordings are followed by the integral count added below.
            if (!orderDtlInfo.getSubOrderStatusName().equals("待评价")) {
                content = "订单已完成，获得";
            } else {
                content = "订单完成后，可获得";
            }

        } else if (orderDtlInfo.getSubOrderStatus().equals("4")) {
            textView133.setVisibility(View.GONE);
            txtCancleOrder.setVisibility(View.GONE);
            relaAddress.setVisibility(View.GONE);
            relaAlert.setVisibility(View.GONE);
            // Status "4" hides the integral row and leaves the sentence empty, and the empty
            // sentence also keeps the row hidden in the integral check below.
            relaIntegral.setVisibility(View.GONE);
            content = "";
        } else {
            content = "订单完成后，可获得";
        }
        // Each date row appears only when its date string is non-empty, whatever the status.
        if (TextUtils.isEmpty(orderDtlInfo.getOrderCreateDate())) {
            relaCreatDtae.setVisibility(View.GONE);
        } else {
            textView130.setText(orderDtlInfo.getOrderCreateDate());
            relaCreatDtae.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(orderDtlInfo.getPayDate())) {
            relaPaydate.setVisibility(View.VISIBLE);
            textView132.setText(orderDtlInfo.getPayDate());
        } else {
            relaPaydate.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(orderDtlInfo.getDeliveryDate())) {
            relaDelivered.setVisibility(View.VISIBLE);
            txtDeliveredTime.setText(orderDtlInfo.getDeliveryDate());
        } else {
            relaDelivered.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(orderDtlInfo.getReceiptDateStr())) {
            relaReceiveDate.setVisibility(View.VISIBLE);
            txtReceiveDate.setText(orderDtlInfo.getReceiptDateStr());
        } else {
            relaReceiveDate.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(orderDtlInfo.getCompleteDate())) {
            relaComplete.setVisibility(View.VISIBLE);
            txtCompleteDate.setText(orderDtlInfo.getCompleteDate());
        } else {
            relaComplete.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(orderDtlInfo.getCancelDateStr())) {
            relaCancle.setVisibility(View.VISIBLE);
            txtCancleDate.setText(orderDtlInfo.getCancelDateStr());
        } else {
            relaCancle.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(orderDtlInfo.getCloseDateStr())) {
            relaClose.setVisibility(View.VISIBLE);
            txtCloseDate.setText(orderDtlInfo.getCloseDateStr());
        } else {
            relaClose.setVisibility(View.GONE);
        }
        //查看物流
        if (orderDtlInfo.isSeeLogisticsButton()) {
            txtLogistics.setVisibility(View.VISIBLE);
        } else {
            txtLogistics.setVisibility(View.GONE);
        }
        //删除订单
        if (orderDtlInfo.isDelButton()) {
            txtDelete.setVisibility(View.VISIBLE);
        } else {
            txtDelete.setVisibility(View.GONE);
        }
        //进店
        if (orderDtlInfo.isShopViewButton()) {
            txtshopView.setVisibility(View.VISIBLE);
        } else {
            txtshopView.setVisibility(View.GONE);
        }
        //修改地址
        if (orderDtlInfo.isSeeChangeAddressButton()) {
            tvEditAddress.setVisibility(View.VISIBLE);
        } else {
            tvEditAddress.setVisibility(View.GONE);
        }
        //查看评价
        if (orderDtlInfo.isSeeEvaluateButton()) {
            txtCommentLook.setVisibility(View.VISIBLE);
        } else {
            txtCommentLook.setVisibility(View.GONE);
        }
        //评价
        if (orderDtlInfo.isEvaluateButton()) {
            txtComment.setVisibility(View.VISIBLE);
        } else {
            txtComment.setVisibility(View.GONE);
        }
        //收货
        if (orderDtlInfo.isReceiptMark()) {
            txtSureGetgoods.setVisibility(View.VISIBLE);
        } else {
            txtSureGetgoods.setVisibility(View.GONE);
        }

        //积分
        if (!orderDtlInfo.isShowIntegra()) {
            relaIntegral.setVisibility(View.GONE);
        } else {
            // The integral row needs both the server flag and a non-empty sentence from the status
            // switch.
            if (TextUtils.isEmpty(content)) {
                relaIntegral.setVisibility(View.GONE);
            } else {
                relaIntegral.setVisibility(View.VISIBLE);
                // The sentence ends with the integral count and a two-character unit, and
                // getStringSpan relies on that layout to color only the count.
                String str = content + orderDtlInfo.getGiftIntegralNum() + "积分";
                txtIntegral.setText(getStringSpan(str, orderDtlInfo.getGiftIntegralNum().length()));
            }
        }

        // This check overrides the alert row visibility chosen by status: the row shows only when
        // a confirm-receipt text exists, and that text is parsed as HTML.
        if (TextUtils.isEmpty(orderDtlInfo.getConfirmReceiptTimeStr())) {
            relaAlert.setVisibility(View.GONE);
        } else {
            relaAlert.setVisibility(View.VISIBLE);
            txtAlertContent.setText(Html.fromHtml(orderDtlInfo.getConfirmReceiptTimeStr()));
        }
        List<TactInfoModel> listTract = orderDtlInfo.getTractInfo();
        // Only the first tracking entry is shown. With no entries the tracking row is hidden,
        // whatever the status chose.
        if (listTract != null && listTract.size() > 0) {
            TactInfoModel tactInfoModel = listTract.get(0);
            txtMessage.setText(tactInfoModel.getAcceptStation());
            txtTime.setText(tactInfoModel.getAcceptTime());
        } else {
            relaAddress.setVisibility(View.GONE);
        }


        // A new adapter is made on each render from the status and the review flag, so the item
        // buttons follow the latest response; item buttons report to adapterButtonListener.
        OrderDetailAdapter adapter = new OrderDetailAdapter(orderDtlInfo.getSubOrderStatus(), orderDtlInfo.isSeeEvaluateButton(), adapterButtonListener);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
        // Nested scrolling is turned off so the list does not scroll separately inside the page.
        mRecyclerView.setNestedScrollingEnabled(false);
        adapter.clear();
        adapter.addAll(orderDtlInfo.getData());
    }

    /**
     * Routes the per-item buttons. For an item whose isExist is "0", the flags are checked in a
     * fixed order: refund, repeated refund, after-sales, repeated after-sales, then the
     * service-progress view, and only the first true one acts. Any other isExist value opens the
     * complaint screen. Refunds start with request 10001, after-sales with 10012 and complaints
     * with 73, and onActivityResult checks these values before reloading.
     */
    OrderDetailAdapter.AdapterButtonListener adapterButtonListener = new OrderDetailAdapter.AdapterButtonListener() {
        @Override
        public void buttonListener(MyOrderItemDetail model, int position) {
            if (model.getIsExist().equals("0")) {
                if (model.isRefundMark()) {
                    Intent intent = new Intent(getActivity(), RefundApplyActivity_.class);
                    intent.putExtra("subOrderId", orderDtlInfo.getSubOrderId());
                    intent.putExtra("saleprice", model.getProductPayAmount());
                    intent.putExtra("serviceorderid", model.getServiceOrderId());
                    intent.putExtra("OrderDtlId", orderDtlInfo.getData().get(position).getOrderDtlId());
                    intent.putExtra("quantity", model.getQuantity());
                    intent.putExtra("depositStatus", model.getDepositStatus());
                    intent.putExtra("isAddNew", true);
                    startActivityForResult(intent, 10001);
                } else if (model.isRefundMarkAgain()) {
                    // A repeated refund also carries the item's earlier reason, remarks, phone,
                    // service type and picture list.
                    Intent intent = new Intent(getActivity(), RefundApplyActivity_.class);
                    intent.putExtra("saleprice", model.getProductPayAmount());
                    intent.putExtra("quantity", model.getQuantity());
                    intent.putExtra("serviceorderid", model.getServiceOrderId());
                    intent.putExtra("reason", model.getReason());
                    intent.putExtra("reasonvalue", model.getReasonVal());
                    intent.putExtra("remarks", model.getRemarks());
                    intent.putExtra("telephone", model.getContactPhone());
                    intent.putExtra("serverType", model.getServiceType());
                    intent.putExtra("depositStatus", model.getDepositStatus());
                    intent.putExtra("piclist", (Serializable) model.getPicList());
                    intent.putExtra("subOrderId", orderDtlInfo.getSubOrderId());
                    intent.putExtra("OrderDtlId", orderDtlInfo.getData().get(position).getOrderDtlId());
                    intent.putExtra("isAddNew", true);
                    startActivityForResult(intent, 10001);
                } else if (model.isAfterSalesApply()) {
                    Intent intent1 = new Intent(getActivity(), AfterServerActivity_.class);
                    intent1.putExtra("subOrderId", orderDtlInfo.getSubOrderId());
                    intent1.putExtra("saleprice", model.getProductPayAmount());
                    intent1.putExtra("OrderDtlId", orderDtlInfo.getData().get(position).getOrderDtlId());
                    intent1.putExtra("quantity", model.getQuantity());
                    intent1.putExtra("serviceorderid", model.getServiceOrderId());
                    intent1.putExtra("isAddNew", true);
                    intent1.putExtra("isAllowMchtModify", orderDtlInfo.getData().get(position).getIsAllowMchtModify());
                    startActivityForResult(intent1, 10012);
                } else if (model.isAfterSalesApplyAgain()) {
                    Intent intent1 = new Intent(getActivity(), AfterServerActivity_.class);
                    intent1.putExtra("saleprice", model.getProductPayAmount());
                    intent1.putExtra("OrderDtlId", model.getOrderDtlId());
                    intent1.putExtra("quantity", model.getQuantity());
                    intent1.putExtra("reasonValue", model.getReasonVal());
                    intent1.putExtra("telephone", model.getContactPhone());
                    intent1.putExtra("serverTypeValue", model.getServiceType());
                    intent1.putExtra("remark", model.getRemarks());
                    intent1.putExtra("serviceorderid", model.getServiceOrderId());
                    intent1.putExtra("piclist", (Serializable) model.getPicList());
                    intent1.putExtra("subOrderId", orderDtlInfo.getSubOrderId());
                    // OrderDtlId is put a second time here. The later put replaces the earlier
                    // one, so the value sent is the one from orderDtlInfo at this position.
                    intent1.putExtra("OrderDtlId", orderDtlInfo.getData().get(position).getOrderDtlId());
                    intent1.putExtra("isAddNew", true);
                    intent1.putExtra("isAllowMchtModify", orderDtlInfo.getData().get(position).getIsAllowMchtModify());
                    startActivityForResult(intent1, 10012);
                } else if (model.isCustomerServiceInfoButton() && !TextUtils.isEmpty(model.getStatusName())) {
                    // The service-progress fragment is shown only when the item also has a status
                    // name.
                    OrderHandleFragment fragment = OrderHandleFragment_.builder().build();
                    Bundle bundle = new Bundle();
                    bundle.putString("depositStatus", model.getDepositStatus());
                    bundle.putString("serviceOrderId", model.getServiceOrderId());
                    fragment.setArguments(bundle);
                    showFragment(fragment);
                }
            } else {
                Intent intent = new Intent(getActivity(), ComplainActivity_.class);
                intent.putExtra("subOrderId", orderDtlInfo.getSubOrderId());
                intent.putExtra("saleprice", model.getProductPayAmount());
                intent.putExtra("OrderDtlId", orderDtlInfo.getData().get(position).getOrderDtlId());
                intent.putExtra("quantity", model.getQuantity());
                intent.putExtra("mchtId", model.getMchtId());
                startActivityForResult(intent, 73);
            }
        }

        @Override
        public void itemClickListener(MyOrderItemDetail model) {
            // Items whose svip marketing value is "2" do not open the product page.
            if (!TextUtils.isEmpty(model.getSvipMarketing()) && model.getSvipMarketing().equals("2")) {
                return;
            }
            Intent intent = new Intent(OrderDetailActivity.this, ProductDetailActivity_.class);
            intent.putExtra("propValId", model.getProductId());
            intent.putExtra("activityAreaId", "");
            startActivity(intent);
        }

        @Override
        public void addCpmments(MyOrderItemDetail model) {
            Intent intent = new Intent(getActivity(), AppendCommentActivity_.class);
            intent.putExtra("orderDtlId", model.getOrderDtlId());
            startActivityForResult(intent, 73);
        }

        @Override
        public void buyagainListener(MyOrderItemDetail model) {
            // Buy-again adds the item straight to the cart for sale type "1" and opens the product
            // page for sale type "2". An empty or any other sale type does nothing.
            if (!TextUtils.isEmpty(model.getSaleType())) {
                if (model.getSaleType().equals("1")) {
                    addShoppingCart(model.getProductId(), model.getProductItemId());
                } else if (model.getSaleType().equals("2")) {
                    Intent intent = new Intent(OrderDetailActivity.this, ProductDetailActivity_.class);
                    intent.putExtra("propValId", model.getProductId());
                    intent.putExtra("activityAreaId", "");
                    startActivity(intent);
                }
            }

        }


    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 73 reloads before the null check, so a complaint or appended-comment screen that
        // closes without data still refreshes the order.
        if (requestCode == 73) {
            getOrderDtlInfoList(combineOrderId, subOrderId);
        }
        if (data == null) {
            return;
        }

        // The branches below need result data. Request 10012, used by both the after-sales and the
        // address screens, reloads only when that screen reports success.
        if (requestCode == 10012) {
            if (data.getBooleanExtra("success", false)) {
                showProgress();
                getOrderDtlInfoList(combineOrderId, subOrderId);
            }
        } else if (resultCode == 10001) {
            if (data.getBooleanExtra("refundSuccess", false)) {
                showProgress();
                getOrderDtlInfoList(combineOrderId, subOrderId);
            }
        } else if (data.getExtras() == null) {
            return;
        } else if (data.getExtras().containsKey("pay_result")) {
            /*
            银联支付返回码：
             success：成功
             fail：失败
             cancel：用户取消
             */

            String errorInfo = data.getExtras().getString("pay_result"); //结果返回码
            // A pay_result extra comes from the plugin started with UPPayAssistEx. Only a success
            // closes the page, and the order list is told to refresh only when result_data is also
            // present.
            String errorInfoStr = "";
            if (!TextUtils.isEmpty(errorInfo)) {
                if (errorInfo.equalsIgnoreCase("success")) {
                    //成功
                    if (data.hasExtra("result_data")) {
                        EventBus.getDefault().post(new RefreshListener("ORDERPAY", true));
                    }
                    errorInfoStr = "支付成功！";
                } else if (errorInfo.equalsIgnoreCase("fail")) {
                    //失败

                    errorInfoStr = "支付失败！";
                } else if (errorInfo.equalsIgnoreCase("cancel")) {
                    //用户取消
                    errorInfoStr = "用户取消了支付";
                }
            } else {
                // A missing or empty result code is reported as a payment failure.
                errorInfoStr = "支付失败！";
            }
            ToastUtil.showToast(getActivity(), errorInfoStr);
            if (errorInfoStr.equals("支付成功！")) {
                finish();
            }

        }
    }

    @Override
    public void onBackPressed() {
        if (timer != null) {
            // With a fragment on the back stack, a back press only pops that fragment and the
            // countdown keeps running. The countdown is stopped only when the activity itself is
            // about to close.
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                timer.onFinish();
                timer.cancel();
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.onFinish();
            timer.cancel();
        }
        // Pending delayed closes from intentMehod are dropped, so none runs after the activity is
        // destroyed.
        handlerIntent.removeCallbacksAndMessages(null);
    }

    /**
     * Sends the detail request. The parameters are local copies, so the blanking below changes
     * only this request and not the fields. Status "0" or "4" queries by combined order id alone,
     * status "3" by sub-order id alone, and any other status sends both ids. The request also
     * clears firstLoading.
     */
    private void getOrderDtlInfoList(String combineOrderId, String subOrderId) {
        firstLoading = false;
        if (!TextUtils.isEmpty(proStatu)) {
            if (proStatu.equals("0") || proStatu.equals("4")) {
                subOrderId = "";
            } else if (proStatu.equals("3")) {
                combineOrderId = "";
            }
        }
        Subscriber subscriber = new PostSubscriber().
                getSubscriber(callback_orderdetail);
        UserManager.getOrderDtlInfoList(combineOrderId, subOrderId, subscriber);
    }


    //取消订单
    private void cancleOrderType(String reason) {
        // The request depends on the loaded status. Status "0" cancels the combined order with the
        // given reason, "3" deletes by sub-order id, and "4" deletes by combined order id passed
        // as the second argument; other statuses send no request. With no order loaded, the page
        // just closes.
        if (orderDtlInfo != null) {
            showProgress();
            if (orderDtlInfo.getSubOrderStatus().equals("0")) {
                Subscriber subscriber = new PostSubscriber().
                        getSubscriber(callback_cancleorder);
                UserManager.cancleOrderById(orderDtlInfo.getCombineOrderId(), reason, subscriber);
            } else if (orderDtlInfo.getSubOrderStatus().equals("3")) {
                Subscriber subscriber = new PostSubscriber().
                        getSubscriber(callback_cancleorder);
                UserManager.deleteOrderById(orderDtlInfo.getSubOrderId(), "", subscriber);
            } else if (orderDtlInfo.getSubOrderStatus().equals("4")) {
                Subscriber subscriber = new PostSubscriber().
                        getSubscriber(callback_cancleorder);
                UserManager.deleteOrderById("", orderDtlInfo.getCombineOrderId(), subscriber);
            }
        } else {
            finish();
        }
    }

    ResponseResultListener callback_orderdetail = new ResponseResultListener<List<OrderDtlInfoListResponse>>() {
        @Override
        public void success(List<OrderDtlInfoListResponse> orderinfo) {
            closeProgress();
            // Only the first element of the list is used. An empty list, or a failure, tells
            // listeners to refresh and closes the page, because there is nothing to show.
            if (orderinfo.size() > 0) {
                orderDtlInfo = orderinfo.get(0);
                showView();
            } else {
                EventBus.getDefault().post(new RefreshListener(true));
                finish();
            }
        }

        @Override
        public void fialed(final String errorcode, final String msgInfo) {
            closeProgress();
            EventBus.getDefault().post(new RefreshListener(true));
            finish();
        }
    };
    /**
     * Cancel and delete end the same way on success and on failure: listeners are told to refresh
     * and the page closes. A failure also hides the pay button first.
     */
    ResponseResultListener callback_cancleorder = new ResponseResultListener<String>() {
        @Override
        public void success(String orderinfo) {
            closeProgress();
            EventBus.getDefault().post(new RefreshListener(true));
            finish();
        }

        @Override
        public void fialed(String errorcode, String msgInfo) {
            closeProgress();
            textView133.setVisibility(View.GONE);
            EventBus.getDefault().post(new RefreshListener(true));
            finish();
        }
    };

    /**
     * Message code the Alipay pay thread uses when it hands its result to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Selects one pay type and sets payId and seType from it. The choice is the server's default
     * entry if there is one (the last one when several are marked), otherwise the entry whose
     * payId is "2". When the order amount reaches the selected type's minimum, its money counts as
     * an extra reduction. For example, amount 100, discount 10, minimum 50 and money 5 give a
     * shown discount of 15 and a dialog amount of 95; an amount of 40 gets no reduction.
     */
    ResponseResultListener callback_paytype = new ResponseResultListener<List<PayTypeModel>>() {
        @Override
        public void success(List<PayTypeModel> returnMsg) {

            boolean isDefault = false;
            // The order amount is parsed from its string, so this callback needs a loaded order.
            double subAmount = Double.parseDouble(orderDtlInfo.getPayAmount());
            double minimumAmount = 0;
            for (PayTypeModel model : returnMsg) {

                if (model.getDefaultPay()) {
                    payId = model.getPayId();
                    seType = model.getSeType();
                    isDefault = true;
                    model.setDefaultPay(true);
                    if (subAmount >= model.getMinimum()) {
                        minimumAmount = model.getMoney();
                    }
                } else {
                    model.setDefaultPay(false);
                }
            }
            if (!isDefault) {
                for (PayTypeModel model : returnMsg) {
                    if (model.getPayId().equals("2")) {
                        model.setDefaultPay(true);
                        payId = model.getPayId();
                        seType = model.getSeType();
                        if (subAmount >= model.getMinimum()) {
                            minimumAmount = model.getMoney();
                        }
                    }
                }
            }
            double totaldiscount = MathTool.addDouble(Double.parseDouble(orderDtlInfo.getDiscount()), minimumAmount);
            textView122.setText("¥" + Tool.formatPrice(totaldiscount, 2));
            // The response is appended to listPaytype, and the adapter is refilled in sorted order
            // before the dialog is built from it.
            initPayType(returnMsg);

            // The dialog is not created while the activity is finishing, so it is never shown on a
            // closing window.
            if (!isFinishing()) {
                double payamount = MathTool.subDouble(subAmount, minimumAmount);
                payTypeDialog = new PayTypeDialog(getActivity(), payTypeAdapter, String.valueOf(payamount), surePayListener);
                payTypeDialog.show();
            }

        }

        @Override
        public void fialed(String s, String msgInfo) {
            ToastUtil.showToast("无法生成订单，请重新下单");
        }
    };
    UPQuerySEPayInfoCallback upQuerySEPayInfoCallback = new UPQuerySEPayInfoCallback() {

        @Override
        public void onResult(String bankId, String result, int result_code, Bundle reserved) {
            // When UpQueryPayUtil builds a pay type from the bank query result, it is added and
            // the adapter is resorted. On error the adapter is only refilled from the current
            // list.
            PayTypeModel payTypeModel = new UpQueryPayUtil().getPayType(bankId, result, 1);
            if (payTypeModel != null) {
                listPaytype.add(payTypeModel);
            }
            initPayAdapter();
        }

        @Override
        public void onError(String bankId, String code, String result, String errorMsg) {
            initPayAdapter();
        }
    };

    GetCouponListener getCouponListener = new GetCouponListener() {
        @Override
        public void getId(String id) {


        }

        @Override
        public void getValue(String timesInfoString) {
            // The returned string is used as the cancel reason.
            cancleOrderType(timesInfoString);
        }
    };
    /**
     * Both click kinds run the same selection. The tapped entry, matched by payId and seType,
     * becomes the only selected row; payId and seType follow it; and its money reduces the amount
     * when the order amount reaches its minimum. The open dialog's amount and the discount label
     * are updated to match. For example, amount 100, discount 10, money 5 and minimum 50 show 95
     * and 15; otherwise the reduction is 0.
     */
    AdapterClickListener adapterClickListener = new AdapterClickListener<PayTypeModel>() {
        @Override
        public void setOnItemClickListener(int position, PayTypeModel model) {

            double subAmount = Double.parseDouble(orderDtlInfo.getPayAmount());
            double minimumAmount = 0;
            for (int i = 0; i < payTypeAdapter.size(); i++) {
                PayTypeModel payTypeModel = payTypeAdapter.get(i);
                if (model.getPayId().equals(payTypeModel.getPayId()) && model.getSeType().equals(payTypeModel.getSeType())) {
                    payId = model.getPayId();
                    seType = model.getSeType();
                    payTypeModel.setDefaultPay(true);
                    if (model.getMinimum() <= subAmount) {
                        minimumAmount = payTypeModel.getMoney();
                    }
                } else {
                    payTypeModel.setDefaultPay(false);
                }
            }
            if (payTypeDialog != null && payTypeDialog.isShowing()) {
                double payamount = MathTool.subDouble(subAmount, minimumAmount);
                payTypeDialog.setPayAmount(payamount);
            }
            double totaldiscount = MathTool.addDouble(Double.parseDouble(orderDtlInfo.getDiscount()), minimumAmount);
            textView122.setText("¥" + Tool.formatPrice(totaldiscount, 2));
            payTypeAdapter.notifyDataSetChanged();

        }

        // Same selection and recalculation as an item click, for a click on a view inside the row.
        @Override
        public void setOnViewClickListener(PayTypeModel model) {

            double subAmount = Double.parseDouble(orderDtlInfo.getPayAmount());
            double minimumAmount = 0;
            for (int i = 0; i < payTypeAdapter.size(); i++) {
                PayTypeModel payTypeModel = payTypeAdapter.get(i);
                if (model.getPayId().equals(payTypeModel.getPayId()) && model.getSeType().equals(payTypeModel.getSeType())) {
                    payId = model.getPayId();
                    seType = model.getSeType();
                    payTypeModel.setDefaultPay(true);
                    if (model.getMinimum() <= subAmount) {
                        minimumAmount = payTypeModel.getMoney();
                    }
                } else {
                    payTypeModel.setDefaultPay(false);
                }

            }
            if (payTypeDialog != null && payTypeDialog.isShowing()) {
                double payamount = MathTool.subDouble(subAmount, minimumAmount);
                payTypeDialog.setPayAmount(payamount);
            }
            double totaldiscount = MathTool.addDouble(Double.parseDouble(orderDtlInfo.getDiscount()), minimumAmount);
            textView122.setText("¥" + Tool.formatPrice(totaldiscount, 2));
            payTypeAdapter.notifyDataSetChanged();
        }
    };
    /**
     * Submits payment for the selected type. A pay type must be selected, otherwise only a prompt
     * is shown. The dialog closes before the request is sent, and the progress indicator stays
     * until callback_surespay answers.
     */
    PayTypeDialog.SurePayListener surePayListener = new PayTypeDialog.SurePayListener() {
        @Override
        public void suerPay(String password) {
            if (TextUtils.isEmpty(payId)) {
                ToastUtil.showToast("请选择支付方式");
                return;
            }
            if (payTypeDialog != null && payTypeDialog.isShowing()) {
                payTypeDialog.dismiss();
            }
            showProgress();
            // The client IP, app version and channel name are sent along with payId and the
            // reduction.
            String ip = Tool.getIP(getActivity());
            String appVersion = Tool.getAppVersion(getActivity(), false);
            String channel = Tool.getChannelName(getActivity());
            double minimumAmount = 0;
            // The reduction comes from the first listPaytype entry with the selected payId whose
            // minimum does not exceed the order amount. This lookup ignores seType, so entries
            // that share a payId all yield the first entry's money.
            for (PayTypeModel payTypeModelTemp : listPaytype) {
                if (payTypeModelTemp.getPayId().equals(payId)
                        && payTypeModelTemp.getMinimum() <= Double.parseDouble(orderDtlInfo.getPayAmount())) {
                    minimumAmount = payTypeModelTemp.getMoney();
                    break;
                }
            }

            Subscriber subscriber = new PostSubscriber().
                    getSubscriber(callback_surespay, OrderDetailActivity.this);
            UserManager.submitAfterPayment(combineOrderId, ip, appVersion, channel, payId, minimumAmount, subscriber);
        }
    };
    /**
     * Passes the server's payment data to the flow chosen by payId: "1" runs PayTask on a new
     * thread, "2" sends a WeChat PayReq, "9" opens a web page or the UPPayAssistEx plugin, and "5"
     * opens a web page. Web flows set firstLoading so that onResume reloads the order on return.
     * The other flows report back through mHandler, payWXResult or onActivityResult. Any other
     * payId does nothing after the progress closes.
     */
    ResponseResultListener callback_surespay = new ResponseResultListener<OrderPaymentResponse>() {
        @Override
        public void success(final OrderPaymentResponse returnMsg) {
            closeProgress();

            if (payId.equals("1")) {
                // payV2 blocks until the payment screen returns, so it runs off the main thread
                // and posts its result map to mHandler.
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(getActivity());
                        Map<String, String> result = alipay.payV2(returnMsg.getOrderStr(), true);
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
                // The API object is kept in iwApi because payWXResult reads it later; the outcome
                // of sendReq arrives as a PayResultListener event.
                iwApi = WXAPIFactory.createWXAPI(getActivity(), returnMsg.getAppid(), true);
                iwApi.registerApp(returnMsg.getAppid());

                if (!iwApi.isWXAppInstalled()) {
                    ToastUtil.showToast(getString(R.string.wechat_is_not_installed));
                } else {
                    PayReq payReq = new PayReq();
                    payReq.appId = returnMsg.getAppid();
                    payReq.partnerId = returnMsg.getPartnerId();
                    payReq.prepayId = returnMsg.getPrepayId();
                    payReq.packageValue = returnMsg.getPackageName();
                    payReq.nonceStr = returnMsg.getNonceStr();
                    payReq.timeStamp = returnMsg.getTimeStamp();
                    payReq.sign = returnMsg.getSign();
                    iwApi.sendReq(payReq);
                }
            } else if (payId.equals("9")) {
                if (!TextUtils.isEmpty(returnMsg.getPayUrl())) {
                    firstLoading = true;
                    Intent intent = new Intent(getActivity(), WebActivity_.class);
                    intent.putExtra("URL", returnMsg.getPayUrl());
                    startActivity(intent);
                } else {
                    // Without a pay URL the plugin starts with the returned order number, and its
                    // outcome comes back to onActivityResult as pay_result.
                    UPPayAssistEx.startPay(getActivity(), null, null, returnMsg.getUniqueOrderNo(), "00");
                }
            } else if (payId.equals("5")) {
                // For payId "5" nothing opens when the web URL is empty.
                if (!TextUtils.isEmpty(returnMsg.getMweb_url())) {
                    firstLoading = true;
                    Intent intent = new Intent(getActivity(), WebActivity_.class);
                    intent.putExtra("URL", returnMsg.getMweb_url());
                    startActivity(intent);
                }
            }
        }

        @Override
        public void fialed(final String errorcode, String msgInfo) {
            // Errors carrying the DEFAULT_BLACKUSER code get no toast here.
            if (!errorcode.equals(ResponseCodeManager.DEFAULT_BLACKUSER)) {
                ToastUtil.showToast("支付失败");
            }
            closeProgress();

        }
    };
    /**
     * The handler is created with the activity, so the pay thread's result is handled on the
     * activity's thread, where views can be touched. Messages that arrive while the activity is
     * finishing are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isFinishing()) return;
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // A success shows the success dialog, tells listeners to refresh with the
                        // ORDERPAY tag, and closes the page after a delay.
                        intentMehod(true);
                        EventBus.getDefault().post(new RefreshListener("ORDERPAY", true));
                    } else {
                        Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Runs the delayed close scheduled by intentMehod; both intentMehod and onDestroy clear it.
     */
    Handler handlerIntent = new Handler();


    private void addShoppingCart(String productId, String productItemId) {
        // Progress stays visible until callback_addshopcar answers, and on success that callback
        // opens the cart.
        showProgress();
        Subscriber subscriber = new PostSubscriber()
                .getSubscriber(callback_addshopcar);
        UserManager.addShoppingCart("", productItemId, productId, "1", "", "", "", "", "",
                subscriber);
    }

    ResponseResultListener callback_addshopcar = new ResponseResultListener<String>() {
        @Override
        public void success(String key) {
            // On success the cart fragment opens with the returned key as productId and with
            // activityAreaId, which starts empty. A page-view event with action code "14" and the
            // same key is then tracked.
            ShoppingcartFragment frag = ShoppingcartFragment_.builder().build();
            Bundle bundle = new Bundle();
            bundle.putBoolean("nothome", true);
            bundle.putString("activityAreaId", activityAreaId);
            bundle.putString("productId", key);
            frag.setArguments(bundle);
            showFragment(frag);
            closeProgress();
            StatisticalDataAPI.sharedInstance().trackPVAction(OrderDetailActivity.this.hashCode(),
                    UserSpreManager.getInstance().getLoginResponseCache().getMemberId(),
                    "14", key,
                    UserSpreManager.getInstance().getDeviceId());
        }

        @Override
        public void fialed(final String errorcode, String msgInfo) {
            closeProgress();
        }
    };

    /**
     * Single click handler for the page's buttons, dispatched by view id. Most cases read
     * orderDtlInfo and so expect an order to be loaded.
     */
    public void onClickCopy(View v) {
        switch (v.getId()) {
            case R.id.button:
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // The copied text is the order code on screen, either the combined or the
                // sub-order code depending on status.
                cmb.setPrimaryClip(ClipData.newPlainText(null, productCode.getText()));
                ToastUtil.showToast("复制成功");
                break;
            case R.id.txtLogistics:
            case R.id.relaAddress:
                String skuPicUrl = "";
                // The first item's picture is passed as the logistics logo; with no items an empty
                // string is passed.
                if (orderDtlInfo.getData().size() > 0) {
                    skuPicUrl = orderDtlInfo.getData().get(0).getSkuPic();
                }
                Intent intent = new Intent(this, LogisticsDetailActivity_.class);
                intent.putExtra("subOrderId", orderDtlInfo.getSubOrderId());
                intent.putExtra("expressId", orderDtlInfo.getExpressId());
                intent.putExtra("expressNo", orderDtlInfo.getExpressNo());
                intent.putExtra("logoImg", skuPicUrl);
                startActivity(intent);
                break;
            case R.id.textView133:
                // College-student orders pay through a web page opened with request 20201 instead
                // of the pay dialog.
                if(orderDtlInfo.isCollegeStudentStatus()){
                    Intent intentCollege = new Intent(getActivity(), WebActivity_.class);
                    intentCollege.putExtra("URL", orderDtlInfo.getCollegeStudentUrl());
                    startActivityForResult(intentCollege,20201);
                } else {
                    // Pay types that are already loaded are reused. The dialog then starts at the
                    // raw order amount, and the reduction applies once a pay type row is tapped.
                    // Otherwise the pay types are fetched, but only when a combined order id
                    // exists.
                    if (listPaytype.size() > 0) {
                        payTypeDialog = new PayTypeDialog(getActivity(), payTypeAdapter, orderDtlInfo.getPayAmount(), surePayListener);
                        payTypeDialog.show();
                    } else {
                        if (!TextUtils.isEmpty(combineOrderId)) {
                            getpayType();
                        }
                    }
                }
                break;
            case R.id.textView134:
                final MyAlertDialog dialogCancle = new MyAlertDialog(getActivity(), true);
                dialogCancle.show();
                dialogCancle.setTitle("删除订单");
                dialogCancle.setContent("是否删除订单？");
                dialogCancle.setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The reason passed is empty; for statuses "3" and "4" cancleOrderType
                        // sends a delete that takes no reason.
                        cancleOrderType("");
                        dialogCancle.dismiss();
                    }
                });
                break;
            case R.id.tvEditAddress:
                if (orderDtlInfo == null) {
                    return;
                }
                Intent intentCallService = new Intent(getActivity(), EditAddressActivity_.class);
                intentCallService.putExtra("combineOrderId", orderDtlInfo.getCombineOrderId());
                startActivityForResult(intentCallService, 10012);
                break;
            case R.id.txtCancleOrder:

                ArrayList<String> itemModelList = orderDtlInfo.getOrderCancelReasonList();
                // The picker is created once and then reused with the current reason list;
                // choosing a reason cancels the order with it.
                if (pvOptions != null) {
                    pvOptions.setPicker(itemModelList);
                    pvOptions.show();
                } else {
                    initOptions(itemModelList);
                }

                break;
            case R.id.txtComment:
                Intent intentComment = new Intent(getActivity(), AddCommentActivity_.class);
                intentComment.putExtra("subOrderId", orderDtlInfo.getSubOrderId());
                startActivity(intentComment);
                break;
            case R.id.txtCommentLook:
                Intent intentCommentLook = new Intent(getActivity(), MyCommentActivity_.class);
                intentCommentLook.putExtra("subOrderId", orderDtlInfo.getSubOrderId());
                startActivity(intentCommentLook);
                break;
            case R.id.txtContactCustomer:
                // Chat opens only when the first item has a merchant id, and that merchant becomes
                // the chat partner.
                if (orderDtlInfo != null && orderDtlInfo.getData() != null) {
                    if (orderDtlInfo.getData().size() <= 0
                            || TextUtils.isEmpty(orderDtlInfo.getData().get(0).getMchtId())) {
                        return;
                    }
                    // The status text on screen, including any audit description, is sent to chat
                    // as the order status.
                    String statusDisplay = productStatu.getText().toString();
                    MyOrderItemDetail myOrderItemDetail = orderDtlInfo.getData().get(0);
                    ChatOrderEntity chatOrderEntity = new ChatOrderEntity();
                    chatOrderEntity.setSubOrderId(subOrderId);
                    chatOrderEntity.setCombineOrderId(combineOrderId);
                    chatOrderEntity.setStatu(orderDtlInfo.getSubOrderStatus());
                    chatOrderEntity.setOrderCode(orderDtlInfo.getCombineOrderCode());
                    chatOrderEntity.setOrderName(myOrderItemDetail.getProductName());
                    chatOrderEntity.setOrderPic(myOrderItemDetail.getSkuPic());
                    chatOrderEntity.setOrderPrice(orderDtlInfo.getPayAmount());
                    chatOrderEntity.setOrderStatu(statusDisplay);
                    chatOrderEntity.setOrderTime(orderDtlInfo.getOrderCreateDate());
                    ChatListActivity.start(orderDtlInfo.getData().get(0).getMchtId(), chatOrderEntity);
                }
                break;
            case R.id.txtSureGetgoods:
                final MyAlertDialog dialog = new MyAlertDialog(getActivity(), true);
                dialog.show();
                dialog.setTitle("确认收货");
                dialog.setLeftText("确认收货");
                dialog.setContent("您确认您已收到您购买的物品？");
                dialog.setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Receipt is confirmed for the sub-order id taken from the intent, not for
                        // the id in the loaded order.
                        sureRecevingGoods(subOrderId);
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.txtshopView:
                // The shop page opens for the first item's merchant, and only when that merchant
                // id is present.
                if (orderDtlInfo.getData().size() <= 0
                        || TextUtils.isEmpty(orderDtlInfo.getData().get(0).getMchtId())) {
                    return;
                }
                Intent shopIntent = new Intent(getActivity(), MechatActivity_.class);
                shopIntent.putExtra("mchtId", orderDtlInfo.getData().get(0).getMchtId());
                startActivity(shopIntent);
                break;

        }
    }

    void initPayType(List<PayTypeModel> payTypeModels) {
        // The response is appended rather than replacing the list, so entries added by the bank
        // query callback stay in it.
        listPaytype.addAll(payTypeModels);
        initPayAdapter();
    }

    private void initPayAdapter() {

        // The shared list is sorted in place and copied into the adapter, so every dialog shows
        // the comparator's order.
        Collections.sort(listPaytype, new PayTypeModelComparator());
        payTypeAdapter.clear();
        payTypeAdapter.addAll(listPaytype);
    }

    private void initOptions(final ArrayList<String> itemModelList) {

        pvOptions = new OptionsPickerView<String>(this, null, null);
        pvOptions.setPicker(itemModelList);
        pvOptions.setCyclic(false);

        pvOptions.setTitle("");
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // The listener reads from the list passed in when the picker was created.
                String tx = itemModelList.get(options1);
                cancleOrderType(tx);
            }
        });
        pvOptions.show();
    }
    @Subscribe
    public void payWXResult(PayResultListener payResultListener) {
        // WeChat payment results arrive as events. Code 0 counts as success; any other code shows
        // a message only when WeChat is not installed.
        if (payResultListener.payResult == 0) {
            intentMehod(true);
            EventBus.getDefault().post(new RefreshListener("ORDERPAY", true));
        } else if (!iwApi.isWXAppInstalled()) {
            ToastUtil.showToast(getString(R.string.wechat_is_not_installed));
        }
    }

    /**
     * Shows the success dialog, creating it on first use, then closes the page 1500 ms later with
     * result code 191221 and curturnPage 2 for the caller. Earlier pending closes are removed
     * first, so repeated success signals schedule just one close.
     */
    private void intentMehod(boolean paySuccess) {
        if (paySuccess) {

            if (mToastDialog == null) {
                mToastDialog = new ToastDialog(getActivity(), R.style.MyDialogTheme5);
                mToastDialog.show();
                mToastDialog.setContent("支付成功");
                mToastDialog.setBackGroundColor(R.drawable.shape_bg_video_action);
                mToastDialog.setTextColor(R.color.white);
            }
            if (!mToastDialog.isShowing()) {
                mToastDialog.show();
            }
            //清空所有消息和回调
            handlerIntent.removeCallbacksAndMessages(null);
            //跳转
            handlerIntent.postDelayed(() -> {
                mToastDialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra("curturnPage", 2);
                setResult(191221, intent);
                finish();
            }, 1500);
        }
    }

    @Subscribe
    public void refreshData(AddCommentRefreshListener refreshListener) {
        if (refreshListener.isfresh) {
            // The review flags are changed on the current order before the reload replaces it, so
            // an order must already be loaded.
            orderDtlInfo.setSeeEvaluateButton(true);
            orderDtlInfo.setEvaluateButton(false);
            getOrderDtlInfoList(combineOrderId, subOrderId);
        }
    }

    @Subscribe
    public void eventbusNotify(EventBusNormal normal) {
        if (normal.getType().equals(EventBusNormal.EVENT_BUS_REFRESHPAGE)) {
            // A refresh-page event reloads the order while the progress indicator is shown.
            showProgress();
            getOrderDtlInfoList(combineOrderId, subOrderId);
        }
    }

    /**
     * Colors the size characters that end two characters before the end of the string, which is
     * the count before the two-character unit. For example, a 15-character string with a 3-digit
     * count colors characters 10 up to 13.
     */
    Spannable getStringSpan(String str, int size) {
        Spannable spannable = new SpannableString(str);
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)),
                str.length() - size - 2, str.length() - 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }





    ResponseResultListener callback_surereciving=new ResponseResultListener<String>(){
        @Override
        public void success(String s) {
            // After receipt is confirmed, the order list is told to refresh, the detail is
            // reloaded and the countdown is stopped.
            EventBus.getDefault().post(new RefreshListener("ORDERLISTREFRESH",true));
            closeProgress();
            getOrderDtlInfoList(combineOrderId, subOrderId);
            if (timer != null) {
                timer.onFinish();
                timer.cancel();
            }
            ToastUtil.showToast("您已成功确认收货，前往评价可参与抽奖活动哦~");
        }

        @Override
        public void fialed(String s, String msgInfo) {
            closeProgress();
            ToastUtil.showToast("操作失败");
        }
    };

    //确认收货
    private void sureRecevingGoods(String subOrderId) {
        // The progress indicator stays until callback_surereciving closes it, on success or on
        // failure.
        showProgress();
        Subscriber subscriber = new PostSubscriber().
                getSubscriber(callback_surereciving);
        UserManager.confirmReceiptOrderById(subOrderId,subscriber);

    }

    /**
     * No screen URL, column or extra properties are reported for this page, and the merchant and
     * value ids are empty strings.
     */
    @Override
    public String getScreenUrl() {
        return null;
    }

    @Override
    public String getMchtId() {
        return "";
    }

    @Override
    public String getValueId() {
        return "";
    }

    @Override
    public String getColumnId() {
        return null;
    }

    @Override
    public String getColumnType() {
        return null;
    }
    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return null;
    }
}
