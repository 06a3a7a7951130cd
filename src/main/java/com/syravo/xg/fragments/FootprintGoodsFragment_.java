/*
 * Binds FootprintGoodsFragment to fragment_footprint_item. Once the view exists it looks up the
 * pull list, the empty-state frame with its image and text, and the shopping button, then calls
 * init(). The same fields are nulled when the view is destroyed, and builder() creates instances
 * with their arguments attached.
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

public final class FootprintGoodsFragment_
        extends FootprintGoodsFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration happens while this fragment's notifier is current, so onViewChanged is
        // called for this instance; the previous notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null before the view is created and after it is destroyed, so lookups then give null
        // fields.
        if (contentView_ == null) {
            return null;
        } else {
            return ((T) contentView_.findViewById(id));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Used only when the parent's onCreateView returns no view.
            contentView_ = inflater.inflate(R.layout.fragment_footprint_item, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Both list fields are cleared because they point at the same view.
        mPullRecyclerView = null;
        pull_recycler_view = null;
        frameLayout = null;
        imgEmpty = null;
        txtEmpty = null;
        txtGoshopping = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FootprintGoodsFragment_.FragmentBuilder_ builder() {
        return new FootprintGoodsFragment_.FragmentBuilder_();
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
        mPullRecyclerView = hasViews.internalFindViewById(R.id.pull_recycler_view);
        frameLayout = hasViews.internalFindViewById(R.id.frameLayout);
        // The empty-state image and text are found under the ids imageView50 and textView191.
        imgEmpty = hasViews.internalFindViewById(R.id.imageView50);
        txtEmpty = hasViews.internalFindViewById(R.id.textView191);
        txtGoshopping = hasViews.internalFindViewById(R.id.txtGoshopping);
        // Makes pull_recycler_view the same view as mPullRecyclerView, so code using either name
        // works on one list.
        pull_recycler_view = mPullRecyclerView;
        // Runs only after every field above is set.
        init();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, FootprintGoodsFragment> {

        @Override
        public FootprintGoodsFragment build() {
            // Creates the subclass so binding takes place, with the builder's arguments.
            FootprintGoodsFragment_ fragment_ = new FootprintGoodsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
