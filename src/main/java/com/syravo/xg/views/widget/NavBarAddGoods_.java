/*
 * Inflates view_nav_add_goods into the search bar, binds its seven views to NavBarAddGoods' fields
 * and routes the clicks of five of them into its handlers, then runs afterView(). Each constructor
 * registers the instance with its own OnViewChangedNotifier. onFinishInflate inflates once and
 * fires that notifier, which calls back onViewChanged. The build methods create an instance and
 * call onFinishInflate directly, for bars made in code instead of from XML.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NavBarAddGoods_
        extends NavBarAddGoods
        implements HasViews, OnViewChangedListener {


    /**
     * This flag keeps a second onFinishInflate call from inflating and binding the layout again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    public NavBarAddGoods_(Context context) {
        super(context);
        init_();
    }

    public NavBarAddGoods_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static NavBarAddGoods build(Context context) {
        NavBarAddGoods_ instance = new NavBarAddGoods_(context);
        // A bar created in code gets no XML inflation callback, so build starts inflation and
        // binding itself.
        instance.onFinishInflate();
        return instance;
    }



    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Children must exist before notifyViewChanged, or every lookup in onViewChanged would
            // return null.
            inflate(getContext(), R.layout.view_nav_add_goods, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The instance's own notifier is current only while this object registers with it; the
        // previous notifier is then restored for other views being built.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static NavBarAddGoods build(Context context, AttributeSet attrs) {
        NavBarAddGoods_ instance = new NavBarAddGoods_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public void onViewChanged(HasViews hasViews) {
        relaSearch = (RelativeLayout) hasViews.internalFindViewById(R.id.relaSearch);
        rlShopping = (RelativeLayout) hasViews.internalFindViewById(R.id.rlShopping);
        // The field edtSearchMsg is bound to id txtSearchMsg, and ivSearch is bound to imageView34
        // a few lines below.
        edtSearchMsg = (EditText) hasViews.internalFindViewById(R.id.txtSearchMsg);
        ivMenuLeft = (ImageView) hasViews.internalFindViewById(R.id.ivMenuLeft);
        txtCancleSearch = (TextView) hasViews.internalFindViewById(R.id.txtCancleSearch);
        ivSearch = (ImageView) hasViews.internalFindViewById(R.id.imageView34);
        viewTopStatic = hasViews.internalFindViewById(R.id.viewTopStatic);
        // Each listener is attached only when its view exists in the layout.
        if (txtCancleSearch != null) {
            txtCancleSearch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavBarAddGoods_.this.onCancleSearch(v);
                }
            });
        }
        if (ivMenuLeft != null) {
            ivMenuLeft.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavBarAddGoods_.this.onMenuClick(v);
                }
            });
        }
        // A tap on the relaSearch container goes to onLeftMenuClick, which sends a search event
        // rather than a menu click.
        if (relaSearch != null) {
            relaSearch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavBarAddGoods_.this.onLeftMenuClick(v);
                }
            });
        }
        // Taps on the field go through onSearchMenuClick, which sends a search only while the
        // field is not focusable.
        if (edtSearchMsg != null) {
            edtSearchMsg.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavBarAddGoods_.this.onSearchMenuClick(v);
                }
            });
        }
        if (ivSearch != null){
            ivSearch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavBarAddGoods_.this.searchClick(v);
                }
            });
        }
        // afterView runs last because it sets focusability on edtSearchMsg, which must already be
        // bound.
        afterView();
    }
}
