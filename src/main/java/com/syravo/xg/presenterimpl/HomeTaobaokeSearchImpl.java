/*
 * Ties the search screen's view to the presenter base class; besides the constructor, the only
 * state kept is the view reference that getView stores in mView.
 */
package com.syravo.xg.presenterimpl;

import com.syravo.xg.base.BasePresenterImpl;
import com.syravo.xg.contract.HomeTaobaoKeSearchContract;

public class HomeTaobaokeSearchImpl extends BasePresenterImpl<HomeTaobaoKeSearchContract.View>
        implements HomeTaobaoKeSearchContract.TaobaokePresenter {
    HomeTaobaoKeSearchContract.View mView;

    public HomeTaobaokeSearchImpl(HomeTaobaoKeSearchContract.View v) {
        super(v);
    }

    @Override
    public void getView(HomeTaobaoKeSearchContract.View v) {
        mView = v;
    }

    public void initParam(String id, String fatherId, String name) {
    }

}
