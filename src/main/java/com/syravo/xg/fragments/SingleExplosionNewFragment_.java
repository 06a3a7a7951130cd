/*
 * Adds view binding and background execution to SingleExplosionNewFragment. onCreate briefly
 * installs this instance's notifier so init_ registers the fragment as its listener. onCreateView
 * uses the superclass view or inflates fragment_single_explosion_new. onViewCreated fires the
 * notifier, and onViewChanged then binds the nav bar, tab layout, view pager and empty-view stub
 * before calling afterView, which starts the timer and the catalog request. builder().build()
 * creates instances with the builder's arguments.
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

public final class SingleExplosionNewFragment_
        extends SingleExplosionNewFragment
        implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    public static SingleExplosionNewFragment_ .FragmentBuilder_ builder() {
        return new SingleExplosionNewFragment_ .FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must surround init_ so the fragment registers on its own notifier. The previous
        // static notifier is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups return null while no content view exists, that is, before onCreateView or after
        // onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only when the superclass returns no view. attachToRoot is false
        // because the fragment manager attaches the view to container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_single_explosion_new, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // The four bound view fields and contentView_ are cleared after super. onViewChanged fills
        // them again on the next view creation.
        super.onDestroyView();
        contentView_ = null;
        mNavbar = null;
        mSlidingTabLayout = null;
        mViewPager = null;
        stubEmpty = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The notification follows super.onViewCreated, when contentView_ already holds the
        // inflated layout.
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public <T> T getBean(Class<T> key) {
        return ((T) beans_.get(key));
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mNavbar = ((NavBar2) hasViews.internalFindViewById(R.id.mNavbar));
        mSlidingTabLayout = ((SlidingTabLayout) hasViews.internalFindViewById(R.id.mSlidingTabLayout));
        mViewPager = ((NoScrollViewPager) hasViews.internalFindViewById(R.id.mViewPager));
        // stubEmpty must be set before afterView, because showEmptyView does nothing while it is
        // null.
        stubEmpty = ((ViewStub) hasViews.internalFindViewById(R.id.viewStub));
        // afterView runs only after every view field it uses is assigned.
        afterView();
    }

    @Override
    protected void clearAllJob() {
        // The superclass work runs on a BackgroundExecutor task with an empty id, zero delay and
        // an empty serial; the call itself returns immediately.
        BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    SingleExplosionNewFragment_.super.clearAllJob();
                } catch (Throwable e) {
                    // A throwable from the background work is passed to the process-wide default
                    // handler instead of ending inside the task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<SingleExplosionNewFragment_ .FragmentBuilder_, SingleExplosionNewFragment>
    {


        @Override
        public SingleExplosionNewFragment build() {
            // The builder's args bundle becomes the fragment's arguments.
            SingleExplosionNewFragment_ fragment_ = new SingleExplosionNewFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
