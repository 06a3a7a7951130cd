/*
 * Extends IntegralMallActivity with view-change callbacks, a class-keyed bean map and a static
 * intent builder. During onCreate the activity's own notifier is swapped in, the activity
 * registers with it, the parent onCreate runs, and the earlier notifier is restored. Only then is
 * the normal layout set; that call fires the notifier, whose callback runs afterView, which puts
 * the mall fragment on screen. The builder starts the activity from an activity, a context or
 * either kind of fragment.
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

public final class IntegralMallActivity_
  extends IntegralMallActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Each setContentView overload fires this notifier, so afterView never runs before a content
   * view has been set.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Registration in init_ goes to whichever notifier is current, so this instance's notifier
    // must be installed first and replaced by the old one once super.onCreate returns.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout here is what calls onViewChanged and, through it, afterView.
    setContentView(R.layout.activity_nomal);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Unchecked cast to the caller's type; an absent id yields null.
    return ((T) findViewById(id));
  }

  /**
   * Storing a second bean under the same class overwrites the first; a lookup for an unknown class
   * returns null.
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
    // Runs after every content-view change, not only the first.
    afterView();
  }

  /**
   * Intent builder whose startForResult launches through a support fragment if one was given, else
   * a framework fragment, else the context.
   */
  public static class IntentBuilder_
      extends ActivityIntentBuilder<IntentBuilder_> {

    private Fragment fragment_;
    private androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, IntegralMallActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), IntegralMallActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), IntegralMallActivity_.class);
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
            // With an Activity context the result comes back to that activity's onActivityResult.
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            // A plain context has no result channel, so requestCode is ignored here.
            context.startActivity(intent, lastOptions);
          }
        }
      }
      return new PostActivityStarter(context);
    }

  }

}
