/*
 * Shows MemberInfo items as head cells and every other item as a scene row. There is no empty row,
 * so an item of any other class is inflated as a scene row but left unbound. A head cell shows a
 * live badge when isLive is "1" and reports head taps. A scene row takes its status and button
 * texts from liveStatus and the reminder flag, and reports button taps and row taps separately.
 */
package com.syravo.xg.adapters.living;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.adapters.living.listener.LiveHomeAttentionAdapterListener;
import com.syravo.xg.network.models.responses.living.GetLiveHomeFollowPageInfoResponse;

/**
 * The followed page of the live home: followed anchors' heads (view type 1, one grid cell each),
 * then the live scenes of followed anchors (a whole row each).
 */
public class LiveHomeAttentionAdapter extends BaseRecyclerAdapter<Object, View> {
    public static final int VIEWTYPE_HEAD = 1;
    public static final int VIEWTYPE_SCENE = 2;
    private final LiveHomeAttentionAdapterListener listener;

    public LiveHomeAttentionAdapter(LiveHomeAttentionAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Any item that is not a MemberInfo, null included, takes the scene type.
        return get(position) instanceof GetLiveHomeFollowPageInfoResponse.MemberInfo ? VIEWTYPE_HEAD : VIEWTYPE_SCENE;
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        int layout = viewType == VIEWTYPE_HEAD ? R.layout.live_item_attention_head : R.layout.live_item_attention_scene;
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    @Override
    protected void onBindView(View view, Object item, int position) {
        if (item instanceof GetLiveHomeFollowPageInfoResponse.MemberInfo) {
            GetLiveHomeFollowPageInfoResponse.MemberInfo memberInfo = (GetLiveHomeFollowPageInfoResponse.MemberInfo) item;
            TextView tvLiveStatus = view.findViewById(R.id.tv_live_status);
            // GONE rather than INVISIBLE, so a head without the badge takes no space for it.
            tvLiveStatus.setVisibility("1".equals(memberInfo.getIsLive()) ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.iv_head).setOnClickListener(v -> listener.onTopHeadClick(memberInfo, position));
        } else if (item instanceof GetLiveHomeFollowPageInfoResponse.LiveSceneInfo) {
            GetLiveHomeFollowPageInfoResponse.LiveSceneInfo scene = (GetLiveHomeFollowPageInfoResponse.LiveSceneInfo) item;
            ((TextView) view.findViewById(R.id.tv_live_status)).setText(statusText(scene.getLiveStatus()));
            TextView tvStatusBtn = view.findViewById(R.id.tv_status_btn);
            tvStatusBtn.setText(buttonText(scene));
            // The button has its own listener, so a tap on it goes to onRightStatusBtnClick and
            // not to the row's listener.
            tvStatusBtn.setOnClickListener(v -> listener.onRightStatusBtnClick(scene, position));
            // Set after the base class's row listener, so it replaces that one.
            view.setOnClickListener(v -> listener.onBottomItemClick(scene, position));
        }
    }

    /**
     * "1" maps to the live text, "3" and "4" to the preview text, and anything else, null
     * included, to the ended text.
     */
    private static String statusText(String liveStatus) {
        if ("1".equals(liveStatus)) {
            return "直播中";
        } else if ("3".equals(liveStatus) || "4".equals(liveStatus)) {
            return "预告";
        }
        return "已结束";
    }

    private static String buttonText(GetLiveHomeFollowPageInfoResponse.LiveSceneInfo scene) {
        if ("1".equals(scene.getLiveStatus())) {
            return "进入直播间";
        } else if ("3".equals(scene.getLiveStatus()) || "4".equals(scene.getLiveStatus())) {
            // For a preview scene, isReminder "1" gives the reminded text and any other value the
            // remind-me text.
            return "1".equals(scene.getIsReminder()) ? "已提醒" : "提醒我";
        }
        return "查看";
    }

    /**
     * Replaces one item and redraws only its row, for example after a reminder flag changes.
     */
    public void update(int position, Object item) {
        set(position, item);
    }
}
