/*
 * Subclass that puts activity_enter_invite_code on screen for EnterInviteCodeActivity, binds the
 * navigation bar, commit button, code field and detail text, routes commit taps to clickmethod and
 * then runs afterView. onCreate registers this activity with its own view-change notifier only
 * while the base onCreate runs, and the setContentView call that follows fires that notifier,
 * which leads into onViewChanged. IntentBuilder_ builds an intent for this class; startForResult
 * is how a caller can receive the result code 20112 set on a successful submit.
 */
package com.syravo.xg.activities.memberShareProfit;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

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

public final class EnterInviteCodeActivity_ extends EnterInviteCodeActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Fired by each setContentView overload; this activity is registered on it in init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap();

    public void onCreate(Bundle savedInstanceState)
    {
        // The swap keeps registration scoped to this notifier for the duration of init_ and the
        // base onCreate.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // Setting the layout here, after the notifier is restored, still binds views because the
        // overloads notify the field directly.
        setContentView(R.layout.activity_enter_invite_code);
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
        // Returns null for a class that was never stored.
        return (T)(beans_.get(class1));
    }

    public <T> void putBean(Class<T> class1, T t)
    {
        beans_.put(class1, t);
    }

    public void onViewChanged(HasViews hasviews)
    {
        mNavbar = (NavBar2)hasviews.internalFindViewById(R.id.mNavbar);
        tvCommit = (TextView)hasviews.internalFindViewById(R.id.tv_commit);
        // Ids missing from the layout leave the matching field null.
        edtInviteCode = (EditText)hasviews.internalFindViewById(R.id.edtInviteCode);
        tv_detail = (TextView)hasviews.internalFindViewById(R.id.tv_detail);
        // Only the commit button gets a listener, so clickmethod sees tv_commit taps only.
        if(tvCommit != null)
            tvCommit.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    clickmethod(view);
                }

            });
        // Runs after all four fields and the listener are set, so afterView can use them.
        afterView();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public PostActivityStarter startForResult(int i)
        {
            // Choosing a fragment first means the 20112 result arrives at that fragment rather
            // than at its host activity.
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
            // Class literal of this subclass, so the launched activity runs the bindings above
            // rather than the bare base class.
            super(context, com.syravo.xg.activities.memberShareProfit.EnterInviteCodeActivity_.class);
        }

        public IntentBuilder_(Fragment fragment)
        {
            super(fragment.getActivity(), com.syravo.xg.activities.memberShareProfit.EnterInviteCodeActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment)
        {
            super(fragment.getActivity(), com.syravo.xg.activities.memberShareProfit.EnterInviteCodeActivity_.class);
            fragmentSupport_ = fragment;
        }
    }

}
