/*
 * Adds view wiring to SeckillListFragment through the AndroidAnnotations notifier. onCreate
 * registers this fragment as a listener, onCreateView keeps the superclass view or inflates
 * fragment_seckill_list, and onViewCreated fires the notifier. That calls onViewChanged, which
 * assigns mRecycleView and stubEmpty and then calls afterview. onDestroyView clears those fields,
 * clearAllJob runs on BackgroundExecutor, and FragmentBuilder_ builds instances that carry
 * arguments.
 */
package com.syravo.xg.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SeckillListFragment_
  extends SeckillListFragment
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Collects the listener registered in onCreate and fires it once in onViewCreated.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private View contentView_;
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The previous notifier is restored after init_ so that only this fragment's registration
    // lands in onViewChangedNotifier_.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Returns null when no view exists, before onCreateView or after onDestroyView.
    return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      // Used only when the superclass returns no view; the fragment manager attaches the result.
      contentView_ = inflater.inflate(R.layout.fragment_seckill_list, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Dropping the view references lets the old tree be collected; they are assigned again on the
    // next onViewChanged.
    contentView_ = null;
    mRecycleView = null;
    stubEmpty = null;
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Must follow the assignment of contentView_, or the lookups in onViewChanged return null.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  /**
   * A static helper to build the SeckillListFragment_ instance.
   */
  public static FragmentBuilder_ builder() {
    return new FragmentBuilder_();
  }

  @SuppressWarnings("unchecked")
  public <T> T getBean(Class<T> beanClass) {
    return ((T) beans_.get(beanClass));
  }

  public <T> void putBean(Class<T> beanClass, T bean) {
    beans_.put(beanClass, bean);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    mRecycleView = ((RecyclerView) hasViews.internalFindViewById(R.id.recycler_view));
    stubEmpty = ((ViewStub) hasViews.internalFindViewById(R.id.emptyView));
    // Runs after both fields are set, so initView in afterview can use mRecycleView.
    afterview();
  }

  @Override
  protected void clearAllJob() {
    // The superclass clearAllJob runs on a background thread, and any error goes to the default
    // uncaught-exception handler.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          SeckillListFragment_.super.clearAllJob();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  /**
   * The Builder for the {@link SeckillListFragment} component.
   */
  public static class FragmentBuilder_
      extends FragmentBuilder<FragmentBuilder_, SeckillListFragment> {

    @Override
    public SeckillListFragment build() {
      // Creates the subclass so that view wiring happens, with the builder's Bundle as its
      // arguments.
      SeckillListFragment_ fragment_ = new SeckillListFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }
  }
}
