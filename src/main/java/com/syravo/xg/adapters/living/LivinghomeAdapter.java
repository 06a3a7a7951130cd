package com.syravo.xg.adapters.living;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syravo.xg.R;
import com.syravo.xg.models.LivehomeItemModel;
import com.syravo.xg.utils.ImageLoader;

/**
 * Live scenes of the video tab, one cover a row.
 */
public class LivinghomeAdapter extends BaseQuickAdapter<LivehomeItemModel, BaseViewHolder> {

    public LivinghomeAdapter() {
        super(R.layout.live_item_home);
    }

    @Override
    protected void convert(BaseViewHolder helper, LivehomeItemModel item) {
        ImageLoader.loadImage(item.getLiveSceneCover(), (ImageView) helper.getView(R.id.iv_live_cover), R.drawable.defaultmage);
    }
}
