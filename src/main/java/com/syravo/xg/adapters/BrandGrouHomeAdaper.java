/*
 * The view holder binds the group's data, and the adapter then resizes the holder's first child
 * when an aspect ratio is set. The height is derived from the screen width, not from the list's
 * own width. A ratio that cannot be parsed is ignored, so the child keeps whatever height a
 * recycled view already had.
 */
package com.syravo.xg.adapters;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.adapters.viewholder.HomeBrandViewHold;
import com.syravo.xg.adapters.viewholder.HomeBrandViewHold_;
import com.syravo.xg.network.models.responses.CustomListResponse;

/**
 * Special-sale groups: one entry picture per group, its height following the list's aspect ratio
 * (width / height) when one is given. The page sets the click listener.
 */
public class BrandGrouHomeAdaper extends BaseRecyclerAdapter<Object, View> {
    private String aspectRatio;

    public void setAspectRatio(String aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        return HomeBrandViewHold_.build(parent.getContext());
    }

    @Override
    protected void onBindView(View view, Object item, int position) {
        // Items of any other type leave the view unbound.
        if (!(item instanceof CustomListResponse)) {
            return;
        }
        HomeBrandViewHold holder = (HomeBrandViewHold) view;
        holder.bind((CustomListResponse) item);
        if (!TextUtils.isEmpty(aspectRatio)) {
            try {
                int width = view.getResources().getDisplayMetrics().widthPixels;
                ViewGroup.LayoutParams params = holder.getChildAt(0).getLayoutParams();
                // Example: a 1080-pixel-wide screen and a ratio of "2.5" give 1080 / 2.5 = 432
                // pixels.
                params.height = (int) (width / Double.parseDouble(aspectRatio));
                holder.getChildAt(0).setLayoutParams(params);
            } catch (NumberFormatException ignored) {
            }
        }
    }
}
