/*
 * Checkout screen that shows a server-priced order quote, lets the user pick an address, a pay
 * type and a point deduction, then submits the order and hands off to a payment channel. The quote
 * arrives as a PayOrderInfoResponse in the launch intent. initData copies it into fields,
 * initViews fills the views and splits valid from invalid products, and setBottomView recomputes
 * the payable total whenever a choice changes. Address changes, whether from EventBus events or
 * activity results, call refreshOrderMessage, whose callback replaces the quote and reruns
 * initViews. Submitting goes through payOrder and callback_payorder, and Alipay, WeChat and
 * timeout outcomes are routed to intentMehod, which opens the order list and finishes this screen.
 */
package com.syravo.xg.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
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
import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.PayTypeAdapter;
import com.syravo.xg.adapters.SureOrderAdapter;
import com.syravo.xg.fragments.SelectAddressFragment;
import com.syravo.xg.fragments.SelectAddressFragment_;
import com.syravo.xg.interfaces.AdapterClickListener;
import com.syravo.xg.interfaces.EmptyChange;
import com.syravo.xg.interfaces.IntegralMallRefreshListener;
import com.syravo.xg.interfaces.PayResultListener;
import com.syravo.xg.interfaces.RefreshListener;
import com.syravo.xg.interfaces.ResponseResultListener;
import com.syravo.xg.interfaces.SelectAddress;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.FreightCustom;
import com.syravo.xg.models.PayOrderInfoModel;
import com.syravo.xg.models.PayTypeModel;
import com.syravo.xg.models.PayTypeModelComparator;
import com.syravo.xg.models.ProductMapList;
import com.syravo.xg.models.ShoppincarActivity;
import com.syravo.xg.network.PostSubscriber;
import com.syravo.xg.network.models.requests.OrderPaymentRequest;
import com.syravo.xg.network.models.responses.AddressResponse;
import com.syravo.xg.network.models.responses.OrderPaymentResponse;
import com.syravo.xg.network.models.responses.PayOrderInfoResponse;
import com.syravo.xg.utils.EmojiFilter;
import com.syravo.xg.utils.FullyLinearLayoutManager;
import com.syravo.xg.utils.LogUtil;
import com.syravo.xg.utils.MathTool;
import com.syravo.xg.utils.PayResult;
import com.syravo.xg.utils.SoftInputListener;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.views.CanScrollViewLinearLayoutManager;
import com.syravo.xg.views.widget.MyscrollerView;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.PayBottomView;
import com.syravo.xg.views.widget.ToastUtil;
import com.syravo.xg.views.widget.dialog.EmptyAddressDialog;
import com.syravo.xg.views.widget.dialog.FreightDialog;
import com.syravo.xg.views.widget.dialog.MyAlertDialog;
import com.syravo.xg.views.widget.dialog.ToastDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class SureOrderActivity extends BaseActivity implements SureOrderAdapter.HideProductListener, ScreenTracker {
    @ViewById
    NavBar2 mNavbar;
    @ViewById
    RelativeLayout relaAddress;
    @ViewById
    TextView txtName, txtPhone, txtAddress, tvAddressBottom;
    @ViewById
    RecyclerView mRecycleView, paytypeRecycle, mRecycleViewInvalid;
    @ViewById
    TextView productMoney, productYunfei, productYouhui;
    @ViewById
    PayBottomView mPayBottomView;
    @ViewById
    CheckBox checkBoxParent;
    @ViewById
    CheckBox cbShopmanager;
    @ViewById
    TextView editLiuyan, freeCoin, tv_platform_moey_content, tv_platform_moey, tvShopmanager;
    @ViewById
    RelativeLayout relaCoin, relaInvalid;
    @ViewById
    MyscrollerView mScrollView;

    /**
     * mListAll keeps every valid product. mList is what the product adapter currently shows:
     * either all of mListAll, or just its first entry after hideListener collapses the list.
     */
    ArrayList<ProductMapList> mListAll = new ArrayList<>();
    ArrayList<ProductMapList> mList = new ArrayList<>();

    /**
     * Message code the Alipay worker thread uses for its result map; what 0 marks an empty order
     * string and is ignored by mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * True while a third-party payment is in flight. onPause and onResume use it to stop and
     * restart the timeout runnable.
     */
    private boolean isInPay;
    /**
     * Compared with SUREORDER_FORMTYPE_PRODUCT_DETAIL after submission to decide whether a
     * page-view tracking event is sent.
     */
    private String formType;
    private PayOrderInfoResponse orderInfor;
    private PayOrderInfoModel payOrderInfoModel;
    private String addressId = "";
    private String totalAmount = "0";
    private String payAmount = "0";
    private String couponAmount = "0";
    /**
     * Total computed by setBottomView before any pay-type discount. payOrder sends it as the order
     * amount, and the submit listener requires it to be above zero.
     */
    private double payAmountIntegra = 0.00;
    private String shopCardIds = "";
    private String productCouponJson = "";
    private String ignoredSvipIds = "";
    private String svipMarketingCartId = "";
    private IWXAPI iwApi;
    private List<PayTypeModel> listPaytype = new ArrayList<>();
    /**
     * payId and seType together identify the selected pay type, and every lookup in listPaytype
     * matches on both.
     */
    private String payId = "";
    private String seType = "";
    /**
     * Starts empty and is taken from a submission response when a payment channel is required, so
     * a later resubmission sends that id back.
     */
    private String combineOrderId = "";
    public static final String SUREORDER_FORMTYPE_PRODUCT_DETAIL = "101";//直接在产品详情进入立刻购买
    public static final String SUREORDER_FORMTYPE_SHOPCART = "102";      //从购物车进行结算

    //无效商品列表
    private List<ProductMapList> invalidProList = new ArrayList<>();
    /**
     * adapter shows valid products. invalidAdapter is created only when invalid products exist and
     * shows the rest.
     */
    SureOrderAdapter adapter;
    SureOrderAdapter invalidAdapter;

    /**
     * Blocks duplicate submissions. payOrder clears it; only the out-of-stock branch and the
     * failure callback set it again.
     */
    private boolean payorderClickEnable = true;

    private PayTypeAdapter payTypeAdapter;
    private List<ShoppincarActivity> shopList;
    private String mermberPlatformCouponId;
    /**
     * When false, initViews shows the placeholder address text without popping the add-address
     * dialog. The EmptyChange event sets it.
     */
    private boolean isShowEmptyAddressDialog = true;

    /**
     * Both callbacks do the same work. They mark as default only the entry whose payId and seType
     * match the tapped one and remember that pair. They then recompute the bottom total, because a
     * pay-type discount may apply, and redraw the list.
     */
    AdapterClickListener adapterClickListener = new AdapterClickListener<PayTypeModel>() {
        @Override
        public void setOnItemClickListener(int position, PayTypeModel object) {
            for (PayTypeModel model : listPaytype) {
                if (object.getPayId().equals(model.getPayId()) && object.getSeType().equals(model.getSeType())) {
                    payId = object.getPayId();
                    seType = object.getSeType();
                    model.setDefaultPay(true);
                } else model.setDefaultPay(false);
            }
            setBottomView();
            payTypeAdapter.notifyDataSetChanged();
        }

        @Override
        public void setOnViewClickListener(PayTypeModel object) {
            for (PayTypeModel model : listPaytype) {
                if (object.getPayId().equals(model.getPayId()) && object.getSeType().equals(model.getSeType())) {
                    payId = object.getPayId();
                    seType = object.getSeType();
                    model.setDefaultPay(true);
                } else model.setDefaultPay(false);
            }
            setBottomView();
            payTypeAdapter.notifyDataSetChanged();
        }
    };

    @Override
    public String getMemberId() {
        // Tracker identity comes from the cached login response. getValueId and getMchtId report
        // empty strings.
        return UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
    }

    @Override
    public String getValueId() {
        return "";
    }

    @Override
    public String getDeviceNumber() {
        return UserSpreManager.getInstance().getDeviceId();
    }

    @Override
    public String getMchtId() {
        return "";
    }

    /**
     * Order matters: initData must fill orderInfor and payOrderInfoModel before initViews reads
     * them, and listeners are attached last.
     */
    void initView() {
        initData();
        initViews();
        initEvent();
    }

    private void initData() {
        // The orderDetail extra must be present, because its rows are read at once.
        formType = getIntent().getStringExtra("formType");
        orderInfor = (PayOrderInfoResponse) getIntent().getSerializableExtra("orderDetail");

        totalAmount = orderInfor.getRows().getTotalProductAmount();
        payAmount = getIntent().getStringExtra("payAmount");
        couponAmount = orderInfor.getRows().getPreferentialAmount();
        shopCardIds = getIntent().getStringExtra("shopCardIds");
        productCouponJson = getIntent().getStringExtra("productCouponJson");
        ignoredSvipIds = getIntent().getStringExtra("ignoredSvipIds");
        svipMarketingCartId = getIntent().getStringExtra("svipMarketingCartId");
        // shopList is not read here; it is passed unchanged into the payment request.
        shopList = (List<ShoppincarActivity>) getIntent().getSerializableExtra("shopList");
        mermberPlatformCouponId = getIntent().getStringExtra("mermberPlatformCouponId");
        // A missing coupon id becomes an empty string, so later requests never send null for it.
        if (mermberPlatformCouponId == null) mermberPlatformCouponId = "";
        payOrderInfoModel = orderInfor.getRows();
    }

    private void initViews() {
        // initViews runs again after each quote refresh, so the four lists are cleared first;
        // otherwise the new quote would be appended to the old one.
        mListAll.clear();
        mList.clear();
        invalidProList.clear();
        listPaytype.clear();
        mNavbar.setLeftMenuIcon(R.drawable.back_icon);

        // With a server address, addressId is taken from the quote. Otherwise addressId keeps its
        // current value and the placeholder text invites the user to add an address.
        if (!TextUtils.isEmpty(payOrderInfoModel.getAddressMap().getAddressId())) {
            addressId = payOrderInfoModel.getAddressMap().getAddressId();
            txtName.setText(payOrderInfoModel.getAddressMap().getRecipientName());
            txtPhone.setText(payOrderInfoModel.getAddressMap().getRecipientPhone());
            txtAddress.setText(payOrderInfoModel.getAddressMap().getRecipientAddressFullName());
        } else {
            txtAddress.setText("当前暂无收货地址，去添加");
            if (isShowEmptyAddressDialog)
                showPopAddAddress();
        }
        productMoney.setText("¥" + Tool.formatPrice(orderInfor.getRows().getTotalProductAmount(), 2));
        productYunfei.setText("¥" + Tool.formatPrice(payOrderInfoModel.getFreight(), 2));
        productYouhui.setText("¥" + Tool.formatPrice(orderInfor.getRows().getPreferentialAmount(), 2));
        // Provisional value only; setBottomView overwrites it at the end of initViews.
        payAmountIntegra = Double.valueOf(orderInfor.getRows().getTotalProductAmount());

        // A zero integral hides and unchecks the deduction box, so setBottomView takes its
        // unchecked branch and subtracts no integral.
        if (payOrderInfoModel.getIntegral() == 0.0) {
            freeCoin.setVisibility(View.GONE);
            checkBoxParent.setVisibility(View.GONE);
            checkBoxParent.setChecked(false);
        } else {
            freeCoin.setVisibility(View.VISIBLE);
            checkBoxParent.setVisibility(View.VISIBLE);
            checkBoxParent.setChecked(true);
            freeCoin.setText("可使用" + payOrderInfoModel.getCoinNum() + "醒购积分抵扣" + payOrderInfoModel.getIntegral() + "元");
        }

        if (!TextUtils.isEmpty(payOrderInfoModel.getShopwnerEquityStr())) {
            cbShopmanager.setVisibility(View.VISIBLE);
            tvShopmanager.setVisibility(View.VISIBLE);
            tvShopmanager.setText(payOrderInfoModel.getShopwnerEquityStr());
        } else {
            cbShopmanager.setVisibility(View.GONE);
            tvShopmanager.setVisibility(View.GONE);
        }

        // The points and shopkeeper row is hidden only when the equity text is empty and the
        // integral is zero.
        if (TextUtils.isEmpty(payOrderInfoModel.getShopwnerEquityStr()) && payOrderInfoModel.getIntegral() == 0.0)
            relaCoin.setVisibility(View.GONE);
        else relaCoin.setVisibility(View.VISIBLE);


        // The subsidy line shows only for a non-empty amount above zero, the same test
        // setBottomView uses before subtracting it.
        if (!TextUtils.isEmpty(orderInfor.getRows().getPlatformSubsidyAmount()) && Double.parseDouble(orderInfor.getRows().getPlatformSubsidyAmount()) > 0) {
            tv_platform_moey_content.setText("¥" + Tool.formatPrice(orderInfor.getRows().getPlatformSubsidyAmount(), 2));
            tv_platform_moey_content.setVisibility(View.VISIBLE);
            tv_platform_moey.setVisibility(View.VISIBLE);
        } else {
            tv_platform_moey.setVisibility(View.GONE);
            tv_platform_moey_content.setVisibility(View.GONE);
        }

        //有效，无效商品分离
        for (ProductMapList model :
                payOrderInfoModel.getProductMapList()) {
            // Only an isInvalidProduct value of exactly "0" counts as valid; null or any other
            // value puts the product in the invalid list.
            if (model.getIsInvalidProduct() != null && model.getIsInvalidProduct().equals("0")) {
                mListAll.add(model);
                mList.add(model);
            } else {
                invalidProList.add(model);
            }
        }
        // Adapters and layout managers are built once. Later refreshes clear and refill the
        // existing adapters.
        if (adapter == null) {
            adapter = new SureOrderAdapter(this, false);
            adapter.setSize(mList.size());
            FullyLinearLayoutManager manager = new FullyLinearLayoutManager(getActivity());
            manager.setScrollEnabled(false);
            mRecycleView.setItemAnimator(new DefaultItemAnimator());
            mRecycleView.setLayoutManager(manager);
            mRecycleView.setNestedScrollingEnabled(false);
            mRecycleView.setAdapter(adapter);
            adapter.addAll(mList);
        } else {
            adapter.clear();
            adapter.setSize(mList.size());
            adapter.addAll(mList);
        }

        // Invalid products turn the bottom button into a back action; see setBottomView and the
        // submit listener.
        if (invalidProList.size() > 0) {
            relaInvalid.setVisibility(View.VISIBLE);
            if (invalidAdapter == null) {
                invalidAdapter = new SureOrderAdapter(this, true);
                FullyLinearLayoutManager invalidManager = new FullyLinearLayoutManager(getActivity());
                invalidManager.setScrollEnabled(false);
                mRecycleViewInvalid.setItemAnimator(new DefaultItemAnimator());
                mRecycleViewInvalid.setLayoutManager(invalidManager);
                mRecycleViewInvalid.setNestedScrollingEnabled(false);
                mRecycleViewInvalid.setAdapter(invalidAdapter);
            } else {
                invalidAdapter.clear();
            }
            invalidAdapter.addAll(invalidProList);
        }

        // Must run before setBottomView, so that payId and seType are set when the pay-type
        // discount is looked up.
        initPayType();
        mPayBottomView.setFreightVisiable(View.INVISIBLE);
        setBottomView();
    }

    /**
     * The first entry the server flags as default wins. If none is flagged, every entry with pay
     * id "2" is flagged and the last one seen supplies payId and seType. If there is none of those
     * either, payId keeps its earlier value, which is empty on the first load, and submitting then
     * prompts for a pay type.
     */
    void initPayType() {
        listPaytype.addAll(orderInfor.getRows().getPayMapList());
        boolean isCustomized = false;
        PayTypeModel payTypeModel;
        for (int i = 0; i < listPaytype.size(); i++) {
            payTypeModel = listPaytype.get(i);
            if (payTypeModel.getDefaultPay()) {
                payId = payTypeModel.getPayId();
                seType = payTypeModel.getSeType();
                isCustomized = true;
                break;
            }
        }

        if (!isCustomized) {
            for (PayTypeModel model : listPaytype) {
                if (model.getPayId().equals("2")) {
                    model.setDefaultPay(true);
                    payId = model.getPayId();
                    seType = model.getSeType();
                }
            }
        }

        // Sorting happens after the default is chosen, so the selection does not depend on the
        // comparator's order.
        Collections.sort(listPaytype, new PayTypeModelComparator());
        if (payTypeAdapter == null) {
            CanScrollViewLinearLayoutManager manager = new CanScrollViewLinearLayoutManager(getActivity());
            manager.setScrollEnabled(false);
            paytypeRecycle.setNestedScrollingEnabled(false);
            payTypeAdapter = new PayTypeAdapter(adapterClickListener, true);
            paytypeRecycle.setLayoutManager(manager);
            paytypeRecycle.setAdapter(payTypeAdapter);
            payTypeAdapter.addAll(listPaytype);
        } else {
            payTypeAdapter.clear();
            payTypeAdapter.addAll(listPaytype);
        }
    }

    private void initEvent() {
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                finish();
            }
        });

        // Toggling the deduction only changes the displayed and submitted total; the quote is not
        // fetched again.
        checkBoxParent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setBottomView();
            }
        });

        // With invalid products the button just closes the screen. Otherwise a missing pay type or
        // a total of zero or below shows a dialog instead of submitting. When both apply, the
        // amount message is the one shown.
        mPayBottomView.setOnJieSuanLisetener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (invalidProList.size() > 0) {
                    finish();
                } else {
                    if (TextUtils.isEmpty(payId) || payAmountIntegra <= 0) {
                        String des = "";
                        if (payAmountIntegra <= 0) {
                            des = "结算金额异常无法进行结算";
                        } else {
                            des = "未选择支付方式，请选择支付方式";
                        }

                        final MyAlertDialog dialog = new MyAlertDialog(getActivity(), false);
                        dialog.show();
                        dialog.setTitle("提示");
                        dialog.setContent(des);
                        dialog.setOnPositiveListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        return;
                    }
                    payOrder();
                }
            }
        });


        relaAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no address, this opens the add-address screen with request code 10020.
                // Otherwise the selection fragment is shown with the current addressId in its
                // arguments.
                if (TextUtils.isEmpty(addressId)) {
                    Intent intent = new Intent(getActivity(), AddAdressActivity_.class);
                    intent.putExtra("empty", "empty");
                    intent.putExtra("from", "sureOrder");
                    startActivityForResult(intent, 10020);
                } else {
                    SelectAddressFragment addressFragment = SelectAddressFragment_.builder().build();
                    Bundle bundle = new Bundle();
                    bundle.putString("addressId", addressId);
                    addressFragment.setArguments(bundle);
                    showFragment(addressFragment);
                }
            }
        });

        mScrollView.setOnListener(new MyscrollerView.ScrollerListeners() {
            @Override
            public void scroller(int scrollY) {
                // Once the scroll offset passes the address block's height, the bottom strip
                // repeats the address text; scrolling back up hides it.
                if (scrollY > relaAddress.getHeight()) {
                    String address = txtAddress.getText().toString();
                    if (!TextUtils.isEmpty(address)) {
                        tvAddressBottom.setVisibility(View.VISIBLE);
                        tvAddressBottom.setText("送货至：" + address);
                    } else tvAddressBottom.setVisibility(View.GONE);
                } else tvAddressBottom.setVisibility(View.GONE);
            }
        });
    }


    private void showPopAddAddress() {
        // Returns early so no dialog is shown over an activity that is already closing. The
        // positive button opens the same add-address screen as the address row.
        if (isFinishing()) return;
        final EmptyAddressDialog myAlertDialog = new EmptyAddressDialog(this);
        myAlertDialog.show();
        myAlertDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AddAdressActivity_.class);
                intent.putExtra("empty", "empty");
                intent.putExtra("from", "sureOrder");
                startActivityForResult(intent, 10020);
                myAlertDialog.dismiss();

            }
        });
    }

    @Subscribe
    public void selectAddress(SelectAddress model) {
        if (model != null) {
            AddressResponse addressResponse = model.addressResponse;
            addressId = model.addressResponse.id;
            txtAddress.setText(addressResponse.getProvinceName() + addressResponse.getCityName() + addressResponse.getCountyName() + addressResponse.getAddress());
            txtName.setText(model.addressResponse.getRecipient());
            txtPhone.setText(model.addressResponse.getPhone());
            refreshOrderMessage();
        }
    }

    @Subscribe
    public void emptyAddress(EmptyChange change) {
        if (change != null && change.addressEmpty) {
            addressId = "";
            txtAddress.setText("当前暂无收货地址，去添加");
            txtName.setText("");
            txtPhone.setText("");
            isShowEmptyAddressDialog = change.isShowDialog;
            refreshOrderMessage();
        }

    }

    /**
     * This toggles the list. When more than one row is shown it collapses to the first valid
     * product; otherwise it expands to all valid products.
     */
    @Override
    public void hideListener() {
        //隐藏其余商品，点击展示其他商品
        if (mList.size() > 1) {
            mList.clear();
            if (mListAll.size() > 0)
                mList.add(mListAll.get(0));
        } else {
            mList.clear();
            if (mListAll.size() > 0)
                mList.addAll(mListAll);
        }
        // setSize gets the full valid count even when only one row is shown. Example: with three
        // valid products, one tap shows one row, the next tap shows three, and setSize receives 3
        // both times.
        adapter.setSize(mListAll.size());
        adapter.clear();
        adapter.addAll(mList);

    }

    /**
     * Kept so that a repeated tap dismisses and reuses the open dialog.
     */
    FreightDialog freightDialog;

    /**
     * Collects the valid products that share the tapped freight template and shows that template's
     * rules. The products come from mListAll, so rows hidden while collapsed are included. Nothing
     * happens when the quote has no freight map or no entry for the id.
     */
    @Override
    public void setFreightTemplate(String freightTemplateId) {
        List<ProductMapList> lists = new ArrayList<>();
        HashMap<String, FreightCustom> freightCustomMap = orderInfor.getRows().getFreightCustomMap();
        if (freightCustomMap != null) {
            if (freightCustomMap.containsKey(freightTemplateId)) {
                FreightCustom cus = freightCustomMap.get(freightTemplateId);
                for (ProductMapList lis : mListAll) {
                    if (lis.getFreightTemplateId().equals(freightTemplateId)) {
                        lists.add(lis);
                    }
                }
                showFreightDialog(cus, lists);
            }
        }
    }

    /**
     * An open dialog is dismissed and shown again with the new data; otherwise a new dialog is
     * created. The data is set after show.
     */
    private void showFreightDialog(FreightCustom cus, List<ProductMapList> lis) {
        if (isFinishing()) return;
        if (freightDialog != null && freightDialog.isShowing()) {
            freightDialog.dismiss();
        } else {
            freightDialog = new FreightDialog(getActivity());
        }
        freightDialog.show();
        freightDialog.setFreightData(cus, lis);
    }

    @Override
    public void onDestroy() {
        // Posts a refresh for the order list, then drops pending callbacks on both handlers. This
        // keeps the 15-second payment timeout and the delayed post-success navigation from running
        // after destruction.
        EventBus.getDefault().post(new RefreshListener("myorder", true));
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
        handlerIntent.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void setBottomView() {
        // Total = product amount − coupon − integral (only when the box is checked) − shopkeeper
        // equity + freight. Each operand passes through Tool.formatPrice(…, 2) and is parsed back.
        // Example: 100 − 10 − 5 − 3 + 8 = 90 when checked, or 95 when unchecked.
        if (checkBoxParent.isChecked()) {
            payAmountIntegra = MathTool.addDouble(MathTool.subDouble(MathTool.subDouble(MathTool.subDouble(Double.parseDouble(Tool.formatPrice(totalAmount, 2)), Double.parseDouble(Tool.formatPrice(couponAmount, 2))), Double.parseDouble(Tool.formatPrice(payOrderInfoModel.getIntegral(), 2))), Double.parseDouble(Tool.formatPrice(payOrderInfoModel.getShopwnerEquityAmount(), 2))), Double.parseDouble(Tool.formatPrice(payOrderInfoModel.getFreight(), 2)));
        } else {
            payAmountIntegra = MathTool.addDouble(MathTool.subDouble(MathTool.subDouble(Double.parseDouble(Tool.formatPrice(totalAmount, 2)), Double.parseDouble(Tool.formatPrice(couponAmount, 2))),Double.parseDouble(Tool.formatPrice(payOrderInfoModel.getShopwnerEquityAmount(),2))), Double.parseDouble(Tool.formatPrice(payOrderInfoModel.getFreight(),2)));
        }

        // A positive platform subsidy is taken off last. In the example above, a subsidy of 2
        // gives 88 or 93.
        if (!TextUtils.isEmpty(orderInfor.getRows().getPlatformSubsidyAmount()) && Double.parseDouble(orderInfor.getRows().getPlatformSubsidyAmount()) > 0)
            payAmountIntegra = MathTool.subDouble(payAmountIntegra, Double.parseDouble(Tool.formatPrice(orderInfor.getRows().getPlatformSubsidyAmount(), 2)));

        productYouhui.setText("¥" + Tool.formatPrice(orderInfor.getRows().getPreferentialAmount(), 2));

        // temp is for display only. The selected pay type's discount is taken off when the total
        // reaches its minimum and the discount is positive, and that discount is added to the
        // shown coupon amount. Example: total 93, minimum 50, discount 4 shows 89 while
        // payAmountIntegra stays 93.
        double temp = payAmountIntegra;
        for (PayTypeModel model : listPaytype) {
            if (payId.equals(model.getPayId()) && seType.equals(model.getSeType())) {
                if (temp >= model.getMinimum() && model.getMoney() > 0) {
                    temp = MathTool.subDouble(temp, model.getMoney());
                    double coupon = MathTool.addDouble(Double.parseDouble(orderInfor.getRows().getPreferentialAmount()), model.getMoney());
                    productYouhui.setText("¥" + coupon);
                }
                // The loop stops at the selected pay type whether or not its discount applied.
                break;
            }
        }

        // Invalid products blank the total and relabel the button, matching the submit listener,
        // which closes the screen in that case.
        if (invalidProList.size() > 0) {
            mPayBottomView.setRightText("返回");
            mPayBottomView.setTotalMoney("");
            mPayBottomView.setTextTotalDes("");
        } else {
            mPayBottomView.setRightText("提交订单");
            mPayBottomView.setTextTotalDes("合计:");
            mPayBottomView.setTotalMoney("¥" + Tool.formatPrice(temp, 2));
        }
    }

    private void payOrder() {
        if (!payorderClickEnable) return;
        // An address is required before anything is sent. The amount sent is payAmountIntegra,
        // which excludes the pay-type discount. That discount goes separately as the payment
        // preferential amount, computed by the same minimum rule setBottomView uses.
        if (TextUtils.isEmpty(addressId)) {
            ToastUtil.showToast("请选择收货地址！");
            return;
        }
        showProgress("正在支付...");
        String liuyan = editLiuyan.getText().toString();        //商家留言
        String ifParticipateInPlatfromHK;
        String maxAmount;                   //最大币豆
        // A checked deduction box sends "true" and the quote's integral as the maximum; an
        // unchecked box sends "false" and "0".
        if (checkBoxParent.isChecked()) {
            ifParticipateInPlatfromHK = "true";
            maxAmount = String.valueOf(payOrderInfoModel.getIntegral());      //最大币豆
        } else {
            ifParticipateInPlatfromHK = "false";
            maxAmount = "0";        //最大币豆
        }
        String DeviceIp = Tool.getIP(getActivity());
        String versionCode = Tool.getAppVersion(getActivity(), false);
        String market = Tool.getChannelName(getActivity());

        double moneySub = 0;

        for (PayTypeModel model : listPaytype) {
            if (payId.equals(model.getPayId()) && seType.equals(model.getSeType())) {
                if (payAmountIntegra >= model.getMinimum() && model.getMoney() > 0) {
                    moneySub = model.getMoney();
                }
                break;
            }
        }

        // The button stays locked from here on. The success callback unlocks it only when stock
        // runs out, and the failure callback always unlocks it.
        payorderClickEnable = false;
        mPayBottomView.setRightText("正在支付...");

        String memberName = UserSpreManager.getInstance().getLoginResponseCache().getNick();
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        String deviceBrand = Tool.getBrand();
        String deviceModel = Tool.getMODEL();
        // combineOrderId is empty on the first submission. After an earlier response that required
        // a payment channel, it carries the id that response returned.
        OrderPaymentRequest request = new OrderPaymentRequest(combineOrderId, memberId, memberName, "2", ifParticipateInPlatfromHK, maxAmount, liuyan, Tool.formatPrice(payAmountIntegra, 2), payId, "", DeviceIp, addressId, mermberPlatformCouponId, shopCardIds, deviceBrand, deviceModel, versionCode, market, payOrderInfoModel.getFreight(), couponAmount, shopList);
        request.setProductCouponJson(productCouponJson);
        request.setIgnoredSvipIds(ignoredSvipIds);
        request.setSvipMarketingCartId(svipMarketingCartId);
        request.setPaymentPreferentialAmount(moneySub);

        // The subscriber routes the response to callback_payorder.
        Subscriber subscriber = new PostSubscriber<OrderPaymentResponse>().getSubscriber(callback_payorder, this);
        UserManager.submitOrderPayment(request, subscriber);
    }

    ResponseResultListener callback_payorder = new ResponseResultListener<OrderPaymentResponse>() {
        @Override
        public void success(final OrderPaymentResponse returnMsg) {
            // The steps run in order. An error description is only toasted, and processing
            // continues. Lack of stock unlocks the button and marks the listed products. A
            // college-student order goes straight to the order list. After that, orderPaySuccess
            // picks the path, and "0" means the channel chosen by payId must run.
            if (!TextUtils.isEmpty(returnMsg.getErr_code())) {
                ToastUtil.showToast(returnMsg.getErr_code_des());
            }

            if (!returnMsg.isHasStock()) {
                closeProgress();
                ToastUtil.showToast("库存不足");
                adapter.setNostick(returnMsg.getProductIdList());
                payorderClickEnable = true;
                mPayBottomView.setRightText("提交订单");
                isInPay = false;
                return;
            }
            if (orderInfor.getRows().isCollegeStudentStatus()) {
                intentMehod(false);
                return;
            }
            //不调取第三方支付，直接成功
            if (returnMsg.getOrderPaySuccess().equals("1")) {
                intentMehod(false);
            } else if (returnMsg.getOrderPaySuccess().equals("0")) {
                combineOrderId = returnMsg.getCombineOrderId();
                //支付宝支付
                if (payId.equals("1")) {
                    // PayTask.payV2 blocks while the Alipay flow runs, so it runs on a new thread
                    // and posts the result map to mHandler with SDK_PAY_FLAG. An empty order
                    // string posts what 0, which the handler ignores, so the timeout then closes
                    // the screen.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            String orderStr = returnMsg.getOrderStr();
                            if (TextUtils.isEmpty(orderStr)) {
                                Message msg = new Message();
                                msg.what = 0;
                                mHandler.sendMessage(msg);
                            } else {
                                PayTask alipay = new PayTask(getActivity());
                                Map<String, String> result = alipay.payV2(orderStr, true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        }
                    };
                    // 必须异步调用
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                    // The runnable posted here opens the unpaid order list 15 seconds later unless
                    // onPause or onDestroy removes it first.
                    isInPay = true;
                    mHandler.postDelayed(runnable, PAY_WAIT_TIME);
                }
                //微信支付
                else if (payId.equals("2")) {
                    // The app id comes from the response. Without the WeChat app installed, the
                    // user is told and sent to the order list. Otherwise the signed fields from
                    // the server are copied into a PayReq, and the outcome arrives later as a
                    // PayResultListener event.
                    iwApi = WXAPIFactory.createWXAPI(getActivity(), returnMsg.getAppid(), true);
                    iwApi.registerApp(returnMsg.getAppid());
                    if (!iwApi.isWXAppInstalled()) {
                        ToastUtil.showToast(getString(R.string.wechat_is_not_installed));
                        intentMehod(false);
                    } else {
                        PayReq req = new PayReq();
                        req.appId = returnMsg.getAppid();
                        req.partnerId = returnMsg.getPartnerId();
                        req.prepayId = returnMsg.getPrepayId();
                        req.packageValue = returnMsg.getPackageName();
                        req.nonceStr = returnMsg.getNonceStr();
                        req.timeStamp = returnMsg.getTimeStamp();
                        req.sign = returnMsg.getSign();
                        iwApi.sendReq(req);
                        isInPay = true;
                        mHandler.postDelayed(runnable, PAY_WAIT_TIME);
                    }
                } else if (payId.equals("3")) {
                    // Pay id "3" starts no channel here; only the 15-second fallback runs.
                    isInPay = true;
                    mHandler.postDelayed(runnable, PAY_WAIT_TIME);
                } else if (payId.equals("9")) {
                    // A pay URL opens in WebActivity_ and this screen closes. Without one,
                    // UnionPay's assistant starts with the returned order number, and its outcome
                    // comes back through onActivityResult.
                    if (!TextUtils.isEmpty(returnMsg.getPayUrl())) {                 //启动wap支付
                        Intent intent = new Intent(getActivity(), WebActivity_.class);
                        intent.putExtra("URL", returnMsg.getPayUrl());
                        startActivity(intent);
                        finish();
                    } else {
                        //银联支付
                        UPPayAssistEx.startPay(getActivity(), null, null, returnMsg.getUniqueOrderNo(), "00");
                    }
                } else if (payId.equals("5")) {
                    // When mweb_url is empty, the order already exists, so the user is sent to the
                    // order list as unpaid.
                    if (!TextUtils.isEmpty(returnMsg.getMweb_url())) {                 //启动wap支付
                        Intent intent = new Intent(getActivity(), WebActivity_.class);
                        intent.putExtra("URL", returnMsg.getMweb_url());
                        startActivity(intent);
                        finish();
                    } else {
                        closeProgress();
                        intentMehod(false);
                    }
                } else {
                    intentMehod(false);
                }

            } else if (returnMsg.getOrderPaySuccess().equals("4")) {
                intentMehod(false);
            } else {
                closeProgress();
                intentMehod(false);
            }

            // Reached after every branch above except the two early returns, so the integral mall
            // is refreshed even when navigation has already begun. A page-view event with code
            // "15" is tracked only for product-detail purchases that received an order id.
            EventBus.getDefault().post(new IntegralMallRefreshListener());
            if (!TextUtils.isEmpty(returnMsg.getCombineOrderId()) && SUREORDER_FORMTYPE_PRODUCT_DETAIL.equals(formType)) {
                StatisticalDataAPI.sharedInstance().trackPVAction(SureOrderActivity.this.hashCode(), UserSpreManager.getInstance().getLoginResponseCache().getMemberId(), "15", returnMsg.getCombineOrderId(), UserSpreManager.getInstance().getDeviceId());
            }
        }

        @Override
        public void fialed(String errorCode, String errorMessage) {
            // Unlocks submission and clears isInPay. Error code 4005 gets a dialog whose button
            // closes this screen; any other error only restores the button label.
            closeProgress();
            payorderClickEnable = true;
            isInPay = false;
            if ("4005".equals(errorCode)) {
                if (isFinishing()) return;
                final MyAlertDialog dialog = new MyAlertDialog(SureOrderActivity.this, false);
                dialog.show();
                dialog.setTitle("温馨提示");
                dialog.setContent("您购买的商品价格发生变化，请返回购物车~");
                dialog.setContentPadding(100);
                dialog.setLeftColor(R.color.color_6AA6FF);
                dialog.setLeftText("返回购物车");
                dialog.setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        finish();
                    }
                });
            } else {
                if (mPayBottomView != null) {
                    mPayBottomView.setRightText("提交订单");
                }
            }
        }
    };

    /**
     * 15 000 ms, the wait before runnable gives up on a pending payment.
     */
    private static final int PAY_WAIT_TIME = 1000 * 15;
    /**
     * Created without a Looper argument, so it is bound to the thread that constructs the
     * activity. The Alipay worker thread posts here, so the toasts and navigation run on that
     * thread rather than the worker.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    break;
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // The cart refresh is posted before the status check, so it happens for every
                    // Alipay outcome.
                    EventBus.getDefault().post(new RefreshListener("Shoppingcar", true));
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        intentMehod(true);
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        if (TextUtils.equals(resultStatus, "6001")) {
                            Toast.makeText(getActivity(), "用户取消操作，支付失败", Toast.LENGTH_SHORT).show();
                            intentMehod(false);
                        } else {
                            Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                            intentMehod(false);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Timeout fallback posted after a payment channel starts. It closes the progress dialog, opens
     * the unpaid order list and clears isInPay.
     */
    private Runnable runnable = new Runnable() {
        public void run() {
            closeProgress();
            intentMehod(false);
            isInPay = false;
        }
    };


    @Subscribe
    public void payWXResult(PayResultListener messgae) {
        // Events tagged with fromPageType DepositSureOrderActivity are ignored. For all others, a
        // pay result of 0 counts as success and the cart refresh is posted.
        if (!TextUtils.isEmpty(messgae.getFromPageType()) && "DepositSureOrderActivity".equals(messgae.getFromPageType())) {
            return;
        }
        closeProgress();
        intentMehod(messgae.getPayResult() == 0);
        EventBus.getDefault().post(new RefreshListener("Shoppingcar", true));
    }

    /**
     * handlerIntent carries only the delayed navigation after success, which is why onDestroy and
     * intentMehod clear it wholesale.
     */
    Handler handlerIntent = new Handler();
    ToastDialog myAlertDialog;

    private void intentMehod(final boolean isSuccess) {
        // On success, the ToastDialog is created once and reused, any earlier pending navigation
        // is cancelled, and after 1500 ms the order list opens at page 2. On failure, the order
        // list opens at page 1 at once, with the college-student URL added when that flag is set.
        // Both paths finish this screen.
        if (isSuccess) {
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
                Intent intent = new Intent(getActivity(), MyOrderActivity_.class);
                intent.putExtra("curturnPage", 2);
                startActivity(intent);
                finish();
            }, 1500);
        } else {
            Intent intent = new Intent(getActivity(), MyOrderActivity_.class);
            intent.putExtra("curturnPage", 1);
            if (orderInfor.getRows().isCollegeStudentStatus())
                intent.putExtra("collegeStudentUrl", orderInfor.getRows().getCollegeStudentUrl());
            startActivity(intent);
            finish();
        }
    }

    public void liuyan() {
        // Shows the remark popup, then toggles the soft keyboard so the popup's field can be typed
        // into.
        showPopupWindow();
        popupInputMethodWindow();
    }

    PopupWindow mPopWindow;

    private void showPopupWindow() {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.view_popupwindow, null);
        final EditText edtRemark = (EditText) contentView.findViewById(R.id.edtRemark);
        edtRemark.requestFocus();
        Button button = (Button) contentView.findViewById(R.id.button2);
        String liuyanContext = editLiuyan.getText().toString();
        edtRemark.setFilters(new InputFilter[]{new EmojiFilter()});
        edtRemark.setText(liuyanContext);
        edtRemark.setSelection(edtRemark.getText().toString().length());
        // Passing true for focusable lets the EditText inside the popup receive keyboard input.
        mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(contentView);
        mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        edtRemark.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 6 is the platform's EditorInfo.IME_ACTION_DONE value; returning false for other
                // actions leaves them to default handling.
                if (actionId == 6) {
                    String txt = edtRemark.getText().toString();
                    Tool.hideInputMethod(getActivity(), edtRemark);
                    editLiuyan.setText(txt);
                    mPopWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
        // A touch that reaches the content view itself, rather than the EditText or button,
        // dismisses the popup without saving.
        contentView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                mPopWindow.dismiss();
                return true;
            }
        });

        // Hiding the keyboard also closes the popup.
        new SoftInputListener(this, new SoftInputListener.SoftInputListenerCallback() {
            @Override
            public void onSoftKeyBoardVisible(boolean visible) {
                if (!visible && mPopWindow != null && mPopWindow.isShowing()) {
                    mPopWindow.dismiss();
                }

            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String txt = edtRemark.getText().toString();
                Tool.hideInputMethod(getActivity(), edtRemark);
                editLiuyan.setText(txt);
                mPopWindow.dismiss();
            }
        });
        edtRemark.addTextChangedListener(new TextWatcher() {
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Records where the latest insertion ends, so afterTextChanged trims from that
                // point.
                editEnd = start + count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the text passes 50 characters, only the excess at the end of the inserted
                // text is dropped.
                if (s.length() > 50) {
                    ToastUtil.showToast("亲最多输入50个中文哟");
                    // Example: 48 characters plus 5 pasted at the end gives start 48, count 5 and
                    // editEnd 53. The excess is 3, so delete(50, 53) keeps the first two pasted
                    // characters.
                    int excess = s.length() - 50;
                    s.delete(editEnd - excess, editEnd);
                }
            }
        });
    }

    private void popupInputMethodWindow() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // With showFlags 0, toggleSoftInput shows the keyboard if it is hidden and hides it if it
        // is shown. HIDE_NOT_ALWAYS only affects the hide direction.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A null intent ends handling, so results returned without data are ignored.
        if (intent == null) {
            return;
        }
        // Result code 10102 delivers an address in the extras. It is applied only when no address
        // is set yet or the same id comes back, so a different id never replaces the current
        // address here. Once applied, the quote is fetched again.
        if (resultCode == 10102) {
            String addressId = intent.getStringExtra("addressId");
            if (TextUtils.isEmpty(this.addressId) || this.addressId.equals(addressId)) {
                this.addressId = addressId;
                String phoneNum = intent.getStringExtra("userPhone");
                String name = intent.getStringExtra("userName");
                String address = intent.getStringExtra("addressDes");
                txtName.setText(name);
                txtPhone.setText(phoneNum);
                txtAddress.setText(address);
                refreshOrderMessage();
            }
        } else if (requestCode == 20201) {
            refreshOrderMessage();
        } else {
            if (intent.getExtras() == null) {
                return;
            }
            // Otherwise a "pay_result" extra carries the UnionPay outcome. Success, fail and
            // cancel each pick a toast, and unrecognised values leave the toast text empty. In
            // each case the cart refresh is posted, the order list opens and this screen closes.
            if (intent.getExtras().containsKey("pay_result")) {
                LogUtil.E("UNIPAY", printBundle(intent.getExtras()));
                String str = intent.getExtras().getString("pay_result");
                String toastContent = "";
                if (!TextUtils.isEmpty(str) && str.equalsIgnoreCase("success")) {
                    if (intent.hasExtra("result_data")) {
                        String result = intent.getExtras().getString("result_data");
                        try {
                            JSONObject resultJson = new JSONObject(result);
                            String sign = resultJson.getString("sign");
                            String dataOrg = resultJson.getString("data");
                        } catch (JSONException e) {
                        }
                    }
                    toastContent = "支付成功！";
                } else if (str.equalsIgnoreCase("fail")) {
                    toastContent = "支付失败！";
                } else if (str.equalsIgnoreCase("cancel")) {
                    toastContent = "用户取消了支付";
                }
                ToastUtil.showToast(getActivity(), toastContent);
                EventBus.getDefault().post(new RefreshListener("Shoppingcar", true));
                startActivity(new Intent(getActivity(), MyOrderActivity_.class));
                finish();
            }
        }
    }

    /**
     * Builds one line per key for the log. Bundle.getString yields null for non-String values, so
     * those print as null.
     */
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
        }
        return sb.toString();
    }


    /**
     * Refresh callback. It replaces the quote and its derived totals, then reruns initViews, which
     * rebuilds the lists, pay types and totals. payAmount is not taken from the response and keeps
     * its launch value. On failure only the progress dialog closes, and the old quote stays on
     * screen.
     */
    ResponseResultListener callback_addorder = new ResponseResultListener<PayOrderInfoResponse>() {
        @Override
        public void success(PayOrderInfoResponse orderInforParam) {
            orderInfor = orderInforParam;
            payOrderInfoModel = orderInfor.getRows();
            totalAmount = orderInfor.getRows().getTotalProductAmount();
            couponAmount = orderInfor.getRows().getPreferentialAmount();
            initViews();
            closeProgress();
        }

        @Override
        public void fialed(String errorCode, String errorMessage) {
            closeProgress();
        }
    };

    /**
     * Fetches the quote again with the launch selection (coupon id, cart ids, payAmount, coupon
     * JSON, svip ids) and the current addressId. The result lands in callback_addorder.
     */
    private void refreshOrderMessage() {
        showProgress();
        Subscriber subscriber = new PostSubscriber<PayOrderInfoResponse>().getSubscriber(callback_addorder);
        UserManager.gerPayOrderInfo(mermberPlatformCouponId, shopCardIds, payAmount, addressId, productCouponJson, ignoredSvipIds, svipMarketingCartId, subscriber);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // While a payment is pending, the timeout restarts on each return to this screen, for
        // example when the payment app hands control back. This gives a fresh 15 seconds for the
        // result before the order list opens.
        if (isInPay)
            mHandler.postDelayed(runnable, PAY_WAIT_TIME);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the timeout while the screen is hidden, such as while another payment app is in
        // front.
        if (isInPay)
            mHandler.removeCallbacks(runnable);
    }

    /**
     * The tracker gets the fixed page type "71" from getPageType; column id, column type, URL and
     * extra properties are reported as null.
     */
    @Override
    public String getColumnId() {
        return null;
    }

    @Override
    public String getColumnType() {
        return null;
    }

    @Override
    public String getPageType() {
        return "71";
    }

    @Override
    public String getScreenUrl() {
        return null;
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return null;
    }
}
