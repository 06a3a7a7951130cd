/*
 * Binds each balance or withdrawal record to an inflated row, filling status, amount and creation
 * time from the model. All taps go to one shared listener: the whole row reports its position and
 * record, while the reason link, visible only for status "5", reports just the record.
 */
package com.syravo.xg.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.interfaces.AdapterClickListener;
import com.syravo.xg.network.models.responses.MemberBalanceDtlModel;

/**
 * Balance ("1") or withdrawal ("2") records: what changed the balance, by how much and when. A rejected record
 * (status "5") offers its reason, which the page shows when the reason link is tapped.
 */
public class DetailRecordAdapter extends BaseRecyclerAdapter<MemberBalanceDtlModel, View> {
    /**
     * May be null; every tap handler checks it before calling, so with no listener the rows simply
     * do nothing when tapped.
     */
    private final AdapterClickListener<MemberBalanceDtlModel> adapterClickListener;
    private final String reqType;

    public DetailRecordAdapter(AdapterClickListener<MemberBalanceDtlModel> adapterClickListener, String reqType) {
        this.adapterClickListener = adapterClickListener;
        this.reqType = reqType;
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_record, parent, false);
    }

    @Override
    protected void onBindView(View view, final MemberBalanceDtlModel item, final int position) {
        // Status is compared as a string with the literal first, so a null status counts as not
        // rejected; a rejected row shows a fixed label in place of the remarks.
        boolean rejected = "5".equals(item.getStatus());
        ((TextView) view.findViewById(R.id.tv_record_status)).setText(rejected ? "已驳回" : item.getRemarks());
        ((TextView) view.findViewById(R.id.tv_record_amount)).setText(item.getAmount());
        ((TextView) view.findViewById(R.id.tv_record_time)).setText(item.getCreateDate());
        View reason = view.findViewById(R.id.tv_record_reason);
        // Visibility is set both ways on every bind because a row view can be bound again to
        // another record, and a row last showing a rejected record would otherwise keep its reason
        // link.
        reason.setVisibility(rejected ? View.VISIBLE : View.GONE);
        reason.setOnClickListener(v -> {
            if (adapterClickListener != null) {
                adapterClickListener.setOnViewClickListener(item);
            }
        });
        // The position captured at this bind is the one reported, together with the record shown
        // at that time.
        view.setOnClickListener(v -> {
            if (adapterClickListener != null) {
                adapterClickListener.setOnItemClickListener(position, item);
            }
        });
    }
}
