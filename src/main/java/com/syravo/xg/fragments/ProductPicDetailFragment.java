/*
 * Keeps its own copies of the picture URLs and the video list, so data can arrive before or after
 * the views exist. afterView sets up the recycler and applies both lists. Later calls to
 * setFragmentAdapter or setVideoAdapter update the screen only once the matching view is bound.
 */
package com.syravo.xg.fragments;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.adapters.ProductDetailPicLisetAdapter;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.models.VideoModel;
import com.syravo.xg.utils.Tool;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

/**
 * The picture part of the product page, below the specifications: the videos, then the detail
 * pictures one under another. A playing video is released once it has scrolled up under the toolbar.
 */
@EFragment(R.layout.fragment_product_pic_detail)
public class ProductPicDetailFragment extends BaseFragment {

    @ViewById
    RecyclerView mRecyclerView;
    @ViewById
    LinearLayout llVideo;

    private final ProductDetailPicLisetAdapter adapter = new ProductDetailPicLisetAdapter();
    private final List<String> pics = new ArrayList<>();
    private final List<VideoModel> videos = new ArrayList<>();

    @AfterViews
    void afterView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(adapter);
        // Applies whatever setFragmentAdapter stored before the views were bound.
        adapter.replaceAll(pics);
        showVideos();
    }

    public void setFragmentAdapter(List<String> productDetailPics) {
        pics.clear();
        // A null list leaves the pictures empty.
        if (productDetailPics != null) {
            pics.addAll(productDetailPics);
        }
        // Before the views are bound, only the copy is updated, and afterView shows it later.
        if (mRecyclerView != null) {
            adapter.replaceAll(pics);
        }
    }

    /**
     * One player a video above the pictures, 16:9 across the width.
     */
    public void setVideoAdapter(List<VideoModel> productVideos) {
        videos.clear();
        if (productVideos != null) {
            videos.addAll(productVideos);
        }
        if (llVideo != null) {
            showVideos();
        }
    }

    private void showVideos() {
        // Old players are removed first, so repeated calls do not stack videos.
        llVideo.removeAllViews();
        // Integer 16:9 height; a screen 1080 pixels wide gives 1080 * 9 / 16 = 607.
        int height = Tool.getScreenWidth(getActivity()) * 9 / 16;
        for (VideoModel video : videos) {
            JzvdStd player = new JzvdStd(getActivity());
            player.setUp(video.getVideoUrl(), "", Jzvd.SCREEN_NORMAL);
            llVideo.addView(player, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        }
    }

    public void releaseCurturnJzdStd(int scrollY, int toolbarHeight) {
        // Acts only while this fragment has a view and some player is current.
        if (getView() != null && Jzvd.CURRENT_JZVD != null) {
            int[] location = new int[2];
            Jzvd.CURRENT_JZVD.getLocationOnScreen(location);
            // Screen y plus height is the player's bottom edge. At y = -400 with a height of 607
            // the bottom is at 207, so a toolbar height of 250 releases all videos.
            if (location[1] + Jzvd.CURRENT_JZVD.getHeight() < toolbarHeight) {
                Jzvd.releaseAllVideos();
            }
        }
    }
}
