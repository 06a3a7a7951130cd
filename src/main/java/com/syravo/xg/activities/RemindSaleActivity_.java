/*
 * Subclass of RemindSaleActivity that sets the activity_nomal layout and, once that content is
 * set, calls afterView to show the remind-sale fragment. onCreate installs its own
 * OnViewChangedNotifier while the parent's onCreate runs, so the registration in init_ attaches to
 * this activity. Static intent methods return an IntentBuilder_ that starts this activity from a
 * Context or either kind of Fragment.
 */
package com.syravo.xg.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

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

public final class RemindSaleActivity_ extends RemindSaleActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-instance map from class to object behind getBean and putBean.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap();

    public RemindSaleActivity_()
    {
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // The activity's own notifier is current only during init_ and the parent's onCreate; the
        // previous one is put back afterwards.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // Setting the layout notifies listeners and so reaches onViewChanged, which means
        // afterView runs after the parent's onCreate.
        setContentView(R.layout.activity_nomal);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        return (T)findViewById(i);
    }

    private void init_(Bundle bundle)
    {
        // Adds this activity to the notifier made current by onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Every setContentView overload notifies after the content is set, so afterView runs again
     * each time content is replaced.
     */
    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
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

    /**
     * Returns null when nothing was stored for the class; putBean overwrites an existing entry.
     */
    @Override
    public <T> T getBean(Class<T> class1)
    {
        return (T)beans_.get(class1);
    }

    @Override
    public <T> void putBean(Class<T> class1, T t)
    {
        beans_.put(class1, t);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // No views are looked up here; the only work is to hand control to afterView.
        afterView();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        /**
         * Prefers the support fragment, then the platform fragment, then an Activity context; any
         * other context falls back to startActivity without the request code.
         */
        @Override
        public PostActivityStarter startForResult(int i)
        {
            if(fragmentSupport_ != null)
                fragmentSupport_.startActivityForResult(intent, i);
            else
            if(fragment_ != null)
                fragment_.startActivityForResult(intent, i, lastOptions);
            else
            if(context instanceof Activity)
                ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
            else
                context.startActivity(intent, lastOptions);
            return new PostActivityStarter(context);
        }

        public IntentBuilder_(Context context)
        {
            super(context, com.syravo.xg.activities.RemindSaleActivity_.class);
        }

        public IntentBuilder_(Fragment fragment1)
        {
            // The fragment's host activity serves as the context, and the fragment is kept so that
            // startForResult launches from it.
            super(fragment1.getActivity(), com.syravo.xg.activities.RemindSaleActivity_.class);
            fragment_ = fragment1;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment1)
        {
            super(fragment1.getActivity(), com.syravo.xg.activities.RemindSaleActivity_.class);
            fragmentSupport_ = fragment1;
        }
    }

}
