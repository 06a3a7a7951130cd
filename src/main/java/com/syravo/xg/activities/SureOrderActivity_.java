/*
 * Wraps SureOrderActivity with view binding, a per-instance bean map and a static intent builder,
 * using the AndroidAnnotations runtime API. onCreate makes this activity's own
 * OnViewChangedNotifier current, registers the activity on it and runs the superclass onCreate
 * while it is current. It then restores the previous notifier and sets the order layout. Every
 * setContentView overload calls notifyViewChanged, which calls back into onViewChanged; that
 * method looks up each view field by id, attaches the message click handler and calls initView
 * last, so initView runs only once the fields point at the inflated views. IntentBuilder_ chooses
 * how to launch the activity from a context, a platform fragment or a support fragment.
 */
package com.syravo.xg.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.views.widget.MyscrollerView;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.PayBottomView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * 交易相关
 */
public final class SureOrderActivity_
        extends SureOrderActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Holds this activity's view-changed listeners; onCreate makes it current so the registration
     * lands here, and each setContentView overload fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Beans keyed by their class, one entry per class: putBean with a class already present
     * replaces the earlier bean, and getBean returns null for a class never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier hands back the notifier it displaced, kept here so it can be put back
        // once super.onCreate returns, which limits the swap to this activity's creation.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registration must happen while onViewChangedNotifier_ is current, otherwise
        // notifyViewChanged would have no listener and onViewChanged would never run.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate has finished, and the overriding
        // setContentView below is what triggers the view binding.
        setContentView(R.layout.fragment_sureorder);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: T is whatever the caller expects, so a wrong type fails with
        // ClassCastException at the caller, and an id missing from the layout yields null.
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

    public static SureOrderActivity_.IntentBuilder_ intent(Context context) {
        return new SureOrderActivity_.IntentBuilder_(context);
    }

    public static SureOrderActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new SureOrderActivity_.IntentBuilder_(fragment);
    }

    public static SureOrderActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new SureOrderActivity_.IntentBuilder_(supportFragment);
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
        // Each field is read from the current layout; an id absent from it leaves its field null.
        txtName = ((TextView) hasViews.internalFindViewById(R.id.txtName));
        txtPhone = ((TextView) hasViews.internalFindViewById(R.id.txtPhone));
        txtAddress = ((TextView) hasViews.internalFindViewById(R.id.txtAddress));
        mRecycleView = ((RecyclerView) hasViews.internalFindViewById(R.id.mRecycleView));
        // productMoney and the three fields after it, like the two platform-money fields below,
        // are bound to numbered textView ids, so a layout change must keep those ids.
        productMoney = ((TextView) hasViews.internalFindViewById(R.id.textView45));
        productYunfei = ((TextView) hasViews.internalFindViewById(R.id.textView47));
        productYouhui = ((TextView) hasViews.internalFindViewById(R.id.textView49));
        freeCoin = ((TextView) hasViews.internalFindViewById(R.id.textView34));
        mNavbar = ((NavBar2) hasViews.internalFindViewById(R.id.mNavbar));
        mPayBottomView = ((PayBottomView) hasViews.internalFindViewById(R.id.mPayBottomView));
        relaAddress = ((RelativeLayout) hasViews.internalFindViewById(R.id.relaAddress));
        checkBoxParent = ((CheckBox) hasViews.internalFindViewById(R.id.checkBoxParent));
        relaCoin = ((RelativeLayout) hasViews.internalFindViewById(R.id.relaCoin));
        tvShopmanager = ((TextView) hasViews.internalFindViewById(R.id.tv_shopmanager));
        cbShopmanager = ((CheckBox) hasViews.internalFindViewById(R.id.cb_shopmanager));
        editLiuyan = ((TextView) hasViews.internalFindViewById(R.id.editLiuyan));
        paytypeRecycle = ((RecyclerView) hasViews.internalFindViewById(R.id.recycle_paytype));
        mScrollView = ((MyscrollerView) hasViews.internalFindViewById(R.id.mScrollView));
        tvAddressBottom = ((TextView) hasViews.internalFindViewById(R.id.tvAddressBottom));
        relaInvalid = ((RelativeLayout) hasViews.internalFindViewById(R.id.relaInvalid));
        mRecycleViewInvalid = ((RecyclerView) hasViews.internalFindViewById(R.id.mRecycleViewInvalid));
        tv_platform_moey = ((TextView) hasViews.internalFindViewById(R.id.textView51));
        tv_platform_moey_content = ((TextView) hasViews.internalFindViewById(R.id.textView52));
        // editLiuyan is the only view that gets a click handler here, and only if the layout
        // contains it; a click calls liuyan on the superclass.
        if (editLiuyan != null) {
            editLiuyan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SureOrderActivity_.this.liuyan();
                }
            });
        }
        // Called last so initView sees every field bound above.
        initView();
    }

    /**
     * Builds the Intent for SureOrderActivity_ and remembers which fragment, if any, it was
     * created from, so that startForResult can route the result back to that fragment.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<SureOrderActivity_.IntentBuilder_> {

        private Fragment fragment_;

        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SureOrderActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity serves as the intent's context; the fragment itself is
            // kept for startForResult.
            super(fragment.getActivity(), SureOrderActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), SureOrderActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment takes precedence over a platform fragment, which takes precedence
            // over an Activity context. A plain Context, such as an application context, cannot
            // receive a result, so the activity is started normally and requestCode is dropped.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The PostActivityStarter is built on the context even when a fragment started the
            // activity.
            return new PostActivityStarter(context);
        }

    }

}
