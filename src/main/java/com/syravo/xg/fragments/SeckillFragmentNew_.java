/*
 * Adds view wiring through the AndroidAnnotations notifier to SeckillFragmentNew. onCreate
 * registers this fragment as a view listener while its own notifier is installed. onCreateView
 * keeps the superclass view or inflates fragment_seckill_new. onViewCreated then fires the
 * notifier, which calls onViewChanged to look up every view field and finally afterView.
 * onDestroyView drops the view and all looked-up fields, clearAllJob runs the superclass version
 * on BackgroundExecutor, and FragmentBuilder_ creates instances that carry the builder's
 * arguments.
 */
package com.syravo.xg.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syravo.xg.R;
import com.syravo.xg.views.widget.MyRollPagerView;
import com.syravo.xg.views.widget.NavBarSeckill;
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

public final class SeckillFragmentNew_
  extends SeckillFragmentNew
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Holds the listeners registered during onCreate; it is fired once in onViewCreated, after the
   * view exists.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private View contentView_;
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier makes this notifier the current static one, so the registration in init_ is
    // stored here; restoring the previous notifier afterwards keeps registrations from other
    // components out of it.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Returns null before onCreateView and after onDestroyView, so a lookup at those times leaves
    // the view field null.
    return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      // A fallback used only when the superclass supplies no view; attachToRoot is false because
      // the fragment manager attaches the returned view itself.
      contentView_ = inflater.inflate(R.layout.fragment_seckill_new, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Releasing the view and every view field lets the old view tree be collected; onViewChanged
    // fills the fields again when a new view is created.
    contentView_ = null;
    mNavbar = null;
    mRollPagerView = null;
    viewPager = null;
    rlActivity = null;
    refreshLayout = null;
    relaEmpty = null;
    txtGoshopping = null;
    mSlidingTabLayout = null;
    relaTimeLabel = null;
    mViewStub = null;
    collapse = null;
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // This must follow super.onViewCreated and the assignment of contentView_ in onCreateView, or
    // every internalFindViewById call would return null.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  /**
   * A static helper to build the SeckillFragmentNew_ instance.
   */
  public static FragmentBuilder_ builder() {
    return new FragmentBuilder_();
  }

  @SuppressWarnings("unchecked")
  public <T> T getBean(Class<T> beanClass) {
    // Gives null for a class that was never stored with putBean.
    return ((T) beans_.get(beanClass));
  }

  public <T> void putBean(Class<T> beanClass, T bean) {
    beans_.put(beanClass, bean);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    mNavbar = ((NavBarSeckill) hasViews.internalFindViewById(R.id.mNavbar));
    mRollPagerView = ((MyRollPagerView) hasViews.internalFindViewById(R.id.roll_view_pager));
    viewPager = ((NoScrollViewPager) hasViews.internalFindViewById(R.id.view_pager));
    rlActivity = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_activity));
    refreshLayout = ((SmartRefreshLayout) hasViews.internalFindViewById(R.id.refreshLayout));
    relaEmpty = ((FrameLayout) hasViews.internalFindViewById(R.id.relaEmpty));
    txtGoshopping = ((TextView) hasViews.internalFindViewById(R.id.txtGoshopping));
    mSlidingTabLayout = ((SlidingTabLayout) hasViews.internalFindViewById(R.id.mSlidingTabLayout));
    relaTimeLabel = ((RelativeLayout) hasViews.internalFindViewById(R.id.relaTimeLabel));
    mViewStub = ((ViewStub) hasViews.internalFindViewById(R.id.mViewStub));
    collapse = ((CollapsingToolbarLayout) hasViews.internalFindViewById(R.id.collapse));
    // afterView runs only after all eleven fields are assigned, so it may use any of them; an id
    // absent from the layout leaves its field null.
    afterView();
  }

  @Override
  protected void clearAllJob() {
    // The superclass clearAllJob runs on a background thread, so this method returns before the
    // work is done.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          SeckillFragmentNew_.super.clearAllJob();
        } catch (Throwable e) {
          // Errors thrown by the background work are passed to the thread's default
          // uncaught-exception handler rather than lost.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  /**
   * The Builder for the {@link SeckillFragmentNew} component.
   */
  public static class FragmentBuilder_
      extends FragmentBuilder<FragmentBuilder_, SeckillFragmentNew> {

    @Override
    public SeckillFragmentNew build() {
      // Creates the subclass so that view lookup and afterView happen; args is the Bundle
      // collected by the builder.
      SeckillFragmentNew_ fragment_ = new SeckillFragmentNew_();
      fragment_.setArguments(args);
      return fragment_;
    }
  }
}
