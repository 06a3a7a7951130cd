/*
 * Subclass of CashWithdrawalActivity that wires its views and clicks after the layout is set, and
 * builds intents that start it. onCreate registers this object on its own OnViewChangedNotifier,
 * runs the parent onCreate, restores the earlier notifier and sets activity_cash_withdrawal. Every
 * setContentView variant then fires the notifier, which calls onViewChanged to fill the parent's
 * view fields, route four views' clicks to clickmethod and finally call initView. beans_ is a map
 * keyed by class, used by getBean and putBean. IntentBuilder_ starts the screen from a Context or
 * from either kind of Fragment.
 */
package com.syravo.xg.activities.memberShareProfit;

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

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CashWithdrawalActivity_
    extends CashWithdrawalActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this instance's own, so that init_ registers the
        // listener on it; the previous notifier is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate, so the view fields are still null during
        // the parent's onCreate and get filled here through onViewChanged.
        setContentView(R.layout.activity_cash_withdrawal);
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each content-view variant notifies after the view tree is in place, so onViewChanged
        // runs again and rebinds the fields whenever the content is replaced.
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

    public static CashWithdrawalActivity_ .IntentBuilder_ intent(Context context) {
        return new CashWithdrawalActivity_ .IntentBuilder_(context);
    }

    public static CashWithdrawalActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new CashWithdrawalActivity_ .IntentBuilder_(fragment);
    }

    public static CashWithdrawalActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new CashWithdrawalActivity_ .IntentBuilder_(supportFragment);
    }

    @SuppressWarnings("unchecked")
    public<T> T getBean(Class<T> clazz) {
        // Returns null for a class that was never put.
        return ((T) beans_.get(clazz));
    }

    public<T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null if the layout lacks that id; the null checks below then skip
        // attaching a listener instead of failing.
        mNavbar = hasViews.internalFindViewById(R.id.mNavbar);
        tvCommit = hasViews.internalFindViewById(R.id.tv_commit);
        edtcash = hasViews.internalFindViewById(R.id.edtcash);
        edtName = hasViews.internalFindViewById(R.id.edtName);
        edtBankCard = hasViews.internalFindViewById(R.id.edtbankCard);
        topCiclePic = hasViews.internalFindViewById(R.id.topCiclePic);
        tvName = hasViews.internalFindViewById(R.id.tv_name);
        tvMoney = hasViews.internalFindViewById(R.id.tv_money);
        tvAddress = hasViews.internalFindViewById(R.id.tvAddress);
        tvBankName = hasViews.internalFindViewById(R.id.tv_bank_name);
        tvOpenBank = hasViews.internalFindViewById(R.id.tvOpenBank);
        if (tvCommit!= null) {
            tvCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // All four clickable views share clickmethod, which receives the tapped view.
                    clickmethod(view);
                }
            });
        }
        if (tvAddress!= null) {
            tvAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickmethod(view);
                }
            });
        }
        if (tvBankName!= null) {
            tvBankName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickmethod(view);
                }
            });
        }
        if (tvOpenBank!= null) {
            tvOpenBank.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickmethod(view);
                }
            });
        }
        // initView runs last, so every field is already bound when it runs.
        initView();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<CashWithdrawalActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CashWithdrawalActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity becomes the context, and the fragment itself is kept so
            // that startForResult can launch through it.
            super(fragment.getActivity(), CashWithdrawalActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), CashWithdrawalActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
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
