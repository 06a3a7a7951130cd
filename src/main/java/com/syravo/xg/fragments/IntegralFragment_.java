/*
 * Subclasses IntegralFragment to bind its widgets and start its loading through
 * AndroidAnnotations. onCreate registers this instance on its own OnViewChangedNotifier. After
 * onCreateView keeps or inflates fragment_integral, onViewCreated fires the notifier, so
 * onViewChanged fills each view field by id and then calls initView, which starts the first data
 * load. onDestroyView nulls the bound fields, which the parent's network callbacks test before
 * using views. clearAllJob runs on BackgroundExecutor, and FragmentBuilder_ creates instances with
 * arguments.
 */
package com.syravo.xg.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syravo.xg.R;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IntegralFragment_ extends IntegralFragment implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Notifier private to this fragment; it receives the registration only during onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Beans stored per class for BeanHolder; an unknown class yields null.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved and restored after super.onCreate, so init_ registers
        // this fragment on its own notifier and the earlier one is left as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The parent's view is used if it returns one; otherwise fragment_integral is inflated
        // without attaching it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_integral, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // mAutoLoadRecycler becoming null is what makes the parent's success and failure callbacks
        // return early once the view is gone.
        mAutoLoadRecycler = null;
        ivMenuLeft = null;
        middleTitle = null;
        ivMenuRightTxt = null;
        coinPoint = null;
        frameLayout = null;
        tvDescriber = null;
        stubEmpty = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Has to follow super.onViewCreated; it calls onViewChanged with this fragment as the
        // source of views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        // Returns null once the content view is cleared; the cast is unchecked and depends on the
        // receiving field's type.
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
        mAutoLoadRecycler = hasViews.internalFindViewById(R.id.mAutoLoadRecycler);
        ivMenuLeft = hasViews.internalFindViewById(R.id.ivMenuLeft);
        middleTitle = hasViews.internalFindViewById(R.id.tv_title);
        ivMenuRightTxt = hasViews.internalFindViewById(R.id.ivMenuRightTxt);
        coinPoint = hasViews.internalFindViewById(R.id.textView189);
        frameLayout = hasViews.internalFindViewById(R.id.frameLayout);
        tvDescriber = hasViews.internalFindViewById(R.id.tvDescriber);
        // stubEmpty comes from R.id.emptyView and coinPoint from R.id.textView189, so these ids
        // must stay in the layout.
        stubEmpty = hasViews.internalFindViewById(R.id.emptyView);
        // initView needs every field above, since it sets titles, attaches the adapter and
        // registers listeners before loading.
        initView();
    }

    @Override
    protected void clearAllJob() {

        // The parent's clearAllJob runs on a background thread; a Throwable is passed to the
        // default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task(
                "",
                0,
                ""
        ) {
            @Override
            public void execute() {
                try {
                    IntegralFragment_.super.clearAllJob();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
                            Thread.currentThread()
                            , e
                    );
                }
            }
        });

    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, IntegralFragment> {

        @Override
        public IntegralFragment build() {
            // Creates the subclass so the binding above takes place, and hands it the builder's
            // args.
            IntegralFragment_ fragmentIntegral_ = new IntegralFragment_();
            fragmentIntegral_.setArguments(args);
            return fragmentIntegral_;
        }
    }

}
