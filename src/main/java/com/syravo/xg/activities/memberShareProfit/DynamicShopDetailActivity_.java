/*
 * Wraps DynamicShopDetailActivity so it inflates activity_dynamic_shop_detail, binds the
 * navigation bar and the zoomable recycler view, then calls initView. onCreate installs this
 * activity's own view-change notifier, registers with it during the base onCreate, restores the
 * previous notifier, and then sets the layout. Every setContentView overload fires the notifier,
 * which reaches this activity's onViewChanged. The nested IntentBuilder_ targets this class and
 * launches from a context or either fragment type.
 */
package com.syravo.xg.activities.memberShareProfit;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import com.syravo.xg.R;
import com.syravo.xg.views.pullToZoomRecyclerView.PullToZoomRecyclerViewEx;
import com.syravo.xg.views.widget.NavBar2;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DynamicShopDetailActivity_ extends DynamicShopDetailActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * The view bindings hang off this notifier; it keeps working after the onCreate swap because
     * the setContentView overloads fire it directly.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap();

    public void onCreate(Bundle savedInstanceState)
    {
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restored before the layout is set, yet the content view still reaches onViewChanged
        // because the overloads notify this activity's own field, not the current static notifier.
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        setContentView(R.layout.activity_dynamic_shop_detail);
    }

    public <T extends View> T internalFindViewById(int i)
    {
        // Plain findViewById behind the HasViews contract; null for ids outside the layout.
        return (T)findViewById(i);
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
        return (T)(beans_.get(class1));
    }

    public <T> void putBean(Class<T> class1, T t)
    {
        // Keyed by class, so storing a second bean of one class replaces the first.
        beans_.put(class1, t);
    }

    public void onViewChanged(HasViews hasviews)
    {
        // Both fields are set from the layout inflated in onCreate; no click listener is attached
        // in this activity.
        mNavbar = (NavBar2)hasviews.internalFindViewById(R.id.mNavbar);
        listView = (PullToZoomRecyclerViewEx)hasviews.internalFindViewById(R.id.recyclerview);
        // Called after both fields are assigned, so initView may rely on them.
        initView();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public PostActivityStarter startForResult(int i)
        {
            // A support fragment wins over a platform fragment so the result goes to the fragment
            // that asked; without either, an Activity context gets the result through
            // ActivityCompat.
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
            // The returned starter wraps the same context the intent was built with.
            return new PostActivityStarter(context);
        }

        public IntentBuilder_(Context context)
        {
            super(context, com.syravo.xg.activities.memberShareProfit.DynamicShopDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment)
        {
            // Uses the fragment's host activity as the context and remembers the fragment for
            // startForResult.
            super(fragment.getActivity(), com.syravo.xg.activities.memberShareProfit.DynamicShopDetailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment)
        {
            super(fragment.getActivity(), com.syravo.xg.activities.memberShareProfit.DynamicShopDetailActivity_.class);
            fragmentSupport_ = fragment;
        }
    }

}
