/*
 * Hooks into the fragment lifecycle so that onCreate registers this object with its own notifier,
 * onCreateView stores the root, and onViewCreated fires the notifier, which runs onViewChanged
 * against that root. No click handlers are wired here. onDestroyView drops the root and all five
 * view fields, so a recreated view is bound afresh.
 */
package com.syravo.xg.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syravo.xg.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates fragment_shopping_mall_second, binds the mall's menu and content lists, its nav bar and empty views into ShoppingMallSecondFragment's fields and then calls afterView. Build it through builder().
 */
public final class ShoppingMallSecondFragment_ extends ShoppingMallSecondFragment implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier; it receives the registration made in init_ while it is the current
     * one.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapped in only around init_ and super.onCreate, then the previous notifier is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast whose target type the caller's assignment decides; null while no root is
        // held.
        return contentView_ == null ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only when the superclass returns no root.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_shopping_mall_second, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        mNavbarShoppingMall = null;
        menuRecyclerView = null;
        contnetRecyclerView = null;
        stubEmpty = null;
        // All five fields stay null until a new view is bound.
        viewStubContent = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired after onCreateView has stored the root, so the lookups in onViewChanged can find
        // the views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Map lookup by class; a class never stored gives null.
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // T is inferred from each field's type, so a view of another class under the same id
        // throws ClassCastException at the assignment.
        mNavbarShoppingMall = hasViews.internalFindViewById(R.id.mNavbarShoppingMall);
        menuRecyclerView = hasViews.internalFindViewById(R.id.menuRecyclerView);
        contnetRecyclerView = hasViews.internalFindViewById(R.id.contnetRecyclerView);
        // stubEmpty is bound from the emptyView id.
        stubEmpty = hasViews.internalFindViewById(R.id.emptyView);
        viewStubContent = hasViews.internalFindViewById(R.id.viewStubContent);
        // Runs last, after all five fields are bound.
        afterView();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, ShoppingMallSecondFragment> {

        @Override
        public ShoppingMallSecondFragment build() {
            // The builder's args become the fragment's arguments, and the subclass is returned so
            // the bindings apply.
            ShoppingMallSecondFragment_ fragment_ = new ShoppingMallSecondFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
