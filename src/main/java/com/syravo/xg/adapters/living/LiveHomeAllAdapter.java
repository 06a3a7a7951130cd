/*
 * Maps TopItemModel to the notice header, LiveSceneViewListBean to a scene card and anything else
 * to the empty row. getItemViewType and onBindView use the same instanceof order. The view-type
 * constants are public, so code outside the adapter can read them. The header shows the notice
 * count and the card its cover image.
 */
package com.syravo.xg.adapters.living;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.adapters.viewholder.EmptyViewHold;
import com.syravo.xg.adapters.viewholder.EmptyViewHold_;
import com.syravo.xg.models.TopItemModel;
import com.syravo.xg.network.models.responses.living.LiveChildPageResponse;
import com.syravo.xg.utils.ImageLoader;

/**
 * A live channel page: the notice header (view type 1, a whole row), live scenes (view type 2,
 * two a row) and the empty row (view type 3, a whole row).
 */
public class LiveHomeAllAdapter extends BaseRecyclerAdapter<Object, View> {
    public static final int VIEWTYPE_NOTICE = 1;
    public static final int VIEWTYPE_SCENE = 2;
    public static final int VIEWTYPE_EMPTY = 3;

    @Override
    public int getItemViewType(int position) {
        Object item = get(position);
        if (item instanceof TopItemModel) {
            return VIEWTYPE_NOTICE;
        } else if (item instanceof LiveChildPageResponse.LiveSceneViewListBean) {
            return VIEWTYPE_SCENE;
        }
        // Null items also land here, since instanceof is false for null, and they are bound as the
        // empty row.
        return VIEWTYPE_EMPTY;
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        if (viewType == VIEWTYPE_NOTICE) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.live_item_home_notice, parent, false);
        } else if (viewType == VIEWTYPE_SCENE) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.live_item_home, parent, false);
        }
        // Built through EmptyViewHold_ so that onBindView's else branch can cast the view to
        // EmptyViewHold.
        return EmptyViewHold_.build(parent.getContext());
    }

    @Override
    protected void onBindView(View view, Object item, int position) {
        if (item instanceof TopItemModel) {
            // A null notice list counts as zero; three notices give "3" followed by the fixed
            // suffix.
            int count = ((TopItemModel) item).getNoticeList() == null ? 0 : ((TopItemModel) item).getNoticeList().size();
            ((TextView) view.findViewById(R.id.tv_notice_count)).setText(count + "场直播预告");
        } else if (item instanceof LiveChildPageResponse.LiveSceneViewListBean) {
            // Only the cover is bound for a scene card; this row sets none of the scene's other
            // fields.
            ImageLoader.loadImage(((LiveChildPageResponse.LiveSceneViewListBean) item).getLiveSceneCover(), (ImageView) view.findViewById(R.id.iv_live_cover), R.drawable.defaultmage);
        } else {
            ((EmptyViewHold) view).bind("暂无直播");
        }
    }
}
