/*
 * Subclass of NewBrandGroupParentFragment that does the AndroidAnnotations wiring. onCreate
 * registers it as a view-change listener. onCreateView inflates the page layout when the parent
 * supplies no view. onViewCreated fires the notifier, so onViewChanged binds the four view fields,
 * hooks up the menu button and calls afterView. onDestroyView clears those fields so they are not
 * held after the view is gone, and instances come from builder().
 */
package com.syravo.xg.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.syravo.xg.R;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.NoScrollViewPager;
import com.syravo.xg.views.widget.SlidingTabLayout;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewBrandGroupParentFragment_ extends NewBrandGroupParentFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Puts this fragment's notifier in place only while init_ registers, so the registration
        // goes to it, then restores the notifier that was active before.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to this page's own layout only when the parent's onCreateView returns no
        // view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_newhomebrandgroup_parent, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        mNavbar = null;
        mSlidingTabLayout = null;
        mViewpager = null;
        emptyViewStub = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T> T getBean(final Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(final Class<T> beanClass, final T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mNavbar = (NavBar2) hasViews.internalFindViewById(R.id.mNavbar);
        mSlidingTabLayout = (SlidingTabLayout) hasViews.internalFindViewById(R.id.mSlidingTabLayout);
        mViewpager = (NoScrollViewPager) hasViews.internalFindViewById(R.id.mViewpager);
        emptyViewStub = (ViewStub) hasViews.internalFindViewById(R.id.emptyView);
        {
            View view = hasViews.internalFindViewById(R.id.iv_tab_more);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap on the menu button opens the category popup.
                        NewBrandGroupParentFragment_.this.clickListener();
                    }
                });
            }
        }
        // Called last, once every view field is bound, because afterView uses them straight away.
        afterView();
    }

    @Override
    protected void clearAllJob() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    NewBrandGroupParentFragment_.super.clearAllJob();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, NewBrandGroupParentFragment> {
        @Override
        public NewBrandGroupParentFragment build() {
            // Builds the subclass so the binding hooks apply, and passes on the builder's argument
            // bundle, which initView reads for brandTeamTypeId.
            NewBrandGroupParentFragment_ fragment_ = new NewBrandGroupParentFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
