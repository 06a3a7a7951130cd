/*
 * Wires BreakCodePreferentialSecondLevelFragment to its layout through AndroidAnnotations. It
 * inflates fragment_break_code_preferential unless the parent supplies a view, looks up every view
 * field by id once the view exists, hooks the reset and "sure" buttons to clickListener, and then
 * calls afterView. onCreate registers this object with its own notifier and onViewCreated fires
 * that notifier, so binding happens after the view is created and before afterView reads the
 * fields. onDestroyView clears the fields again, and the parent's response callbacks test them to
 * drop late results.
 */
package com.syravo.xg.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;
import com.syravo.xg.views.widget.BreakCodePreferentialMenuView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BreakCodePreferentialSecondLevelFragment_ extends BreakCodePreferentialSecondLevelFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only while init_ runs, so registerOnViewChangedListener lands
        // on this fragment's notifier; putting the previous one back leaves other setups
        // untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups outside the view's
        // lifetime give null fields.
        return (contentView_ == null) ? null : ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the layout here only when the parent's onCreateView returns null; it is not
        // attached to container because the framework adds it.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_break_code_preferential, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Nulling the bound views lets callbacks that check mAutoLoadRecycler == null ignore
        // responses that arrive after the view is gone.
        mAutoLoadRecycler = null;
        breakCodePreferentialMenuView = null;
        flSelect = null;
        llSelectSizeWithTwoCategories = null;
        llSelectSizeWithoutTwoCategories = null;
        llSelectPriceRange = null;
        recycleTwoCategories = null;
        recycleSize3 = null;
        recycleSize4 = null;
        edtLowPrice = null;
        edtHighPrice = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, which binds the fields and calls afterView; super runs first so
        // the view exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static BreakCodePreferentialSecondLevelFragment_.FragmentBuilder_ builder() {
        return new BreakCodePreferentialSecondLevelFragment_.FragmentBuilder_();
    }

    public <T> T getBean(Class<T> beanClass) {
        // Returns null for a class never stored with putBean.
        return (T) beans_.get(beanClass);
    }

    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mAutoLoadRecycler = ((AutoLoadMoreRecyclerView) hasViews.internalFindViewById(R.id.mAutoLoadRecycler));
        // The menu view is found under the id mMenuView.
        breakCodePreferentialMenuView = ((BreakCodePreferentialMenuView) hasViews.internalFindViewById(R.id.mMenuView));
        flSelect = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_select));
        llSelectSizeWithTwoCategories = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_selectSizeWithTwoCategories));
        llSelectSizeWithoutTwoCategories = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_selectSizeWithoutTwoCategories));
        llSelectPriceRange = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_select_price_range));
        recycleTwoCategories = ((RecyclerView) hasViews.internalFindViewById(R.id.recycle_twoCategories));
        recycleSize3 = ((RecyclerView) hasViews.internalFindViewById(R.id.recycleSize_3));
        recycleSize4 = ((RecyclerView) hasViews.internalFindViewById(R.id.recycleSize_4));
        edtLowPrice = ((EditText) hasViews.internalFindViewById(R.id.edtLowPrice));
        edtHighPrice = ((EditText) hasViews.internalFindViewById(R.id.edtHighPrice));
        {
            View view = hasViews.internalFindViewById(R.id.resetTxt);
            // A button missing from the layout is skipped, so no click handler is set for it.
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BreakCodePreferentialSecondLevelFragment_.this.clickListener(view);
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.sure);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BreakCodePreferentialSecondLevelFragment_.this.clickListener(view);
                    }
                });
            }
        }
        // Called last because afterView uses the fields bound above without null checks.
        afterView();
    }

    @Override
    protected void clearAllJob() {
        // Runs the parent's clearAllJob as a background task with no delay; anything it throws is
        // handed to the default uncaught-exception handler instead of being swallowed.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    BreakCodePreferentialSecondLevelFragment_.super.clearAllJob();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_ extends FragmentBuilder<BreakCodePreferentialSecondLevelFragment_.FragmentBuilder_, BreakCodePreferentialSecondLevelFragment> {

        @Override
        public BreakCodePreferentialSecondLevelFragment build() {
            // Creates this subclass rather than the base class, so view binding takes place, and
            // attaches the arguments collected by the builder, which afterView reads.
            BreakCodePreferentialSecondLevelFragment_ fragment_ = new BreakCodePreferentialSecondLevelFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
