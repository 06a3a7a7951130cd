/*
 * Extends ShareLoadBitmapActivity for the activity_share_load_bitmap layout. onCreate makes this
 * activity's notifier current, registers the activity on it and runs the parent's onCreate, then
 * restores the previous notifier and sets the layout. Each setContentView overload fires the
 * notifier, so onViewChanged assigns the parent's view fields and calls afterView. No bean map is
 * kept here.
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
 * Binds the share card of ShareLoadBitmapActivity, wires the save button to clickListener, then runs afterView.
 */
public final class ShareLoadBitmapActivity_ extends ShareLoadBitmapActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registration has to happen while this activity's notifier is current, before the restore
        // below; otherwise onViewChanged would never be called.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_share_load_bitmap);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The return type is inferred from the field each result is assigned to; a view of another
        // class fails at that assignment with ClassCastException.
        return findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each later setContentView also reruns all the bindings and afterView.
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
        tv_back = hasViews.internalFindViewById(R.id.tv_back);
        tv_title = hasViews.internalFindViewById(R.id.tv_title);
        iv_head = hasViews.internalFindViewById(R.id.iv_head);
        tv_user_title = hasViews.internalFindViewById(R.id.tv_user_title);
        tv_share_content = hasViews.internalFindViewById(R.id.tv_share_content);
        iv_product = hasViews.internalFindViewById(R.id.iv_product);
        tv_product_name = hasViews.internalFindViewById(R.id.tv_product_name);
        tv_sale_money = hasViews.internalFindViewById(R.id.tv_sale_money);
        tv_targetprice = hasViews.internalFindViewById(R.id.tv_targetprice);
        tv_sale_money_des = hasViews.internalFindViewById(R.id.tv_sale_money_des);
        iv_qrcode = hasViews.internalFindViewById(R.id.iv_qrcode);
        cv_share = hasViews.internalFindViewById(R.id.cv_share);
        tv_qrcode_text = hasViews.internalFindViewById(R.id.tv_qrcode_text);
        View.OnClickListener clickListenerListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener();
            }
        };
        View v_tv_save = hasViews.internalFindViewById(R.id.tv_save);
        // A layout without tv_save simply gets no listener.
        if (v_tv_save != null) {
            v_tv_save.setOnClickListener(clickListenerListener);
        }
        // Runs after all thirteen fields are set, so afterView can use them; a missing id leaves
        // its field null.
        afterView();
    }
}
