/*
 * Makes creating the platform-rule screen load its layout, bind its navigation bar and two item
 * rows, and send both rows' clicks to clickmethod before afterView runs. onCreate registers the
 * activity with a per-instance notifier while the parent's onCreate runs. The setContentView call
 * that follows triggers onViewChanged through that notifier. IntentBuilder_ builds the Intent for
 * this screen and routes a start-for-result through an AndroidX fragment, a platform fragment or
 * the context, in that order.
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
import com.syravo.xg.views.widget.ItemIconTextIconMine;
import com.syravo.xg.views.widget.NavBar2;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyCenterPlatformRuleActivity_ extends MyCenterPlatformRuleActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Owned by this instance; each setContentView overload calls it, so a replaced content view is
     * bound again.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Objects stored by class through putBean and read back by getBean. A missing class yields
     * null, and a repeated put overwrites the earlier object.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so that the registration in init_ lands on it. The
        // previous notifier is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the restore. The overridden setContentView notifies the instance notifier
        // directly, which leads to onViewChanged and afterView.
        setContentView(R.layout.activity_mycenter_platform_rules);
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

    public static MyCenterPlatformRuleActivity_.IntentBuilder_ intent(Context context) {
        return new MyCenterPlatformRuleActivity_.IntentBuilder_(context);
    }

    public static MyCenterPlatformRuleActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new MyCenterPlatformRuleActivity_.IntentBuilder_(fragment);
    }

    public static MyCenterPlatformRuleActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new MyCenterPlatformRuleActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        return ((T)(beans_.get(beanClass)));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mNavbar = hasViews.internalFindViewById(R.id.mNavbar);
        // The about row is bound to itemIconTextIcon8 and the rule row to itemIconTextIcon11, the
        // same two ids clickmethod switches on.
        itemIconTextIconAbout = hasViews.internalFindViewById(R.id.itemIconTextIcon8);
        itemIconTextIconRule = hasViews.internalFindViewById(R.id.itemIconTextIcon11);
        // A click listener is added only when the row exists in the layout. Both listeners pass
        // the tapped view to the same clickmethod.
        if (itemIconTextIconAbout!= null) {
            itemIconTextIconAbout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyCenterPlatformRuleActivity_.this.clickmethod(view);
                }
            });
        }
        if (itemIconTextIconRule!= null) {
            itemIconTextIconRule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyCenterPlatformRuleActivity_.this.clickmethod(view);
                }
            });
        }
        // Called after all three fields are set, because initView dereferences them without null
        // checks.
        afterView();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MyCenterPlatformRuleActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's host activity as the Intent's context and keeps the fragment so
            // startForResult can start from it.
            super(fragment.getActivity(), MyCenterPlatformRuleActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), MyCenterPlatformRuleActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // AndroidX fragment first, without lastOptions, then platform fragment, then an
            // Activity context.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context gets a plain start, so requestCode has no effect
                        // and no result comes back.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
