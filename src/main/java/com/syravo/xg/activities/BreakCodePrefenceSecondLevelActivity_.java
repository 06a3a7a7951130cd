/*
 * Subclass that wires the screen's lifecycle. onCreate installs its own view-change notifier,
 * registers itself on it, runs the parent onCreate, restores the previous notifier and then sets
 * the activity_nomal layout. Setting the layout fires the notifier, which calls onViewChanged and
 * so afterView, so the parent's setup runs only once its content view exists. It also keeps a
 * class-keyed bean map and an IntentBuilder_ for starting this screen.
 */
package com.syravo.xg.activities;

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

public final class BreakCodePrefenceSecondLevelActivity_ extends BreakCodePrefenceSecondLevelActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Notifier for this instance. Each setContentView overload fires it after the new content is
     * in place.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration inside init_ happens while this notifier is the current one, so the
        // listener attaches to it. The old notifier is put back right after the parent onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Must come after super.onCreate, because the layout set here triggers onViewChanged,
        // which runs afterView.
        setContentView(R.layout.activity_nomal);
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

    public static BreakCodePrefenceSecondLevelActivity_.IntentBuilder_ intent(Context context) {
        return new BreakCodePrefenceSecondLevelActivity_.IntentBuilder_(context);
    }

    public static BreakCodePrefenceSecondLevelActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new BreakCodePrefenceSecondLevelActivity_.IntentBuilder_(supportFragment);
    }

    public static BreakCodePrefenceSecondLevelActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new BreakCodePrefenceSecondLevelActivity_.IntentBuilder_(fragment);
    }

    /**
     * Returns null for a class never stored. The cast is unchecked, and a later putBean for the
     * same class replaces the earlier bean.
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
        afterView();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<BreakCodePrefenceSecondLevelActivity_.IntentBuilder_> {

        private Fragment fragment_;

        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, BreakCodePrefenceSecondLevelActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // A platform fragment supplies its host activity as the context, and the fragment
            // itself is kept so that results go back to it.
            super(fragment.getActivity(), BreakCodePrefenceSecondLevelActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), BreakCodePrefenceSecondLevelActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Picks the starter in this order: support fragment, then platform fragment, then an
            // Activity context. Otherwise it falls back to a plain startActivity, where
            // requestCode has no effect because no result is requested.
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
