/*
 * Shows a bottom sheet of seven LiveViewSettingItem entries for the stream host, and each entry
 * forwards its click to one SettingListener callback. onCreate sets the content view, then sizes
 * and pins the window to the bottom, then binds the items. Every click handler closes the dialog
 * only after its callback has run.
 */
package com.syravo.xg.views.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.SizeUtils;
import com.syravo.xg.R;
import com.syravo.xg.interfaces.SettingListener;
import com.syravo.xg.views.widget.LiveViewSettingItem;

public class LivePushstreamSettingDialog extends AlertDialog {
    private Context mContext;
    private SettingListener settingListener;

    public LivePushstreamSettingDialog(Context context, SettingListener settingListener) {
        super(context, R.style.CommonMyDialogTheme);
        this.settingListener = settingListener;
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_dialog_pushstream_setting);
        setViewLocation();
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        LiveViewSettingItem mItemAddproduct = (LiveViewSettingItem) findViewById(R.id.mItemAddproduct);
        LiveViewSettingItem mItemFanpushmsg = (LiveViewSettingItem) findViewById(R.id.mItemFanpushmsg);
        LiveViewSettingItem mItemMechatcard = (LiveViewSettingItem) findViewById(R.id.mItemMechatcard);
        LiveViewSettingItem mItemAliverMessage = (LiveViewSettingItem) findViewById(R.id.mItemAliverMessage);
        LiveViewSettingItem mItemBanner = (LiveViewSettingItem) findViewById(R.id.mItemBanner);
        LiveViewSettingItem mItemAttation = (LiveViewSettingItem) findViewById(R.id.mItemAttation);
        LiveViewSettingItem mItemForbidden = (LiveViewSettingItem) findViewById(R.id.mItemForbidden);

        // Only five items get a label and icon here; mItemFanpushmsg and mItemAttation get no
        // bindView call.
        mItemAddproduct.bindView("添加商品", R.drawable.live_icon_addproduct);
        mItemMechatcard.bindView("讲解商品", R.drawable.live_icon_mechtcard);
        mItemAliverMessage.bindView("主播信息", R.drawable.live_icon_livermsg);
        mItemBanner.bindView("轮播条", R.drawable.live_icon_banner);
        mItemForbidden.bindView("禁言设置", R.drawable.live_icon_forbidden);

        // With a null settingListener a click does nothing and the dialog stays open; otherwise
        // the callback runs first and the dialog then dismisses.
        mItemAddproduct.setOnClickListener(v -> {
            if (settingListener != null) {
                settingListener.addProductListener();
                dismiss();
            }
        });
        mItemFanpushmsg.setOnClickListener(v -> {
            if (settingListener != null) {
                settingListener.fansPushListener();
                dismiss();
            }
        });
        mItemMechatcard.setOnClickListener(v -> {
            if (settingListener != null) {
                settingListener.mechtCardListener();
                dismiss();
            }
        });
        mItemAliverMessage.setOnClickListener(v -> {
            if (settingListener != null) {
                settingListener.LiverMessageListener();
                dismiss();
            }
        });
        mItemBanner.setOnClickListener(v -> {
            if (settingListener != null) {
                settingListener.BannerListener();
                dismiss();
            }
        });
        // mItemAttation is wired to NoticeListener.
        mItemAttation.setOnClickListener(v -> {
            if (settingListener != null) {
                settingListener.NoticeListener();
                dismiss();
            }
        });
        mItemForbidden.setOnClickListener(v -> {
            if (settingListener != null) {
                settingListener.ForbiddenListener();
                dismiss();
            }
        });
    }

    /**
     * 设置弹窗大小
     */
    private void setViewLocation() {
        Window window = getWindow();
        // screenHeight holds the height of the dialog, not of the screen: 315 dp converted to
        // pixels, for example 945 px on a density-3 screen.
        int screenHeight = SizeUtils.dp2px(315);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Full screen width together with BOTTOM gravity turns the dialog into a sheet along the
        // bottom edge.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = screenHeight;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(layoutParams);
    }
}
