/*
 * Extends ComplainActivity with view binding, click wiring, a bean map and an intent builder.
 * onCreate swaps in this instance's notifier, registers the activity as its listener, runs the
 * base onCreate, restores the previous notifier and sets the activity_complain layout. The
 * setContentView overrides then fire the notifier, and onViewChanged looks up the views, attaches
 * the click handlers and finally calls initView. Callers start the screen through the static
 * intent overloads and IntentBuilder_.startForResult.
 */
package com.syravo.xg.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ComplainActivity_
    extends ComplainActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Fired by every setContentView overload after the content is attached.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans keyed by class; putBean replaces an earlier entry, and getBean returns null when there
     * is none.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ must run while this notifier is current so the registration attaches to it; the
        // previous notifier is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Fires onViewChanged through the override below, so the view fields of the base class are
        // set only from this point on.
        setContentView(R.layout.activity_complain);
    }

    @Override
    public <T
            extends View >T internalFindViewById(int id) {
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

    public static ComplainActivity_.IntentBuilder_ intent(Context context) {
        return new ComplainActivity_.IntentBuilder_(context);
    }

    public static ComplainActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ComplainActivity_.IntentBuilder_(fragment);
    }

    public static ComplainActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ComplainActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T >T getBean(Class<T> beanClass) {
        return ((T) beans_ .get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_ .put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Assigns the base class view fields; an id missing from the layout leaves its field null.
        mNavbar = ((NavBar2) hasViews.internalFindViewById(R.id.mNavbar));
        btnBes = ((TextView) hasViews.internalFindViewById(R.id.btnBes));
        edtBes = ((EditText) hasViews.internalFindViewById(R.id.edtBes));
        contactName = ((EditText) hasViews.internalFindViewById(R.id.contactName));
        contactPhone = ((EditText) hasViews.internalFindViewById(R.id.contactPhone));
        mRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.mRecyclerView));
        // The submit view is only needed for its click handler, so it is not kept in a field.
        View view_textView167 = hasViews.internalFindViewById(R.id.textView167);
        // Tapping btnBes opens the complaint type picker; each listener is attached only when its
        // view was found.
        if (btnBes!= null) {
            btnBes.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ComplainActivity_.this.getAppealType();
                }

            }
            );
        }
        if (view_textView167 != null) {
            // Tapping the submit view runs form validation and, if it passes, the submission.
            view_textView167.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ComplainActivity_.this.applyComplain();
                }

            }
            );
        }
        // Called last because initView uses mNavbar, edtBes and mRecyclerView, which are only
        // assigned above.
        initView();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ComplainActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ComplainActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity is the context, and the fragment is kept so it launches
            // the screen and receives the result.
            super(fragment.getActivity(), ComplainActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ComplainActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order: support fragment (without options), platform fragment, host Activity
            // via ActivityCompat, and otherwise plain startActivity, which ignores requestCode so
            // no result returns.
            if (fragmentSupport_ != null) {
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
            return new PostActivityStarter(context);
        }

    }

}
