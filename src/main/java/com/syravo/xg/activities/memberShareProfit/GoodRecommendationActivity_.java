/*
 * Extends GoodRecommendationActivity with generated view binding and an intent builder. onCreate
 * installs its own view-change notifier around super.onCreate so that it registers as the
 * listener, then restores the previous notifier. It then sets the layout, which triggers
 * onViewChanged. That method looks up the four views by id and calls initView. The static intent
 * methods return a builder that can start the screen from a Context, a framework Fragment or a
 * support Fragment.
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

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GoodRecommendationActivity_
    extends GoodRecommendationActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds beans keyed by their class. getBean returns null for a class that was never put.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap must cover init_, because the listener registration inside it goes to
        // whichever notifier is current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the base onCreate has run, so initView runs only after that
        // point.
        setContentView(R.layout.activity_good_recommendation);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies listeners, so each call rebinds the views and runs
        // initView again.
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

    public static GoodRecommendationActivity_.IntentBuilder_ intent(Context context) {
        return new GoodRecommendationActivity_.IntentBuilder_(context);
    }

    public static GoodRecommendationActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new GoodRecommendationActivity_.IntentBuilder_(fragment);
    }

    public static GoodRecommendationActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new GoodRecommendationActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public < T > T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public < T > void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the layout has no view with that id, and initView would then
        // fail.
        mNavbar = hasViews.internalFindViewById(R.id.mNavbar);
        mPager = hasViews.internalFindViewById(R.id.pager);
        mTab = hasViews.internalFindViewById(R.id.mSlidingTabLayout);
        emptyView = hasViews.internalFindViewById(R.id.emptyLayout);
        initView();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<GoodRecommendationActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, GoodRecommendationActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity becomes the builder's context.
            super(fragment.getActivity(), GoodRecommendationActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), GoodRecommendationActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Launch target is chosen in order: support fragment, then framework fragment, then an
         * Activity context. A non-Activity context falls back to startActivity, which returns no
         * result.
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
