/*
 * Concrete RemindSaleFragment wired by AndroidAnnotations' runtime classes. onCreate registers
 * this instance with its own OnViewChangedNotifier, and onCreateView inflates fragment_remind
 * unless the base returns a view. Once the view exists, the notifier calls onViewChanged, which
 * looks up the nav bar, tab layout and pager and then calls initView. onDestroyView nulls the same
 * three fields, and builder() returns instances with the builder's arguments.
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

public final class RemindSaleFragment_
        extends RemindSaleFragment
        implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier, fired from onViewCreated so onViewChanged runs once per view.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Class-keyed store behind getBean and putBean.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While swapped in, this notifier receives the listener registered in init_; restoring the
        // previous one afterwards leaves other fragments unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private View contentView_;

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // No view before onCreateView or after onDestroyView, so lookups return null.
        if (contentView_ == null) {
            return null;
        } else {
            return (T) contentView_.findViewById(id);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class view wins; fragment_remind is inflated only when the base returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_remind, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        mNavbar = null;
        mSlidingTabLayout = null;
        // Dropping the references releases the destroyed view tree.
        mPager = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must follow view creation so the lookups in onViewChanged succeed.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static RemindSaleFragment_.FragmentBuilder_ builder() {
        return new RemindSaleFragment_.FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> key) {
        // Unchecked cast; an absent class key returns null.
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mNavbar = hasViews.internalFindViewById(R.id.mNavbar);
        mSlidingTabLayout = hasViews.internalFindViewById(R.id.mSlidingTabLayout);
        mPager = hasViews.internalFindViewById(R.id.pager);
        // initView needs all three fields, so it is called only after they have been assigned.
        initView();
    }

    @Override
    protected void clearAllJob() {
        // The base clean-up runs on BackgroundExecutor, off the calling thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    RemindSaleFragment_.super.clearAllJob();
                } catch (Throwable e) {
                    // Any error in the background clean-up goes to the default uncaught-exception
                    // handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, RemindSaleFragment>
    {


        @Override
        public RemindSaleFragment build() {
            // Returns this subclass so the view wiring happens, with the arguments the builder
            // collected.
            RemindSaleFragment_ fragment_ = new RemindSaleFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
