/*
 * Subclass of ShopMallListFragment that provides the fragment_shopmall_list layout, binds the
 * navigation bar, auto-load recycler, menu view, empty-view stub and back-to-top button, and then
 * calls AfterViews. Binding follows one chain: onCreate registers this fragment on its own
 * notifier, onViewCreated fires it, and onViewChanged assigns the fields, wires the gototop click
 * to setGototop and runs AfterViews. onDestroyView releases every bound view, and builder()
 * creates instances that carry the set arguments.
 */
package com.syravo.xg.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import com.syravo.xg.R;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;
import com.syravo.xg.views.widget.NavBarShppingMall;
import com.syravo.xg.views.widget.ShopMallMenuView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopMallListFragment_ extends ShopMallListFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps the static notifier in around init_ only, so the listener registration goes to
        // this fragment's notifier and the previous one is back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // With no view yet, or after it was destroyed, every lookup yields null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Keeps any view the superclass produced and inflates the layout only when it returned
        // null; attachToRoot is false because the framework adds the view to the container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_shopmall_list, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // All five view fields are reset so nothing refers to the old hierarchy; a later
        // onViewChanged assigns them anew.
        contentView_ = null;
        mNavbarShoppingMall = null;
        mAutoLoadRecycler = null;
        mShopMenuView = null;
        stubEmpty = null;
        gototop = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ShopMallListFragment_.FragmentBuilder_ builder() {
        return new ShopMallListFragment_.FragmentBuilder_();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mNavbarShoppingMall = ((NavBarShppingMall) hasViews.internalFindViewById(R.id.mNavbarShoppingMall));
        mAutoLoadRecycler = ((AutoLoadMoreRecyclerView) hasViews.internalFindViewById(R.id.mAutoLoadRecycler));
        mShopMenuView = ((ShopMallMenuView) hasViews.internalFindViewById(R.id.mShopMenuView));
        stubEmpty = ((ViewStub) hasViews.internalFindViewById(R.id.emptyViewStub));
        gototop = ((RelativeLayout) hasViews.internalFindViewById(R.id.gototop));
        // The back-to-top handler is set only if the layout contains gototop.
        if (gototop!= null) {
            gototop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShopMallListFragment_.this.setGototop();
                }
            });
        }
        // Called after all fields are set, so the superclass setup can use them.
        AfterViews();
    }

    @Override
    protected void clearAllJob() {
        // The superclass cleanup runs on BackgroundExecutor; a Throwable from it goes to the
        // default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ShopMallListFragment_.super.clearAllJob();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> ,Object>() ;

    public static class FragmentBuilder_
        extends FragmentBuilder<ShopMallListFragment_.FragmentBuilder_, ShopMallListFragment>
    {


        @Override
        public ShopMallListFragment build() {
            // Always builds this subclass, since only it performs the view binding above.
            ShopMallListFragment_ fragment_ = new ShopMallListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
