/*
 * Extends HotSellingListActivity with AndroidAnnotations wiring that runs afterView once a layout
 * is set, plus a per-activity bean map and an intent builder for starting the screen. onCreate
 * installs this activity's own notifier and registers the activity as its listener. It then
 * restores the previous notifier. Every later setContentView call fires that notifier, and its
 * onViewChanged callback runs afterView. Because activity_nomal is set only after super.onCreate
 * returns, afterView runs after the base class has finished its own creation.
 */
package com.syravo.xg.activities.hotSellingList;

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

public final class HotSellingListActivity_ extends HotSellingListActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in before init_ because registerOnViewChangedListener is static
        // and registers with whichever notifier is current. Restoring the previous one after
        // super.onCreate leaves the caller's notifier as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_nomal);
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
        // Fires onViewChanged, so each call to any setContentView overload, not just the one in
        // onCreate, runs afterView again.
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

    public static HotSellingListActivity_.IntentBuilder_ intent(Context context) {
        return new HotSellingListActivity_.IntentBuilder_(context);
    }

    public static HotSellingListActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new HotSellingListActivity_.IntentBuilder_(fragment);
    }

    public static HotSellingListActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new HotSellingListActivity_.IntentBuilder_(fragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(final Class<T> beanClass) {
        // Returns null for a class never passed to putBean; a later putBean for the same class
        // replaces the earlier bean.
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(final Class<T> beanClass, final T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        afterView();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<HotSellingListActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, HotSellingListActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The host activity from getActivity() becomes the intent's context. The fragment
            // itself is kept so startForResult can deliver the result back to it.
            super(fragment.getActivity(), HotSellingListActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), HotSellingListActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Result routing tries the support fragment first, then the platform fragment, then an
            // Activity context. With any other Context the intent is started without a result, so
            // requestCode is dropped.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }
    }
}
