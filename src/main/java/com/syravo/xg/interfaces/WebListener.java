/*
 * Declares the callbacks that a web view's host implements for the page: photo picking, two share
 * forms, mini program shares, calling a number, switching to a pay order, cash binding, reporting
 * the page type, getting the member id and reloading.
 */
package com.syravo.xg.interfaces;

import com.syravo.xg.models.AssistanceShareWechatmini;
import com.syravo.xg.models.IntegralDrawShareWechatmini;
import com.syravo.xg.models.ShareParameModel;

public interface WebListener {
    void photoSelectControll(int soueceType);

    /**
     * shareSdk is overloaded: it takes five loose strings here or one ShareParameModel below, and
     * implementers must supply both.
     */
    void shareSdk(String title, String url, String content, String extraParame, String pictureUrl);

    void shareSdk(ShareParameModel model);

    void shareWeahctMini(AssistanceShareWechatmini shareWechatmini);




    void shareWeahctMiniIntegralDraw(IntegralDrawShareWechatmini wechatmini);

    void callServer(String type, String softType, String number);

    /**
     * The pay order arrives as a raw JSON string, so the implementer parses it.
     */
    void switchPayorder(String payorderJson);

    void appBindDrawCash(String type);

    void openNovaPlanResult(boolean b);

    void getFromPageTypeAndFromPvId(String pageType, String pageId, String valueType, String valueId, String pageName);

    void getmemberId();

    void reload();

    void getH5PageType(String pageType, String activityAreaId, String moduleID);
}
