/*
 * Binds BrandGroupFragment to its layout and views. onCreate registers this fragment with its own
 * OnViewChangedNotifier, and onCreateView inflates fragment_brandgroup unless the parent returns a
 * view. onViewCreated then fires the notifier, so onViewChanged looks up the five view fields and
 * calls afterView. onDestroyView sets those fields back to null, which is why the parent's
 * callbacks test mAutoLoadRecycler before use. Instances come from builder(), which passes on the
 * builder's arguments, including the BRANDGROUPID the parent reads.
 */
package com.syravo.xg.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;
import com.syravo.xg.views.widget.NavBar2;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BrandGroupFragment_ extends BrandGroupFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this fragment's notifier while init_ registers makes the registration land
        // on onViewChangedNotifier_; the previous notifier is restored afterward for other
        // components.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, so a lookup at those times
        // leaves the fields null.
        return (contentView_ == null) ? null : ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_brandgroup, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops every view reference so the destroyed hierarchy is not held; later use of these
        // fields must check for null.
        contentView_ = null;
        mNavbar = null;
        includeRefresh = null;
        mAutoLoadRecycler = null;
        emptyViewStub = null;
        noMoreItem = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static BrandGroupFragment_.FragmentBuilder_ builder() {
        return new BrandGroupFragment_.FragmentBuilder_();
    }

    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is found by id in contentView_; afterView runs last because it uses all of
        // them.
        mNavbar = ((NavBar2) hasViews.internalFindViewById(R.id.mNavbar));
        includeRefresh = hasViews.internalFindViewById(R.id.includeRefresh);
        mAutoLoadRecycler = ((AutoLoadMoreRecyclerView) hasViews.internalFindViewById(R.id.mAutoLoadRecycler));
        emptyViewStub = ((ViewStub) hasViews.internalFindViewById(R.id.emptyView));
        noMoreItem = ((TextView) hasViews.internalFindViewById(R.id.noMoreItem));
        afterView();
    }

    @Override
    protected void clearAllJob() {
        // The parent's clearAllJob runs on a background thread, and any Throwable it throws goes
        // to the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    BrandGroupFragment_.super.clearAllJob();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_ extends FragmentBuilder<BrandGroupFragment_.FragmentBuilder_, BrandGroupFragment> {

        @Override
        public BrandGroupFragment build() {
            // build creates this subclass so view binding and afterView take place, but returns it
            // as BrandGroupFragment.
            BrandGroupFragment_ fragment_ = new BrandGroupFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
