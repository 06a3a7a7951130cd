package com.syravo.xg.fragments;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.adapters.ProductDetailPicLisetAdapter;
import com.syravo.xg.fragments.base.BaseFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

import cn.jzvd.Jzvd;

/**
 * The picture part of the product page, below the specifications: the detail pictures one under
 * another. A playing video is released once it has scrolled up under the toolbar.
 */
@EFragment(R.layout.fragment_product_pic_detail)
public class ProductPicDetailFragment extends BaseFragment {

    @ViewById
    RecyclerView mRecyclerView;

    private final ProductDetailPicLisetAdapter adapter = new ProductDetailPicLisetAdapter();
    private final List<String> pics = new ArrayList<>();

    @AfterViews
    void afterView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(adapter);
        adapter.replaceAll(pics);
    }

    public void setFragmentAdapter(List<String> productDetailPics) {
        pics.clear();
        if (productDetailPics != null) {
            pics.addAll(productDetailPics);
        }
        if (mRecyclerView != null) {
            adapter.replaceAll(pics);
        }
    }

    public void setVideoAdapter(List<?> productVideos) {
    }

    public void releaseCurturnJzdStd(int scrollY, int toolbarHeight) {
        if (getView() != null && Jzvd.CURRENT_JZVD != null) {
            int[] location = new int[2];
            Jzvd.CURRENT_JZVD.getLocationOnScreen(location);
            if (location[1] + Jzvd.CURRENT_JZVD.getHeight() < toolbarHeight) {
                Jzvd.releaseAllVideos();
            }
        }
    }
}
