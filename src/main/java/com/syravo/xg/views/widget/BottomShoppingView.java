/*
 * Builds the clue line and one row of six text entries in code; every state method first calls
 * normal() and then adjusts, so no earlier state's text, colours or hidden buttons carry over. The
 * buttons are only greyed, never disabled, so canClick is the record of whether the shown action
 * is allowed, read through isCanclick.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;

/**
 * The product page's bottom bar: shop, service and cart entries, and the action buttons (add to
 * cart, buy now, or the presale deposit) whose text and state follow the product's sale state;
 * a clue line above them explains a disabled state.
 */
public class BottomShoppingView extends LinearLayout {
    private final TextView tvClues;
    private final TextView tvShopHome;
    private final TextView tvServer;
    private final TextView tvShop;
    private final TextView tvAddCart;
    private final TextView tvBuyNow;
    private final TextView tvDeposit;
    /**
     * False while the shown action button is greyed out.
     */
    private boolean canClick = true;

    public BottomShoppingView(Context context) {
        this(context, null);
    }

    public BottomShoppingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tvClues = new TextView(context);
        tvClues.setGravity(Gravity.CENTER);
        tvClues.setVisibility(GONE);
        addView(tvClues, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(getResources().getColor(R.color.white));
        tvShopHome = addEntry(bar, "店铺", 0);
        tvServer = addEntry(bar, "客服", 0);
        tvShop = addEntry(bar, "购物车", 0);
        tvAddCart = addEntry(bar, "加入购物车", 1);
        tvBuyNow = addEntry(bar, "立即购买", 1);
        tvDeposit = addEntry(bar, "", 2);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        normal();
    }

    private TextView addEntry(LinearLayout bar, String text, int weight) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        view.setTextSize(13);
        view.setPadding(6, 30, 6, 30);
        // Weight 0 entries wrap their text, and weighted entries split the remaining width by
        // weight; GONE entries take no share.
        bar.addView(view, new LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0, LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    /**
     * Restores both buttons with their default text and colours, hides the deposit button and the
     * clue line, and allows clicks.
     */
    private void normal() {
        canClick = true;
        tvClues.setVisibility(GONE);
        tvDeposit.setVisibility(GONE);
        showButton(tvAddCart, "加入购物车", true);
        showButton(tvBuyNow, "立即购买", true);
    }

    /**
     * Text is always white; only the background shows the state, primary colour when enabled and
     * grey otherwise.
     */
    private void showButton(TextView button, String text, boolean enabled) {
        button.setVisibility(VISIBLE);
        button.setText(text);
        button.setTextColor(getResources().getColor(R.color.white));
        button.setBackgroundColor(getResources().getColor(enabled ? R.color.colorPrimary : R.color.color_999999));
    }

    /**
     * Leaves a single buy-now button with this state's text, e.g. stockDeney shows it grey with a
     * sold-out label and sets canClick to false.
     */
    private void onlyBuy(String text, boolean enabled) {
        normal();
        tvAddCart.setVisibility(GONE);
        showButton(tvBuyNow, text, enabled);
        canClick = enabled;
    }

    private void setClues(String text) {
        tvClues.setText(text);
        // Empty or null text hides the line instead of showing a blank band.
        tvClues.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public boolean isCanclick() {
        return canClick;
    }

    /**
     * Keeps both buttons with their normal labels but greys them, and shows the text above as the
     * reason; null or empty text shows no clue line.
     */
    public void setBuyAndPutGrayAndTopCluesText(String text) {
        normal();
        showButton(tvAddCart, "加入购物车", false);
        showButton(tvBuyNow, "立即购买", false);
        canClick = false;
        setClues(text);
    }

    public void stockDeney() {
        onlyBuy("已售罄", false);
    }

    public void stockDeneySkill() {
        onlyBuy("已抢光", false);
    }

    public void SeckillExplo() {
        onlyBuy("立即抢购", true);
    }

    public void SeckillExploSoon() {
        onlyBuy("即将开抢", false);
    }

    /**
     * The label is the given time followed by a starts-soon suffix, and the button stays grey.
     */
    public void SeckillExploSoon(String time) {
        onlyBuy(time + "后开抢", false);
    }

    /**
     * isAlertSet picks the cancel-reminder label when true and the set-reminder label otherwise;
     * the button is enabled either way.
     */
    public void alertActivityStart(boolean isAlertSet, String activityType) {
        onlyBuy(isAlertSet ? "取消提醒" : "开售提醒", true);
    }

    public void buyActiviyGood() {
        normal();
    }

    public void liveProductShow() {
        onlyBuy("立即购买", true);
    }

    public void liveProductShowNostock() {
        onlyBuy("已售罄", false);
    }

    public void setActivityFinish() {
        onlyBuy("活动已结束", false);
    }

    /**
     * Presale mode: cart and buy-now are hidden and only the deposit button shows, with deposit
     * and text joined by one space, e.g. "30" and "X" give "30 X".
     */
    public void setTrailButton(String state, String time, String deposit, String text) {
        normal();
        tvAddCart.setVisibility(GONE);
        tvBuyNow.setVisibility(GONE);
        // Only state exactly "1" enables the deposit button; any other value, null included, greys
        // it. time becomes the clue line.
        boolean enabled = "1".equals(state);
        showButton(tvDeposit, deposit + " " + text, enabled);
        canClick = enabled;
        setClues(time);
    }

    public void setOnAddtoshopcarClickListener(OnClickListener listener) {
        tvAddCart.setOnClickListener(listener);
    }

    public void setOnBuyNowClickListener(OnClickListener listener) {
        tvBuyNow.setOnClickListener(listener);
    }

    public void setOnDepositClickListener(OnClickListener listener) {
        tvDeposit.setOnClickListener(listener);
    }

    public void setOnShopClickLisetner(OnClickListener listener) {
        tvShop.setOnClickListener(listener);
    }

    public void setOnShopHomeClickListener(OnClickListener listener) {
        tvShopHome.setOnClickListener(listener);
    }

    public void setOnServerClickListener(OnClickListener listener) {
        tvServer.setOnClickListener(listener);
    }
}
