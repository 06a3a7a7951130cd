/*
 * Puts AfterServerActivity's activity_after_server layout in place, then fills its view fields,
 * attaches three click handlers and calls initView. Taps on btnBes go to getServerReason, taps on
 * relaSelectBottom go to isAllowMchtModify, and taps on textView167 go to conmitCustomServer. The
 * notifier is swapped in only during the parent's onCreate, so the listener that init_ registers
 * belongs to this activity.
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

public final class AfterServerActivity_
        extends AfterServerActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // initView runs from the onViewChanged that this call triggers, not from onCreate
        // directly, so it always follows the layout being set.
        setContentView(R.layout.activity_after_server);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked generic cast. A type mismatch surfaces as ClassCastException where the result
        // is assigned.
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
        // Returns null for a class with no stored bean. putBean overwrites any earlier bean stored
        // under the same class.
        return ((T) (beans_.get(beanClass)));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        edtNumber = hasViews.internalFindViewById(R.id.edtNumber);
        txtNumber = hasViews.internalFindViewById(R.id.txtNumber);
        txtRefunt = hasViews.internalFindViewById(R.id.txtRefunt);
        btnMoney = hasViews.internalFindViewById(R.id.btnMoney);
        edtReasonv = hasViews.internalFindViewById(R.id.edtReasonv);
        btnPhone = hasViews.internalFindViewById(R.id.btnPhone);
        mRecyclerView = hasViews.internalFindViewById(R.id.mRecyclerView);
        btnType = hasViews.internalFindViewById(R.id.btnType);
        btnBes = hasViews.internalFindViewById(R.id.btnBes);
        imgSelectBottom = hasViews.internalFindViewById(R.id.imgSelectBottom);
        relaSelectBottom = hasViews.internalFindViewById(R.id.relaSelectBottom);
        mNavbar = hasViews.internalFindViewById(R.id.mNavbar);
        // Every field is assigned before any listener is attached or initView runs. An id missing
        // from the layout leaves that field null.
        topRela = hasViews.internalFindViewById(R.id.topRela);
        {
            // Each handler block looks its view up again and is skipped when the view is absent,
            // so a missing view removes that action without an error.
            View view = hasViews.internalFindViewById(R.id.btnBes);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AfterServerActivity_.this.getServerReason();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.relaSelectBottom);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AfterServerActivity_.this.isAllowMchtModify();
                    }
                });
            }
        }
        {
            // textView167 has no field. It is found only so the conmitCustomServer handler can be
            // attached.
            View view = hasViews.internalFindViewById(R.id.textView167);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AfterServerActivity_.this.conmitCustomServer();
                    }
                });
            }
        }
        // Comes last, after the handlers, so initView can rely on every field above.
        initView();
    }
}
