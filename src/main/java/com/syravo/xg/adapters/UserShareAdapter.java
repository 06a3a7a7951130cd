/*
 * Multi-type list adapter that picks a row type from each item's class: a String is the coupon
 * picture, a NewUserSecondkillModel the flash-sale block, anything else a product. The page sets
 * items with setListData, gives a clock reading with setCurrentTimeFromSystemClock, then calls
 * setCurturnTimePlu on each tick, which rebinds the running block and its countdown. Each row type
 * sends taps to a different UsershareListener method.
 */
package com.syravo.xg.adapters;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.adapters.viewholder.NewUserShareViewHold;
import com.syravo.xg.interfaces.UsershareListener;
import com.syravo.xg.models.NewUserSecondkillModel;
import com.syravo.xg.models.SingleNewEnjoyModel;
import com.syravo.xg.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * New-member page: the coupon picture (a string item; a tap takes the coupon), the new-member
 * flash-sale block (the time left to its end, its products side by side; a tap opens the flash
 * sale), then the new-member products.
 */
public class UserShareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_PICTURE = 0;
    private static final int TYPE_SECKILL = 1;
    private static final int TYPE_PRODUCT = 2;

    private final Context context;
    private final UsershareListener usershareListener;
    /**
     * Owned list: setListData clears it and adds the given items, so later changes to the caller's
     * list do not show here.
     */
    private final List<Object> list = new ArrayList<>();
    /**
     * -1 means no clock reading yet, and setCurturnTimePlu returns at once. Ticks subtract this
     * from SystemClock.elapsedRealtime readings, so it must come from that clock.
     */
    private long currentTimeFromSystemClock = -1L;
    /**
     * Clock reading of the latest tick; lastTick minus currentTimeFromSystemClock is the real time
     * the bound countdown adds to the sale's time.
     */
    private long lastTick = -1L;

    public UserShareAdapter(Context context, UsershareListener usershareListener) {
        this.context = context;
        this.usershareListener = usershareListener;
    }

    public void setListData(List<Object> data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    public void clearCache() {
        list.clear();
    }

    public void setCurrentTimeFromSystemClock(long currentTimeFromSystemClock) {
        this.currentTimeFromSystemClock = currentTimeFromSystemClock;
        lastTick = currentTimeFromSystemClock;
    }

    /**
     * Takes the time of this tick and redraws the flash-sale block while its sale runs: the block
     * shows the sale's current time advanced by the real time passed since the data came.
     */
    public void setCurturnTimePlu() {
        if (currentTimeFromSystemClock == -1L) {
            return;
        }
        // passed uses the previous tick's reading while the rows then bound use the new one.
        // Example: reading set at 1000; a tick at 2000 gives passed 0 and binds +1000; a tick at
        // 3000 gives passed 1000 and binds +2000.
        long passed = lastTick - currentTimeFromSystemClock;
        lastTick = SystemClock.elapsedRealtime();
        for (int i = 0; i < list.size(); i++) {
            NewUserSecondkillModel.SecKill secKill = list.get(i) instanceof NewUserSecondkillModel ? ((NewUserSecondkillModel) list.get(i)).getSecKill() : null;
            // Only running sales are redrawn: once currentTime plus passed reaches the end time,
            // the block keeps its last countdown text.
            if (secKill != null && secKill.getCurrentTime() + passed < secKill.getActivityEndTime()) {
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = list.get(position);
        if (item instanceof String) {
            return TYPE_PICTURE;
        }
        return item instanceof NewUserSecondkillModel ? TYPE_SECKILL : TYPE_PRODUCT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_PRODUCT) {
            return new NewUserShareViewHold(inflater.inflate(R.layout.item_new_user_share, parent, false));
        }
        // Picture and flash-sale rows only need itemView, so an empty anonymous subclass is used
        // because RecyclerView.ViewHolder is abstract.
        int layout = viewType == TYPE_PICTURE ? R.layout.item_image_row : R.layout.item_new_user_seckill_block;
        return new RecyclerView.ViewHolder(inflater.inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = list.get(position);
        View view = holder.itemView;
        if (item instanceof String) {
            ImageLoader.loadImage((String) item, (ImageView) view.findViewById(R.id.iv_row_image));
            view.setOnClickListener(v -> usershareListener.addCoupon());
        } else if (item instanceof NewUserSecondkillModel) {
            RecyclerView products = view.findViewById(R.id.rv_seckill_block);
            // A new layout manager and inner adapter are made on every bind, including each tick's
            // rebind, so the inner list always holds this item's products.
            products.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
            NewuserSeckillAdapter adapter = new NewuserSeckillAdapter();
            NewUserSecondkillModel model = (NewUserSecondkillModel) item;
            if (model.getSecKill() != null && model.getSecKill().getSecKillProducts() != null) {
                adapter.addAllNotUpdate(model.getSecKill().getSecKillProducts());
            }
            // The shown time is the sale's current time plus the real time passed since the clock
            // reading; e.g. currentTime 50000 with lastTick 3000 past the reading gives 53000,
            // compared against the end time.
            if (model.getSecKill() != null) {
                ((TextView) view.findViewById(R.id.tv_seckill_block_time)).setText(NewuserSeckillListAdapter.lastTime(model.getSecKill().getCurrentTime() + lastTick - currentTimeFromSystemClock, model.getSecKill().getActivityEndTime()));
            }
            adapter.setItemClickListener((v, product, index) -> usershareListener.setNewUserSeckillClickListener());
            products.setAdapter(adapter);
            view.findViewById(R.id.tv_seckill_block_more).setOnClickListener(v -> usershareListener.setNewUserSeckillClickListener());
        } else {
            // Any item that is neither a String nor a NewUserSecondkillModel is cast here, so the
            // list may hold only these three kinds.
            final SingleNewEnjoyModel product = (SingleNewEnjoyModel) item;
            NewUserShareViewHold shareHold = (NewUserShareViewHold) holder;
            ImageLoader.loadImage(product.getProductPic(), shareHold.priductImg);
            shareHold.textView96.setText(product.getProductName());
            shareHold.textView97.setText("¥" + product.getSalePrice());
            shareHold.mMiddleLineTextView.setText("¥" + product.getTagPrice());
            view.setOnClickListener(v -> usershareListener.setOnItemClickListener(product));
        }
    }
}
