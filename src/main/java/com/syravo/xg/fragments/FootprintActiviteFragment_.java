/*
 * Extends FootprintActiviteFragment and binds its views through the AndroidAnnotations notifier.
 * In onCreate this fragment registers as its own view listener, and onViewCreated triggers
 * onViewChanged. That method assigns the views by id, runs init() and then afterView, which starts
 * the first load. onDestroyView nulls every bound view, which is what the parent's callbacks test
 * through frameLayout. clearAllJob is moved onto a background executor, and builder() returns this
 * subclass.
 */
package com.syravo.xg.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.views.widget.pullview.PullRecyclerView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FootprintActiviteFragment_
    extends FootprintActiviteFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes init_ register on this instance's notifier, and restoring the previous
        // one keeps other fragments from registering here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has run or after onDestroyView.
        return ((this.contentView_ == null)?null:this.contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A parent-supplied view wins, and fragment_footprint_item is only inflated when the
        // parent returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_footprint_item, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.contentView_ = null;
        this.mPullRecyclerView = null;
        this.imgEmpty = null;
        this.txtEmpty = null;
        // Nulling frameLayout is the signal the footprint callbacks check to skip view updates
        // after the view is destroyed, so it must stay cleared here.
        this.frameLayout = null;
        this.pull_recycler_view = null;
        this.mRecycleView = null;
        this.txtGoshopping = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FootprintActiviteFragment_.FragmentBuilder_ builder() {
        return new FootprintActiviteFragment_.FragmentBuilder_();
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
        // pull_recycler_view is set from this same lookup further down, so both fields refer to
        // one view.
        mPullRecyclerView = ((PullRecyclerView) hasViews.internalFindViewById(R.id.pull_recycler_view));
        imgEmpty = ((ImageView) hasViews.internalFindViewById(R.id.imageView50));
        txtEmpty = ((TextView) hasViews.internalFindViewById(R.id.textView191));
        frameLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.frameLayout));
        mRecycleView = ((SwipeMenuRecyclerView) hasViews.internalFindViewById(R.id.mRecycleView));
        txtGoshopping = ((TextView) hasViews.internalFindViewById(R.id.txtGoshopping));
        pull_recycler_view = mPullRecyclerView;
        // init() runs before afterView, and both depend on the fields bound just above; afterView
        // starts the first request.
        init();
        afterView();
    }

    @Override
    protected void clearAllJob() {
        // The parent's clearAllJob runs asynchronously with no delay, and its exceptions go to the
        // default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    FootprintActiviteFragment_.super.clearAllJob();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FootprintActiviteFragment_.FragmentBuilder_, FootprintActiviteFragment>
    {


        @Override
        public FootprintActiviteFragment build() {
            // Returns the binding subclass so views are injected before afterView runs, carrying
            // the builder's arguments.
            FootprintActiviteFragment_ fragment_ = new FootprintActiviteFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
