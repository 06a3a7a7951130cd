/*
 * Concrete fragment that supplies the layout, binds the parent's view fields and starts its setup.
 * onCreate registers this fragment with its own view-change notifier. onViewCreated then fires
 * that notifier, and onViewChanged looks up each field by id and calls initView, so setup runs
 * again for every new view. onDestroyView nulls the content view and every bound field, which is
 * why the parent's ad callbacks check mBanner. The nested builder creates instances that carry the
 * builder's arguments.
 */
package com.syravo.xg.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.syravo.xg.R;
import com.syravo.xg.views.widget.HomeTaobaokeSlidingTabLayout;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.NoScrollViewPager;
import com.youth.banner.Banner;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewUserSeckillFragment_
        extends NewUserSeckillFragment
        implements HasViews, OnViewChangedListener, BeanHolder
{

    private View contentView_;
    /**
     * Collects listeners registered during onCreate and notifies them once the view exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans keyed by class; putBean replaces any earlier bean of the same class.
     */
    private final Map<Class<?> , Object > beans_= new HashMap<Class<?> , Object >();

    public static NewUserSeckillFragment_.FragmentBuilder_ builder() {
        return new NewUserSeckillFragment_.FragmentBuilder_();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The static notifier is swapped in only around init_, so registration attaches this
        // fragment to its own notifier; the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View > T internalFindViewById(int id) {
        // Returns null before onCreateView has run and after onDestroyView.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated here only when the superclass supplies no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_newuser_seckill, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        mNavbar = null;
        mllAd = null;
        mTabLayoutStatic = null;
        viewPager = null;
        mBanner = null;
        mSlidTabLayout = null;
        mAppBarLayout = null;
        ll_static_tablayout = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, which binds the views and runs initView.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mNavbar = ((NavBar2) hasViews.internalFindViewById(R.id.mNavbar));
        mllAd = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_ad));
        mTabLayoutStatic = ((HomeTaobaokeSlidingTabLayout) hasViews.internalFindViewById(R.id.mTabLayoutStatic));
        viewPager = ((NoScrollViewPager) hasViews.internalFindViewById(R.id.view_pager));
        mBanner = ((Banner) hasViews.internalFindViewById(R.id.mBanner));
        mSlidTabLayout = ((HomeTaobaokeSlidingTabLayout) hasViews.internalFindViewById(R.id.mSlidTabLayout));
        mAppBarLayout = ((AppBarLayout) hasViews.internalFindViewById(R.id.mAppBarLayout));
        ll_static_tablayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_static_tablayout));
        // Must follow the lookups, since initView reads the bound fields.
        initView();
    }

    @Override
    protected void clearAllJob() {
        // Runs the parent's clearAllJob in a background executor task rather than on the calling
        // thread; any Throwable goes to the default uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, ""){


            @Override
            public void execute() {
                try {
                    NewUserSeckillFragment_.super.clearAllJob();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_ .put(beanClass, bean);
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<NewUserSeckillFragment_.FragmentBuilder_, NewUserSeckillFragment >
    {


        @Override
        public NewUserSeckillFragment build() {
            // Arguments collected by the builder are set before the fragment is returned.
            NewUserSeckillFragment_ fragment_ = new NewUserSeckillFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
