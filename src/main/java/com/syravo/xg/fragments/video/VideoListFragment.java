/*
 * Shows one video category from the VideoMenu argument as a two-column grid with pull-to-refresh
 * and paged load-more, and reports page-view statistics for each listed video. afterView builds
 * the grid and its listeners and loads page 0 at once only for a selected or visible tab;
 * otherwise setUserVisibleHint triggers the first load. Every load goes through initData. It uses
 * curturnPage, pageSize and dataSize to decide whether to replace or append and whether more pages
 * remain. The fragment stays on the default EventBus from onCreate to onDestroy so the followed
 * tab can be told to reload.
 */
package com.syravo.xg.fragments.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentetec.statisticaldata.android.sdk.StatisticalDataAPI;
import com.rentetec.statisticaldata.android.sdk.data.bean.PageViewBean;
import com.rentetec.statisticaldata.android.sdk.data.bean.PageViewDetailBean;
import com.syravo.xg.R;
import com.syravo.xg.activities.videoarea.VideoPlayActivity_;
import com.syravo.xg.adapters.VideoListAdapter;
import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.fragments.base.BaseStatisticalFragment;
import com.syravo.xg.interfaces.EventBusNormal;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.VideoPlayListRequest;
import com.syravo.xg.network.models.responses.VideoPlayListResponse;
import com.syravo.xg.network.models.responses.VideolistMenu;
import com.syravo.xg.statistical.StatisticalConstants;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;
import com.syravo.xg.views.autorefresh.MyPtrClassicListener;
import com.syravo.xg.views.widget.NavBar2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VideoListFragment extends BaseStatisticalFragment {

    NavBar2 mNavbar;
    AutoLoadMoreRecyclerView mAutoLoadRecycler;
    FrameLayout frameLayout;
    ImageView ivEmpty;
    TextView tvEmpty;
    TextView txtGoshopping;

    /**
     * 列表项的浏览统计数据
     */
    private List<PageViewDetailBean> videoPageViewDetailBeans = new ArrayList<>();
    /**
     * Zero-based page index sent with each request; page 0 replaces the grid instead of appending
     * to it.
     */
    private int curturnPage = 0;
    /**
     * Page size reported by the server; a response with fewer items than this marks the last page.
     */
    private int pageSize = 10;
    /**
     * Item count of the last response; it starts at 10, equal to pageSize, so load-more is allowed
     * before any response.
     */
    private int dataSize = 10;
    /**
     * True from the start of a request until its callback, so the afterView and visibility paths
     * do not start a duplicate load.
     */
    private boolean isLoading;
    private VideolistMenu videolistMenu;
    private VideoListAdapter videoListAdapter;
    private String titalName;
    /**
     * When true, afterView loads at once even without the user-visible hint.
     */
    private boolean selectPosition;


    @Override
    protected String getPageType() {
        // Maps the menu type to a statistics page type: "1" to my-attention, "2" to choiceness,
        // "3" to other-video. A missing menu, a null type or any other value also yields
        // other-video, so type "5" reports the same page as type "3".
        VideolistMenu StringvideolistMenu = getArguments().getParcelable("VideoMenu");
        if (StringvideolistMenu != null) {
            String type = StringvideolistMenu.getType();
            if (type != null) {
                int index = -1;
                switch (type) {
                    case "1":
                        index = 0;
                        break;
                    case "2":
                        index = 1;
                        break;
                    case "3":
                        index = 2;
                        break;
                }
                if (index == 0) {
                    return StatisticalConstants.PAGE_TYPE_VIDEOAREA_MY_ATTENTION;
                }
                if (index == 1) {
                    return StatisticalConstants.PAGE_TYPE_VIDEOAREA_CHOICENESS;
                }
                if (index == 2) {
                    return StatisticalConstants.PAGE_TYPE_VIDEOAREA_OTHER_VIDEO;
                }
            }
        }
        return StatisticalConstants.PAGE_TYPE_VIDEOAREA_OTHER_VIDEO;
    }

    @Override
    protected String getMchtId() {
        return "";
    }

    @Override
    protected String getValueId() {
        // Requires the VideoMenu argument to be present.
        VideolistMenu videolistMenu = getArguments().getParcelable("VideoMenu");
        return videolistMenu.getProductType1Id();
    }

    @Override
    protected String getColumnType() {
        return StatisticalConstants.COLUMN_TYPE_XINGOU_VIDEO;
    }

    @Override
    protected String getColumnId() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events can arrive while the view is
        // destroyed; setRefreshData checks getView for that reason.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            // Runs before onCreate, so these arguments are ready before afterView and initData use
            // them.
            videolistMenu = getArguments().getParcelable("VideoMenu");
            titalName = getArguments().getString("titalName");
            selectPosition = getArguments().getBoolean("selectPosition");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void setRefreshData(EventBusNormal event) {
        // Only a tab whose titalName contains 关注 reacts, and only to a refresh-page event with the
        // message VIDEOREFRESH; with a view present it reloads page 0, replacing the grid.
        if (titalName.contains("关注")) {
            if (event != null && event.type.equals(EventBusNormal.EVENT_BUS_REFRESHPAGE)) {
                if (event.message.equals("VIDEOREFRESH")) {
                    if (getView() == null) return;
                    curturnPage = 0;
                    initData();
                }
            }
        }
    }

    void afterView() {
        initView();
        initEvent();
        curturnPage = 0;
        // Only a selected or visible tab with a menu loads here; the other tabs wait for
        // setUserVisibleHint.
        if ((selectPosition || getUserVisibleHint()) && videolistMenu != null && !isLoading) {
            initData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads lazily when the tab becomes visible. This needs a created view, page 0, an empty
        // grid and no request in flight, so going back to a tab that is already filled does not
        // reload it.
        if (isVisibleToUser && getView() != null && curturnPage == 0 && videoListAdapter.size() == 0 && !isLoading) {
            initData();
        }
    }

    private void initData() {
        if (videolistMenu == null) return;
        isLoading = true;
        showProgress("正在加载...");
        VideoPlayListRequest videoPlayListRequest = new VideoPlayListRequest();
        videoPlayListRequest.setCurrentPage(String.valueOf(curturnPage));
        videoPlayListRequest.setMemberId(UserSpreManager.getInstance().getLoginResponseCache().getMemberId());
        videoPlayListRequest.setProductType1Id(videolistMenu.getProductType1Id());
        videoPlayListRequest.setType(videolistMenu.getType());

        addSubscription(new InterfaceManager().getVideoList(videoPlayListRequest, new ResultResponseListener<List<VideoPlayListResponse>>() {
            @Override
            public void success(List<VideoPlayListResponse> data, String pageSizeStr, String msg, String code) {
                pageSize = Integer.valueOf(pageSizeStr);
                dataSize = data.size();
                mAutoLoadRecycler.refreshCompleted();
                // A page-0 response replaces the grid, which covers both a refresh and the first
                // load.
                if (curturnPage == 0) {
                    videoListAdapter.clear();
                }
                // An empty first page shows the empty state without the retry button and stops
                // load-more. Otherwise items are appended, and load-more stays on only if this
                // page was full: with pageSize 10, a page of 10 keeps it on and a page of 6 marks
                // everything loaded.
                if (curturnPage == 0 && data.size() == 0) {
                    showEmptyView(false);
                    mAutoLoadRecycler.setLoadAll(true);

                } else {
                    //pageSize<=dataSize 显示分页加载
                    mAutoLoadRecycler.setLoadAll(pageSize > dataSize);
                    videoListAdapter.addAll(data);
                    hideEmptyView();
                }
                hideProgress();
                isLoading = false;

                // Detail beans are reset together with the grid on page 0 and extended on later
                // pages, so they follow the listed videos for click tracking.
                if (curturnPage == 0) {
                    videoPageViewDetailBeans.clear();
                }
                // Details are tied to the page view recorded under this fragment's hashCode; if
                // none is recorded, no details are tracked for this response.
                PageViewBean mVForPvBean = StatisticalDataAPI.sharedInstance().getPVforPvKey(VideoListFragment.this.hashCode());
                if (mVForPvBean != null) {
                    for (int i = 0; i < data.size(); i++) {
                        VideoPlayListResponse playListResponse = data.get(i);
                        // The position string is the index within this response, so it restarts at
                        // 0 on every page.
                        PageViewDetailBean pageViewDetailBean = PageViewDetailBean.createPageViewDetailBean(
                                UserSpreManager.getInstance().getLoginResponseCache().getMemberId(),
                                mVForPvBean.getPv_id(),
                                StatisticalConstants.DTL_ITEM_TYPE_XINGOU_VIDEO_LIST,
                                playListResponse.getId(),
                                String.valueOf(i),
                                UserSpreManager.getInstance().getDeviceId(),
                                playListResponse
                        );
                        StatisticalDataAPI.sharedInstance().trackPVDetail(pageViewDetailBean);
                        videoPageViewDetailBeans.add(pageViewDetailBean);
                    }
                }
            }

            @Override
            public void fialed(String msg, String code, boolean isOk) {
                hideProgress();
                isLoading = false;
                // A failed first page shows the empty state with a retry button. A failed later
                // page moves the index back so the next load-more retries it; for example, page 3
                // failing goes back to 2.
                if (curturnPage == 0) {
                    showEmptyView(true);
                    mAutoLoadRecycler.setLoadAll(true);
                } else {
                    curturnPage--;
                }
                mAutoLoadRecycler.refreshCompleted();

            }
        }));
    }


    private void initView() {
        mNavbar.setVisibility(View.GONE);

        mAutoLoadRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mAutoLoadRecycler.getRecycleView().addItemDecoration(new SpacesItemDecoration());

        videoListAdapter = new VideoListAdapter();
        mAutoLoadRecycler.setAdapter(videoListAdapter);


    }

    private void initEvent() {

        videoListAdapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<VideoPlayListResponse>() {
            @Override
            public void onItemClick(View view, VideoPlayListResponse data, int pos) {
                Intent intent = new Intent(getActivity(), VideoPlayActivity_.class);
                intent.putExtra("video_id", data.getId());

                startActivity(intent);

                // Reports the click together with all the detail beans collected for the grid.
                StatisticalDataAPI.sharedInstance().trackPageViewDetailClick(videoPageViewDetailBeans, data); //pageview 点击事件
            }
        });


        mAutoLoadRecycler.setOnRefreshListener(new MyPtrClassicListener() {
            @Override
            public void onRefreshBegin() {
                curturnPage = 0;
                initData();

            }

            @Override
            public void onLoadMoreBegin() {
                // Same rule as on success: once a short page has arrived, the index is not
                // advanced and nothing is requested.
                if (pageSize > dataSize)//隐藏加载更多
                    return;
                curturnPage++;
                initData();

            }

            @Override
            public void setScrollY(float y) {

            }
        });

    }

    private void showEmptyView(boolean isError) {
        if (getView() == null) return;
        if (frameLayout == null) return;
        frameLayout.setVisibility(View.VISIBLE);
        tvEmpty.setText("暂无数据");
        ivEmpty.setImageResource(R.drawable.icon_empty_order);
        // The retry button is shown only for errors, and its click reloads page 0 just as a
        // pull-to-refresh does.
        if (isError && txtGoshopping != null) {
            txtGoshopping.setVisibility(View.VISIBLE);
        } else {
            txtGoshopping.setVisibility(View.GONE);
        }
        txtGoshopping.setText("点击刷新");
        txtGoshopping.setOnClickListener(v -> {
            curturnPage = 0;
            initData();
        });
    }

    private void hideEmptyView() {
        frameLayout.setVisibility(View.GONE);
    }


    /* recycleView 横向间距 纵向间距 */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Read when the decoration is constructed, which needs the fragment attached; initView
         * creates it after the view exists.
         */
        private int space = getResources().getDimensionPixelSize(R.dimen.dp_5);

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            //position表示每个item的位置
            int position = parent.getChildLayoutPosition(view);
            //左右间距
            if (position % 2 == 0) { //偶数
                // In the two-column grid, even positions form the left column. The outer side gets
                // the full space and the inner side half, so with space 10 the gap between columns
                // is 5 + 5 = 10, matching the outer margins.
                outRect.left = space;
                outRect.right = space / 2;
            } else { //奇数
                outRect.left = space / 2;
                outRect.right = space;
            }
            //上下间距
            outRect.top = space;


        }
    }


}
