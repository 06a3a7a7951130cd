/*
 * Feeds the right-hand mall panel from the shared base list. An ad-list model becomes a vertical
 * stack of images, and every other item becomes a text row with a sub-category name. Ad taps reach
 * the listener's view-click method with the tapped ad, and row taps reach its item-click method
 * with the position and item. The listener is used without a null check.
 */
package com.syravo.xg.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.interfaces.AdapterClickListener;
import com.syravo.xg.models.ShoppingMallAdlist;
import com.syravo.xg.models.ShoppingMallAdlistModel;
import com.syravo.xg.models.ShoppingMallCategoryItemList;
import com.syravo.xg.utils.ImageLoader;

/**
 * Right side of the mall: the category's ad pictures in one row (a tap is a view click), then one
 * row per sub-category (a tap is an item click).
 */
public class ShoppingMallContentAdapter extends BaseRecyclerAdapter<Object, View> {
    private static final int TYPE_ADS = 0;
    private static final int TYPE_ITEM = 1;

    private final AdapterClickListener adapterClickListener;

    public ShoppingMallContentAdapter(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position) instanceof ShoppingMallAdlistModel ? TYPE_ADS : TYPE_ITEM;
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ADS) {
            // A plain vertical layout holds a varying number of images, which are added at bind
            // time.
            LinearLayout ads = new LinearLayout(parent.getContext());
            ads.setOrientation(LinearLayout.VERTICAL);
            ads.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return ads;
        }
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adapter_text, parent, false);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onBindView(View view, final Object item, final int position) {
        // The ad model is the only special type; anything else is cast to a category item below,
        // and another type would throw.
        if (item instanceof ShoppingMallAdlistModel) {
            LinearLayout ads = (LinearLayout) view;
            // Old images are removed first, since a recycled row may still hold the previous ad
            // list's views.
            ads.removeAllViews();
            for (final ShoppingMallAdlist ad : ((ShoppingMallAdlistModel) item).getAdList()) {
                ImageView imageView = new ImageView(view.getContext());
                // Adjusting view bounds lets each image keep its aspect ratio inside the
                // full-width stack.
                imageView.setAdjustViewBounds(true);
                ImageLoader.loadImage(ad.getAdPic(), imageView);
                imageView.setOnClickListener(v -> adapterClickListener.setOnViewClickListener(ad));
                ads.addView(imageView);
            }
            return;
        }
        ((TextView) view.findViewById(R.id.tv_name)).setText(((ShoppingMallCategoryItemList) item).getCategoryItemName());
        view.setOnClickListener(v -> adapterClickListener.setOnItemClickListener(position, item));
    }
}
