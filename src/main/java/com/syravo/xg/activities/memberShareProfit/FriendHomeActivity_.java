/*
 * Subclass for FriendHomeActivity that inflates activity_friend_home, binds the navigation bar,
 * the auto-load-more recycler view and the notice row with its text and icon, sends taps on the
 * notice row to clickmethod, and then calls initView. The notifier is swapped in around init_ and
 * the base onCreate, so only that window's registrations attach to this activity's notifier; the
 * later setContentView fires it and onViewChanged does the binding. IntentBuilder_ builds intents
 * for this class and launches them from a context, a platform fragment or a support fragment.
 */
package com.syravo.xg.activities.memberShareProfit;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.syravo.xg.R;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;
import com.syravo.xg.views.widget.NavBar2;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FriendHomeActivity_ extends FriendHomeActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Per-activity notifier, so view binding for this screen does not fire for other activities.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap();

    public void onCreate(Bundle savedInstanceState)
    {
        // The previous notifier is held so it can be restored right after super.onCreate.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // Inflation happens only here, after the base onCreate, so view fields are null until this
        // call returns.
        setContentView(R.layout.activity_friend_home);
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
        // Lookup is by exact class key, and a missing key gives null.
        return (T)(beans_.get(class1));
    }

    public <T> void putBean(Class<T> class1, T t)
    {
        beans_.put(class1, t);
    }

    public void onViewChanged(HasViews hasviews)
    {
        mNavbar = (NavBar2)hasviews.internalFindViewById(R.id.mNavbar);
        // Each field is null if its id is not in activity_friend_home.
        mAutoLoadRecycler = (AutoLoadMoreRecyclerView)hasviews.internalFindViewById(R.id.recycleview);
        tvNotice = (TextView)hasviews.internalFindViewById(R.id.tv_notice);
        ivNoticeAdd = (ImageView)hasviews.internalFindViewById(R.id.iv_notice_add);
        llNotice = (LinearLayout)hasviews.internalFindViewById(R.id.ll_notice);
        // The notice row is the only view wired to clickmethod here, and only when it exists.
        if(llNotice != null)
            llNotice.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    clickmethod(view);
                }

            });
        // Runs after all five fields and the click listener are set.
        initView();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public PostActivityStarter startForResult(int i)
        {
            // A plain, non-Activity context falls through to startActivity, so the request code is
            // dropped and no result comes back.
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
            super(context, com.syravo.xg.activities.memberShareProfit.FriendHomeActivity_.class);
        }

        public IntentBuilder_(Fragment fragment)
        {
            // The fragment's host activity becomes the intent context; the fragment itself is kept
            // for startForResult.
            super(fragment.getActivity(), com.syravo.xg.activities.memberShareProfit.FriendHomeActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment)
        {
            // Same as above for a support fragment, stored in the separate field that
            // startForResult checks first.
            super(fragment.getActivity(), com.syravo.xg.activities.memberShareProfit.FriendHomeActivity_.class);
            fragmentSupport_ = fragment;
        }
    }

}
