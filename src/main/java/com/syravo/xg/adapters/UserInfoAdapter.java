package com.syravo.xg.adapters;

import android.view.ViewGroup;

import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.adapters.viewholder.UserInfoViewHold;
import com.syravo.xg.adapters.viewholder.UserInfoViewHold_;
import com.syravo.xg.network.models.responses.GetStyleResponse;

/**
 * Grid of styles a new user may pick; taps go to the item click listener.
 */
public class UserInfoAdapter extends BaseRecyclerAdapter<GetStyleResponse, UserInfoViewHold> {

    @Override
    protected UserInfoViewHold onCreateItemView(ViewGroup parent, int viewType) {
        return UserInfoViewHold_.build(parent.getContext());
    }

    @Override
    protected void onBindView(UserInfoViewHold view, GetStyleResponse item, int position) {
        view.bind(item);
    }
}
