/*
 * Subclass of LiveSceneShopSmallCardFragment that binds its views and runs its setup at the right
 * points of the fragment lifecycle. onCreate registers the fragment with its own notifier, and
 * onCreateView inflates the layout when the parent class returns none. onViewCreated then fires
 * onViewChanged, which looks up the three views and calls creatView. onDestroyView clears those
 * fields again, which is what the base class's null checks in its network callbacks rely on.
 * FragmentBuilder_ creates this subclass, not the base class, so that the binding happens.
 */
package com.syravo.xg.fragments.living;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syravo.xg.R;
import com.syravo.xg.views.widget.EaseCommonTitleBar;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveSceneShopSmallCardFragment_ extends LiveSceneShopSmallCardFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped for the length of init_ so that this fragment registers with its
        // own notifier, and the previous one is then put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups at those times find
        // nothing.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflated without attaching to the container, because the fragment manager adds the
            // returned view itself.
            contentView_ = inflater.inflate(R.layout.live_activity_shop_small_card, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // After this the base class's pending callbacks see mSmartRefreshLayout as null and leave
        // the views alone.
        commonTitleBar = null;
        mSmartRefreshLayout = null;
        mRecyclerView = null;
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
        // Returns null for a class that was never stored with putBean.
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        commonTitleBar = (EaseCommonTitleBar) hasViews.internalFindViewById(R.id.mTitleBar);
        mSmartRefreshLayout = (SmartRefreshLayout) hasViews.internalFindViewById(R.id.mSmartRefreshLayout);
        mRecyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.mRecyclerView);
        // Runs after the three fields are set, so findView in the base class sees the bound views,
        // or null for any id missing from the layout.
        creatView();
    }

    protected void clearAllJob() {
        // The base clearAllJob runs on BackgroundExecutor, not the calling thread; anything it
        // throws goes to the thread's default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    LiveSceneShopSmallCardFragment_.super.clearAllJob();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, LiveSceneShopSmallCardFragment> {

        @Override
        public LiveSceneShopSmallCardFragment build() {
            // Arguments set on the builder are applied before the fragment is attached.
            LiveSceneShopSmallCardFragment_ fragment_ = new LiveSceneShopSmallCardFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
