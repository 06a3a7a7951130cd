/*
 * Renders a mixed list for one flash-sale session and picks each row's kind from the object's
 * class: a time tab, an empty-page marker, or anything else as a product. A footer row exists only
 * while noMoreLayout holds a nonzero layout id, and it sits past the end of the data. setData and
 * removeAll swap the whole list, while replaceTimeMode swaps only a leading time tab. Taps on
 * products, brand groups and the empty page's refresh button go to the session listener.
 */
package com.syravo.xg.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.adapters.viewholder.EmptyViewHold;
import com.syravo.xg.adapters.viewholder.EmptyViewHold_;
import com.syravo.xg.interfaces.SeckillListener;
import com.syravo.xg.models.EmptyPage;
import com.syravo.xg.models.SeckillListMode;
import com.syravo.xg.models.SeckillTimeTab;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Products of one flash-sale session: the session's time row first (its time left to the begin or the end), then the products with their
 * state (ended, coming, sold out, or on sale), an empty row, and a no-more footer once set.
 */
public class SeckillNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * TYPE_NO_MORE is never stored in the list; it comes from the position alone.
     */
    private static final int TYPE_TIME = 0;
    private static final int TYPE_PRODUCT = 1;
    private static final int TYPE_EMPTY = 2;
    private static final int TYPE_NO_MORE = 3;

    private final Context context;
    private final SeckillListener seckillListener;
    private final List<Object> list = new ArrayList<>();
    /**
     * Layout resource id of the footer; zero means there is no footer row.
     */
    private int noMoreLayout;

    public SeckillNewAdapter(Context context, SeckillListener seckillListener) {
        this.context = context;
        this.seckillListener = seckillListener;
    }

    public void setNoMore(int noMoreLayout) {
        this.noMoreLayout = noMoreLayout;
        notifyDataSetChanged();
    }

    /**
     * Clears the footer id without notifying, so the footer row goes away only at the next
     * refresh.
     */
    public void clearCach() {
        noMoreLayout = 0;
    }

    public void removeAll() {
        list.clear();
        notifyDataSetChanged();
    }

    public void setData(List<Object> data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    public int getCount() {
        return list.size();
    }

    public List<Object> getAllData() {
        return list;
    }

    /**
     * Replaces only when position 0 already holds a time tab, so an empty list is left as it is
     * and no row is ever inserted.
     */
    public void replaceTimeMode(SeckillTimeTab seckillTimeTab) {
        if (!list.isEmpty() && list.get(0) instanceof SeckillTimeTab) {
            list.set(0, seckillTimeTab);
            notifyItemChanged(0);
        }
    }

    @Override
    public int getItemCount() {
        // For example, 8 objects with a footer layout set give 9 rows, the last being the footer.
        return list.size() + (noMoreLayout != 0 ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= list.size()) {
            return TYPE_NO_MORE;
        }
        Object item = list.get(position);
        if (item instanceof SeckillTimeTab) {
            return TYPE_TIME;
        } else if (item instanceof EmptyPage) {
            return TYPE_EMPTY;
        }
        return TYPE_PRODUCT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_NO_MORE) {
            // The footer is inflated from the stored id, so setNoMore needs a valid layout id
            // before the footer can show.
            view = inflater.inflate(noMoreLayout, parent, false);
        } else if (viewType == TYPE_EMPTY) {
            view = EmptyViewHold_.build(parent.getContext());
        } else if (viewType == TYPE_TIME) {
            view = inflater.inflate(R.layout.item_adapter_text, parent, false);
        } else {
            view = inflater.inflate(R.layout.item_seckill_product, parent, false);
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer has no data to bind.
        if (position >= list.size()) {
            return;
        }
        Object item = list.get(position);
        View view = holder.itemView;
        if (item instanceof SeckillTimeTab) {
            SeckillTimeTab tab = (SeckillTimeTab) item;
            // The remaining time is divided by 1000 and truncated to int, so 90500 becomes 90.
            // Type 5 shows ended with no countdown, types 2 and 4 count down to the begin, and
            // every other type counts down to the end.
            String left = Utils.secToTime((int) (tab.getLastTime().getRecLen() / 1000));
            ((TextView) view.findViewById(R.id.tv_name)).setText(tab.getBeginTimeStr() + "  " + (tab.getType() == 5 ? "已结束"
                    : (tab.getType() == 2 || tab.getType() == 4 ? "距开始 " : "距结束 ") + left));
        } else if (view instanceof EmptyViewHold) {
            // The empty row is recognised by its view class, and its item is then cast to
            // EmptyPage.
            EmptyViewHold emptyViewHold = (EmptyViewHold) view;
            emptyViewHold.bind("暂无秒杀商品", R.drawable.icon_empty_proudct);
            // Only the failed return code offers a button that reloads the current page through
            // the listener; otherwise the button is hidden.
            if (EmptyPage.RETURNCODE_FIALED.equals(((EmptyPage) item).getReturnCode())) {
                emptyViewHold.setEmptyContent("点击刷新", seckillListener::refreshCurPageData);
            } else {
                emptyViewHold.goneEmptyButtom();
            }
        } else if (item instanceof SeckillListMode) {
            final SeckillListMode product = (SeckillListMode) item;
            ImageLoader.loadImage(product.getProductPic(), (ImageView) view.findViewById(R.id.iv_seckill_pic));
            ((TextView) view.findViewById(R.id.tv_seckill_name)).setText(product.getProductName());
            // A product with a brand group id shows as a brand-group entry: price cleared, fixed
            // label, and a tap opens the group. The return skips the price and state logic below.
            if (product.getBrandGroupId() != null) {
                ((TextView) view.findViewById(R.id.tv_seckill_price)).setText("");
                ((TextView) view.findViewById(R.id.tv_seckill_state)).setText("品牌团");
                view.setOnClickListener(v -> seckillListener.setITemClickBrandGroupListener(product.getBrandGroupId()));
                return;
            }
            ((TextView) view.findViewById(R.id.tv_seckill_price)).setText("¥" + product.getSalePrice());
            // Checks run in order: finished beats not started, which beats a stock of exactly "0".
            // A started product with stock "0" shows sold out, but a finished one shows ended
            // whatever its stock.
            String state;
            if (product.isFinish()) {
                state = "已结束";
            } else if (!product.isStarting()) {
                state = "即将开始";
            } else if ("0".equals(product.getStock())) {
                state = "已抢光";
            } else {
                state = "马上抢";
            }
            ((TextView) view.findViewById(R.id.tv_seckill_state)).setText(state);
            view.setOnClickListener(v -> seckillListener.setItemClickListener(product));
        }
    }
}
