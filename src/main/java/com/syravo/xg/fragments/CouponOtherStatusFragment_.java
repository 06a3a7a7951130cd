/*
 * Subclass of CouponOtherStatusFragment that supplies the fragment_coupon_other_state layout,
 * binds mAutoLoadRecycler and starts the list. While onCreate runs, this instance's notifier is
 * made current so that init_ registers with it; afterwards the previous notifier is put back. Once
 * the view exists, onViewCreated fires the notifier, and onViewChanged binds the recycler and
 * calls afterView, which builds the adapter and fetches a page. builder() creates instances
 * carrying the supplied arguments, which must include couponStatus.
 */
package com.syravo.xg.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syravo.xg.R;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CouponOtherStatusFragment_ extends CouponOtherStatusFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; init_ registers with it only while onCreate holds it as the current
     * notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs getBean and putBean, with one bean per class key.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    /**
     * The root view, null outside the span from onCreateView to onDestroyView, so
     * internalFindViewById returns null outside that span.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The replace, register and restore steps must keep this order, or the registration would
        // land on whichever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is used if it returns one; otherwise the layout is inflated without
        // attaching to container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_coupon_other_state, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Nulling the recycler lets in-flight list responses see a null field and skip their view
        // updates.
        mAutoLoadRecycler = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static CouponOtherStatusFragment_.FragmentBuilder_ builder() {
        return new CouponOtherStatusFragment_.FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // R.id.mAutoLoadRecycler is the only view this fragment binds.
        mAutoLoadRecycler = ((AutoLoadMoreRecyclerView) hasViews.internalFindViewById(R.id.mAutoLoadRecycler));
        // afterView runs for each new view, so a new adapter is built and a page is fetched each
        // time. That fetch uses CURRENTPAGE as earlier loads left it, because nothing resets it on
        // this path.
        afterView();
    }

    @Override
    protected void clearAllJob() {
        // The parent's clearAllJob runs on the BackgroundExecutor. A Throwable from it is passed
        // to the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @SuppressLint("NewApi")
            @Override
            public void execute() {
                try {
                    CouponOtherStatusFragment_.super.clearAllJob();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<CouponOtherStatusFragment_.FragmentBuilder_, CouponOtherStatusFragment>
    {


        @Override
        public CouponOtherStatusFragment build() {
            CouponOtherStatusFragment_ fragment_ = new CouponOtherStatusFragment_();
            // Copies the builder's argument Bundle onto the new instance; initGroupView later
            // reads couponStatus from it.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
