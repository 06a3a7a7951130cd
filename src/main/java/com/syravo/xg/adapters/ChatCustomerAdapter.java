/*
 * Each row sets the shop's logo, name and last message from one CustomChatResponse. The unread
 * badge shows the count and is hidden when the count is not positive.
 */
package com.syravo.xg.adapters;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syravo.xg.R;
import com.syravo.xg.network.models.responses.CustomChatResponse;
import com.syravo.xg.utils.ImageLoader;

/**
 * Conversations with shops: the shop's logo and name, the last message and the unread count.
 */
public class ChatCustomerAdapter extends BaseQuickAdapter<CustomChatResponse, BaseViewHolder> {

    public ChatCustomerAdapter() {
        super(R.layout.item_chat_customer);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomChatResponse item) {
        ImageLoader.loadImage(item.getMchtLogo(), (ImageView) helper.getView(R.id.iv_chat_customer_logo));
        helper.setText(R.id.tv_chat_customer_name, item.getMchtName());
        helper.setText(R.id.tv_chat_customer_content, item.getLastContent());
        helper.setText(R.id.tv_chat_customer_unread, String.valueOf(item.getNoReadCount()));
        // The count text is set even at 0, but the badge is gone unless the count is greater than
        // 0.
        helper.getView(R.id.tv_chat_customer_unread).setVisibility(item.getNoReadCount() > 0 ? View.VISIBLE : View.GONE);
    }
}
