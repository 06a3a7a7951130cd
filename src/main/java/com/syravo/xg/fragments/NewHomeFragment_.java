/*
 * Adds view binding and lifecycle wiring on top of NewHomeFragment. onCreate registers this
 * fragment as a listener on its own notifier. onCreateView keeps the parent's view, or inflates
 * fragment_home_new if the parent returned none. onViewCreated then fires the notifier, which
 * calls onViewChanged. onViewChanged looks up the inherited view fields through
 * internalFindViewById, attaches click handlers and calls initView. onDestroyView clears those
 * fields again, and clearAllJob moves the parent's cleanup onto a background executor.
 */
package com.syravo.xg.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syravo.xg.R;
import com.syravo.xg.views.widget.SlidingTabLayout;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewHomeFragment_ extends NewHomeFragment implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only while init_ runs, so registerOnViewChangedListener
        // attaches this fragment to onViewChangedNotifier_. Restoring the previous notifier
        // afterwards keeps later registrations by other objects off this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // contentView_ is null before onCreateView and after onDestroyView, so lookups then return
        // null rather than throwing.
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view wins. The layout is inflated only when super returns null, and with
        // attachToRoot false, because the fragment manager adds the returned view to the container
        // itself.
        View _view = super.onCreateView(inflater, container, savedInstanceState);
        contentView_ = _view;
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_home_new, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each bound view field is nulled after super finishes, so the fragment stops referencing
        // the destroyed hierarchy, and code running later sees null.
        contentView_ = null;
        mAutoLoadRecycler = null;
        gototop = null;
        stubEmpty = null;
        rerefreshLayout = null;
        mTabLayoutStatic = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This call is what leads to onViewChanged, so the view fields are bound only after
        // super.onViewCreated has finished.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Returns a builder whose build() yields a NewHomeFragment_, so the binding above applies to
     * fragments created through it.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null for a class that was never put. putBean replaces any earlier instance
        // stored for the same class.
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view id missing from the layout leaves its field null; the casts only fail if the id
        // belongs to a view of another type.
        mAutoLoadRecycler = (RecyclerView) hasViews.internalFindViewById(R.id.mAutoLoadRecycler);
        gototop = (RelativeLayout) hasViews.internalFindViewById(R.id.gototop);
        stubEmpty = (ViewStub) hasViews.internalFindViewById(R.id.emptyView);
        rerefreshLayout = (SmartRefreshLayout) hasViews.internalFindViewById(R.id.refreshLayout);
        mTabLayoutStatic = (SlidingTabLayout) hasViews.internalFindViewById(R.id.mTabLayoutStatic);
        View view_tab_static_rule = hasViews.internalFindViewById(R.id.iv_tab_static_rule);
        // A click handler is attached only when its view exists, so layouts without these ids
        // still bind without error.
        if (gototop != null) {
            gototop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewHomeFragment_.this.setGototop();
                }
            });
        }
        if (view_tab_static_rule != null) {
            view_tab_static_rule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewHomeFragment_.this.gotoRule();
                }
            });
        }
        // initView runs last so it sees every field bound above.
        initView();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, NewHomeFragment> {

        @Override
        public NewHomeFragment build() {
            NewHomeFragment_ fragment_ = new NewHomeFragment_();
            // args holds whatever was collected on the builder and becomes the fragment's
            // arguments bundle.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    @Override
    protected void clearAllJob() {
        // The task uses an empty id, zero delay and an empty serial, then runs the parent's
        // clearAllJob off the caller's thread. Any throwable is passed to the default
        // uncaught-exception handler rather than lost inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0l, "") {
            @Override
            public void execute() {
                try {
                    NewHomeFragment_.super.clearAllJob();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
