/*
 * Wraps HuaweiReceiveActivity with view-change notification, per-instance bean storage and a
 * static builder for intents that launch it. onCreate installs this instance's notifier, registers
 * the activity as a listener, runs the parent onCreate, puts the previous notifier back and then
 * sets the receive layout. Setting the layout fires the notifier, and its callback runs initView,
 * so initView always sees inflated views. Beans live in a map keyed by class and are kept only for
 * the life of this activity.
 */
package com.syravo.xg.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import com.syravo.xg.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HuaweiReceiveActivity_
  extends HuaweiReceiveActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Belongs to this instance alone; every setContentView overload fires it, so onViewChanged runs
   * only after a content view exists.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The swap has to happen before init_ so the registration lands on this instance's notifier;
    // restoring the previous one afterwards keeps later registrations elsewhere from being
    // attached here.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set only after the notifier is restored, and this call is what triggers
    // onViewChanged and so initView.
    setContentView(R.layout.activity_jupsh_receive);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // The cast is unchecked, so a wrong expected type fails with a ClassCastException where the
    // result is used; an id missing from the layout gives null.
    return ((T) findViewById(id));
  }

  /**
   * Holds one object per class key: putBean replaces an earlier entry for the same class, and
   * getBean returns null for a class that was never stored.
   */
  private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static IntentBuilder_ intent(Context context) {
    return new IntentBuilder_(context);
  }

  public static IntentBuilder_ intent(Fragment fragment) {
    return new IntentBuilder_(fragment);
  }

  public static IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
    return new IntentBuilder_(supportFragment);
  }

  @Override
  @SuppressWarnings("unchecked")
  public<T > T getBean(Class<T> beanClass_) {
    return ((T) beans_.get(beanClass_));
  }

  @Override
  public<T > void putBean(Class<T> beanClass_, T bean) {
    beans_.put(beanClass_, bean);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    initView();
  }

  /**
   * Builds the launch intent. startForResult prefers a support fragment, then a framework
   * fragment, then the context; each constructor sets at most one of the two fragment fields.
   */
  public static class IntentBuilder_
      extends ActivityIntentBuilder<IntentBuilder_> {

    private Fragment fragment_;
    private androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, HuaweiReceiveActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // The fragment's host activity becomes the context the intent is built from.
      super(fragment.getActivity(), HuaweiReceiveActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), HuaweiReceiveActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (fragmentSupport_ != null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment_!= null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            // A context that is not an Activity cannot receive a result, so the intent is started
            // plainly and requestCode is dropped.
            context.startActivity(intent, lastOptions);
          }
        }
      }
      return new PostActivityStarter(context);
    }

  }

}
