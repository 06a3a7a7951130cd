/*
 * Connects the login screen's layout to its fields and click handlers, and builds intents that
 * start the screen. onCreate makes this activity's notifier the current one, registers the
 * activity as a listener and runs the superclass setup. It then restores the previous notifier and
 * inflates the layout. Each setContentView overload notifies listeners after the content is set,
 * which calls onViewChanged to look up the views, attach click handlers and finally call
 * afterView. IntentBuilder_ starts the screen from a Context or from either fragment type, and the
 * source it was built from decides how startForResult launches.
 */
package com.syravo.xg.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.syravo.xg.R;
import com.syravo.xg.views.widget.LoginNavBar;
import com.syravo.xg.views.widget.TextAndRedLine;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FastAndPwdLoginActivity_
  extends FastAndPwdLoginActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{
  /**
   * Holds the listeners registered in init_; every setContentView overload fires it, so
   * onViewChanged runs only after a layout is in place.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Beans keyed by class: getBean returns null for a class that was never put, and a second
   * putBean for the same class replaces the first.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap();
  
  public FastAndPwdLoginActivity_() {}
  
  public void onCreate(Bundle savedInstanceState)
  {
    // Making this instance's notifier current before init_ means registerOnViewChangedListener
    // adds the activity to onViewChangedNotifier_; restoring the previous one afterwards leaves
    // other components' registrations on their own notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Runs after the previous notifier is restored, but the overridden setContentView notifies
    // onViewChangedNotifier_ directly, so onViewChanged still fires here.
    setContentView(R.layout.activity_fast_and_pwd_login);
  }
  
  /**
   * Used by onViewChanged for every lookup; an id absent from the current layout yields null.
   */
  public <T extends View> T internalFindViewById(int id)
  {
    return findViewById(id);
  }
  
  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
  
  public static IntentBuilder_ intent(Context context)
  {
    return new IntentBuilder_(context);
  }
  
  public static IntentBuilder_ intent(Fragment fragment)
  {
    return new IntentBuilder_(fragment);
  }
  
  public static IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment)
  {
    return new IntentBuilder_(supportFragment);
  }
  
  public <T> T getBean(Class<T> beanClass)
  {
    // Unchecked cast: the result is only correctly typed if putBean stored a value of that class
    // under the key.
    return (T)beans_.get(beanClass);
  }
  
  public <T> void putBean(Class<T> beanClass, T bean)
  {
    beans_.put(beanClass, bean);
  }
  
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Notifying after super.setContentView ensures the view lookups in onViewChanged search the
    // new content.
    onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  public void setContentView(View view)
  {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  /**
   * Runs again on every setContentView call, so fields are reassigned and listeners reattached
   * each time; a view missing from the layout leaves its field null.
   */
  public void onViewChanged(HasViews hasViews)
  {
    loginBar = ((LoginNavBar)hasViews.internalFindViewById(R.id.loginBar));
    trFastLogin = ((TextAndRedLine)hasViews.internalFindViewById(R.id.trFastLogin));
    trPwdLogin = ((TextAndRedLine)hasViews.internalFindViewById(R.id.trPwdLogin));
    rvGetode = ((RelativeLayout)hasViews.internalFindViewById(R.id.rvGetode));
    rvPassword = ((RelativeLayout)hasViews.internalFindViewById(R.id.rvPassword));
    imgSelt = ((ImageView)hasViews.internalFindViewById(R.id.imgSelt));
    imgEye = ((ImageView)hasViews.internalFindViewById(R.id.imgEye));
    edtPassword = ((EditText)hasViews.internalFindViewById(R.id.edtPassword));
    txtGetcode = ((TextView)hasViews.internalFindViewById(R.id.txtGetcode));
    edtPhone = ((EditText)hasViews.internalFindViewById(R.id.edtPhone));
    edtVerification = ((EditText)hasViews.internalFindViewById(R.id.edtVerification));
    tvForgetPwd = ((TextView)hasViews.internalFindViewById(R.id.tvForgetPwd));
    rvPlatXieyi = ((RelativeLayout)hasViews.internalFindViewById(R.id.rvPlatXieyi));
    tvLoigin = ((TextView)hasViews.internalFindViewById(R.id.tvLoigin));
    tvYisi = ((TextView)hasViews.internalFindViewById(R.id.tvYisi));
    tvPintai = ((TextView)hasViews.internalFindViewById(R.id.tvPintai));
    tvExplain = ((TextView)hasViews.internalFindViewById(R.id.tvExplain));
    tvLoginPhone = ((TextView)hasViews.internalFindViewById(R.id.tv_login_phone));
    // The three text views all call xieyi with the clicked view, so xieyi can tell which one was
    // tapped by that argument.
    if (tvPintai != null) {
      tvPintai.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          xieyi(view);
        }
      });
    }
    if (tvYisi != null) {
      tvYisi.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          xieyi(view);
        }
      });
    }
    if (tvExplain != null) {
      tvExplain.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          xieyi(view);
        }
      });
    }
    if (imgSelt != null) {
      imgSelt.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          selectXieyi();
        }
      });
    }
    if (imgEye != null) {
      imgEye.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          eye();
        }
      });
    }
    if (tvLoigin != null) {
      tvLoigin.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          login();
        }
      });
    }
    if (txtGetcode != null) {
      txtGetcode.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          getcode();
        }
      });
    }
    if (tvForgetPwd != null) {
      tvForgetPwd.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          forgetpassword();
        }
      });
    }
    // afterView is called last, once every field is assigned and every listener attached, so it
    // can rely on them.
    afterView();
  }
  
  /**
   * Only one of the two fragment fields is set, by whichever constructor was used, and
   * startForResult branches on that.
   */
  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {
    private androidx.fragment.app.Fragment fragmentSupport_;
    private Fragment fragment_;
    
    public IntentBuilder_(Context context)
    {
      super(context, FastAndPwdLoginActivity_.class);
    }
    
    public IntentBuilder_(Fragment fragment)
    {
      super(fragment.getActivity(), FastAndPwdLoginActivity_.class);
      fragment_ = fragment;
    }
    
    public IntentBuilder_(androidx.fragment.app.Fragment fragment)
    {
      super(fragment.getActivity(), FastAndPwdLoginActivity_.class);
      fragmentSupport_ = fragment;
    }
    
    /**
     * Launch order: support fragment first, then platform fragment, then an Activity context; any
     * other Context falls back to startActivity, where requestCode is dropped and no result is
     * delivered.
     */
    public PostActivityStarter startForResult(int requestCode)
    {
      if (fragmentSupport_ != null)
      {
        // The support fragment path does not pass lastOptions, unlike the other three paths.
        fragmentSupport_.startActivityForResult(intent, requestCode);
      }
      else
      {
        if (fragment_ != null)
        {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
          return new PostActivityStarter(context);
        }
        if ((context instanceof Activity)) {
          ActivityCompat.startActivityForResult((Activity)context, intent, requestCode, lastOptions);
        } else {
          // A non-Activity context cannot receive results, so the request code is not used here.
          context.startActivity(intent, lastOptions);
        }
      }
      return new PostActivityStarter(context);
    }
  }
}
