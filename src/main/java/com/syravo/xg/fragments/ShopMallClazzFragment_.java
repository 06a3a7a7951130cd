/*
 * Subclass of ShopMallClazzFragment that supplies its layout, binds its view fields and click
 * handlers, and triggers AfterViews once the view exists. onCreate registers it on its own
 * notifier, onViewCreated fires that notifier, and onViewChanged then looks up views, attaches the
 * ivMenuLeft and tv_clear handlers and calls AfterViews last, so initView sees bound fields.
 * onDestroyView drops the view references again. Instances come from builder(), whose build
 * creates this subclass with the collected arguments.
 */
package com.syravo.xg.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopMallClazzFragment_ extends ShopMallClazzFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The own notifier is installed only while init_ runs, so the registration lands on it;
        // the previous notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, which makes onViewChanged skip
        // the click wiring.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // A view from the superclass wins; otherwise fragment_shop_mall_clazz is inflated without
        // attaching, since the framework adds it to the container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_shop_mall_clazz, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these stops the fragment from holding the destroyed view hierarchy until
        // onViewChanged binds them to a new view.
        contentView_ = null;
        stubEmpty = null;
        mRecyclerView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ShopMallClazzFragment_.FragmentBuilder_ builder() {
        return new ShopMallClazzFragment_.FragmentBuilder_();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        stubEmpty = ((ViewStub) hasViews.internalFindViewById(R.id.emptyViewStub));
        mRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.mRecyclerView));
        View view_ivMenuLeft = hasViews.internalFindViewById(R.id.ivMenuLeft);
        View view_tv_clear = hasViews.internalFindViewById(R.id.tv_clear);
        // Each handler is attached only when its view exists in the inflated layout.
        if (view_ivMenuLeft!= null) {
            view_ivMenuLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShopMallClazzFragment_.this.onLeftMenuClick(view);
                }
            });
        }
        if (view_tv_clear!= null) {
            view_tv_clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShopMallClazzFragment_.this.onClearClick(view);
                }
            });
        }
        // Runs last so initView finds mRecyclerView and stubEmpty already assigned.
        AfterViews();
    }

    @Override
    protected void clearAllJob() {
        // Runs the superclass cleanup as a task with an empty id, no delay and an empty serial;
        // any Throwable goes to the default uncaught-exception handler instead of vanishing on the
        // worker thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ShopMallClazzFragment_.super.clearAllJob();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Bean store keyed by class; putBean overwrites an earlier bean of the same class.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> ,Object>() ;

    public static class FragmentBuilder_
        extends FragmentBuilder<ShopMallClazzFragment_.FragmentBuilder_, ShopMallClazzFragment>
    {


        @Override
        public ShopMallClazzFragment build() {
            ShopMallClazzFragment_ fragment_ = new ShopMallClazzFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
