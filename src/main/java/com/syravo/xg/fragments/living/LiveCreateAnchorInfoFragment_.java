/*
 * Subclass driven by the AndroidAnnotations view API. It inflates the anchor info layout, finds
 * the title bar, name, submit and three description views by id, and only then calls creatView, so
 * the base setup always sees bound fields. onCreate registers the fragment with its own
 * OnViewChangedNotifier, onViewCreated fires that notifier, and onViewChanged does the binding.
 * onDestroyView drops the view references again. It also keeps a per-instance bean map, moves
 * clearAllJob onto a background task and offers a builder that carries arguments into the new
 * instance.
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
 * 创建主播信息
 */
public final class LiveCreateAnchorInfoFragment_
        extends LiveCreateAnchorInfoFragment
        implements BeanHolder, HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = (new HashMap<Class<?> , Object>());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes onViewChangedNotifier_ the current notifier and returns the old
        // one. init_ must run while this one is current so the registration lands in this
        // fragment's notifier. The old notifier is restored afterwards so later registrations
        // elsewhere are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Gives null when no content view exists, that is before onCreateView or after
        // onDestroyView.
        return ((T) contentView_ == null?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the base class takes precedence, and the anchor info layout is
        // inflated only when that is null. attachToRoot is false because the fragment framework
        // adds the returned view to the container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.live_activity_create_anchor_info, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clearing the references keeps a fragment instance that outlives its view, for example on
        // the back stack, from holding the old view tree. onViewChanged assigns them again when a
        // new view is created.
        super.onDestroyView();
        contentView_ = null;
        commonTitleBar = null;
        etName = null;
        tvCommit = null;
        etDescription1 = null;
        etDescription2 = null;
        etDescription3 = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged on the listeners registered in onCreate, which is this fragment,
        // once for each created view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static LiveCreateAnchorInfoFragment_ .FragmentBuilder_ builder() {
        return new LiveCreateAnchorInfoFragment_ .FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null for a class that was never put. putBean replaces any earlier bean of the
        // same class.
        return ((T)(beans_.get(beanClass)));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the id is missing from the layout. creatView comes last
        // because it uses commonTitleBar and tvCommit straight away.
        commonTitleBar = ((EaseCommonTitleBar) hasViews.internalFindViewById(R.id.mTitleBar));
        etName = hasViews.internalFindViewById(R.id.et_name);
        tvCommit = hasViews.internalFindViewById(R.id.tv_commit);
        etDescription1 = hasViews.internalFindViewById(R.id.et_description1);
        etDescription2 = hasViews.internalFindViewById(R.id.et_description2);
        etDescription3 = hasViews.internalFindViewById(R.id.et_description3);
        creatView();
    }

    @Override
    protected void clearAllJob() {
        // The superclass's clearAllJob runs as a background task with no delay, so this method
        // returns before that work is done.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    LiveCreateAnchorInfoFragment_.super.clearAllJob();
                } catch (Throwable e) {
                    // A throwable from that work is passed to the default uncaught exception
                    // handler instead of staying inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<LiveCreateAnchorInfoFragment_ .FragmentBuilder_, LiveCreateAnchorInfoFragment>
    {


        @Override
        public LiveCreateAnchorInfoFragment build() {
            LiveCreateAnchorInfoFragment_ fragment_ = new LiveCreateAnchorInfoFragment_();
            // args is the Bundle filled through the builder, for example a "liveSceneId" string
            // that creatView later reads through getArguments.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
