/*
 * Wraps HomeTaobaoKeListFragment with AndroidAnnotations view binding, a bean map per instance and
 * a background variant of clearAllJob. Control runs in lifecycle order. onCreate registers the
 * fragment on its own notifier, and onCreateView stores the root, inflating the list layout if the
 * superclass gives none. onViewCreated fires the notifier, and onViewChanged then binds the eight
 * child views, hooks the go-to-top click and calls afterView. onDestroyView nulls the root and
 * those eight fields, and the nested builder produces configured instances.
 */
package com.syravo.xg.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.syravo.xg.R;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.NavBarTaobaoShop;
import com.syravo.xg.views.widget.TaokeMenuView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeTaobaoKeListFragment_ extends HomeTaobaoKeListFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<>();
    private View contentView_;

    public HomeTaobaoKeListFragment_()
    {
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // The order matters: the fragment's own notifier becomes current first, so init_ registers
        // the listener there and not on whatever notifier was active. The old one is restored
        // after super.onCreate.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        // With no stored root this returns null, for example after onDestroyView, so each bound
        // field simply becomes null.
        if(contentView_ == null)
            return null;
        else
            return contentView_.findViewById(i);
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        // Inflation happens only as a fallback when the superclass creates no view. Passing false
        // for attachToRoot leaves attaching to the fragment manager.
        contentView_ = super.onCreateView(layoutinflater, viewgroup, bundle);
        if(contentView_ == null)
            contentView_ = layoutinflater.inflate(R.layout.fragment_home_taobaoke_list, viewgroup, false);
        return contentView_;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Clearing these references lets the destroyed view hierarchy be released while the
        // fragment instance stays alive. They are rebound on the next onViewCreated.
        contentView_ = null;
        stubEmpty = null;
        mTaobaokeMenuViewtop = null;
        topMenu = null;
        mAutoLoadRecycler = null;
        relaTabStatic = null;
        navBarTaobaoShop = null;
        gototop = null;
        mNavbar = null;
    }

    private void init_(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // Dispatching after super.onViewCreated means the superclass sees the view before the
        // fields are bound and afterView runs.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder()
    {
        return new FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> class1)
    {
        // Gives null when no bean was put for this class.
        return (T) beans_.get(class1);
    }

    @Override
    public <T> void putBean(Class<T> class1, T obj)
    {
        // Storing under a class that already has a bean overwrites it.
        beans_.put(class1, obj);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // The stub field is bound to the emptyView id. Each lookup yields null when the id is not
        // in the layout.
        stubEmpty = (ViewStub)hasviews.internalFindViewById(R.id.emptyView);
        mTaobaokeMenuViewtop = (TaokeMenuView)hasviews.internalFindViewById(R.id.mTaobaokeMenuViewtop);
        topMenu = (FrameLayout)hasviews.internalFindViewById(R.id.topMenu);
        mAutoLoadRecycler = (AutoLoadMoreRecyclerView)hasviews.internalFindViewById(R.id.mAutoLoadRecycler);
        relaTabStatic = (RelativeLayout)hasviews.internalFindViewById(R.id.relaTabStatic);
        navBarTaobaoShop = (NavBarTaobaoShop)hasviews.internalFindViewById(R.id.navBarTaobaoShop);
        gototop = (RelativeLayout)hasviews.internalFindViewById(R.id.gototop);
        mNavbar = (NavBar2)hasviews.internalFindViewById(R.id.mNavbar);
        // The click handler is attached only if gototop was found, and a tap calls setGototop.
        if(gototop != null)
            gototop.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    HomeTaobaoKeListFragment_.this.setGototop();
                }

            });
        // afterView comes after all eight assignments, so it can use every bound view.
        afterView();
    }

    @Override
    protected void clearAllJob()
    {
        // Runs the superclass clearAllJob on a background thread with zero delay. This method
        // returns before that work completes, so nothing here may assume it has finished.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    HomeTaobaoKeListFragment_.super.clearAllJob();
                }
                catch(Throwable throwable)
                {
                    // Errors thrown by the task are forwarded to the thread's default uncaught
                    // exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        });
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, HomeTaobaoKeListFragment>
    {

        @Override
        public HomeTaobaoKeListFragment build()
        {
            // The builder always yields this subclass, so view binding works, and hands it the
            // argument bundle gathered through the builder.
            HomeTaobaoKeListFragment_ fragment_ = new HomeTaobaoKeListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
