/*
 * Subclasses HomeTaobaoKeSearchFragment to add its view lifecycle wiring through
 * AndroidAnnotations. During onCreate this instance registers itself on its own
 * OnViewChangedNotifier. onCreateView keeps or inflates the content view, and onViewCreated fires
 * the notifier, so onViewChanged looks up each widget field by id in that view and then calls
 * afterView. onDestroyView nulls the content view and every bound field, so lookups return null
 * until a new view exists. clearAllJob is moved onto BackgroundExecutor, and FragmentBuilder_ is
 * how callers get an instance carrying arguments.
 */
package com.syravo.xg.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syravo.xg.R;
import com.syravo.xg.views.widget.NavBarTaobaoShop;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeTaobaoKeSearchFragment_
        extends HomeTaobaoKeSearchFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this fragment; init_ registers this fragment on it only while it is
     * installed as the current notifier inside onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Per-instance beans keyed by class for BeanHolder; getBean returns null for a class that was
     * never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before, and it is restored after
        // super.onCreate, so the registration made by init_ lands on this fragment's own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The parent may build its own view; only when it returns null is
        // fragment_home_taobaoke_search inflated, with attachToRoot false because the fragment
        // manager adds the view to the container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_home_taobaoke_search, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling drops references to the destroyed views, and internalFindViewById returns null
        // from then on.
        contentView_ = null;
        relaTabStatic = null;
        navBarTaobaoShop = null;
        relaHistory = null;
        stubEmpty = null;
        mMenuRecycleView = null;
        flowlayout = null;
        relaTop = null;
        ivHelp = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run after super.onViewCreated; it triggers onViewChanged with this fragment as the
        // view source.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        // Unchecked cast: the type of the receiving field decides T, so an id that points at a
        // different widget type fails with ClassCastException at the assignment.
        return (T) contentView_.findViewById(id);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        relaTabStatic = hasViews.internalFindViewById(R.id.relaTabStatic);
        navBarTaobaoShop = hasViews.internalFindViewById(R.id.navBarTaobaoShop);
        relaHistory = hasViews.internalFindViewById(R.id.relaHistory);
        stubEmpty = hasViews.internalFindViewById(R.id.viewStub);
        mMenuRecycleView = hasViews.internalFindViewById(R.id.mRecycleView);
        flowlayout = hasViews.internalFindViewById(R.id.id_flowlayoutsize);
        relaTop = hasViews.internalFindViewById(R.id.relaTop);
        ivHelp = hasViews.internalFindViewById(R.id.iv_help);
        // afterView runs only after all eight fields are assigned, so it can use any of them; a
        // field whose id is absent from the layout stays null.
        afterView();
    }

    @Override
    protected void clearAllJob() {

        // Runs the parent's clearAllJob off the calling thread; any Throwable is handed to the
        // default uncaught-exception handler instead of being lost inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task(
                "",
                0,
                ""
        ) {
            @Override
            public void execute() {
                try {
                    HomeTaobaoKeSearchFragment_.super.clearAllJob();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
                            Thread.currentThread()
                            , e
                    );
                }
            }
        });

    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, HomeTaobaoKeSearchFragment> {

        @Override
        public HomeTaobaoKeSearchFragment build() {
            // Builds this subclass rather than the parent, so the wiring above applies; args holds
            // whatever was set on the builder.
            HomeTaobaoKeSearchFragment_ fragmentTaobaoKeSearch_ = new HomeTaobaoKeSearchFragment_();
            fragmentTaobaoKeSearch_.setArguments(args);
            return fragmentTaobaoKeSearch_;
        }
    }

}
