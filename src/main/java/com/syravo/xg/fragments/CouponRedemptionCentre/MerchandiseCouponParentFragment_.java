/*
 * Binds views for MerchandiseCouponParentFragment through AndroidAnnotations. onCreate registers
 * the instance with its own view-change notifier. onCreateView inflates
 * fragment_merchandise_coupon_parent when the parent returns no view. onViewCreated then fires
 * onViewChanged, which looks up the four views by id and calls afterView. onDestroyView nulls
 * those references, and builder() creates instances carrying the builder's arguments.
 */
package com.syravo.xg.fragments.CouponRedemptionCentre;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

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

public final class MerchandiseCouponParentFragment_
  extends MerchandiseCouponParentFragment
  implements HasViews, OnViewChangedListener, BeanHolder
{

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private View contentView_;
  private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The notifier is swapped in so that init_ registers with this instance's notifier, and the
    // previous one is restored afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Returns null before onCreateView and after onDestroyView, since the lookup goes through
    // contentView_.
    return ((contentView_ == null) ? null :((T) contentView_.findViewById(id)));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The parent class may supply its own view; the layout is inflated only when it returns null.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_merchandise_coupon_parent, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    contentView_ = null;
    // The view fields are cleared with the view, so onViewChanged binds them again, and afterView
    // reruns setup and the request each time the view is recreated.
    mNavbar = null;
    mSlidingTabLayout = null;
    mViewpager = null;
    stubEmpty = null;
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Triggers onViewChanged only after the parent's onViewCreated has run.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static MerchandiseCouponParentFragment_.FragmentBuilder_ builder() {
    return new MerchandiseCouponParentFragment_.FragmentBuilder_();
  }

  public <T extends Object> T getBean(Class<T> clazz) {
    return ((T) beans_.get(clazz));
  }

  public <T extends Object> void putBean(Class<T> clazz, T bean) {
    beans_.put(clazz, bean);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    mNavbar = ((NavBar2) hasViews.internalFindViewById(R.id.mNavbar));
    mSlidingTabLayout = ((SlidingTabLayout) hasViews.internalFindViewById(R.id.mSlidingTabLayout));
    mViewpager = ((NoScrollViewPager) hasViews.internalFindViewById(R.id.mViewpager));
    stubEmpty = ((ViewStub) hasViews.internalFindViewById(R.id.mViewStub));
    afterView();
  }

  protected void clearAllJob() {
    // The parent's clearAllJob runs on the background executor, and any throwable is passed to the
    // default uncaught-exception handler.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0 ,"") {
        public void execute() {
          try {
            MerchandiseCouponParentFragment_.super.clearAllJob();
          } catch (final Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
          }
        }
    });
  }

  public static class FragmentBuilder_
      extends FragmentBuilder<MerchandiseCouponParentFragment_.FragmentBuilder_, MerchandiseCouponParentFragment>
  {


      @Override
      public MerchandiseCouponParentFragment build() {
          MerchandiseCouponParentFragment_ fragment_ = new MerchandiseCouponParentFragment_();
          // The arguments collected by the builder are attached to the new instance.
          fragment_.setArguments(args);
          return fragment_;
      }

  }

}
