package com.syravo.xg.fragments;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.syravo.xg.R;
import com.syravo.xg.adapters.ColorPictureAdapter;
import com.syravo.xg.adapters.FlowSelectAdapter;
import com.syravo.xg.fragments.base.BaseStatisticalFragment;
import com.syravo.xg.interfaces.ImageLoadListener;
import com.syravo.xg.interfaces.StockEmptyNotify;
import com.syravo.xg.models.ColorModle;
import com.syravo.xg.models.ProductModel;
import com.syravo.xg.models.StandardMapModle;
import com.syravo.xg.network.models.responses.ProductinfolistResponse;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.MathTool;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.utils.Utils;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProductdetailsFragment extends BaseStatisticalFragment {

    TextView txtProductName, tv_day, tv_range, tv_platform_preferencial_money, tv_platform_price, tv_activitytype_nomal_money, tv_activitytype_nomal_time;
    TextView tvColorDes;
    RelativeLayout rl_platform;
    FlowSelectAdapter flowSelectAdapter;
    ColorPictureAdapter colorAdapter;
    RelativeLayout relaColor;
    View line, lineColor;

    private String day = "";
    private long recLen = 0;
    private String liveSceneId;
    private String productId;
    private ProductinfolistResponse dataMap;
    private String activityType = "0";
    private String jumpFlow = "0";
    private ProductModel productModel;
    private List<StandardMapModle> mStandList = new ArrayList<>();

    private void setProductName() {
        // Order of precedence: the self-managed label comes first, then the remote area label
        // (only for type "0" with source "1"), then the local labels.
        if ("1".equals(dataMap.getManageSelf())) {
            setLocalLabel(R.drawable.icon_manage_self);
        } else if (activityType.equals("0") && "1".equals(dataMap.getSource())) {
            if (!TextUtils.isEmpty(dataMap.getAreaLabelPic())) {
                ImageLoader.loadImage(txtProductName, dataMap.getAreaLabelPic(), new ImageLoadListener() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        // The name starts with two spaces. The ImageSpan replaces the first one,
                        // and the second leaves a gap before the name.
                        String name = "  " + productModel.getName();
                        SpannableString spannableString = new SpannableString(name);

                        Drawable drawable = bitmap2Drawable(bitmap);
                        if (drawable != null) {
                            // Scale the label to the line height minus 2dp and keep its aspect
                            // ratio. The float casts avoid integer division. For example, a 120x40
                            // image with a 48px line height and 2dp = 6px gives a height of 42 and
                            // a width of 126.
                            drawable.setBounds(0, 0, (int) (((0.0f + drawable.getIntrinsicWidth()) / (0.0f + drawable.getIntrinsicHeight())) * (txtProductName.getLineHeight() - Utils.dip2px(getActivity(), 2))), txtProductName.getLineHeight() - Utils.dip2px(getActivity(), 2));
                            ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                            spannableString.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            txtProductName.setText(spannableString);
                        } else {
                            setNameData();
                        }
                    }

                    @Override
                    public void onFail() {
                        setNameData();
                    }
                });
            } else {
                setNameData();
            }
        } else {
            int localLabel = -1;
            if (activityType.equals("0")) {
                localLabel = R.drawable.icon_productdetail_temai;
            } else if (activityType.equals("1")) {
                localLabel = R.drawable.icon_productdetail_newuser;
            } else if (activityType.equals("3")) {
                localLabel = R.drawable.icon_productdetail_seckil;
            } else if (activityType.equals("5")) {
                localLabel = R.drawable.icon_productdetail_integer;
            } else if (activityType.equals("6")) {
                localLabel = R.drawable.icon_productdetail_qingcang;
            }
            // When mark is 1, the excellent icon replaces any activity-type label. An unlisted
            // type keeps -1, so the name is shown without a label.
            setLocalLabel(dataMap.getMark() == 1 ? R.mipmap.icon_mark_excellent : localLabel);
        }
    }

    /**
     * 本地标签显示
     */
    public void setLocalLabel(int localLabel) {
        // Add the leading spaces only when there is a label. Index 0 carries the ImageSpan.
        String name = localLabel != -1 ? "  " + productModel.getName() : productModel.getName();
        SpannableString spannableString = new SpannableString(name);
        if (localLabel != -1) {
            Drawable drawable = getResources().getDrawable(localLabel);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            spannableString.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        txtProductName.setText(spannableString);
    }

    Drawable bitmap2Drawable(Bitmap bitmap) {
        Drawable drawable = new BitmapDrawable(bitmap);
        return drawable;
    }

    /**
     * 设置商品名称样式
     */
    public SpannableString setNameData() {
        int wzlength = 0;
        String name = "";
        if (!TextUtils.isEmpty(dataMap.getActivityTypeContent())) {
            // Layout is " " + content + "  " + name. wzlength covers the leading space, the
            // content and one trailing space. For example, content "ABC" gives " ABC  name" with
            // wzlength 5.
            name = " " + dataMap.getActivityTypeContent() + "  " + productModel.getName();
            wzlength = dataMap.getActivityTypeContent().length() + 2;
        } else {
            name = productModel.getName();

        }
        SpannableString spannableString = new SpannableString(name);

        VerticalCenterSpan spanMid = new VerticalCenterSpan();
        // With no activity text, wzlength is 0 and this span is empty.
        spannableString.setSpan(spanMid, 0, wzlength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        if (dataMap.getMark() == 1) {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_mark_excellent);
            drawable.setBounds(5, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            spannableString.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        txtProductName.setText(spannableString);
        return spannableString;

    }

    /**
     * 活动时间显示
     */
    private void setActivityTime() {
        // Only type "0" hides the range here. The other types have tv_range shown by
        // setLastTimeDes while the activity runs.
        if (activityType.equals("0")) {
            tv_range.setVisibility(View.GONE);
        }
    }

    /**
     * 正常活动显示
     */
    private void showActivityTypeNomal(String activityTypeContent) {
        String Price = dataMap.getDataMap().getActivityPrice();
        if (activityType.equals("0")) {
            // The activity price is shown with two decimal places and a "¥" prefix. The time text
            // is shown only for type "0".
            tv_activitytype_nomal_money.setText("¥" + Tool.formatPrice(Price, 2));
            tv_activitytype_nomal_time.setText(activityTypeContent);
        }

    }

    public void initPlatformPreferencial() {
        if (!TextUtils.isEmpty(dataMap.getPlatformPreferential())) {
            try {
                // If either value fails to parse, control goes to the catch and the visibility of
                // rl_platform is left as it was. For example, a sale price of 99.00 with a subsidy
                // of 10 shows "¥ 89.00".
                double money = Double.parseDouble(dataMap.getPlatformPreferential());
                double price = Double.parseDouble(productModel.getSalePrice());
                if (money > 0) {
                    rl_platform.setVisibility(View.VISIBLE);
                    tv_platform_preferencial_money.setText("平台补贴：¥ " + Tool.formatPrice(money, 2));
                    String pricMoney = Tool.formatPrice(MathTool.subDouble(price, money), 2);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_platform_price.getLayoutParams();
                    // The right margin is one fifth of the screen width, for example 216px on a
                    // 1080px-wide screen.
                    int platformPricWith = (int) (getActivity().getResources().getDisplayMetrics().widthPixels / 5f);
                    layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                    layoutParams.setMargins(0, 0, platformPricWith, 0);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    tv_platform_price.setGravity(Gravity.BOTTOM);
                    tv_platform_price.setLayoutParams(layoutParams);
                    tv_platform_price.setPadding(0, Utils.dip2px(getActivity(), 18), Utils.dip2px(getActivity(), 5), Utils.dip2px(getActivity(), 5));
                    Spannable spannable = getPlatformPreferencial("¥ " + pricMoney);
                    tv_platform_price.setText(spannable);
                } else {
                    rl_platform.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            rl_platform.setVisibility(View.GONE);
        }
    }

    public void setPlatformPreferencialText(String price) {
        if (!TextUtils.isEmpty(dataMap.getPlatformPreferential())) {
            try {
                double money = Double.valueOf(dataMap.getPlatformPreferential());
                if (money > 0) {
                    // price must parse as a double. On failure the error is only logged and the
                    // text stays unchanged. If the subsidy is 0 or less, nothing is updated.
                    String pricMoney = Tool.formatPrice(Double.parseDouble(price) - money, 2);
                    Spannable spannable = getPlatformPreferencial("¥ " + pricMoney);
                    tv_platform_price.setText(spannable);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public Spannable getPlatformPreferencial(String pricMoney) {
        Spannable spannable = new SpannableString(pricMoney);
        // The large size starts at index 1, skipping "¥", and runs up to the decimal point. For "¥
        // 89.00" the dot is at index 4, so " 89" is enlarged. If there is no dot, the span runs to
        // the end.
        int index = pricMoney.indexOf(".");
        if (index > 0) {
            spannable.setSpan(new AbsoluteSizeSpan(24, true), 1, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannable.setSpan(new AbsoluteSizeSpan(24, true), 1, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    MyHandler myHandler = new MyHandler(this);

    private void setLastTimeDes() {
        // Clear every pending callback first, so that calling this again does not leave two
        // countdown ticks running at once.
        myHandler.removeCallbacksAndMessages(null);
        // These three values must parse as longs. A non-numeric value throws here, because nothing
        // in this method catches it.
        long currentTime = Long.valueOf(dataMap.getCurrentTime());
        long activityBeginTime = Long.valueOf(dataMap.getActivityBeginTime());
        long activityEndTime = Long.valueOf(dataMap.getActivityEndTime());

        // The three time windows do not overlap: before begin, from begin up to but not including
        // end, and at or after end. Each state that has a countdown sets recLen and posts the
        // first tick one second later.
        if (jumpFlow.equals("1")) {
            if (currentTime < activityBeginTime) {
                productState = pNotStart;
                recLen = activityBeginTime - currentTime;
                SeckillExploSoon();
                setToolbarTitle("距离本场开始");
                day = "距开始";
                myHandler.postDelayed(runnable, 1000);
            } else if (currentTime >= activityBeginTime && currentTime < activityEndTime) {
                productState = pStart;
                recLen = activityEndTime - currentTime;
                SeckillExplo();
                setToolbarTitle("距离本场结束");
                day = "距结束";
                String activityTime = "活动时间：" + Tool.timeStamp2Date(activityBeginTime + "", "MM-dd  HH:mm") + " 至 " + Tool.timeStamp2Date(activityEndTime + "", "MM-dd  HH:mm");
                tv_range.setText(activityTime);
                tv_range.setVisibility(View.VISIBLE);
                myHandler.postDelayed(runnable, 1000);
            } else if (currentTime >= activityEndTime) {
                setToolbarTitle("");
                productState = pFinish;
                setActivityFinish();
                setToolbarSubTitle("");
                day = "已结束";
                tv_day.setTextSize(12);
                tv_day.setText(day);
            }
        } else if (activityType.equals("101")) {
            setToolbarTitle("");
            productState = pStart;
            if (dataMap.getDataMap().isHasNotStartActivity()) {
                if (currentTime < activityBeginTime) {
                    productState = pNotStart;
                    recLen = activityBeginTime - currentTime;
                    day = "距开始";
                    myHandler.postDelayed(runnable, 1000);
                } else if (currentTime >= activityBeginTime && currentTime < activityEndTime) {
                    productState = pStart;
                    recLen = activityEndTime - currentTime;
                    day = "距结束";
                    String activityTime = "活动时间：" + Tool.timeStamp2Date(activityBeginTime + "", "MM-dd  HH:mm") + " 至 " + Tool.timeStamp2Date(activityEndTime + "", "MM-dd  HH:mm");
                    tv_range.setText(activityTime);
                    tv_range.setVisibility(View.VISIBLE);
                    myHandler.postDelayed(runnable, 1000);
                } else if (currentTime >= activityEndTime) {
                    setToolbarTitle("");
                    productState = pFinish;
                    day = "已结束";
                    tv_day.setTextSize(12);
                    tv_day.setText(day);
                }
            } else {
                tv_day.setTextSize(14);
                tv_day.setText(dataMap.getShopName());
                tv_range.setVisibility(View.GONE);
            }
            buyActiviyGood();
        } else {
            if (currentTime < activityBeginTime) {
                productState = pNotStart;
                recLen = activityBeginTime - currentTime;
                alertActivityStart(dataMap.isExist(), activityType);
                setToolbarTitle("距离本场开始");
                day = "距开始";
                myHandler.postDelayed(runnable, 1000);
            } else if (currentTime >= activityBeginTime && currentTime < activityEndTime) {
                productState = pStart;
                recLen = activityEndTime - currentTime;
                setToolbarTitle("距离本场结束");
                day = "距结束";
                String activityTime = "活动时间：" + Tool.timeStamp2Date(activityBeginTime + "", "MM-dd  HH:mm") + " 至 " + Tool.timeStamp2Date(activityEndTime + "", "MM-dd  HH:mm");
                tv_range.setText(activityTime);
                tv_range.setVisibility(View.VISIBLE);
                if (activityType.equals("1")) {
                    SeckillExplo();
                } else {
                    buyActiviyGood();
                }
                myHandler.postDelayed(runnable, 1000);
            } else if (currentTime >= activityEndTime) {
                setToolbarTitle("");
                productState = pFinish;
                setActivityFinish();
                setToolbarSubTitle("");
                // Here day is set to an empty string, while the other finished branches set it to
                // "已结束".
                day = "";
                tv_day.setTextSize(12);
                tv_day.setText(day);
            }
        }
        // Stock handling runs after the time state is known. A finished activity keeps the
        // finished view even with no stock. Before the start, a jumpFlow "1" product keeps its
        // "soon" button, and only jumpFlow "1" posts StockEmptyNotify.
        if (dataMap.getDataMap().getStock().equals("0")) {
            if (productState == pFinish) {
                setActivityFinish();
            } else {
                if (jumpFlow.equals("1")) {
                    if (currentTime < activityBeginTime) {
                        SeckillExploSoon();
                    } else {
                        stockDeneySkill();
                    }
                    EventBus.getDefault().post(new StockEmptyNotify("ProductdetailsFragment", productId));
                } else {
                    if (activityType.equals("101")) {
                        stockDeney();
                    } else {
                        if (currentTime >= activityBeginTime) {
                            stockDeney();
                        }
                    }
                }
            }
        }


        // This runs last, so a non-empty liveSceneId decides the final bottom view over the
        // activity and stock states above.
        if (!TextUtils.isEmpty(liveSceneId)) {
            if (dataMap.getDataMap().getStock().equals("0")) {
                liveProductShowNostock();
            } else {
                liveProductShow();
            }
        }
    }

    /**
     * 布局显示和隐藏动态切换
     */
    void refreshFlowSelectAdapterAndColorAdapter() {
        // Both lists are rebuilt from mStandList on every call. Entries with propId 1 are
        // flattened into the color values. All other entries go to the flow adapter. If several
        // entries have propId 1, tvColorDes ends up with the last one's name.
        mStandListColor.clear();
        mStandListNew.clear();
        for (int i = 0; i < mStandList.size(); i++) {
            if (mStandList.get(i).getPropId() == 1) {
                tvColorDes.setText(mStandList.get(i).getPropName());
                mStandListColor.addAll(mStandList.get(i).getPropValueMapList());
            } else {
                mStandListNew.add(mStandList.get(i));
            }
        }
        if (flowSelectAdapter != null) {
            flowSelectAdapter.replaceAll(mStandListNew);
        } else {
            flowSelectAdapter.addAll(mStandListNew);
        }
        if (colorAdapter != null) {
            colorAdapter.replaceAll(mStandListColor);
        } else {
            colorAdapter.addAll(mStandListColor);
        }
        // line follows the color list and lineColor follows the other specs, as assigned here.
        line.setVisibility(mStandListColor.size() > 0 ? View.VISIBLE : View.GONE);
        lineColor.setVisibility(mStandListNew.size() > 0 ? View.VISIBLE : View.GONE);
        if (mStandListColor.size() == 0) {
            relaColor.setVisibility(View.GONE);
        } else {
            relaColor.setVisibility(View.VISIBLE);
        }

    }

    /**
     * State values used by productState: 0 means not started, 1 means running, 2 means finished.
     */
    private int pNotStart = 0, pStart = 1, pFinish = 2;
    private int productState = pNotStart;

    //订单状态获取
    private void getOrderState() {
        // This recomputes only productState from the stored times. recLen is not touched.
        long currentTime = Long.valueOf(dataMap.getCurrentTime());
        long activityBeginTime = Long.valueOf(dataMap.getActivityBeginTime());
        long activityEndTime = Long.valueOf(dataMap.getActivityEndTime());

        if (currentTime < activityBeginTime) {
            productState = pNotStart;
        } else if (currentTime >= activityBeginTime && currentTime < activityEndTime) {
            productState = pStart;
        } else if (currentTime >= activityEndTime) {
            productState = pFinish;
        }
    }

    /**
     * 底部导航栏的显示刷新
     */
    private void bottomShoppingViewType() {
        // Refresh the state before choosing buttons, so the bottom bar matches the current time
        // window.
        getOrderState();

        if (jumpFlow.equals("1")) {
            if (productState == pNotStart) {
                // When fewer than 300 remain, the remaining value is shown with an "s" suffix.
                if (recLen < 300) {
                    SeckillExploSoon(recLen + "s");
                } else {
                    SeckillExploSoon();
                }
                setToolbarTitle("距离本场开始");

            } else {
                if (productState == pStart) {
                    SeckillExplo();
                    setToolbarTitle("距离本场结束");
                } else if (productState == pFinish) {
                    setActivityFinish();
                    setToolbarSubTitle("");
                }
            }
        } else {

            if (activityType.equals("101")) {
                setToolbarTitle("");
                buyActiviyGood();

            } else if (productState == pNotStart) {
                alertActivityStart(dataMap.isExist(), activityType);
                setToolbarTitle("距离本场开始");
            } else {
                if (productState == pStart) {
                    setToolbarTitle("距离本场结束");
                    if (activityType.equals("1")) {
                        SeckillExplo();
                    } else {
                        buyActiviyGood();
                    }
                } else if (productState == pFinish) {
                    setToolbarTitle("");
                    setActivityFinish();
                    setToolbarSubTitle("");
                }
            }

        }

        // These are the same stock rules as in setLastTimeDes, but driven by productState, and no
        // StockEmptyNotify is posted here.
        if (dataMap.getDataMap().getStock().equals("0")) {
            if (productState == pFinish) {
                setActivityFinish();
            } else {
                if (jumpFlow.equals("1")) {
                    if (productState != pNotStart) {
                        stockDeneySkill();
                    }

                } else {
                    if (activityType.equals("101")) {
                        stockDeney();
                    } else {
                        if (productState != pNotStart) {
                            stockDeney();
                        }
                    }
                }
            }
        }


        if (!TextUtils.isEmpty(liveSceneId)) {
            if (dataMap.getDataMap().getStock().equals("0")) {
                liveProductShowNostock();
            } else {
                liveProductShow();
            }
        }


    }

    List<ColorModle> mStandListColor = new ArrayList<>();
    List<StandardMapModle> mStandListNew = new ArrayList<>();
}
