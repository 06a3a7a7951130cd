/*
 * Filter bar with two arrow menus, a has-goods text option and a shaixuan text option. The arrow
 * menus are driven through TrailerSelectMenu. A has-goods click reports its stored flag to a
 * caller listener, which then picks the new state via the select setters. The shaixuan option only
 * forwards clicks and swaps colors. TrailerMenuView_ binds the four view fields after inflation
 * and then calls afterView.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;

public class TrailerMenuView extends LinearLayout{
    TextView txtHasgoods;
    TrailerSelectMenu mtrailerMenu1;
    TrailerSelectMenu mtrailerMenu2;
    TextView txtShaixuan;
    /**
     * Changed only by setHasgoodsSelect and setHasgoodsNoSelect; a click reads it without changing
     * it.
     */
    private boolean hasgoodselect = false;

    public TrailerMenuView(Context context) {
        super(context);
    }

    public TrailerMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public  void  setMenupriceTitle(String title){
        mtrailerMenu1.setMenuTitle(title);
    }
    public  void  setMenuzhekouTitle(String title){
        mtrailerMenu2.setMenuTitle(title);
    }
    /**
     * The icon setters also set the arrow flag of the first or second menu, so the next click
     * toggles from that direction.
     */
    public void setFirstUpIcon() {
        mtrailerMenu1.setupIcon();
    }
    public void setFirstDownIcon() {
        mtrailerMenu1.setDownIcon();
    }
    public void setSecondUpIcon() {
        mtrailerMenu2.setupIcon();
    }

    /**
     * 设置第一个重制
     */
    public void resert1Icon(){
        // Only the color and icon are reset; the arrow flag keeps its value, so the next click
        // flips from the old direction.
        mtrailerMenu1.resertIcon();
    }

    /**
     * 设置向上
     */
    public void setShowFirstTop(boolean tooup){
        // Changes the arrow flag only; the icon and color stay as they are until the next click or
        // icon setter.
        mtrailerMenu1.setToup(tooup);
    }

    public void setShowSecondTop(boolean tooup){
        mtrailerMenu2.setToup(tooup);
    }
    /**
     * 设置第二个重制
     */
    public void resert2Icon(){
        mtrailerMenu2.resertIcon();
    }
    public void setSecondDownIcon() {
        mtrailerMenu2.setDownIcon();
    }

    /**
     * Each click on the first menu flips its flag and passes the new direction. For example,
     * starting from down, a click shows the up arrow and reports true.
     */
    public void setMenupriceListener(TrailerSelectMenu.TrailerMenuListener listener){
        mtrailerMenu1.setMenuIcon(listener);
    }
    public void setMenuzhekouListener(TrailerSelectMenu.TrailerMenuListener listener){
        mtrailerMenu2.setMenuIcon(listener);
    }


    public void setHasgoodsListener(final TrailerMenuListener listener){
        txtHasgoods.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the flag as it was before the click; after setHasgoodsSelect() this is
                // true.
                listener.selectListener(hasgoodselect);
            }
        });
    }

    /**
     * The listener is attached as given; color changes are left to the two color setters.
     */
    public void setShaixuanListener(OnClickListener onClickListener){
        txtShaixuan.setOnClickListener(onClickListener);
    }
    public void setShaixuanTextRedColor(){
        txtShaixuan.setTextColor(getResources().getColor(R.color.colorPrimary));
    }
    public void setShaixuanTextBlackColor(){
        txtShaixuan.setTextColor(getResources().getColor(R.color.color_333333));
    }

    public void setHasgoodsNoSelect(){
        hasgoodselect = false;
        txtHasgoods.setTextColor(getResources().getColor(R.color.color_333333));
    }
    public void setHasgoodsSelect(){
        hasgoodselect = true;
        txtHasgoods.setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    public TextView getTxtHasgoods(){
        return txtHasgoods;
    }

    public interface TrailerMenuListener {
        public void selectListener(boolean toup);
    }

    /**
     * Called once the views are bound; it does nothing.
     */
    void afterView(){

    }


}
