/*
 * Binds MerchandiseCouponFragment to fragment_merchandise_coupon. Once the view exists it looks up
 * mRecycleView and txtEmpty, then runs afterView, which shows or loads the coupons. The fields are
 * cleared again when the view is destroyed, and builder() creates instances that carry their
 * arguments.
 */
package com.syravo.xg.fragments.CouponRedemptionCentre;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syravo.xg.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MerchandiseCouponFragment_
        extends MerchandiseCouponFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier only while init_ registers the listener, then puts the
        // previous one back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Gives null outside the view's lifetime.
        return ((contentView_ == null) ? null : ((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the layout only when the parent supplies no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_merchandise_coupon, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // From here on mRecycleView and txtEmpty stay null until the next view is created.
        mRecycleView = null;
        txtEmpty = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged after super, so the fields bind as soon as the view exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MerchandiseCouponFragment_.FragmentBuilder_ builder() {
        return new MerchandiseCouponFragment_.FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return ((T) (beans_.get(beanClass)));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mRecycleView = hasViews.internalFindViewById(R.id.mRecycleView);
        txtEmpty = hasViews.internalFindViewById(R.id.txtEmpty);
        // afterView needs both fields and the arguments, and both are in place by now.
        afterView();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, MerchandiseCouponFragment> {

        @Override
        public MerchandiseCouponFragment build() {
            // Creates this subclass so view binding takes place, and attaches the builder's
            // arguments; setIsloadFirst must still be called on the result before its view is
            // created if the response in the arguments should be shown.
            MerchandiseCouponFragment_ fragment_ = new MerchandiseCouponFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
