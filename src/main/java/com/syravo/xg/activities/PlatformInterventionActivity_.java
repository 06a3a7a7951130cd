/*
 * Wires PlatformInterventionActivity to the activity_platform_intervention layout through
 * AndroidAnnotations. onCreate registers this instance on its own view-change notifier around the
 * parent onCreate, then sets the layout. Every setContentView overload fires that notifier, which
 * leads to onViewChanged. That method fills the parent's view fields, binds btnBes to toReson and
 * tv_commit to toCommit, and calls initView only after the fields are set. IntentBuilder_ starts
 * this class from a Context or from either kind of Fragment, and it needs the extras that initView
 * reads.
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

public final class PlatformInterventionActivity_
        extends PlatformInterventionActivity
        implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier fired by every setContentView overload, so each content change re-runs
     * onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Class-keyed bean store for BeanHolder. Putting the same class twice keeps only the later
     * bean.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier makes the registration in init_ land here. The old
        // notifier is put back after the parent onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last. This notification reaches onViewChanged, and therefore initView,
        // because setContentView fires onViewChangedNotifier_ directly.
        setContentView(R.layout.activity_platform_intervention);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a mismatched T surfaces as ClassCastException at the
        // assignment.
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

    public static PlatformInterventionActivity_ .IntentBuilder_ intent(Context context) {
        return new PlatformInterventionActivity_ .IntentBuilder_(context);
    }

    public static PlatformInterventionActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new PlatformInterventionActivity_ .IntentBuilder_(fragment);
    }

    public static PlatformInterventionActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new PlatformInterventionActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public <T >T getBean(Class<T> beanClass) {
        // Null when no bean was stored under that class.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id absent from the layout leaves its field null, and initView would then fail on it.
        mNavbar = hasViews.internalFindViewById(R.id.mNavbar);
        btnBes = hasViews.internalFindViewById(R.id.btnBes);
        edt_contacts = hasViews.internalFindViewById(R.id.edt_contacts);
        edt_phone = hasViews.internalFindViewById(R.id.edt_phone);
        edt_liuyan = hasViews.internalFindViewById(R.id.edt_liuyan);
        mRecyclerView = hasViews.internalFindViewById(R.id.mRecyclerView);
        relaTop = hasViews.internalFindViewById(R.id.relaTop);
        View view_tv_commit = hasViews.internalFindViewById(R.id.tv_commit);
        // The null guards keep a layout without these views from crashing, though the form could
        // then neither choose a reason nor submit.
        if (btnBes!= null) {
            btnBes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toReson();
                }
            });
        }
        if (view_tv_commit!= null) {
            view_tv_commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toCommit();
                }
            });
        }
        // initView runs last because it reads every field assigned above.
        initView();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<PlatformInterventionActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PlatformInterventionActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity becomes the context, so the fragment must be attached at
            // this point.
            super(fragment.getActivity(), PlatformInterventionActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), PlatformInterventionActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The starter is picked in this order: support fragment, platform fragment, Activity
            // context. A non-Activity context falls back to startActivity, so no result returns
            // and requestCode is ignored.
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
            return new PostActivityStarter(context);
        }

    }

}
