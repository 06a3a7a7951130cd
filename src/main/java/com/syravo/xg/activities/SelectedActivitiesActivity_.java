/*
 * Binds views and starts the selected-activities screen. onCreate puts this instance's notifier in
 * place as the current one, registers the activity as its listener, runs the parent onCreate, puts
 * the earlier notifier back, and then sets the layout. Every setContentView overload then fires
 * the notifier, which calls onViewChanged. That method looks up the recycler, nav bar and two view
 * stubs by id and then calls afterView. The static intent factories return a builder that launches
 * this activity from a Context, a platform Fragment or an AndroidX Fragment.
 */
package com.syravo.xg.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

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

public final class SelectedActivitiesActivity_
    extends SelectedActivitiesActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance; the setContentView overloads below fire it, and only this activity
     * listens on it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * One bean per class key: a second putBean for the same class replaces the first, and getBean
     * returns null for a class never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier is static and returns the notifier it displaced, so the registration in
        // init_ must happen between this swap and the restore below, or the listener would attach
        // to the wrong notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the earlier notifier is back; the overridden setContentView
        // then fires notifyViewChanged, so the fields are bound and afterView runs once the views
        // exist.
        setContentView(R.layout.activity_selected_activities);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so the caller's target type picks T; a view of another type fails
        // with ClassCastException at the caller's assignment.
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

    public static SelectedActivitiesActivity_.IntentBuilder_ intent(Context context) {
        return new SelectedActivitiesActivity_.IntentBuilder_(context);
    }

    public static SelectedActivitiesActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new SelectedActivitiesActivity_.IntentBuilder_(fragment);
    }

    public static SelectedActivitiesActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new SelectedActivitiesActivity_.IntentBuilder_(supportFragment);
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
        // The two stubs are found under the ids emptyView and viewstub_gotop, which differ from
        // the field names.
        mAutoLoadRecycler = hasViews.internalFindViewById(R.id.mAutoLoadRecycler);
        mNavbar = hasViews.internalFindViewById(R.id.mNavbar);
        emptyViewStub = hasViews.internalFindViewById(R.id.emptyView);
        viewstub_gotop = hasViews.internalFindViewById(R.id.viewstub_gotop);
        // Runs only after all four fields are assigned, so afterView can use any of them.
        afterView();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<SelectedActivitiesActivity_.IntentBuilder_>
    {

        /**
         * At most one of these two fields is set, depending on the constructor used, and that
         * choice decides how startForResult launches.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SelectedActivitiesActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SelectedActivitiesActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), SelectedActivitiesActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The launch path is checked in this order: AndroidX fragment, then platform fragment,
            // then an Activity context. Only the last fallback calls plain startActivity, because
            // a non-Activity context cannot receive a result, so requestCode goes unused there.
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
            // Wraps the builder's context so the caller can chain further calls after the launch.
            return new PostActivityStarter(context);
        }

    }

}
