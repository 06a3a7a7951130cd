/*
 * initParam stores the shop id and the filter in force before getShopProductScreeningConditions
 * asks for the filter groups. On success, every item's select flag is recomputed from resourceTag
 * and keyWord. The groups then replace the adapter data, and the view is told whether the list is
 * empty. Failure calls showEmptyView with true for both arguments. The view field is set only by
 * getView.
 */
package com.syravo.xg.presenterimpl;

import com.syravo.xg.base.BasePresenterImpl;
import com.syravo.xg.contract.MechatSearchContract;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.models.MechatListModel;
import com.syravo.xg.models.NameAndValueMode;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.MchIdRequest;
import com.syravo.xg.network.models.responses.MechatSearchResponse;

/**
 * Loads a shop's filter groups (brands, classes, product types) and marks the filter that is in
 * force: the group whose type is resourceTag and the value keyWord.
 */
public class MechatSearchPresenterImpl extends BasePresenterImpl<MechatSearchContract.View> implements MechatSearchContract.MechatSearchPresenter {
    private MechatSearchContract.View view;
    private String mchtId;
    private String resourceTag;
    private String keyWord;

    public MechatSearchPresenterImpl(MechatSearchContract.View view) {
        super(view);
    }

    @Override
    public void getView(MechatSearchContract.View view) {
        this.view = view;
    }

    @Override
    public void initParam(String mechtId, String resourceTag, String keyWord) {
        this.mchtId = mechtId;
        this.resourceTag = resourceTag;
        this.keyWord = keyWord;
    }

    @Override
    public void getShopProductScreeningConditions(String name) {
        // name is passed to the request's constructor, and the shop id is set on it separately.
        MchIdRequest request = new MchIdRequest(name);
        request.setMchtId(mchtId);
        view.showLoading();
        view.addSubscription(new InterfaceManager().getShopProductScreeningConditions(request, new ResultResponseListener<MechatSearchResponse>() {
            @Override
            public void success(MechatSearchResponse response, String count, String msg, String data) {
                if (!isViewActive()) return;
                view.hideLoading();
                for (MechatListModel group : response.getDataList()) {
                    for (NameAndValueMode item : group.getDataList()) {
                        // An item is selected only when its group's type equals resourceTag and
                        // its value equals keyWord, and every other item is cleared. A null type
                        // or value counts as unselected. For example, resourceTag "brandId" with
                        // keyWord "12" selects item "12" only inside a "brandId" group.
                        item.setSelect(group.getType() != null && group.getType().equals(resourceTag) && item.getValue() != null && item.getValue().equals(keyWord));
                    }
                }
                view.clearAdapterData();
                view.setAdapterData(response.getDataList());
                // On success the first argument is false and the second tells whether the group
                // list is empty.
                view.showEmptyView(false, response.getDataList().isEmpty());
            }

            @Override
            public void fialed(String code, String msg, boolean isShowMsg) {
                if (!isViewActive()) return;
                view.hideLoading();
                view.showEmptyView(true, true);
            }
        }));
    }
}
