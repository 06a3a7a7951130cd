/*
 * Subclass of TaoBaoKeGoodsDetailActivity that adds view lookup, a per-class bean map and an
 * intent builder for the goods detail screen. onCreate registers this activity on its own
 * view-changed notifier and then sets the layout. Each setContentView overload fires that
 * notifier, which calls onViewChanged. onViewChanged looks up the widgets into the parent's
 * fields, attaches the click handlers and calls afterView last. As a result, the parent's fields
 * are filled only once a content view is set, and afterView runs with every lookup already done,
 * leaving null any field whose id is missing from the layout. IntentBuilder_ launches this
 * subclass rather than the parent, so a started screen gets this binding.
 */
package com.syravo.xg.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.views.widget.MiddleLineTextView;
import com.syravo.xg.views.widget.MyRollPagerView;
import com.syravo.xg.views.widget.nestedoverscroll.NestedOverScrollView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TaoBaoKeGoodsDetailActivity_ extends TaoBaoKeGoodsDetailActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Owned by this instance; the setContentView overrides fire it, so onViewChanged runs once for
     * every content view that is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the current one so the registration in init_ lands on it;
        // the previous notifier is saved and put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the old notifier is restored but still reaches onViewChanged, because the
        // override notifies through the onViewChangedNotifier_ field directly.
        setContentView(R.layout.activity_taobaoke_goods_detail);
    }
    /**
     * Objects keyed by class: getBean returns null for a class never put, and a second putBean for
     * the same class replaces the first.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @SuppressWarnings({
            "unchecked"
    })
    public <T> T getBean(Class<T> beanClazz) {
        return (T) beans_.get(beanClazz);
    }

    public <T> void putBean(Class<T> beanClazz, T bean) {
        beans_.put(beanClazz, bean);
    }

    /**
     * The cast is unchecked here, so a layout view of the wrong type only fails at the explicit
     * cast in onViewChanged, as a ClassCastException.
     */
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView lets the lookups see the new layout; calling
        // setContentView again repeats every lookup, listener setup and afterView.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Every intent overload returns a builder aimed at this subclass, so the started screen gets
     * the view binding below.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    /**
     * Clicks are wired as follows: gototop calls setGototop and imgRight calls shareClick. The
     * home row calls goToTaobaoYouXuan, and mBottomView and the left no-coupon area both call
     * goToAliGoodsDetail, while the right no-coupon area calls goToAliGoodsDetailCoupon.
     */
    public void onViewChanged(HasViews hasViews) {
        returnBlack = ((ImageView) hasViews.internalFindViewById(R.id.returnBlack));
        mToolbar = ((com.syravo.xg.views.widget.NavBarDetail) hasViews.internalFindViewById(R.id.mToolbar));
        mBottomView = ((TextView) hasViews.internalFindViewById(R.id.mBottomView));
        // Field and id names differ here and for imgRight and mRollViewPager, so match by id when
        // editing the layout.
        myScrollView = ((NestedOverScrollView) hasViews.internalFindViewById(R.id.scrollView));
        imgRight = ((ImageView) hasViews.internalFindViewById(R.id.imgRight1));
        gototop = ((RelativeLayout) hasViews.internalFindViewById(R.id.gototop));
        emptyViewStub = ((ViewStub) hasViews.internalFindViewById(R.id.emptyViewStub));
        topLine = ((LinearLayout) hasViews.internalFindViewById(R.id.topLine));
        mRollViewPager = ((MyRollPagerView) hasViews.internalFindViewById(R.id.mRollPagerView));
        txtRollnum = ((TextView) hasViews.internalFindViewById(R.id.txtRollnum));
        rl_money = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_money));
        tvPriceBrance = ((TextView) hasViews.internalFindViewById(R.id.tv_price_brance));
        tvPriceOld = ((MiddleLineTextView) hasViews.internalFindViewById(R.id.tv_price_old));
        tvSold = ((TextView) hasViews.internalFindViewById(R.id.tv_sold));
        tvPriceLabel = ((TextView) hasViews.internalFindViewById(R.id.tv_price_label));
        tvPrice = ((TextView) hasViews.internalFindViewById(R.id.tv_price));
        relaWaterMark = ((FrameLayout) hasViews.internalFindViewById(R.id.relaWaterMark));
        recyclerViewCoupon = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerView_coupon));
        recyclerViewPicture = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerView_picture));
        rlHasCouponBottom = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_hasCoupon_bottom));
        rlHasNoCouponBottom = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_hasNoCoupon_bottom));
        tvBottomHasCouponPrice = ((TextView) hasViews.internalFindViewById(R.id.tv_bottom_has_coupon_price));
        tvBottomHasNoCouponPrice = ((TextView) hasViews.internalFindViewById(R.id.tv_bottom_no_has_coupon_price));
        tvTitleContent = ((TextView) hasViews.internalFindViewById(R.id.tv_title_content));
        tvTitleBrand = ((TextView) hasViews.internalFindViewById(R.id.tv_title_brand));
        // These three views are needed only for their click handlers, so they stay local instead
        // of being kept in fields.
        View view_rl_to_home = hasViews.internalFindViewById(R.id.rl_to_home);
        View view_ll_no_has_coupon_left = hasViews.internalFindViewById(R.id.ll_no_has_coupon_left);
        View view_ll_no_has_coupon_right = hasViews.internalFindViewById(R.id.ll_no_has_coupon_right);
        // A listener is attached only when its id exists in the layout; a missing id leaves the
        // field null and that action unbound instead of throwing.
        if (gototop != null) {
            gototop.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    setGototop();
                }
            });
        }
        if (imgRight != null) {
            imgRight.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    shareClick();
                }
            });
        }
        if (view_rl_to_home != null) {
            view_rl_to_home.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    goToTaobaoYouXuan();
                }
            });
        }
        if (mBottomView != null) {
            mBottomView.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    goToAliGoodsDetail();
                }
            });
        }
        if (view_ll_no_has_coupon_left != null) {
            view_ll_no_has_coupon_left.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    goToAliGoodsDetail();
                }
            });
        }
        if (view_ll_no_has_coupon_right != null) {
            view_ll_no_has_coupon_right.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    goToAliGoodsDetailCoupon();
                }
            });
        }
        // Called last so the parent's setup runs with every field above already assigned.
        afterView();
    }

    /**
     * Builds an intent targeting this subclass and launches it from a context, a platform fragment
     * or a support fragment.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment_;

        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, TaoBaoKeGoodsDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's host activity as the context and keeps the fragment, so a result
            // launch goes through the fragment and its onActivityResult gets the reply.
            super(fragment.getActivity(), TaoBaoKeGoodsDetailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), TaoBaoKeGoodsDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Routes in order: support fragment, platform fragment, an Activity context, and
            // otherwise a plain startActivity, where the request code is dropped and no result can
            // come back.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
