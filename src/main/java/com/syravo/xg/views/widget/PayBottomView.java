/*
 * Drives the cart payment bottom bar: the total amount, the checkout button, a freight note and a
 * select-all toggle. The toggle's state is kept in isSelectAll and reported through
 * SelectallListener. A subclass binds the fields and then calls afterView, which hides the
 * select-all row until setSelectAllVisiable shows it.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syravo.xg.R;

/**
 * 购物车支付界面底部状态通用类
 */
public class PayBottomView extends LinearLayout {


    TextView txtTotalMoney;
    TextView btnJiesuan;
    private boolean isSelectAll = false;
    TextView txtLeft;
    TextView txtDesFreight;
    RelativeLayout relaSelectAll;
    ImageView chechBoxItem;
    public PayBottomView(Context context) {
        super(context);
    }

    public PayBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    void afterView(){

        //默认设为隐藏
        relaSelectAll.setVisibility(GONE);
    }
    void selectAll() {
            setSelectAll();
    }

    /**
     * The subclass sets this to the same view as btnJiesuan, so setRightText and
     * setJiesuanTextView change one label.
     */
    TextView txtButton;
    public void setRightText(String text){
        txtButton.setText(text);
    }
    public void setTotalMoney(String money) {
        //底部显示运费状态修改
        if (money.indexOf(" ") > 0) {
            Double freight = Double.valueOf(money.substring(money.indexOf("¥") + 1));
            if (freight <= 0) {
                setFreightVisiable(INVISIBLE);
            } else {
                setFreightVisiable(VISIBLE);
            }
        }
        txtTotalMoney.setText(money);
    }
    public void setTextTotalDes(String textTotalDes){
        txtLeft.setText(textTotalDes);
    }

    public void setJiesuanTextView(String text) {
        btnJiesuan.setText(text);
    }

    public void setOnJieSuanLisetener(OnClickListener listener) {
        btnJiesuan.setOnClickListener(listener);
    }
    public void setFreightVisiable(int isShow) {
        txtDesFreight.setVisibility(isShow);
    }
    public void setFreightTextView(String text) {
        setFreightVisiable(VISIBLE);
        txtDesFreight.setText(text);
    }

    private SelectallListener selectallListener;
    public void setOnclickSelectallListener(SelectallListener selectallListener){
        this.selectallListener = selectallListener;
    }
    public void setSelectAllVisiable(int visibity){
        relaSelectAll.setVisibility(visibity);
    }
    /**
     * Flips isSelectAll and the check icon, then reports the new state.
     * setOnclickSelectallListener must be called first, because the listener is used without a
     * null check.
     */
    private void setSelectAll() {
        if (isSelectAll) {
            chechBoxItem.setImageResource(R.drawable.ic_unselected_roundnew);
            isSelectAll = false;
        } else {
            chechBoxItem.setImageResource(R.drawable.ic_check_round);
            isSelectAll = true;
        }
        selectallListener.selectAll(isSelectAll);
    }
    /**
     * These setters change the icon and the flag without calling the listener, so code can sync
     * the toggle without triggering selectAll.
     */
    public void selectAllView(){
        chechBoxItem.setImageResource(R.drawable.ic_check_round);
        isSelectAll = true;
    }
    public void unSelectAllView(){
        chechBoxItem.setImageResource(R.drawable.ic_unselected_roundnew);
        isSelectAll = false;

    }
    public void setSelectAllUnable(){
        chechBoxItem.setImageResource(R.drawable.ic_unselected_roundnew);
        isSelectAll = false;

    }
    public interface SelectallListener{
        void selectAll(boolean isSelectAll);
    }
}
