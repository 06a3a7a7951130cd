/*
 * Extends AddAdressActivity with AndroidAnnotations wiring: it sets the address layout, binds the
 * views and click handlers, and offers an intent builder for starting the screen. onCreate makes
 * this instance's own OnViewChangedNotifier the current one while init_ registers the activity as
 * its listener, then puts the previous notifier back, so the registration lands on
 * onViewChangedNotifier_. Each setContentView overload then fires that notifier, which calls
 * onViewChanged to bind fields and listeners and finally initView. Beans live in a class-keyed map
 * served by getBean and putBean.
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

import com.syravo.xg.R;
import com.syravo.xg.views.widget.MyItemTwoTextview;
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

public final class AddAdressActivity_ extends AddAdressActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Owned by this activity; onViewChanged is reached only through it, from the setContentView
     * overloads.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds one bean per class; putBean with a class already present replaces the earlier bean.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    public AddAdressActivity_()
    {
    }

    /**
     * The chosen intent overload decides which launch source IntentBuilder_.startForResult uses.
     */
    public static IntentBuilder_ intent(Context context)
    {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(android.app.Fragment fragment)
    {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment fragment)
    {
        return new IntentBuilder_(fragment);
    }

    private void init_(Bundle bundle)
    {
        // Registers with whichever notifier is current, which onCreate has just set to
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        return;
    }

    public void onCreate(Bundle bundle)
    {
        // Swaps in this activity's notifier and keeps the previous one so it can be restored after
        // super.onCreate; registering outside this window would attach the listener to another
        // notifier.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // Runs after super.onCreate, so the fields bound in onViewChanged are set only from this
        // point on.
        setContentView(R.layout.activity_add_adress);
    }

    public void setContentView(int i)
    {
        super.setContentView(i);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Looks up each view by id and stores it in the inherited fields; an id missing from the
     * layout leaves its field null, and the null checks below then skip that click handler.
     * initView runs last, after every field and listener is in place.
     */
    public void onViewChanged(HasViews hasviews)
    {
        myItemTwoTextview1 = (MyItemTwoTextview)hasviews.internalFindViewById(R.id.myItemTwoTextview1);
        myItemTwoTextview2 = (MyItemTwoTextview)hasviews.internalFindViewById(R.id.myItemTwoTextview2);
        txtAddress = (TextView)hasviews.internalFindViewById(R.id.txtAddress);
        myItemTwoTextview4 = (MyItemTwoTextview)hasviews.internalFindViewById(R.id.myItemTwoTextview4);
        mNavbar = (NavBar2)hasviews.internalFindViewById(R.id.mNavbar);
        tvSaveAddress = (TextView)hasviews.internalFindViewById(R.id.tvSaveAddress);
        viewSwitchSetDefault = (ViewSwitch)hasviews.internalFindViewById(R.id.viewSwitch_set_default);
        // Kept local because it is only needed to hang the address click handler on it.
        View relaAddress = hasviews.internalFindViewById(R.id.relaAddress);
        if(tvSaveAddress != null)
            tvSaveAddress.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    oNsaveAddress();
                }

            });
        if(viewSwitchSetDefault != null)
            viewSwitchSetDefault.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                	setswitch(view);
                }
            });
        if(relaAddress != null)
            relaAddress.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View view)
                {
                    setaddress();
                }

            });
        initView();
    }

    public <T> T getBean(Class<T> clazz)
    {
        return (T) beans_.get(clazz);
    }

    public <T extends View> T internalFindViewById(int i)
    {
        return (T) findViewById(i);
    }

    public <T> void putBean(Class<T> clazz, T t)
    {
        beans_.put(clazz, t);
    }

    @SuppressWarnings("unchecked")
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.app.Fragment fragment;
        private androidx.fragment.app.Fragment fragmentSupport;

        /**
         * Starts through the support fragment first, then the platform fragment, then the context,
         * so the result returns to whichever started it. A context that is not an Activity cannot
         * receive a result, so it gets a plain startActivity and requestCode goes unused.
         */
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport != null) {
                fragmentSupport.startActivityForResult(intent, requestCode, lastOptions);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

        public IntentBuilder_(Context context)
        {
            super(context, com.syravo.xg.activities.AddAdressActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment)
        {
            // Uses the fragment's host activity as the context and keeps the fragment so
            // startForResult can route the result to it.
            super(fragment.getActivity(), com.syravo.xg.activities.AddAdressActivity_.class);
            this.fragment = fragment;
        }
        public IntentBuilder_(androidx.fragment.app.Fragment fragment)
        {
            super(fragment.getActivity(), AddAdressActivity_.class);
            fragmentSupport = fragment;
        }
  
    }

}
