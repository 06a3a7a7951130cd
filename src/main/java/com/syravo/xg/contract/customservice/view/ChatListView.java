package com.syravo.xg.contract.customservice.view;

import com.syravo.xg.base.BaseVPView;
import com.syravo.xg.models.ChatListEntity;
import com.syravo.xg.network.models.responses.ChatUserInfoResponse;

import java.util.List;

/**
 * Chat screen fed by ChatListPresenter; lastId marks the page, "0" for the first.
 */
public interface ChatListView extends BaseVPView {

    void setUserInfo(ChatUserInfoResponse chatuserModel);

    void setAdapterData(List<ChatListEntity> data, String lastId);

    void updatePictureSuccess(String responsePath);

    void updatePictureFail();
}
