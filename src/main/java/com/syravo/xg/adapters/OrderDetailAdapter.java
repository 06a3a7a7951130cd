/*
 * Inflates one row per product of a sub-order, fills its picture and text fields, and sends each
 * of the row's four taps to one AdapterButtonListener. The sub-order status and the commented flag
 * are set once in the constructor and apply to every row alike, so changing either needs a new
 * adapter.
 */
package com.syravo.xg.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.models.MyOrderItemDetail;
import com.syravo.xg.utils.ImageLoader;

/**
 * Products of one sub-order. Each row offers the after-sale button (its label is the service status,
 * or "申请售后" before one exists) once the order is paid (status other than "0" and "4"), the
 * 追评 button, which opens 追加评价, once the done order ("3") is commented, and buy-again.
 */
public class OrderDetailAdapter extends BaseRecyclerAdapter<MyOrderItemDetail, View> {

    /**
     * Row callbacks: buttonListener receives the bound position as well as the model, while the
     * others receive only the model.
     */
    public interface AdapterButtonListener {
        void buttonListener(MyOrderItemDetail model, int position);

        void itemClickListener(MyOrderItemDetail model);

        void addCpmments(MyOrderItemDetail model);

        void buyagainListener(MyOrderItemDetail model);
    }

    /**
     * Compared only with "0", "3" and "4". Any other value, null included, shows the after-sale
     * button and hides the comment button.
     */
    private final String subOrderStatus;
    private final boolean commented;
    private final AdapterButtonListener adapterButtonListener;

    /**
     * The click handlers call the listener without a null check, so a null listener fails on the
     * first tap, not here.
     */
    public OrderDetailAdapter(String subOrderStatus, boolean commented, AdapterButtonListener adapterButtonListener) {
        this.subOrderStatus = subOrderStatus;
        this.commented = commented;
        this.adapterButtonListener = adapterButtonListener;
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_detail, parent, false);
    }

    @Override
    protected void onBindView(View view, final MyOrderItemDetail item, final int position) {
        ImageLoader.loadImage(item.getSkuPic(), (ImageView) view.findViewById(R.id.iv_detail_pic));
        ((TextView) view.findViewById(R.id.tv_detail_name)).setText(item.getProductName());
        ((TextView) view.findViewById(R.id.tv_detail_prop)).setText(item.getProductPropDesc());
        ((TextView) view.findViewById(R.id.tv_detail_quantity)).setText("x" + item.getQuantity());
        ((TextView) view.findViewById(R.id.tv_detail_amount)).setText("¥" + item.getProductPayAmount());
        TextView service = view.findViewById(R.id.tv_detail_service);
        // For example, status "4" hides the button and "1" shows it. Null also shows it, since
        // both equals calls return false.
        service.setVisibility("0".equals(subOrderStatus) || "4".equals(subOrderStatus) ? View.GONE : View.VISIBLE);
        // TextUtils.isEmpty treats both a null and an empty status name as missing.
        service.setText(TextUtils.isEmpty(item.getStatusName()) ? "申请售后" : item.getStatusName());
        // position is captured at bind time, not read again when the tap happens.
        service.setOnClickListener(v -> adapterButtonListener.buttonListener(item, position));
        View comment = view.findViewById(R.id.tv_detail_comment);
        // Both conditions are needed: status "3" with commented false hides the button, and so
        // does commented true with any other status.
        comment.setVisibility("3".equals(subOrderStatus) && commented ? View.VISIBLE : View.GONE);
        comment.setOnClickListener(v -> adapterButtonListener.addCpmments(item));
        // Buy-again has no visibility rule here, so it stays as the layout sets it.
        view.findViewById(R.id.tv_detail_buy_again).setOnClickListener(v -> adapterButtonListener.buyagainListener(item));
        view.setOnClickListener(v -> adapterButtonListener.itemClickListener(item));
    }
}
