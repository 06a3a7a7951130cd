/*
 * Subclass that binds the layout's views to the parent's fields, starts the parent's setup, keeps
 * a per-class bean map and offers an intent builder for launching the screen. onCreate registers
 * this instance with its own OnViewChangedNotifier, and every setContentView override fires that
 * notifier. As a result, onViewChanged runs after each content change, assigning the view fields
 * before it calls initView.
 */
package com.syravo.xg.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import com.syravo.xg.R;
import com.syravo.xg.views.widget.NavBarDaily;
import com.syravo.xg.views.widget.SlidingTabLayout;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PerlityGoodsActivity_
    extends PerlityGoodsActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_ and super.onCreate, so the listener
        // registration lands on this instance's notifier; the previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after onCreate triggers onViewChanged, whose view lookups need this
        // layout in place.
        setContentView(R.layout.activity_pelitygoods);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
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

    public static PerlityGoodsActivity_ .IntentBuilder_ intent(Context context) {
        return new PerlityGoodsActivity_ .IntentBuilder_(context);
    }

    public static PerlityGoodsActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new PerlityGoodsActivity_ .IntentBuilder_(fragment);
    }

    public static PerlityGoodsActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new PerlityGoodsActivity_ .IntentBuilder_(supportFragment);
    }

    @SuppressWarnings({
        "unchecked"
    })
    @Override
    public<T> T getBean(Class<T> beanClass) {
        // Looks up the bean stored for exactly this class, or returns null if none was put.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The fields must be filled before initView runs, since it uses txtGoshopping, mNavbar,
        // mPager and the other views straight away.
        mNavbar = ((NavBarDaily) hasViews.internalFindViewById(R.id.mNavbar));
        mPager = ((ViewPager) hasViews.internalFindViewById(R.id.pager));
        mSlidingTabLayout = ((SlidingTabLayout) hasViews.internalFindViewById(R.id.mSlidingTabLayout));
        emptyView = hasViews.internalFindViewById(R.id.emptyLayout);
        txtGoshopping = ((TextView) hasViews.internalFindViewById(R.id.txtGoshopping));
        viewTop = hasViews.internalFindViewById(R.id.viewTop);
        initView();
    }

    /**
     * Builds an intent for this activity from a Context or from either kind of Fragment,
     * remembering the fragment so that a result can be routed back to it.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<PerlityGoodsActivity_ .IntentBuilder_>
    {

        private Fragment fragment;
        private androidx.fragment.app.Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, PerlityGoodsActivity_ .class);
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), PerlityGoodsActivity_ .class);
            fragmentSupport = fragment;
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), PerlityGoodsActivity_ .class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Result delivery goes first to the support fragment, then to the platform fragment,
            // then to the starting Activity. A plain Context cannot receive results, so it falls
            // back to startActivity and the requestCode is dropped.
            if (fragmentSupport!= null) {
                fragmentSupport.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
