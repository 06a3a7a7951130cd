/*
 * Binds each live scene of the anchor's management list into a row and forwards taps on the row's
 * two action views to the item-child click listener the page registers on this adapter.
 */
package com.syravo.xg.adapters.living;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syravo.xg.R;
import com.syravo.xg.network.models.responses.living.LiveSceneListBean;

/**
 * The anchor's live scenes, each with its name, state and id, and its background and balance-detail entries.
 */
public class LivingManagerListAdapter extends BaseQuickAdapter<LiveSceneListBean, BaseViewHolder> {

    public LivingManagerListAdapter() {
        super(R.layout.live_item_manager_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveSceneListBean item) {
        // "1" is shown as live and "0" as not started; any other value, including null, is shown
        // as ended.
        String status = "1".equals(item.getLiveStatus()) ? "直播中" : "0".equals(item.getLiveStatus()) ? "未开播" : "已结束";
        // The two addOnClickListener calls send taps on those child views to the adapter's
        // child-click callback rather than the whole-row click, so the page can tell which action
        // was pressed.
        helper.setText(R.id.tv_live_name, item.getName())
                .setText(R.id.tv_live_status, status)
                .setText(R.id.tv_live_scene_id, item.getLiveSceneId())
                .addOnClickListener(R.id.tv_living_background)
                .addOnClickListener(R.id.tv_living_balance_detail);
    }
}
