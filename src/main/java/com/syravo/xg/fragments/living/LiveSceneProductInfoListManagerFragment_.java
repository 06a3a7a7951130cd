/*
 * Supplies the layout and the view binding for the product-management fragment. onCreate registers
 * this instance with its own notifier. onCreateView inflates live_activity_product_info_manager
 * when the parent returns no view, and onViewCreated fires onViewChanged. That method looks up
 * each view by id, stores it in the parent's fields, and then calls creatView. onDestroyView
 * clears those fields again. The nested builder creates this subclass and passes it its arguments.
 */
package com.syravo.xg.fragments.living;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syravo.xg.R;
import com.syravo.xg.views.widget.EaseCommonTitleBar;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveSceneProductInfoListManagerFragment_
        extends LiveSceneProductInfoListManagerFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier for the duration of init_, so the registration goes to
        // onViewChangedNotifier_; the previous notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("hiding")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups return null before onCreateView and after onDestroyView.
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent takes priority; the layout is inflated only when the
        // parent returns null.
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.live_activity_product_info_manager, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these fields is what makes the parent's late network callbacks stop at their
        // null checks.
        contentView_ = null;
        commonTitleBar = null;
        llBottom = null;
        llSelectAll = null;
        tvDelete = null;
        tvClearSeq = null;
        ivSelectAll = null;
        mSmartRefreshLayout = null;
        mRecyclerView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifies only after super has run, so binding happens once the view exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings("hiding")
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
        // All fields must be bound before creatView runs, because findView uses them at once.
        commonTitleBar = ((EaseCommonTitleBar) hasViews.internalFindViewById(R.id.mTitleBar));
        llBottom = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_bottom));
        llSelectAll = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_select_all));
        tvDelete = ((TextView) hasViews.internalFindViewById(R.id.tv_delete));
        tvClearSeq = ((TextView) hasViews.internalFindViewById(R.id.tv_clear_seq));
        ivSelectAll = ((ImageView) hasViews.internalFindViewById(R.id.iv_select_all));
        mSmartRefreshLayout = ((SmartRefreshLayout) hasViews.internalFindViewById(R.id.mSmartRefreshLayout));
        mRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.mRecyclerView));
        creatView();
    }

    @Override
    protected void clearAllJob() {
        // Runs the parent's clearAllJob as a BackgroundExecutor task. Any Throwable is passed to
        // the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    LiveSceneProductInfoListManagerFragment_.super.clearAllJob();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Returns this subclass typed as the parent. Fragments built this way get the view binding and
     * creatView call shown above.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, LiveSceneProductInfoListManagerFragment> {

        @Override
        public LiveSceneProductInfoListManagerFragment build() {
            LiveSceneProductInfoListManagerFragment_ fragment_ = new LiveSceneProductInfoListManagerFragment_();
            // args carries the "liveSceneId" string that creatView reads.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
