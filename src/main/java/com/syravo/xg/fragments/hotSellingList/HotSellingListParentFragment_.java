/*
 * Binds the tabbed hot-selling parent fragment to its layout through the AndroidAnnotations
 * runtime. It follows the same sequence as the list fragment: onCreate registers this instance on
 * its own notifier, onCreateView supplies the root view, and onViewCreated fires the notifier into
 * onViewChanged. onViewChanged binds the widgets, hooks the tab-more button to clickListener and
 * then runs afterView.
 */
package com.syravo.xg.fragments.hotSellingList;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.NoScrollViewPager;
import com.syravo.xg.views.widget.SlidingTabLayout;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HotSellingListParentFragment_
        extends HotSellingListParentFragment
        implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * Root view used by internalFindViewById; it is set in onCreateView and cleared in
     * onDestroyView, so lookups outside that window return null.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap();

    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener in init_ attaches to whichever notifier is current, so
        // this swap must come before init_ and be undone after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return this.contentView_ == null ? null : (T) this.contentView_.findViewById(id);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (this.contentView_ == null) {
            // The parent layout is inflated here only when the superclass builds no view of its
            // own.
            this.contentView_ = inflater.inflate(R.layout.fragment_hot_selling_list_parent, container, false);
        }
        return this.contentView_;
    }

    public void onDestroyView() {
        super.onDestroyView();
        this.contentView_ = null;
        this.mNavbar = null;
        // Only the fields bound in onViewChanged are cleared here, which releases the destroyed
        // view hierarchy.
        this.mSlidingTabLayout = null;
        this.mViewpager = null;
        this.emptyViewStub = null;
        this.rlTopTip = null;
        this.tv_subTitle = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged with this fragment as the view source, so field binding and
        // afterView wait until the view exists.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static HotSellingListParentFragment_.FragmentBuilder_ builder() {
        return new HotSellingListParentFragment_.FragmentBuilder_();
    }

    public <T> T getBean(Class<T> clazz) {
        return (T) this.beans_.get(clazz);
    }

    public <T> void putBean(Class<T> clazz, T bean) {
        this.beans_.put(clazz, bean);
    }

    public void onViewChanged(HasViews hasViews) {
        this.mNavbar = ((NavBar2) hasViews.internalFindViewById(R.id.mNavbar));
        this.mSlidingTabLayout = ((SlidingTabLayout) hasViews.internalFindViewById(R.id.mSlidingTabLayout));
        this.mViewpager = ((NoScrollViewPager) hasViews.internalFindViewById(R.id.mViewpager));
        this.emptyViewStub = ((ViewStub) hasViews.internalFindViewById(R.id.emptyView));
        this.rlTopTip = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_top_tip));
        this.tv_subTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_subTitle));
        // The button is optional: if the layout lacks iv_tab_more, no listener is attached and the
        // category popup cannot be opened from here.
        View view_iv_tab_more = hasViews.internalFindViewById(R.id.iv_tab_more);
        if (view_iv_tab_more != null) {
            view_iv_tab_more.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    HotSellingListParentFragment_.this.clickListener();
                }
            });
        }
        // afterView runs last, so setup and the first data request see every field already bound.
        afterView();
    }

    protected void clearAllJob() {
        // The inherited clearAllJob runs on a BackgroundExecutor thread instead of the caller's,
        // with a zero delay.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    HotSellingListParentFragment_.super.clearAllJob();
                } catch (Throwable e) {
                    // Anything thrown on the worker thread is passed to the default
                    // uncaught-exception handler rather than being lost.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<HotSellingListParentFragment_.FragmentBuilder_, HotSellingListParentFragment> {
        public HotSellingListParentFragment build() {
            HotSellingListParentFragment_ fragment_ = new HotSellingListParentFragment_();
            // Arguments collected on the builder are attached before the instance is returned.
            fragment_.setArguments(this.args);
            return fragment_;
        }
    }
}
