/*
 * Inflates view_holder_floor_layout into a HomeFloorViewHold and fills its child view fields
 * through the AndroidAnnotations view-change notifier. Construction registers the view as a
 * listener on its own notifier. onFinishInflate, called either by build or by the framework after
 * XML inflation, inflates the layout once and fires that notifier, which runs onViewChanged.
 * onViewChanged looks up each child, routes clicks on rl_skil and rl_new_user_exclusive to Click,
 * and ends with afterView. An instance made with a constructor alone keeps null view fields until
 * onFinishInflate runs.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeFloorViewHold_
        extends HomeFloorViewHold
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate, so a second call neither inflates the layout again nor
     * re-runs onViewChanged.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HomeFloorViewHold_(Context context) {
        super(context);
        init_();
    }

    public HomeFloorViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Constructs and immediately inflates, so the returned view has its child fields set and can
     * be bound at once.
     */
    public static HomeFloorViewHold build(Context context) {
        HomeFloorViewHold_ instance = new HomeFloorViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Attaching to this makes the layout's views children of this LinearLayout; the notify
            // that follows needs them present for its lookups.
            inflate(getContext(), R.layout.view_holder_floor_layout, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * The library registers listeners with whichever notifier is current. So ours is made current
     * only for the registration, then the previous one is put back, leaving any other view under
     * construction unaffected.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static HomeFloorViewHold build(Context context, AttributeSet attrs) {
        HomeFloorViewHold_ instance = new HomeFloorViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves the field null, so fields that bind uses without checks must exist
        // in the layout.
        tvSkillTimePeriod = (TextView) hasViews.internalFindViewById(R.id.tv_skill_time_period);
        tvNewUserDiscountInfo = (TextView) hasViews.internalFindViewById(R.id.tv_new_user_discount_info);
        tvNewUserInfo = (TextView) hasViews.internalFindViewById(R.id.tv_new_user_info);
        ivProductLeftOnePicture = (ImageView) hasViews.internalFindViewById(R.id.iv_product_left_one_picture);
        tvProductLeftOneName = (TextView) hasViews.internalFindViewById(R.id.tv_product_left_one_name);
        tvProductLeftOnePrice = (TextView) hasViews.internalFindViewById(R.id.tv_product_left_one_price);
        ivProductLeftTwoPicture = (ImageView) hasViews.internalFindViewById(R.id.iv_product_left_two_picture);
        tvProductLeftTwoName = (TextView) hasViews.internalFindViewById(R.id.tv_product_left_two_name);
        tvProductLeftTwoPrice = (TextView) hasViews.internalFindViewById(R.id.tv_product_left_two_price);
        ivProductRightOnePicture = (ImageView) hasViews.internalFindViewById(R.id.iv_product_right_one_picture);
        tvProductRightOneName = (TextView) hasViews.internalFindViewById(R.id.tv_product_right_one_name);
        tvProductRightOnePrice = (TextView) hasViews.internalFindViewById(R.id.tv_product_right_one_price);
        ivProductRightTwoPicture = (ImageView) hasViews.internalFindViewById(R.id.iv_product_right_two_picture);
        tvProductRightTwoName = (TextView) hasViews.internalFindViewById(R.id.tv_product_right_two_name);
        tvProductRightTwoPrice = (TextView) hasViews.internalFindViewById(R.id.tv_product_right_two_price);
        mRoot = (LinearLayout) hasViews.internalFindViewById(R.id.mRoot);
        rlSkil = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_skil);
        llTime = (LinearLayout) hasViews.internalFindViewById(R.id.ll_time);
        tvHour = (TextView) hasViews.internalFindViewById(R.id.tv_hour);
        tvMinute = (TextView) hasViews.internalFindViewById(R.id.tv_minute);
        tvSecond = (TextView) hasViews.internalFindViewById(R.id.tv_second);
        tvMs = (TextView) hasViews.internalFindViewById(R.id.tv_ms);
        llProductLeftOne = (LinearLayout) hasViews.internalFindViewById(R.id.ll_product_left_one);
        llProductLeftTwo = (LinearLayout) hasViews.internalFindViewById(R.id.ll_product_left_two);
        llProductRightOne = (LinearLayout) hasViews.internalFindViewById(R.id.ll_product_right_one);
        llProductRightTwo = (LinearLayout) hasViews.internalFindViewById(R.id.ll_product_right_two);
        View view_rl_new_user_exclusive = hasViews.internalFindViewById(R.id.rl_new_user_exclusive);
        // Click listeners are attached only when the id exists in the layout. Both forward the
        // clicked view so that Click can tell the two areas apart by id.
        if (rlSkil != null) {
            rlSkil.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomeFloorViewHold_.this.Click(view);
                }
            });
        }
        if (view_rl_new_user_exclusive != null) {
            view_rl_new_user_exclusive.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomeFloorViewHold_.this.Click(view);
                }
            });
        }
        // Runs last so the hook sees every field already set.
        afterView();
    }

}
