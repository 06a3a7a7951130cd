/*
 * Binds LiveCarouselBarFragment's views and drives its setup through the AndroidAnnotations
 * view-change notifier. onCreate registers the instance on its own notifier, and onCreateView
 * inflates live_activity_carouse_bar when the parent returns no view. onViewCreated fires the
 * notifier, whose onViewChanged looks up the title bar, refresh layout and list and then calls
 * creatView. onDestroyView clears those fields again, and FragmentBuilder_ creates instances
 * carrying the given arguments.
 */
package com.syravo.xg.fragments.living;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syravo.xg.R;
import com.syravo.xg.views.widget.EaseCommonTitleBar;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveCarouselBarFragment_
    extends LiveCarouselBarFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object > beans_ = new HashMap<Class<?> , Object > ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The global notifier is swapped so that init_ registers this fragment on
        // onViewChangedNotifier_ only; the previous one is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View > T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, while contentView_ is unset.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflated without attaching; the fragment manager attaches the returned view.
            contentView_ = inflater.inflate(R.layout.live_activity_carouse_bar, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With these fields nulled, the parent's request callbacks see the destroyed view through
        // their null checks and stop.
        contentView_ = null;
        commonTitleBar = null;
        mSmartRefreshLayout = null;
        recyclerView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, so creatView runs each time a view is created.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static LiveCarouselBarFragment_ .FragmentBuilder_ builder() {
        return new LiveCarouselBarFragment_ .FragmentBuilder_();
    }

    @Override
    @SuppressWarnings({
        "unchecked"
    })
    public<T > T getBean(final Class<T> beanClass) {
        // Returns null for any class never passed to putBean.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T > void putBean(final Class<T> beanClass, final T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        commonTitleBar = ((EaseCommonTitleBar) hasViews.internalFindViewById(R.id.mTitleBar));
        mSmartRefreshLayout = ((SmartRefreshLayout) hasViews.internalFindViewById(R.id.mSmartRefreshLayout));
        recyclerView = ((SwipeMenuRecyclerView) hasViews.internalFindViewById(R.id.mRecycleView));
        // creatView runs only after all three fields are assigned, because findView uses each of
        // them.
        creatView();
    }

    @Override
    protected void clearAllJob() {
        // The parent's clearAllJob runs on BackgroundExecutor rather than the calling thread, and
        // any throwable is passed to the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    LiveCarouselBarFragment_.super.clearAllJob();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<LiveCarouselBarFragment_ .FragmentBuilder_, LiveCarouselBarFragment>
    {


        @Override
        public LiveCarouselBarFragment build() {
            LiveCarouselBarFragment_ fragment_ = new LiveCarouselBarFragment_();
            // Arguments collected by the builder become the fragment's arguments, which is where
            // creatView reads "liveSceneId".
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
