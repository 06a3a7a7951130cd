/*
 * Binds EditRefundActivity's views and click handlers through the AndroidAnnotations view-change
 * notifier, and adds a builder for launching the activity. onCreate registers this instance with
 * the notifier, and the setContentView call then triggers onViewChanged. onViewChanged looks up
 * the six views, attaches click listeners to three of them and calls initView last. getBean and
 * putBean keep a per-activity map from class to instance. IntentBuilder_ starts the activity from
 * a Context, a platform Fragment or an AndroidX Fragment.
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

public final class EditRefundActivity_
    extends EditRefundActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * The notifier owned by this activity; each setContentView override calls notifyViewChanged on
     * it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-instance store behind getBean and putBean, keyed by class.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_ and super.onCreate, so the registration in
        // init_ lands on this activity's notifier. The previous notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs after super.onCreate, and its override fires onViewChanged, so initView
        // executes once the layout exists. Any later setContentView call would repeat the binding
        // and call initView again.
        setContentView(R.layout.activity_edit_refund);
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

    public static EditRefundActivity_.IntentBuilder_ intent(Context context) {
        return new EditRefundActivity_.IntentBuilder_(context);
    }

    public static EditRefundActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new EditRefundActivity_.IntentBuilder_(fragment);
    }

    public static EditRefundActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new EditRefundActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        // Returns null for a class that was never stored.
        return ((T) beans_.get(beanClass));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All six views are assigned before initView runs at the end of this method, because
        // initView uses them.
        edtBes = ((EditText) hasViews.internalFindViewById(R.id.edtBes));
        btnPhone = ((EditText) hasViews.internalFindViewById(R.id.btnPhone));
        mNavbar = ((NavBar2) hasViews.internalFindViewById(R.id.mNavbar));
        mRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.mRecyclerView));
        editRefund = ((RelativeLayout) hasViews.internalFindViewById(R.id.editRefund));
        mExpressRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.mExpressRecyclerView));
        {
            View view = hasViews.internalFindViewById(R.id.textView163);
            // A listener is attached only if the layout contains the view; a missing id is skipped
            // without error.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        EditRefundActivity_.this.dismisRecycView();
                    }

                }
                );
            }
        }
        {
            // Wires the click on this view to clickTextView, which hides the dropdown.
            View view = hasViews.internalFindViewById(R.id.txtClickTextView);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        EditRefundActivity_.this.clickTextView();
                    }

                }
                );
            }
        }
        {
            // Wires the click on this view to commitBtn, which validates the fields and submits.
            View view = hasViews.internalFindViewById(R.id.textView167);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        EditRefundActivity_.this.commitBtn();
                    }

                }
                );
            }
        }
        initView();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<EditRefundActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, EditRefundActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment must be attached, because its activity supplies the Context for the
            // intent.
            super(fragment.getActivity(), EditRefundActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), EditRefundActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Order of preference is the AndroidX fragment, then the platform fragment, then an
            // Activity context, and the AndroidX path passes no launch options. A Context that is
            // not an Activity falls back to startActivity, which delivers no result.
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
            return new PostActivityStarter(context);
        }

    }

}
