/*
 * Performs the view wiring for RefundApplyActivity. onCreate swaps in its own
 * OnViewChangedNotifier while init_ and the superclass onCreate run, which registers this activity
 * as a listener, then restores the previous notifier. Each setContentView override fires
 * notifyViewChanged, so onViewChanged finds each view, attaches click handlers for the reason
 * field and the submit view, and calls initView last. IntentBuilder_ builds launch intents from a
 * Context or either kind of Fragment, and starts the activity for a result through whichever one
 * was given.
 */
package com.syravo.xg.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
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

public final class RefundApplyActivity_ extends RefundApplyActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Class-keyed store behind getBean and putBean.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap();

    public void onCreate(Bundle savedInstanceState)
    {
        // replaceNotifier returns the previous notifier. It is restored two lines later, so the
        // registration made in init_ lands only on this instance's notifier.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // Inflating the layout here, after super.onCreate, triggers onViewChanged and therefore
        // initView.
        setContentView(R.layout.activity_refund_apply);
    }

    public static IntentBuilder_ intent(Context context)
    {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment)
    {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment fragmentSupport)
    {
        return new IntentBuilder_(fragmentSupport);
    }

    private void init_(Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public <T extends View> T internalFindViewById(int id)
    {
        return (T) findViewById(id);
    }

    public void onViewChanged(HasViews hasviews)
    {
        btnBes = (TextView)hasviews.internalFindViewById(R.id.btnBes);
        btnMoney = (TextView)hasviews.internalFindViewById(R.id.btnMoney);
        edtBes = (EditText)hasviews.internalFindViewById(R.id.edtBes);
        btnPhone = (EditText)hasviews.internalFindViewById(R.id.btnPhone);
        mNavbar = (NavBar2)hasviews.internalFindViewById(R.id.mNavbar);
        mRecyclerView = (RecyclerView)hasviews.internalFindViewById(R.id.mRecyclerView);
        refundApply = (RelativeLayout)hasviews.internalFindViewById(R.id.refundApply);
        // textView167 is bound only to serve as the submit click target.
        View view = hasviews.internalFindViewById(R.id.textView167);
        android.widget.TextView textview = btnBes;
        // Listeners are attached only when the id exists in the inflated layout.
        if(textview != null)
            textview.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    showRefundTypeDialog();
                }
            });
        if(view != null)
            view.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View view)
                {
                    conmitCustomServer();
                }

            });
        // Called after every field and listener is set, because initView reads the bound views
        // directly.
        initView();
    }

    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public <T> T getBean(Class<T> clazz)
    {
        return (T) beans_.get(clazz);
    }

    public <T> void putBean(Class<T> clazz, T t)
    {
        beans_.put(clazz, t);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        /**
         * Precedence is support fragment, then platform fragment, then an Activity context via
         * ActivityCompat. Any other context falls back to startActivity, which delivers no result.
         * The support-fragment branch does not pass lastOptions.
         */
        public PostActivityStarter startForResult(int requestCode)
        {
            if(fragmentSupport_ != null)
                fragmentSupport_.startActivityForResult(intent, requestCode);
            else
            if(fragment_ != null)
            {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else
            if((context instanceof Activity))
                ActivityCompat.startActivityForResult((Activity)context, intent, requestCode, lastOptions);
            else
                context.startActivity(intent, lastOptions);
            return new PostActivityStarter(context);
        }

        public IntentBuilder_(Context context)
        {
            super(context, com.syravo.xg.activities.RefundApplyActivity_.class);
        }

        public IntentBuilder_(Fragment fragment)
        {
            // The fragment's activity serves as the context, and the fragment is kept so
            // startForResult can route the result back to it.
            super(fragment.getActivity(), com.syravo.xg.activities.RefundApplyActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragmentSupport)
        {
            super(fragmentSupport.getActivity(), com.syravo.xg.activities.RefundApplyActivity_.class);
            this.fragmentSupport_ = fragmentSupport;
        }
    }

}
