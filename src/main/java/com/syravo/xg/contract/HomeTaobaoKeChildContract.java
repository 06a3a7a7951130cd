/*
 * Declares the view and presenter interfaces for a child product list screen, each typed to the
 * other through BaseView. The presenter side exposes the WeiTaoBaoProductListRequest and the
 * refresh, loadmore and getProduceData paging calls. The view side receives list items, ad
 * PageViewDetailBean lists, and signals for the end of a refresh or a load.
 */
package com.syravo.xg.contract;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.rentetec.statisticaldata.android.sdk.data.bean.PageViewDetailBean;
import com.syravo.xg.base.BasePresenter;
import com.syravo.xg.base.BaseView;
import com.syravo.xg.network.models.requests.WeiTaoBaoProductListRequest;

import java.util.List;

public interface HomeTaobaoKeChildContract {
    interface View extends BaseView<TaobaokeChildPresenter> {
        //设置适配器全部share使用
        void setAdapter(List<Object> mDatas, boolean isforeRefresh, boolean isForSearch, boolean isAllshare);

        /**
         * Paired with the presenter's getMenuPosition, which reads the selected position back.
         */
        void setMenuPosition(int position);
        //获取广告数据
        void getAdPageViewDetailBeanList(List<PageViewDetailBean> beanList);
        //是否加载结束
        void loadFinish(boolean hasNoMoreData);
        //刷新结束
        void refreshCompleted();

        Fragment getParentFragmen();
    }

    interface TaobaokeChildPresenter extends BasePresenter {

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
