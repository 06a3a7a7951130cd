/*
 * Declares sharing callbacks for WeChat, WeChat friends, QQ and Weibo, each taking a title,
 * content, url and image, plus a local save and a dynamic share that takes a type and two response
 * models. cancelShare is optional and does nothing by default.
 */
package com.syravo.xg.interfaces;

import com.syravo.xg.network.models.responses.GetMchtShopDynamicListItemResponse;
import com.syravo.xg.network.models.responses.GetMemberDynamicItemResponse;

public interface SharePlatformListener {
    /**
     * Takes eight parameters, seven of them Strings, so their order matters; shareType is the only
     * int and sits second to last.
     */
    void wechatShare(String title, String content, String webpageUrl, String imageUrl, String originalId, String path, int shareType, String imagePath);

    void wechatFriendShare(String title, String content, String url, String imageUrl);

    void qqShare(String title, String content, String url, String imageUrl);

    void weiboShare(String title, String content, String url, String imageUrl);

    void saveLocalShare();

    void xinggouDynamic(int type, GetMchtShopDynamicListItemResponse shopDynamic, GetMemberDynamicItemResponse memberDynamic);

    default void cancelShare() {
    }
}
