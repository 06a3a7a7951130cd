/*
 * Wires up the video-area screen. onCreate installs a per-instance view-change notifier, registers
 * the activity with it, runs the parent onCreate, restores the previous notifier, and then
 * inflates activity_videoarea. Each setContentView overload fires that notifier. In response,
 * onViewChanged looks up the navbar, sliding tabs, view pager and view stub by id, assigns them to
 * the inherited fields, and only then calls afterView. The nested builder creates intents for this
 * activity from a context or from either fragment type.
 */
package com.syravo.xg.activities.videoarea;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.core.app.ActivityCompat;

import com.syravo.xg.R;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.NoScrollViewPager;
import com.syravo.xg.views.widget.SlidingTabLayout;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VideAreaActivity_
    extends VideAreaActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier. The setContentView overloads call it directly, so it still reaches
     * this activity after onCreate has restored the previous static notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans stored by class through putBean; getBean returns null for a class that was never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier first makes init_ register the activity with it,
        // not with whichever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restored before the layout is set, which is fine because setContentView uses the field
        // directly rather than the static current notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here triggers onViewChanged, so the views are bound only after the parent
        // onCreate has completed.
        setContentView(R.layout.activity_videoarea);
    }

    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view of another type fails with ClassCastException at the caller's
        // assignment, and an id missing from the layout yields null.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each overload notifies after the parent has installed the view, so id lookups see the new
     * hierarchy.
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

    public static VideAreaActivity_ .IntentBuilder_ intent(Context context) {
        return new VideAreaActivity_ .IntentBuilder_(context);
    }

    public static VideAreaActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new VideAreaActivity_ .IntentBuilder_(fragment);
    }

    public static VideAreaActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new VideAreaActivity_ .IntentBuilder_(supportFragment);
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
        // All four fields are assigned before afterView runs so it can use them; an id absent from
        // the layout leaves its field null.
        mNavbar = ((NavBar2) hasViews.internalFindViewById(R.id.mNavbar));
        mSlidingTabLayout = ((SlidingTabLayout) hasViews.internalFindViewById(R.id.mSlidingTabLayout));
        mViewpager = ((NoScrollViewPager) hasViews.internalFindViewById(R.id.mViewpager));
        mViewStub = ((ViewStub) hasViews.internalFindViewById(R.id.mViewStub));
        afterView();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, VideAreaActivity_ .class);
        }

        /**
         * The fragment's activity supplies the context; the fragment itself is kept so the result
         * is started from and delivered to it.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), VideAreaActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), VideAreaActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Chooses the first available starter in this order: support fragment, platform
            // fragment, Activity context. A non-Activity context falls back to a plain start,
            // where requestCode has no effect.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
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
