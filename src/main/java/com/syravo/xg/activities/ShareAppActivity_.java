/*
 * Builds the share screen defined in ShareAppActivity by finding its nav bar and share image, and
 * provides intent builders for launching it. During onCreate a private notifier is made current so
 * that init_ can register this activity as a listener. The previous notifier is restored after
 * super.onCreate, and only then is activity_share_app set as the content. Every setContentView
 * overload notifies the listener, and onViewChanged assigns mNavbar and img_share before calling
 * initView, which depends on both. The bean map keeps one object per class for getBean and
 * putBean.
 */
package com.syravo.xg.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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

public final class ShareAppActivity_
    extends ShareAppActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration inside init_ uses the static notifier that is current at the time, which is
        // why the swap wraps init_ and super.onCreate and is undone before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the restore still triggers onViewChanged, because the listener
        // was registered on this instance's own notifier.
        setContentView(R.layout.activity_share_app);
    }

    @SuppressWarnings("unchecked")
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast; a mismatch between the view and the caller's target type fails at the
        // assignment site.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after each content change keeps mNavbar and img_share pointing at the views
        // now shown.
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

    public static ShareAppActivity_.IntentBuilder_ intent(Context context) {
        return new ShareAppActivity_.IntentBuilder_(context);
    }

    public static ShareAppActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new ShareAppActivity_.IntentBuilder_(supportFragment);
    }

    public static ShareAppActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new ShareAppActivity_.IntentBuilder_(fragment);
    }

    @SuppressWarnings("unchecked")
    public<T> T getBean(Class<T> beanClass) {
        // A lookup for a class never stored yields null.
        return ((T) beans_.get(beanClass));
    }

    public<T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mNavbar = hasViews.internalFindViewById(R.id.mNavbar);
        // Both lookups can return null if the layout lacks the id, and initView uses both without
        // checks.
        img_share = hasViews.internalFindViewById(R.id.img_share);
        initView();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ShareAppActivity_.IntentBuilder_>
    {

        private Fragment fragment;
        private androidx.fragment.app.Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, ShareAppActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The platform fragment's activity becomes the builder's context; the fragment is kept
            // so that results go back to it.
            super(fragment.getActivity(), ShareAppActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ShareAppActivity_.class);
            fragmentSupport = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starting order is support fragment, then platform fragment, then Activity. Any other
            // context is started with plain startActivity, which ignores requestCode.
            if (fragmentSupport!= null) {
                fragmentSupport.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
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
