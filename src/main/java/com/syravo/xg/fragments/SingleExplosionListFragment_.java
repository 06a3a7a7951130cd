/*
 * Adds view binding and background execution to SingleExplosionListFragment. onCreate briefly
 * makes this instance's notifier the current one so init_ registers the fragment as its listener.
 * onCreateView keeps the superclass view or inflates fragment_autorefresh. onViewCreated then
 * fires the notifier, and onViewChanged looks up emptyViewStub and mAutoLoadRecycler in
 * contentView_ before calling afterView. onDestroyView drops those references, and
 * builder().build() creates instances carrying the builder's arguments.
 */
package com.syravo.xg.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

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

public final class SingleExplosionListFragment_
        extends SingleExplosionListFragment
        implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    public static SingleExplosionListFragment_ .FragmentBuilder_ builder() {
        return new SingleExplosionListFragment_ .FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must surround init_ so that registerOnViewChangedListener attaches this
        // fragment to its own notifier. Restoring previousNotifier afterwards puts the static
        // current notifier back as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView and after onDestroyView there is no view, so every lookup yields
        // null in those windows.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null superclass view wins, and the layout is only a fallback. attachToRoot is
        // false because the fragment manager adds the returned view to container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_autorefresh, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clearing the view references after super lets the old hierarchy be released while the
        // fragment object lives on. onViewChanged assigns them again when a new view is created.
        super.onDestroyView();
        contentView_ = null;
        emptyViewStub = null;
        mAutoLoadRecycler = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after super.onViewCreated and after onCreateView has stored contentView_, so
        // the lookups in onViewChanged can find the views.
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
        emptyViewStub = ((ViewStub) hasViews.internalFindViewById(R.id.emptyView));
        mAutoLoadRecycler = ((AutoLoadMoreRecyclerView) hasViews.internalFindViewById(R.id.mAutoLoadRecycler));
        // afterView is called only after both fields are assigned. Either field is null if its id
        // is absent from the layout.
        afterView();
    }

    @Override
    protected void clearAllJob() {
        // The call returns at once, and the superclass work runs on a BackgroundExecutor task with
        // an empty id, zero delay and an empty serial.
        BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    SingleExplosionListFragment_.super.clearAllJob();
                } catch (Throwable e) {
                    // Any throwable from the superclass work is handed to the process-wide default
                    // handler instead of ending inside the task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<SingleExplosionListFragment_ .FragmentBuilder_, SingleExplosionListFragment>
    {


        @Override
        public SingleExplosionListFragment build() {
            // args is the builder's argument bundle, so anything put on the builder reaches the
            // new fragment.
            SingleExplosionListFragment_ fragment_ = new SingleExplosionListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
