/*
 * Subclass that binds ProductPicDetailFragment's recycler and video container and supplies its
 * builder and bean map. onCreate registers the fragment with its own notifier, and onCreateView
 * keeps the root or inflates fragment_product_pic_detail. onViewCreated fires the notifier, so
 * onViewChanged binds both fields and runs afterView, which shows the lists stored so far.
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

public final class ProductPicDetailFragment_
        extends ProductPicDetailFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the thread's current notifier around init_ ties the registration to this
        // instance; the previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups made before onCreateView or after onDestroyView return null.
        if (contentView_ == null) {
            return null;
        } else {
            return ((T) contentView_.findViewById(id));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated only if the parent returned no view, and it is not attached,
        // since the fragment manager attaches it.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_product_pic_detail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Once these are null, the parent's null checks on mRecyclerView and llVideo make its
        // setters only store data until a new view is bound.
        mRecyclerView = null;
        llVideo = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired after super.onViewCreated, so binding and afterView follow the parent's own
        // handling of the view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ProductPicDetailFragment_.FragmentBuilder_ builder() {
        return new ProductPicDetailFragment_.FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // One stored value per class; a later putBean with the same class replaces it, and a class
        // never stored returns null.
        return ((T) (beans_.get(beanClass)));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both fields must be set before afterView, which uses them at once.
        mRecyclerView = hasViews.internalFindViewById(R.id.mRecyclerView);
        llVideo = hasViews.internalFindViewById(R.id.llVideo);
        afterView();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, ProductPicDetailFragment> {

        @Override
        public ProductPicDetailFragment build() {
            ProductPicDetailFragment_ fragment_ = new ProductPicDetailFragment_();
            // The builder's Bundle becomes the fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
