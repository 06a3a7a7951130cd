/*
 * A concrete IntegralMallFragment that uses the AndroidAnnotations runtime to supply its view and
 * bindings. It inflates fragment_integralmall when the parent returns no view, binds the six view
 * fields once the view exists, and then calls afterView. onCreate installs this instance's
 * notifier while init_ registers the listener, and onViewCreated fires it, so binding happens
 * after view creation and before afterView. Instances come from builder(), and onDestroyView sets
 * the bound views back to null.
 */
package com.syravo.xg.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.NoScrollViewPager;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IntegralMallFragment_
  extends IntegralMallFragment
  implements BeanHolder, HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_ and super.onCreate, so the registration in
        // init_ lands on this fragment's own notifier; the previous notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when no content view exists, in which case onViewChanged would store null
        // view fields.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view takes precedence; the layout is inflated only when the parent returned
        // null, and it is not attached to the container here.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_integralmall, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this point the parent's view fields are null, so parent code running later must
        // handle nulls.
        contentView_ = null;
        frameLayout = null;
        tvSubmit = null;
        mNavbar = null;
        viewPager = null;
        rvCategory = null;
        tvViewIntegral = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged, which binds the views and then calls afterView.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static IntegralMallFragment_.FragmentBuilder_ builder() {
        return new IntegralMallFragment_.FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T >T getBean(Class<T> clazz) {
        // Looks up a bean by its exact class and returns null for a class that was never put.
        return ((T)beans_.get(clazz));
    }

    @Override
    public <T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        frameLayout = (FrameLayout) hasViews.internalFindViewById(R.id.frameLayout);
        tvSubmit = (TextView) hasViews.internalFindViewById(R.id.tvSubmit);
        mNavbar = (NavBar2) hasViews.internalFindViewById(R.id.mNavbar);
        viewPager = (NoScrollViewPager) hasViews.internalFindViewById(R.id.view_pager);
        rvCategory = (RecyclerView) hasViews.internalFindViewById(R.id.rv_category);
        tvViewIntegral = (TextView) hasViews.internalFindViewById(R.id.tv_view_integral);
        // afterView runs only after all six fields are assigned, since its setup uses them.
        afterView();
    }

    @Override
    protected void clearAllJob() {
        // Runs the parent's clearAllJob on a background executor; any throwable is passed to the
        // default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


        @Override
        public void execute() {
            try {
                IntegralMallFragment_.super.clearAllJob();
            } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
      }
        }
      }
);
    }

    public static class FragmentBuilder_
    extends FragmentBuilder<IntegralMallFragment_.FragmentBuilder_ , IntegralMallFragment>
  {


        @Override
        public IntegralMallFragment build() {
            // Creates this subclass, so the view binding above applies, and hands it the builder's
            // arguments.
            IntegralMallFragment_ fragment_ = new IntegralMallFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
