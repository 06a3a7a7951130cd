/*
 * Wraps SvipRightActivity with the AndroidAnnotations view plumbing. onCreate makes its own
 * notifier current while registering itself and running the superclass onCreate, then restores the
 * previous notifier and sets the activity_svip_right layout. Each setContentView overload fires
 * the notifier, whose callback binds the navbar, pager, tab layout and empty stub and then calls
 * afterView. Beans are kept in a class-keyed map, and IntentBuilder_ launches the activity from a
 * context or from either fragment type.
 */
package com.syravo.xg.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.core.app.ActivityCompat;

import com.syravo.xg.R;
import com.syravo.xg.views.LoopViewPager.LoopViewPager;
import com.syravo.xg.views.widget.HomeTaobaokeSlidingTabLayout;
import com.syravo.xg.views.widget.NavBar2;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * svip  权益说明
 */
public final class SvipRightActivity_
        extends SvipRightActivity
        implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Current only during onCreate, and fired after every content view change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The displaced notifier is saved so the swap can be undone right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last triggers onViewChanged and hence afterView, which relies on the
        // superclass having been created.
        setContentView(R.layout.activity_svip_right);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to whatever type the caller assigns; an unknown id gives null.
        return ((T) (findViewById(id)));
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

    public static SvipRightActivity_.IntentBuilder_ intent(Context context) {
        return new SvipRightActivity_.IntentBuilder_(context);
    }

    public static SvipRightActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new SvipRightActivity_.IntentBuilder_(fragment);
    }

    public static SvipRightActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new SvipRightActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return ((T) (beans_.get(beanClass)));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        // One bean per class; putting the same class again replaces the earlier bean.
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mNavbar = ((NavBar2) hasViews.internalFindViewById(R.id.mNavbar));
        loopViewPager = ((LoopViewPager) hasViews.internalFindViewById(R.id.looviewpager));
        mTabLayoutStatic = ((HomeTaobaokeSlidingTabLayout) hasViews.internalFindViewById(R.id.mTabLayoutStatic));
        // The empty-view stub is bound here but is inflated only by showEmptyView.
        stubEmpty = ((ViewStub) hasViews.internalFindViewById(R.id.emptyView));
        // afterView runs after all four fields are set, because initView styles mNavbar and the
        // request callback uses the pager, the tabs and the stub.
        afterView();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<SvipRightActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SvipRightActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity becomes the intent's context.
            super(fragment.getActivity(), SvipRightActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), SvipRightActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A result goes to the support fragment first, then to the platform fragment, then to
            // an Activity context; any other Context just starts the activity, and requestCode has
            // no effect.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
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
