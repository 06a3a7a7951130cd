/*
 * Extends SystemMessage to supply its layout, bind its views and move clearAllJob onto a
 * background thread. The fragment registers on its own OnViewChangedNotifier during onCreate, and
 * onCreateView returns the parent's view or an inflated layout. onViewCreated fires the notifier;
 * onViewChanged then fills every view field and calls init. onDestroyView nulls the same fields,
 * and SystemMessage's callbacks test llEmpty to detect that the view is gone.
 */
package com.syravo.xg.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.pullview.PullRecyclerView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SystemMessage_
    extends SystemMessage
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Map<Class<?>, Object> beans_ = new HashMap();
    private View contentView_;

    public SystemMessage_() {
    }

    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener attaches to the current notifier, so this fragment's
        // notifier is installed around init_ and the previous one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflates the layout only when the parent supplies no view, with attachToRoot false
            // so the fragment manager adds the view itself.
            contentView_ = inflater.inflate(R.layout.fragment_after_sales, container, false);
        }
        return contentView_;
    }

    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        mPullRecyclerView = null;
        mNavbar = null;
        pull_recycler_view = null;
        imgEmpty = null;
        txtEmpty = null;
        // After this, a late network response sees llEmpty as null, and callback_membermsg returns
        // without touching the adapter or views.
        llEmpty = null;
        tvRefBtn = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens only after super.onViewCreated returns, so the parent's onViewCreated
        // sees the view fields unset.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SystemMessage_.FragmentBuilder_ builder() {
        return new SystemMessage_.FragmentBuilder_();
    }

    public<T >T getBean(Class<T> beanClass) {
        // Returns null for a class that was never stored; putBean overwrites any earlier bean
        // stored under the same class.
        return ((T) beans_.get(beanClass));
    }

    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    public void onViewChanged(HasViews hasViews) {
        // The same PullRecyclerView is stored in both pull_recycler_view and mPullRecyclerView, so
        // code using either field sees one view.
        pull_recycler_view = mPullRecyclerView = ((PullRecyclerView) hasViews.internalFindViewById(R.id.pull_recycler_view));
        mNavbar = ((NavBar2) hasViews.internalFindViewById(R.id.mNavbar));
        imgEmpty = ((ImageView) hasViews.internalFindViewById(R.id.imageView50));
        txtEmpty = ((TextView) hasViews.internalFindViewById(R.id.textView191));
        llEmpty = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_empty));
        tvRefBtn = ((TextView) hasViews.internalFindViewById(R.id.tv_ref_btn));
        // init is called only after all six view fields are assigned.
        init();
    }

    protected void clearAllJob() {
        // Queues the parent's clearAllJob on BackgroundExecutor so the caller is not blocked. Any
        // Throwable is passed to the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0 ,"") {


            public void execute() {
                try {
                    SystemMessage_.super.clearAllJob();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<SystemMessage_.FragmentBuilder_, SystemMessage>
    {


        public SystemMessage build() {
            SystemMessage_ fragment_ = new SystemMessage_();
            // The builder's arguments become the fragment's arguments; a later setArguments call
            // replaces them.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
