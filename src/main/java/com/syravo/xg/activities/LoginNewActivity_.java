/*
 * Wires the login screen's views and clicks into the parent class and offers intent builders for
 * starting it. onCreate registers the activity on its own notifier, and the setContentView call
 * that follows triggers onViewChanged, which looks up each view, attaches the listeners and
 * finally runs afterView. The nested builder starts the screen from a context, a platform fragment
 * or a support fragment, returning a result to whichever of them launched it.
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

/**
 * Sets activity_login_new, binds the login choices into LoginNewActivity's fields, wires the agreement tick and the three agreement links, then calls afterView. Launch this class, not the parent.
 */
public final class LoginNewActivity_
    extends LoginNewActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Receives this activity as a listener in init_ and is told of each content change by the
     * setContentView overloads.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes this notifier current only while init_ and super.onCreate run; the
        // previous one is restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This is what fires onViewChanged; the view fields are not bound before this call.
        setContentView(R.layout.activity_login_new);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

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

    /**
     * Entry point from any context; call start or startForResult on the returned builder.
     */
    public static LoginNewActivity_.IntentBuilder_ intent(Context context) {
        return new LoginNewActivity_.IntentBuilder_(context);
    }

    /**
     * From a platform fragment, so a result comes back to that fragment's onActivityResult.
     */
    public static LoginNewActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new LoginNewActivity_.IntentBuilder_(fragment);
    }

    /**
     * From an androidx fragment; startForResult then delivers to that fragment.
     */
    public static LoginNewActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new LoginNewActivity_.IntentBuilder_(supportFragment);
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
        // Each lookup returns null when the id is absent from the layout, and the field is
        // assigned regardless.
        loginBar = hasViews.internalFindViewById(R.id.loginBar);
        rvWechatPay = hasViews.internalFindViewById(R.id.rvWechatPay);
        tvSelectPayTyep = hasViews.internalFindViewById(R.id.tvSelectPayTyep);
        imgSelt = hasViews.internalFindViewById(R.id.imgSelt);
        tvExplain = hasViews.internalFindViewById(R.id.tvExplain);
        tvPintai = hasViews.internalFindViewById(R.id.tvPintai);
        tvYisi = hasViews.internalFindViewById(R.id.tvYisi);
        {
            // The tick toggles agreement through selectXieyi; the listener is attached only when
            // the view exists.
            View view = hasViews.internalFindViewById(R.id.imgSelt);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        LoginNewActivity_.this.selectXieyi();
                    }
                });
            }
        }
        {
            // All three agreement links share xieyi and pass the clicked view, so one handler
            // receives whichever link was tapped.
            View view = hasViews.internalFindViewById(R.id.tvExplain);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        LoginNewActivity_.this.xieyi(view);
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.tvPintai);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        LoginNewActivity_.this.xieyi(view);
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.tvYisi);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        LoginNewActivity_.this.xieyi(view);
                    }
                });
            }
        }
        // Runs last, after every field and listener is in place.
        afterView();
    }

    /**
     * Chooses who launches the screen so the result returns to the caller that asked for it.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<LoginNewActivity_.IntentBuilder_>
    {

        /**
         * At most one of these is set, by the matching constructor; both stay null for the context
         * constructor.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, LoginNewActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity becomes the builder's context, so the fragment has to be
            // attached.
            super(fragment.getActivity(), LoginNewActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), LoginNewActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Priority is support fragment, then platform fragment, then the context itself.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // Only an Activity can receive a result, so ActivityCompat starts it for one.
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-activity context cannot get a result back: the screen is started
                        // plainly and requestCode is not used.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned so callers can chain a follow-up such as a transition.
            return new PostActivityStarter(context);
        }

    }

}
