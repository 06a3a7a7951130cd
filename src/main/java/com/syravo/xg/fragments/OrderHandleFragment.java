/*
 * Shows one after-sales service order (refund only, return and refund, or exchange) and lets the
 * user act on it from a row of buttons. Arguments read in onAttach give the order id. Every
 * onResume, and any RefreshListener event with isfresh set, fetches the order through
 * UserManager.getRefundInfo; callback_refund stores the response in refundInfo and redraws through
 * resetView. clickListener sends each button to a dialog, another activity or
 * StatuDetailFragment_, passing fields taken from refundInfo. Cancelling goes through a
 * confirmation dialog and UserManager.deleteCustomerService, and on success closes this fragment
 * and posts refresh events on the EventBus.
 */
package com.syravo.xg.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.activities.AfterServerActivity_;
import com.syravo.xg.activities.ComplainActivity_;
import com.syravo.xg.activities.EditRefundActivity_;
import com.syravo.xg.activities.InterventionDetailActivity_;
import com.syravo.xg.activities.PlatformInterventionActivity_;
import com.syravo.xg.activities.RefundApplyActivity_;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.interfaces.EventBusNormal;
import com.syravo.xg.interfaces.FragmentRefreshListener;
import com.syravo.xg.interfaces.RefreshListener;
import com.syravo.xg.interfaces.ResponseResultListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.network.PostSubscriber;
import com.syravo.xg.network.models.responses.RefundInfoResponse;
import com.syravo.xg.utils.LogUtil;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.ToastUtil;
import com.syravo.xg.views.widget.dialog.MyAlertDialog;
import com.syravo.xg.views.widget.dialog.MyAlertDialogContent4Center;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;

public class OrderHandleFragment extends BaseFragment {


    TextView button;

    TextView tv_refund_other;
    TextView tv_other_centent;
    RelativeLayout relaMiddle;

    TextView tv_cancle_apply;

    TextView tv_order_statu;

    LinearLayout lineButton;

    NavBar2 mNavbar;

    LinearLayout ll_Logistics;

    TextView tv_Logistics_order;

    TextView tv_Logistics_company;

    TextView tv_edit_apply;

    TextView tv_edit_logist;

    TextView tv_change_logist;

    TextView tv_complaints;

    TextView tv_intervene;
    TextView tv_intervene_detial;

    TextView textView174;

    TextView textView176;

    TextView textView170;

    TextView textView178;

    TextView textView182;

    TextView textView183;

    TextView tvPhone;

    TextView tv_replay_apply;

    TextView textView180;

    TextView textView172;

    /**
     * An EditText used only as a display. resetView fills it with the coloured recipient, address
     * and phone block.
     */
    EditText textView184;

    TextView textView185;
    TextView tvRemark;

    TextView textView187;

    TextView txtDetail;

    RelativeLayout relaDetail;


    /**
     * Replaced in onAttach by the "depositStatus" argument, which can be null if the caller left
     * it out. It is only forwarded to RefundApplyActivity_.
     */
    private String depositStatus = "";
    /**
     * Id of the order to load. getRefundInfo and the intervention-detail launch use this argument
     * value; the other launches use refundInfo.getServiceOrderId() instead.
     */
    private String serviceOrderId;

