/*
 * Subclass that sets up BreakCodePreferentialActivity's lifecycle and views. onCreate installs and
 * registers a view-change notifier around the parent onCreate, then sets the
 * activity_break_code_preferential layout. Setting the layout fires onViewChanged, which looks up
 * the five views the parent uses and then calls initView, so initView runs only after those fields
 * are bound. A class-keyed bean map and an IntentBuilder_ for launching the screen round it out.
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

import com.google.android.material.tabs.TabLayout;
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

public final class BreakCodePreferentialActivity_ extends BreakCodePreferentialActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Fired by each setContentView overload once the new content is attached.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The listener is registered while this notifier is the current one, so it binds here. The
        // previous notifier is restored after the parent onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after super.onCreate so that base setup is done before views are bound and initView
        // starts the network request and the timer.
        setContentView(R.layout.activity_break_code_preferential);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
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

    public static BreakCodePreferentialActivity_.IntentBuilder_ intent(Context context) {
        return new BreakCodePreferentialActivity_.IntentBuilder_(context);
    }

    public static BreakCodePreferentialActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new BreakCodePreferentialActivity_.IntentBuilder_(supportFragment);
    }

    public static BreakCodePreferentialActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new BreakCodePreferentialActivity_.IntentBuilder_(fragment);
    }

    /**
     * Keyed by class: a class never stored gives null, and putBean overwrites any earlier bean of
     * the same class.
     */
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the layout lacks that id. All five fields must be filled
        // before initView, which uses each of them.
        mNavbar = ((NavBar2) hasViews.internalFindViewById(R.id.mNavbar));
        pager = ((ViewPager) hasViews.internalFindViewById(R.id.pager));
        mSlidingTabLayout = ((TabLayout) hasViews.internalFindViewById(R.id.mSlidingTabLayout));
        emptyLayout = hasViews.internalFindViewById(R.id.emptyLayout);
        txtGoshopping = ((TextView) hasViews.internalFindViewById(R.id.txtGoshopping));
        initView();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<BreakCodePreferentialActivity_.IntentBuilder_> {

        private Fragment fragment_;

        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, BreakCodePreferentialActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Platform fragments launch through their host activity, and the fragment is kept so
            // that it receives the result.
            super(fragment.getActivity(), BreakCodePreferentialActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), BreakCodePreferentialActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The order of preference is support fragment, then platform fragment, then an
            // Activity context. A non-Activity context falls back to startActivity, where
            // requestCode has no effect.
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
