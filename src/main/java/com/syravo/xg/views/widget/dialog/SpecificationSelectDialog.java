/*
 * A bottom-anchored dialog where the user picks one value per product property and a quantity,
 * then hands the result to the subclass through getsubmitData. The constructor copies the inputs.
 * onCreate then positions the window, binds views, fills price, discount and limit from the
 * product, and attaches listeners, in that order, because each step uses what the one before it
 * set up. The caller's hashMapPosition map (property id to chosen value id) is shared, not copied:
 * it is passed to the adapter, written by selection callbacks, read by both submit buttons and
 * used to build the selection label. setNewData reuses an open dialog for a new SKU and re-runs
 * showBtnView, which decides the buttons from activity type, time window, jumpFlow and stock.
 */
package com.syravo.xg.views.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.activities.LoginNewActivity_;
import com.syravo.xg.activities.ShowPhotoAcitivity_;
import com.syravo.xg.activities.SuperVIPActivity_;
import com.syravo.xg.adapters.FlowSelectAdapter;
import com.syravo.xg.interfaces.OnSelectListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.ColorModle;
import com.syravo.xg.models.ProductModel;
import com.syravo.xg.models.StandardMapModle;
import com.syravo.xg.network.models.responses.SkuModel;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.views.widget.NumberSelectView;
import com.syravo.xg.views.widget.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclasses supply getsubmitData, which receives the selection label, the quantity and a
 * cart-or-buy flag once all properties have a value.
 */
public abstract class SpecificationSelectDialog extends Dialog implements View.OnClickListener {
    private ImageView dismissdialog;
    private NumberSelectView numberSelect;
    private TextView submitTxt;
    private ImageView goodimg;
    private TextView unitprice;
    private TextView discount;
    private TextView selectTxt;
    private TextView limitcount;
    private FlowSelectAdapter flowSelectAdapter;

    /**
     * Own list, cleared and refilled in the constructor, so later adds or removes on the caller's
     * list do not change what the dialog shows.
     */
    private List<StandardMapModle> mStandList = new ArrayList<>();
    private Activity activity;
    /**
     * Holds only the large SKU picture; initData and setNewData reset it to one entry, and the
     * image click passes it to the photo viewer.
     */
    private ArrayList<String> listPic = new ArrayList<>();
    /**
     * Keyed by property id, valued by the selected value id; the reference is the caller's own
     * map, so puts made by onSelectListener are visible to the caller.
     */
    private HashMap<Integer, String> hashMapPosition;
    private OnSelectListener refreshListener;
    private ProductModel productModel;
    private TextView tvAddShopcar;
    private RelativeLayout relaTop;
    private TextView tvCantClick;
    private LinearLayout llBottom;
    /**
     * Which entry point opened the dialog; it picks the visible buttons and, for some activity
     * types, the flag sent to getsubmitData.
     */
    private boolean fromBottom = true;
    private boolean addshoppingcar = false;
    /**
     * Parsed stock count; zero makes showBtnView replace the buttons with a disabled label.
     */
    private int mStock = 0;
    private String activityType;
    /**
     * nowtimestamp, startTimestamp, endTimestamp and the parsed preheatTime are compared directly
     * in showBtnView, so all must use the same time unit.
     */
    private long nowtimestamp;
    private long startTimestamp;
    private long endTimestamp;
    private String skuSmallPic;
    private ImageView img_svip;
    private TextView tv_sip_price;
    private String preSellAuditStatus;
    /**
     * "1" hides the add-to-cart button while the sale is running, leaving a single confirm or buy
     * button.
     */
    private String jumpFlow = "0";
    private String svipSalePrice;
    String preheatTime;//预热时间

