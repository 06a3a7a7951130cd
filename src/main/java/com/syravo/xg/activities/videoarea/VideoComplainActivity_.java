/*
 * Binds the complaint screen. onCreate puts a per-instance notifier in place while it registers
 * the activity and runs the parent onCreate, restores the prior notifier, then inflates
 * activity_video_complain. Any setContentView call fires the notifier. onViewChanged then fills
 * the five reason items, navbar, commit button, description field and photo list, attaches commit
 * to the button, and calls initView last. The nested builder starts this screen from a context or
 * from either fragment type.
 */
package com.syravo.xg.activities.videoarea;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.VideoComplainItem;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VideoComplainActivity_
    extends VideoComplainActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; the setContentView overloads fire it directly, independent
     * of the static current notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans keyed by class; getBean yields null for a class never stored.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    public void onCreate(Bundle savedInstanceState) {
        // Must come before init_ so that the registration lands on this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here triggers onViewChanged and, through it, initView, after the
        // parent onCreate has run.
        setContentView(R.layout.activity_video_complain);
    }

    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a mismatched view type fails at the caller's assignment; an
        // unknown id gives null.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each overload notifies after the parent installs the view, so every lookup in onViewChanged
     * sees the new layout.
     */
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

    public static VideoComplainActivity_ .IntentBuilder_ intent(Context context) {
        return new VideoComplainActivity_ .IntentBuilder_(context);
    }

    public static VideoComplainActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new VideoComplainActivity_ .IntentBuilder_(fragment);
    }

    public static VideoComplainActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new VideoComplainActivity_ .IntentBuilder_(supportFragment);
    }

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
        // An id missing from the layout leaves its field null, which initView would then
        // dereference.
        videoComplainItem1 = ((VideoComplainItem) hasViews.internalFindViewById(R.id.video_complain_item_1));
        videoComplainItem2 = ((VideoComplainItem) hasViews.internalFindViewById(R.id.video_complain_item_2));
        videoComplainItem3 = ((VideoComplainItem) hasViews.internalFindViewById(R.id.video_complain_item_3));
        videoComplainItem4 = ((VideoComplainItem) hasViews.internalFindViewById(R.id.video_complain_item_4));
        videoComplainItem5 = ((VideoComplainItem) hasViews.internalFindViewById(R.id.video_complain_item_5));
        mNavbar = ((NavBar2) hasViews.internalFindViewById(R.id.mNavbar));
        tvCommit = ((TextView) hasViews.internalFindViewById(R.id.tv_commit));
        et_description = ((TextView) hasViews.internalFindViewById(R.id.et_description));
        mRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.mRecyclerView));
        // Only the commit button is null-checked; without it the screen still loads but cannot
        // submit.
        if (tvCommit!= null) {
            tvCommit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    VideoComplainActivity_.this.commit();
                }

            }
            );
        }
        // Called last because it uses every field assigned above.
        initView();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, VideoComplainActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity supplies the context, and the fragment is kept so results go
            // back to it.
            super(fragment.getActivity(), VideoComplainActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), VideoComplainActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starter precedence: support fragment, platform fragment, Activity context. Any other
            // context gets a plain start, where requestCode is ignored.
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
