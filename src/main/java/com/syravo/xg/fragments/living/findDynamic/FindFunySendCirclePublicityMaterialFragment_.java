/*
 * Subclass that supplies the view lifecycle for the list fragment: it inflates
 * fragment_find_funy_notice when the parent returns no view, finds recycleView once the view
 * exists and then calls initView. During onCreate it swaps in its own notifier so that init_
 * registers this fragment as the listener, then restores the previous notifier; onViewCreated
 * later fires onViewChanged. builder() returns a FragmentBuilder_ whose build() creates this
 * subclass with the collected arguments, which is how isLoadData reaches initView.
 */
package com.syravo.xg.fragments.living.findDynamic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syravo.xg.R;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FindFunySendCirclePublicityMaterialFragment_
        extends FindFunySendCirclePublicityMaterialFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must surround init_ so the registration goes to this instance's notifier rather
        // than the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has stored a view and after onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_find_funy_notice, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Clearing recycleView makes the parent's network callbacks return early once the view is
        // gone.
        recycleView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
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
        // recycleView has to be bound before initView, which uses it immediately.
        recycleView = (AutoLoadMoreRecyclerView) hasViews.internalFindViewById(R.id.recycleView);
        initView();
    }

    @Override
    protected void clearAllJob() {
        // Runs the parent's clearAllJob on BackgroundExecutor with an empty id and zero delay,
        // passing any throwable to the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    FindFunySendCirclePublicityMaterialFragment_.super.clearAllJob();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, FindFunySendCirclePublicityMaterialFragment> {

        @Override
        public FindFunySendCirclePublicityMaterialFragment build() {
            // Builds this subclass rather than the parent so the view binding above runs, and
            // attaches the builder's arguments.
            FindFunySendCirclePublicityMaterialFragment_ fragment_ = new FindFunySendCirclePublicityMaterialFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
