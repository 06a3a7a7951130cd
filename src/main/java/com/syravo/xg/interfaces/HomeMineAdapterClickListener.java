/*
 * Callbacks an adapter passes to its host for taps on a resource ad, per-item actions, tab
 * selection, a bottom item and the onIniteCodeClick view.
 */
package com.syravo.xg.interfaces;

import android.view.View;
import com.syravo.xg.models.MineFragmentItemModel;
import com.syravo.xg.network.models.responses.GetMemberDynamicItemProductResponse;
import com.syravo.xg.network.models.responses.UserInfoResponse;
import java.util.List;

public interface HomeMineAdapterClickListener<T> {
    void bundleClickListener(UserInfoResponse.ResourceAd resourceAd);

    /**
     * Methods that take a position and an Object leave the item's type to the implementer, who
     * must cast it to use it.
     */
    void setOnTopShop(int position, Object object);

    void setTopClick(int position, Object object);

    void likeClick(int position, Object object);

    void forwardClick(int position, Object object);

    void productClick(int position, List<GetMemberDynamicItemProductResponse> productList);

    void onTabReselected();

    void onTabSelected(int i);

    void onBottomItemClick(int i, MineFragmentItemModel mineFragmentItemModel);

    void onIniteCodeClick(View view);

    void dynamicOperateClick(int position, Object object);

    void gotoshopClick(int position, Object object);
}
