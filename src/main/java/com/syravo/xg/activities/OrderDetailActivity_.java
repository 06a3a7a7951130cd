/*
 * Subclass of OrderDetailActivity that shows activity_order_detail, binds its many address, date,
 * status, action and list views by id, and then calls initView rather than afterView. During
 * onCreate the activity registers itself with its own notifier while that notifier is current.
 * Each setContentView overload then notifies it, so binding and initView follow every change of
 * content.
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

public final class OrderDetailActivity_
        extends OrderDetailActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Holds the listener registered in init_; it is the current notifier only during init_ and
     * super.onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean store for BeanHolder, keyed by class: a second putBean for the same class replaces the
     * first, and a missing key yields null.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, which is put back after
        // super.onCreate so registrations elsewhere are not redirected to this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored; it still reaches this activity because the
        // listener lives in onViewChangedNotifier_, which the overloads below notify explicitly.
        setContentView(R.layout.activity_order_detail);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a view whose type differs from the target field throws
        // ClassCastException at the assignment in onViewChanged.
        return ((T) (findViewById(id)));
    }

    /**
     * The static registration goes to whichever notifier is current, which is why onCreate calls
     * this only while onViewChangedNotifier_ is swapped in.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Calling any overload again later rebinds every field and reruns initView.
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
        // Each field receives the view whose id has the same name; an id that is not in the
        // current layout leaves that field null.
        relaAddress = hasViews.internalFindViewById(R.id.relaAddress);
        relaCreatDtae = hasViews.internalFindViewById(R.id.relaCreatDtae);
        relaPaydate = hasViews.internalFindViewById(R.id.relaPaydate);
        relaDelivered = hasViews.internalFindViewById(R.id.relaDelivered);
        relaReceiveDate = hasViews.internalFindViewById(R.id.relaReceiveDate);
        relaIntegral = hasViews.internalFindViewById(R.id.relaIntegral);
        relaCancle = hasViews.internalFindViewById(R.id.relaCancle);
        relaClose = hasViews.internalFindViewById(R.id.relaClose);
        relaAlert = hasViews.internalFindViewById(R.id.relaAlert);
        relaComplete = hasViews.internalFindViewById(R.id.relaComplete);
        txtLogistics = hasViews.internalFindViewById(R.id.txtLogistics);
        txtDelete = hasViews.internalFindViewById(R.id.txtDelete);
        txtshopView = hasViews.internalFindViewById(R.id.txtshopView);
        txtCancleOrder = hasViews.internalFindViewById(R.id.txtCancleOrder);
        txtComment = hasViews.internalFindViewById(R.id.txtComment);
        txtCommentLook = hasViews.internalFindViewById(R.id.txtCommentLook);
        txtSureGetgoods = hasViews.internalFindViewById(R.id.txtSureGetgoods);
        txtIntegral = hasViews.internalFindViewById(R.id.txtIntegral);
        txtAlertContent = hasViews.internalFindViewById(R.id.txtAlertContent);
        txtName = hasViews.internalFindViewById(R.id.txtName);
        txtMessage = hasViews.internalFindViewById(R.id.txtMessage);
        txtTime = hasViews.internalFindViewById(R.id.txtTime);
        txtRemark = hasViews.internalFindViewById(R.id.txtRemark);
        textView120 = hasViews.internalFindViewById(R.id.textView120);
        textView122 = hasViews.internalFindViewById(R.id.textView122);
        textView124 = hasViews.internalFindViewById(R.id.textView124);
        textView130 = hasViews.internalFindViewById(R.id.textView130);
        textView132 = hasViews.internalFindViewById(R.id.textView132);
        textView133 = hasViews.internalFindViewById(R.id.textView133);
        txtDeliveredTime = hasViews.internalFindViewById(R.id.txtDeliveredTime);
        txtReceiveDate = hasViews.internalFindViewById(R.id.txtReceiveDate);
        productCode = hasViews.internalFindViewById(R.id.productCode);
        productStatu = hasViews.internalFindViewById(R.id.productStatu);
        txtCompleteDate = hasViews.internalFindViewById(R.id.txtCompleteDate);
        txtCancleDate = hasViews.internalFindViewById(R.id.txtCancleDate);
        txtCloseDate = hasViews.internalFindViewById(R.id.txtCloseDate);
        tvEditAddress = hasViews.internalFindViewById(R.id.tvEditAddress);
        tvAllert = hasViews.internalFindViewById(R.id.tvAllert);
        // mNavbar and mRecyclerView are bound here along with the detail views.
        mNavbar = hasViews.internalFindViewById(R.id.mNavbar);
        txtRemind = hasViews.internalFindViewById(R.id.txtRemind);
        mRecyclerView = hasViews.internalFindViewById(R.id.mRecyclerView);
        // Runs only after every field above is assigned, so initView can use any of them.
        initView();
    }
}
