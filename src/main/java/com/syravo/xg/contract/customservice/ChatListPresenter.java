/*
 * Drives a customer-service chat screen: it fetches the chat partner's info, pages through chat
 * detail messages and uploads images, reporting each result to a ChatListView. All three requests
 * follow one pattern. Loading is shown on the view and the call is sent asynchronously. Every
 * callback first checks isViewActive, then hides loading and passes either the result or the error
 * to the view. The member id for the two chat requests is read from the cached login response at
 * call time, and the page size comes from the pageSize field.
 */
package com.syravo.xg.contract.customservice;

import com.syravo.xg.base.BaseVPPresenter;
import com.syravo.xg.contract.customservice.view.ChatListView;
import com.syravo.xg.interfaces.ResponseResultListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.ChatListEntity;
import com.syravo.xg.network.PostSubscriber;
import com.syravo.xg.network.api.HttpInterfaceManager;
import com.syravo.xg.network.api.ResponseCallback;
import com.syravo.xg.network.models.ResponseParent;
import com.syravo.xg.network.models.requests.ChatListRequest;
import com.syravo.xg.network.models.requests.ChatUserInfoRequest;
import com.syravo.xg.network.models.responses.ChatUserInfoResponse;

import java.util.Collections;
import java.util.List;

public class ChatListPresenter extends BaseVPPresenter<ChatListView> {
    /**
     * Page size sent with every chat detail request; changing it changes how many messages each
     * page asks for.
     */
    int pageSize = 10;

    public ChatListPresenter(ChatListView view) {
        super(view);
    }

    /**
     * Starts from lastId "0", and the same value reaches setAdapterData, so the view can tell this
     * first page from an older page fetched with a real last id.
     */
    public void refreshData(String userId, String mechId, String chatId) {
        getChatDtlList(userId, mechId, "0", chatId);
    }

    /**
     * 获取聊天用户信息
     *
     * @param userId
     * @param mechId
     */
    public void getChatUserinfo(String userId, String mechId) {
        // Loading is shown before the request, and each callback hides it again, on success or on
        // error.
        getView().showLoading();
        // The member id comes from the cached login, while userId goes separately as the first
        // argument to getChatInfo.
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        ChatUserInfoRequest chatUserInfoRequest = new ChatUserInfoRequest();
        chatUserInfoRequest.mchtId = mechId;
        chatUserInfoRequest.memberId = memberId;
        HttpInterfaceManager.getChatInfo(userId, chatUserInfoRequest, new ResponseCallback<ChatUserInfoResponse>() {
            @Override
            public void onResponse(ChatUserInfoResponse response, String code, String msg, String subCode) {
                // The callback can arrive after the view is gone; returning here skips hideLoading
                // and every view call, so nothing touches a detached view.
                if (!isViewActive()) {
                    return;
                }
                getView().hideLoading();
                getView().setUserInfo(response);
            }

            @Override
            public void onError(boolean networkOff, String code, String msg, ResponseParent<ChatUserInfoResponse> response) {
                if (!isViewActive()) {
                    return;
                }
                getView().hideLoading();
                // networkOff, code and msg are handed on unchanged, so the view decides how to
                // show a network loss versus a server error.
                getView().handleErrorMsg(networkOff, code, msg);
            }
        });
    }

    public void getChatDtlList(String userId, String mechId, String lastId, String chatId) {

        getView().showLoading();
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        ChatListRequest chatlistRequest = new ChatListRequest();
        chatlistRequest.mchtId = mechId;
        chatlistRequest.memberId = memberId;
        // lastId marks where the page starts, with "0" for the first page as refreshData passes
        // it.
        chatlistRequest.lastId = lastId;
        chatlistRequest.pageSize = pageSize;
        chatlistRequest.chatId = chatId;
        HttpInterfaceManager.getChatDtlList(userId, chatlistRequest, new ResponseCallback<List<ChatListEntity>>() {
            @Override
            public void onResponse(List<ChatListEntity> response, String code, String msg, String subCode) {
                if (!isViewActive()) {
                    return;
                }
                getView().hideLoading();
                // Reverses the list in place before it reaches the view, so a page received as
                // [m3, m2, m1] is shown as [m1, m2, m3].
                Collections.reverse(response);
                // lastId is the method's own parameter, captured by the callback, so the view
                // learns which page request this data answers.
                getView().setAdapterData(response,lastId);
            }

            @Override
            public void onError(boolean networkOff, String code, String msg, ResponseParent<List<ChatListEntity>> response) {
                if (!isViewActive()) {
                    return;
                }
                getView().hideLoading();
                getView().handleErrorMsg(networkOff, code, msg);
            }
        });
    }

    /**
     * Uploads a local image for a chat through UserManager.uploadPic, with a PostSubscriber
     * wrapping the result listener instead of a ResponseCallback.
     */
    public void upLoadImage(String chatId, String imagePath) {
        getView().showLoading();
        UserManager.uploadPic(chatId, imagePath, new PostSubscriber<String>().getSubscriber(new ResponseResultListener<String>() {
            @Override
            public void success(String object) {
                if (!isViewActive()) {
                    return;
                }
                getView().hideLoading();
                // The String from the upload is passed to the view as is.
                getView().updatePictureSuccess(object);
            }

            @Override
            public void fialed(String code, String msg) {
                if (!isViewActive()) {
                    return;
                }
                getView().hideLoading();
                getView().updatePictureFail();
            }
        }));
    }
}
