/*
 * Subclass the activity runs as, which finds the views and wires them up. In onCreate it installs
 * its own OnViewChangedNotifier, registers itself, runs the parent onCreate, and puts the previous
 * notifier back. It then sets the activity_detail_record layout. Every setContentView overload
 * notifies the listener, so onViewChanged binds the tab layout, pager and back icon and then calls
 * initView. Static intent methods return a builder that starts the activity from a context, a
 * platform fragment or a support fragment, and a class-keyed map holds beans.
 */
package com.syravo.xg.activities.memberShareProfit;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import com.syravo.xg.R;
import com.syravo.xg.views.widget.HomeTaobaokeSlidingTabLayout;
import com.syravo.xg.views.widget.NoScrollViewPager;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OthersNoticeAndFanActivity_
    extends OthersNoticeAndFanActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance. It receives the registration made in init_ while it is the current
     * notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier hands back the notifier that was current, so it can be restored once the
        // parent onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call goes to the override below and ends in onViewChanged and initView. Any later
        // setContentView call runs initView again, and initTabLayout would then append another
        // pair of tabs and fragments.
        setContentView(R.layout.activity_detail_record);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The unchecked cast means a wrong view type only fails as a ClassCastException where the
        // result is assigned.
        return ((T) findViewById(id));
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

    public static OthersNoticeAndFanActivity_ .IntentBuilder_ intent(Context context) {
        return new OthersNoticeAndFanActivity_ .IntentBuilder_(context);
    }

    public static OthersNoticeAndFanActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new OthersNoticeAndFanActivity_ .IntentBuilder_(fragment);
    }

    public static OthersNoticeAndFanActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new OthersNoticeAndFanActivity_ .IntentBuilder_(supportFragment);
    }

    /**
     * Returns null for a class that was never passed to putBean. A later putBean for the same
     * class replaces the earlier bean.
     */
    public <T> T getBean(Class<T> beanType) {
        return ((T) beans_.get(beanType));
    }

    public <T> void putBean(Class<T> beanType, T bean) {
        beans_.put(beanType, bean);
    }

    public void onViewChanged(HasViews hasViews) {
        // Both fields must be set here, before initView uses them in initTabLayout.
        mTabLayoutStatic = ((HomeTaobaokeSlidingTabLayout) hasViews.internalFindViewById(R.id.mTabLayout));
        viewPager = ((NoScrollViewPager) hasViews.internalFindViewById(R.id.view_pager));
        View view_tab_back = hasViews.internalFindViewById(R.id.iv_tab_back);
        // If the layout has no iv_tab_back view, no listener is attached and clickmethod is never
        // reached.
        if (view_tab_back!= null) {
            view_tab_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OthersNoticeAndFanActivity_.this.clickmethod(view);
                }

            }
            );
        }
        // Called last so that every field above is bound first.
        initView();
    }

    /**
     * Fills in an intent for this activity. The constructor used decides which object starts it.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<OthersNoticeAndFanActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, OthersNoticeAndFanActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity becomes the context. The fragment is kept so that results
            // come back to it.
            super(fragment.getActivity(), OthersNoticeAndFanActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), OthersNoticeAndFanActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Tried in order: support fragment, platform fragment, then an Activity context with a
            // request code. A non-Activity context is started with startActivity, so requestCode
            // is not used. The support fragment path does not pass lastOptions.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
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
