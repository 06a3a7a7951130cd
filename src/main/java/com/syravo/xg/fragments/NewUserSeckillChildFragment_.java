/*
 * Adds view binding and lifecycle wiring on top of NewUserSeckillChildFragment. onCreate registers
 * this fragment as a listener on its own notifier. onViewCreated fires that notifier, which calls
 * onViewChanged. onViewChanged fills the recycler, refresh layout and header fields from the
 * content view, then calls initView. onDestroyView clears the fields again. The builder creates
 * this subclass with the caller's arguments, which initView reads as "reqType" and "isLoadData".
 */
package com.syravo.xg.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.syravo.xg.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewUserSeckillChildFragment_ extends NewUserSeckillChildFragment implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The own notifier is current only while init_ registers this fragment, then the previous
        // one is restored, so other objects do not register on it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before the view exists or after it is destroyed, because lookups go through
        // contentView_.
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // fragment_newuser_seckill_child is inflated only if the parent returned no view. It is
        // not attached to the container, because the fragment manager adds the returned view.
        View _view = super.onCreateView(inflater, container, savedInstanceState);
        contentView_ = _view;
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_newuser_seckill_child, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling these fields lets the parent's callbacks detect a destroyed view, since its
        // request and refresh code checks them for null.
        contentView_ = null;
        mAutoLoadRecycler = null;
        rerefreshLayout = null;
        myheader = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens here, after super.onViewCreated, so initView never runs before the view
        // hierarchy exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null for a class that was never put; putBean overwrites any earlier instance for
        // the same class.
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups missing from the layout leave their fields null. initView dereferences all three
        // fields, so the layout must contain these ids.
        mAutoLoadRecycler = (RecyclerView) hasViews.internalFindViewById(R.id.mAutoLoadRecycler);
        rerefreshLayout = (SmartRefreshLayout) hasViews.internalFindViewById(R.id.refreshLayout);
        myheader = (ClassicsHeader) hasViews.internalFindViewById(R.id.myheader);
        // initView runs only after all three fields are assigned, because defaultView and
        // initEvent use them straight away.
        initView();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, NewUserSeckillChildFragment> {

        @Override
        public NewUserSeckillChildFragment build() {
            NewUserSeckillChildFragment_ fragment_ = new NewUserSeckillChildFragment_();
            // args carries the builder's arguments. initView reads them with getArguments, so a
            // fragment built with no arguments would fail there.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    @Override
    protected void clearAllJob() {
        // The parent's clearAllJob runs on the background executor with an empty id, zero delay
        // and an empty serial. A throwable goes to the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0l, "") {
            @Override
            public void execute() {
                try {
                    NewUserSeckillChildFragment_.super.clearAllJob();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
