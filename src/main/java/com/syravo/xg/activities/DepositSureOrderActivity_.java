/*
 * Runs DepositSureOrderActivity on the activity_deposit_sure_order layout, binding its view fields
 * and click handlers before its afterView is called. onCreate registers this activity with its own
 * OnViewChangedNotifier while that notifier is current, restores the previous notifier, then sets
 * the layout. Each setContentView overload notifies, which reaches onViewChanged. beans_ holds
 * per-instance objects by class for getBean and putBean.
 */
package com.syravo.xg.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.syravo.xg.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DepositSureOrderActivity_
        extends DepositSureOrderActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration goes to whichever notifier is current, so the swap has to enclose init_. It
        // is undone after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_deposit_sure_order);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) (findViewById(id)));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return ((T) (beans_.get(beanClass)));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The field mNavbar is bound to the ID navbar, while every other field here is bound to
        // the ID of its own name. A lookup that finds nothing leaves its field null.
        mNavbar = hasViews.internalFindViewById(R.id.navbar);
        tv_step_one = hasViews.internalFindViewById(R.id.tv_step_one);
        tv_step_two = hasViews.internalFindViewById(R.id.tv_step_two);
        paytypeRecycle = hasViews.internalFindViewById(R.id.paytypeRecycle);
        productImg = hasViews.internalFindViewById(R.id.productImg);
        tv_product_name = hasViews.internalFindViewById(R.id.tv_product_name);
        tv_product_des = hasViews.internalFindViewById(R.id.tv_product_des);
        tv_product_money = hasViews.internalFindViewById(R.id.tv_product_money);
        tv_number = hasViews.internalFindViewById(R.id.tv_number);
        payTailMoneyDate = hasViews.internalFindViewById(R.id.payTailMoneyDate);
        editLiuyan = hasViews.internalFindViewById(R.id.editLiuyan);
        mPayBottomView = hasViews.internalFindViewById(R.id.mPayBottomView);
        img_selectXieyi = hasViews.internalFindViewById(R.id.img_selectXieyi);
        // A single listener is shared by all four clickable views and forwards the tapped view to
        // the parent's clickListener.
        View.OnClickListener clickListenerListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DepositSureOrderActivity_.this.clickListener(view);
            }
        };
        // tv_xieyi and img_question get the listener here without having a field. The null check
        // skips any of the four IDs missing from the layout instead of throwing.
        for (int id : new int[]{R.id.editLiuyan, R.id.tv_xieyi, R.id.img_question, R.id.img_selectXieyi}) {
            View view = hasViews.internalFindViewById(id);
            if (view != null) {
                view.setOnClickListener(clickListenerListener);
            }
        }
        // afterView is called last, so it sees every field bound and every listener set.
        afterView();
    }
}
