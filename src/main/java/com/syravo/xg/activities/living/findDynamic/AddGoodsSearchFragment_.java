/*
 * Extends AddGoodsSearchFragment to bind its views and to move clearAllJob onto a background
 * thread, using the AndroidAnnotations runtime. onCreate briefly makes this fragment's notifier
 * the current one so that init_ registers the fragment as its listener. onCreateView keeps the
 * root view. onViewCreated then fires the notifier, which calls onViewChanged to look up four
 * child views by id and finally afterView. onDestroyView drops those references.
 */
package com.syravo.xg.activities.living.findDynamic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import com.syravo.xg.R;
import com.syravo.xg.views.widget.NavBarAddGoods;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddGoodsSearchFragment_
    extends AddGoodsSearchFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is put back at the end of onCreate, so the swap lasts only while
        // init_ and the superclass create the fragment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    public<T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no root, so lookups return null
        // rather than throwing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass wins; the layout is inflated only when super returns
        // null, unattached because the fragment manager adds it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.activity_add_goods_search, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root and the bound views lets the old hierarchy be released; onViewChanged
        // binds them again when a new view is created.
        contentView_ = null;
        navBarAddGoods = null;
        relaHistory = null;
        stubEmpty = null;
        mMenuRecycleView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged only now, once the root exists for internalFindViewById to search.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    public <T> T getBean(Class<T> clazz) {
        // Unchecked cast; a class never passed to putBean yields null.
        return ((T) beans_.get(clazz));
    }

    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup yields null if the id is absent from the layout; afterView runs only after all
        // four fields are assigned.
        navBarAddGoods = ((NavBarAddGoods) hasViews.internalFindViewById(R.id.navBar));
        relaHistory = ((RelativeLayout) hasViews.internalFindViewById(R.id.relaHistory));
        stubEmpty = ((ViewStub) hasViews.internalFindViewById(R.id.viewStub));
        mMenuRecycleView = ((SwipeMenuRecyclerView) hasViews.internalFindViewById(R.id.mRecycleView));
        afterView();
    }

    @Override
    protected void clearAllJob() {
        // The superclass clearAllJob runs on a BackgroundExecutor thread, so the caller returns
        // before the work finishes; a throwable is handed to the default uncaught-exception
        // handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    AddGoodsSearchFragment_.super.clearAllJob();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, AddGoodsSearchFragment>
    {


        @Override
        public AddGoodsSearchFragment build() {
            // Builds the concrete subclass so the view binding above applies, and passes on the
            // builder's argument bundle.
            AddGoodsSearchFragment_ fragment_ = new AddGoodsSearchFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
