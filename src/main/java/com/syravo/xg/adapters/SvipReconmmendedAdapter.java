/*
 * Pager adapter that builds each page in code: a vertical, horizontally centred LinearLayout
 * holding the product picture, its name and its SVIP price. setPicture swaps the list and
 * refreshes the pager, and a tap on a page passes only the page's position to the listener, so the
 * page maps it back to its own product list.
 */
package com.syravo.xg.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.syravo.xg.network.models.responses.GetPurchaseSvipPageResponse;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.views.widget.SvipRollPagerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of products recommended to SVIP members: picture, name and SVIP price. A tap reports the
 * page's position.
 */
public class SvipReconmmendedAdapter extends StaticPagerAdapter {
    private final Context mContext;
    private final SvipReconmmendedListener listener;
    /**
     * Never null, since setPicture turns null into an empty list; getCount then gives 0.
     */
    private List<GetPurchaseSvipPageResponse.SvipProductsBean> mList = new ArrayList<>();

    public interface SvipReconmmendedListener {
        void bundleClickListener(int position);
    }

    public SvipReconmmendedAdapter(SvipRollPagerView rollPagerView, Context context, SvipReconmmendedListener listener) {
        this.mContext = context;
        this.listener = listener;
    }

    public void setPicture(List<GetPurchaseSvipPageResponse.SvipProductsBean> list) {
        mList = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(ViewGroup container, final int position) {
        GetPurchaseSvipPageResponse.SvipProductsBean bean = mList.get(position);
        LinearLayout page = new LinearLayout(mContext);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView pic = new ImageView(mContext);
        pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Height 0 with weight 1 makes the picture take whatever height is left after the name and
        // price lines are measured.
        page.addView(pic, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        ImageLoader.loadImage(bean.getProductPic(), pic);
        TextView name = new TextView(mContext);
        name.setText(bean.getProductName());
        page.addView(name);
        TextView price = new TextView(mContext);
        price.setText("¥" + Tool.formatPrice(bean.getSvipPrice(), 2));
        page.addView(price);
        // The listener sits on the whole page, so taps on the picture or either text all report
        // the same position; nothing happens if the listener is null.
        page.setOnClickListener(v -> {
            if (listener != null) {
                listener.bundleClickListener(position);
            }
        });
        return page;
    }

    @Override
    public int getCount() {
        return mList.size();
    }
}
