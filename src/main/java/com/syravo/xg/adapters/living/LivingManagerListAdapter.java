package com.syravo.xg.adapters.living;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syravo.xg.R;
import com.syravo.xg.network.models.responses.living.LiveSceneListBean;

/**
 * The anchor's live scenes, each with its background and balance-detail entries.
 */
public class LivingManagerListAdapter extends BaseQuickAdapter<LiveSceneListBean, BaseViewHolder> {

    public LivingManagerListAdapter() {
        super(R.layout.live_item_manager_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveSceneListBean item) {
        helper.setText(R.id.tv_live_scene_id, item.getLiveSceneId())
                .addOnClickListener(R.id.tv_living_background)
                .addOnClickListener(R.id.tv_living_balance_detail);
    }
}
