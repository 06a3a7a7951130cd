/*
 * Wraps DetailRecordActivity so that its layout is inflated, its tab layout, view pager and back
 * button are bound, and initView runs once those views exist. onCreate swaps in this class's own
 * view-change notifier, registers the activity with it, runs the base onCreate, restores the
 * previous notifier and only then sets the content view. Each setContentView overload fires the
 * notifier, which calls onViewChanged to look up the views and wire the click. The nested
 * IntentBuilder_ builds intents that target this class and starts them from a context, a platform
 * fragment or a support fragment.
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
import com.syravo.xg.views.widget.HomeTaobaokeSlidingTabLayout;
import com.syravo.xg.views.widget.NoScrollViewPager;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DetailRecordActivity_ extends DetailRecordActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Only listeners registered while this is the current notifier get its view-changed calls.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds at most one bean per class key.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap();

    public void onCreate(Bundle savedInstanceState)
    {
        // Makes this notifier the current one and keeps the displaced one, which is restored once
        // super.onCreate returns.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Must follow the swap, since registration goes to whichever notifier is current.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // Set after super.onCreate, so the base onCreate runs before any view field is bound; this
        // call ends in onViewChanged.
        setContentView(R.layout.activity_detail_record);
    }

    public <T extends View> T internalFindViewById(int i)
    {
        return (T)findViewById(i);
    }

    private void init_(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void setContentView(int i)
    {
        super.setContentView(i);
        // Fires after inflation so onViewChanged can find the new views; the other two overloads
        // do the same.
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
        // Null when nothing was stored for that class.
        return (T)(beans_.get(class1));
    }

    public <T> void putBean(Class<T> class1, T t)
    {
        beans_.put(class1, t);
    }

    public void onViewChanged(HasViews hasviews)
    {
        mTabLayoutStatic = (HomeTaobaokeSlidingTabLayout)hasviews.internalFindViewById(R.id.mTabLayout);
        viewPager = (NoScrollViewPager)hasviews.internalFindViewById(R.id.view_pager);
        View view = hasviews.internalFindViewById(R.id.iv_tab_back);
        // findViewById gives null when the id is absent, so the back button is only wired when it
        // is present.
        if(view != null)
            view.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    clickmethod(view);
                }

            });
        // Runs last so it sees every bound field.
        initView();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public PostActivityStarter startForResult(int i)
        {
            // Tries the support fragment first, then the platform fragment, then an Activity
            // context; any other context falls back to startActivity, which takes no request code,
            // so no result returns.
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
            super(context, com.syravo.xg.activities.memberShareProfit.DetailRecordActivity_.class);
        }

        public IntentBuilder_(Fragment fragment)
        {
            super(fragment.getActivity(), com.syravo.xg.activities.memberShareProfit.DetailRecordActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment)
        {
            super(fragment.getActivity(), com.syravo.xg.activities.memberShareProfit.DetailRecordActivity_.class);
            fragmentSupport_ = fragment;
        }
    }

}
