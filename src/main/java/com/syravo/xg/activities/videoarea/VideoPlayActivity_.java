/*
 * Runs VideoPlayActivity's view setup and offers ways to launch it. onCreate swaps in its own
 * notifier, registers this instance through init_, runs the parent onCreate, restores the earlier
 * notifier and sets activity_video_area_fullscreen. Setting the content fires onViewChanged, which
 * assigns fifteen view fields and then calls afterView. The static intent methods return an
 * IntentBuilder_ bound to a Context, a framework Fragment or a support Fragment, and
 * startForResult starts the activity through whichever of these the builder holds. beans_ is a
 * per-instance map from class to object, read and written through getBean and putBean.
 */
package com.syravo.xg.activities.videoarea;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.syravo.xg.R;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Launch this subclass rather than VideoPlayActivity: it binds the parent's view fields and then
 * calls afterView.
 */
public final class VideoPlayActivity_
    extends VideoPlayActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds one object per class. putBean replaces any earlier entry for that class, and getBean
     * returns null when none is stored.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registration happens before super.onCreate, so this listener is on the notifier when
        // content is later set.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_video_area_fullscreen);
    }

    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked. Asking for the wrong view type fails with a ClassCastException at
        // the caller, not here.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies, so setting content again rebinds all fields and reruns
        // afterView.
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
     * Typical use is VideoPlayActivity_.intent(this), with extras added to the builder before it
     * starts the activity.
     */
    public static VideoPlayActivity_ .IntentBuilder_ intent(Context context) {
        return new VideoPlayActivity_ .IntentBuilder_(context);
    }

    public static VideoPlayActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new VideoPlayActivity_ .IntentBuilder_(fragment);
    }

    public static VideoPlayActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new VideoPlayActivity_ .IntentBuilder_(supportFragment);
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
        // Each cast throws a ClassCastException if the id holds a view of another type. Fields
        // without a cast accept any View.
        this.mRecyclerView = ((AutoLoadMoreRecyclerView) hasViews.internalFindViewById(R.id.mRecyclerView));
        this.clvComment = ((ExpandableListView) hasViews.internalFindViewById(R.id.clvComment));
        this.viewComment = hasViews.internalFindViewById(R.id.viewComment);
        this.commentShape = hasViews.internalFindViewById(R.id.commentShape);
        this.etCommentContent = ((EditText) hasViews.internalFindViewById(R.id.etCommentContent));
        this.tvCommentSend = ((TextView) hasViews.internalFindViewById(R.id.tvCommentSend));
        this.llCommentEmpty = ((LinearLayout) hasViews.internalFindViewById(R.id.llCommentEmpty));
        this.pbComment = ((ProgressBar) hasViews.internalFindViewById(R.id.pbComment));
        this.llBottomComment = ((LinearLayout) hasViews.internalFindViewById(R.id.llBottomComment));
        this.etCommentContentInput = ((EditText) hasViews.internalFindViewById(R.id.etCommentContentInput));
        this.llBottomCommentiInput = hasViews.internalFindViewById(R.id.llBottomCommentiInput);
        this.commentInputShape = hasViews.internalFindViewById(R.id.commentInputShape);
        this.viewCommentInput = hasViews.internalFindViewById(R.id.viewCommentInput);
        this.tvCommentSendInput = ((TextView) hasViews.internalFindViewById(R.id.tvCommentSendInput));
        this.netErrorViewstub = ((ViewStub) hasViews.internalFindViewById(R.id.netErrorViewstub));
        // Runs only after all fifteen fields are assigned.
        afterView();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        /**
         * Each constructor sets at most one of these two fields. The Context constructor leaves
         * both null.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, VideoPlayActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's host activity as the context, so the fragment must be attached
            // when the builder is created.
            super(fragment.getActivity(), VideoPlayActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), VideoPlayActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Picks a starter in this order: support fragment, then framework fragment, then
            // Activity context. The support fragment call does not pass lastOptions.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so
                        // requestCode is dropped and a plain start is made.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned so the caller can chain follow-up calls on the same context.
            return new PostActivityStarter(context);
        }

    }

}
