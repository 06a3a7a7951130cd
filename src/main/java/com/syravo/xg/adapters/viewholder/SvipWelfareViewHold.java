/*
 * Shows one SVIP welfare picture with an action button whose label, background and clickability
 * depend on the user's SVIP flag, the welfare type and whether it was already received. The
 * getters expose the image and button to callers. setTvButton replaces the button field, which
 * changes the view that later binds update. The fields are assigned by the subclass after
 * inflation.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.models.responses.GetPurchaseSvipPageResponse;
import com.syravo.xg.utils.ImageLoader;

public class SvipWelfareViewHold extends LinearLayout {
    ImageView ivWelfare;
    TextView tvButton;

    public SvipWelfareViewHold(Context context) {
        super(context);
    }

    public SvipWelfareViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(GetPurchaseSvipPageResponse.SvipWelfarePicsBean svipWelfarePicsBean, boolean isReceived) {
        // With a null bean or an empty URL the image view is left unchanged.
        if (null != svipWelfarePicsBean&&!TextUtils.isEmpty(svipWelfarePicsBean.getPic())){
            ImageLoader.loadImage(svipWelfarePicsBean.getPic(),ivWelfare);
        }

        // The button shows only when there is a bean and getIsSvip() is "1". In every other case it
        // is hidden and not clickable.
        if (null != svipWelfarePicsBean && UserSpreManager.getInstance().getIsSvip().equals("1")) {
            // Type "1" toggles between a received state, which is not clickable and uses the
            // received background, and an unreceived state, which is clickable and uses the
            // unreceive background. Type "2" is always clickable with the unreceive background.
            // Any other type hides the button.
            if (svipWelfarePicsBean.getType().equals("1")) {
                if (isReceived) {
                    tvButton.setText("已领取");
                    tvButton.setClickable(false);
                    // Visibility is set in every shown branch because a previous bind may have
                    // hidden the button.
                    tvButton.setVisibility(View.VISIBLE);
                    tvButton.setBackgroundResource(R.drawable.shape_cicle_svip_welfare_received);
                } else {
                    tvButton.setText("立即领取");
                    tvButton.setClickable(true);
                    tvButton.setVisibility(View.VISIBLE);
                    tvButton.setBackgroundResource(R.drawable.shape_cicle_svip_welfare_unreceive);
                }
            } else if (svipWelfarePicsBean.getType().equals("2")) {
                tvButton.setText("立即赠送");
                tvButton.setClickable(true);
                tvButton.setVisibility(View.VISIBLE);
                tvButton.setBackgroundResource(R.drawable.shape_cicle_svip_welfare_unreceive);
            } else {
                tvButton.setVisibility(View.GONE);
                tvButton.setClickable(false);
            }
        }else {
            tvButton.setVisibility(View.GONE);
            tvButton.setClickable(false);
        }
    }

    /**
     * Returns the view assigned in onViewChanged, or null before inflation.
     */
    public ImageView getIvWelfare() {
        return ivWelfare;
    }

    public TextView getTvButton() {
        return tvButton;
    }

    public void setTvButton(TextView tvButton) {
        this.tvButton = tvButton;
    }
}
