/*
 * Subclass of VideoListFragment that creates the fragment, binds its views and keeps a per-class
 * bean map. onCreate makes this instance's notifier current, registers the fragment as its
 * listener, then restores the previous notifier. onCreateView keeps the root view, and
 * onViewCreated fires the notifier, so onViewChanged fills the inherited view fields by id and
 * then calls afterView. onDestroyView clears those fields again, and builder() creates instances
 * that carry the builder's arguments.
 */
package com.syravo.xg.fragments.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;
import com.syravo.xg.views.widget.NavBar2;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VideoListFragment_
    extends VideoListFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance; the registration in init_ lands here only because onCreate makes it
     * the current notifier first.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Holds one bean per class key; a second putBean for the same class replaces the first.
     */
    private final Map<Class<?>, Object> beans_ = (new HashMap());

    public VideoListFragment_() {
    }

    public void onCreate(Bundle bundle)
    {
        // replaceNotifier returns the notifier that was current before, which is put back after
        // super.onCreate so other objects do not register on this fragment's notifier.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    public <T extends View> T internalFindViewById(int i)
    {
        // contentView_ is null before onCreateView and after onDestroyView, so view lookups at
        // those times return null instead of failing.
        if (contentView_ == null) {
            return null;
        } else {
            return (T)contentView_.findViewById(i);
        }
    }

    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        contentView_ = super.onCreateView(layoutinflater, viewgroup, bundle);
        if (contentView_ == null) {
            // When the superclass supplies no view, fragment_refresh is inflated without attaching
            // it to the container, since the fragment framework adds it.
            contentView_ = layoutinflater.inflate(R.layout.fragment_refresh, viewgroup, false);
        }
        return contentView_;
    }

    public void onDestroyView()
    {
        super.onDestroyView();
        // Dropping these references lets the old view tree be released; onViewChanged assigns
        // fresh ones when a new view is created.
        contentView_ = null;
        mNavbar = null;
        mAutoLoadRecycler = null;
        frameLayout = null;
        ivEmpty = null;
        tvEmpty = null;
        txtGoshopping = null;
    }

    private void init_(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // Runs after contentView_ is set, so the lookups in onViewChanged search the new root
        // view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder()
    {
        return new FragmentBuilder_();
    }

    public <T> T getBean(Class<T> beanClass)
    {
        return (T)beans_.get(beanClass);
    }

    public <T> void putBean(Class<T> beanClass, T bean)
    {
        beans_.put(beanClass, bean);
    }

    public void onViewChanged(HasViews hasviews)
    {
        mNavbar = (NavBar2)hasviews.internalFindViewById(R.id.mNavbar);
        mAutoLoadRecycler = (AutoLoadMoreRecyclerView)hasviews.internalFindViewById(R.id.mAutoLoadRecycler);
        frameLayout = (FrameLayout)hasviews.internalFindViewById(R.id.frameLayout);
        ivEmpty = (ImageView)hasviews.internalFindViewById(R.id.imageView50);
        tvEmpty = (TextView)hasviews.internalFindViewById(R.id.textView191);
        txtGoshopping = (TextView)hasviews.internalFindViewById(R.id.txtGoshopping);
        // afterView runs only after all six fields are assigned; a field stays null if its id is
        // absent from the layout.
        afterView();
    }



    protected void clearAllJob()
    {
        // Moves super.clearAllJob off the calling thread; any Throwable goes to the default
        // uncaught handler rather than back to the caller.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            public void execute()
            {
                try
                {
                    VideoListFragment_.super.clearAllJob();
                    return;
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }


    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, VideoListFragment>
    {

        public VideoListFragment build()
        {
            // The instance returned is always VideoListFragment_, so the view binding above
            // applies to fragments made by the builder.
            VideoListFragment videolistfragment = new VideoListFragment_();
            videolistfragment.setArguments(args);
            return videolistfragment;
        }
    }

}
