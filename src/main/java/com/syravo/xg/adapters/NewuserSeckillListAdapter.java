/*
 * Holds its own list of flash-sale products, an EmptyPage or a footer item, and appends pages
 * through setData. Each product carries a current time and an end time;
 * setCurrentTimeFromSystemClock starts a local clock, and each later setCurturnTimePlu call adds
 * the real time elapsed since the previous call to every product still running and redraws it, so
 * the countdowns move without fresh data. emptyStockRefresh zeroes a product's stock so that its
 * row shows sold out. Products, the empty row and the footer each have their own view type.
 */
package com.syravo.xg.adapters;

import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.adapters.viewholder.EmptyViewHold;
import com.syravo.xg.adapters.viewholder.EmptyViewHold_;
import com.syravo.xg.adapters.viewholder.NewuserSeckilListViewHold;
import com.syravo.xg.interfaces.NewuserSeckillListListener;
import com.syravo.xg.models.EmptyPage;
import com.syravo.xg.network.models.responses.SingleNewEnjoyActivityListResponse;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * New-member flash-sale products of one tab: picture, name, prices, sold share, the time left to the
 * sale's end and a buy button (hidden with a sold-out mark once stock is gone, and once the sale has
 * ended), then an empty row or the no-more footer.
 */
public class NewuserSeckillListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_PRODUCT = 0;
    private static final int TYPE_EMPTY = 1;
    private static final int TYPE_NO_MORE = 2;

    private final NewuserSeckillListListener listener;
    private final String reqType;
    private final List<Object> mList = new ArrayList<>();
    /**
     * Elapsed-realtime mark of the last tick; -1 means the clock has not started and ticks do
     * nothing.
     */
    private long currentTimeFromSystemClock = -1L;

    public NewuserSeckillListAdapter(NewuserSeckillListListener listener, String reqType) {
        this.listener = listener;
        this.reqType = reqType;
    }

    public List<Object> getmList() {
        return mList;
    }

    public void clearCach() {
        mList.clear();
        notifyDataSetChanged();
    }

    public void setData(boolean topPosition, List<Object> data) {
        // Appends and notifies only the inserted range.
        int start = mList.size();
        mList.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public void setCurrentTimeFromSystemClock(long currentTimeFromSystemClock) {
        // The value is subtracted from SystemClock.elapsedRealtime() on the next tick, so it has
        // to come from that same clock.
        this.currentTimeFromSystemClock = currentTimeFromSystemClock;
    }

    /**
     * Advances each running product's current time by the real time passed since the last call and
     * redraws its row.
     */
    public void setCurturnTimePlu() {
        if (currentTimeFromSystemClock == -1L) {
            return;
        }
        // elapsedRealtime keeps counting through deep sleep and is unaffected by changes to the
        // wall clock, so the advance follows the real time that has passed.
        long now = SystemClock.elapsedRealtime();
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i) instanceof SingleNewEnjoyActivityListResponse) {
                SingleNewEnjoyActivityListResponse product = (SingleNewEnjoyActivityListResponse) mList.get(i);
                // Ended products are left alone, while a running one may step past its end.
                // Example: current 10,000, end 12,000 and 3,000 ms since the last tick give
                // 13,000, so the row shows ended and stops advancing.
                if (product.getCurrentTime() < product.getActivityEndTime()) {
                    product.setCurrentTime(product.getCurrentTime() + now - currentTimeFromSystemClock);
                    notifyItemChanged(i);
                }
            }
        }
        // Moved forward even when no product changed, so the next tick adds only the time since
        // this one.
        currentTimeFromSystemClock = now;
    }

    /** The time left from currentTime to activityEndTime (milliseconds), or that the sale has ended. */
    static String lastTime(long currentTime, long activityEndTime) {
        // The milliseconds left are truncated to whole seconds before secToTime. Example: 90,500
        // ms left becomes 90 seconds.
        return currentTime < activityEndTime ? "距结束 " + Utils.secToTime((int) ((activityEndTime - currentTime) / 1000)) : "已结束";
    }

    public void emptyStockRefresh(String productId) {
        for (int i = 0; i < mList.size(); i++) {
            Object item = mList.get(i);
            // Every row with that product id is updated, not just the first; a product whose id is
            // null makes equals throw.
            if (item instanceof SingleNewEnjoyActivityListResponse && ((SingleNewEnjoyActivityListResponse) item).getProductId().equals(productId)) {
                ((SingleNewEnjoyActivityListResponse) item).setStock(0);
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = mList.get(position);
        if (item instanceof SingleNewEnjoyActivityListResponse) {
            return TYPE_PRODUCT;
        }
        // Any item that is neither a product nor an EmptyPage is taken as the footer.
        return item instanceof EmptyPage ? TYPE_EMPTY : TYPE_NO_MORE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_PRODUCT) {
            return new NewuserSeckilListViewHold(inflater.inflate(R.layout.item_newuser_seckill_list, parent, false));
        }
        // The empty row and the footer share an anonymous holder; only the empty row is bound.
        View view = viewType == TYPE_EMPTY ? EmptyViewHold_.build(parent.getContext()) : inflater.inflate(R.layout.view_no_more, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = mList.get(position);
        if (holder instanceof NewuserSeckilListViewHold) {
            bindProduct((NewuserSeckilListViewHold) holder, (SingleNewEnjoyActivityListResponse) item);
        } else if (holder.itemView instanceof EmptyViewHold) {
            EmptyViewHold emptyViewHold = (EmptyViewHold) holder.itemView;
            emptyViewHold.bind("暂无商品", R.drawable.icon_empty_proudct);
            if (EmptyPage.RETURNCODE_FIALED.equals(((EmptyPage) item).getReturnCode())) {
                // Only a failed load offers a refresh, which calls back to the listener.
                emptyViewHold.setEmptyContent("点击刷新", listener::refreshCurturnData);
            } else {
                emptyViewHold.goneEmptyButtom();
            }
        }
    }

    private void bindProduct(NewuserSeckilListViewHold holder, final SingleNewEnjoyActivityListResponse product) {
        ImageLoader.loadImage(product.getProductPic(), holder.ivProductImg);
        holder.tvProductName.setText(product.getProductName());
        holder.tvPorductMoney.setText("¥" + product.getSalePrice());
        holder.tvTargetMoney.setText("¥" + product.getTagPrice());
        int total = product.getStock() + product.getSaleCount();
        // The max is at least 1, so a product with no stock and no sales still gets a valid bar at
        // zero. Example: stock 30 and 70 sold give max 100 and progress 70.
        holder.progressBar.setMax(Math.max(total, 1));
        holder.progressBar.setProgress(product.getSaleCount());
        boolean soldOut = product.getStock() <= 0;
        holder.ivStockEmpty.setVisibility(soldOut ? View.VISIBLE : View.GONE);
        holder.tvLastTime.setText(lastTime(product.getCurrentTime(), product.getActivityEndTime()));
        // Buy is hidden when the product is sold out or once its current time reaches the end
        // time.
        holder.tvBuy.setVisibility(soldOut || product.getCurrentTime() >= product.getActivityEndTime() ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(v -> listener.setOnItemClickListener(product));
    }
}
