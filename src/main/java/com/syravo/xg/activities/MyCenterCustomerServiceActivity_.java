/*
 * Subclass of MyCenterCustomerServiceActivity that does the view wiring with the
 * AndroidAnnotations API. onCreate registers the activity as a view-change listener, and
 * setContentView then loads the layout and fires onViewChanged. onViewChanged finds each row by
 * id, sends its clicks to clickmethod and finally calls afterView, so the parent's setup code only
 * runs once its fields are filled. IntentBuilder_ starts this screen from a Context or from either
 * kind of Fragment.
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

public final class MyCenterCustomerServiceActivity_ extends MyCenterCustomerServiceActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * This notifier belongs to this activity. Listeners registered through init_ are collected
     * here, and every setContentView call notifies it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds the values stored through putBean, keyed by class. getBean returns null for a class
     * that was never stored, and storing the same class again replaces the earlier value.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in so that init_ registers this activity with its own
        // notifier. The previous notifier is put back after super.onCreate so the swap does not
        // reach beyond this call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate. That call triggers onViewChanged, which binds
        // the fields and runs afterView.
        setContentView(R.layout.activity_mycenter_customer_service);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked. If the caller asks for the wrong type, the ClassCastException
        // appears where the result is assigned, as in the casts in onViewChanged.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies after loading, so every layout change binds the
        // fields again and runs afterView again.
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

    /**
     * Each intent overload returns a builder aimed at this subclass, so the screen starts with its
     * view wiring in place.
     */
    public static MyCenterCustomerServiceActivity_.IntentBuilder_ intent(Context context) {
        return new MyCenterCustomerServiceActivity_.IntentBuilder_(context);
    }

    public static MyCenterCustomerServiceActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new MyCenterCustomerServiceActivity_.IntentBuilder_(fragment);
    }

    public static MyCenterCustomerServiceActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new MyCenterCustomerServiceActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public <T> T getBean(Class<T> key) {
        return ((T) beans_.get(key));
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are bound from the layout ids. The chat row field is bound to itemIconTextIcon9
        // and the hotline field to itemIconTextIcon10, which are the ids clickmethod switches on.
        mNavbar = ((NavBar2) hasViews.internalFindViewById(R.id.mNavbar));
        itemIconTextIconMineServer = ((ItemIconTextIconMine) hasViews.internalFindViewById(R.id.itemIconTextIcon9));
        itemIconHelp = ((ItemIconTextIconMine) hasViews.internalFindViewById(R.id.itemIconHelp));
        itemIconTextIconFeedBack = ((ItemIconTextIconMine) hasViews.internalFindViewById(R.id.itemIconTextIcon6));
        itemIconTextIconServiceHotline = ((ItemIconTextIconMine) hasViews.internalFindViewById(R.id.itemIconTextIcon10));
        // A row missing from the layout stays null and gets no click listener. Each row that is
        // found sends its clicks to the same clickmethod.
        if (itemIconTextIconMineServer!= null) {
            itemIconTextIconMineServer.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyCenterCustomerServiceActivity_.this.clickmethod(view);
                }

            }
            );
        }
        if (itemIconHelp!= null) {
            itemIconHelp.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyCenterCustomerServiceActivity_.this.clickmethod(view);
                }

            }
            );
        }
        if (itemIconTextIconServiceHotline!= null) {
            itemIconTextIconServiceHotline.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyCenterCustomerServiceActivity_.this.clickmethod(view);
                }

            }
            );
        }
        if (itemIconTextIconFeedBack!= null) {
            itemIconTextIconFeedBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyCenterCustomerServiceActivity_.this.clickmethod(view);
                }

            }
            );
        }
        // Runs last, after every field is bound and every listener is set.
        afterView();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MyCenterCustomerServiceActivity_.IntentBuilder_>
    {

        private androidx.fragment.app.Fragment fragmentSupport_;
        private android.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, MyCenterCustomerServiceActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // A fragment-based builder uses the fragment's activity as its context. The fragment
            // is kept so the result is sent back to it.
            super(fragment.getActivity(), MyCenterCustomerServiceActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), MyCenterCustomerServiceActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Picks the starter in this order: support fragment, then platform fragment, then an
         * Activity context, then a plain start.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                // The support-fragment path passes only the intent and request code, without
                // lastOptions.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so the screen
                        // is started normally and requestCode is not used.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
