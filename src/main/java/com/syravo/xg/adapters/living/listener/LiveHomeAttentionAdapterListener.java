package com.syravo.xg.adapters.living.listener;

import androidx.annotation.NonNull;

import com.syravo.xg.network.models.responses.living.GetLiveHomeFollowPageInfoResponse;

/**
 * Taps on a followed anchor's head, a live scene's status button, or a live scene row.
 */
public interface LiveHomeAttentionAdapterListener {
    void onTopHeadClick(@NonNull GetLiveHomeFollowPageInfoResponse.MemberInfo memberInfo, int position);

    void onRightStatusBtnClick(@NonNull GetLiveHomeFollowPageInfoResponse.LiveSceneInfo liveScendId, int position);

    void onBottomItemClick(@NonNull GetLiveHomeFollowPageInfoResponse.LiveSceneInfo liveScendId, int position);
}
