/*
 * Shows the integral mall top banner as an auto-playing carousel sized from the screen width. bind
 * sizes rollAd and wraps each picture click so it first opens the picture's link through
 * IntentMethod and then tells the caller's listener. It then hands the pictures to a fresh
 * BundlePictureAdapter; with no pictures the carousel is hidden.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.BundlePictureAdapter;
import com.syravo.xg.interfaces.AdapterClickListener;
import com.syravo.xg.network.models.responses.BundlePictureResponse;
import com.syravo.xg.utils.IntentMethod;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.views.widget.EmptyShapHintView;
import com.syravo.xg.views.widget.MyRollPagerView;

import java.util.List;

public class IntegralMallTopAdViewHold extends LinearLayout {
    MyRollPagerView rollAd;

    /**
     * The context given at construction, used for screen measurement, the dot hint view and the
     * adapter.
     */
    private Context mContext;

    public IntegralMallTopAdViewHold(Context context) {
        super(context);
        mContext = context;
    }

    public IntegralMallTopAdViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public void bind(List<BundlePictureResponse> pictures, BaseActivity baseActivity, AdapterClickListener adapterClickListener) {
        // Width is the screen width less 63dp, and height is a third of it. If dip2px turns 63dp
        // into 189px, a 1080px screen gives 891px by 297px, with the height rounded down by
        // integer division.
        int width = Tool.getScreenWidth(mContext) - Utils.dip2px(mContext, 63.0F);
        ViewGroup.LayoutParams layoutParams = rollAd.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width / 3;
        rollAd.setLayoutParams(layoutParams);
        // A click carrying a BundlePictureResponse opens its link first and then reaches
        // adapterClickListener, if one was given. Any other data and all item-position clicks are
        // ignored.
        AdapterClickListener imageViewClickListener = new AdapterClickListener() {
            @Override
            public void setOnViewClickListener(Object data) {

                if (data instanceof BundlePictureResponse) {
                    BundlePictureResponse model = (BundlePictureResponse) data;
                    if (model != null) {
                        new IntentMethod().intentResourceBannerMethod(baseActivity, model.getLinkType(), model.getLinkValue());
                        if (adapterClickListener != null) {
                            adapterClickListener.setOnViewClickListener(model);
                        }
                    }
                }
            }

            @Override
            public void setOnItemClickListener(int position, Object data) {

            }
        };
        if (pictures != null && pictures.size() > 0) {
            rollAd.setVisibility(VISIBLE);
            // A single picture gets an EmptyShapHintView instead of the white and gray dot
            // indicator.
            if (pictures.size() <= 1) {
                EmptyShapHintView emptyShapHintView = new EmptyShapHintView(baseActivity);
                rollAd.setHintView(emptyShapHintView);
            } else {
                ColorPointHintView colorPointHintView = new ColorPointHintView(mContext, Color.WHITE, Color.GRAY);
                rollAd.setHintView(colorPointHintView);
            }
            rollAd.setPlayDelay(2000);
            rollAd.setAnimationDurtion(1000);
            // A new adapter is made on every bind, so earlier pictures and click handling are
            // replaced rather than merged.
            BundlePictureAdapter bundlePictureAdapter = new BundlePictureAdapter(mContext, imageViewClickListener);
            rollAd.setAdapter(bundlePictureAdapter);
            bundlePictureAdapter.setPicture(pictures);
        } else {
            rollAd.setVisibility(GONE);
        }

    }
}
