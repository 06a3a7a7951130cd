/*
 * Extends FaultCode2ClearanceFragment to bind its view fields and click handlers from the inflated
 * layout, run clearAllJob off the calling thread and build instances with arguments. During
 * onCreate the fragment's own notifier is made current so init_ registers the fragment as its
 * listener; onCreateView keeps the root view, onViewCreated fires the notifier, and onViewChanged
 * then looks the views up through internalFindViewById. onDestroyView drops every bound reference
 * so none outlive the view.
 */
package com.syravo.xg.fragments.faultCodeClear;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;
import com.syravo.xg.views.widget.FaultCodeClearMenuView;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.SlidingTabLayout;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FaultCode2ClearanceFragment_ extends FaultCode2ClearanceFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this fragment; init_ registers the fragment on it during onCreate, and it
     * is fired on each onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so the static register call in init_ targets it; the
        // previous notifier is restored after super.onCreate so other components keep their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);

    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has run and again after onDestroyView, so lookups in
        // onViewChanged yield null instead of failing when no view exists.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The superclass may supply its own root; only when it returns null is the default layout
        // inflated, without attaching it to the container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_fault_code2_clearance, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root and each bound field keeps the fragment from holding views after its
        // view is destroyed; onViewChanged assigns them again on the next onViewCreated.
        contentView_ = null;
        mTabLayoutStatic = null;
        mAutoLoadRecycler = null;
        mNavbar = null;
        stubEmpty = null;
        recycleSize4 = null;
        menuView = null;
        flSelect = null;
        llSelectSizeWithoutTwoCategories = null;

    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged with this fragment as the view source, after the superclass has
        // handled the new view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        // Returns null for a class never stored through putBean.
        return (T) beans_.get(beanClass);
    }

    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    public void onViewChanged(HasViews hasViews) {
        mTabLayoutStatic = hasViews.internalFindViewById(R.id.mTabLayoutStatic);
        mAutoLoadRecycler = hasViews.internalFindViewById(R.id.mAutoLoadRecycler);
        mNavbar = hasViews.internalFindViewById(R.id.mNavbar);
        // The emptyView id is bound to the stubEmpty field and cast to ViewStub.
        stubEmpty = (ViewStub) hasViews.internalFindViewById(R.id.emptyView);
        recycleSize4 = hasViews.internalFindViewById(R.id.recycleSize_4);
        menuView = hasViews.internalFindViewById(R.id.mMenuView);
        flSelect = hasViews.internalFindViewById(R.id.fl_select);
        llSelectSizeWithoutTwoCategories = hasViews.internalFindViewById(R.id.ll_selectSizeWithoutTwoCategories);
        View view_resetTxt = hasViews.internalFindViewById(R.id.resetTxt);
        View view_sure = hasViews.internalFindViewById(R.id.sure);

        // Both buttons route to the same clickListener, which must tell them apart by the clicked
        // view; a layout lacking either id leaves that button unbound.
        if (view_resetTxt != null) {
            view_resetTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FaultCode2ClearanceFragment_.this.clickListener(view);
                }
            });
        }

        if (view_sure != null) {
            view_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FaultCode2ClearanceFragment_.this.clickListener(view);
                }
            });
        }
        // Runs last so initView sees every field already bound.
        initView();
    }

    @Override
    protected void clearAllJob() {
        // Hands the superclass clearAllJob to the background executor with an empty id, no delay
        // and an empty serial, so the caller returns at once.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    FaultCode2ClearanceFragment_.super.clearAllJob();
                } catch (Throwable e) {
                    // Any throwable is passed to the default uncaught-exception handler for the
                    // background thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, FaultCode2ClearanceFragment> {

        @Override
        public FaultCode2ClearanceFragment_ build() {
            FaultCode2ClearanceFragment_ fragment_ = new FaultCode2ClearanceFragment_();
            // Builds the concrete subclass so the bindings above apply, passing the arguments
            // accumulated by the builder.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
