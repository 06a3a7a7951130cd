/*
 * Shows one mixed list of plain objects. Items that are AdByproductTypeIdResponse get the header
 * layout, and every other item gets the brand-entry view, which is bound only for
 * CustomListResponse or GroupTeMaiModle. Header taps go to onBannerListener with the top picture's
 * index, or to plAdapterListener's left and right callbacks. Entry taps go to plAdapterListener
 * with the position and the item. setList and clearList replace the contents and refresh the whole
 * list.
 */
package com.syravo.xg.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syravo.xg.R;
import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.adapters.viewholder.HomeBrandViewHold;
import com.syravo.xg.adapters.viewholder.HomeBrandViewHold_;
import com.syravo.xg.interfaces.PLAdapterListener;
import com.syravo.xg.models.GroupTeMaiModle;
import com.syravo.xg.network.models.responses.AdByproductTypeIdResponse;
import com.syravo.xg.network.models.responses.BundlePictureResponse;
import com.syravo.xg.network.models.responses.CustomListResponse;
import com.syravo.xg.utils.ImageLoader;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

/**
 * A category's activity list: the ad header (top pictures as banner entries, a left and a right
 * picture), then the activities and the special-sale groups placed among them, one entry picture
 * each.
 */
public class PLAdapter extends BaseRecyclerAdapter<Object, View> {
    /**
     * The view type depends only on the item's class, as worked out in getItemViewType.
     */
    private static final int TYPE_TOP = 0;
    private static final int TYPE_ENTRY = 1;

    private final Context context;
    private final PLAdapterListener plAdapterListener;
    private final OnBannerListener onBannerListener;

    /**
     * Copies the elements into the base list, so later changes to the caller's list are not shown.
     */
    public PLAdapter(Context context, List<Object> objects, PLAdapterListener plAdapterListener, OnBannerListener onBannerListener) {
        this.context = context;
        this.plAdapterListener = plAdapterListener;
        this.onBannerListener = onBannerListener;
        list.addAll(objects);
    }

    /**
     * Returns the live backing list. Changes made through it are not shown until something calls
     * notifyDataSetChanged.
     */
    public List<Object> getObjectList() {
        return list;
    }

    public void clearList() {
        list.clear();
        notifyDataSetChanged();
    }

    public void setList(List<Object> objects) {
        list.clear();
        list.addAll(objects);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, an AdByproductTypeIdResponse at position 0 gives TYPE_TOP. Any other
        // object, including null, gives TYPE_ENTRY.
        return list.get(position) instanceof AdByproductTypeIdResponse ? TYPE_TOP : TYPE_ENTRY;
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TOP) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pl_top, parent, false);
        }
        // The entry view from HomeBrandViewHold_.build is cast back to HomeBrandViewHold in
        // onBindView.
        return HomeBrandViewHold_.build(parent.getContext());
    }

    @Override
    protected void onBindView(View view, final Object item, final int position) {
        // The header returns early, so it never gets the row-level click listener.
        if (item instanceof AdByproductTypeIdResponse) {
            bindTop(view, (AdByproductTypeIdResponse) item);
            return;
        }
        // An entry of any other class keeps whatever the recycled view last showed, but it still
        // gets the click listener below.
        if (item instanceof CustomListResponse) {
            ((HomeBrandViewHold) view).bind((CustomListResponse) item);
        } else if (item instanceof GroupTeMaiModle) {
            ((HomeBrandViewHold) view).bind((GroupTeMaiModle) item);
        }
        view.setOnClickListener(v -> plAdapterListener.setOnItemClickListener(position, item));
    }

    /**
     * A recycled header may already hold ImageViews from an earlier bind. Removing them first
     * keeps the pictures from piling up on each rebind.
     */
    private void bindTop(View view, AdByproductTypeIdResponse top) {
        LinearLayout pictures = view.findViewById(R.id.ll_pl_top);
        pictures.removeAllViews();
        // A null top-picture list leaves the strip empty, while the side pictures are still bound.
        if (top.getTopPic() != null) {
            for (int i = 0; i < top.getTopPic().size(); i++) {
                // This final copy of i lets the lambda report the picture's index in getTopPic().
                final int index = i;
                ImageView imageView = new ImageView(view.getContext());
                imageView.setAdjustViewBounds(true);
                ImageLoader.loadImage(top.getTopPic().get(i).getPic(), imageView);
                imageView.setOnClickListener(v -> onBannerListener.OnBannerClick(index));
                pictures.addView(imageView);
            }
        }
        bindSide((ImageView) view.findViewById(R.id.iv_pl_left), top.getTopPic1(), true);
        bindSide((ImageView) view.findViewById(R.id.iv_pl_right), top.getTopPic2(), false);
    }

    /**
     * Uses only the first picture of the list and shows the view. A null or empty list hides the
     * view. left chooses between the two listener callbacks.
     */
    private void bindSide(ImageView imageView, List<BundlePictureResponse> pictures, final boolean left) {
        if (pictures == null || pictures.isEmpty()) {
            imageView.setVisibility(View.GONE);
            return;
        }
        final BundlePictureResponse picture = pictures.get(0);
        // Visibility is set again because a recycled header may have hidden this view on an
        // earlier bind.
        imageView.setVisibility(View.VISIBLE);
        ImageLoader.loadImage(picture.getPic(), imageView);
        imageView.setOnClickListener(v -> {
            if (left) {
                plAdapterListener.setOnLeftListener(picture);
            } else {
                plAdapterListener.setOnRightListener(picture);
            }
        });
    }
}
