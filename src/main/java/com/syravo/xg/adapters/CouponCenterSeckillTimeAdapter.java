/*
 * Lays out the seckill time slots as cells whose width is a quarter of the screen width minus 128
 * dp, colouring the time text of the slot at selectPosition. The list passed to the constructor is
 * the backing list itself: setData clears and refills that same object, so every other holder of
 * it sees the change. setSelectPosition rebinds just the old and new cells. A tap does not move
 * the selection; only setSelectPosition does, and taps on the selected slot are not reported.
 */
package com.syravo.xg.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.network.models.responses.GetContentCouponTimeListItem;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.utils.Utils;

import java.util.Collection;
import java.util.List;

/**
 * Time slots of the coupon centre's seckill row; the selected slot is highlighted and a tap on
 * another slot is reported.
 */
public class CouponCenterSeckillTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<GetContentCouponTimeListItem> mDatas;
    private int selectPosition;
    private OnHomeSeckillTimeItemClickLitener mOnItemClickLitener;

    public CouponCenterSeckillTimeAdapter(Context mContext, List<GetContentCouponTimeListItem> mDatas, int selectPosition, OnHomeSeckillTimeItemClickLitener mOnItemClickLitener) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        this.selectPosition = selectPosition;
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public boolean setData(Collection<GetContentCouponTimeListItem> items) {
        // Locking on the list makes the clear-and-refill atomic against other code that
        // synchronizes on the same list. Both outcomes refresh every row.
        synchronized (mDatas) {
            mDatas.clear();
            // For a list, addAll returns false when nothing was added, as with an empty
            // collection. The result therefore tells the caller whether any slot was loaded.
            if (mDatas.addAll(items)) {
                notifyDataSetChanged();
                return true;
            }
            notifyDataSetChanged();
            return false;
        }
    }

    public void setSelectPosition(int selectPosition) {
        // The old index is saved before it is overwritten so both cells are redrawn. For example,
        // moving from 1 to 3 rebinds only positions 1 and 3.
        int position1 = this.selectPosition;
        this.selectPosition = selectPosition;
        notifyItemChanged(position1);
        notifyItemChanged(this.selectPosition);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.adapter_home_seckill_rv_time_item, parent, false);
        return new CouponCenterSeckillTimeAdapter.TimeItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TimeItemViewHolder) {
            CouponCenterSeckillTimeAdapter.TimeItemViewHolder h = (CouponCenterSeckillTimeAdapter.TimeItemViewHolder) holder;
            // For example, on a 1080 px screen where Utils.dip2px gives 384 px for 128 dp, width
            // is 696 and each cell gets (int)(696 * 0.25) = 174 px.
            int width = Tool.getScreenWidth(mContext) - Utils.dip2px(mContext, 128);
            ViewGroup.LayoutParams params = h.itemView.getLayoutParams();
            // The cast truncates toward zero, so a fractional result loses its remainder.
            params.width = (int) (width * 0.25);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            h.itemView.setLayoutParams(params);
            // Only the first slot hides its bottom view.
            if (position == 0) {
                h.bottomView.setVisibility(View.GONE);
            }
            GetContentCouponTimeListItem infoModel = mDatas.get(position);
            // Null or empty text is replaced with an empty string, so a recycled cell never keeps
            // an earlier slot's text.
            if (!TextUtils.isEmpty(infoModel.getBeginTimeStr())) {
                h.tvSeckillTime.setText(infoModel.getBeginTimeStr());
            }else{
                h.tvSeckillTime.setText("");
            }
            if (!TextUtils.isEmpty(infoModel.getContext())) {
                h.tvSeckillContext.setText(infoModel.getContext());
            }else{
                h.tvSeckillContext.setText("");
            }
            // Both colour lists are read from resources on every bind. Only the time text changes
            // colour; the context text keeps the colour from its layout.
            ColorStateList selectColor = mContext.getResources().getColorStateList(R.color.color_f43936);
            ColorStateList noSelectColor = mContext.getResources().getColorStateList(R.color.color_3);
            if (selectPosition == position) {
                h.tvSeckillTime.setTextColor(selectColor);
            } else {
                h.tvSeckillTime.setTextColor(noSelectColor);
            }
            h.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position compared is the one captured at bind time. Tapping the already
                    // selected slot does nothing, so the listener is never asked to reload the
                    // current slot.
                    if (mOnItemClickLitener != null && position!=selectPosition) {
                        mOnItemClickLitener.onItemClick(mDatas.get(position), position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Finds the three views once when the holder is created, so later binds reuse them instead of
     * searching the view tree again.
     */
    private class TimeItemViewHolder extends RecyclerView.ViewHolder {
        public TextView tvSeckillTime;
        public TextView tvSeckillContext;
        public View bottomView;


        public TimeItemViewHolder(View itemView) {
            super(itemView);
            tvSeckillTime = itemView.findViewById(R.id.tv_home_seckill_time);
            tvSeckillContext = itemView.findViewById(R.id.tv_home_seckill_context);
            bottomView = itemView.findViewById(R.id.v_home_seckill_bottom_view);
        }
    }

    /**
     * Called with the tapped slot and its position, and only for a slot that is not the selected
     * one.
     */
    public interface OnHomeSeckillTimeItemClickLitener {
        void onItemClick(GetContentCouponTimeListItem item, int position);
    }
}
