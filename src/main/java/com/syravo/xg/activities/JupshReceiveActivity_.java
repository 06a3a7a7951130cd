/*
 * Binds JupshReceiveActivity to the activity_jupsh_receive layout through AndroidAnnotations and
 * offers a builder for the intent that opens it. onCreate installs its own notifier, registers the
 * activity, runs the parent's onCreate, restores the previous notifier and sets the layout.
 * Setting the layout fires onViewChanged, which just calls initView, so the routing logic starts
 * once the content view exists; each setContentView overload triggers it again.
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

public final class JupshReceiveActivity_ extends JupshReceiveActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap();

    public JupshReceiveActivity_()
    {
    }

    public void onCreate(Bundle bundle)
    {
        // Swapping in this activity's notifier makes the registration in init_ attach here; the
        // returned notifier is put back afterwards.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // This call is what starts routing: it fires notifyViewChanged and so onViewChanged and
        // initView.
        setContentView(R.layout.activity_jupsh_receive);
    }

    public <T extends View> T internalFindViewById(int i)
    {
        return findViewById(i);
    }

    private void init_(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void setContentView(int i)
    {
        super.setContentView(i);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static IntentBuilder_ intent(Context context)
    {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment)
    {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment fragment)
    {
        return new IntentBuilder_(fragment);
    }

    public <T> T getBean(Class<T> class1)
    {
        return (T) beans_.get(class1);
    }

    public <T> void putBean(Class<T> class1, T t)
    {
        beans_.put(class1, t);
    }

    /**
     * No view fields are bound here; only initView runs.
     */
    public void onViewChanged(HasViews hasviews)
    {
        initView();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
    {

        private androidx.fragment.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        /**
         * Same launch order as other builders: support fragment, platform fragment, Activity
         * context, else startActivity without a result.
         */
        public PostActivityStarter startForResult(int i) {
            if(fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, i);
            } else if(fragment_ != null) {
                fragment_.startActivityForResult(intent, i, lastOptions);
            } else if(context instanceof Activity)
                ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
            else
                context.startActivity(intent, lastOptions);
            return new PostActivityStarter(context);
        }

        public IntentBuilder_(Context context)
        {
            // Targets JupshReceiveActivity_ so the wiring above runs.
            super(context, com.syravo.xg.activities.JupshReceiveActivity_.class);
        }

        public IntentBuilder_(Fragment fragment)
        {
            super(fragment.getActivity(), com.syravo.xg.activities.JupshReceiveActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment)
        {
            super(fragment.getActivity(), com.syravo.xg.activities.JupshReceiveActivity_.class);
            fragmentSupport_ = fragment;
        }
    }

}
