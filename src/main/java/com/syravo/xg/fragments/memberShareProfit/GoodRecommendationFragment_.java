/*
 * Adds view binding and lifecycle wiring to GoodRecommendationFragment. onCreate registers the
 * fragment with its own change notifier. onCreateView inflates fragment_daily_child when the
 * parent returns no view. onViewCreated triggers onViewChanged, which looks up the three views and
 * then calls afterView. onDestroyView drops those references, clearAllJob moves the parent's
 * cleanup to a background thread, and the nested builder creates this subclass with its arguments.
 */
package com.syravo.xg.fragments.memberShareProfit;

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

public final class GoodRecommendationFragment_
    extends GoodRecommendationFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is made current only while init_ runs, so the listener registration lands
        // on this instance; the previous notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private View contentView_;

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, when no content view is held.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // The fixed layout is used only when the parent's onCreateView returns null.
            contentView_ = inflater.inflate(R.layout.fragment_daily_child, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // With these set to null, the parent's null checks on mAutoLoadRecycler skip list work in
        // callbacks that arrive after the view is gone.
        mAutoLoadRecycler = null;
        emptyViewStub = null;
        viewstub_gotop = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mAutoLoadRecycler = ((AutoLoadMoreRecyclerView) hasViews.internalFindViewById(R.id.mAutoLoadRecycler));
        // The empty-page stub is found under the id emptyView.
        emptyViewStub = ((ViewStub) hasViews.internalFindViewById(R.id.emptyView));
        viewstub_gotop = ((ViewStub) hasViews.internalFindViewById(R.id.viewstub_gotop));
        // afterView runs only after the views are bound, because initView and initEvent use
        // mAutoLoadRecycler directly.
        afterView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Runs the superclass job cleanup on a background thread.
     */
    @Override
    protected void clearAllJob() {
        BackgroundExecutor.execute(
            new BackgroundExecutor.Task("", 0L, "") {


                @Override
                public void execute() {
                    try {
                        GoodRecommendationFragment_.super.clearAllJob();
                    } catch (Throwable e) {
                        // Any throwable from the parent's cleanup is passed to the thread's
                        // default uncaught-exception handler.
                        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                    }
                }

            }
        );
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null for a class with no stored bean; the cast is unchecked.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, GoodRecommendationFragment>
    {


        @Override
        public GoodRecommendationFragment build() {
            // The builder always creates this subclass and attaches its collected arguments, which
            // onAttach and afterView read.
            GoodRecommendationFragment_ fragment_ = new GoodRecommendationFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
