/*
 * Sets up the password-change screen defined in SettingPasswordActivity: it attaches its views,
 * wires the confirm action and offers ways to start it. onCreate runs init_ while this activity's
 * own notifier is the current one, so the activity is registered as a listener. It then puts the
 * previous notifier back and sets the layout. Each setContentView overload fires the notifier,
 * which calls onViewChanged to look up the nav bar, both password fields and textView3, bind
 * textView3's click to changePassword, and then run initView. IntentBuilder_ starts the screen
 * from a context, a platform fragment or a support fragment.
 */
package com.syravo.xg.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.core.app.ActivityCompat;

import com.syravo.xg.R;
import com.syravo.xg.views.widget.NavBar2;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingPasswordActivity_
    extends SettingPasswordActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap has to come before init_, because registerOnViewChangedListener is static and
        // attaches to whichever notifier is current at that moment. The old notifier is put back
        // straight after super.onCreate, so the swap covers only this setup.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after registration, so the overridden setContentView reaches
        // onViewChanged and the fields are filled before the user can interact.
        setContentView(R.layout.activity_setting_password);
    }

    @SuppressWarnings("unchecked")
    public<T extends View> T internalFindViewById(int id) {
        // The caller's expected type decides the cast, so a wrong type fails with
        // ClassCastException where the result is assigned, not here.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each layout change re-runs onViewChanged, so fields are looked up again and listeners
        // attached again for the new views.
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

    public static SettingPasswordActivity_.IntentBuilder_ intent(Context context) {
        return new SettingPasswordActivity_.IntentBuilder_(context);
    }

    public static SettingPasswordActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new SettingPasswordActivity_.IntentBuilder_(supportFragment);
    }

    public static SettingPasswordActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new SettingPasswordActivity_.IntentBuilder_(fragment);
    }

    @SuppressWarnings("unchecked")
    public<T> T getBean(Class<T> beanClass) {
        // Returns null when no bean was stored for that class; putBean with the same class
        // replaces the earlier entry.
        return ((T) beans_.get(beanClass));
    }

    public<T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for ids absent from the current layout; only textView3 is
        // null-checked before use.
        mNavbar = hasViews.internalFindViewById(R.id.mNavbar);
        edtnewPwd = hasViews.internalFindViewById(R.id.edtnewPwd);
        edtsurePwd = hasViews.internalFindViewById(R.id.edtsurePwd);
        View view_textView3 = hasViews.internalFindViewById(R.id.textView3);
        if (view_textView3!= null) {
            view_textView3 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SettingPasswordActivity_.this.changePassword();
                }

            }
            );
        }
        // initView runs last so it sees mNavbar, edtnewPwd and edtsurePwd already assigned.
        initView();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<SettingPasswordActivity_.IntentBuilder_>
    {

        private Fragment fragment;
        private androidx.fragment.app.Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, SettingPasswordActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SettingPasswordActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), SettingPasswordActivity_.class);
            fragmentSupport = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Tries a support fragment first, then a platform fragment, then an Activity context.
            // Any other context falls through to startActivity, where requestCode is dropped and
            // no result comes back.
            if (fragmentSupport!= null) {
                fragmentSupport.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