    /**
     * Latest server response. It stays null until the first successful fetch, and a failed fetch
     * leaves the previous value in place.
     */
    private RefundInfoResponse refundInfo;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The arguments Bundle must be set before the fragment is attached. Without it getString
        // is called on null and attaching fails.
        Bundle bundle = getArguments();
        serviceOrderId = bundle.getString("serviceOrderId");
        depositStatus = bundle.getString("depositStatus");

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister in onDestroy, so refreshData receives events
        // for the whole life of the fragment, even while it is not resumed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching on every resume means that coming back from any of the activities launched
        // below shows the server's updated state without extra wiring.
        getRefundInfo();
    }

    void initView() {
        mNavbar.setLeftMenuIcon(R.drawable.back_icon);
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                finishFragment();
            }
        });
        // The view and the network response can arrive in either order. Whichever of initView or
        // the success callback runs second gets past resetView's guard and fills the screen.
        resetView();
    }

    void resetView() {
        // Needs both data and an inflated view. Before the first response, or after the view is
        // gone, the method does nothing.
        if (refundInfo == null || getView() == null) return;
        // The merchant logistics block hides only when both the tracking number and the company
        // are empty. If either one is present, the block shows and the empty one appears as blank
        // text.
        ll_Logistics.setVisibility(TextUtils.isEmpty(refundInfo.getMchtExpressNo()) && TextUtils.isEmpty(refundInfo.getMchtExpressCompany()) ? View.GONE : View.VISIBLE);
        tv_Logistics_company.setText(TextUtils.isEmpty(refundInfo.getMchtExpressCompany()) ? "" : refundInfo.getMchtExpressCompany());
        tv_Logistics_order.setText(TextUtils.isEmpty(refundInfo.getMchtExpressNo()) ? "" : refundInfo.getMchtExpressNo());
        textView174.setText(refundInfo.getServiceTypeDes());
        // Builds the amount line. For example, amount "100" with empty deposit and points gives
        // "¥100". A deposit of "20" adds "+¥" and the deposit formatted by Tool.formatPrice with
        // 2, and positive points add the same kind of formatted number followed by "积分".
        StringBuffer stringBuffer = new StringBuffer("");
        stringBuffer.append("¥" + refundInfo.getAmount());
        if (!TextUtils.isEmpty(refundInfo.getDepositAmount())) {
            // A non-empty deposit or points string that is not numeric makes Double.parseDouble
            // throw NumberFormatException. A value of zero or less is left out of the line.
            if (Double.parseDouble(refundInfo.getDepositAmount()) > 0) {
                stringBuffer.append("+" + "¥" + Tool.formatPrice(refundInfo.getDepositAmount(), 2));
            }
        }
        if (!TextUtils.isEmpty(refundInfo.getJifenIntegral())) {
            if (Double.parseDouble(refundInfo.getJifenIntegral()) > 0) {
                stringBuffer.append("+" + Tool.formatPrice(refundInfo.getJifenIntegral(), 2) + "积分");
            }
        }
        textView176.setText(stringBuffer.toString());
        textView170.setText(refundInfo.getSubOrderCode());
        textView178.setText(refundInfo.getReason());
        textView182.setText(refundInfo.getCreatDate());
        textView180.setText(refundInfo.getRemarks());
        // The content is parsed as HTML so markup in it renders. An empty content hides the view
        // rather than leaving a blank gap.
        textView172.setText(TextUtils.isEmpty(refundInfo.getContent()) ? "" : Html.fromHtml(refundInfo.getContent()));
        textView172.setVisibility(TextUtils.isEmpty(refundInfo.getContent()) ? View.GONE : View.VISIBLE);
        mNavbar.setMiddleTitle(refundInfo.getServiceTypeDes());
        // A null recipient, address or phone appears as the text "null", because string
        // concatenation does not skip nulls.
        String recipientText = "收  件  人:    " + refundInfo.getRecipient() + "\n收货地址:    " + refundInfo.getAddress() + "\n联系电话:    " + refundInfo.getRecipientPhone();
        SpannableString spannableString = new SpannableString(recipientText);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_333333));
        // The whole block is first coloured 333333, and the three label spans set afterwards
        // recolour just the labels 999999.
        spannableString.setSpan(colorSpan, 0, recipientText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_999999));
        // Offsets 0 to 8 cover the first label: 收, two spaces, 件, two spaces, 人 and the colon make
        // eight characters. The trailing spaces stay dark.
        spannableString.setSpan(foregroundColorSpan, 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.color_999999));
        // Each later label is five characters (four characters plus the colon), so its span runs
        // from indexOf to indexOf plus 5.
        spannableString.setSpan(foregroundColorSpan2, recipientText.indexOf("收货地址:"), recipientText.indexOf("收货地址:") + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan3 = new ForegroundColorSpan(getResources().getColor(R.color.color_999999));
        spannableString.setSpan(foregroundColorSpan3, recipientText.indexOf("联系电话:"), recipientText.indexOf("联系电话:") + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView184.setText(spannableString);
        tvRemark.setText(refundInfo.getRemark());

        // The merchant-modify note and its content appear only when the flag is exactly the string
        // "1". Null or any other value hides them.
        tv_refund_other.setVisibility("1".equals(refundInfo.getIsAllowMchtModify()) ? View.VISIBLE : View.GONE);
        tv_other_centent.setVisibility("1".equals(refundInfo.getIsAllowMchtModify()) ? View.VISIBLE : View.GONE);
        tv_other_centent.setText(TextUtils.isEmpty(refundInfo.getIsAllowMchtModifyContent()) ? "" : refundInfo.getIsAllowMchtModifyContent());

        // Each flag below shows lineButton when set, but none of them hides it. This flag records
        // whether any button was shown, so the bar is hidden only when all eight flags are false.
        boolean isShowBtn = false;
        if (refundInfo.isPlatformInterventionButton()) {//平台介入
            lineButton.setVisibility(View.VISIBLE);
            tv_intervene.setVisibility(View.VISIBLE);
            isShowBtn = true;
        } else {
            tv_intervene.setVisibility(View.GONE);
        }

        if (refundInfo.isInterventionDetailButton()) {//介入详情
            lineButton.setVisibility(View.VISIBLE);
            tv_intervene_detial.setVisibility(View.VISIBLE);
            isShowBtn = true;
        } else {
            tv_intervene_detial.setVisibility(View.GONE);
        }
        if (refundInfo.isReapplyButton()) {//重新申请
            lineButton.setVisibility(View.VISIBLE);
            tv_replay_apply.setVisibility(View.VISIBLE);
            isShowBtn = true;
        } else {
            tv_replay_apply.setVisibility(View.GONE);
        }
        if (refundInfo.isWithdrawButton()) {//取消申请
            lineButton.setVisibility(View.VISIBLE);
            tv_cancle_apply.setVisibility(View.VISIBLE);
            isShowBtn = true;
        } else {
            tv_cancle_apply.setVisibility(View.GONE);
        }

        if (refundInfo.isModifyApplicationButton()) {//修改申请
            lineButton.setVisibility(View.VISIBLE);
            tv_edit_apply.setVisibility(View.VISIBLE);
            isShowBtn = true;
        } else {
            tv_edit_apply.setVisibility(View.GONE);
        }
        if (refundInfo.isLogisticsApplicationButton()) {//填写物流信息
            lineButton.setVisibility(View.VISIBLE);
            tv_edit_logist.setVisibility(View.VISIBLE);
            isShowBtn = true;
        } else {
            tv_edit_logist.setVisibility(View.GONE);
        }
        if (refundInfo.isModifyLogisticsButton()) {//修改物流信息
            lineButton.setVisibility(View.VISIBLE);
            tv_change_logist.setVisibility(View.VISIBLE);
            isShowBtn = true;
        } else {
            tv_change_logist.setVisibility(View.GONE);
        }
        if (refundInfo.getIsComplaints()) {//投诉
            lineButton.setVisibility(View.VISIBLE);
            tv_complaints.setVisibility(View.VISIBLE);
            isShowBtn = true;
        } else {
            tv_complaints.setVisibility(View.GONE);
        }

        if (!isShowBtn) {
            lineButton.setVisibility(View.GONE);
        }

        // contains is tested in A, B, C order, so a type value holding more than one of these
        // letters takes the first matching branch. The status code is then matched exactly against
        // that branch's codes.
        if (refundInfo.getServiceTypeVal().contains("A")) {//仅退款
            // getServiceTypeVal and getProStatus must be non-null here. A status code that no
            // branch lists leaves tv_order_statu and relaMiddle as the previous call set them.
            if (refundInfo.getProStatus().equals("A1")) {//待商家审核
                tv_order_statu.setText("待商家审核");
                relaMiddle.setVisibility(View.GONE);
            } else if (refundInfo.getProStatus().equals("A2")) {//待退款
                tv_order_statu.setText("待退款");
                relaMiddle.setVisibility(View.GONE);
            } else if (refundInfo.getProStatus().equals("A3")) {//商家拒绝
                tv_order_statu.setText("商家拒绝");
                relaMiddle.setVisibility(View.GONE);
            } else if (refundInfo.getProStatus().equals("A4")) {//退款完成
                tv_order_statu.setText("退款完成");
                relaMiddle.setVisibility(View.GONE);
            }
        } else if (refundInfo.getServiceTypeVal().contains("B")) {//退货退款
            if (refundInfo.getProStatus().equals("B1")) {//待商家审核
                tv_order_statu.setText("待商家审核");
                relaMiddle.setVisibility(View.GONE);
            } else if (refundInfo.getProStatus().equals("B2")) {//待客户寄件
                tv_order_statu.setText("待客户寄件");
                // Only the two awaiting-customer-shipment states (B2 and C2) show the middle block
                // with the recipient and address the goods should be sent to.
                relaMiddle.setVisibility(View.VISIBLE);
                textView185.setText(refundInfo.getRecipient());
                textView187.setText(refundInfo.getAddress());
            } else if (refundInfo.getProStatus().equals("B3")) {//商家拒绝
                tv_order_statu.setText("商家拒绝");
                relaMiddle.setVisibility(View.GONE);
            } else if (refundInfo.getProStatus().equals("B4")) {//客户已寄件
                tv_order_statu.setText("客户已寄件");
                relaMiddle.setVisibility(View.GONE);
            } else if (refundInfo.getProStatus().equals("B5")) {//待退款
                tv_order_statu.setText("待退款");
                relaMiddle.setVisibility(View.GONE);
            } else if (refundInfo.getProStatus().equals("B6")) {//商家拒绝
                tv_order_statu.setText("商家拒绝");
                relaMiddle.setVisibility(View.GONE);
            } else if (refundInfo.getProStatus().equals("B7")) {//退款完成
                tv_order_statu.setText("退款完成");
                relaMiddle.setVisibility(View.GONE);
            }
        } else if (refundInfo.getServiceTypeVal().contains("C")) {//换货
            if (refundInfo.getProStatus().equals("C1")) {//待商家审核
                tv_order_statu.setText("待商家审核");
                relaMiddle.setVisibility(View.GONE);
            } else if (refundInfo.getProStatus().equals("C2")) {//待客户寄件
                tv_order_statu.setText("待客户寄件");
                relaMiddle.setVisibility(View.VISIBLE);
                textView185.setText(refundInfo.getRecipient());
                textView187.setText(refundInfo.getAddress());
            } else if (refundInfo.getProStatus().equals("C3")) {//商家拒绝
                tv_order_statu.setText("商家拒绝");
                relaMiddle.setVisibility(View.GONE);
            } else if (refundInfo.getProStatus().equals("C4")) {//客户已寄件
                tv_order_statu.setText("客户已寄件");
                relaMiddle.setVisibility(View.GONE);
            } else if (refundInfo.getProStatus().equals("C5")) {//待商家寄件
                tv_order_statu.setText("待商家寄件");
                relaMiddle.setVisibility(View.GONE);
                // For C5 (awaiting merchant shipment), this runs after the button loop above, so
                // the whole bar is hidden even when some button flags are true.
                lineButton.setVisibility(View.GONE);
            } else if (refundInfo.getProStatus().equals("C6")) {//商家拒绝
                tv_order_statu.setText("商家拒绝");
                relaMiddle.setVisibility(View.GONE);
            } else if (refundInfo.getProStatus().equals("C7")) {//换货完成
                tv_order_statu.setText("换货完成");
                relaMiddle.setVisibility(View.GONE);

            }
        }
    }


    /**
     * Every case except txtDetail shows its action only if the matching flag in refundInfo is
     * still set. The flags are taken from the latest response, not from the button's visibility.
     */
    void clickListener(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle_apply:
                if (refundInfo.isWithdrawButton()) {//取消申请
                    cancleApply();
                }
                break;
            case R.id.tv_edit_apply://修改申请
                if (refundInfo.isModifyApplicationButton()) {
                    if (refundInfo != null) {
                        // This compares the exact type value, unlike resetView's contains test. A
                        // value other than exactly "A", "B" or "C" launches nothing. B and C share
                        // the after-sales screen, and false marks an edit of the existing
                        // application.
                        if (refundInfo.getServiceTypeVal().equals("A")) {//仅退款
                            reApplayRefund(false);
                        } else if (refundInfo.getServiceTypeVal().equals("B")) {//退货退款
                            reApplyAfteraServer(false);
                        } else if (refundInfo.getServiceTypeVal().equals("C")) {//换货
                            reApplyAfteraServer(false);
                        }

                    }
                }
                break;
            case R.id.tv_edit_logist://填写物流信息
                if (refundInfo.isLogisticsApplicationButton()) {
                    // The TYPE extra tells EditRefundActivity_ the mode: null when logistics are
                    // first filled in, "2" when they are being changed. The title string is shown
                    // in its nav bar.
                    intentEditefund("填写退/换货信息", null);
                }
                break;
            case R.id.tv_change_logist://修改物流信息
                if (refundInfo.isModifyLogisticsButton()) {
                    intentEditefund("修改退/换货信息", "2");
                }
                break;
            case R.id.tv_complaints://投诉
                if (refundInfo.getIsComplaints()) {
                    intentComplain();
                }
                break;
            case R.id.tv_intervene://平台介入
                if (refundInfo.isPlatformInterventionButton()) {
                    // An empty intervention info string means intervention can be requested, so
                    // the request screen opens. Otherwise that text is shown in a dialog instead,
                    // and no request screen opens.
                    if (TextUtils.isEmpty(refundInfo.getPlatformInterventionInfo())) {
                        Intent intent = new Intent(getActivity(), PlatformInterventionActivity_.class);
                        intent.putExtra("SERVICEORDERID", refundInfo.getServiceOrderId());
                        startActivity(intent);
                    } else {
                        // The dialog is shown before its title, content and button are set. Its
                        // single "关闭" (close) button only dismisses it.
                        final MyAlertDialog alert = new MyAlertDialog(getActivity(), false);
                        alert.show();
                        alert.setTitle("提示");
                        alert.setContent(refundInfo.getPlatformInterventionInfo());
                        alert.setLeftText("关闭");
                        alert.setLeftColor(R.color.color_333333);
                        alert.setOnPositiveListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alert.dismiss();
                            }
                        });
                    }
                }
                break;
            case R.id.tv_intervene_detial://介入详情
                if (refundInfo.isInterventionDetailButton()) {
                    Intent intent = new Intent(getActivity(), InterventionDetailActivity_.class);
                    intent.putExtra("INTERVENTIONORDERID", refundInfo.getInterventionOrderId());
                    intent.putExtra("SERVICEORDERID", serviceOrderId);
                    startActivity(intent);
                }
                break;
            case R.id.tv_replay_apply://重新申请
                if (refundInfo.isReapplyButton()) {
                    if (refundInfo != null) {
                        if (refundInfo.getServiceTypeVal().equals("A")) {//仅退款
                            reApplayRefund(true);
                        } else if (refundInfo.getServiceTypeVal().equals("B")) {//退货退款
                            reApplyAfteraServer(true);
                        } else if (refundInfo.getServiceTypeVal().equals("C")) {//换货
                            reApplyAfteraServer(true);
                        }

                    }

                }
                break;
            case R.id.txtDetail:
                String title = txtDetail.getText().toString();
                // The detail fragment gets the link's current text as its action-bar title, plus
                // the order id under the key "erviceOrderId". The key is a string the receiver
                // must match exactly.
                StatuDetailFragment statuDetailFragment = StatuDetailFragment_.builder().build();
                Bundle bundle = new Bundle();
                bundle.putString("erviceOrderId", refundInfo.getServiceOrderId());
                bundle.putString("actionbarTitle", title);
                bundle.putString("customerServiceSoftType", refundInfo.getCustomerServiceSoftType());
                statuDetailFragment.setArguments(bundle);
                showFragment(getActivity(), statuDetailFragment);
                break;
        }
    }

    /**
     * Copies whatever tracking number resetView last put in tv_Logistics_order to the clipboard,
     * then confirms with a toast.
     */
    void toCopy() {
        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(tv_Logistics_order.getText());
        ToastUtil.showToast("复制成功");
    }

    @Override
    public boolean onBackPressed() {
        // Closes this fragment, then returns the base class's answer on whether the back press was
        // consumed.
        finishFragment();
        return super.onBackPressed();

    }

    private void getRefundInfo() {
        showProgress();
        // Both callbacks hide the progress indicator shown just above, so it goes away whether the
        // fetch succeeds or fails.
        Subscriber subscriber = new PostSubscriber().getSubscriber(callback_refund);
        UserManager.getRefundInfo(serviceOrderId, subscriber);
    }

    ResponseResultListener<RefundInfoResponse> callback_refund = new ResponseResultListener<RefundInfoResponse>() {
        @Override
        public void success(RefundInfoResponse response) {
            // The response is stored before resetView runs, because resetView reads only the
            // field.
            refundInfo = response;
            resetView();
            hideProgress();
        }

        @Override
        public void fialed(String code, String msg) {
            // A failure only logs and hides progress. The screen keeps showing the previous data,
            // or stays empty if nothing was loaded before.
            LogUtil.E("fialed", "fialed");
            hideProgress();
        }
    };

    private void intentComplain() {
        // Checks the complaint flag again so the screen opens only while complaints are allowed,
        // even if it is called from somewhere other than the button.
        if (!refundInfo.getIsComplaints()) return;
        Intent intent = new Intent(getActivity(), ComplainActivity_.class);
        intent.putExtra("subOrderId", refundInfo.getSubOrderId());
        intent.putExtra("saleprice", refundInfo.getAmount());
        intent.putExtra("OrderDtlId", refundInfo.getOrderDtlId());
        intent.putExtra("quantity", refundInfo.getQuantity());
        intent.putExtra("mchtId", refundInfo.getMchId());
        // The list is cast to Serializable so putExtra chooses the Serializable overload. The
        // runtime list must actually be serializable, or the cast fails.
        intent.putExtra("piclist", (Serializable) refundInfo.getPicList());
        startActivity(intent);
    }

    private void intentEditefund(String navTitle, String type) {
        Intent intent = new Intent(getActivity(), EditRefundActivity_.class);
        intent.putExtra("TYPE", type);
        intent.putExtra("navTitle", navTitle);
        // The whole response goes in as one extra, so RefundInfoResponse must be Serializable or
        // Parcelable for this putExtra call to compile.
        intent.putExtra("refundInfo", refundInfo);
        startActivity(intent);
    }

    /**
     * Opens the refund-only application form pre-filled from the current order. isAddNew is true
     * for a fresh re-application and false for an edit. The extra keys are the ones
     * RefundApplyActivity_ reads, so renaming any of them breaks the pre-fill.
     */
    void reApplayRefund(boolean isAddNew) {
        Intent intent = new Intent(getActivity(), RefundApplyActivity_.class);
        intent.putExtra("depositStatus", depositStatus);
        intent.putExtra("saleprice", refundInfo.getAmount());
        intent.putExtra("quantity", refundInfo.getQuantity());
        intent.putExtra("serviceorderid", refundInfo.getServiceOrderId());
        intent.putExtra("reason", refundInfo.getReason());
        intent.putExtra("reasonvalue", refundInfo.getReasonVal());
        intent.putExtra("remarks", refundInfo.getRemarks());
        intent.putExtra("telephone", refundInfo.getContactPhone());
        intent.putExtra("serverType", refundInfo.getServiceTypeVal());
        intent.putExtra("piclist", (Serializable) refundInfo.getPicList());
        intent.putExtra("subOrderId", refundInfo.getSubOrderId());
        intent.putExtra("OrderDtlId", refundInfo.getOrderDtlId());
        intent.putExtra("isAddNew", isAddNew);
        startActivity(intent);
    }

    /**
     * Same pre-fill for return and exchange orders, but with this screen's own keys:
     * "reasonValue", "serverTypeValue" and "remark" differ from the refund form's "reasonvalue",
     * "serverType" and "remarks". Reason and type descriptions and the merchant-modify flag are
     * sent as well.
     */
    void reApplyAfteraServer(boolean isAddNew) {
        Intent intent = new Intent(getActivity(), AfterServerActivity_.class);
        intent.putExtra("subOrderId", refundInfo.getSubOrderId());
        intent.putExtra("saleprice", refundInfo.getAmount());
        intent.putExtra("OrderDtlId", refundInfo.getOrderDtlId());
        intent.putExtra("quantity", refundInfo.getQuantity());
        intent.putExtra("reason", refundInfo.getReason());
        intent.putExtra("telephone", refundInfo.getContactPhone());
        intent.putExtra("reasonValue", refundInfo.getReasonVal());
        intent.putExtra("serverTypeValue", refundInfo.getServiceTypeVal());
        intent.putExtra("remark", refundInfo.getRemarks());
        intent.putExtra("reasondesc", refundInfo.getReason());
        intent.putExtra("serverTypedesc", refundInfo.getServiceTypeDes());
        intent.putExtra("serviceorderid", refundInfo.getServiceOrderId());
        intent.putExtra("piclist", (Serializable) refundInfo.getPicList());
        intent.putExtra("isAddNew", isAddNew);
        intent.putExtra("isAllowMchtModify", refundInfo.getIsAllowMchtModify());
        startActivity(intent);
    }

    /**
     * Nothing is deleted until the user confirms in this dialog. Dismissing it any other way
     * leaves the order untouched.
     */
    void cancleApply() {
        final MyAlertDialogContent4Center dialog = new MyAlertDialogContent4Center(getActivity(), true);
        dialog.show();
        dialog.setTitle("提示");
        dialog.setContent("您确定取消申请");
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showProgress();
                // The delete uses the id from the loaded response. The result comes back through
                // callback_deleteinfo.
                Subscriber subscriber = new PostSubscriber().getSubscriber(callback_deleteinfo);
                UserManager.deleteCustomerService(refundInfo.getServiceOrderId(), subscriber);
            }
        });
    }

    ResponseResultListener<String> callback_deleteinfo = new ResponseResultListener<String>() {
        @Override
        public void success(String response) {
            hideProgress();
            ToastUtil.showToast("删除成功");
            // The fragment is closed first, then two events are posted: EVENT_BUS_REFRESHPAGE with
            // empty extra fields, and a FragmentRefreshListener with true. Other screens
            // subscribed to those types can reload their lists.
            finishFragment();
            EventBusNormal eventBusNormal = new EventBusNormal(EventBusNormal.EVENT_BUS_REFRESHPAGE, "", "");
            EventBus.getDefault().post(eventBusNormal);
            EventBus.getDefault().post(new FragmentRefreshListener(true));
        }

        @Override
        public void fialed(String code, String msg) {
            // On failure the fragment stays open with its current data, and only a failure toast
            // tells the user.
            ToastUtil.showToast("删除失败");
            hideProgress();
        }
    };


    @Subscribe
    public void refreshData(RefreshListener event) {
        // Reloads only when the event asks for it. This reload runs alongside the one made in
        // onResume, so both can happen one after the other.
        if (event.isfresh) {
            getRefundInfo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters in onDestroy, matching the register in onCreate, so EventBus stops
        // delivering refresh events to this fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
