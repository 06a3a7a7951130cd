/*
 * Binds each live scene of the video tab into a card: the cover loaded from its URL, then title,
 * anchor nickname and a status label taken from the scene's status code.
 */
package com.syravo.xg.adapters.living;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syravo.xg.R;
import com.syravo.xg.models.LivehomeItemModel;
import com.syravo.xg.utils.ImageLoader;

/**
 * Live scenes of the video tab: the cover, the room's title, its anchor and its state (0 announced, 1 live, 3 ended).
 */
public class LivinghomeAdapter extends BaseQuickAdapter<LivehomeItemModel, BaseViewHolder> {

    public LivinghomeAdapter() {
        super(R.layout.live_item_home);
    }

    @Override
    protected void convert(BaseViewHolder helper, LivehomeItemModel item) {
        ImageLoader.loadImage(item.getLiveSceneCover(), (ImageView) helper.getView(R.id.iv_live_cover), R.drawable.defaultmage);
        // Only "1" and "0" get their own labels; "3", null or any other value falls to the ended
        // label.
        String status = "1".equals(item.getLiveStatus()) ? "直播中" : "0".equals(item.getLiveStatus()) ? "预告" : "已结束";
        helper.setText(R.id.tv_live_title, item.getTitle())
                .setText(R.id.tv_live_anchor, item.getNickName())
                .setText(R.id.tv_live_status, status);
    }
}
