/*
 * Builds each rolling-pager page in code as a horizontal LinearLayout holding one card per coupon
 * of that page's group. mList holds the groups: setPicture replaces it, and updateData edits one
 * coupon of a group in place. getItemPosition returns POSITION_NONE for every page, so each
 * notifyDataSetChanged makes the pager drop and rebuild all pages. That is how both setters make
 * edited cards appear. The roll pager view passed to the constructor is not kept.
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
import com.syravo.xg.R;
import com.syravo.xg.models.MetchaniseCouponGroupListModel;
import com.syravo.xg.network.models.responses.GetContentCouponProductCouponItem;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.views.widget.SvipRollPagerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of product coupons, one group of up to four cards per page, a gap between cards. A tap reports the coupon,
 * its page and its index on the page.
 */
public class CouponRedemptionCentreMetchandisCouponAdapter extends StaticPagerAdapter {
    private final Context mContext;
    private final MetchandisCouponListener listener;
    private List<MetchaniseCouponGroupListModel> mList = new ArrayList<>();

    public interface MetchandisCouponListener {
        void bundleClickListener(GetContentCouponProductCouponItem item, int groupPosition, int position);
    }

    public CouponRedemptionCentreMetchandisCouponAdapter(SvipRollPagerView rollPagerView, Context context, MetchandisCouponListener listener) {
        this.mContext = context;
        this.listener = listener;
    }

    public void setPicture(List<MetchaniseCouponGroupListModel> list) {
        // A null list becomes a fresh empty list, so getCount and getView never meet null. A
        // non-null list is stored as given, not copied.
        mList = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public List<MetchaniseCouponGroupListModel> getmList() {
        return mList;
    }

    public void updateData(GetContentCouponProductCouponItem item, int groupPosition, int index) {
        // groupPosition must be a valid group index. The coupon index is range-checked, and an
        // out-of-range value leaves both data and pages untouched.
        List<GetContentCouponProductCouponItem> group = mList.get(groupPosition).getData();
        if (group != null && index >= 0 && index < group.size()) {
            group.set(index, item);
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(ViewGroup container, final int groupPosition) {
        LinearLayout page = new LinearLayout(mContext);
        page.setOrientation(LinearLayout.HORIZONTAL);
        List<GetContentCouponProductCouponItem> group = mList.get(groupPosition).getData();
        int gap = Utils.dip2px(mContext, 4);
        page.setPadding(gap, 0, gap, gap);
        // For example, on a 1080 px screen with a 12 px gap, cellWidth = (1080 - 24) / 4 - 24 =
        // 240. Each cell plus its 12 px side margins takes 264 px, so four cells and the page
        // padding fill exactly 1080 px.
        int cellWidth = (Tool.getScreenWidth(mContext) - 2 * gap) / 4 - 2 * gap;
        // A null group yields an empty page. The cell width is computed for at most four cells per
        // page.
        for (int i = 0; group != null && i < group.size(); i++) {
            final GetContentCouponProductCouponItem item = group.get(i);
            final int index = i;
            LinearLayout cell = new LinearLayout(mContext);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.setBackgroundResource(R.drawable.shape_coupon_card);
            cell.setPadding(gap, gap, gap, gap);
            ImageView pic = new ImageView(mContext);
            pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The picture is a square inset by the cell padding on both sides. With the numbers
            // above, that is 240 - 24 = 216 px.
            cell.addView(pic, new LinearLayout.LayoutParams(cellWidth - 2 * gap, cellWidth - 2 * gap));
            ImageLoader.loadImage(item.getProductPic(), pic);
            TextView money = new TextView(mContext);
            money.setText("¥" + Tool.formatPrice(item.getMoney(), 2));
            money.setTextColor(mContext.getResources().getColor(R.color.color_ff5050));
            cell.addView(money);
            // groupPosition and index are captured per cell, so the listener gets exactly the pair
            // that updateData takes.
            cell.setOnClickListener(v -> {
                if (listener != null) {
                    listener.bundleClickListener(item, groupPosition, index);
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(cellWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(gap, 0, gap, 0);
            page.addView(cell, params);
        }
        return page;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone forces the pager to recreate all pages on each data change,
        // not just to reposition them.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return mList.size();
    }
}
