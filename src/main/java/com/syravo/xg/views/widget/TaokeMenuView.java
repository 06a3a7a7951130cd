/*
 * A sort bar with three text options and a price menu. Each option's click reports its current
 * selected flag to a caller listener, and the caller then picks the new state through the select
 * or no-select setters, which store the flag and recolor the text. The view fields are assigned by
 * TaokeMenuView_ after it inflates its layout, and it then calls init(). No method here may run
 * before that binding.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;

/**
 * 淘客的综合排序
 */
public class TaokeMenuView extends LinearLayout{
    TextView txtComposite;
    TextView txtSales;
    TrailerSelectMenu mtrailerMenu2;
    TextView txtHasCoupon;

    /**
     * Each flag is read by its click listener and changed only by the matching select or no-select
     * setter, never by a click itself.
     */
    private boolean compositeSelect = false;
    private boolean salesSelect = false;
    private boolean hasCouponSelect = false;
    public TaokeMenuView(Context context) {
        super(context);
    }

    public TaokeMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs once the views are bound; it only applies the price label size.
     */
    public void init(){
        setPrictTextSize();
    }

    /**
     * Takes a View visibility constant such as View.GONE and passes it straight to the price menu.
     */
    public void setVisiblePrice(int visibility){
        mtrailerMenu2.setVisibility(visibility);
    }
    public void setVisibleCoupon(int visibility){
        txtHasCoupon.setVisibility(visibility);
    }

    /* 价格设置 */
    public  void  setMenuPriceTitle(String title){
        mtrailerMenu2.setMenuTitle(title);
    }
    /**
     * The price methods delegate to TrailerSelectMenu. The up and down setters also set its arrow
     * flag, while resertIcon only restores the grey text and the neutral icon.
     */
    public void setFirstUpIcon() {
        mtrailerMenu2.setupIcon();
    }
    public void resertIcon(){
        mtrailerMenu2.resertIcon();
    }
    public void setFirstDownIcon() {
        mtrailerMenu2.setDownIcon();
    }
    /**
     * Replaces the price menu's click handler; each click flips its arrow flag and reports the new
     * direction.
     */
    public void setMenuPriceListener(TrailerSelectMenu.TrailerMenuListener listener){
        mtrailerMenu2.setMenuIcon(listener);
    }

    /* 综合排序 */
    public void setCompositeListener(final TaobaokeMenuListener taobaokeMenuListener){
        txtComposite.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                taobaokeMenuListener.selectListener(compositeSelect);
            }
        });
    }
    /**
     * Unselected text uses color_333333 and selected text uses colorPrimary; the other two options
     * use the same pair.
     */
    public void setCompositeNoSelect(){
        compositeSelect = false;
        txtComposite.setTextColor(getResources().getColor(R.color.color_333333));
    }
    public void setCompositeSelect(){
        compositeSelect = true;
        txtComposite.setTextColor(getResources().getColor(R.color.colorPrimary));
    }
    /* 最近销量 */
    public void setSalesListener(final TaobaokeMenuListener taobaokeMenuListener){
        txtSales.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                taobaokeMenuListener.selectListener(salesSelect);
            }
        });
    }
    public void setSalesNoSelect(){
        salesSelect = false;
        txtSales.setTextColor(getResources().getColor(R.color.color_333333));
    }
    public void setSalesSelect(){
        salesSelect = true;
        txtSales.setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    /* 有优惠卷商品 */
    public void setHasCouponListener(final TaobaokeMenuListener taobaokeMenuListener){
        txtHasCoupon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
               taobaokeMenuListener.selectListener(hasCouponSelect);
            }
        });
    }
    public void setHasCouponNoSelect(){
        hasCouponSelect = false;
        txtHasCoupon.setTextColor(getResources().getColor(R.color.color_333333));
    }
    public void setHasCouponSelect(){
        hasCouponSelect = true;
        txtHasCoupon.setTextColor(getResources().getColor(R.color.colorPrimary));
    }
    /**
     * Returns the composite option's TextView.
     */
    public TextView getTxtHasComposite(){
        return txtComposite;
    }

    public interface TaobaokeMenuListener {
        public void selectListener(boolean isSelect);
    }

    /**
     * 设置价格文字大小
     */
    public void setPrictTextSize(){
        // setTextSize(float) takes scaled pixels, so the price label is 14sp whatever size the
        // layout gave it.
        mtrailerMenu2.getTextView65().setTextSize(14f);
    }

    public TextView getTxtSales() {
        return txtSales;
    }

    /**
     * Replacing the sales view does not carry an already-set click listener or text color over to
     * the new view.
     */
    public void setTxtSales(TextView txtSales) {
        this.txtSales = txtSales;
    }
}
