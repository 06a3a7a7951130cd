/*
 * Concrete subclass of TemaiGroupFragment that is the one actually created. It fills the @ViewById
 * fields and calls afterView once the content view exists. onCreate installs this instance's
 * notifier while init_ registers the fragment as its listener. onViewCreated then fires
 * onViewChanged, which looks each view up in contentView_ and runs afterView. onDestroyView clears
 * the view fields, and the response callbacks' null checks rely on that. FragmentBuilder_ creates
 * instances with an arguments bundle attached.
 */
package com.syravo.xg.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.syravo.xg.R;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;
import com.syravo.xg.views.widget.EaseCommonTitleBar;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TemaiGroupFragment_
    extends TemaiGroupFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is held in a static slot, so this one is swapped in only while init_
        // registers the listener. The previous notifier is restored afterwards, so registrations
        // made elsewhere are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView and after onDestroyView there is no content view, so every lookup
        // returns null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the base class supplies no view, the fragment_temai layout named in the annotation is
        // inflated instead.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_temai, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Setting the view fields to null makes late network callbacks in TemaiGroupFragment
        // return early instead of touching views that are gone.
        commonTitleBar = null;
        mAutoLoadRecycler = null;
        stubEmpty = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The notification fires after the view exists, so onViewChanged can find its children. It
        // fires again each time the view is recreated, which reloads page 0.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public<T extends Object> T getBean(Class<T> clazz) {
        // Returns null for a class that was never registered with putBean.
        return ((T) beans_.get(clazz));
    }

    @Override
    public<T extends Object> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        commonTitleBar = ((EaseCommonTitleBar) hasViews.internalFindViewById(R.id.mTitleBar));
        mAutoLoadRecycler = ((AutoLoadMoreRecyclerView) hasViews.internalFindViewById(R.id.mAutoLoadRecycler));
        stubEmpty = ((ViewStub) hasViews.internalFindViewById(R.id.emptyView));
        afterView();
    }

    @Override
    protected void clearAllJob() {
        // The base cleanup runs on BackgroundExecutor, and any Throwable it raises is passed to
        // the thread's default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    TemaiGroupFragment_.super.clearAllJob();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, TemaiGroupFragment>
    {


        @Override
        public TemaiGroupFragment build() {
            // The builder's args become the arguments that onAttach reads activityBrandGroupId and
            // gropName from.
            TemaiGroupFragment_ fragment_ = new TemaiGroupFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
