/*
 * Subclass the activity runs as, which connects the layout to the fields. onCreate swaps in its
 * own OnViewChangedNotifier, registers itself, runs the parent onCreate, restores the old
 * notifier, and then sets the activity_promote_order layout. That setContentView call notifies
 * onViewChanged, which looks up the navbar, tab layout and pager and then calls initView. Static
 * intent methods return a builder that can start the activity from a context, a platform fragment
 * or a support fragment.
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
import com.syravo.xg.views.widget.HomeTaobaokeSlidingTabLayout;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.NoScrollViewPager;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PromoteOrderActivity_
    extends PromoteOrderActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Becomes the current notifier only for the span of onCreate, so the registration made in
     * init_ lands here.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restored before setContentView, so the view-changed callback comes from this instance's
        // own notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This ends in onViewChanged and initView. Because setup clears its lists first, a second
        // call still leaves five pages.
        setContentView(R.layout.activity_promote_order);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The result is cast unchecked to the caller's type. A mismatch shows up as a
        // ClassCastException where it is assigned.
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

    public static PromoteOrderActivity_ .IntentBuilder_ intent(Context context) {
        return new PromoteOrderActivity_ .IntentBuilder_(context);
    }

    public static PromoteOrderActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new PromoteOrderActivity_ .IntentBuilder_(fragment);
    }

    public static PromoteOrderActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new PromoteOrderActivity_ .IntentBuilder_(supportFragment);
    }

    /**
     * Gives null for a class that was never stored. Storing the same class again overwrites the
     * earlier bean.
     */
    public <T> T getBean(Class<T> beanType) {
        return ((T) beans_.get(beanType));
    }

    public <T> void putBean(Class<T> beanType, T bean) {
        beans_.put(beanType, bean);
    }

    /**
     * No click listener is wired here. The back action comes from the navbar listener set in
     * initView.
     */
    public void onViewChanged(HasViews hasViews) {
        mNavbar = ((NavBar2) hasViews.internalFindViewById(R.id.mNavbar));
        mTab = ((HomeTaobaokeSlidingTabLayout) hasViews.internalFindViewById(R.id.tab));
        viewPager = ((NoScrollViewPager) hasViews.internalFindViewById(R.id.pager));
        // Runs after all three views are bound, since setup and the navbar styling use them
        // straight away.
        initView();
    }

    /**
     * Builds the launch intent. Whichever constructor was used decides how startForResult starts
     * the activity.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<PromoteOrderActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PromoteOrderActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), PromoteOrderActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), PromoteOrderActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Checked in order: support fragment, platform fragment, Activity context. Only a
            // plain non-Activity context drops the request code and starts the activity without a
            // result.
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
            // Wraps the builder's context, whichever branch started the activity.
            return new PostActivityStarter(context);
        }

    }

}
