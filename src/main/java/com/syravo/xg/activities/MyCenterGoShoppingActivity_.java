/*
 * Makes creating the go-shopping screen also load its layout, find its views and wire their
 * clicks. onCreate installs this instance's notifier and registers the activity with it, runs the
 * parent's onCreate, then restores the previous notifier. The setContentView call that follows
 * fires onViewChanged, which fills the inherited fields, sends clicks from five item rows to
 * clickmethod, and then calls afterView. IntentBuilder_ builds the Intent that opens this screen
 * from a Context, a platform Fragment or an AndroidX Fragment, and chooses how to start it for a
 * result.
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

public final class MyCenterGoShoppingActivity_ extends MyCenterGoShoppingActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Each setContentView overload below notifies this instance-owned notifier, so views are
     * rebound whenever the content view is replaced, not only in onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs getBean and putBean, keyed by class. A class that was never put returns null, and
     * putting the same class twice keeps only the latest object.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier the current one only while the parent's onCreate runs. The returned
        // previous notifier is put back right after, so the swap does not outlast this call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Has to come after the swap, because it registers this activity with whichever notifier
        // is current.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the notifier is restored, but the overridden setContentView
        // still notifies the instance notifier, so views are bound and afterView runs once the
        // layout exists.
        setContentView(R.layout.activity_mycenter_go_shopping);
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

    public static MyCenterGoShoppingActivity_.IntentBuilder_ intent(Context context) {
        return new MyCenterGoShoppingActivity_.IntentBuilder_(context);
    }

    public static MyCenterGoShoppingActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new MyCenterGoShoppingActivity_.IntentBuilder_(fragment);
    }

    public static MyCenterGoShoppingActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new MyCenterGoShoppingActivity_.IntentBuilder_(supportFragment);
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
        // Fields are looked up by id in the current layout. Ids itemIconTextIcon1 to
        // itemIconTextIcon5 map to collect, foot, address, coupon and integral, in that order.
        mNavbar = hasViews.internalFindViewById(R.id.mNavbar);
        itemIconTextIconCollect = hasViews.internalFindViewById(R.id.itemIconTextIcon1);
        itemIconTextIconFoot = hasViews.internalFindViewById(R.id.itemIconTextIcon2);
        itemIconTextIconAddress = hasViews.internalFindViewById(R.id.itemIconTextIcon3);
        itemIconTextIconCoupon = hasViews.internalFindViewById(R.id.itemIconTextIcon4);
        itemIconTextIconIntegral = hasViews.internalFindViewById(R.id.itemIconTextIcon5);
        // A listener is attached only to a row found in the layout, and a missing row stays null
        // without failing. All five rows call the same clickmethod, so it has to tell them apart
        // by view id.
        if (itemIconTextIconIntegral != null) {
            itemIconTextIconIntegral.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyCenterGoShoppingActivity_.this.clickmethod(view);
                }
            });
        }
        if (itemIconTextIconCoupon != null) {
            itemIconTextIconCoupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyCenterGoShoppingActivity_.this.clickmethod(view);
                }
            });
        }
        if (itemIconTextIconAddress != null) {
            itemIconTextIconAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyCenterGoShoppingActivity_.this.clickmethod(view);
                }
            });
        }
        if (itemIconTextIconFoot != null) {
            itemIconTextIconFoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyCenterGoShoppingActivity_.this.clickmethod(view);
                }
            });
        }
        if (itemIconTextIconCollect != null) {
            itemIconTextIconCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyCenterGoShoppingActivity_.this.clickmethod(view);
                }
            });
        }
        // Called last, once every field has been assigned and wired.
        afterView();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MyCenterGoShoppingActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity becomes the Intent's context, and the fragment is kept
            // so the result can be routed back to it.
            super(fragment.getActivity(), MyCenterGoShoppingActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), MyCenterGoShoppingActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Picks the starter in this order: AndroidX fragment, then platform fragment, then an
            // Activity context. The AndroidX branch does not pass lastOptions.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive a result, so the screen is started
                        // plainly and requestCode goes unused.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
