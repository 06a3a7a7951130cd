/*
 * Subclass that inflates view_nav_bar_mechat_search into the toolbar, fills the parent's
 * child-view fields and wires each clickable view to the parent's forwarding methods. Each
 * constructor registers the instance with its own OnViewChangedNotifier. onFinishInflate inflates
 * the layout once and fires that notifier, which runs onViewChanged. build constructs and inflates
 * in one step for views made in code.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NarBarMechatSearchResult_
    extends NarBarMechatSearchResult
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first inflation so that later onFinishInflate calls only run the parent's
     * version; without it a second call would add the layout again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public NarBarMechatSearchResult_(Context context) {
        super(context);
        init_();
    }

    public NarBarMechatSearchResult_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static NarBarMechatSearchResult build(Context context) {
        NarBarMechatSearchResult_ instance = new NarBarMechatSearchResult_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_nav_bar_mechat_search, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier the current one while registering this view, then
        // restores the previous notifier so registrations elsewhere are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);

    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the view at that id must be of the type the caller assigns it to, or a
        // ClassCastException is thrown at the assignment.
        return ((T) findViewById(id));
    }

    public static NarBarMechatSearchResult build(Context context, AttributeSet attrs) {
        NarBarMechatSearchResult_ instance = new NarBarMechatSearchResult_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        rlShopping = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_shopping));
        ivMenuLeft = ((ImageView) hasViews.internalFindViewById(R.id.ivMenuLeft));
        txtCancleSearch = ((TextView) hasViews.internalFindViewById(R.id.txtCancleSearch));
        ivSearch = ((ImageView) hasViews.internalFindViewById(R.id.imageView34));
        tvMessage = ((TextView) hasViews.internalFindViewById(R.id.tv_message));
        tvSearchHint = ((TextView) hasViews.internalFindViewById(R.id.tv_search_hint));
        imgCancle = ((ImageView) hasViews.internalFindViewById(R.id.img_cancle));
        relaMessage = ((RelativeLayout) hasViews.internalFindViewById(R.id.rela_message));
        // relaSearch is not kept in a field; it is only needed here to attach its click listener.
        View view_relaSearch = hasViews.internalFindViewById(R.id.relaSearch);
        // Each listener is attached only if its view was found in the inflated layout, so a layout
        // missing one of these ids skips that listener instead of throwing.
        if (imgCancle!= null) {
            imgCancle.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NarBarMechatSearchResult_.this.onSearchWordClear(view);
                }
            });
        }
        if (txtCancleSearch!= null) {
            txtCancleSearch.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NarBarMechatSearchResult_.this.onCancleSearch(view);
                }
            });
        }
        // The left icon is the only view routed to OnMenuClickListener; every other click goes to
        // OnSearchListener.
        if (ivMenuLeft!= null) {
            ivMenuLeft.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NarBarMechatSearchResult_.this.onMenuClick(view);
                }
            });
        }
        // Tapping the search area calls onLeftMenuClick, which reports onSearchListener rather
        // than a menu click.
        if (view_relaSearch!= null) {
            view_relaSearch.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NarBarMechatSearchResult_.this.onLeftMenuClick(view);
                }
            });
        }
        // The right search icon goes through searchClick, so which event it reports depends on
        // isNeedRightClickSearch.
        if (ivSearch != null) {
            ivSearch .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NarBarMechatSearchResult_.this.searchClick(view);
                }
            });
        }
        // Called after every field is bound and every listener is attached.
        afterView();
    }

}
