package com.syravo.xg.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.models.SearchHistoryIOModel;

/**
 * Search history words, newest first, with the clear-history entry last. The page sets the click
 * listener.
 */
public class ShoppingMallSearchHistoryAdapter extends BaseRecyclerAdapter<SearchHistoryIOModel, TextView> {

    @Override
    protected TextView onCreateItemView(ViewGroup parent, int viewType) {
        return (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_tag, parent, false);
    }

    @Override
    protected void onBindView(TextView view, SearchHistoryIOModel item, int position) {
        view.setText(item.getSearchName());
    }
}
