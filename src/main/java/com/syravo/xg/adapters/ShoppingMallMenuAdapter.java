package com.syravo.xg.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.models.ShoppingMallModel;

/**
 * Left menu of the mall: a category name per row, marked while selected. The page sets the click
 * listener.
 */
public class ShoppingMallMenuAdapter extends BaseRecyclerAdapter<ShoppingMallModel, TextView> {

    @Override
    protected TextView onCreateItemView(ViewGroup parent, int viewType) {
        return (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_tag, parent, false);
    }

    @Override
    protected void onBindView(TextView view, ShoppingMallModel item, int position) {
        view.setText(item.getCategoryName());
        view.setSelected(item.isSelect());
    }
}
