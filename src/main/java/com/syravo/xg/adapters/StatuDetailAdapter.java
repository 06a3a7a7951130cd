/*
 * Binds each refund log entry into an inflated item_statu_detail row, filling its title, content
 * and creation date; rows carry no click handling and no state of their own.
 */
package com.syravo.xg.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.network.models.responses.RefundDetailLogRes;

/**
 * Progress log of an after-sale order: title, text and date of each step.
 */
public class StatuDetailAdapter extends BaseRecyclerAdapter<RefundDetailLogRes, View> {

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params while the RecyclerView attaches it later.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_statu_detail, parent, false);
    }

    @Override
    protected void onBindView(View view, RefundDetailLogRes item, int position) {
        ((TextView) view.findViewById(R.id.tv_statu_title)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.tv_statu_content)).setText(item.getContent());
        ((TextView) view.findViewById(R.id.tv_statu_date)).setText(item.getCreateDate());
    }
}
