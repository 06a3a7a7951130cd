/*
 * Lists the logged-in member's customer-service conversations and opens one on tap. initView
 * builds the RecyclerView and adapter, initData fills it through getChatList, and a tap opens the
 * chat and then calls setMessageRead for that row. Both requests take the member id from the
 * cached login and update the shared adapter from their callbacks.
 */
package com.syravo.xg.activities.customservice;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.adapters.ChatCustomerAdapter;
import com.syravo.xg.base.common.BaseCommonActivity;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.api.HttpInterfaceManager;
import com.syravo.xg.network.api.ResponseCallback;
import com.syravo.xg.network.models.ResponseParent;
import com.syravo.xg.network.models.requests.ChatCustomRequest;
import com.syravo.xg.network.models.requests.MchtShopInfoRequest;
import com.syravo.xg.network.models.responses.CustomChatResponse;
import com.syravo.xg.utils.AppManager;

import java.util.List;

public class CustomChatMessageActivity extends BaseCommonActivity {
    RecyclerView recyclerView;
    ChatCustomerAdapter chatMessageAdapter;

    @Override
    public void initView() {
        super.initView();
        recyclerView = (RecyclerView) findViewById(R.id.mAutoLoadRecycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        chatMessageAdapter = new ChatCustomerAdapter();
        recyclerView.setAdapter(chatMessageAdapter);
        // The row is read back from the adapter's data by position, so that list must hold the
        // CustomChatResponse items set by getChatList.
        chatMessageAdapter.setOnItemClickListener((adapter, view1, position) -> {
            CustomChatResponse response = (CustomChatResponse) adapter.getData().get(position);
            ChatListActivity.startChat(response.getMchtId(), response.getChatId());
            // The chat is opened before the read request is sent, so it opens whether or not that
            // request later succeeds.
            setMessageRead(response, position);
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_message;
    }

    @Override
    protected void initData() {
        getChatList();
    }

    /**
     * @desc 设置 消息已读
     */
    public void setMessageRead(CustomChatResponse customChatResponse, int position) {
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        MchtShopInfoRequest mchtShopInfoRequest = new MchtShopInfoRequest();
        // The request carries the merchant id and member id, not the chat id.
        mchtShopInfoRequest.setMchtId(customChatResponse.getMchtId());
        mchtShopInfoRequest.setMemberId(memberId);
        HttpInterfaceManager.setMessageRead(contextAddressName(), mchtShopInfoRequest, new ResponseCallback<String>() {
            @Override
            public void onResponse(String s, String resultCode, String errerCode, String errerMsg) {
                // Only on success is the unread count cleared in place; position is the index
                // captured at tap time, so just that row is redrawn.
                customChatResponse.setNoReadCount(0);
                chatMessageAdapter.notifyItemChanged(position);
            }

            // On failure nothing changes and the row keeps its unread count.
            @Override
            public void onError(boolean isCache, String code, String desciption, ResponseParent<String> response) {

            }
        });
    }


    /**
     * @desc 获取聊天列表
     */
    public void getChatList() {
        // Closed again in both onResponse and onError, so the dialog goes away after either reply.
        showProgress();
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        ChatCustomRequest chatCustomRequest = new ChatCustomRequest();
        chatCustomRequest.memberId = memberId;
        HttpInterfaceManager.getChatList(contextAddressName(), chatCustomRequest, new ResponseCallback<List<CustomChatResponse>>() {
            @Override
            public void onResponse(List<CustomChatResponse> customChatResponses, String resultCode, String errerCode, String errerMsg) {
                closeProgress();
                // Replaces the whole list rather than appending to it.
                chatMessageAdapter.setNewData(customChatResponses);
            }

            @Override
            public void onError(boolean isCache, String code, String desciption, ResponseParent<List<CustomChatResponse>> response) {
                closeProgress();
            }
        });
    }

    /**
     * Starts from whichever activity AppManager reports as current, with no extras.
     */
    public static void start() {
        Intent intent1 = new Intent(AppManager.getAppManager().getCurrentActivity(), CustomChatMessageActivity.class);
        AppManager.getAppManager().startActivity(intent1);
    }

    /**
     * Gives "CustomChatMessageActivity", passed as the first argument of both requests.
     */
    public String contextAddressName() {
        return this.getClass().getSimpleName();
    }

}
