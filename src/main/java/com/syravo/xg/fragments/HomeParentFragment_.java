/*
 * AndroidAnnotations subclass of HomeParentFragment. onCreate installs the fragment's own
 * OnViewChangedNotifier just long enough to register itself, and onViewCreated fires that notifier
 * so onViewChanged runs once for each created view. Every lookup goes through internalFindViewById
 * against contentView_. getBean and putBean keep one object per class key in a plain HashMap, and
 * a later putBean for the same class replaces the earlier object. onDestroyView drops every bound
 * view, so no field outlives its view hierarchy.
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
 * Inflates fragment_home_parent, binds the home frame's views into HomeParentFragment's fields, wires the tab-list button to gotoRule and then calls afterView. Build it through builder().
 */
public final class HomeParentFragment_ extends HomeParentFragment implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static register call in init_ targets the current notifier, so the fragment's own
        // notifier is swapped in around it and the previous one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before the view exists or after it is destroyed.
        return contentView_ == null ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent's onCreateView wins. fragment_home_parent is inflated only
        // when the parent returns null, with attachToRoot false because the fragment manager
        // attaches the view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_home_parent, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // These fields are bound again in onViewChanged when the view is recreated.
        contentView_ = null;
        mViewpager = null;
        mSlidingTabLayout = null;
        mNavbar = null;
        ivTablayoutMore = null;
        collapsingToolbarLayout = null;
        mAppBarLayout = null;
        relaTabStatic = null;
        stubEmpty = null;
        imgFloatingAd = null;
        ivTopBg = null;
        redBagRain = null;
        ivRedbagrain = null;
        tvRedbagrain = null;
        tvRedbagrainText = null;
        tv_redbagrainClickText = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mViewpager = hasViews.internalFindViewById(R.id.mViewpager);
        mSlidingTabLayout = hasViews.internalFindViewById(R.id.mSlidingTabLayout);
        mNavbar = hasViews.internalFindViewById(R.id.mNavbar);
        ivTablayoutMore = hasViews.internalFindViewById(R.id.ivTablayoutMore);
        collapsingToolbarLayout = hasViews.internalFindViewById(R.id.collapsingToolbarLayout);
        mAppBarLayout = hasViews.internalFindViewById(R.id.mAppBarLayout);
        relaTabStatic = hasViews.internalFindViewById(R.id.relaTabStatic);
        // stubEmpty is bound to the emptyView id, not to an id named after the field.
        stubEmpty = hasViews.internalFindViewById(R.id.emptyView);
        imgFloatingAd = hasViews.internalFindViewById(R.id.imgFloatingAd);
        ivTopBg = hasViews.internalFindViewById(R.id.ivTopBg);
        redBagRain = hasViews.internalFindViewById(R.id.redBagRain);
        ivRedbagrain = hasViews.internalFindViewById(R.id.ivRedbagrain);
        tvRedbagrain = hasViews.internalFindViewById(R.id.tvRedbagrain);
        tvRedbagrainText = hasViews.internalFindViewById(R.id.tvRedbagrainText);
        tv_redbagrainClickText = hasViews.internalFindViewById(R.id.tv_redbagrainClickText);
        {
            // ivTablayoutMore is looked up a second time here. The listener is set only when the
            // layout contains that view, so a layout without it simply gets no click handling.
            View view = hasViews.internalFindViewById(R.id.ivTablayoutMore);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        HomeParentFragment_.this.gotoRule(view);
                    }
                });
            }
        }
        // afterView comes last so it can rely on every field above and on the click listener being
        // in place. A field whose id is missing from the layout is null at this point.
        afterView();
    }

    /**
     * build() creates the subclass rather than HomeParentFragment itself, so the binding above
     * applies. It also hands over whatever arguments were set on the builder.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, HomeParentFragment> {

        @Override
        public HomeParentFragment build() {
            HomeParentFragment_ fragment_ = new HomeParentFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
