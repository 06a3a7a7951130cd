/*
 * Brings NewStarActivity up with its layout activity_new_star. onCreate registers this instance
 * with its own notifier around the parent onCreate, then sets the content. Setting the content
 * calls onViewChanged, which assigns eight view fields, attaches one click handler to three other
 * ids, and finally calls initView.
 */
package com.syravo.xg.activities.memberShareProfit;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import com.syravo.xg.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the @ViewById views of NewStarActivity, wires its @Click ids to clickmethod, then runs the @AfterViews initView.
 */
public final class NewStarActivity_ extends NewStarActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration goes to this instance's notifier. The earlier one is restored after
        // super.onCreate, so outer setups are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the parent onCreate, so initView never runs before the activity
        // is created.
        setContentView(R.layout.activity_new_star);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Any setContentView overload rebinds everything and runs initView again.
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
        // Each field gets whatever view holds its id, or null if the layout lacks it.
        nestedOverScrollView = hasViews.internalFindViewById(R.id.nestedOverScrollView);
        mNavbar = hasViews.internalFindViewById(R.id.mNavbar);
        recycleviewTask = hasViews.internalFindViewById(R.id.recycleviewTask);
        itemIconTextCashWithDrawal = hasViews.internalFindViewById(R.id.itemIconTextCashWithDrawal);
        itemIconTextPromoteOrder = hasViews.internalFindViewById(R.id.itemIconTextPromoteOrder);
        itemIconTextMyFriend = hasViews.internalFindViewById(R.id.itemIconTextMyFriend);
        tvMoney = hasViews.internalFindViewById(R.id.tvMoney);
        mEmptyViewhold = hasViews.internalFindViewById(R.id.mEmptyViewhold);
        // One listener instance serves every clickable view. clickmethod tells them apart by the
        // view it receives.
        View.OnClickListener clickmethodListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickmethod(view);
            }
        };
        // The click targets are looked up by their own ictetc_ ids, separate from the itemIconText
        // fields above. Any id that is not found is skipped.
        View v_ictetc_cash_withdrawal = hasViews.internalFindViewById(R.id.ictetc_cash_withdrawal);
        if (v_ictetc_cash_withdrawal != null) {
            v_ictetc_cash_withdrawal.setOnClickListener(clickmethodListener);
        }
        View v_ictetc_promote_order = hasViews.internalFindViewById(R.id.ictetc_promote_order);
        if (v_ictetc_promote_order != null) {
            v_ictetc_promote_order.setOnClickListener(clickmethodListener);
        }
        View v_ictetc_my_friend = hasViews.internalFindViewById(R.id.ictetc_my_friend);
        if (v_ictetc_my_friend != null) {
            v_ictetc_my_friend.setOnClickListener(clickmethodListener);
        }
        // Runs last, after all fields and listeners are in place.
        initView();
    }
}
