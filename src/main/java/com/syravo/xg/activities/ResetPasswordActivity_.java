/*
 * Binds ResetPasswordActivity to its layout. onCreate registers this instance for view-change
 * notifications. Setting the content view then triggers onViewChanged, which looks up each widget
 * by id, attaches click handlers that call eye, suereye and submit, and finally runs initView. The
 * static intent methods return an IntentBuilder_ aimed at this subclass, so callers start it
 * rather than the base class. A per-instance map holds beans keyed by class.
 */
package com.syravo.xg.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;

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

public final class ResetPasswordActivity_
    extends ResetPasswordActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static register call in init_ attaches to whichever notifier is current, so this
        // instance's notifier is swapped in first and the previous one is restored after
        // super.onCreate; registering outside this window would skip the view binding.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate, so the widget fields are still null while
        // the base onCreate runs; they are assigned when this call fires notifyViewChanged.
        setContentView(R.layout.activity_reset_password);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null for an id that is not in the layout, which is why onViewChanged checks each
        // clickable view before attaching a listener.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies again, so replacing the content view rebinds all
        // fields and runs initView again.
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

    public static ResetPasswordActivity_.IntentBuilder_ intent(Context context) {
        return new ResetPasswordActivity_.IntentBuilder_(context);
    }

    public static ResetPasswordActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new ResetPasswordActivity_.IntentBuilder_(supportFragment);
    }

    public static ResetPasswordActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new ResetPasswordActivity_.IntentBuilder_(fragment);
    }

    @SuppressWarnings({
        "unchecked"
    })
    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null for a class never passed to putBean; a later putBean for the same class
        // replaces the earlier bean.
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
        imgEye = ((ImageView) hasViews.internalFindViewById(R.id.imgEye));
        edtPassword = ((EditText) hasViews.internalFindViewById(R.id.edtPassword));
        sureimgEye = ((ImageView) hasViews.internalFindViewById(R.id.sureimgEye));
        surePassword = ((EditText) hasViews.internalFindViewById(R.id.surePassword));
        // The submit button is looked up as a plain View because only its click handler is needed.
        View view_submitTxt = (hasViews.internalFindViewById(R.id.submitTxt));
        if (imgEye!= null) {
            imgEye.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ResetPasswordActivity_.this.eye();
                }

            }
            );
        }
        if (sureimgEye!= null) {
            sureimgEye.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ResetPasswordActivity_.this.suereye();
                }

            }
            );
        }
        if (view_submitTxt!= null) {
            view_submitTxt.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ResetPasswordActivity_.this.submit();
                }

            }
            );
        }
        // Runs last, so initView sees every field already assigned.
        initView();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ResetPasswordActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ResetPasswordActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's host activity as the context, so the fragment must be attached
            // when the builder is created.
            super(fragment.getActivity(), ResetPasswordActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ResetPasswordActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment takes priority, then a platform fragment, then an Activity
            // context, and each routes the result back to that caller. The support fragment path
            // does not pass lastOptions.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive a result, so the activity is
                        // started plainly and requestCode is dropped.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
