/*
 * Shows after-sale records, each row filled with the record's picture, sub-order code and a
 * service label worked out from its status fields. The adapter owns its list: setClearData
 * replaces it and setData appends a page, announcing only the inserted range. Row taps and taps on
 * the detail link go to the listener given at construction, and a null listener makes taps do
 * nothing.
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
import com.syravo.xg.models.CustomServer;
import com.syravo.xg.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * After-sale orders: picture, sub-order code and service kind (refund "A", return "B", exchange
 * "C", direct compensation "D"). A tap opens the order, the detail link its progress.
 */
public class RefundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ClickItemListener {
        void onClick(CustomServer server, int position);

        void onDetailClickListener(CustomServer server);
    }

    private final Context context;
    private final ClickItemListener clickItemListener;
    private final List<CustomServer> list = new ArrayList<>();

    public RefundAdapter(Context context, ClickItemListener clickItemListener) {
        this.context = context;
        this.clickItemListener = clickItemListener;
    }

    /**
     * Replaces every row, so a full refresh is announced because any position may have changed.
     */
    public void setClearData(List<CustomServer> data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * The old size is read before addAll so the insert notice covers exactly the new rows; 10
     * existing plus 5 new announces positions 10 to 14.
     */
    public void setData(List<CustomServer> data) {
        int start = list.size();
        list.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The anonymous holder caches no child views, so each bind looks its views up by id.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_refund, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CustomServer server = list.get(position);
        View view = holder.itemView;
        ImageLoader.loadImage(server.getPic(), (ImageView) view.findViewById(R.id.iv_refund_pic));
        ((TextView) view.findViewById(R.id.tv_refund_order_code)).setText(server.getSubOrderCode());
        ((TextView) view.findViewById(R.id.tv_refund_status)).setText(kind(server));
        view.findViewById(R.id.tv_refund_detail).setOnClickListener(v -> {
            if (clickItemListener != null) {
                clickItemListener.onDetailClickListener(server);
            }
        });
        view.setOnClickListener(v -> {
            if (clickItemListener != null) {
                clickItemListener.onClick(server, position);
            }
        });
    }

    /**
     * A status containing "D" wins over proStatu; otherwise the first of "A", "B", "C" found in
     * proStatu decides, and none of them gives an empty label. A null proStatu counts as empty so
     * contains cannot throw. For example, status "D" with proStatu "A" shows direct compensation,
     * not refund.
     */
    private static String kind(CustomServer server) {
        String status = server.getProStatu() == null ? "" : server.getProStatu();
        if (server.getStatus() != null && server.getStatus().contains("D")) {
            return "商家直赔";
        } else if (status.contains("A")) {
            return "退款";
        } else if (status.contains("B")) {
            return "退货";
        } else if (status.contains("C")) {
            return "换货";
        }
        return "";
    }
}
