/*
 * Binds the layout views and provides launch intents for the coupon-rain game activity. onCreate
 * installs its own view-change notifier, so init_ registers the activity with it, and puts the
 * previous notifier back afterwards. Each setContentView override then fires that notifier, which
 * calls onViewChanged; there the five views are looked up and initView starts the round. A class
 * map serves getBean and putBean, and IntentBuilder_ builds start intents from a context or either
 * kind of fragment.
 */
package com.syravo.xg.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.syravo.xg.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RedBagRainGameActivity_
        extends RedBagRainGameActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must wrap init_ so that registerOnViewChangedListener attaches this activity to
        // onViewChangedNotifier_ and not to whatever notifier was installed before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the old notifier is back in place, so the notification reaches
        // only this activity's listener, and the views are ready when initView runs.
        setContentView(R.layout.activity_redbagrain_game);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; the caller's expected view type must match the view with that id.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * 设置布局后通知视图已变化
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every call runs onViewChanged again, so setting a new layout looks the views up again
        // and runs initView again, which restarts the rain.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * 设置布局后通知视图已变化
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * 设置布局后通知视图已变化
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    //----------------------- bundle构建类 -------------------//
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    // ----------------- 用于注解 -----------------//
    private final Map<Class<?>, Object>
            beans_ =
            new HashMap<Class<?>, Object>();

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null for any class that was never stored with putBean.
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * call after onSetContentView, 为每个注解的字段, 调用findViewById(...)
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are looked up only after a layout is set; before that these fields are null.
        rlRedbagrainLeft = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_redbagrain_left);
        rlRedbagrainCenter = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_redbagrain_center);
        tvRedbagrainNum = (TextView) hasViews.internalFindViewById(R.id.tv_redbagrain_num);
        ivRedbagrainTag = (ImageView) hasViews.internalFindViewById(R.id.iv_redbagrain_tag);
        tvRedbagrainTime = (TextView) hasViews.internalFindViewById(R.id.tv_redbagrain_time);

        // initView reads the intent and starts the rain, so it must come after every view field is
        // assigned.
        initView();
    }

    public static class IntentBuilder_
            extends
            ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, RedBagRainGameActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(),
                    RedBagRainGameActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragmentSupport) {
            super(fragmentSupport.getActivity(), RedBagRainGameActivity_.class);
            fragmentSupport_ = fragmentSupport;
        }

        /**
         * A support fragment is preferred, then a platform fragment, then an Activity context; a
         * plain context can only start the activity, so no result comes back in that case.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = (Activity) context;
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }
    }

}
