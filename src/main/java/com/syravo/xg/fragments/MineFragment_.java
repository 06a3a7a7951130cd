/*
 * Binds the "mine" screen layout to the fields of MineFragment and wires its click handlers.
 * onCreate makes this fragment's own OnViewChangedNotifier the current one while init_ registers
 * the fragment as its listener, then restores the previous notifier. onCreateView keeps the root
 * view, and onViewCreated fires the notifier, which calls onViewChanged to find every view by id,
 * attach the listeners and finally call initView. onDestroyView clears all those references so the
 * next view creation fills them again. A builder creates instances with arguments, a class-keyed
 * map holds beans, and clearAllJob hands the superclass work to a background executor.
 */
package com.syravo.xg.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.syravo.xg.R;
import com.syravo.xg.views.smartRefreshLayout.MineTopHeader;
import com.syravo.xg.views.smartRefreshLayout.MySmartRefreshLayout;
import com.syravo.xg.views.widget.MineToolBar;
import com.syravo.xg.views.widget.MineTopTitleCenter;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MineFragment_ extends MineFragment implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * Private to this instance; it only reaches listeners that registered while it was the current
     * notifier during onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view from onCreateView; null before that and after onDestroyView, so every lookup in
     * that state returns null.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped before init_ so the registration lands on this
        // fragment's notifier. It is restored afterwards so other components keep their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // super.onCreate still runs while this fragment's notifier is current.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null instead of throwing when there is no root view, so onViewChanged can set
        // fields to null; the click wiring below checks for that.
        return contentView_ == null ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view built by the superclass takes priority. The fragment_mine layout is inflated only
        // when it returns null, with attachToRoot false because the fragment framework adds the
        // returned view to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_mine, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // These references are dropped after super.onDestroyView so no stale views stay reachable.
        // onViewChanged reassigns every one of them the next time a view is created.
        contentView_ = null;
        mineTopHeader = null;
        smartRefreshLayout = null;
        ivTopBgPic = null;
        mineToolBar = null;
        gototop = null;
        collapsingToolbarLayout = null;
        mAppBarLayout = null;
        tvCollectNum = null;
        tvIntegralNum = null;
        tvCouponNum = null;
        tvVisibleNum = null;
        topCiclePic = null;
        tvSaveMoney = null;
        tvSvipLable = null;
        titleCenter = null;
        llItems = null;
        llSvipSave = null;
        tvCollect = null;
        tvIntegral = null;
        tvCoupon = null;
        tvVisible = null;
        dynamicRecycView = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has just made this
        // instance's own.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must follow super.onViewCreated so the lookups in onViewChanged search the finished root
        // view held in contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry point for creating instances; FragmentBuilder_.build returns the concrete subclass.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each result is cast to the field's declared type, so an id that resolves to a view of
        // another class throws ClassCastException here. An id that is missing simply leaves the
        // field null.
        mineTopHeader = (MineTopHeader) hasViews.internalFindViewById(R.id.mineTopHeader);
        smartRefreshLayout = (MySmartRefreshLayout) hasViews.internalFindViewById(R.id.smartRefreshLayout);
        ivTopBgPic = (ImageView) hasViews.internalFindViewById(R.id.iv_top_bg_pic);
        mineToolBar = (MineToolBar) hasViews.internalFindViewById(R.id.mMineBar);
        gototop = (RelativeLayout) hasViews.internalFindViewById(R.id.gototop);
        collapsingToolbarLayout = (CollapsingToolbarLayout) hasViews.internalFindViewById(R.id.collapsingToolbarLayout);
        mAppBarLayout = (AppBarLayout) hasViews.internalFindViewById(R.id.mAppBarLayout);
        tvCollectNum = (TextView) hasViews.internalFindViewById(R.id.tv_collect_num);
        tvIntegralNum = (TextView) hasViews.internalFindViewById(R.id.tv_integral_num);
        tvCouponNum = (TextView) hasViews.internalFindViewById(R.id.tv_coupon_num);
        tvVisibleNum = (TextView) hasViews.internalFindViewById(R.id.tv_visible_num);
        topCiclePic = (ImageView) hasViews.internalFindViewById(R.id.topCiclePic);
        tvSaveMoney = (TextView) hasViews.internalFindViewById(R.id.tv_save_money);
        tvSvipLable = (TextView) hasViews.internalFindViewById(R.id.tv_svip_lable);
        titleCenter = (MineTopTitleCenter) hasViews.internalFindViewById(R.id.title_center);
        llItems = (LinearLayout) hasViews.internalFindViewById(R.id.ll_items);
        llSvipSave = (LinearLayout) hasViews.internalFindViewById(R.id.ll_svip_save);
        tvCollect = (TextView) hasViews.internalFindViewById(R.id.tv_collect);
        tvIntegral = (TextView) hasViews.internalFindViewById(R.id.tv_integral);
        tvCoupon = (TextView) hasViews.internalFindViewById(R.id.tv_coupon);
        tvVisible = (TextView) hasViews.internalFindViewById(R.id.tv_visible);
        dynamicRecycView = (RecyclerView) hasViews.internalFindViewById(R.id.dynamicRecycView);
        // These five views are only needed to attach click listeners, so they stay in locals
        // rather than fields.
        View view_llCollect = hasViews.internalFindViewById(R.id.ll_collect);
        View view_llCoupon = hasViews.internalFindViewById(R.id.ll_coupon);
        View view_llIntegral = hasViews.internalFindViewById(R.id.ll_integral);
        View view_llVisibleRecorder = hasViews.internalFindViewById(R.id.ll_visible_recorder);
        View view_rl_top = hasViews.internalFindViewById(R.id.rl_top);
        // Each listener is attached only when its view exists, and all six pass the clicked view
        // itself to the one shared onClick handler.
        if (view_llCollect != null) {
            view_llCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MineFragment_.this.onClick(view);
                }
            });
        }
        if (view_llCoupon != null) {
            view_llCoupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MineFragment_.this.onClick(view);
                }
            });
        }
        if (view_llIntegral != null) {
            view_llIntegral.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MineFragment_.this.onClick(view);
                }
            });
        }
        if (view_llVisibleRecorder != null) {
            view_llVisibleRecorder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MineFragment_.this.onClick(view);
                }
            });
        }
        if (view_rl_top != null) {
            view_rl_top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MineFragment_.this.onClick(view);
                }
            });
        }
        if (llSvipSave != null) {
            llSvipSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MineFragment_.this.onClick(view);
                }
            });
        }
        // The go-to-top view calls setGototop instead of the shared onClick.
        if (gototop != null) {
            gototop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MineFragment_.this.setGototop();
                }
            });
        }
        // Called last so initView sees every field and listener already in place.
        initView();
    }

    /**
     * build returns the subclass typed as MineFragment and hands it the builder's argument bundle
     * through setArguments.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, MineFragment> {

        @Override
        public MineFragment build() {
            MineFragment_ fragment_ = new MineFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    /**
     * One bean per class key; putBean with a class already present replaces the old entry.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null for a class never put. The cast is unchecked, so a mismatched entry fails
        // only where the result is used.
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    protected void clearAllJob() {
        // Returns at once; the superclass clearAllJob runs later as a BackgroundExecutor task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MineFragment_.super.clearAllJob();
                } catch (Throwable e) {
                    // Anything thrown inside the task is passed to the default uncaught exception
                    // handler instead of being lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
