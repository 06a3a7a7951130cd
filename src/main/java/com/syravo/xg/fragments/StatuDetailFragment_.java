/*
 * Extends StatuDetailFragment to supply its layout, bind its views and run clearAllJob off the
 * calling thread. onCreate registers the fragment as a listener on its own OnViewChangedNotifier.
 * onCreateView keeps or inflates the content view, and onViewCreated then fires the notifier.
 * onViewChanged looks up mNavbar, mRecyclerView and the tvCustomerServer click target before
 * calling initView. onDestroyView drops the view references, and the static builder creates
 * instances that carry the builder's arguments.
 */
package com.syravo.xg.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.views.widget.NavBar;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StatuDetailFragment_
    extends StatuDetailFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Map<Class<?>, Object> beans_ = new HashMap();
    private View contentView_;

    public StatuDetailFragment_() {
    }

    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener attaches to whichever notifier is current. So this
        // fragment's notifier is swapped in before init_ and the previous one is restored
        // afterwards, which keeps each instance's listener on its own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so any lookup made then yields
        // a null view.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // A view from the parent wins; the layout is inflated only when the parent returns null.
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_statu_detail, container, false);
        }
        return contentView_;
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these stops the fragment from holding the destroyed view tree while the
        // fragment itself outlives its view.
        contentView_ = null;
        mNavbar = null;
        mRecyclerView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs only after super.onViewCreated returns, so the parent's onViewCreated still sees
        // the bound view fields unset.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static StatuDetailFragment_.FragmentBuilder_ builder() {
        return new StatuDetailFragment_.FragmentBuilder_();
    }

    public<T >T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    public void onViewChanged(HasViews hasViews) {
        View _view;
        mNavbar = ((NavBar) hasViews.internalFindViewById(R.id.mNavbar));
        mRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.mRecyclerView));
        _view = hasViews.internalFindViewById(R.id.tvCustomerServer);
        // The click listener is set only when the layout contains tvCustomerServer; if that view
        // is missing, this step is skipped silently.
        if (_view!= null) {
            _view.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    customerServer();
                }

            }
            );
        }
        // initView runs last, after both view fields are assigned.
        initView();
    }

    protected void clearAllJob() {
        // Queues the parent's clearAllJob on BackgroundExecutor, so this call returns at once and
        // the work runs on a background thread. Any Throwable is handed to the default
        // uncaught-exception handler instead of vanishing inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0 ,"") {


            public void execute() {
                try {
                    StatuDetailFragment_.super.clearAllJob();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<StatuDetailFragment_.FragmentBuilder_, StatuDetailFragment>
    {


        public StatuDetailFragment build() {
            StatuDetailFragment_ fragment_ = new StatuDetailFragment_();
            // The builder's accumulated arguments become the fragment's arguments; a later
            // setArguments call, like the one SystemMessage makes, replaces them.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
