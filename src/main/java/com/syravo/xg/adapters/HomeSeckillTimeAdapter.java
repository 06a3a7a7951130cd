/*
 * Shows flash-sale time slots as a horizontal row in which one slot, selectPosition, has its time
 * drawn in the highlight colour. Tapping any other slot reports the slot and its index to a
 * listener. The adapter does not move the highlight itself; the caller is expected to call
 * setSelectPosition afterwards. setData clears and refills the caller's list in place under its
 * lock.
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
import com.syravo.xg.models.DecorateModuleSeckillTimeModel;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.utils.Utils;

import java.util.Collection;
import java.util.List;

public class HomeSeckillTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * This is the caller's list, shared and refilled in place by setData.
     */
    private List<DecorateModuleSeckillTimeModel> mDatas;
    /**
     * Index of the highlighted slot. Taps on this index are ignored, and the value is not checked
     * against the list size.
     */
    private int selectPosition;
    private OnHomeSeckillTimeItemClickLitener mOnItemClickLitener;

    public HomeSeckillTimeAdapter(Context mContext, List<DecorateModuleSeckillTimeModel> mDatas, int selectPosition, OnHomeSeckillTimeItemClickLitener mOnItemClickLitener) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        this.selectPosition = selectPosition;
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Refills the caller's list in place. Returns false when items is empty, leaving the list
     * cleared. Either way the whole data set is reported as changed.
     */
    public boolean setData(Collection<DecorateModuleSeckillTimeModel> items) {
        synchronized (mDatas) {
            mDatas.clear();
            if (mDatas.addAll(items)) {
                notifyDataSetChanged();
                return true;
            }
            notifyDataSetChanged();
            return false;
        }
    }

    /**
     * Both the old and the new index are rebound, so the highlight moves. If the value is
     * unchanged, the same row is notified twice.
     */
    public void setSelectPosition(int selectPosition) {
        int position1 = this.selectPosition;
        this.selectPosition = selectPosition;
        notifyItemChanged(position1);
        notifyItemChanged(this.selectPosition);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.adapter_home_seckill_rv_time_item, parent, false);
        return new HomeSeckillTimeAdapter.HomeSeckillTimeItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HomeSeckillTimeItemViewHolder) {
            HomeSeckillTimeAdapter.HomeSeckillTimeItemViewHolder h = (HomeSeckillTimeAdapter.HomeSeckillTimeItemViewHolder) holder;
            // Each slot is a quarter of the screen width minus 128dp. For example, a 1080 px
            // screen where 128dp converts to 384 px gives (1080 - 384) * 0.25 = 174 px.
            int width = Tool.getScreenWidth(mContext) - Utils.dip2px(mContext, 128);
            ViewGroup.LayoutParams params = h.itemView.getLayoutParams();
            params.width = (int) (width * 0.25);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            h.itemView.setLayoutParams(params);
            // Only the first row hides the bottom view, and this bind never sets it back to
            // visible.
            if (position == 0) {
                h.bottomView.setVisibility(View.GONE);
            }
            DecorateModuleSeckillTimeModel infoModel = mDatas.get(position);
            // Empty values are set to "" explicitly, so a recycled holder does not keep the
            // previous slot's text.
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
            ColorStateList selectColor = mContext.getResources().getColorStateList(R.color.color_f43936);
            ColorStateList noSelectColor = mContext.getResources().getColorStateList(R.color.color_3);
            // Only the time text changes colour; the context text keeps its layout colour.
            if (selectPosition == position) {
                h.tvSeckillTime.setTextColor(selectColor);
            } else {
                h.tvSeckillTime.setTextColor(noSelectColor);
            }
            h.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap on the selected slot does nothing. Other taps only notify the
                    // listener, and the highlight stays put until setSelectPosition is called.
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

    private class HomeSeckillTimeItemViewHolder extends RecyclerView.ViewHolder {
        public TextView tvSeckillTime;
        public TextView tvSeckillContext;
        public View bottomView;


        public HomeSeckillTimeItemViewHolder(View itemView) {
            super(itemView);
            tvSeckillTime = itemView.findViewById(R.id.tv_home_seckill_time);
            tvSeckillContext = itemView.findViewById(R.id.tv_home_seckill_context);
            bottomView = itemView.findViewById(R.id.v_home_seckill_bottom_view);
        }
    }

    public interface OnHomeSeckillTimeItemClickLitener {
        void onItemClick(DecorateModuleSeckillTimeModel item, int position);
    }
}
