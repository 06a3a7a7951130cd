/*
 * Binds coupon cards from a list object owned by the caller. The adapter reads and writes that
 * same object, and getmDatas returns it too. addAll replaces the list's contents in place, while
 * update swaps one entry by index and redraws only that row. Indices used with update must
 * therefore match the list as it stands. The take label depends only on the coupon's msgType.
 */
package com.syravo.xg.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.network.models.responses.SubCoupon;

import java.util.List;

/**
 * Coupons of the selected seckill time slot in the coupon centre. The list is shared with the
 * owner, which fills it; a tap reports the coupon and its position. A coupon held reads 已领取.
 */
public class CouponCentreSeckillProductAdapter extends RecyclerView.Adapter<CouponCentreSeckillProductAdapter.CouponViewHolder> {
    private final Context mContext;
    private final List<SubCoupon> mDatas;
    private final OnHomeSeckillProductItemClickLitener mOnItemClickLitener;

    public interface OnHomeSeckillProductItemClickLitener {
        void onItemClick(SubCoupon item, int position);
    }

    public CouponCentreSeckillProductAdapter(Context context, List<SubCoupon> datas, OnHomeSeckillProductItemClickLitener listener) {
        this.mContext = context;
        this.mDatas = datas;
        this.mOnItemClickLitener = listener;
    }

    public List<SubCoupon> getmDatas() {
        return mDatas;
    }

    public void addAll(List<SubCoupon> items) {
        // Passing the adapter's own list skips the clear. Clearing first would empty the source
        // before addAll copies from it and leave no rows. Rows are refreshed in both cases.
        if (items != mDatas) {
            mDatas.clear();
            mDatas.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void update(SubCoupon subCoupon, int position) {
        // position must lie inside the list, or set throws IndexOutOfBoundsException. Only that
        // one row is rebound.
        mDatas.set(position, subCoupon);
        notifyItemChanged(position);
    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_coupon_center_seckill_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(CouponViewHolder holder, final int position) {
        final SubCoupon coupon = mDatas.get(position);
        holder.tvMoney.setText(coupon.getPreferentialInfo());
        holder.tvInfo.setText(coupon.getCouponInfoStr());
        holder.tvType.setText(coupon.getCouponTypeDesc());
        // msgType "1" shows the held label; any other value, null included, shows the take label.
        holder.tvTake.setText("1".equals(coupon.getMsgType()) ? R.string.hasgetcommon : R.string.coupon_take);
        // The position captured at bind time goes out with the coupon, so the owner can pass it
        // back to update after a claim.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickLitener != null) {
                mOnItemClickLitener.onItemClick(coupon, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Static, so it holds no reference to the adapter; it keeps the four text views found at
     * creation.
     */
    static class CouponViewHolder extends RecyclerView.ViewHolder {
        final TextView tvMoney;
        final TextView tvInfo;
        final TextView tvType;
        final TextView tvTake;

        CouponViewHolder(View itemView) {
            super(itemView);
            tvMoney = itemView.findViewById(R.id.tv_coupon_money);
            tvInfo = itemView.findViewById(R.id.tv_coupon_info);
            tvType = itemView.findViewById(R.id.tv_coupon_type);
            tvTake = itemView.findViewById(R.id.tv_coupon_take);
        }
    }
}
