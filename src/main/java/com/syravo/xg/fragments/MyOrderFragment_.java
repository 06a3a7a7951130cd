/*
 * Gives the deprecated MyOrderFragment its root view: onCreateView uses the superclass view or
 * inflates activity_singleberserk, and internalFindViewById searches that view. Unlike the other
 * fragments here, it implements no OnViewChangedListener and its init_ registers nothing, so
 * onViewCreated fires a notifier with no listener from this class and no fields are bound. It
 * still has the builder, the bean map and the background clearAllJob.
 */
package com.syravo.xg.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syravo.xg.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

@Deprecated
public final class MyOrderFragment_ extends MyOrderFragment implements BeanHolder, HasViews {
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap still happens even though init_ is empty, and the previous notifier is
        // back in place once onCreate ends.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null before onCreateView and after onDestroyView.
        return contentView_ == null ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflated only when the superclass returned no view.
            contentView_ = inflater.inflate(R.layout.activity_singleberserk, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the root view reference needs clearing, because this class binds no view fields.
        contentView_ = null;
    }

    /**
     * Empty, so nothing registers with the notifier.
     */
    private void init_(Bundle savedInstanceState) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Nothing from this class registered, so no onViewChanged of its own runs here.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, MyOrderFragment> {

        @Override
        public MyOrderFragment build() {
            MyOrderFragment_ fragment_ = new MyOrderFragment_();
            // Passes the builder's argument bundle to the new fragment.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null for a class never put; the cast is unchecked.
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    protected void clearAllJob() {
        // Runs the superclass clearAllJob as a background task; the caller does not wait for it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MyOrderFragment_.super.clearAllJob();
                } catch (Throwable e) {
                    // Errors raised in the task reach the default uncaught exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
