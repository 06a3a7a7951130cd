/*
 * Wires PersonalSettingActivity to its layout and views through AndroidAnnotations. onCreate
 * registers this instance as a view-change listener on its own notifier, runs the parent onCreate,
 * then sets the activity_personal_setting layout. Each setContentView overload fires the notifier.
 * onViewChanged then copies the looked-up views into the parent's fields, attaches the imgChange
 * click handler and calls initView last. The nested IntentBuilder_ builds an intent for this class
 * from a Context or from either kind of Fragment, and starts it.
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

public final class PersonalSettingActivity_
        extends PersonalSettingActivity
        implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance. Every setContentView overload fires it, so onViewChanged runs again
     * after each content change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs the BeanHolder contract, keyed by class, so a second putBean for the same class
     * replaces the first.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static swap makes the registerOnViewChangedListener call in init_ attach to this
        // instance's notifier. Restoring the previous notifier after super.onCreate keeps the
        // registration from reaching other instances.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the swap is undone, yet notification still arrives because
        // setContentView fires onViewChangedNotifier_ directly.
        setContentView(R.layout.activity_personal_setting);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a wrong T only fails with ClassCastException where the caller
        // assigns the result.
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

    public static PersonalSettingActivity_ .IntentBuilder_ intent(Context context) {
        return new PersonalSettingActivity_ .IntentBuilder_(context);
    }

    public static PersonalSettingActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new PersonalSettingActivity_ .IntentBuilder_(fragment);
    }

    public static PersonalSettingActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new PersonalSettingActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public <T >T getBean(Class<T> beanClass) {
        // Returns null when nothing was put for that class.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the current content view leaves its field null.
        mNavbar = hasViews.internalFindViewById(R.id.mNavbar);
        topCiclePic = hasViews.internalFindViewById(R.id.topCiclePic);
        itemIconTextIcon2 = hasViews.internalFindViewById(R.id.itemIconTextIcon2);
        itemIconTextIcon3 = hasViews.internalFindViewById(R.id.itemIconTextIcon3);
        itemIconTextIcon4 = hasViews.internalFindViewById(R.id.itemIconTextIcon4);
        itemIconTextIcon5 = hasViews.internalFindViewById(R.id.itemIconTextIcon5);
        View view_imgChange = hasViews.internalFindViewById(R.id.imgChange);
        // A layout without imgChange just gets no head-change handler.
        if (view_imgChange!= null) {
            view_imgChange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    changehead();
                }
            });
        }
        // initView runs after every field above is assigned, so it can use them.
        initView();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<PersonalSettingActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PersonalSettingActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            // getActivity() supplies the context, so the fragment has to be attached when the
            // builder is made.
            super(fragment.getActivity(), PersonalSettingActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), PersonalSettingActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The starter is chosen in this order: support fragment, then platform fragment, then
            // an Activity context. A plain Context cannot receive a result, so it falls back to
            // startActivity and requestCode goes unused.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
