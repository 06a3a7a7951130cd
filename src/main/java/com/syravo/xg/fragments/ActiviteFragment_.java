/*
 * Subclass of ActiviteFragment that binds its views, using the AndroidAnnotations runtime.
 * onCreate registers it with a notifier. onCreateView inflates fragment_recycleview if the parent
 * returns no view, and onViewCreated fires the notifier, whose onViewChanged finds the stub and
 * recycler and then calls afterView. onDestroyView drops those references, clearAllJob runs the
 * parent's version on a background executor, and a builder creates instances with its arguments.
 */
package com.syravo.xg.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.syravo.xg.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActiviteFragment_ extends ActiviteFragment implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is swapped in only around init_ and super.onCreate, so the
        // registration lands on it; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, so lookups made then find
        // nothing.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Falls back to fragment_recycleview when the parent supplies no view; it is not
            // attached to the container because the fragment manager adds it.
            contentView_ = inflater.inflate(R.layout.fragment_recycleview, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these lets the old view tree be freed; code that runs later must handle a null
        // mRecycleView or stubEmpty, as showEmptyView and hideEmptyView do.
        contentView_ = null;
        stubEmpty = null;
        mRecycleView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must exist before onViewChanged looks them up, so the notification comes after
        // super.onViewCreated.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ActiviteFragment_.FragmentBuilder_ builder() {
        return new ActiviteFragment_.FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both views are bound before afterView, which uses mRecycleView at once in initView.
        stubEmpty = (ViewStub) hasViews.internalFindViewById(R.id.emptyView);
        mRecycleView = (SwipeMenuRecyclerView) hasViews.internalFindViewById(R.id.mRecycleView);
        afterView();
    }

    @Override
    protected void clearAllJob() {
        // The parent's clearAllJob runs off the calling thread; anything it throws goes to the
        // default uncaught exception handler rather than vanishing in the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ActiviteFragment_.super.clearAllJob();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_ extends FragmentBuilder<ActiviteFragment_.FragmentBuilder_,ActiviteFragment> {

        @Override
        public ActiviteFragment build() {
            // Each build makes a new fragment and gives it the arguments gathered by this builder.
            ActiviteFragment_ fragment = new ActiviteFragment_();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
