/*
 * Builds the shop navigation bar as a subclass of NavBarTaobaoShop that inflates
 * view_nav_bar_taobao_shopl into itself, fills the parent's view fields and routes clicks to the
 * parent's handler methods. The constructor registers this object with its own
 * OnViewChangedNotifier. onFinishInflate, called either by the layout inflater or by build,
 * inflates once and fires that notifier, which calls onViewChanged. onViewChanged looks up each
 * child by id, attaches click listeners to the views that exist, aliases ivSearch and finally
 * calls afterView.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NavBarTaobaoShop_ extends NavBarTaobaoShop implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating twice: build calls onFinishInflate itself, and any later call only
     * reaches the super method.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public NavBarTaobaoShop_(Context context) {
        super(context);
        init_();
    }

    public NavBarTaobaoShop_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static NavBarTaobaoShop build(Context context) {
        NavBarTaobaoShop_ instance = new NavBarTaobaoShop_(context);
        // Calling onFinishInflate here does the inflation and binding that the framework would
        // otherwise trigger after reading XML, so a view returned by build already has its fields
        // set.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_nav_bar_taobao_shopl, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // replaceNotifier swaps the shared current notifier for this view's own and returns the
        // old one, so registerOnViewChangedListener attaches this object to
        // onViewChangedNotifier_. Putting the old notifier back keeps other views' registrations
        // separate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // This is an unchecked cast: if the id names a view of another type, the
        // ClassCastException appears at the caller's assignment, not here.
        return (T) findViewById(id);
    }

    public static NavBarTaobaoShop build(Context context, AttributeSet attrs) {
        NavBarTaobaoShop_ instance = new NavBarTaobaoShop_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null when the inflated layout lacks an id, which is why the
        // listener blocks below check each view before wiring it.
        relaSearch = (RelativeLayout) hasViews.internalFindViewById(R.id.relaSearch);
        ivSearchIconRight = (ImageView) hasViews.internalFindViewById(R.id.imageView37);
        ivSearchIconLeft = (ImageView) hasViews.internalFindViewById(R.id.imageView34);
        rlShopping = (RelativeLayout) hasViews.internalFindViewById(R.id.rlShopping);
        edtSearchMsg = (EditText) hasViews.internalFindViewById(R.id.txtSearchMsg);
        ivMenuLeft = (ImageView) hasViews.internalFindViewById(R.id.ivMenuLeft);
        txtCancleSearch = (TextView) hasViews.internalFindViewById(R.id.txtCancleSearch);
        itemIconTaobao = (ImageView) hasViews.internalFindViewById(R.id.ivHome);
        viewTopStatic = hasViews.internalFindViewById(R.id.viewTopStatic);
        llTop = (LinearLayout) hasViews.internalFindViewById(R.id.ll_top);

        if (txtCancleSearch != null) {
            txtCancleSearch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    NavBarTaobaoShop_.this.onCancleSearch(view);
                }
            });
        }
        if (ivSearchIconRight != null) {
            ivSearchIconRight.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    NavBarTaobaoShop_.this.goToSearch(view);
                }
            });
        }
        if (ivMenuLeft != null) {
            ivMenuLeft.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    NavBarTaobaoShop_.this.onMenuClick(view);
                }
            });
        }
        if (relaSearch != null) {
            relaSearch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap on the search container is handled by onLeftMenuClick.
                    NavBarTaobaoShop_.this.onLeftMenuClick(view);
                }
            });
        }
        if (edtSearchMsg != null) {
            edtSearchMsg.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    NavBarTaobaoShop_.this.onSearchMenuClick(view);
                }
            });
        }
        if (ivSearchIconLeft != null) {
            ivSearchIconLeft.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    NavBarTaobaoShop_.this.searchClick(view);
                }
            });
        }

        // ivSearch and ivSearchIconLeft now hold the same ImageView, so a change made through
        // either field affects that one view.
        NavBarTaobaoShop_.this.ivSearch = ivSearchIconLeft;

        // afterView is called last so it sees every field and listener already set.
        afterView();
    }

}
