/*
 * Copies the given rows into mList. In onCreate it builds one RecyclerView whose inline adapter
 * maps each row's class to a view type and each type to a generated holder view. The type is
 * computed afresh from the row each time it is needed, by the adapter and by the group scans
 * firstIndexOf and countOf, so mList is the only state they share. updateData swaps all rows, and
 * the two update methods change one coupon's status in place and redraw just its row. Before
 * onCreate runs, mAdapter is null, so these calls only change mList.
 */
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
import com.syravo.xg.adapters.viewholder.NewExclusiveViewHold;
import com.syravo.xg.adapters.viewholder.NewExclusiveViewHold_;
import com.syravo.xg.adapters.viewholder.PromotionalActivitiesViewHold;
import com.syravo.xg.adapters.viewholder.PromotionalActivitiesViewHold_;
import com.syravo.xg.adapters.viewholder.TrailerCouponFirstVH;
import com.syravo.xg.adapters.viewholder.TrailerCouponFirstVH_;
import com.syravo.xg.adapters.viewholder.TrailerCouponSecondVH;
import com.syravo.xg.adapters.viewholder.TrailerCouponSecondVH_;
import com.syravo.xg.adapters.viewholder.TrailerCouponThirdVH;
import com.syravo.xg.adapters.viewholder.TrailerCouponThirdVH_;
import com.syravo.xg.interfaces.PreferentialDialogClickListener;
import com.syravo.xg.models.PreferentialDialogModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The product's offers sheet, across the screen's width at its bottom: the shop's activity
 * (PromotionalActivitiesViewHold), the activity's coupons (TrailerCouponFirstVH, SecondVH or ThirdVH
 * for one, two or three), the new-user gift (NewExclusiveViewHold), then the coupons that can be
 * taken ("1") and those already taken ("2"), each group under its title, bound by
 * PreferentialDialogCouponHold; clicks go to the PreferentialDialogClickListener.
 */
public class PreferentialDialog extends AlertDialog {
    private static final int TYPE_RECEIVE_ABLE = 1;
    private static final int TYPE_RECEIVED = 2;
    /**
     * Fallback type for a row of any other class. It shows as a blank TextView whose click hands
     * the row to seeDetail.
     */
    private static final int TYPE_OTHER = 0;
    private static final int TYPE_ACTIVITY = 3;
    private static final int TYPE_NEW_USER = 4;
    /** TYPE_ACTIVITY_COUPONS + 1, 2 or 3: the activity's coupons, by how many of them the row shows. */
    private static final int TYPE_ACTIVITY_COUPONS = 5;
    /**
     * Rows of mixed classes, copied into a list of their own, so adding to or removing from the
     * caller's list later does not reach the dialog until updateData.
     */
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
                if (o instanceof PreferentialDialogModel.ActivityBean) return TYPE_ACTIVITY;
                // The nested row classes are tested before the plain PreferentialDialogModel
                // check, so they keep their own types. A coupon list maps to its size capped at
                // three, plus 5. For example, five coupons give 5 + min(3, 5) = 8, which selects
                // the three-coupon holder.
                if (o instanceof PreferentialDialogModel.PreferentialCouponList) {
                    return TYPE_ACTIVITY_COUPONS + Math.min(3, ((PreferentialDialogModel.PreferentialCouponList) o).getPreferentialCouponList().size());
                }
                if (o instanceof PreferentialDialogModel) return TYPE_NEW_USER;
                return TYPE_OTHER;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                android.view.View view;
                if (viewType == TYPE_ACTIVITY) view = PromotionalActivitiesViewHold_.build(getContext());
                else if (viewType == TYPE_NEW_USER) view = NewExclusiveViewHold_.build(getContext());
                else if (viewType == TYPE_ACTIVITY_COUPONS + 1) view = TrailerCouponFirstVH_.build(getContext());
                else if (viewType == TYPE_ACTIVITY_COUPONS + 2) view = TrailerCouponSecondVH_.build(getContext());
                else if (viewType == TYPE_ACTIVITY_COUPONS + 3) view = TrailerCouponThirdVH_.build(getContext());
                else view = viewType == TYPE_OTHER ? new TextView(getContext()) : PreferentialDialogCouponHold_.build(getContext());
                // Each row spans the list's width and takes its content's height.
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
                // Which bind runs is decided by the holder view's class, which onCreateViewHolder
                // chose from the row's type.
                if (holder.itemView instanceof PromotionalActivitiesViewHold) {
                    ((PromotionalActivitiesViewHold) holder.itemView).bind((PreferentialDialogModel.ActivityBean) o, mListener);
                    return;
                }
                if (holder.itemView instanceof NewExclusiveViewHold) {
                    ((NewExclusiveViewHold) holder.itemView).bind((PreferentialDialogModel) o, mListener, position);
                    return;
                }
                // All three holders take the whole coupon list, the row's position and the
                // listener. Which one binds depends on the count mapped in getItemViewType.
                if (o instanceof PreferentialDialogModel.PreferentialCouponList) {
                    PreferentialDialogModel.PreferentialCouponList coupons = (PreferentialDialogModel.PreferentialCouponList) o;
                    if (holder.itemView instanceof TrailerCouponFirstVH) ((TrailerCouponFirstVH) holder.itemView).bind(coupons, position, mListener);
                    else if (holder.itemView instanceof TrailerCouponSecondVH) ((TrailerCouponSecondVH) holder.itemView).bind(coupons, position, mListener);
                    else ((TrailerCouponThirdVH) holder.itemView).bind(coupons, position, mListener);
                    return;
                }
                // Both scans walk all of mList on each bind of a coupon row. For example, rows
                // [activity, new-user gift, can-take, can-take, taken] give a can-take row first 2
                // and total 2, and give the taken row first 4 and total 1.
                int first = firstIndexOf(type);
                int total = countOf(type);
                // Can-take rows bind with status "1". Any other row reaching here binds as taken
                // with "2".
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
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Returns the index of the first row of the given type, or -1 if there is none. It reads types
     * through the adapter, so it needs onCreate to have run.
     */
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

    /**
     * Replaces every row and redraws the whole list. Before onCreate it only stores the rows,
     * which onCreate then shows.
     */
    public void updateData(List<?> list) {
        mList.clear();
        mList.addAll(list);
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
    }

    /** Marks the coupon of the row at position as taken ("2"), which its holder then shows. */
    public void updateCouponIsReceived(int position) {
        // A row that is neither kind of coupon is left as it is but still redrawn. Both kinds are
        // set to "2", so a coupon already taken stays taken.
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
        // activityCouponIndex indexes the list inside the row, not mList. For example, position 1
        // with index 2 marks the third coupon of row 1. A row of another class is left unchanged
        // but redrawn.
        Object o = mList.get(position);
        if (o instanceof PreferentialDialogModel.PreferentialCouponList) {
            ((PreferentialDialogModel.PreferentialCouponList) o).getPreferentialCouponList().get(activityCouponIndex).setStatus("2");
        }
        if (mAdapter != null) mAdapter.notifyItemChanged(position);
    }
}
