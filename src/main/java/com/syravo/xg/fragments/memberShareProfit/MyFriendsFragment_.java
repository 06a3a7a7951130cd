/*
 * Binds MyFriendsFragment to its layout and views through the AndroidAnnotations notifier pattern.
 * onCreate registers the fragment with its own OnViewChangedNotifier, and onCreateView inflates
 * fragment_friends_list when the parent returns no view. onViewCreated then fires onViewChanged,
 * which looks up the three views and only then calls initView. onDestroyView clears those
 * references so the parent's late network callbacks can see the view is gone. FragmentBuilder_
 * creates instances carrying the argument bundle that initView reads.
 */
package com.syravo.xg.fragments.memberShareProfit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.syravo.xg.R;
import com.syravo.xg.views.autorefresh.APtrClassicFramelayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyFriendsFragment_
    extends MyFriendsFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so the registration in init_ lands on it, then
        // restores the previous one after the parent's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, when no view is held.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_friends_list, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // The parent's getList callbacks return early once mPtrFrame is null.
        mPtrFrame = null;
        mRecycleView = null;
        stubEmpty = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MyFriendsFragment_ .FragmentBuilder_ builder() {
        return new MyFriendsFragment_ .FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T >T getBean(Class<T> beanClass) {
        return ((T)(this.beans_.get(beanClass)));
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        this.beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views must be assigned before initView, which uses mPtrFrame and mRecycleView straight
        // away.
        mPtrFrame = ((APtrClassicFramelayout) hasViews.internalFindViewById(R.id.rotate_header_list_view_frame));
        mRecycleView = ((SwipeMenuRecyclerView) hasViews.internalFindViewById(R.id.mRecycleView));
        stubEmpty = ((ViewStub) hasViews.internalFindViewById(R.id.emptyView));
        initView();
    }

    @Override
    protected void clearAllJob() {
        // Runs the parent's clearAllJob on a background thread; any Throwable is handed to the
        // default uncaught exception handler rather than lost.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L,"") {
            @Override
            public void execute() {
                try {
                    MyFriendsFragment_.super.clearAllJob();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<MyFriendsFragment_.FragmentBuilder_, MyFriendsFragment>
    {


        @Override
        public MyFriendsFragment build() {
            MyFriendsFragment_ fragment_ = new MyFriendsFragment_();
            // args is the builder's Bundle; it becomes the arguments that initView reads for type,
            // reqType, isLoadData and friend_id.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
