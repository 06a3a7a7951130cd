/*
 * Shows the user's comments as a mixed list of two row kinds, chosen by item class: a
 * MyCommentButtomBean gets the shop row and any other item gets the comment row. getItemViewType
 * picks the kind, onCreateItemView builds the matching view, and onBindView casts the view back
 * and binds the item.
 */
package com.syravo.xg.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.adapters.viewholder.MyCommentShopViewHold;
import com.syravo.xg.adapters.viewholder.MyCommentShopViewHold_;
import com.syravo.xg.adapters.viewholder.MyCommentSizeViewHold;
import com.syravo.xg.adapters.viewholder.MyCommentSizeViewHold_;
import com.syravo.xg.models.MyCommentButtomBean;
import com.syravo.xg.models.MyCommentListBean;

public class MyCommentAdapter extends BaseRecyclerAdapter<Object, View> {
    /**
     * These are view type ids. Any item that is not a MyCommentButtomBean falls to commentSize,
     * but onBindView binds only MyCommentListBean into that view and leaves other classes unbound.
     */
    private int commentSize = 1;
    private int shopComment = 2;
    private Activity activity;

    public MyCommentAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        Object value = get(position);
        if (value instanceof MyCommentButtomBean) {
            return shopComment;
        }
        return commentSize;

    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        if (viewType == shopComment) {
            return MyCommentShopViewHold_.build(parent.getContext());
        } else {
            // Comment rows are built with the stored Activity, while shop rows use the parent's
            // context.
            return MyCommentSizeViewHold_.build(activity);
        }
    }

    @Override
    protected void onBindView(View view, Object item, int position) {
        if (item instanceof MyCommentButtomBean) {
            ((MyCommentShopViewHold) view).bind((MyCommentButtomBean) item);
        } else if (item instanceof MyCommentListBean) {
            ((MyCommentSizeViewHold) view).bind((MyCommentListBean) item, position);
        }
    }
}
