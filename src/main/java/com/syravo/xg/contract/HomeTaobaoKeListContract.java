/*
 * Declares the view and presenter for a product list screen that shows either a search box or a
 * channel title. Its presenter methods match those of HomeTaobaoKeChildContract. Its view drops
 * the ads and menu position in favour of a channel name and search text.
 */
package com.syravo.xg.contract;

import android.os.Bundle;

import com.syravo.xg.base.BasePresenter;
import com.syravo.xg.base.BaseView;
import com.syravo.xg.network.models.requests.WeiTaoBaoProductListRequest;

import java.util.List;

public interface HomeTaobaoKeListContract {
    interface View extends BaseView<TaobaokeListPresenter> {
        //设置适配器全部share使用
        void setAdapter(List<Object> mDatas, boolean isforeRefresh, boolean isForSearch, boolean isAllshare);

        void setChannelName(String channelName);

        /**
         * Fills the search field with the given text.
         */
        void setEditTextView(String content);

        void hindSearchAndShowChannelTitle();
        //是否加载结束
        void loadFinish(boolean hasNoMoreData);
        //刷新结束
        void refreshCompleted();
    }

    interface TaobaokeListPresenter extends BasePresenter {

        void getData();

        WeiTaoBaoProductListRequest getProductRequest();

        void setDefaultProductPage();

        void refresh();

        void loadmore();

        int getMenuPosition();

        void getProduceData(boolean isforMenu);

        void initData(Bundle saveState);
    }
}
