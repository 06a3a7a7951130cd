package com.syravo.xg.views.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.adapters.viewholder.PreferentialDialogCouponHold;
import com.syravo.xg.adapters.viewholder.PreferentialDialogCouponHold_;
import com.syravo.xg.interfaces.PreferentialDialogClickListener;
import com.syravo.xg.models.PreferentialDialogModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The product's offers sheet: the coupons that can be taken ("1") and those already taken ("2"),
 * each group under its title, bound by PreferentialDialogCouponHold; clicks go to the
 * PreferentialDialogClickListener.
 */
public class PreferentialDialog extends AlertDialog {
    private static final int TYPE_RECEIVE_ABLE = 1;
    private static final int TYPE_RECEIVED = 2;
    private static final int TYPE_OTHER = 0;
    private final List<Object> mList = new ArrayList<>();
    private final PreferentialDialogClickListener mListener;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;

    public PreferentialDialog(Context context, List<?> list, PreferentialDialogClickListener listener) {
        super(context, R.style.MyDialogTheme);
        mListener = listener;
        mList.addAll(list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemViewType(int position) {
                Object o = mList.get(position);
                if (o instanceof PreferentialDialogModel.ReceiveAbleCoupon) return TYPE_RECEIVE_ABLE;
                if (o instanceof PreferentialDialogModel.ReceivedCoupon) return TYPE_RECEIVED;
                return TYPE_OTHER;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                android.view.View view = viewType == TYPE_OTHER ? new TextView(getContext()) : PreferentialDialogCouponHold_.build(getContext());
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                Object o = mList.get(position);
                int type = getItemViewType(position);
                if (type == TYPE_OTHER) {
                    holder.itemView.setOnClickListener(v -> mListener.seeDetail(o));
                    return;
                }
                int first = firstIndexOf(type);
                int total = countOf(type);
                if (type == TYPE_RECEIVE_ABLE) {
                    ((PreferentialDialogCouponHold) holder.itemView).bind((PreferentialDialogModel.ReceiveAbleCoupon) o, position, first, total, "1", mListener);
                } else {
                    ((PreferentialDialogCouponHold) holder.itemView).bind((PreferentialDialogModel.ReceivedCoupon) o, position, first, total, "2", mListener);
                }
            }

            @Override
            public int getItemCount() {
                return mList.size();
            }
        };
        recyclerView.setAdapter(mAdapter);
        setContentView(recyclerView);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    private int firstIndexOf(int type) {
        for (int i = 0; i < mList.size(); i++) {
            if (mAdapter.getItemViewType(i) == type) return i;
        }
        return -1;
    }

    private int countOf(int type) {
        int count = 0;
        for (int i = 0; i < mList.size(); i++) {
            if (mAdapter.getItemViewType(i) == type) count++;
        }
        return count;
    }

    public void updateData(List<?> list) {
        mList.clear();
        mList.addAll(list);
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
    }

    /** Marks the coupon of the row at position as taken ("2"), which its holder then shows. */
    public void updateCouponIsReceived(int position) {
        Object o = mList.get(position);
        if (o instanceof PreferentialDialogModel.ReceiveAbleCoupon) {
            ((PreferentialDialogModel.ReceiveAbleCoupon) o).getReceiveAbleCoupon().setStatus("2");
        } else if (o instanceof PreferentialDialogModel.ReceivedCoupon) {
            ((PreferentialDialogModel.ReceivedCoupon) o).getReceivedCoupon().setStatus("2");
        }
        if (mAdapter != null) mAdapter.notifyItemChanged(position);
    }

    /** Marks the coupon at activityCouponIndex of the coupon list at position as taken. */
    public void updateActivityCouponIsReceived(int position, int activityCouponIndex) {
        Object o = mList.get(position);
        if (o instanceof PreferentialDialogModel.PreferentialCouponList) {
            ((PreferentialDialogModel.PreferentialCouponList) o).getPreferentialCouponList().get(activityCouponIndex).setStatus("2");
        }
        if (mAdapter != null) mAdapter.notifyItemChanged(position);
    }
}
