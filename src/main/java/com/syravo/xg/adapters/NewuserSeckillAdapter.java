/*
 * Shows a list of seckill products, one view per product, each bound with the product and its
 * position in the list.
 */
package com.syravo.xg.adapters;

import android.view.ViewGroup;

import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.adapters.viewholder.NewUserSeckillListViewhold;
import com.syravo.xg.adapters.viewholder.NewUserSeckillListViewhold_;
import com.syravo.xg.models.SecKillProductsModel;

/**
 * 新用户专享首页列表
 * */

public class NewuserSeckillAdapter extends BaseRecyclerAdapter<SecKillProductsModel, NewUserSeckillListViewhold> {
    @Override
    protected NewUserSeckillListViewhold onCreateItemView(ViewGroup parent, int viewType) {
        return NewUserSeckillListViewhold_.build(parent.getContext());
    }

    @Override
    protected void onBindView(NewUserSeckillListViewhold view, SecKillProductsModel newUserCoupon, int position) {
        // The position is passed along because the view's bind takes it as well as the product.
        view.bind(newUserCoupon,position);
    }
}
