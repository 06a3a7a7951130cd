/*
 * Builds a search toolbar view from the view_nav_bar_shoppingmall layout. The constructors only
 * register this object with its own notifier. The first onFinishInflate inflates the layout into
 * this view and fires that notifier, which calls onViewChanged. onViewChanged looks up child views
 * by id into inherited fields, attaches click listeners that forward to inherited handler methods,
 * and then calls afterView. The build factories construct an instance and then call
 * onFinishInflate themselves, so a view created in code ends up in the same bound state as one
 * inflated from XML.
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

public final class NavBarShppingMall_
    extends NavBarShppingMall
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards inflation and binding so they run only on the first onFinishInflate call. Inflating
     * again into this root would attach a second copy of the layout's children.
     */
    private boolean alreadyInflated_ = false;
    /**
     * This instance's own notifier. init_ registers this view on it, and calling notifyViewChanged
     * on it is what triggers onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public NavBarShppingMall_(Context context) {
        super(context);
        init_();
    }

    public NavBarShppingMall_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * A view constructed in code has no children until onFinishInflate runs, so the factory calls
     * it before handing the instance out.
     */
    public static NavBarShppingMall build(Context context) {
        NavBarShppingMall_ instance = new NavBarShppingMall_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Passing this as the root attaches the layout's children directly under this view,
            // which is what lets findViewById locate them.
            inflate(getContext(), R.layout.view_nav_bar_shoppingmall, this);
            // This must come after inflate, because onViewChanged finds children by id and would
            // get only nulls before the layout is attached.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The superclass hook runs on every call, including the later ones that skip inflation.
        super.onFinishInflate();
    }

    private void init_() {
        // replaceNotifier swaps the library's current static notifier and returns the previous
        // one. That makes registration land on this instance's notifier. Restoring the previous
        // notifier afterwards leaves the shared current notifier as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Casts to whatever type the call site expects, so onViewChanged can assign each lookup
        // straight to a typed field.
        return ((T) findViewById(id));
    }

    public static NavBarShppingMall build(Context context, AttributeSet attrs) {
        NavBarShppingMall_ instance = new NavBarShppingMall_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Called through notifyViewChanged with hasViews being this view. Each listener is attached
     * only if its view was found, so an id missing from the layout leaves that field null and
     * simply skips its handler.
     */
    public void onViewChanged(HasViews hasViews) {
        rlShopping = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_shopping));
        edtSearchMsg = ((EditText) hasViews.internalFindViewById(R.id.txtSearchMsg));
        ivMenuLeft = ((ImageView) hasViews.internalFindViewById(R.id.ivMenuLeft));
        txtCancleSearch = ((TextView) hasViews.internalFindViewById(R.id.txtCancleSearch));
        txtSearchShop = ((TextView) hasViews.internalFindViewById(R.id.txtSearchShop));
        ivSearch = ((ImageView) hasViews.internalFindViewById(R.id.imageView34));
        // The relaSearch view is needed only to hang a click listener on, so it stays a local
        // variable and is not stored in a field.
        View view_relaSearch = hasViews.internalFindViewById(R.id.relaSearch);
        if (txtCancleSearch!= null) {
            txtCancleSearch.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    NavBarShppingMall_.this.onCancleSearch(view);
                }

            });
        }
        if (txtSearchShop!= null) {
            txtSearchShop.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    NavBarShppingMall_.this.onSearch(view);
                }

            });
        }
        if (ivMenuLeft!= null) {
            ivMenuLeft.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    NavBarShppingMall_.this.onMenuClick(view);
                }

            });
        }
        if (view_relaSearch!= null) {
            view_relaSearch.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    NavBarShppingMall_.this.onLeftMenuClick(view);
                }

            });
        }
        if (edtSearchMsg!= null) {
            edtSearchMsg.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    NavBarShppingMall_.this.onSearchMenuClick(view);
                }

            });
        }
        if (ivSearch!= null) {
            ivSearch.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    NavBarShppingMall_.this.searchClick(view);
                }

            });
        }
        // Runs last, once every field is assigned and every listener is attached.
        afterView();
    }

}
