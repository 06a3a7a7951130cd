/*
 * Subclass of ShaixuanFragment that inflates fragment_shaixuan, binds the list container and both
 * price fields, and routes the reset, submit and back clicks to the parent's methods before
 * calling afterView. The order comes from the lifecycle: onCreate registers this object with its
 * own notifier, onCreateView keeps the root view, and onViewCreated fires the notifier, which runs
 * onViewChanged against that root. onDestroyView drops the root and the view fields so a recreated
 * view is bound afresh. Instances come from builder(), which puts the collected arguments on the
 * new fragment.
 */
package com.syravo.xg.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.syravo.xg.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShaixuanFragment_
    extends ShaixuanFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_ and super.onCreate so that the registration
        // in init_ lands on this fragment's notifier, then the previous one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null before onCreateView and after onDestroyView, which is why each clickable view below
        // is null-checked before wiring.
        return ((this.contentView_ == null)?null:((T) this.contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A root supplied by the superclass is kept; the layout is inflated only when super
        // returns none.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_shaixuan, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Cleared after super.onDestroyView, so the parent's teardown still sees them; from here
        // until the next onViewChanged they are null.
        llConditions = null;
        edtLowPrice = null;
        edtHighPrice = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has stored the root, so the lookups in onViewChanged can find
        // the layout's children.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ShaixuanFragment_.FragmentBuilder_ builder() {
        return new ShaixuanFragment_.FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> key) {
        // Plain map lookup keyed by class; a class never put gives null.
        return ((T) beans_.get(key));
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are filled first because afterView, called at the end, adds the groups into
        // llConditions.
        llConditions = ((LinearLayout) hasViews.internalFindViewById(R.id.llConditions));
        edtLowPrice = ((EditText) hasViews.internalFindViewById(R.id.edtLowPrice));
        edtHighPrice = ((EditText) hasViews.internalFindViewById(R.id.edtHighPrice));
        View view_txtReset = hasViews.internalFindViewById(R.id.txtReset);
        if (view_txtReset != null) {
            view_txtReset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShaixuanFragment_.this.txtReset();
                }
            });
        }
        View view_txtSubmit = hasViews.internalFindViewById(R.id.txtSubmit);
        if (view_txtSubmit != null) {
            view_txtSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShaixuanFragment_.this.txtSubmit();
                }
            });
        }
        View view_ivBack = hasViews.internalFindViewById(R.id.ivBack);
        if (view_ivBack != null) {
            view_ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShaixuanFragment_.this.ivBack();
                }
            });
        }
        // Runs on every view creation, so a view recreated from the back stack rebuilds its groups
        // from the arguments again.
        afterView();
    }

    @Override
    protected void clearAllJob() {
        // The parent's clearAllJob runs on BackgroundExecutor instead of the calling thread;
        // anything it throws goes to the default uncaught-exception handler rather than back to
        // the caller.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ShaixuanFragment_.super.clearAllJob();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ShaixuanFragment_.FragmentBuilder_, ShaixuanFragment>
    {

        @Override
        public ShaixuanFragment build() {
            // args holds what the builder collected; returning this subclass is what makes the
            // bindings above take effect.
            ShaixuanFragment_ fragment_ = new ShaixuanFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
