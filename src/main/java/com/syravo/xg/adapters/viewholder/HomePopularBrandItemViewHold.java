/*
 * Shows one brand logo whose click reports the bound brand to the adapter listener;
 * HomePopularBrandItemViewHold_ sets productImg and calls initView before any bind.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syravo.xg.interfaces.HomeAdapterListener;
import com.syravo.xg.models.DecorateModuleListModel;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.utils.Utils;

public class HomePopularBrandItemViewHold extends LinearLayout {

    private Context mContext;


    ImageView productImg;

    HomeAdapterListener adapterListener;
    private DecorateModuleListModel.BrandView model;

    public HomePopularBrandItemViewHold(Context context) {
        super(context);
        mContext = context;
    }


    public HomePopularBrandItemViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * Sizes the logo to a quarter of the screen width less 65dp, with a height of 0.64 times that
     * width. Example: if the width less 65dp is 885 px, the logo is 221 by 141 px. The image's
     * parent must be a RelativeLayout for this cast to succeed.
     */
    public void initView() {

        int w = Tool.getScreenWidth(mContext) - Utils.dip2px(mContext, 65.0F);
        RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) productImg.getLayoutParams();

        float itemWidth = w / 4f;
        lps.width = (int) itemWidth;
        lps.height = (int) (itemWidth * 0.64);
        productImg.setLayoutParams(lps);
    }

    public void bind(final DecorateModuleListModel.BrandView model, HomeAdapterListener adapterListener) {

        this.adapterListener = adapterListener;
        this.model = model;

        ImageLoader.loadImageAuto(model.getBrandLogo(), productImg);
    }


    /**
     * Before the first bind the listener is null, so a click does nothing.
     */
    public void imageClice() {
        if(adapterListener!=null)
        adapterListener.onPopularBrandOnClick(model);

    }
}
