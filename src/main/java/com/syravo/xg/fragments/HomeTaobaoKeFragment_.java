/*
 * Adds view binding, a per-instance bean map and background dispatch to HomeTaobaoKeFragment,
 * using the AndroidAnnotations runtime. onCreate registers this fragment as a listener on its own
 * notifier, and onCreateView keeps the root view. onViewCreated then fires that notifier, which
 * calls onViewChanged to look up the child views by id, wire the more-button click and run
 * initView. onDestroyView drops the root and all six bound views. builder() creates an instance
 * with arguments.
 */
package com.syravo.xg.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import com.syravo.xg.R;
import com.syravo.xg.views.widget.HomeTaobaokeSlidingTabLayout;
import com.syravo.xg.views.widget.NavBarTaobaoShop;
import com.syravo.xg.views.widget.NoScrollViewPager;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeTaobaoKeFragment_ extends HomeTaobaoKeFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<>();
    private View contentView_;

    public HomeTaobaoKeFragment_()
    {
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // The instance notifier is made current before init_ so that the static registration lands
        // on it. The previous notifier is saved and put back after super.onCreate, so other
        // components keep theirs.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        // Before onCreateView or after onDestroyView no root is held, so lookups give null fields
        // instead of throwing.
        if(contentView_ == null)
            return null;
        else
            return contentView_.findViewById(i);
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        // A root view from the superclass wins. Only when it is null is the layout inflated, with
        // attachToRoot false because the fragment framework attaches the returned view to the
        // container itself.
        contentView_ = super.onCreateView(layoutinflater, viewgroup, bundle);
        if(contentView_ == null)
            contentView_ = layoutinflater.inflate(R.layout.fragment_home_taobaoke, viewgroup, false);
        return contentView_;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Dropping the root and the bound views keeps the fragment from holding the old hierarchy
        // while it outlives its view. The next onViewCreated binds them again.
        contentView_ = null;
        ivTabMore = null;
        navBarTaobaoShop = null;
        mTabLayoutStatic = null;
        ivHelp = null;
        viewPager = null;
        stubEmpty = null;
    }

    private void init_(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // This runs after super.onViewCreated, so the superclass handles the view first. It then
        // triggers onViewChanged below with this fragment as the view source.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder()
    {
        return new FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> class1)
    {
        // Returns null for a class that was never stored.
        return (T) beans_.get(class1);
    }

    @Override
    public <T> void putBean(Class<T> class1, T obj)
    {
        // A second put for the same class replaces the earlier bean.
        beans_.put(class1, obj);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // Any id missing from the layout leaves its field null.
        ivTabMore = (ImageView)hasviews.internalFindViewById(R.id.iv_tab_more);
        navBarTaobaoShop = (NavBarTaobaoShop)hasviews.internalFindViewById(R.id.navBarTaobaoShop);
        mTabLayoutStatic = (HomeTaobaokeSlidingTabLayout)hasviews.internalFindViewById(R.id.mTabLayoutStatic);
        ivHelp = (ImageView)hasviews.internalFindViewById(R.id.iv_help);
        viewPager = (NoScrollViewPager)hasviews.internalFindViewById(R.id.view_pager);
        stubEmpty = (ViewStub)hasviews.internalFindViewById(R.id.viewStub);
        // The listener is set only when the view exists, and a click calls moreClick on this
        // fragment.
        if(ivTabMore != null)
            ivTabMore.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    HomeTaobaoKeFragment_.this.moreClick();
                }

            });
        // initView runs last, after every field above has been assigned.
        initView();
    }

    @Override
    protected void clearAllJob()
    {
        // The superclass clearAllJob is queued on a background thread with zero delay, so this
        // call returns at once and callers cannot rely on the work being finished.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    HomeTaobaoKeFragment_.super.clearAllJob();
                }
                catch(Throwable throwable)
                {
                    // A throwable from the task is passed to the default uncaught exception
                    // handler instead of being lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        });
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, HomeTaobaoKeFragment>
    {

        @Override
        public HomeTaobaoKeFragment build()
        {
            // Always builds this subclass so the binding above is in place, then attaches the
            // argument bundle collected by the builder.
            HomeTaobaoKeFragment_ fragment_ = new HomeTaobaoKeFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
