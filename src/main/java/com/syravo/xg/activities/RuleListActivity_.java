/*
 * Extends RuleListActivity for the activity_rule_list layout. onCreate makes this activity's
 * notifier current and registers the activity on it before the parent's onCreate runs, then
 * restores the previous notifier and sets the layout. Every setContentView overload fires the
 * notifier, which calls onViewChanged.
 */
package com.syravo.xg.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import com.syravo.xg.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the views of RuleListActivity, wires the customer service number to customerServer, then runs afterView.
 */
public final class RuleListActivity_ extends RuleListActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_rule_list);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The return type is inferred from the field each result is assigned to, so a view of
        // another class fails at that assignment with ClassCastException.
        return findViewById(id);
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
    public void onViewChanged(HasViews hasViews) {
        mNavbar = hasViews.internalFindViewById(R.id.mNavbar);
        tvNoRule = hasViews.internalFindViewById(R.id.tvNoRule);
        tv_phone = hasViews.internalFindViewById(R.id.tv_phone);
        // Field names and layout ids differ here: mRecyclerView comes from recycleview and
        // stubEmpty from emptyView.
        mRecyclerView = hasViews.internalFindViewById(R.id.recycleview);
        stubEmpty = hasViews.internalFindViewById(R.id.emptyView);
        View.OnClickListener customerServerListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customerServer();
            }
        };
        // tv_phone is looked up again for the listener; when the layout lacks that id, the null
        // check skips the listener instead of failing.
        View v_tv_phone = hasViews.internalFindViewById(R.id.tv_phone);
        if (v_tv_phone != null) {
            v_tv_phone.setOnClickListener(customerServerListener);
        }
        // Runs last, after every field and the click listener are set.
        afterView();
    }
}
