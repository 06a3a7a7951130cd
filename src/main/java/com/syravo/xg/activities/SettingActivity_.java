/*
 * Binds views and click handlers for the settings screen and provides its launch builder. onCreate
 * swaps in this instance's notifier, registers the activity, runs the parent onCreate, restores
 * the earlier notifier and sets the layout. The setContentView override that follows fires
 * onViewChanged, which assigns every view field, attaches click listeners that route to setswitch
 * and exitLogin, and finally calls initView. The nested builder starts this activity from a
 * Context, a platform Fragment or an AndroidX Fragment.
 */
package com.syravo.xg.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.syravo.xg.R;
import com.syravo.xg.views.widget.ItemIconTextIcon;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.ViewSwitch;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingActivity_
    extends SettingActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Private to this activity; only the setContentView overloads fire it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * A class-keyed store where a later put replaces an earlier one and a missing key reads as
     * null.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static swap makes init_ register this activity on its own notifier; restoring the
        // earlier notifier right after onCreate leaves the shared current one unchanged for other
        // objects.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last means notifyViewChanged fires once the views are inflated, so
        // onViewChanged finds them.
        setContentView(R.layout.activity_setting);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // T comes from the caller's assignment; a mismatched view type only fails there with
        // ClassCastException.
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

    public static SettingActivity_.IntentBuilder_ intent(Context context) {
        return new SettingActivity_.IntentBuilder_(context);
    }

    public static SettingActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new SettingActivity_.IntentBuilder_(fragment);
    }

    public static SettingActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new SettingActivity_.IntentBuilder_(supportFragment);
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
        txtCachnum = hasViews.internalFindViewById(R.id.txtCachnum);
        mNavbar = hasViews.internalFindViewById(R.id.mNavbar);
        itemIconTextIcon3 = hasViews.internalFindViewById(R.id.itemIconTextIcon3);
        itemIconTextIcon1 = hasViews.internalFindViewById(R.id.itemIconTextIcon1);
        itemIconTextIcon2 = hasViews.internalFindViewById(R.id.itemIconTextIcon2);
        mySwitchopensmallpic = hasViews.internalFindViewById(R.id.mySwitchopensmallpic);
        mySwitnotifi = hasViews.internalFindViewById(R.id.mySwitnotifi);
        // The logout text lives under the id textView200, not under a name matching the field.
        txtExit = hasViews.internalFindViewById(R.id.textView200);
        relaClearup = hasViews.internalFindViewById(R.id.relaClearup);
        {
            View view = hasViews.internalFindViewById(R.id.mySwitchopensmallpic);
            // The listener is attached only if the layout contains the view, so a missing id is
            // skipped instead of throwing.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // Passes the clicked view on, and setswitch uses its id to decide which
                        // switch to toggle.
                        SettingActivity_.this.setswitch(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.mySwitnotifi);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SettingActivity_.this.setswitch(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.textView200);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // Clicking the logout text starts the logout request.
                        SettingActivity_.this.exitLogin();
                    }

                }
                );
            }
        }
        // initView runs last, once every field and click listener is in place, because it
        // dereferences the bound views.
        initView();
    }

    /**
     * Launch builder; the constructor used decides whether a fragment or the context performs the
     * start.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<SettingActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SettingActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SettingActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), SettingActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Precedence is the AndroidX fragment, then the platform fragment, then an Activity
            // context. Only a non-Activity context uses plain startActivity, which cannot return a
            // result.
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
            // Returned so the caller can chain more calls on the same context after the launch.
            return new PostActivityStarter(context);
        }

    }

}
