/*
 * Binds LiveAnchorInfoFragment to its layout and builds instances of it. onCreate makes this
 * instance's notifier current while registering itself as listener. onViewCreated then fires that
 * notifier, and onViewChanged looks up the three views and calls creatView. onDestroyView clears
 * the view references again, and the builder returns this subclass carrying the builder's
 * arguments.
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

public final class LiveAnchorInfoFragment_
        extends com.syravo.xg.fragments.living.LiveAnchorInfoFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Private to this instance, so the view-changed callback reaches only this fragment.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<>();
    private View contentView_;

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated here only when the base class supplies no view.
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.live_activity_anchor_info, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view,
                              Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // References are dropped with the view so they do not outlive it; they are rebound on the
        // next onViewChanged.
        contentView_ = null;
        commonTitleBar = null;
        mSmartRefreshLayout = null;
        recyclerView = null;
    }

    @Override
    protected void clearAllJob() {
        // The base clearAllJob runs on a BackgroundExecutor thread, and any Throwable from it goes
        // to the default uncaught-exception handler instead of being lost on that thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    LiveAnchorInfoFragment_.super.clearAllJob();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 替换掉之前的监听
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs while this fragment's notifier is current, so the registration lands on it;
        // the previous notifier is restored after super.onCreate.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before inflation and after onDestroyView.
        return (contentView_ == null ? null : contentView_.findViewById(id));
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        // One bean per class key; putBean with the same class replaces the earlier bean.
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, (Object) bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are looked up before creatView, which uses all three.
        commonTitleBar = (EaseCommonTitleBar) hasViews.internalFindViewById(R.id.mTitleBar);
        mSmartRefreshLayout = (SmartRefreshLayout) hasViews.internalFindViewById(R.id.mSmartRefreshLayout);
        recyclerView = (SwipeMenuRecyclerView) hasViews.internalFindViewById(R.id.mRecycleView);
        creatView();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, LiveAnchorInfoFragment> {

        @Override
        public LiveAnchorInfoFragment build() {
            // Building this subclass, not LiveAnchorInfoFragment itself, is what makes the view
            // binding above run.
            LiveAnchorInfoFragment_ fragment_ = new LiveAnchorInfoFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
