/*
 * Fetches the top-level category list and hands it to the view as tabs, along with a help picture.
 * After a success, isLoadSuccess makes later getData calls return without a request; a failure
 * resets it so the next call retries. While the view is active, each outcome ends by hiding the
 * loading indicator, and an empty list or an error shows the empty view.
 */
package com.syravo.xg.presenterimpl;

import com.syravo.xg.base.BasePresenterImpl;
import com.syravo.xg.contract.HomeTaobaoKeContract;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.responses.WeiTaoTopCategoryResponse;

import rx.Subscription;

public class HomeTaobaokePresenterImpl extends BasePresenterImpl<HomeTaobaoKeContract.View> implements HomeTaobaoKeContract.TaobaokePresenter {

    HomeTaobaoKeContract.View mView;
    boolean isLoadSuccess = false;

    public HomeTaobaokePresenterImpl(HomeTaobaoKeContract.View v) {
        super(v);
    }

    @Override
    public void getView(HomeTaobaoKeContract.View v) {
        mView = v;
    }

    @Override
    public void getData() {
        getWeiTaoTopCategory();
    }

    /**
     * 初始化数据
     */
    public void getWeiTaoTopCategory() {
        if (!isViewActive()) return;
        if (isLoadSuccess) return;
        InterfaceManager manager = new InterfaceManager();
        Subscription subscription = manager.getWeiTaoTopCategory(new ResultResponseListener<WeiTaoTopCategoryResponse>() {
            @Override
            public void success(WeiTaoTopCategoryResponse data, String message, String x, String param) {
                // Set before the view check, so a result that arrives after the screen went
                // inactive still prevents a reload.
                isLoadSuccess = true;
                if (!isViewActive()) return;
                mView.setHelpPicture(data.getPic());
                if (data.getDataList() != null && data.getDataList().size() > 0) {
                    mView.setupTabLayout(data.getDataList());
                    mView.hideEmptyView();
                } else {
                    mView.showEmptyView(false);
                }
                mView.hideLoading();
            }

            @Override
            public void fialed(String error, String message, boolean total) {
                isLoadSuccess = false;
                if (!isViewActive()) return;
                mView.showEmptyView(true);
                // The toast appears only when the callback's third argument is true; the empty
                // view is shown either way.
                if (total) mView.showToast("" + message);
                mView.hideLoading();
            }
        });
        mView.addSubscription(subscription);
    }
}
