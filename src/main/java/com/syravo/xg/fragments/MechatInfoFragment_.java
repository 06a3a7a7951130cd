/*
 * Concrete subclass of MechatInfoFragment that provides the shop-info screen's view plumbing. It
 * inflates fragment_mechatinfo when the base returns no view. Once the view exists, it looks up
 * the navigation bar, text fields, progress bars, layouts and logo, hooks four clickable areas to
 * clickListener, and then calls afterView. onCreate registers this instance with a private
 * notifier, onViewCreated fires it, and onViewChanged does the binding, so every view field is
 * filled before afterView runs. onDestroyView nulls those fields again, and builder() creates an
 * instance with arguments attached.
 */
package com.syravo.xg.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syravo.xg.views.widget.NavBar;

import com.syravo.xg.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MechatInfoFragment_
    extends MechatInfoFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier becomes current for the length of onCreate so that init_
        // registers with it; the earlier notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null when no content view is held, as before onCreateView or after onDestroyView; the
        // cast to T is unchecked.
        return ((this.contentView_ == null)?null:((T) this.contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is only a fallback for when the base class returns no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_mechatinfo, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each bound view field is cleared so the fragment does not keep the old hierarchy alive;
        // onViewChanged fills them again for the next view.
        contentView_ = null;
        mNavbar = null;
        tv_mechat_name = null;
        tv_openmechat_time = null;
        tv_mechat_address = null;
        tv_mechat_companyname = null;
        tv_logist = null;
        tv_sever = null;
        tv_savemechat = null;
        tv_info_servername = null;
        tv_miaoshupf = null;
        tv_mechat_product_commit = null;
        tv_mechat_type = null;
        relaBusinessCertificate = null;
        rlMechtName = null;
        pb_logist = null;
        pb_sever = null;
        pb_miaoshu = null;
        imglogo = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged on this fragment, which binds the views and then calls afterView.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MechatInfoFragment_.FragmentBuilder_ builder() {
        return new MechatInfoFragment_.FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> key) {
        // Class-keyed lookup with an unchecked cast; returns null if putBean never stored that
        // key.
        return ((T) beans_.get(key));
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null if the id is absent from the inflated layout, and a view of a
        // different type makes the cast throw ClassCastException.
        mNavbar = ((NavBar) hasViews.internalFindViewById(R.id.mNavbar));
        tv_mechat_name = ((TextView) hasViews.internalFindViewById(R.id.tv_mechat_name));
        tv_openmechat_time = ((TextView) hasViews.internalFindViewById(R.id.tv_openmechat_time));
        tv_mechat_address = ((TextView) hasViews.internalFindViewById(R.id.tv_mechat_address));
        tv_mechat_companyname = ((TextView) hasViews.internalFindViewById(R.id.tv_mechat_companyname));
        tv_logist = ((TextView) hasViews.internalFindViewById(R.id.tv_logist));
        tv_sever = ((TextView) hasViews.internalFindViewById(R.id.tv_sever));
        tv_savemechat = ((TextView) hasViews.internalFindViewById(R.id.tv_savemechat));
        tv_info_servername = ((TextView) hasViews.internalFindViewById(R.id.tv_info_servername));
        tv_miaoshupf = ((TextView) hasViews.internalFindViewById(R.id.tv_miaoshupf));
        tv_mechat_product_commit = ((TextView) hasViews.internalFindViewById(R.id.tv_mechat_product_commit));
        tv_mechat_type = ((TextView) hasViews.internalFindViewById(R.id.tv_mechat_type));
        relaBusinessCertificate = ((RelativeLayout) hasViews.internalFindViewById(R.id.relaBusinessCertificate));
        rlMechtName = ((RelativeLayout) hasViews.internalFindViewById(R.id.rlMechtName));
        pb_logist = ((ProgressBar) hasViews.internalFindViewById(R.id.pb_logist));
        pb_sever = ((ProgressBar) hasViews.internalFindViewById(R.id.pb_sever));
        pb_miaoshu = ((ProgressBar) hasViews.internalFindViewById(R.id.pb_miaoshu));
        imglogo = ((ImageView) hasViews.internalFindViewById(R.id.imglogo));
        // The certificate row is looked up a second time for its click handler; a view missing
        // from the layout simply gets no listener.
        View view_relaBusinessCertificate = hasViews.internalFindViewById(R.id.relaBusinessCertificate);
        if (view_relaBusinessCertificate != null) {
            view_relaBusinessCertificate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MechatInfoFragment_.this.clickListener(view);
                }
            });
        }
        // relaMechatLicence and rela_server are not kept as fields and only receive click
        // handlers. All four handlers call the same clickListener and pass the tapped view to it.
        View view_relaMechatLicence = hasViews.internalFindViewById(R.id.relaMechatLicence);
        if (view_relaMechatLicence != null) {
            view_relaMechatLicence.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MechatInfoFragment_.this.clickListener(view);
                }
            });
        }
        View view_tv_savemechat = hasViews.internalFindViewById(R.id.tv_savemechat);
        if (view_tv_savemechat != null) {
            view_tv_savemechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MechatInfoFragment_.this.clickListener(view);
                }
            });
        }
        View view_rela_server = hasViews.internalFindViewById(R.id.rela_server);
        if (view_rela_server != null) {
            view_rela_server.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MechatInfoFragment_.this.clickListener(view);
                }
            });
        }
        // Runs last, so afterView can rely on every field above having been assigned, or being
        // null when missing from the layout.
        afterView();
    }

    @Override
    protected void clearAllJob() {
        // Posts the base clearAllJob to the background executor without delay and reports any
        // throwable to the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MechatInfoFragment_.super.clearAllJob();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<MechatInfoFragment_.FragmentBuilder_, MechatInfoFragment>
    {

        @Override
        public MechatInfoFragment build() {
            MechatInfoFragment_ fragment_ = new MechatInfoFragment_();
            // Arguments put on the builder reach the fragment here, before it is attached.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
