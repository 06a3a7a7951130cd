/*
 * Subclass that binds the register layout to BindPhoneActivity and wires its click handlers.
 * onCreate registers this activity with its own view-change notifier around the parent onCreate.
 * It then sets the layout, which triggers onViewChanged. onViewChanged looks up each view,
 * attaches listeners that call the parent's methods, and finally calls initView. The class also
 * keeps a per-class bean map, runs back on a background executor, and offers IntentBuilder_ for
 * launching the screen.
 */
package com.syravo.xg.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.syravo.xg.R;
import com.syravo.xg.views.widget.NavBar2;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BindPhoneActivity_
        extends BindPhoneActivity
        implements HasViews, OnViewChangedListener, BeanHolder {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    public BindPhoneActivity_() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_ and the parent onCreate, so registration
        // lands on this activity's notifier; the previous one is then restored. setContentView
        // comes afterwards, so the views exist when onViewChanged runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_register);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Every setContentView overload notifies listeners, so calling any of them again rebinds the
     * fields and reruns initView.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Each overload returns a builder that targets BindPhoneActivity_ from a context, a framework
     * fragment or a support fragment.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    /**
     * Looks up by exact class key and returns null when nothing was put for that class.
     */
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
        mNavbar = (NavBar2) hasViews.internalFindViewById(R.id.mNavbar);
        imgSelt = (ImageView) hasViews.internalFindViewById(R.id.imgSelt);
        imgEye = (ImageView) hasViews.internalFindViewById(R.id.imgEye);
        edtPassword = (EditText) hasViews.internalFindViewById(R.id.edtPassword);
        txtGetcode = (TextView) hasViews.internalFindViewById(R.id.txtGetcode);
        edtPhone = (EditText) hasViews.internalFindViewById(R.id.edtPhone);
        edtCode = (EditText) hasViews.internalFindViewById(R.id.edtCode);
        // The submit button is the view with id textView3.
        subMit = (TextView) hasViews.internalFindViewById(R.id.textView3);
        tvYisi = (TextView) hasViews.internalFindViewById(R.id.tvYisi);
        tvPintai = (TextView) hasViews.internalFindViewById(R.id.tvPintai);
        tvExplain = (TextView) hasViews.internalFindViewById(R.id.tvExplain);
        tvAllert = (TextView) hasViews.internalFindViewById(R.id.tvAllert);
        tvBindPhone = (TextView) hasViews.internalFindViewById(R.id.tv_bind_phone);
        // Each listener is attached only if its view exists in the layout; a missing view just
        // gets no handler.
        if (imgSelt != null) {
            imgSelt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BindPhoneActivity_.this.selectXieyi();
                }
            });
        }
        if (txtGetcode != null) {
            txtGetcode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BindPhoneActivity_.this.getcode();
                }
            });
        }
        if (imgEye != null) {
            imgEye.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BindPhoneActivity_.this.eye();
                }
            });
        }
        if (subMit != null) {
            subMit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BindPhoneActivity_.this.registUser();
                }
            });
        }
        if (tvPintai != null) {
            tvPintai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BindPhoneActivity_.this.xieyi(view);
                }
            });
        }
        if (tvYisi != null) {
            tvYisi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BindPhoneActivity_.this.xieyi(view);
                }
            });
        }
        if (tvExplain != null) {
            tvExplain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BindPhoneActivity_.this.xieyi(view);
                }
            });
        }
        // initView runs last, after every field and listener is assigned, because it reads these
        // views.
        initView();
    }

    /**
     * Runs the parent back on a BackgroundExecutor task; any throwable is passed to the default
     * uncaught exception handler.
     */
    @Override
    public void back() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    BindPhoneActivity_.super.back();
                } catch (Throwable localThrowable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
                }
            }
        });
    }

    /**
     * Holds at most one fragment so that startForResult can route the result back to it.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment_;

        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, BindPhoneActivity_.class);
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), BindPhoneActivity_.class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), BindPhoneActivity_.class);
            fragment_ = fragment;
        }

        /**
         * The support fragment is tried first, then the framework fragment, then an Activity
         * context. A plain context falls back to startActivity, which drops the request code, so
         * no result comes back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

    }

}
