/*
 * Shows flash-sale products as square image tiles with sale and tag prices. Each tap passes the
 * product to an optional listener. Rows live in the adapter's own list, which is filled from a
 * copy of the constructor's list. clear and addAll change that list under its lock and report
 * precise removed and inserted ranges rather than a full refresh.
 */
package com.syravo.xg.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.models.DecorateModuleSeckillProductInfoModel;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.utils.Utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HomeSeckillProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * The adapter's private list. The constructor copies the caller's items into it, so later
     * changes to the caller's list do not reach the adapter.
     */
    private List<DecorateModuleSeckillProductInfoModel> mDatas = new ArrayList<>();
    private OnHomeSeckillProductItemClickLitener mOnItemClickLitener;

    public HomeSeckillProductAdapter(Context mContext, List<DecorateModuleSeckillProductInfoModel> mDatas, OnHomeSeckillProductItemClickLitener mOnItemClickLitener) {
        this.mContext = mContext;
        this.mDatas.addAll(mDatas);
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Reports the removal of range (0, oldSize). An already empty list produces no notification.
     */
    public void clear() {
        synchronized (mDatas) {
            int oldSize = mDatas.size();
            if (oldSize > 0) {
                mDatas.clear();
                notifyItemRangeRemoved(0, oldSize);
            }
        }
    }

    /**
     * New rows are reported as an inserted range starting at the old size, e.g. 3 rows plus 2 gives
     * (3, 2). Empty input returns false with no notification.
     */
    public boolean addAll(Collection<DecorateModuleSeckillProductInfoModel> items) {
        synchronized (mDatas) {
            int oldSize = mDatas.size();
            if (mDatas.addAll(items)) {
                notifyItemRangeInserted(oldSize, items.size());
                return true;
            }
            return false;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.adapter_home_seckill_rv_product_item, parent, false);
        return new HomeSeckillProductItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HomeSeckillProductItemViewHolder) {
            HomeSeckillProductItemViewHolder h = (HomeSeckillProductItemViewHolder) holder;
            // Four tiles share the screen width minus 62dp. For example, a 1080 px screen where
            // 62dp converts to 186 px gives (1080 - 186) / 4 = 223 px per side, using integer
            // division.
            int imgWidth = (Tool.getScreenWidth(mContext) - Utils.dip2px(mContext, 62.0F)) / 4;
            ViewGroup.LayoutParams params = h.imgProduct.getLayoutParams();
            params.width = imgWidth;
            params.height = imgWidth;
            h.imgProduct.setLayoutParams(params);
            DecorateModuleSeckillProductInfoModel infoModel = mDatas.get(position);
            // A null entry skips all content binding, so a recycled holder keeps the picture,
            // prices and click listener it showed last.
            if (infoModel != null) {
                if (!TextUtils.isEmpty(infoModel.getProductPic())) {
                    ImageLoader.loadImage(mDatas.get(position).getProductPic(), h.imgProduct);
                    h.imgProduct.setVisibility(View.VISIBLE);
                } else {
                    // Unlike the navigation tiles, a missing picture here is GONE, so it takes no
                    // space.
                    h.imgProduct.setVisibility(View.GONE);
                }
                h.txtSalePrice.setText(Tool.formatPrice(infoModel.getSalePrice(), 2));
                h.txtTargetPrice.setText(Tool.formatPrice(infoModel.getTagPrice(), 2));
                h.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The size check guards against a click on a row whose position no longer
                        // exists after clear.
                        if (mOnItemClickLitener != null && mDatas.size() > position) {
                            mOnItemClickLitener.onItemClick(mDatas.get(position));
                        }
                    }
                });
            }

        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    private class HomeSeckillProductItemViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llProduct;
        public ImageView imgProduct;
        public TextView txtSalePrice;
        public TextView txtTargetPrice;

        public HomeSeckillProductItemViewHolder(View itemView) {
            super(itemView);
            llProduct = itemView.findViewById(R.id.ll_product);
            imgProduct = itemView.findViewById(R.id.imgProduct);
            txtSalePrice = itemView.findViewById(R.id.txtSalePrice);
            txtTargetPrice = itemView.findViewById(R.id.txtTargetPrice);
        }
    }

    public interface OnHomeSeckillProductItemClickLitener {
        void onItemClick(DecorateModuleSeckillProductInfoModel item);
    }
}
