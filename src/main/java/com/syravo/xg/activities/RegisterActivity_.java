/*
 * Subclass of RegisterActivity that finds the screen's views by id, assigns them to the parent's
 * fields, attaches their click handlers, and then calls initView. onCreate installs its own
 * OnViewChangedNotifier while the parent's onCreate runs and then sets the layout. That
 * setContentView call fires onViewChanged, where the binding happens. Static intent methods return
 * an IntentBuilder_ that starts this activity from a Context or either kind of Fragment.
 */
package com.syravo.xg.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.syravo.xg.R;
import com.syravo.xg.views.widget.NavBar2;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegisterActivity_ extends RegisterActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Each instance keeps its own notifier; beans_ is a plain map from class to object that backs
     * getBean and putBean.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap();

    public RegisterActivity_()
    {
    }

    public void onCreate(Bundle bundle)
    {
        // The instance's notifier is swapped in only while init_ and the parent's onCreate run,
        // and the previous one is restored afterwards, so the registration in init_ lands on this
        // activity's notifier.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // Setting the layout notifies the listeners, which calls onViewChanged; view binding and
        // initView therefore happen here, after the parent's onCreate has returned.
        setContentView(R.layout.activity_register);
    }

    public <T extends View> T internalFindViewById(int i)
    {
        return (T)findViewById(i);
    }

    /**
     * Registers this activity with whichever notifier is current, which onCreate has just made
     * onViewChangedNotifier_.
     */
    private void init_(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each setContentView overload notifies after the layout is set, so views are bound again
     * whenever content is replaced.
     */
    public void setContentView(int i)
    {
        super.setContentView(i);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Factory methods for a builder that starts this activity; each overload records where the
     * start call should come from.
     */
    public static IntentBuilder_ intent(Context context)
    {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment)
    {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment fragment)
    {
        return new IntentBuilder_(fragment);
    }

    /**
     * Returns null when no object has been stored for the class; putBean replaces any earlier
     * entry for the same class.
     */
    public <T> T getBean(Class<T> class1)
    {
        return (T)beans_.get(class1);
    }

    public <T> void putBean(Class<T> class1, T t)
    {
        beans_.put(class1, t);
    }

    public void onViewChanged(HasViews hasviews)
    {
        // Each lookup may return null if the layout lacks that id; the fields are assigned either
        // way.
        mNavbar = (NavBar2)hasviews.internalFindViewById(R.id.mNavbar);
        imgSelt = (ImageView)hasviews.internalFindViewById(R.id.imgSelt);
        txtXieyi = (TextView)hasviews.internalFindViewById(R.id.txtXieyi);
        imgEye = (ImageView)hasviews.internalFindViewById(R.id.imgEye);
        edtPassword = (EditText)hasviews.internalFindViewById(R.id.edtPassword);
        txtGetcode = (TextView)hasviews.internalFindViewById(R.id.txtGetcode);
        edtPhone = (EditText)hasviews.internalFindViewById(R.id.edtPhone);
        edtCode = (EditText)hasviews.internalFindViewById(R.id.edtCode);
        // The view with id textView3 is bound only to a local variable and serves as the register
        // button.
        View view = hasviews.internalFindViewById(R.id.textView3);
        // Click handlers are attached only to views that were found, so a missing id leaves that
        // action without a handler.
        if(imgSelt != null)
            imgSelt.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view1)
                {
                    selectXieyi();
                }
            }
);
        if(txtGetcode != null)
            txtGetcode.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view1)
                {
                    getcode();
                }
            }
);
        if(imgEye != null)
            imgEye.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view1)
                {
                    eye();
                }
            }
);
        if(view != null)
            view.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view1)
                {
                    registUser();
                }
            }
);
        if(txtXieyi != null)
            txtXieyi.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view1)
                {
                    xieyi();
                }
            }
);
        // initView comes last because it uses mNavbar, txtXieyi, imgSelt and edtPassword, which
        // are assigned above.
        initView();
    }

    /**
     * Runs the parent's back, which finishes the activity, as a task on BackgroundExecutor; any
     * throwable is handed to the default uncaught-exception handler of the current thread.
     */
    public void back()
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            public void execute()
            {
                try
                {
                    RegisterActivity_.super.back();
                }
                catch(Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        }
);
    }

    /**
     * Holds at most one of the two fragment kinds; which one is set decides how startForResult
     * launches the activity.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        /**
         * Order of preference: support fragment, then platform fragment, then an Activity context;
         * a context that is not an Activity falls back to startActivity, and the request code is
         * not used in that case.
         */
        public PostActivityStarter startForResult(int i)
        {
            if(fragmentSupport_ != null)
                fragmentSupport_.startActivityForResult(intent, i);
            else
            if(fragment_ != null)
                fragment_.startActivityForResult(intent, i, lastOptions);
            else
            if(context instanceof Activity)
                ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
            else
                context.startActivity(intent, lastOptions);
            return new PostActivityStarter(context);
        }

        public IntentBuilder_(Context context)
        {
            super(context, com.syravo.xg.activities.RegisterActivity_.class);
        }

        public IntentBuilder_(Fragment fragment1)
        {
            // The fragment's host activity becomes the builder's context, while the fragment is
            // kept so that results return to it.
            super(fragment1.getActivity(), com.syravo.xg.activities.RegisterActivity_.class);
            fragment_ = fragment1;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment1)
        {
            super(fragment1.getActivity(), com.syravo.xg.activities.RegisterActivity_.class);
            fragmentSupport_ = fragment1;
        }
    }

}
