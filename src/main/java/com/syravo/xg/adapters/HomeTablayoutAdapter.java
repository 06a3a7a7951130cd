/*
 * A RecyclerView adapter that builds one tab view per category item and passes each item, its row
 * index and the stored current position to the view's bind method.
 */
package com.syravo.xg.adapters;

import android.view.ViewGroup;

import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.adapters.viewholder.HomeTablayoutViewHold;
import com.syravo.xg.adapters.viewholder.HomeTablayoutViewHold_;
import com.syravo.xg.network.models.responses.MainCategoryId;

public class HomeTablayoutAdapter  extends BaseRecyclerAdapter<MainCategoryId, HomeTablayoutViewHold> {

    int curturnPosition=0;
    @Override
    protected HomeTablayoutViewHold onCreateItemView(ViewGroup parent, int viewType) {
        return HomeTablayoutViewHold_.build(parent.getContext());
    }

    @Override
    protected void onBindView(HomeTablayoutViewHold view, MainCategoryId item, int position) {
        view.bind(item,position,curturnPosition);
    }

    /**
     * The new value only appears in rows bound after this call; rows already on screen keep the
     * old one until the adapter rebinds them.
     */
    public void setCurturnPosition(int curturnPosition) {
        this.curturnPosition = curturnPosition;
    }
}
