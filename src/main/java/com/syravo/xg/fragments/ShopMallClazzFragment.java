/*
 * Shows a checkable list of shop product categories and reports the chosen one to a parent
 * ShoppingmallSelectFragment. The caller fills the list with setAllCatalogList and the preselected
 * id with setProductTypeId before the view exists, because initData reads both only once, from
 * AfterViews. Row taps and the clear button change the check flags on shopMallClazzItems, refresh
 * the adapter and pass an id and name, or empty strings, up through setData.
 */
package com.syravo.xg.fragments;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.adapters.ShopMallClazzAdapter;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.interfaces.ShopMallClazzClickListener;
import com.syravo.xg.models.ShopMallClazzItem;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

@EFragment(R.layout.fragment_shop_mall_clazz)
public class ShopMallClazzFragment extends BaseFragment {

    /**
     * Backing list shared by initData, the clear button and the row listener; setAllCatalogList
     * refills it in place and never swaps the reference.
     */
    private ArrayList<ShopMallClazzItem> shopMallClazzItems = new ArrayList<>();
    private ShopMallClazzAdapter shopMallClazzItemAdapter;

    @ViewById(R.id.emptyViewStub)
    ViewStub stubEmpty;
    /**
     * Null until showEmptyView first inflates the stub; it is kept because a ViewStub can be
     * inflated only once.
     */
    private View emptyView;
    @ViewById
    RecyclerView mRecyclerView;

    @AfterViews
    void AfterViews() {
        initView();
    }


    private void initView() {
        // The listener field is set when the fragment is constructed, so it is already non-null
        // here even though it is declared further down.
        shopMallClazzItemAdapter = new ShopMallClazzAdapter(shopMallClazzClickListener);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(shopMallClazzItemAdapter);
        initData();
    }

    @Click(R.id.ivMenuLeft)
    void onLeftMenuClick(View view) {

        closeSpecFragment();
    }

    @Click(R.id.tv_clear)
    void onClearClick(View view) {
        for (int i = 0; i < shopMallClazzItems.size(); i++) {
            shopMallClazzItems.get(i).setCkeck(false);
            shopMallClazzItemAdapter.notifyDataSetChanged();
        }
        setData("", "");
    }


    /*
     * 设置 商城筛选分类
     */
    private void setData(String productTypeId, String productTypeName) {
        // With no parent fragment the cast gives null and the instanceof check sends nothing; a
        // parent that is not a BaseFragment makes the cast throw.
        BaseFragment baseFragment = (BaseFragment) getParentFragment();
        if (baseFragment instanceof ShoppingmallSelectFragment) {
            ((ShoppingmallSelectFragment) baseFragment).getProductTypeId(productTypeId, productTypeName);
        }
    }


    private void initData() {
        shopMallClazzItemAdapter.addAll(shopMallClazzItems);
        for (int i = 0; i < shopMallClazzItems.size(); i++) {
            String type_id = shopMallClazzItems.get(i).getProductTypeId();
            // Checks only rows whose id equals productTypeIds, and with an empty productTypeIds
            // every row ends unchecked. Example: productTypeIds "7" checks the row with id "7" and
            // clears the rest.
            if (!TextUtils.isEmpty(productTypeIds)) {
                if (!TextUtils.isEmpty(type_id) && productTypeIds.equals(type_id)) {
                    shopMallClazzItems.get(i).setCkeck(true);
                } else {
                    shopMallClazzItems.get(i).setCkeck(false);
                }
            } else {
                shopMallClazzItems.get(i).setCkeck(false);
            }

            shopMallClazzItemAdapter.notifyItemChanged(i);
        }

    }


    private void showEmptyView() {
        // The first call inflates the stub; later calls only make the cached view visible again.
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView = stubEmpty.inflate();
        }
    }

    private void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }


    public void closeSpecFragment() {
        // Pops the back stack entry named "ShopMallClazzFragment" together with every entry above
        // it; if no entry has that name, nothing is popped.
        getFragmentManager().popBackStackImmediate("ShopMallClazzFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }


    private String productTypeIds;

    public void setProductTypeId(String productTypeId) {
        this.productTypeIds = productTypeId;
    }

    public void setAllCatalogList(List<ShopMallClazzItem> list) {
        shopMallClazzItems.clear();
        // A null list makes addAll throw after the old items are already cleared.
        shopMallClazzItems.addAll(list);
    }

    ShopMallClazzClickListener shopMallClazzClickListener = new ShopMallClazzClickListener() {

        @Override
        public void onItemClick(ShopMallClazzItem item, int position) {
            String productTypeId = item.getProductTypeId();
            // Rows without their own product type id fall back to the parent id, so such a row
            // still sends an id.
            if (TextUtils.isEmpty(productTypeId)) {
                productTypeId = item.getParentId();
            }
            String productTypeName = item.getProductTypeName();

            // The tapped row toggles and every other row is unchecked. The parent receives the
            // tapped id and name, or empty values when the row is deselected.
            boolean checked = !shopMallClazzItems.get(position).isCkeck();
            for (int i = 0; i < shopMallClazzItems.size(); i++) {
                shopMallClazzItems.get(i).setCkeck(false);
            }
            shopMallClazzItems.get(position).setCkeck(checked);
            shopMallClazzItemAdapter.notifyDataSetChanged();
            if (checked) {
                setData(productTypeId, productTypeName);
            } else {
                setData("", "");
            }
        }
    };
}
