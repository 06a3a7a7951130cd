/*
 * Subclass of TaobaokeActivity that binds its form widgets, routes each button to the parent's
 * onClick and builds launch intents for itself. onCreate registers this activity on its own
 * view-changed notifier and then sets activity_taobaoke. The setContentView overrides fire that
 * notifier, so onViewChanged assigns the parent's fields, attaches the listeners and calls
 * afterView. The bean map is a plain per-class store, and IntentBuilder_ picks how to launch from
 * what it was built with.
 */
package com.syravo.xg.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.syravo.xg.R;
import com.syravo.xg.views.widget.NavBar2;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TaobaokeActivity_ extends TaobaokeActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier; firing it from setContentView is what triggers onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this notifier so init_ registers on it, keeping the previous one to restore
        // once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Works after the restore because the overrides notify through the field, not the current
        // notifier.
        setContentView(R.layout.activity_taobaoke);
    }
    /**
     * getBean returns null for a class never put; putBean overwrites an earlier bean of the same
     * class.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @SuppressWarnings({
            "unchecked"
    })
    public <T> T getBean(Class<T> beanClazz) {
        return (T) beans_.get(beanClazz);
    }

    public <T> void putBean(Class<T> beanClazz, T bean) {
        beans_.put(beanClazz, bean);
    }

    /**
     * An unchecked cast, so a view of the wrong type surfaces as a ClassCastException at the cast
     * in onViewChanged.
     */
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Firing after the layout is installed lets the lookups find its views; each further call
        // rebinds and reruns afterView.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Each overload returns a builder that starts this subclass, not TaobaokeActivity, so fields
     * get bound.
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
     * Assigns the six inputs and six buttons, then gives each button a listener forwarding to
     * TaobaokeActivity.onClick, which switches on the view id. A new button therefore needs both a
     * case there and a listener here.
     */
    public void onViewChanged(HasViews hasViews) {
        mNavbar = ((NavBar2) hasViews.internalFindViewById(R.id.mNavbar));
        etGoodsId = ((EditText) hasViews.internalFindViewById(R.id.et_goods_id));
        etShopId = ((EditText) hasViews.internalFindViewById(R.id.et_shop_id));
        etOrder = ((EditText) hasViews.internalFindViewById(R.id.et_order));
        etTaokeUrl = ((EditText) hasViews.internalFindViewById(R.id.et_taoke_url));
        etShowType = ((EditText) hasViews.internalFindViewById(R.id.et_show_type));
        tvGoodsDetail = ((TextView) hasViews.internalFindViewById(R.id.tv_goods_detail));
        tvShop = ((TextView) hasViews.internalFindViewById(R.id.tv_shop));
        tvAddCart = ((TextView) hasViews.internalFindViewById(R.id.tv_add_cart));
        tvMyOrDer = ((TextView) hasViews.internalFindViewById(R.id.tv_my_order));
        tvMyCart = ((TextView) hasViews.internalFindViewById(R.id.tv_my_cart));
        tvMyUrl = ((TextView) hasViews.internalFindViewById(R.id.tv_my_url));
        // A button missing from the layout is skipped, leaving its field null and no listener
        // attached.
        if (tvGoodsDetail != null) {
            tvGoodsDetail.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    TaobaokeActivity_.this.onClick(view);
                }
            });
        }
        if (tvShop != null) {
            tvShop.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    TaobaokeActivity_.this.onClick(view);
                }
            });
        }
        if (tvAddCart != null) {
            tvAddCart.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    TaobaokeActivity_.this.onClick(view);
                }
            });
        }
        if (tvMyCart != null) {
            tvMyCart.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    TaobaokeActivity_.this.onClick(view);
                }
            });
        }
        if (tvMyOrDer != null) {
            tvMyOrDer.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    TaobaokeActivity_.this.onClick(view);
                }
            });
        }
        if (tvMyUrl != null) {
            tvMyUrl.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    TaobaokeActivity_.this.onClick(view);
                }
            });
        }
        // afterView runs initView, which uses mNavbar without a null check, so the layout must
        // contain R.id.mNavbar or this throws a NullPointerException.
        afterView();
    }

    /**
     * Intent builder whose launch path depends on whether it was built from a context, a platform
     * fragment or a support fragment.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment_;

        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, TaobaokeActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The host activity serves as the context while the fragment is kept, so results are
            // delivered to the fragment.
            super(fragment.getActivity(), TaobaokeActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), TaobaokeActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment wins, then the platform fragment, then an Activity context; any
            // other context gets a plain startActivity with no result.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
