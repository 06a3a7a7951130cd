/*
 * Shows a list of title rows and item rows, picking the view type from whether each object is a
 * NewStarTitleModel. update replaces the whole content and redraws it. Item rows get the click
 * listener, the from value and the open type at bind time, so these must be set before binding for
 * rows to use them.
 */
package com.syravo.xg.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.adapters.viewholder.NewStarItemViewHold;
import com.syravo.xg.adapters.viewholder.NewStarItemViewHold_;
import com.syravo.xg.adapters.viewholder.NewStarTitleItemViewHold;
import com.syravo.xg.adapters.viewholder.NewStarTitleItemViewHold_;
import com.syravo.xg.models.NewStarItemModel;
import com.syravo.xg.models.NewStarTitleModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 新星招商的adapter
 */

public class NewStarAdapter extends BaseRecyclerAdapter<Object, View> {
    private int ITEM = 1;
    private int TITLE_ITEM = 2;
    private List<Object> itemList = new ArrayList<>();
    /**
     * Passed into each item row's bind; its default is 0.
     */
    private int from = 0;
    private OnClickListener onClickListener;
    private Activity activity;
    private String openType;

    public NewStarAdapter(Activity activity, OnClickListener onClickListener) {
        this.activity = activity;
        this.onClickListener = onClickListener;
    }


    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    /**
     * Clears and refills the list from the given one, then redraws every row, so the caller's list
     * is copied element by element rather than kept.
     */
    public void update(List<Object> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (get(position) instanceof NewStarTitleModel)
            return TITLE_ITEM;
        // Every object that is not a title gets the item view type.
        return ITEM;
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        if (viewType == TITLE_ITEM) {
            return NewStarTitleItemViewHold_.build(parent.getContext());
        } else {
            return NewStarItemViewHold_.build(parent.getContext());
        }
    }

    @Override
    protected void onBindView(View view, Object o, int position) {
        // An object that is neither an item model nor a title model gets an item view but is never
        // bound.
        if (o instanceof NewStarItemModel) {
            ((NewStarItemViewHold) view).bind((NewStarItemModel) o, onClickListener, position, from, openType);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null listener makes a row click do nothing.
                    if (onClickListener != null)
                        onClickListener.onClick((NewStarItemModel) o);
                }
            });
        } else if (o instanceof NewStarTitleModel) {
            ((NewStarTitleItemViewHold) view).bind((NewStarTitleModel) o, position);
        }
    }

    public String getOpenType() {
        return openType;
    }

    public void setOpenType(String openType) {
        this.openType = openType;
    }

    /**
     * The whole listener is handed to the item view's bind, while a row click here invokes only
     * onClick.
     */
    public interface OnClickListener {
        void onClick(NewStarItemModel newStarItemModel);

        void rightClick(NewStarItemModel newStarItemModel);

        void rightBottomClick(NewStarItemModel newStarItemModel);
    }
}