    public SpecificationSelectDialog(Activity activity, List<StandardMapModle> mStandList, HashMap<Integer, String> hashMapPosition, OnSelectListener refreshListener, ProductModel productModel, String stockTxt, boolean fromBottom, boolean addshoppingcar, String activityType, long nowtimestamp, long startTimestamp, long endTimestamp, String stock, String skuSmallPic, String preSellAuditStatus, String jumpFlow, String svipSalePrice, String preheatTime) {
        super(activity, R.style.MyDialogTheme);
        this.activityType = activityType;
        this.activity = activity;
        this.hashMapPosition = hashMapPosition;
        this.refreshListener = refreshListener;
        this.productModel = productModel;
        this.mStandList.clear();
        this.mStandList.addAll(mStandList);
        this.fromBottom = fromBottom;
        this.addshoppingcar = addshoppingcar;
        this.nowtimestamp = nowtimestamp;
        this.startTimestamp = startTimestamp;
        this.endTimestamp = endTimestamp;
        // An empty or null stock string becomes 0; any non-numeric text makes Integer.valueOf
        // throw NumberFormatException.
        this.mStock = Integer.valueOf(TextUtils.isEmpty(stock) ? "0" : stock);
        this.skuSmallPic = skuSmallPic;
        this.preSellAuditStatus = preSellAuditStatus;
        this.jumpFlow = jumpFlow;
        this.svipSalePrice = svipSalePrice;
        this.preheatTime = preheatTime;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_specification);
        // Moves the window to the bottom edge before content is bound; it reads metrics from the
        // host activity's display.
        setViewLocation();
        //设置可取消
        this.setCanceledOnTouchOutside(true);
        // initView must run first: initData writes into the views it finds, and initListener
        // attaches to them.
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        dismissdialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        numberSelect.setReduceListener(new NumberSelectView.onReduceListener() {
            @Override
            public void onClick(View view) {
                // Lowers the count by one but never below 1; at 1 nothing changes.
                int number = Integer.valueOf(numberSelect.getNumber());
                if (number > 1) {
                    numberSelect.setNumber(--number);
                    numberSelect.setReduce();
                    numberSelect.setAddTextColor();
                }
            }
        });

        numberSelect.setAddListener(new NumberSelectView.onAddListener() {
            @Override
            public void onClick(View view) {
                int number = Integer.valueOf(numberSelect.getNumber());
                // A limit of 0 means no cap; otherwise getEnableBuy is the ceiling. Example: limit
                // 3, enableBuy 2, count 2 gives a toast and the count stays at 2.
                if (productModel.getLimitBuy() == 0) {//不限购
                    numberSelect.setNumber(++number);
                } else {
                    if (number < productModel.getEnableBuy()) {//还可以购买
                        numberSelect.setNumber(++number);
                    } else {//不能购买
                        if (productModel.getProductBuyNum().equals("0")) {
                            ToastUtil.showToast(activity, "每人限购" + productModel.getLimitBuy() + "件");
                        } else {
                            ToastUtil.showToast(activity, "每人限购" + productModel.getLimitBuy() + "件,您已购买" + productModel.getProductBuyNum() + "件");
                        }
                    }
                }
                // Runs in every branch, so the minus and plus styling is refreshed even when the
                // count did not change.
                numberSelect.setReduce();
                numberSelect.setAddTextColor();
            }
        });

        tvAddShopcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops at the first property with no entry in the map and names only that one.
                for (StandardMapModle modle : mStandList) {
                    if (!hashMapPosition.containsKey(modle.getPropId())) {
                        ToastUtil.showToast("请选择" + modle.getPropName());
                        return;
                    }
                }
                // For activity types "1", "3", "4" and "5" this button does nothing. Otherwise the
                // top entry always passes true (add to cart), and the bottom entry passes the
                // stored flag.
                if (!activityType.equals("3") && !activityType.equals("4") && !activityType.equals("1") && !activityType.equals("5")) {
                    if (fromBottom) {//底部
                        getsubmitData(selectTxt.getText().toString(), numberSelect.getNumber(), addshoppingcar);
                    } else {//顶部
                        getsubmitData(selectTxt.getText().toString(), numberSelect.getNumber(), true);
                    }
                }
            }
        });

        submitTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StringBuffer sb = new StringBuffer();
                boolean flag = true;
                // Unlike the cart button, this gathers every missing property name, joined with no
                // separator; e.g. missing "Color" and "Size" gives a toast ending in "ColorSize".
                for (StandardMapModle modle : mStandList) {
                    if (!hashMapPosition.containsKey(modle.getPropId())) {
                        flag = false;
                        sb.append(modle.getPropName());
                    }
                }
                if (!flag) {
                    ToastUtil.showToast("请选择" + sb.toString());
                } else {
                    // For types "1", "3", "4", "5" the stored flag is used whatever the entry
                    // point; for other types the top entry passes false, meaning buy now.
                    if (activityType.equals("3") || activityType.equals("4") || activityType.equals("1") || activityType.equals("5")) {
                        getsubmitData(selectTxt.getText().toString(), numberSelect.getNumber(), addshoppingcar);
                    } else {
                        if (fromBottom) {//底部
                            getsubmitData(selectTxt.getText().toString(), numberSelect.getNumber(), addshoppingcar);
                        } else {//顶部
                            getsubmitData(selectTxt.getText().toString(), numberSelect.getNumber(), false);
                        }
                    }
                }
            }

        });
        img_svip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty member id or a cached type of "4" sends the user to login with
                // resultLogin set; any other user opens the SVIP page.
                String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
                String type = UserSpreManager.getInstance().getLoginResponseCache().getType();
                if (TextUtils.isEmpty(memberId) || "4".equals(type)) {
                    Intent intent = new Intent(activity, LoginNewActivity_.class);
                    intent.putExtra("resultLogin", true);
                    activity.startActivity(intent);
                } else {
                    //SVIP
                    Intent intent = new Intent(activity, SuperVIPActivity_.class);
                    activity.startActivity(intent);
                }

            }
        });
    }

    private void initData() {
        // A null product closes the dialog, but initListener still runs afterwards because it is
        // called next in onCreate.
        if (productModel != null) {
            listPic.clear();
            listPic.add(productModel.getSkuPic());
            // A small picture passed in takes priority over the product's own small picture.
            if (!TextUtils.isEmpty(skuSmallPic)) {
                ImageLoader.loadImageRadio(skuSmallPic, goodimg, 10, R.drawable.defaultmage);
            } else {
                ImageLoader.loadImageRadio(productModel.getSkuPic_S(), goodimg, 10, R.drawable.defaultmage);
            }
            unitprice.setText("¥" + Tool.formatPrice(productModel.getSalePrice(), 2));
            // The discount is formatted to two places, parsed back and multiplied by 10. Example:
            // a formatted 0.85 becomes 8.5, formatted again and followed by the discount suffix.
            discount.setText(Tool.formatPrice(Double.valueOf(Tool.formatPrice(productModel.getDiscount(), 2)) * 10, 2) + "折");
            // Values of 0 or 1 hide the badge; INVISIBLE keeps its space in the layout.
            if (Double.valueOf(Tool.formatPrice(productModel.getDiscount(), 2)) == 0 || Double.valueOf(Tool.formatPrice(productModel.getDiscount(), 2)) == 1) {
                discount.setVisibility(View.INVISIBLE);
            } else {
                discount.setVisibility(View.VISIBLE);
            }
            if (productModel.getLimitBuy() == 0) {//不限购
                limitcount.setText("");
            } else {
                limitcount.setText("每人限购" + productModel.getLimitBuy() + "件");
            }
        } else {
            dismiss();
        }
    }

    private void initView() {

        RecyclerView mRecyclerView = findViewById(R.id.mRecyclerView);
        goodimg = findViewById(R.id.imageView8);
        dismissdialog = findViewById(R.id.imageView9);
        unitprice = findViewById(R.id.textView8);
        // Prefix label beside selectTxt; setSelectDes shows it only when a selection exists.
        txtSelect = findViewById(R.id.textView7);
        discount = findViewById(R.id.textView10);
        selectTxt = findViewById(R.id.textView11);
        limitcount = findViewById(R.id.textView15);
        numberSelect = findViewById(R.id.numberSelect);
        submitTxt = findViewById(R.id.submitTxt);
        tvAddShopcar = findViewById(R.id.tvAddShopcar);
        relaTop = findViewById(R.id.relaTop);
        tvCantClick = findViewById(R.id.tvCantClick);
        llBottom = findViewById(R.id.llBottom);
        img_svip = findViewById(R.id.img_svip);
        tv_sip_price = findViewById(R.id.tv_sip_price);
        // Needs the views bound above; it reads only fields set by the constructor.
        showBtnView();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setNestedScrollingEnabled(false);
        // The adapter gets the field listener, which already exists because field initializers run
        // before onCreate, along with the shared selection map.
        mRecyclerView.setAdapter(flowSelectAdapter = new FlowSelectAdapter(onSelectListener, hashMapPosition));
        flowSelectAdapter.addAll(mStandList);
        String string = "";
        // Builds the initial label from values already selected before the dialog opened. Each
        // match is joined with a full-width semicolon, as in setNewData.
        for (StandardMapModle modle : mStandList) {
            if (hashMapPosition.containsKey(modle.getPropId())) {
                List<ColorModle> list = modle.getPropValueMapList();
                String value = hashMapPosition.get(modle.getPropId());
                for (ColorModle modle1 : list) {
                    if (modle1.getPropValId().equals(value)) {
                        string += (TextUtils.isEmpty(string) ? "" : "；") + modle1.getPropValue();
                    }
                }
            }
        }
        setSelectDes(string);
        goodimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 只有没有 SKU 小图时才打开大图预览
                if (TextUtils.isEmpty(skuSmallPic)) {
                    Intent intent = new Intent(activity, ShowPhotoAcitivity_.class);
                    // listPic is filled by initData, which runs after initView, so by the time a
                    // click happens it holds the large picture.
                    intent.putExtra("imagepathList", listPic);
                    intent.putExtra("position", 0);
                    activity.startActivity(intent);
                }
            }
        });

        // A blank or non-positive SVIP price hides the badge and clears its text; non-numeric text
        // makes Double.valueOf throw.
        if (!TextUtils.isEmpty(svipSalePrice) && Double.valueOf(svipSalePrice) > 0) {
            img_svip.setVisibility(View.VISIBLE);
            tv_sip_price.setText("¥ " + Tool.formatPrice(svipSalePrice, 2));
        } else {
            img_svip.setVisibility(View.GONE);
            tv_sip_price.setText("");
        }

    }

    /**
     * Setting y to the full screen height together with full width and wrap-content height keeps
     * the dialog against the bottom edge; FILL_PARENT has the same value as MATCH_PARENT.
     */
    private void setViewLocation() {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int heightPixels = dm.heightPixels;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.x = 0;
        params.y = heightPixels;
        params.width = WindowManager.LayoutParams.FILL_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.onWindowAttributesChanged(params);
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Records the choice in the shared map before forwarding it, so the caller's listener already
     * sees the new entry. cancleSelect only forwards and changes nothing in the map here.
     */
    OnSelectListener onSelectListener = new OnSelectListener() {
        @Override
        public void onSelected(int position, StandardMapModle standardMapModle, ColorModle colorModle) {
            hashMapPosition.put(standardMapModle.getPropId(), colorModle.getPropValId());
            refreshListener.onSelected(position, standardMapModle, colorModle);
        }

        @Override
        public void cancleSelect(StandardMapModle standardMapModle) {
            refreshListener.cancleSelect(standardMapModle);
        }
    };

    /**
     * Refreshes an already created dialog for a new SKU. Views must exist, so it needs onCreate to
     * have run. preSellAuditStatus and mStandList stay as they were.
     */
    public void setNewData(HashMap<Integer, String> hashMapPosition, SkuModel skuModel, boolean fromBottom, boolean addshoppingcar, String activityType, long nowtimestamp, long startTimestamp, long endTimestamp, String stock, String jumpFlow, String svipSalePrice, String preheatTime) {
        // Cleared so the product image becomes clickable again for the large preview.
        this.skuSmallPic = "";
        this.fromBottom = fromBottom;
        this.activityType = activityType;
        this.addshoppingcar = addshoppingcar;
        this.hashMapPosition = hashMapPosition;
        this.nowtimestamp = nowtimestamp;
        this.startTimestamp = startTimestamp;
        this.endTimestamp = endTimestamp;
        this.jumpFlow = jumpFlow;
        this.svipSalePrice = svipSalePrice;
        this.preheatTime = preheatTime;
        this.mStock = Integer.valueOf(TextUtils.isEmpty(stock) ? "0" : stock);
        // Runs before the adapter refresh so the buttons reflect the new stock, time window and
        // flags even when skuModel is null.
        showBtnView();
        if (flowSelectAdapter != null) {
            this.hashMapPosition = hashMapPosition;
            flowSelectAdapter.setHashPosition(hashMapPosition);
            // Reloads the same property list so the adapter redraws with the new selection map.
            flowSelectAdapter.replaceAll(mStandList);
        }
        // With a null SKU, price, image, discount, SVIP badge and selection label keep their
        // earlier values.
        if (skuModel != null) {
            listPic.clear();
            listPic.add(skuModel.getSkuPic());
            ImageLoader.loadImageRadio(skuModel.getSkuPic_S(), goodimg, 10, R.drawable.defaultmage);
            unitprice.setText("¥" + Tool.formatPrice(skuModel.getSalePrice(), 2));
            discount.setText(Tool.formatPrice(Double.valueOf(Tool.formatPrice(skuModel.getDiscount(), 2)) * 10, 2) + "折");
            if (Double.valueOf(Tool.formatPrice(skuModel.getDiscount(), 2)) == 0 || Double.valueOf(Tool.formatPrice(skuModel.getDiscount(), 2)) == 1) {
                discount.setVisibility(View.INVISIBLE);
            } else {
                discount.setVisibility(View.VISIBLE);
            }

            // Same label building as initView: values in property order, joined with a full-width
            // semicolon.
            String string = "";
            for (StandardMapModle modle : mStandList) {
                if (hashMapPosition.containsKey(modle.getPropId())) {
                    List<ColorModle> list = modle.getPropValueMapList();
                    String value = hashMapPosition.get(modle.getPropId());
                    for (ColorModle modle1 : list) {
                        if (modle1.getPropValId().equals(value)) {
                            if (TextUtils.isEmpty(string)) {
                                string = modle1.getPropValue();
                            } else {
                                string = string + "；" + modle1.getPropValue();
                            }
                        }
                    }
                }
            }
            // Reads the SVIP price from the SKU, not from the svipSalePrice field set just above.
            if (!TextUtils.isEmpty(skuModel.getSvipSalePrice()) && Double.valueOf(skuModel.getSvipSalePrice()) > 0) {
                img_svip.setVisibility(View.VISIBLE);
                tv_sip_price.setText("¥ " + Tool.formatPrice(skuModel.getSvipSalePrice(), 2));
            } else {
                img_svip.setVisibility(View.GONE);
                tv_sip_price.setText("");
            }
            setSelectDes(string);
        }
    }

    /**
     * Checks run in order: type "101" gets plain cart or buy buttons. Type "11" inside its preheat
     * window, or preSellAuditStatus "2", gets one submit button. Everything else follows the start
     * and end times. Zero stock then overrides all of these. Example: type "5", start ≤ now < end,
     * jumpFlow "0", top entry, addshoppingcar false shows add-to-cart plus a buy-now button.
     */
    public void showBtnView() {
        if (activityType.equals("101")) {
            tvCantClick.setVisibility(View.GONE);
            llBottom.setVisibility(View.VISIBLE);
            if (fromBottom) {//底部
                tvAddShopcar.setVisibility(View.GONE);
                submitTxt.setText("确定");
            } else {//顶部
                tvAddShopcar.setVisibility(View.VISIBLE);
                tvAddShopcar.setText("加入购物车");
                submitTxt.setText("立即购买");
            }
        } else if (("11".equals(activityType) && Long.valueOf(preheatTime) <= nowtimestamp && nowtimestamp < startTimestamp) || preSellAuditStatus.equals("2")) {//只显示立即提交，且可点击；预热期之内且未开始
            tvCantClick.setVisibility(View.GONE);
            llBottom.setVisibility(View.VISIBLE);
            submitTxt.setText("立即提交");
            tvAddShopcar.setVisibility(View.GONE);
        } else {//普通
            // Before the start time the action row is hidden and a disabled coming-soon label is
            // shown.
            if (nowtimestamp < startTimestamp) {//未到开始时间
                tvCantClick.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.GONE);
                tvCantClick.setText("即将开抢");
            } else if (nowtimestamp < endTimestamp) {//正在进行
                tvCantClick.setVisibility(View.GONE);
                llBottom.setVisibility(View.VISIBLE);
                // With jumpFlow "1" the entry point does not matter: only one button shows,
                // labelled confirm or buy by addshoppingcar.
                if (jumpFlow.equals("1")) {//直接确定操作
                    if (addshoppingcar) {
                        submitTxt.setText("确定");
                    } else {
                        submitTxt.setText("立即购买");
                    }
                    tvAddShopcar.setVisibility(View.GONE);
                } else {
                    if (fromBottom) {//底部
                        tvAddShopcar.setVisibility(View.GONE);
                        if (addshoppingcar) {
                            submitTxt.setText("确定");
                        } else {
                            submitTxt.setText("立即购买");
                        }
                    } else {//顶部
                        tvAddShopcar.setVisibility(View.VISIBLE);
                        tvAddShopcar.setText("加入购物车");
                        if (addshoppingcar) {
                            submitTxt.setText("确定");
                        } else {
                            submitTxt.setText("立即购买");
                        }
                    }
                }
            } else if (nowtimestamp >= endTimestamp) {//结束
                tvCantClick.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.GONE);
                tvCantClick.setText("已结束");
            }
        }

        //库存判断
        if (mStock == 0) {
            tvCantClick.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.GONE);
            if (jumpFlow.equals("1")) {
                // With jumpFlow "1", types "101" and "11" and pre-sale status "2" always show the
                // sold-out text, even before the start time.
                if (activityType.equals("101") || "11".equals(activityType) || (preSellAuditStatus.equals("2"))) {
                    tvCantClick.setText("已抢光");
                } else {
                    //普通
                    if (nowtimestamp < startTimestamp) {//未到开始时间
                        tvCantClick.setText("即将开抢");
                    } else {//正在进行
                        tvCantClick.setText("已抢光");
                    }
                }
            } else {
                if (activityType.equals("101")) {
                    // Only the sold-out branches set the gray background; nothing in this method
                    // sets it back.
                    tvCantClick.setBackgroundColor(activity.getResources().getColor(R.color.gray));
                    tvCantClick.setText("已售罄");
                } else {
                    if (nowtimestamp < startTimestamp) {//未到开始时间
                        tvCantClick.setText("即将开抢");
                    } else {
                        //期间库存为0显示已售罄
                        tvCantClick.setBackgroundColor(activity.getResources().getColor(R.color.gray));
                        tvCantClick.setText("已售罄");
                    }
                }
            }
        }
    }

    /**
     * Returns "" until initView has bound the label, so hosts may call it before the dialog is
     * shown.
     */
    public String getSelectTxt() {
        if (selectTxt == null) {
            return "";
        } else {
            return selectTxt.getText().toString();
        }
    }

    private TextView txtSelect;

    /**
     * Strips any prefix already in the text so it is not shown twice. The prefix label stays blank
     * when there is no selection.
     */
    private void setSelectDes(String select) {
        select = select.replace("选择：", "");
        selectTxt.setText(select);
        if (TextUtils.isEmpty(select)) {
            txtSelect.setText("");
        } else {
            txtSelect.setText("选择：");
        }
    }

    /**
     * select is the joined value label, s is the quantity as shown by the number picker, and
     * addshoppingcar tells cart from buy now as decided by the clicked button.
     */
    public abstract void getsubmitData(String select, String s, boolean addshoppingcar);
}
