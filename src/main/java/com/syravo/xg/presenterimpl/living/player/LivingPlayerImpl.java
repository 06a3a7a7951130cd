/*
 * Presenter for a viewer's live room. The page-info request fans one reply out into several view
 * setters and keeps the reply in pageInfo, which getAnchorId and getNoticeContent read later.
 * Likes and follow requests work on their own: a like reports only failures, and a follow turns
 * the type it sent into the follow state. Callbacks do nothing once isViewActive() is false.
 * getView must run before any request.
 */
package com.syravo.xg.presenterimpl.living.player;

import com.syravo.xg.base.BasePresenterImpl;
import com.syravo.xg.contract.living.LivingPlayerContract;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.IdRequest;
import com.syravo.xg.network.models.requests.living.LivingAnchorIdAttationRequest;
import com.syravo.xg.network.models.requests.living.PageInfoRequest;
import com.syravo.xg.network.models.responses.living.PageInfoResponse;

/**
 * A live room for a viewer: its page (stream, anchor, cards, notice), likes and following the
 * anchor.
 */
public class LivingPlayerImpl extends BasePresenterImpl<LivingPlayerContract.LivingPlayerView> implements LivingPlayerContract.LivingPlayerPresenter {
    private LivingPlayerContract.LivingPlayerView mView;
    /**
     * Null until the first successful page load; both getters fall back to an empty string while
     * it is null.
     */
    private PageInfoResponse pageInfo;

    public LivingPlayerImpl(LivingPlayerContract.LivingPlayerView v) {
        super(v);
    }

    @Override
    public void getView(LivingPlayerContract.LivingPlayerView view) {
        mView = view;
    }

    @Override
    public void getLiveSccenePlayerInfo(String sceneId) {
        PageInfoRequest request = new PageInfoRequest();
        request.liveSceneId = sceneId;
        request.memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        mView.showLoading();
        mView.addSubscription(new InterfaceManager().liveSccenePlayerInfo(request, new ResultResponseListener<PageInfoResponse>() {
            @Override
            public void success(PageInfoResponse result, String returnSize, String extra1, String extra2) {
                if (!isViewActive()) {
                    return;
                }
                mView.hideLoading();
                // Stored before the setters run, so a setter that calls back into getAnchorId
                // already gets the new value.
                pageInfo = result;
                mView.setViewData(result);
                mView.setAttationSuccess(result.isAttention());
                // The anchor and card lists are passed on only when present; carousel, product
                // count and reminder seconds are passed on even when null.
                if (result.getAnchorInfoList() != null) {
                    mView.setAnchorInfo(result.getAnchorInfoList());
                }
                if (result.getCardProductList() != null) {
                    mView.setMechtCard(result.getCardProductList());
                }
                mView.setBnnerContent(result.getCarouselInfo());
                // "1" becomes true, and any other value, null included, becomes false.
                mView.setIsforbit("1".equals(result.getIsForbidden()));
                mView.setBottomProductCount(result.getProductCount());
                // The reminder is the last setter called, so it runs after the rest of the page
                // has been filled.
                mView.showReminderAttationDialog(result.getReminderSeconds());
            }

            @Override
            public void fialed(String code, String msg, boolean isShowMsg) {
                if (!isViewActive()) {
                    return;
                }
                mView.hideLoading();
                mView.handleErrorMsg(isShowMsg, code, msg);
            }
        }));
    }

    @Override
    public void liveScneThumbsUp(String sceneId) {
        IdRequest request = new IdRequest();
        request.setId(sceneId);
        mView.addSubscription(new InterfaceManager().liveScneThumbsUp(request, new ResultResponseListener<String>() {
            @Override
            public void success(String result, String returnSize, String extra1, String extra2) {
            }

            @Override
            public void fialed(String code, String msg, boolean isShowMsg) {
                if (isViewActive()) {
                    mView.handleErrorMsg(isShowMsg, code, msg);
                }
            }
        }));
    }

    /**
     * Follows ("1") or unfollows ("2") the anchor of the room.
     */
    @Override
    public void liveSccenePlayerAttation(String anchorId, String type) {
        LivingAnchorIdAttationRequest request = new LivingAnchorIdAttationRequest();
        request.anchorId = anchorId;
        request.memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        request.type = type;
        mView.addSubscription(new InterfaceManager().liveSccenePlayerAttation(request, new ResultResponseListener<String>() {
            @Override
            public void success(String result, String returnSize, String extra1, String extra2) {
                if (!isViewActive()) {
                    return;
                }
                // The follow state comes from the type that was sent, not from the reply. "1" sets
                // it to true, and "2" or any other value sets it to false.
                mView.setAttationSuccess("1".equals(type));
            }

            @Override
            public void fialed(String code, String msg, boolean isShowMsg) {
                if (!isViewActive()) {
                    return;
                }
                mView.handleErrorMsg(isShowMsg, code, msg);
            }
        }));
    }

    @Override
    public String getAnchorId() {
        // Gives "" until the page has loaded, so callers get an empty id rather than null.
        return pageInfo == null ? "" : pageInfo.getAnchorId();
    }

    @Override
    public String getNoticeContent() {
        return pageInfo == null ? "" : pageInfo.getNoticeContent();
    }
}
