/*
 * Subclasses OrderHandleFragment to bind its view fields and click handlers through the
 * AndroidAnnotations view-notification API. During onCreate, this fragment's own
 * OnViewChangedNotifier is made the current notifier so that init_ can register this object as a
 * listener; the previous notifier is then restored. onCreateView keeps the root view in
 * contentView_. onViewCreated fires the notifier, which calls onViewChanged to look up each view
 * through internalFindViewById, attach listeners and finally call initView. onDestroyView drops
 * the root and every bound reference, and the static builder creates instances carrying the
 * supplied arguments.
 */
package com.syravo.xg.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.views.widget.NavBar2;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderHandleFragment_ extends OrderHandleFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Root view from onCreateView, and the only place internalFindViewById searches. It is null
     * before onCreateView and after onDestroyView.
     */
    private View contentView_;
    /**
     * Per-instance notifier that holds the listener registered in init_. It is fired from
     * onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Class-keyed storage behind BeanHolder. Calling putBean again with the same class replaces
     * the earlier object.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap();

    public OrderHandleFragment_()
    {
    }

    public void onCreate(Bundle bundle)
    {
        // replaceNotifier returns the notifier that was current before, which is kept so it can be
        // restored after super.onCreate. Any registration made in between goes to this fragment's
        // notifier.
        org.androidannotations.api.view.OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Must run while onViewChangedNotifier_ is current, or the registration would land on
        // another notifier and onViewChanged would not be called for this fragment.
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    public <T extends View> T internalFindViewById(int i)
    {
        // Returns null instead of throwing when there is no view yet or it was destroyed, so
        // lookups then leave the bound fields null.
        View view = contentView_;
        if(view == null)
            return null;
        return view.findViewById(i);
    }

    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        // A view supplied by the superclass takes precedence. fragment_orderhandle is inflated
        // only when super returns null, and with attachToRoot false it is not added to viewgroup
        // here.
        contentView_ = super.onCreateView(layoutinflater, viewgroup, bundle);
        if(contentView_ == null)
            contentView_ = layoutinflater.inflate(R.layout.fragment_orderhandle, viewgroup, false);
        return contentView_;
    }

    public void onDestroyView()
    {
        super.onDestroyView();
        // Clearing the root makes internalFindViewById return null. The field resets that follow
        // stop this instance from holding on to the destroyed view tree while the fragment object
        // itself remains.
        contentView_ = null;
        mNavbar = null;
        tv_order_statu = null;
        textView170 = null;
        textView172 = null;
        relaDetail = null;
        textView174 = null;
        textView176 = null;
        textView178 = null;
        textView180 = null;
        textView182 = null;
        relaMiddle = null;
        textView183 = null;
        txtDetail = null;
        textView185 = null;
        textView187 = null;
        tvPhone = null;
        tvRemark = null;
        ll_Logistics = null;
        tv_Logistics_company = null;
        tv_Logistics_order = null;
        textView184 = null;
        button = null;
        tv_refund_other = null;
        tv_other_centent = null;
        lineButton = null;
        tv_cancle_apply = null;
        tv_edit_apply = null;
        tv_replay_apply = null;
        tv_intervene = null;
        tv_intervene_detial = null;
        tv_edit_logist = null;
        tv_change_logist = null;
        tv_complaints = null;
    }

    private void init_(Bundle bundle)
    {
        // The static registration targets whichever notifier is current, which onCreate has set to
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // Fires onViewChanged only after the superclass has handled the view, when contentView_ is
        // already set, so the lookups can find their views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder()
    {
        return new FragmentBuilder_();
    }

    /**
     * Unchecked cast: returns null for a class that was never stored, and the caller's type
     * argument must match the stored object.
     */
    public <T> T getBean(Class<T> class1)
    {
        return (T)beans_.get(class1);
    }

    public <T> void putBean(Class<T> class1, T t)
    {
        beans_.put(class1, t);
    }

    public void onViewChanged(HasViews hasviews)
    {
        // The field tv_order_statu is bound to id textView168, not to an id with the same name.
        mNavbar = (NavBar2)hasviews.internalFindViewById(R.id.mNavbar);
        tv_order_statu = (TextView)hasviews.internalFindViewById(R.id.textView168);
        textView170 = (TextView)hasviews.internalFindViewById(R.id.textView170);
        textView172 = (TextView)hasviews.internalFindViewById(R.id.textView172);
        relaDetail = (RelativeLayout)hasviews.internalFindViewById(R.id.relaDetail);
        textView174 = (TextView)hasviews.internalFindViewById(R.id.textView174);
        textView176 = (TextView)hasviews.internalFindViewById(R.id.textView176);
        textView178 = (TextView)hasviews.internalFindViewById(R.id.textView178);
        textView180 = (TextView)hasviews.internalFindViewById(R.id.textView180);
        textView182 = (TextView)hasviews.internalFindViewById(R.id.textView182);
        relaMiddle = (RelativeLayout)hasviews.internalFindViewById(R.id.relaMiddle);
        textView183 = (TextView)hasviews.internalFindViewById(R.id.textView183);
        txtDetail = (TextView)hasviews.internalFindViewById(R.id.txtDetail);
        textView185 = (TextView)hasviews.internalFindViewById(R.id.textView185);
        textView187 = (TextView)hasviews.internalFindViewById(R.id.textView187);
        tvPhone = (TextView)hasviews.internalFindViewById(R.id.tvPhone);
        tvRemark = (TextView)hasviews.internalFindViewById(R.id.tvRemark);
        ll_Logistics = (LinearLayout)hasviews.internalFindViewById(R.id.ll_Logistics);
        tv_Logistics_company = (TextView)hasviews.internalFindViewById(R.id.tv_Logistics_company);
        tv_Logistics_order = (TextView)hasviews.internalFindViewById(R.id.tv_Logistics_order);
        // textView184 is cast to EditText, so the layout must hold an EditText under that id.
        textView184 = (EditText)hasviews.internalFindViewById(R.id.textView184);
        button = (TextView)hasviews.internalFindViewById(R.id.button);
        tv_refund_other = (TextView)hasviews.internalFindViewById(R.id.tv_refund_other);
        tv_other_centent = (TextView)hasviews.internalFindViewById(R.id.tv_other_centent);
        lineButton = (LinearLayout)hasviews.internalFindViewById(R.id.lineButton);
        tv_cancle_apply = (TextView)hasviews.internalFindViewById(R.id.tv_cancle_apply);
        tv_edit_apply = (TextView)hasviews.internalFindViewById(R.id.tv_edit_apply);
        tv_replay_apply = (TextView)hasviews.internalFindViewById(R.id.tv_replay_apply);
        tv_intervene = (TextView)hasviews.internalFindViewById(R.id.tv_intervene);
        tv_intervene_detial = (TextView)hasviews.internalFindViewById(R.id.tv_intervene_detial);
        tv_edit_logist = (TextView)hasviews.internalFindViewById(R.id.tv_edit_logist);
        tv_change_logist = (TextView)hasviews.internalFindViewById(R.id.tv_change_logist);
        tv_complaints = (TextView)hasviews.internalFindViewById(R.id.tv_complaints);
        // Each listener is attached only if its view exists in the layout. Nine views route to the
        // shared clickListener, which receives the clicked view and so can tell them apart.
        if(tv_cancle_apply != null)
            tv_cancle_apply.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view)
                {
                    clickListener(view);
                }

            }
);
        if(tv_edit_apply != null)
            tv_edit_apply.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view)
                {
                    clickListener(view);
                }

            }
);
        if(tv_replay_apply != null)
            tv_replay_apply.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view)
                {
                    clickListener(view);
                }

            }
);
        if(tv_intervene != null)
            tv_intervene.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view)
                {
                    clickListener(view);
                }

            }
);
        if(tv_intervene_detial != null)
            tv_intervene_detial.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view)
                {
                    clickListener(view);
                }

            }
);
        if(tv_edit_logist != null)
            tv_edit_logist.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view)
                {
                    clickListener(view);
                }

            }
);
        if(tv_change_logist != null)
            tv_change_logist.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view)
                {
                    clickListener(view);
                }

            }
);
        if(tv_complaints != null)
            tv_complaints.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view)
                {
                    clickListener(view);
                }

            }
);
        if(txtDetail != null)
            txtDetail.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view)
                {
                    clickListener(view);
                }

            }
);
        // The view with id button runs toCopy instead of clickListener.
        if(button != null)
            button.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view)
                {
                    toCopy();
                }

            }
);
        // initView runs last, after every field is bound and every listener set, so it can use any
        // of them.
        initView();
    }

    /**
     * Moves the superclass clearAllJob off the calling thread onto BackgroundExecutor, so this
     * call returns before that work has run.
     */
    protected void clearAllJob()
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            public void execute()
            {
                try
                {
                    OrderHandleFragment_.super.clearAllJob();
                    return;
                }
                catch(Throwable throwable)
                {
                    // Any throwable from the superclass work is passed to the default uncaught
                    // handler as if it occurred on an ordinary thread, rather than ending silently
                    // inside the task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        }
);
    }

    /**
     * build returns this subclass typed as OrderHandleFragment, so fragments made through
     * builder() get the view binding above.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, OrderHandleFragment>
    {

        public OrderHandleFragment build()
        {
            OrderHandleFragment_ orderhandlefragment_ = new OrderHandleFragment_();
            // args is the Bundle collected by the FragmentBuilder base class. Setting it here
            // makes it readable through getArguments once the fragment is attached.
            orderhandlefragment_.setArguments(args);
            return orderhandlefragment_;
        }
    }

}
