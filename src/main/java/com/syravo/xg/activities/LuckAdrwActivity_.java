/*
 * Turns LuckAdrwActivity into a working screen: it installs activity_luck_adrw, binds the
 * navigation bar and the two text views, attaches the draw and rule clicks, and then calls
 * afterView. The binding runs from onViewChanged, which each setContentView overload triggers
 * through the notifier this activity registered on during onCreate. Static intent methods return a
 * builder that starts the screen from a context or a fragment.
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
import com.syravo.xg.views.widget.NavBar2;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LuckAdrwActivity_
    extends LuckAdrwActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only init_ and super.onCreate run under this notifier; putting the old one back
        // afterwards limits registration to this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Content is set last, so the binding in onViewChanged sees the inflated layout.
        setContentView(R.layout.activity_luck_adrw);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The target type at the call site fixes T, as the casts in onViewChanged do.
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

    /**
     * Calling start or startForResult on the returned builder launches the screen.
     */
    public static LuckAdrwActivity_.IntentBuilder_ intent(Context context) {
        return new LuckAdrwActivity_.IntentBuilder_(context);
    }

    public static LuckAdrwActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new LuckAdrwActivity_.IntentBuilder_(fragment);
    }

    public static LuckAdrwActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new LuckAdrwActivity_.IntentBuilder_(supportFragment);
    }

    @SuppressWarnings("unchecked")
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
        // The explicit casts fix T; a view of another type at that id would throw here.
        mNavbar = ((NavBar2) hasViews.internalFindViewById(R.id.mNavbar));
        tv_integral = ((TextView) hasViews.internalFindViewById(R.id.tv_integral));
        tv_commit = ((TextView) hasViews.internalFindViewById(R.id.tv_commit));
        // A disabled view delivers no clicks, so once a successful draw disables tv_commit this
        // listener stops firing.
        if (tv_commit!= null) {
            tv_commit.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LuckAdrwActivity_.this.luckDraw();
                }

            });
        }
        // The rule link needs no field: it is looked up only to attach showRule.
        View view_tv_rule = hasViews.internalFindViewById(R.id.tv_rule);
        if (view_tv_rule!= null) {
            view_tv_rule.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LuckAdrwActivity_.this.showRule();
                }

            });
        }
        // afterView runs last and reads the extras that luckDraw and the success message depend
        // on.
        afterView();
    }

    /**
     * Launches LuckAdrwActivity_ and routes any result back to the fragment or activity that asked
     * for it.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<LuckAdrwActivity_.IntentBuilder_>
    {

        /**
         * The constructor sets at most one of these, and that choice decides startForResult's
         * branch.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, LuckAdrwActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // getActivity supplies the context, so the fragment has to be attached when the
            // builder is made.
            super(fragment.getActivity(), LuckAdrwActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), LuckAdrwActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Checks the support fragment first, then the platform fragment, then whether the
            // context is an Activity.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // Without an Activity no result can return; the screen starts plainly and
                        // requestCode goes unused.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Lets the caller chain a follow-up such as a transition animation.
            return new PostActivityStarter(context);
        }

    }

}
