/*
 * Presenter for the live section's parent page: one request fetches the column list that the view
 * turns into tabs, and another asks whether the logged-in member may start a live. Each request is
 * registered with the view through addSubscription. Both callbacks of a request hide the loading
 * state first and then pass on either the result or the error. Neither callback does anything once
 * isViewActive() is false. The view must be set through getView before either request runs,
 * because the constructor only hands it to the base class.
 */
package com.syravo.xg.presenterimpl.living;

import com.syravo.xg.base.BasePresenterImpl;
import com.syravo.xg.contract.living.LiveParentContract;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.EmptyData;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.MemberIdRequest;
import com.syravo.xg.network.models.responses.living.LiveEnterResponse;
import com.syravo.xg.network.models.responses.living.LiveParentTabModel;

import java.util.List;

public class LiveParentHomeImpl extends BasePresenterImpl<LiveParentContract.ParentView> implements LiveParentContract.ParentPresenter {
    /**
     * Stays null until getView is called, and every request method calls it without a check, so
     * getView has to come first.
     */
    private LiveParentContract.ParentView mView;

    public LiveParentHomeImpl(LiveParentContract.ParentView v) {
        super(v);
    }

    @Override
    public void getView(LiveParentContract.ParentView view) {
        mView = view;
    }

    @Override
    public void getHomePageColumnList() {
        mView.showLoading();
        mView.addSubscription(new InterfaceManager().getHomePageColumnList(new EmptyData(), new ResultResponseListener<List<LiveParentTabModel>>() {
            @Override
            public void success(List<LiveParentTabModel> result, String returnSize, String extra1, String extra2) {
                // A reply that arrives after the view stops being active is dropped, so loading
                // state and tabs are never touched on a view that is gone.
                if (!isViewActive()) {
                    return;
                }
                mView.hideLoading();
                // The list goes to the view as returned; this code neither filters it nor checks
                // it for null or empty.
                mView.initTabLayout(result);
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

    /**
     * Asks whether the member may start a live: the view gets "0" (become an anchor first), "1"
     * (verify the real name first) or "2" (publish).
     */
    @Override
    public void livePublishEnterBeginToShow() {
        // The member id is read from the login cache at call time rather than kept in a field.
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        mView.showLoading();
        mView.addSubscription(new InterfaceManager().livePublishEnterBeginToShow(new MemberIdRequest(memberId), new ResultResponseListener<LiveEnterResponse>() {
            @Override
            public void success(LiveEnterResponse result, String returnSize, String extra1, String extra2) {
                if (!isViewActive()) {
                    return;
                }
                mView.hideLoading();
                // Only the type field of the response reaches the view.
                mView.LiveEnterHandler(result.getType());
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
}
