/*
 * Renders a list of mixed items: a String becomes a picture row, an UnpaidPresellItem becomes the
 * deposit-order row, and anything else is cast to MyorderResponse and bound as an order. bindOrder
 * takes the sub-order status code, shows or hides each action button for that code, and wires
 * every action to OrderListListener. Subclasses can override the protected hooks to change what a
 * row tap, timeout, pay, cancel or the deposit row does. The list is the caller's own object, so
 * setData and clearData act on it directly.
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
import com.syravo.xg.interfaces.OrderListListener;
import com.syravo.xg.models.MyOrderItem;
import com.syravo.xg.models.UnpaidPresellItem;
import com.syravo.xg.network.models.responses.MyorderResponse;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.Tool;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Order list over the page's own list: an optional picture (a string item), the deposit-orders row,
 * then one row per sub-order, with its goods (name, spec, quantity), its amount and the actions of its
 * status: "0" unpaid (countdown, pay, cancel),
 * "1" paid (remind delivery), "2" shipped (logistics, confirm receipt), "3" done (comment, delete),
 * "4" closed (delete). An unpaid order whose countdown has run out is reported once for cancelling.
 */
public class MyorderAllNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_PICTURE = 0;
    private static final int TYPE_PRESELL = 1;
    private static final int TYPE_ORDER = 2;

    protected final Context context;
    /**
     * Shared with the caller: clearData empties the caller's list as well, and setData switches to
     * the passed list without copying it.
     */
    protected List<Object> list;
    private final OrderListListener orderListListener;
    /**
     * True until the picture has been loaded once; after that, rebinding a picture row leaves its
     * image alone until setNotifyPic turns this back on.
     */
    private boolean notifyPic = true;
    /**
     * Sub-order ids already reported as timed out, so rebinding an expired order does not report
     * it again.
     */
    private final Set<String> timedOut = new HashSet<>();

    public MyorderAllNewAdapter(Context context, List<Object> list, OrderListListener orderListListener) {
        this.context = context;
        this.list = list;
        this.orderListListener = orderListListener;
    }

    public List<Object> getAdapterList() {
        return list;
    }

    public void setData(List<Object> data) {
        this.list = data;
        notifyDataSetChanged();
    }

    public void clearData() {
        list.clear();
        notifyDataSetChanged();
    }

    public void setNotifyPic(boolean notifyPic) {
        this.notifyPic = notifyPic;
        notifyDataSetChanged();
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
        } else if (item instanceof UnpaidPresellItem) {
            return TYPE_PRESELL;
        }
        return TYPE_ORDER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_PICTURE ? R.layout.item_image_row
                : viewType == TYPE_PRESELL ? R.layout.item_order_presell : R.layout.item_order_list;
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = list.get(position);
        View view = holder.itemView;
        if (item instanceof String) {
            if (notifyPic) {
                ImageLoader.loadImage((String) item, (ImageView) view.findViewById(R.id.iv_row_image));
                // Switched off after one load so scrolling back does not reload the picture.
                notifyPic = false;
            }
        } else if (item instanceof UnpaidPresellItem) {
            ((TextView) view.findViewById(R.id.tv_presell_count)).setText("您有" + ((UnpaidPresellItem) item).getOrderCount() + "个定金订单待支付");
            view.setOnClickListener(v -> gotoPresell());
        } else {
            bindOrder(view, (MyorderResponse) item, position);
        }
    }

    private void bindOrder(View view, final MyorderResponse order, final int position) {
        // The first goods item supplies the combined order id and the picture; with no items, the
        // id is empty and the picture null.
        final MyOrderItem first = order.getData() == null || order.getData().isEmpty() ? null : order.getData().get(0);
        final String combineOrderId = first == null ? "" : first.getCombineOrderId();
        ImageLoader.loadImage(first == null ? null : first.getSkuPic(), (ImageView) view.findViewById(R.id.iv_order_pic));
        String status = order.getSubOrderStatus() == null ? "" : order.getSubOrderStatus();
        ((TextView) view.findViewById(R.id.tv_order_status)).setText(order.getSubOrderStatusName());
        StringBuilder goods = new StringBuilder();
        // The first != null guard also stops the loop when data is null or empty. Example: two
        // items give two lines of "name spec xqty" joined by a newline.
        for (int i = 0; first != null && i < order.getData().size(); i++) {
            MyOrderItem item = order.getData().get(i);
            goods.append(i == 0 ? "" : "\n").append(item.getProductName()).append(" ").append(item.getProductPropDesc()).append(" x").append(item.getQuantity());
        }
        ((TextView) view.findViewById(R.id.tv_order_goods)).setText(goods);
        ((TextView) view.findViewById(R.id.tv_order_amount)).setText("实付：¥" + Tool.formatPrice(order.getPayAmount(), 2));

        TextView countdown = view.findViewById(R.id.tv_order_countdown);
        countdown.setVisibility(View.GONE);
        // The countdown needs both times; if either is null the countdown is skipped and no
        // timeout is reported.
        if ("0".equals(status) && order.getCurrentTime() != null && order.getUnpaidEndTime() != null) {
            // Both times are parsed as millisecond longs, and a non-numeric string throws
            // NumberFormatException. Example: end 1,000,000 and current 874,000 leave 126 s, which
            // is shown as 02:06.
            long left = (Long.valueOf(order.getUnpaidEndTime()) - Long.valueOf(order.getCurrentTime())) / 1000;
            if (left > 0) {
                countdown.setVisibility(View.VISIBLE);
                // Computed only when the row is bound, so the text changes only on the next bind.
                countdown.setText(String.format("剩余支付时间 %02d:%02d", left / 60, left % 60));
            } else {
                // Zero or fewer seconds left counts as expired.
                onTimeout(position, status, order.getSubOrderId(), combineOrderId);
            }
        }

        // Every button's visibility and listener are set on each bind, so a recycled row never
        // keeps actions from another status.
        show(view, R.id.tv_order_pay, "0".equals(status), v -> pay(combineOrderId, order));
        show(view, R.id.tv_order_cancel, "0".equals(status), v -> cancel(status, combineOrderId, order.getSubOrderId()));
        show(view, R.id.tv_order_remind, "1".equals(status), v -> orderListListener.remindDeliveryListener(position, order));
        show(view, R.id.tv_order_logistics, "2".equals(status), v -> orderListListener.viewLogistListener(order.getSubOrderId(), order.getExpressId(), order.getExpressNo(), order.getExpressorImg()));
        show(view, R.id.tv_order_receive, "2".equals(status), v -> orderListListener.sureGetOrder(order.getSubOrderId(), order));
        // Whether a done order still awaits a review is read from the status name text, not the
        // code; the same button then either opens the review form or shows the existing review.
        boolean toComment = "待评价".equals(order.getSubOrderStatusName());
        show(view, R.id.tv_order_comment, "3".equals(status), v -> {
            if (toComment) {
                orderListListener.gotoComment(position, order);
            } else {
                orderListListener.lookComment(position, order);
            }
        });
        ((TextView) view.findViewById(R.id.tv_order_comment)).setText(toComment ? "评价" : "查看评价");
        // Both done and closed orders offer delete.
        show(view, R.id.tv_order_delete, "3".equals(status) || "4".equals(status), v -> orderListListener.onDeleteOrder(status, order.getSubOrderId(), combineOrderId));
        view.setOnClickListener(v -> onItemClick(v, position, order));
    }

    private void show(View view, int id, boolean visible, View.OnClickListener listener) {
        View button = view.findViewById(id);
        button.setVisibility(visible ? View.VISIBLE : View.GONE);
        button.setOnClickListener(listener);
    }

    protected void onItemClick(View view, int position, MyorderResponse order) {
        orderListListener.onClick(view, position, order);
    }

    /**
     * Set.add returns false for an id already present, so the listener hears at most once per
     * sub-order id while this adapter lives; a null id also counts once.
     */
    protected void onTimeout(int position, String status, String subOrderId, String combineOrderId) {
        if (timedOut.add(subOrderId)) {
            orderListListener.timeourCancleorder(position, status, subOrderId, combineOrderId);
        }
    }

    protected void pay(String combineOrderId, MyorderResponse order) {
        orderListListener.payOrderListener(combineOrderId, order.getPayAmount(), order);
    }

    protected void cancel(String status, String combineOrderId, String subOrderId) {
        // A manual cancel reuses the timeout callback, with position -1.
        orderListListener.timeourCancleorder(-1, status, subOrderId, combineOrderId);
    }

    protected void gotoPresell() {
        orderListListener.gotoPresell();
    }
}
