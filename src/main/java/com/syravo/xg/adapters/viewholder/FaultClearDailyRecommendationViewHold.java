/*
 * Hosts a horizontal product list for daily recommendations and reports when the user scrolls it
 * to the end. bind sizes the RecyclerView from the screen width, installs a new
 * FaultClearDailyRecommendationItemAdapter over the response's product list, and adds a scroll
 * listener that calls productBottom once scrolling settles on the last item.
 * loadMoreDailyRecommdendationData then appends pages to that adapter, so it has effect only after
 * bind. The view fields are filled by the FaultClearDailyRecommendationViewHold_ subclass after
 * inflation, which also wires both "more" views to gotodailyRecommendation. bind must run after
 * that, or rvProduct is null.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.adapters.FaultClearDailyRecommendationItemAdapter;
import com.syravo.xg.interfaces.FaultCode2ClearanceAdapterClickListener;
import com.syravo.xg.network.models.responses.GetSingleProductActivityProductProductResponse;
import com.syravo.xg.network.models.responses.GetSingleProductActivityProductResponse;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.utils.Utils;

import java.util.List;

public class FaultClearDailyRecommendationViewHold extends LinearLayout {

    ImageView ivMore;
    TextView tvMore;
    RecyclerView rvProduct;

    /**
     * Stored by bind for gotodailyRecommendation; until the first bind it is null and the "more"
     * clicks do nothing.
     */
    FaultCode2ClearanceAdapterClickListener adapterClickListener;

    public FaultClearDailyRecommendationViewHold(Context context) {
        super(context);
        this.mContext = context;
    }

    public FaultClearDailyRecommendationViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    FaultClearDailyRecommendationItemAdapter homeSeckillProductAdapter;
    private Context mContext;
    private RecyclerView.OnScrollListener productScrollListener;

    public void bind(int type, GetSingleProductActivityProductResponse data, FaultCode2ClearanceAdapterClickListener adapterClickListener) {
        {
            this.adapterClickListener = adapterClickListener;
        }
        // list height follows the item width, a quarter of the usable screen width
        int width = Tool.getScreenWidth(mContext) - Utils.dip2px(mContext, 60);
        // Example: on a 1080 px screen where dip2px gives 180 for 60 and 204 for 68, width is 900
        // and height is 900 / 4 + 204 = 429 px; the integer division drops any remainder.
        int height = (width / 4) + Utils.dip2px(mContext, 68);
        ViewGroup.LayoutParams params = rvProduct.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = height;
        rvProduct.setLayoutParams(params);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvProduct.setLayoutManager(layoutManager);
        rvProduct.setItemAnimator(null);

        // Every bind makes a new adapter, so later appends reach only the adapter from the latest
        // bind.
        homeSeckillProductAdapter = new FaultClearDailyRecommendationItemAdapter(mContext, data.getProductList(), adapterClickListener);
        rvProduct.setAdapter(homeSeckillProductAdapter);
        rvProduct.setNestedScrollingEnabled(false);
        // Removes the listener from an earlier bind so repeated binds do not stack listeners and
        // fire productBottom several times per stop.
        if (productScrollListener != null)
            rvProduct.removeOnScrollListener(productScrollListener);
        productScrollListener = new RecyclerView.OnScrollListener() {
            private int mItemMargin;
            private int mItemWidth;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

            }

            // tells the listener once scrolling stops on the last item
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int last = -1;
                    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                    if (manager instanceof LinearLayoutManager) {
                        last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
                    }
                    // If the manager is not a LinearLayoutManager, last stays -1, which matches
                    // only an empty list. An empty list also gives -1 from
                    // findLastVisibleItemPosition, so an idle state on an empty list fires
                    // productBottom too.
                    if (last == recyclerView.getLayoutManager().getItemCount() - 1) {
                        if (adapterClickListener != null)
                            adapterClickListener.productBottom();
                    }
                }
            }
        };
        rvProduct.addOnScrollListener(productScrollListener);
        //设置缓存
        RecyclerView.RecycledViewPool recycledViewPool = rvProduct.getRecycledViewPool();
        // Keeps up to 10 spare item views of view type 0, the RecyclerView default type.
        recycledViewPool.setMaxRecycledViews(0, 10);
        rvProduct.setRecycledViewPool(recycledViewPool);
    }

    public void loadMoreDailyRecommdendationData(List<GetSingleProductActivityProductProductResponse> list) {
        // Ignored before any bind and for an empty list; a null list throws here.
        if (null != homeSeckillProductAdapter && list.size() > 0)
            homeSeckillProductAdapter.addMoreData(list);
    }

    void gotodailyRecommendation() {
        if (adapterClickListener != null)
            adapterClickListener.gotodailyRecommendation();
    }
}
