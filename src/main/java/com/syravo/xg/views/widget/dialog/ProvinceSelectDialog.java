/*
 * Copies the provinces and, in onCreate, builds a bottom-gravity RecyclerView whose adapter binds
 * each RegionInfo into a ProvinceViewHold. A tapped row is reported before the sheet closes.
 * setList may come before or after onCreate: the rows live in mList, and the adapter is notified
 * only once it exists.
 */
package com.syravo.xg.views.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.adapters.viewholder.ProvinceViewHold;
import com.syravo.xg.adapters.viewholder.ProvinceViewHold_;
import com.syravo.xg.interfaces.GetProvinceListener;
import com.syravo.xg.models.RegionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The delivery province sheet: one row a province; a click hands it to the GetProvinceListener
 * and closes the sheet.
 */
public class ProvinceSelectDialog extends AlertDialog {
    /**
     * Holds the rows. A null list from the constructor or from setList leaves it empty.
     */
    private final List<RegionInfo> mList = new ArrayList<>();
    private final GetProvinceListener mListener;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;

    public ProvinceSelectDialog(Context context, List<RegionInfo> list, GetProvinceListener listener) {
        super(context, R.style.MyDialogTheme);
        mListener = listener;
        if (list != null) mList.addAll(list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ProvinceViewHold view = ProvinceViewHold_.build(getContext());
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // The row's RegionInfo is captured in the click lambda at bind time. A reused
                // holder therefore gets a fresh listener with each bind.
                RegionInfo info = mList.get(position);
                ((ProvinceViewHold) holder.itemView).bind(info, position);
                holder.itemView.setOnClickListener(v -> {
                    // With no listener set, the tap only closes the sheet. With one set, the
                    // listener hears the province before dismiss runs.
                    if (mListener != null) mListener.getProvince(info);
                    dismiss();
                });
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

    /**
     * Replaces the rows and redraws them all. Before onCreate it only stores them for onCreate to
     * show.
     */
    public void setList(List<RegionInfo> list) {
        mList.clear();
        if (list != null) mList.addAll(list);
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
    }
}
