/*
 * Read-only response describing a live room page. It holds stream and video addresses, a live
 * status, the anchor's id, nickname and picture, attention and forbidden flags, carousel and
 * notice text, and two counts. Nested AnchorInfo entries carry one content string each, and
 * cardProductList holds CardProduct items. The flag types are mixed: attention is a boolean, while
 * isForbidden and liveStatus are strings.
 */
package com.syravo.xg.network.models.responses.living;

import com.syravo.xg.models.CardProduct;

import java.io.Serializable;
import java.util.List;

public class PageInfoResponse implements Serializable {
    String streamingAddress;
    String liveStatus;
    String videoPath;
    String wordCodeDesc;
    String anchorId;
    String nickName;
    String anchorPic;
    String id;
    boolean attention;
    String isForbidden;
    String carouselInfo;
    String noticeContent;
    /**
     * productCount and reminderSeconds are primitives, so they read 0 rather than null when no
     * value is set.
     */
    int productCount;
    int reminderSeconds;
    List<AnchorInfo> anchorInfoList;
    List<CardProduct> cardProductList;

    public String getStreamingAddress() {
        return streamingAddress;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getWordCodeDesc() {
        return wordCodeDesc;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAnchorPic() {
        return anchorPic;
    }

    public String getId() {
        return id;
    }

    public boolean isAttention() {
        return attention;
    }

    public String getIsForbidden() {
        return isForbidden;
    }

    public String getCarouselInfo() {
        return carouselInfo;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public int getProductCount() {
        return productCount;
    }

    public int getReminderSeconds() {
        return reminderSeconds;
    }

    public List<AnchorInfo> getAnchorInfoList() {
        return anchorInfoList;
    }

    public List<CardProduct> getCardProductList() {
        return cardProductList;
    }

    public static class AnchorInfo implements Serializable {
        String content;

        public String getContent() {
            return content;
        }
    }
}
