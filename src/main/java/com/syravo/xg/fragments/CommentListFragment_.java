/*
 * Subclass of CommentListFragment that inflates fragment_comment_list, binds its three views and
 * then calls afterView. onCreate installs its own OnViewChangedNotifier while it registers itself
 * as listener, so the notifyViewChanged call in onViewCreated reaches onViewChanged, which looks
 * up the views in contentView_. onDestroyView clears the root and the view fields, and the
 * parent's null checks on mAutoLoadRecycler rely on that. Instances come from builder(), which
 * passes the builder's arguments to the fragment.
 */
package com.syravo.xg.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.syravo.xg.R;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;
import com.syravo.xg.views.widget.NavBarDetail;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommentListFragment_
    extends CommentListFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> getBeanByClass_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers the listener with whichever notifier is current, so this one is swapped
        // in first and the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, because contentView_ is null
        // then.
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated only if the superclass returned no view; attachToRoot is false
        // because the fragment manager attaches the root.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_comment_list, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        mAutoLoadRecycler = null;
        mToolbar = null;
        stubEmpty = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static CommentListFragment_.FragmentBuilder_ builder() {
        return new CommentListFragment_.FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return ((T) getBeanByClass_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        getBeanByClass_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are found by id in the inflated root; an id that is not in the layout leaves its
        // field null.
        mAutoLoadRecycler = ((AutoLoadMoreRecyclerView) hasViews.internalFindViewById(R.id.mRecyclerView));
        mToolbar = ((NavBarDetail) hasViews.internalFindViewById(R.id.mToolbar));
        stubEmpty = ((ViewStub) hasViews.internalFindViewById(R.id.emptyView));
        afterView();
    }

    @Override
    protected void clearAllJob() {
        // Runs the superclass clearAllJob on a background thread; any throwable goes to the
        // default uncaught exception handler rather than being lost on that thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    CommentListFragment_.super.clearAllJob();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<CommentListFragment_.FragmentBuilder_, CommentListFragment>
    {


        @Override
        public CommentListFragment build() {
            // The arguments collected by the builder are set before the fragment is returned, so
            // intiParameterAndRecyclerview can read them.
            CommentListFragment_ fragment_ = new CommentListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
