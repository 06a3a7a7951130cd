/*
 * Read-only response pairing a noticeFigure string with a list of NoticePageInfoViewListBean
 * entries. Both are handed back exactly as stored.
 */
package com.syravo.xg.network.models.responses.living;

import com.syravo.xg.models.NoticePageInfoViewListBean;

import java.util.List;

import java.io.Serializable;

public class LivingNoticePageInfoResopnse implements Serializable {
    String noticeFigure;
    List<NoticePageInfoViewListBean> noticePageInfoViewList;

    public String getNoticeFigure() {
        return noticeFigure;
    }

    public List<NoticePageInfoViewListBean> getNoticePageInfoViewList() {
        return noticePageInfoViewList;
    }
}
