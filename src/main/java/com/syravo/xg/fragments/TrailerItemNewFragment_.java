/*
 * Connects TrailerItemNewFragment to its layout and click handlers. onCreate registers the
 * fragment on a private notifier. onCreateView inflates fragment_traileritemnew unless the
 * superclass returns a view. onViewCreated fires the notifier, so onViewChanged looks up every
 * view field by id, wires three clicks to setCollect and then calls afterView. onDestroyView
 * clears the root and each field, so id lookups return null until the next view exists.
 */
package com.syravo.xg.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syravo.xg.views.FloatingImageView;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.TrailerMenuView;
import com.youth.banner.Banner;

import com.syravo.xg.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrailerItemNewFragment_
    extends TrailerItemNewFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Root that every id lookup searches under; null before onCreateView and again after
     * onDestroyView.
     */
    private View contentView_;
    /**
     * onCreate registers this fragment on this notifier, and onViewCreated fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans keyed by their class; a second putBean for the same class replaces the first.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener adds to whichever notifier is current, so this one is
        // swapped in before init_ and the previous one restored afterwards; registering outside
        // this window would attach the fragment elsewhere.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null rather than throwing when no view exists; the cast is unchecked, so a wrong
        // T fails where the caller uses the result.
        return ((this.contentView_ == null)?null:((T) this.contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass takes precedence; inflation happens only when it returns
        // null, with attachToRoot false because the fragment manager adds the returned view to the
        // container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_traileritemnew, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references lets the destroyed view tree be freed while the fragment
        // instance lives on; any code reading these fields afterwards gets null.
        contentView_ = null;
        topMenu = null;
        relaShaixuanTxt = null;
        txtShaixuan = null;
        ivBack = null;
        ivCollect = null;
        stubEmpty = null;
        mNavbar = null;
        mBanner = null;
        imgRight1 = null;
        mAutoLoadRecycler = null;
        mTrailerMenuViewtop = null;
        redBagRain = null;
        ivRedbagrain = null;
        tvRedbagrain = null;
        tvRedbagrainText = null;
        tv_redbagrainClickText = null;
        viewHoldBar = null;
        rlBar = null;
        tvBarTitle = null;
        imgFloatingAd = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so the superclass finishes its own setup first; this leads to
        // onViewChanged with this fragment as the view source.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static TrailerItemNewFragment_.FragmentBuilder_ builder() {
        return new TrailerItemNewFragment_.FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> key) {
        // Returns null for a class that was never put.
        return ((T) beans_.get(key));
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup yields null when the layout lacks that id, and a cast throws ClassCastException
        // if the id belongs to a different view type.
        topMenu = ((FrameLayout) hasViews.internalFindViewById(R.id.topMenu));
        relaShaixuanTxt = ((RelativeLayout) hasViews.internalFindViewById(R.id.relaShaixuanTxt));
        txtShaixuan = ((TextView) hasViews.internalFindViewById(R.id.txtShaixuan));
        ivBack = ((ImageView) hasViews.internalFindViewById(R.id.ivBack));
        ivCollect = ((ImageView) hasViews.internalFindViewById(R.id.ivCollect));
        stubEmpty = ((ViewStub) hasViews.internalFindViewById(R.id.stubEmpty));
        mNavbar = ((NavBar2) hasViews.internalFindViewById(R.id.mNavbar));
        mBanner = ((Banner) hasViews.internalFindViewById(R.id.mBanner));
        imgRight1 = ((ImageView) hasViews.internalFindViewById(R.id.imgRight1));
        mAutoLoadRecycler = ((AutoLoadMoreRecyclerView) hasViews.internalFindViewById(R.id.mAutoLoadRecycler));
        mTrailerMenuViewtop = ((TrailerMenuView) hasViews.internalFindViewById(R.id.mTrailerMenuViewtop));
        redBagRain = hasViews.internalFindViewById(R.id.redBagRain);
        ivRedbagrain = ((ImageView) hasViews.internalFindViewById(R.id.ivRedbagrain));
        tvRedbagrain = ((TextView) hasViews.internalFindViewById(R.id.tvRedbagrain));
        tvRedbagrainText = ((TextView) hasViews.internalFindViewById(R.id.tvRedbagrainText));
        tv_redbagrainClickText = ((TextView) hasViews.internalFindViewById(R.id.tv_redbagrainClickText));
        viewHoldBar = hasViews.internalFindViewById(R.id.viewHoldBar);
        rlBar = ((RelativeLayout) hasViews.internalFindViewById(R.id.rlBar));
        tvBarTitle = ((TextView) hasViews.internalFindViewById(R.id.tvBarTitle));
        imgFloatingAd = ((FloatingImageView) hasViews.internalFindViewById(R.id.imgFloatingAd));
        // All three click targets call setCollect with the clicked view, and each listener is
        // attached only if its id exists in the layout.
        View view_iv_back = hasViews.internalFindViewById(R.id.iv_back);
        if (view_iv_back != null) {
            view_iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TrailerItemNewFragment_.this.setCollect(view);
                }
            });
        }
        View view_iv_collect = hasViews.internalFindViewById(R.id.iv_collect);
        if (view_iv_collect != null) {
            view_iv_collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TrailerItemNewFragment_.this.setCollect(view);
                }
            });
        }
        View view_imgRight1 = hasViews.internalFindViewById(R.id.imgRight1);
        if (view_imgRight1 != null) {
            view_imgRight1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TrailerItemNewFragment_.this.setCollect(view);
                }
            });
        }
        // Called last, so afterView sees every field above already bound.
        afterView();
    }

    @Override
    protected void clearAllJob() {
        // Queues the superclass cleanup on the background executor with zero delay and returns at
        // once, so callers cannot assume the jobs are cleared on return.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    TrailerItemNewFragment_.super.clearAllJob();
                } catch (Throwable e) {
                    // A failure goes to the default uncaught-exception handler, so it is reported
                    // like a thread crash instead of staying inside the executor task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<TrailerItemNewFragment_.FragmentBuilder_, TrailerItemNewFragment>
    {

        @Override
        public TrailerItemNewFragment build() {
            // Creates the binding subclass, so the returned fragment runs the lookups above; args
            // holds whatever was set on the builder.
            TrailerItemNewFragment_ fragment_ = new TrailerItemNewFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
