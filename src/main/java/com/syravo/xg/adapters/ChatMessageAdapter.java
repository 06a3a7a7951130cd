package com.syravo.xg.adapters;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syravo.xg.R;
import com.syravo.xg.models.ChatListEntity;
import com.syravo.xg.models.OrderInfoEntity;
import com.syravo.xg.network.models.responses.ChatUserInfoResponse;
import com.syravo.xg.utils.ImageLoader;

/**
 * Messages of a conversation with a shop, oldest first: the member's own messages (sayer type 2)
 * on the right, the shop's on the left; a picture message (content type "2") shows the picture, a product card ("3")
 * the product's name and price, an order card ("4") its goods, state and amount.
 */
public class ChatMessageAdapter extends BaseQuickAdapter<ChatListEntity, BaseViewHolder> {
    private ChatUserInfoResponse chatUserModel;

    public ChatMessageAdapter() {
        super(R.layout.item_chat_message);
    }

    public void setChatUserModel(ChatUserInfoResponse chatUserModel) {
        this.chatUserModel = chatUserModel;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatListEntity item) {
        helper.setText(R.id.tv_chat_time, item.getCreateDate());
        boolean mine = item.getSayerType() == 2;
        boolean picture = "2".equals(item.getContentType());
        helper.setGone(R.id.tv_chat_right, mine && !picture);
        helper.setGone(R.id.tv_chat_left, !mine && !picture);
        String text = item.getContent();
        if ("3".equals(item.getContentType()) && item.getProductInfo() != null) {
            // The product page hands on the price it shows, sign included (¥ 35.50); the history's is bare (35.50).
            String price = item.getProductInfo().getPrice();
            text = item.getProductInfo().getName() + "  " + (String.valueOf(price).startsWith("¥") ? price : "¥ " + price);
        } else if ("4".equals(item.getContentType()) && item.getOrderInfo() != null) {
            OrderInfoEntity order = item.getOrderInfo();
            text = order.getProductName() + "  " + order.getStatusDesc() + "  ￥" + order.getAmount();
        }
        helper.setText(mine ? R.id.tv_chat_right : R.id.tv_chat_left, text);
        ImageView image = helper.getView(R.id.iv_chat_image);
        image.setVisibility(picture ? View.VISIBLE : View.GONE);
        if (picture) {
            ImageLoader.loadImage(item.getContent(), image);
        }
    }
}
