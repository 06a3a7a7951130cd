/*
 * Concrete RefundFragment wired by AndroidAnnotations' runtime classes. onCreate registers this
 * instance with its own OnViewChangedNotifier, and onCreateView inflates fragment_after_sales
 * unless the base already supplied a view. onViewCreated then fires the notifier, which calls
 * onViewChanged; that method looks up each inherited view field by id and calls init().
 * onDestroyView nulls the same fields, and builder() creates instances carrying the builder's
 * arguments.
 */
package com.syravo.xg.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syravo.xg.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RefundFragment_
        extends RefundFragment
        implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; onViewCreated fires it, so onViewChanged runs once per created view.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing store for getBean and putBean, keyed by class.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registerOnViewChangedListener call in init_ attach to this fragment's
        // notifier; the previous notifier is restored afterwards so other fragments are not
        // affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private View contentView_;

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no view, so lookups return null.
        if (contentView_ == null) {
            return null;
        } else {
            return (T) contentView_.findViewById(id);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the base class takes precedence; the layout is inflated only when the base
        // returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_after_sales, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the fields releases the destroyed views, and RefundFragment's callback checks
        // llEmpty for null to ignore replies that arrive later.
        contentView_ = null;
        mPullRecyclerView = null;
        mNavbar = null;
        llEmpty = null;
        imgEmpty = null;
        txtUnpay = null;
        tvRefBtn = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired only after the view exists, so the id lookups in onViewChanged can find their
        // views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static RefundFragment_.FragmentBuilder_ builder() {
        return new RefundFragment_.FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> key) {
        // The cast is unchecked; a class with no stored bean returns null.
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // mPullRecyclerView is declared in the base class; the other fields belong to
        // RefundFragment.
        mPullRecyclerView = hasViews.internalFindViewById(R.id.pull_recycler_view);
        mNavbar = hasViews.internalFindViewById(R.id.mNavbar);
        llEmpty = hasViews.internalFindViewById(R.id.ll_empty);
        imgEmpty = hasViews.internalFindViewById(R.id.imageView50);
        txtUnpay = hasViews.internalFindViewById(R.id.textView191);
        tvRefBtn = hasViews.internalFindViewById(R.id.tv_ref_btn);
        // init() runs only after every field above has been assigned.
        init();
    }

    @Override
    protected void clearAllJob() {
        // Runs the base clean-up on BackgroundExecutor rather than on the calling thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    RefundFragment_.super.clearAllJob();
                } catch (Throwable e) {
                    // Any failure in the background clean-up goes to the default
                    // uncaught-exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, RefundFragment>
    {


        @Override
        public RefundFragment build() {
            // Builds the subclass rather than RefundFragment, so the view wiring above takes
            // place.
            RefundFragment_ fragment_ = new RefundFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
