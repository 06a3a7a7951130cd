/*
 * Subclass that connects IntegralMallChildFragment to its layout and views through
 * AndroidAnnotations. onCreate registers the fragment with its own OnViewChangedNotifier.
 * onCreateView inflates fragment_integral_mall_child unless the parent class already returns a
 * view. onViewCreated then fires the notifier, so onViewChanged looks up the three views and calls
 * initView. onDestroyView clears the cached root view and the view fields, and FragmentBuilder_
 * creates instances with an arguments bundle.
 */
package com.syravo.xg.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.syravo.xg.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IntegralMallChildFragment_
        extends IntegralMallChildFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is swapped in only around init_, so the registration goes to
        // it, and the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before the view exists or after it is destroyed, so lookups at those times
        // give null fields.
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = super.onCreateView(inflater, container, savedInstanceState);
        if (content == null) {
            content = inflater.inflate(R.layout.fragment_integral_mall_child, container, false);
        }
        // Caches the root view for internalFindViewById.
        return contentView_ = content;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these fields is what the parent's network callbacks detect when they check
        // mAutoLoadRecycler for null.
        contentView_ = null;
        mAutoLoadRecycler = null;
        rerefreshLayout = null;
        myheader = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Arguments set on the builder become the bundle that initView reads for isLastFragment,
     * productTypeName, productTypeId and isLoadData.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, IntegralMallChildFragment> {

        @Override
        public IntegralMallChildFragment build() {
            IntegralMallChildFragment_ fragment_ = new IntegralMallChildFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    /**
     * Bean store for this fragment, keyed by class; getBean returns null for a class that was
     * never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mAutoLoadRecycler = (RecyclerView) hasViews.internalFindViewById(R.id.mAutoLoadRecycler);
        rerefreshLayout = (SmartRefreshLayout) hasViews.internalFindViewById(R.id.refreshLayout);
        myheader = (ClassicsHeader) hasViews.internalFindViewById(R.id.myheader);
        // initView runs only after all three lookups, because defaultView and initEvent use these
        // fields.
        initView();
    }

    @Override
    protected void clearAllJob() {
        // The parent's clearAllJob runs on BackgroundExecutor with an empty id, no delay and an
        // empty serial, and any Throwable is passed to the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    IntegralMallChildFragment_.super.clearAllJob();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }

            }
        });
    }
}
