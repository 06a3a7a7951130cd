/*
 * Subclass driven by the AndroidAnnotations view API for the carousel bar form. It inflates the
 * carousel bar layout and finds the title bar, name, submit and content views by id before calling
 * creatView. onCreate registers the fragment with its own OnViewChangedNotifier, onViewCreated
 * fires it, and onViewChanged binds the fields. onDestroyView nulls those fields again. It also
 * holds a per-instance bean map, runs clearAllJob on a background task and provides a builder that
 * passes arguments to the new instance.
 */
package com.syravo.xg.fragments.living;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

/**
 * 创建轮播条
 */
public final class LiveCreateCarouseBarFragment_
        extends LiveCreateCarouseBarFragment
        implements BeanHolder, HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = (new HashMap<Class<?> , Object>());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is made current only around init_ so the registration goes into
        // it. The previous notifier is then put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Gives null before onCreateView has run and after onDestroyView has cleared contentView_.
        return ((T) contentView_ == null?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation of the carousel bar layout happens only when the base class returned no view.
        // attachToRoot is false because the framework attaches the returned view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.live_activity_create_carouse_bar, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling these lets the destroyed view tree be released while the fragment instance lives
        // on. A new view gets them bound again in onViewChanged.
        contentView_ = null;
        commonTitleBar = null;
        etName = null;
        tvCommit = null;
        etDescription1 = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged for this fragment, which was registered in onCreate.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static LiveCreateCarouseBarFragment_ .FragmentBuilder_ builder() {
        return new LiveCreateCarouseBarFragment_ .FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null for a class never stored. A second putBean with the same class overwrites
        // the first.
        return ((T)(beans_.get(beanClass)));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves its field null. creatView runs only after all four fields are
        // assigned because it uses them at once.
        commonTitleBar = ((EaseCommonTitleBar) hasViews.internalFindViewById(R.id.mTitleBar));
        etName = hasViews.internalFindViewById(R.id.et_name);
        tvCommit = hasViews.internalFindViewById(R.id.tv_commit);
        etDescription1 = hasViews.internalFindViewById(R.id.et_description1);
        creatView();
    }

    @Override
    protected void clearAllJob() {
        // The superclass's clearAllJob is queued as a background task with no delay instead of
        // running on the caller's thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    LiveCreateCarouseBarFragment_.super.clearAllJob();
                } catch (Throwable e) {
                    // Throwables are forwarded to the default uncaught exception handler so they
                    // surface instead of vanishing in the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<LiveCreateCarouseBarFragment_ .FragmentBuilder_, LiveCreateCarouseBarFragment>
    {


        @Override
        public LiveCreateCarouseBarFragment build() {
            LiveCreateCarouseBarFragment_ fragment_ = new LiveCreateCarouseBarFragment_();
            // The builder's args, for example "liveSceneId", become the fragment's arguments that
            // creatView reads.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
