/*
 * Builds the newer shopping toolbar view from the view_nav_bar_shoppingmall_new layout. The
 * constructors register this object on its private notifier. The first onFinishInflate inflates
 * the layout into the view and fires the notifier, which runs onViewChanged. onViewChanged fills
 * the inherited NavBarShppingNewMall fields, including the message icon and the marquee
 * ViewFlipper. It then routes each view's click to the matching handler, such as gotoMessage or
 * searchClick, and finishes with afterView, which makes the search box unfocusable. The build
 * factories call onFinishInflate themselves, so instances created in code come out bound.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NavBarShppingNewMall_
    extends NavBarShppingNewMall
    implements HasViews, OnViewChangedListener
{

    /**
     * Ensures inflation and binding happen only on the first onFinishInflate call, even if that
     * hook runs again.
     */
    private boolean alreadyInflated_ = false;
    /**
     * Holds only this view as a listener, so notifying it runs this object's onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public NavBarShppingNewMall_(Context context) {
        super(context);
        init_();
    }

    public NavBarShppingNewMall_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Calls onFinishInflate explicitly because nothing else triggers it for a view created in
     * code.
     */
    public static NavBarShppingNewMall build(Context context) {
        NavBarShppingNewMall_ instance = new NavBarShppingNewMall_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_nav_bar_shoppingmall_new, this);
            // Must follow inflate, since binding looks up children that exist only once the layout
            // is attached.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Temporarily makes this instance's notifier the library's current one so the registration
        // lands there, then puts the previous one back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The call site's expected type drives the cast, letting onViewChanged assign results
        // directly to typed fields.
        return ((T) findViewById(id));
    }

    public static NavBarShppingNewMall build(Context context, AttributeSet attrs) {
        NavBarShppingNewMall_ instance = new NavBarShppingNewMall_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Receives this view as hasViews. Any id absent from the layout leaves its field null;
     * marqueeView being null, for example, makes getSearchKeyPosition return -1.
     */
    public void onViewChanged(HasViews hasViews) {
        rlShopping = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_shopping));
        edtSearchMsg = ((EditText) hasViews.internalFindViewById(R.id.txtSearchMsg));
        ivMenuLeft = ((ImageView) hasViews.internalFindViewById(R.id.ivMenuLeft));
        txtCancleSearch = ((TextView) hasViews.internalFindViewById(R.id.txtCancleSearch));
        ivSearch = ((ImageView) hasViews.internalFindViewById(R.id.imageView34));
        itemIconMessage = ((ItemHomeIcTeIc) hasViews.internalFindViewById(R.id.itemIconMessage));
        // The flipper must be bound here before showSearchKeyNotify can fill it; until then that
        // method returns without doing anything.
        marqueeView = ((ViewFlipper) hasViews.internalFindViewById(R.id.marquee_view));
        // The relaSearch view is used only for its click listener, so it is not stored in a field.
        View view_relaSearch = hasViews.internalFindViewById(R.id.relaSearch);
        if (txtCancleSearch!= null) {
            txtCancleSearch.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    NavBarShppingNewMall_.this.onCancleSearch(view);
                }

            });
        }
        if (ivMenuLeft!= null) {
            ivMenuLeft.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    NavBarShppingNewMall_.this.onMenuClick(view);
                }

            });
        }
        if (view_relaSearch!= null) {
            view_relaSearch.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    NavBarShppingNewMall_.this.onLeftMenuClick(view);
                }

            });
        }
        if (edtSearchMsg!= null) {
            edtSearchMsg.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    NavBarShppingNewMall_.this.onSearchMenuClick(view);
                }

            });
        }
        // The search icon goes through searchClick, whose flag decides between onRightImageSearch
        // and onSearchListener.
        if (ivSearch!= null) {
            ivSearch.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    NavBarShppingNewMall_.this.searchClick(view);
                }

            });
        }
        // Only this variant binds a message icon, and a tap on it reaches onMessageClick through
        // gotoMessage.
        if (itemIconMessage!= null) {
            itemIconMessage.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    NavBarShppingNewMall_.this.gotoMessage(view);
                }

            });
        }
        // Runs after every field and listener is in place, because afterView touches edtSearchMsg.
        afterView();
    }

}
