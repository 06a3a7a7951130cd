/*
 * Binds RuleActivity to its layout. onCreate registers this instance for view-change
 * notifications, and setting the content view triggers onViewChanged, which assigns the four
 * widget fields and calls afterView to build the list and load data. The static intent methods
 * build intents aimed at this subclass, and its IntentBuilder_ chooses how to start it for a
 * result. A per-instance map holds beans keyed by class.
 */
package com.syravo.xg.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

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

public final class RuleActivity_
    extends RuleActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to the currently installed notifier, so this instance's
        // notifier is installed around that call and the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate, so the widget fields are null during the
        // base onCreate and are assigned when this call notifies.
        setContentView(R.layout.activity_rule);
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
        // Each setContentView overload notifies again, so a second call rebinds the fields and
        // calls afterView again, which requests the catalog once more.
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

    public static RuleActivity_.IntentBuilder_ intent(Context context) {
        return new RuleActivity_.IntentBuilder_(context);
    }

    public static RuleActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new RuleActivity_.IntentBuilder_(supportFragment);
    }

    public static RuleActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new RuleActivity_.IntentBuilder_(fragment);
    }

    @SuppressWarnings({
        "unchecked"
    })
    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Yields null for any class not stored through putBean.
        return ((T) beans_.get(beanClass));
    }

    @SuppressWarnings({
        "unchecked"
    })
    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mNavbar = ((NavBar2) hasViews.internalFindViewById(R.id.mNavbar));
        tvVersionName = ((TextView) hasViews.internalFindViewById(R.id.tvVersionName));
        // The list and stub ids differ from the field names, so renaming those layout ids means
        // updating these lookups.
        mRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recycleview));
        stubEmpty = ((ViewStub) hasViews.internalFindViewById(R.id.emptyView));
        // Called with no null checks, so the layout must contain the nav bar, the version text and
        // the list, or initView fails with a NullPointerException.
        afterView();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<RuleActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, RuleActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The attached fragment's host activity becomes the starting context.
            super(fragment.getActivity(), RuleActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), RuleActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Tries a support fragment first, then a platform fragment, then an Activity context,
            // so the result returns to whichever caller built the intent.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // Without an Activity there is nowhere to deliver a result, so requestCode
                        // is ignored.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
