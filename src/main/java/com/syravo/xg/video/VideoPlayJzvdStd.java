/*
 * Adds three things to the library's standard player: a background picture behind the video, a top
 * bar of close, report and collect buttons, and its own placement of the video surface. Button
 * clicks and control show or hide events go to one VideoPlayUiListener, and each call is skipped
 * while none is set. Placement follows marTopTexture, so setMarTopTexture takes effect only at the
 * next resetTextureView or addTextureView. The mobile-network prompt becomes a toast, limited to
 * once a day by a date kept through UserSpreManager.
 */
package com.syravo.xg.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syravo.xg.R;
import com.syravo.xg.adapters.viewholder.VideoPlayViewHold;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.utils.NetUtil;
import com.syravo.xg.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import cn.jzvd.JzvdStd;

/**
 * Full-page player of the video area: a blurred first frame behind the video, and close, report and
 * collect buttons that show with the player's controls.
 */
public class VideoPlayJzvdStd extends JzvdStd {
    /**
     * Starts GONE, and here only setUiButtonVisiable shows it.
     */
    public RelativeLayout rl_butcontrol;
    private ImageView containerBcground;
    private ImageView ivCollect;
    private VideoPlayViewHold.VideoPlayUiListener uiListener;
    private int insideToastGravity = Gravity.BOTTOM;
    private boolean marTopTexture;

    public VideoPlayJzvdStd(Context context) {
        super(context);
    }

    public VideoPlayJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // Assumes the first child of the player's layout is a RelativeLayout; any other first
        // child makes this cast throw.
        RelativeLayout root = (RelativeLayout) getChildAt(0);
        containerBcground = new ImageView(context);
        containerBcground.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Index 0 puts the background under every other child of that layout, so the video and
        // controls draw over it.
        root.addView(containerBcground, 0, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        int size = Utils.dip2px(context, 40f);
        rl_butcontrol = new RelativeLayout(context);
        ImageView ivClose = new ImageView(context);
        ivClose.setImageResource(R.drawable.jz_back_normal);
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(size, size);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rl_butcontrol.addView(ivClose, closeParams);
        TextView tvTipoff = new TextView(context);
        tvTipoff.setText("举报");
        tvTipoff.setTextColor(Color.WHITE);
        tvTipoff.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams tipoffParams = new RelativeLayout.LayoutParams(size, size);
        tipoffParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // A generated id lets the collect button be placed with LEFT_OF, just left of the report
        // text on the right edge.
        tvTipoff.setId(generateViewId());
        rl_butcontrol.addView(tvTipoff, tipoffParams);
        ivCollect = new ImageView(context);
        RelativeLayout.LayoutParams collectParams = new RelativeLayout.LayoutParams(size, size);
        collectParams.addRule(RelativeLayout.LEFT_OF, tvTipoff.getId());
        rl_butcontrol.addView(ivCollect, collectParams);
        rl_butcontrol.setVisibility(GONE);
        root.addView(rl_butcontrol, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Gives the collect button its uncollected icon until the caller says otherwise.
        setCollectUi(false);

        ivClose.setOnClickListener(v -> {
            if (uiListener != null) {
                uiListener.cloceActivity();
            }
        });
        tvTipoff.setOnClickListener(v -> {
            if (uiListener != null) {
                uiListener.tipoffClickListener();
            }
        });
        ivCollect.setOnClickListener(v -> {
            if (uiListener != null) {
                uiListener.collectClickListener();
            }
        });
    }

    public void setOnUiChangeListener(VideoPlayViewHold.VideoPlayUiListener uiListener) {
        this.uiListener = uiListener;
    }

    public ImageView getContainerBcground() {
        return containerBcground;
    }

    public void setUiButtonVisiable(int visibility) {
        rl_butcontrol.setVisibility(visibility);
    }

    public void setCollectUi(boolean isCollect) {
        ivCollect.setImageResource(isCollect ? R.drawable.icon_product_detail_collect_red : R.drawable.icon_product_detail_collect_2_white);
    }

    public void setInsideToast(int gravity) {
        insideToastGravity = gravity;
    }

    /**
     * Exposes the library's protected playback state to code outside the player.
     */
    public int getVideoState() {
        return state;
    }

    /**
     * A landscape video starts under the top bar, like its first frame; a portrait one is centred.
     */
    public void setMarTopTexture(boolean marTop) {
        marTopTexture = marTop;
    }

    public void resetTextureView() {
        // Before the library has added the surface there is nothing to place.
        if (textureView == null) {
            return;
        }
        // Example: with marTopTexture true the surface is pinned top centre with a 100dp top
        // margin; with false it is centred with no margin.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                marTopTexture ? Gravity.TOP | Gravity.CENTER_HORIZONTAL : Gravity.CENTER);
        params.topMargin = marTopTexture ? Utils.dip2px(getContext(), 100f) : 0;
        textureView.setLayoutParams(params);
    }

    /**
     * Before the player goes into a small window, the video is centred in it.
     */
    public void clearTextureSet() {
        marTopTexture = false;
        resetTextureView();
    }

    @Override
    public void addTextureView() {
        super.addTextureView();
        // A newly added surface comes with the library's layout, so the chosen placement is
        // applied again here.
        resetTextureView();
    }

    @Override
    public void onClickUiToggle() {
        super.onClickUiToggle();
        // Checked after super has toggled, so the listener hears only when the controls have just
        // become visible.
        if (uiListener != null && bottomContainer.getVisibility() == VISIBLE) {
            uiListener.clickControlViewListener();
        }
    }

    @Override
    public void dissmissControlView() {
        // Runs after the library hides its controls, so the listener can hide its matching UI too.
        super.dissmissControlView();
        if (uiListener != null) {
            uiListener.resertUiShow();
        }
    }

    /**
     * Over the mobile network the video plays at once, with a notice once a day.
     */
    @Override
    public void showWifiDialog() {
        if (NetUtil.getNetWorkState(getContext()) != NetUtil.NETWORK_WIFI) {
            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
            VideoDialogContral contral = UserSpreManager.getInstance().getWifiNotify();
            // The stored value is the formatted day of the last notice, so the toast shows only
            // when it differs from today, which limits it to once a day.
            if (!today.equals(contral.getNotifyDate())) {
                Toast toast = Toast.makeText(getContext(), "当前为非WiFi环境，请注意流量消耗", Toast.LENGTH_SHORT);
                toast.setGravity(insideToastGravity, 0, 0);
                toast.show();
                contral.setNotifyDate(today);
                UserSpreManager.getInstance().setWifiNotify(contral);
            }
        }
        // Reached on every path, so the video starts with or without the notice, and on Wi-Fi at
        // once.
        startVideo();
    }
}
