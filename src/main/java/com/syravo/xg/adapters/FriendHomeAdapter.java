/*
 * Mixed list for a member's page whose view type comes from each item's class: a profile header
 * bean, an empty-page marker, or anything else taken as a dynamic. Each type has its own generated
 * holder, and header and dynamic rows receive the same click listener for their holders to wire
 * up. Binding dispatches on the holder class built for the type, so type and holder stay paired.
 */
package com.syravo.xg.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.syravo.xg.R;
import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.adapters.viewholder.EmptyViewHold;
import com.syravo.xg.adapters.viewholder.EmptyViewHold_;
import com.syravo.xg.adapters.viewholder.FriendHomeTopViewHold;
import com.syravo.xg.adapters.viewholder.FriendHomeTopViewHold_;
import com.syravo.xg.adapters.viewholder.FriendHomeViewHold;
import com.syravo.xg.adapters.viewholder.FriendHomeViewHold_;
import com.syravo.xg.interfaces.DynamicInfoAdapterClickListener;
import com.syravo.xg.models.EmptyPage;
import com.syravo.xg.models.FriendHomeTopBean;
import com.syravo.xg.network.models.responses.GetMemberDynamicItemResponse;

/**
 * A member's home page: the profile header (type 3), then the member's dynamics (type 1), or an
 * empty row (type 2).
 */
public class FriendHomeAdapter extends BaseRecyclerAdapter<Object, View> {
    public static final int TYPE_DYNAMIC = 1;
    public static final int TYPE_EMPTY = 2;
    public static final int TYPE_TOP = 3;

    private final DynamicInfoAdapterClickListener adapterClickListener;

    public FriendHomeAdapter(DynamicInfoAdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Out-of-range positions fall back to the dynamic type instead of reading past the list.
        if (position < 0 || position >= list.size()) {
            return TYPE_DYNAMIC;
        }
        Object item = list.get(position);
        if (item instanceof FriendHomeTopBean) {
            return TYPE_TOP;
        } else if (item instanceof EmptyPage) {
            return TYPE_EMPTY;
        }
        // Anything that is neither header nor empty marker counts as a dynamic here; onBindView
        // binds it only if it really is a dynamic response, so any other object leaves the row
        // unbound.
        return TYPE_DYNAMIC;
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TOP) {
            return FriendHomeTopViewHold_.build(parent.getContext());
        } else if (viewType == TYPE_EMPTY) {
            return EmptyViewHold_.build(parent.getContext());
        }
        return FriendHomeViewHold_.build(parent.getContext());
    }

    @Override
    protected void onBindView(View view, Object item, int position) {
        // Dispatches on the holder's class, which onCreateItemView picked from the view type, so
        // each cast of item matches: a FriendHomeTopBean at position 0 gives type 3, a top holder,
        // and is bound as the header with a fixed message and icon used for the empty row.
        if (view instanceof FriendHomeTopViewHold) {
            ((FriendHomeTopViewHold) view).bind((FriendHomeTopBean) item, position, adapterClickListener);
        } else if (view instanceof EmptyViewHold) {
            ((EmptyViewHold) view).bind("暂无动态", R.drawable.icon_empty_order);
        } else if (item instanceof GetMemberDynamicItemResponse) {
            ((FriendHomeViewHold) view).bind((GetMemberDynamicItemResponse) item, position, adapterClickListener);
        }
    }
}
