/*
 * Pairs the view and presenter for the live player screen. The presenter takes a scene id to load
 * player info, send a thumbs-up or follow an anchor, and answers with an anchor id and notice
 * text. The view receives page data, anchor info, merchant cards, banner text, follow results and
 * comment messages, plus a forbidden flag and the bottom product count.
 */
package com.syravo.xg.contract.living;

import com.syravo.xg.base.BasePresenter;
import com.syravo.xg.base.BaseView;
import com.syravo.xg.models.CardProduct;
import com.syravo.xg.network.models.responses.living.PageInfoResponse;

import java.util.List;

public interface LivingPlayerContract {


    interface LivingPlayerView extends BaseView<LivingPlayerPresenter> {

        void setViewData(PageInfoResponse pageInfoResponses);

        void setAttationSuccess(boolean b);

        void showReminderAttationDialog(int resultCode);

        void getCommentMessage(String livingMsg);

        void setAnchorInfo(List<PageInfoResponse.AnchorInfo> anchorInfos);

        void setMechtCard(List<CardProduct> cardProductList);

        void setBnnerContent(String beanList);

        void setIsforbit(boolean isForbit);

        void setBottomProductCount(int size);
    }

    interface LivingPlayerPresenter extends BasePresenter {

        void getLiveSccenePlayerInfo(String sceneId);

        void liveScneThumbsUp(String sceneId);

        void liveSccenePlayerAttation(String anchorId, String sceneId);

        String getAnchorId();

        String getNoticeContent();
    }

}
