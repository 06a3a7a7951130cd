package com.syravo.xg.contract;

import com.syravo.xg.base.BasePresenter;
import com.syravo.xg.base.BaseView;

/**
 * Declares empty view and presenter interfaces for a search screen that add nothing beyond
 * BaseView and BasePresenter.
 */
public interface HomeTaobaoKeSearchContract {
    interface View extends BaseView<TaobaokePresenter> {

    }

    interface TaobaokePresenter extends BasePresenter {
    }
}
