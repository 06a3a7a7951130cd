/*
 * Connects RemindVideoFragment to the fragment_recycleview layout. During onCreate it registers
 * with its own view-change notifier. After the view exists, that notifier calls onViewChanged,
 * which looks up the empty stub and the swipe-menu recycler and then calls the inherited
 * afterView. onDestroyView clears those fields again, clearAllJob runs off the calling thread, and
 * builder() yields instances with their arguments set.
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

public final class RemindVideoFragment_
    extends RemindVideoFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration inside init_ goes to whichever notifier is current, so this fragment's own
        // notifier is installed first and the earlier one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public<T extends View> T internalFindViewById(int id) {
        // Yields null while no content view is held, that is before onCreateView and after
        // onDestroyView.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // The fallback when the superclass supplies no view; the container is passed only for
            // layout parameters, not for attaching.
            contentView_ = inflater.inflate(R.layout.fragment_recycleview, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        stubEmpty = null;
        // After this, code touching stubEmpty or mRecycleView sees null until a new view is bound.
        mRecycleView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, so view lookups and afterView happen after super.onViewCreated
        // has finished.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static RemindVideoFragment_.FragmentBuilder_ builder() {
        return new RemindVideoFragment_.FragmentBuilder_();
    }

    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_ .get(beanClass));
    }

    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_ .put(beanClass, bean);
    }

    public void onViewChanged(HasViews hasViews) {
        stubEmpty = ((ViewStub) hasViews.internalFindViewById(R.id.emptyView));
        // Both views must exist with these types: an absent id gives null, a wrong type a
        // ClassCastException.
        mRecycleView = ((SwipeMenuRecyclerView) hasViews.internalFindViewById(R.id.mRecycleView));
        afterView();
    }

    @Override
    protected void clearAllJob() {
        // Caller is not blocked: the inherited clearAllJob runs as a zero-delay BackgroundExecutor
        // task, and its failures are passed to the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    RemindVideoFragment_.super.clearAllJob();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<RemindVideoFragment_.FragmentBuilder_, RemindVideoFragment>
    {


        @Override
        public RemindVideoFragment build() {
            RemindVideoFragment_ fragment_ = new RemindVideoFragment_();
            // The builder's accumulated args bundle becomes the fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
