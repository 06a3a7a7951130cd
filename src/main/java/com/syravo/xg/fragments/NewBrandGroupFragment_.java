/*
 * Binds the brand-group layout to the fields of NewBrandGroupFragment, including two ViewStub
 * placeholders, and then calls afterView. onCreate registers the fragment on its own notifier,
 * onCreateView keeps or inflates fragment_newbrandgroup, and onViewCreated fires the notifier so
 * that onViewChanged does the lookups. onDestroyView drops the references again. A builder with
 * arguments, a class-keyed bean map and a background clearAllJob complete the class.
 */
package com.syravo.xg.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;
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

public final class NewBrandGroupFragment_ extends NewBrandGroupFragment implements BeanHolder, HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier makes init_ register on it; the previous notifier
        // is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null when no root view exists, so lookups then yield null fields.
        return contentView_ == null ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflated only when the superclass returned no view, with attachToRoot false because
            // the framework attaches the returned view.
            contentView_ = inflater.inflate(R.layout.fragment_newbrandgroup, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Cleared after super.onDestroyView so no view outlives its hierarchy; the next
        // onViewChanged assigns them again.
        mNavbar = null;
        mAutoLoadRecycler = null;
        emptyViewStub = null;
        viewstub_gotop = null;
        noMoreItem = null;
        rlRoot = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Follows super.onViewCreated so the lookups search the finished root view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mNavbar = (NavBar2) hasViews.internalFindViewById(R.id.mNavbar);
        mAutoLoadRecycler = (AutoLoadMoreRecyclerView) hasViews.internalFindViewById(R.id.mAutoLoadRecycler);
        // These are ViewStub placeholders, so the fields hold the stubs themselves rather than any
        // views they may inflate later.
        emptyViewStub = (ViewStub) hasViews.internalFindViewById(R.id.emptyView);
        viewstub_gotop = (ViewStub) hasViews.internalFindViewById(R.id.viewstub_gotop);
        noMoreItem = (TextView) hasViews.internalFindViewById(R.id.noMoreItem);
        rlRoot = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_root);
        // afterView runs only once all six fields are assigned, and any of them may be null.
        afterView();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, NewBrandGroupFragment> {

        @Override
        public NewBrandGroupFragment build() {
            NewBrandGroupFragment_ fragment_ = new NewBrandGroupFragment_();
            // The builder's arguments are set on the new fragment before it is returned.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Null for a class never put; the cast is unchecked.
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    protected void clearAllJob() {
        // Queues the superclass clearAllJob on the background executor and returns at once.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    NewBrandGroupFragment_.super.clearAllJob();
                } catch (Throwable e) {
                    // Throwables from the task are handed to the default uncaught exception
                    // handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
