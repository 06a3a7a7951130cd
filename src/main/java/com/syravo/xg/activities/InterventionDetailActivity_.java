/*
 * Wires the views and click handlers of the intervention detail screen through AndroidAnnotations,
 * and offers a builder for the intent that opens it. onCreate installs this activity's own
 * OnViewChangedNotifier, registers the activity with it, runs the parent's onCreate and restores
 * the previous notifier, then sets the layout. Each setContentView overload then fires
 * notifyViewChanged, which calls onViewChanged to look up every view field, attach three click
 * listeners and finally call initView. The beans map gives BeanHolder storage keyed by class.
 */
package com.syravo.xg.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class InterventionDetailActivity_ extends InterventionDetailActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing store for getBean/putBean; one entry per class key.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap();

    public InterventionDetailActivity_()
    {
    }

    public void onCreate(Bundle bundle)
    {
        // replaceNotifier returns the notifier that was active, so it can be put back; while ours
        // is installed, registration in init_ and any registration made during super.onCreate
        // lands in this activity's notifier.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        // Restoring before setContentView keeps later registrations elsewhere out of this
        // activity's notifier; the listener registered in init_ stays attached.
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // Runs after super.onCreate, so onViewChanged and initView fire only once the parent's
        // setup is done; without this call no view field is ever assigned.
        setContentView(R.layout.activity_intervention_detail);
    }

    /**
     * Lookup used by onViewChanged through HasViews; yields null when the id is absent from the
     * current content view.
     */
    public <T extends View> T internalFindViewById(int i)
    {
        return findViewById(i);
    }

    private void init_(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void setContentView(int i)
    {
        super.setContentView(i);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static IntentBuilder_ intent(Context context)
    {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment)
    {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment fragment)
    {
        return new IntentBuilder_(fragment);
    }

    /**
     * Returns null when nothing was stored for the class; the cast is unchecked.
     */
    public <T> T getBean(Class<T> class1)
    {
        return (T) beans_.get(class1);
    }

    /**
     * A second put for the same class replaces the earlier bean.
     */
    public <T> void putBean(Class<T> class1, T t)
    {
        beans_.put(class1, t);
    }

    /**
     * Any id missing from the layout leaves its field null; initView is called last so it sees
     * every field already assigned.
     */
    public void onViewChanged(HasViews hasviews)
    {
        mNavbar = (NavBar2)hasviews.internalFindViewById(R.id.mNavbar2);
        tv_interventiondetail_line1 = (TextView)hasviews.internalFindViewById(R.id.tv_interventiondetail_line1);
        tv_interventiondetail_line2 = (TextView)hasviews.internalFindViewById(R.id.tv_interventiondetail_line2);
        img_interventiondetail_point2 = (ImageView)hasviews.internalFindViewById(R.id.img_interventiondetail_point2);
        img_interventiondetail_point3 = (ImageView)hasviews.internalFindViewById(R.id.img_interventiondetail_point3);
        tv_interventiondetail_text2 = (TextView)hasviews.internalFindViewById(R.id.tv_interventiondetail_text2);
        tv_interventiondetail_text3 = (TextView)hasviews.internalFindViewById(R.id.tv_interventiondetail_text3);
        tv_interventiondetail_remind = (TextView)hasviews.internalFindViewById(R.id.tv_interventiondetail_remind);
        ll_interventiondetail_feedback = (LinearLayout)hasviews.internalFindViewById(R.id.ll_interventiondetail_feedback);
        tv_interventiondetail_feedback = (TextView)hasviews.internalFindViewById(R.id.tv_interventiondetail_feedback);
        tv_interventiondetail_reson = (TextView)hasviews.internalFindViewById(R.id.tv_interventiondetail_reson);
        tv_interventiondetail_contacts = (TextView)hasviews.internalFindViewById(R.id.tv_interventiondetail_contacts);
        tv_interventiondetail_phone = (TextView)hasviews.internalFindViewById(R.id.tv_interventiondetail_phone);
        tv_interventiondetail_liuyan = (TextView)hasviews.internalFindViewById(R.id.tv_interventiondetail_liuyan);
        mRecyclerView = (RecyclerView)hasviews.internalFindViewById(R.id.mRecyclerView);
        tv_interventiondetail_morecontent = (TextView)hasviews.internalFindViewById(R.id.tv_interventiondetail_morecontent);
        tv_interventiondetail_info = (TextView)hasviews.internalFindViewById(R.id.tv_interventiondetail_info);
        tv_interventiondetail_revoke = (TextView)hasviews.internalFindViewById(R.id.tv_interventiondetail_revoke);
        ll_intervetion_progress = (LinearLayout)hasviews.internalFindViewById(R.id.ll_intervetion_progress);
        ll_interventiondetail_cancle = (LinearLayout)hasviews.internalFindViewById(R.id.ll_interventiondetail_cancle);
        tv_interventiondetail_cancle = (TextView)hasviews.internalFindViewById(R.id.tv_interventiondetail_cancle);
        // The null checks let a layout without these views skip the listener instead of throwing.
        if(tv_interventiondetail_morecontent != null)
            tv_interventiondetail_morecontent.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view)
                {
                    toMoreContent();
                }
            });
        if(tv_interventiondetail_info != null)
            tv_interventiondetail_info.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view)
                {
                    toChangeInfo();
                }
            });
        if(tv_interventiondetail_revoke != null)
            tv_interventiondetail_revoke.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view)
                {
                    toCancleIntervention();
                }
            });
        initView();
    }

    /**
     * Builds an intent aimed at InterventionDetailActivity_ and remembers a launching fragment so
     * a result is delivered to that fragment rather than to its activity.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
    {

        private androidx.fragment.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        /**
         * Picks the launcher in order: support fragment, platform fragment, Activity context, and
         * otherwise a plain startActivity that ignores the request code; the support-fragment
         * branch does not pass lastOptions.
         */
        public PostActivityStarter startForResult(int i) {
            if(fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, i);
            } else if(fragment_ != null) {
                fragment_.startActivityForResult(intent, i, lastOptions);
            } else if(context instanceof Activity)
                ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
            else
                context.startActivity(intent, lastOptions);
            return new PostActivityStarter(context);
        }

        public IntentBuilder_(Context context)
        {
            super(context, com.syravo.xg.activities.InterventionDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment)
        {
            // The fragment's activity serves as the context the intent is built from.
            super(fragment.getActivity(), com.syravo.xg.activities.InterventionDetailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment)
        {
            super(fragment.getActivity(), com.syravo.xg.activities.InterventionDetailActivity_.class);
            fragmentSupport_ = fragment;
        }
    }

}
