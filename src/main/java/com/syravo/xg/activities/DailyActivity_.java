/*
 * Subclass that binds DailyActivity's view fields and offers intent builders for launching it.
 * onCreate routes listener registration into its own OnViewChangedNotifier, then sets the
 * activity_daily layout. Every setContentView overload notifies that notifier, which calls
 * onViewChanged. onViewChanged looks up the views by id and runs initView. IntentBuilder_ starts
 * the activity from a Context, a platform Fragment or a support Fragment, and a class-keyed map
 * stores beans.
 */
package com.syravo.xg.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import com.syravo.xg.R;
import com.syravo.xg.views.widget.NavBarDaily;
import com.syravo.xg.views.widget.SlidingTabLayout;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DailyActivity_
    extends DailyActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in before init_, so registerOnViewChangedListener attaches to
        // this activity's notifier. Restoring the previous one afterwards leaves any outer
        // notifier as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after super.onCreate; this call triggers onViewChanged, so initView and the first
        // data request run during onCreate.
        setContentView(R.layout.activity_daily);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each overload notifies, so any later setContentView call rebinds the views and runs initView
     * again, including a new request and an extra tick loop.
     */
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
     * Returns a builder that launches this subclass, which is the class that binds the views.
     */
    public static DailyActivity_ .IntentBuilder_ intent(Context context) {
        return new DailyActivity_ .IntentBuilder_(context);
    }

    public static DailyActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new DailyActivity_ .IntentBuilder_(fragment);
    }

    public static DailyActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new DailyActivity_ .IntentBuilder_(supportFragment);
    }

    /**
     * Returns null for a key that was never put; the cast is unchecked, so the stored value's type
     * is not verified.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> key) {
        return ((T) beans_.get(key));
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    /**
     * A missing id yields a null field. The lookups must finish before initView, which uses every
     * one of them.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        mNavbar = ((NavBarDaily) hasViews.internalFindViewById(R.id.mNavbar));
        pager = ((ViewPager) hasViews.internalFindViewById(R.id.pager));
        mSlidingTabLayout = ((SlidingTabLayout) hasViews.internalFindViewById(R.id.mSlidingTabLayout));
        emptyLayout = hasViews.internalFindViewById(R.id.emptyLayout);
        txtGoshopping = ((TextView) hasViews.internalFindViewById(R.id.txtGoshopping));
        initView();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<DailyActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, DailyActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), DailyActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), DailyActivity_ .class);
            fragmentSupport_ = fragment;
        }

        /**
         * Precedence is support fragment, then platform fragment, then an Activity context. Any
         * other context starts the activity without a result, so requestCode is dropped.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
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
            // The returned starter wraps the same context used to build the intent.
            return new PostActivityStarter(context);
        }

    }

}
