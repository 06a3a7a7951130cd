/*
 * Lists the seckill products for the time tab chosen in a parent SeckillFragmentNew, loading them
 * page by page into a RecyclerView. A load starts from afterview, setUserVisibleHint, scrolling to
 * the bottom (loadMore), refreshData or the adapter's refreshCurPageData. getSeckillList reads the
 * time tab, the isPOP value and the activity status from the parent, then sends CURTURNPAGE and
 * pageToalSize. On success it marks each product as started or finished, puts the time tab first
 * on page 0, passes mList to the adapter and advances CURTURNPAGE. The isLoadding and finishLoad
 * flags gate resertData and loadMore, and the EventBus registration between onCreate and onDestroy
 * lets another page zero a product's stock.
 */
package com.syravo.xg.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewStub;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.syravo.xg.R;
import com.syravo.xg.activities.ProductDetailActivity_;
import com.syravo.xg.adapters.SeckillNewAdapter;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.interfaces.SeckillListener;
import com.syravo.xg.interfaces.StockEmptyNotify;
import com.syravo.xg.models.AdBrandListModel;
import com.syravo.xg.models.EmptyPage;
import com.syravo.xg.models.SeckillListMode;
import com.syravo.xg.models.SeckillTimeTab;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.SeckillTimeListRequest;
import com.syravo.xg.network.models.responses.SeckillListNewMode;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SeckillListFragment extends BaseFragment {

    /**
     * Assigned by SeckillListFragment_ in onViewChanged; null before the view exists and after
     * onDestroyView.
     */
    RecyclerView mRecycleView;
    private List<Object> mList = new ArrayList<>();
    private int CURTURNPAGE = 0;//当前逻辑页，0代表第一页
    /**
     * Set to the number of groups in the last response and compared with pageToalSize in loadMore;
     * starting at "4" against 4 lets the first loadMore pass.
     */
    private String pageSize = "4";//服务器返回的每页的数量
    /**
     * Sent as the second request argument and then overwritten by the totalCount of each response.
     */
    private int pageToalSize = 4;//每页的总量
    private boolean isLoadFirstPage = false;
    private boolean isLoadding = false;
    /**
     * True when no loadMore request is pending; it is cleared in loadMore and set again on
     * success, on failure, and when no time tab is available.
     */
    private boolean finishLoad = true;
    private long beginTime;

    ViewStub stubEmpty;
    private SeckillNewAdapter adapterSeckill;
    SeckillTimeTab seckillTimeTab;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; setEmptyStock receives events only between the
        // two.
        EventBus.getDefault().register(this);
    }

    void afterview() {
        initView();
        // afterview runs from SeckillListFragment_.onViewChanged once mRecycleView is assigned; it
        // loads only if the page is visible now, because setUserVisibleHint skips hints that
        // arrive before the view exists.
        if (!isLoadFirstPage && getUserVisibleHint()) {
            getSeckillList();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getView() != null) {
            // CURTURNPAGE stays 0 until a load succeeds, so showing the tab again after data has
            // loaded does not reload it.
            if (CURTURNPAGE == 0) {
                getSeckillList();
                isLoadFirstPage = true;
            }
        }
    }

    private void initView() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapterSeckill = new SeckillNewAdapter(getActivity(), adapterListener);
        mRecycleView.setAdapter(adapterSeckill);
        // The cast expects the RecyclerView's default animator, which is a SimpleItemAnimator.
        SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) mRecycleView.getItemAnimator();
        simpleItemAnimator.setSupportsChangeAnimations(false);//去掉局部更新动画
        mRecycleView.getItemAnimator().setChangeDuration(0);
        mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls (dy > 0) can load more; layout passes with dy 0 do not.
                if (dy > 0) {
                    boolean isSlideToBottom = isVisBottom(recyclerView);
                    if (isSlideToBottom == true) {
                        loadMore();
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }


    public void loadMore() {
        // Example: if the last response had 5 groups and totalCount 5, then 5 >= 5 and another
        // page is requested; with 3 groups and totalCount 5 nothing more loads. mList is cleared
        // so that only the next page's rows are passed to setData.
        if (Integer.valueOf(pageSize) >= pageToalSize && finishLoad) {
            finishLoad = false;
            mList.clear();
            getSeckillList();
        }
    }

    public void refreshData() {
        mList.clear();
        // Going back to page 0 makes the success handler rebuild the list with the time tab at the
        // top and clear the adapter.
        CURTURNPAGE = 0;
        getSeckillList();
    }

    public void resertData() {
        // Skips the refresh while a request is pending, because refreshData itself does not check.
        if (!isLoadding) {
            refreshData();
        }
    }



    SeckillListener adapterListener = new SeckillListener() {
        @Override
        public void bundleClickListener(AdBrandListModel brandlist) {

        }

        @Override
        public void setItemClickListener(SeckillListMode productInfo) {
            Intent intent = new Intent(getActivity(), ProductDetailActivity_.class);
            // The product id is sent under the key "propValId"; the activity area is left empty
            // and the type is passed as text.
            intent.putExtra("propValId", productInfo.getProductId());
            intent.putExtra("activityAreaId", "");
            intent.putExtra("productType", String.valueOf(productInfo.getType()));
            getActivity().startActivity(intent);
        }

        @Override
        public void setITemClickBrandGroupListener(String brandGroupId) {
            BrandGroupFragment fragment = BrandGroupFragment_.builder().build();
            Bundle bundle = new Bundle();
            bundle.putString("BRANDGROUPID", brandGroupId);
            fragment.setArguments(bundle);
            showFragment(getActivity(), fragment);
        }

        @Override
        public void tabClickListener(int type) {

        }

        @Override
        public void refreshCurPageData() {
            //点击某个时间段重新请求数据
            mList.clear();
            CURTURNPAGE = 0;
            showProgress("正在加载...");
            getSeckillList();
        }
    };

    private void getSeckillList() {

        // isLoadding is set before the parent check, so the early return below has to reset it.
        isLoadding = true;
        beginTime = 0L;
        String isSpop = "";
        // Without a SeckillFragmentNew parent the request still goes out with beginTime 0 and no
        // isSpop, and seckillTimeTab keeps its earlier value.
        BaseFragment parentFragment = (BaseFragment) getParentFragment();
        if (parentFragment instanceof SeckillFragmentNew) {
            SeckillFragmentNew parentFragment1 = (SeckillFragmentNew) parentFragment;
            seckillTimeTab = parentFragment1.getSeckillTimetabSeckill();
            isSpop = parentFragment1.getIsPOP();
            // With no time tab selected no request is sent; both flags are reset so that a later
            // loadMore or resertData can run.
            if (seckillTimeTab == null) {
                isLoadding = false;
                finishLoad = true;
                return;
            }
            beginTime = seckillTimeTab.getBeginTime();
            parentFragment.showProgress("");
        }
        // Example: the first load sends page "0", size "4" and the tab's begin time.
        SeckillTimeListRequest seckillListRequest = new SeckillTimeListRequest(String.valueOf(CURTURNPAGE), String.valueOf(pageToalSize), beginTime);
        if (!TextUtils.isEmpty(isSpop))
            seckillListRequest.isSpop = isSpop;
        addSubscription(new InterfaceManager().getNewSeckillTimeList(seckillListRequest, new ResultResponseListener<List<SeckillListNewMode>>() {
            @Override
            public void success(List<SeckillListNewMode> response, String totalCount, String endTime, String serverCurrentTime) {
                hideProgress();
                isLoadding = false;
                finishLoad = true;
                finishLoad();
                // On page 0 the time tab becomes row 0, ahead of all product and brand rows.
                if (CURTURNPAGE == 0) {
                    mList.clear();
                    mList.add(seckillTimeTab);
                }
                pageSize = String.valueOf(response.size());
                // A null or non-numeric totalCount throws here, after the flags above have already
                // been reset.
                pageToalSize = Integer.valueOf(totalCount);
                for (SeckillListNewMode brandGroupList : response) {
                    List<SeckillListMode> seckillListItems = brandGroupList.getProductInfoList();
                    for (SeckillListMode seckillListMode : seckillListItems) {
                        // Status 1 or 3 marks a product as started, 2 or 4 as neither started nor
                        // finished, and 5 as finished; any other value, such as -1 without a
                        // parent, sets only the status.
                        seckillListMode.setActivityStatu(getActivityStatuType());
                        if (getActivityStatuType() == 1 || getActivityStatuType() == 3) {
                            seckillListMode.setStarting(true);
                            seckillListMode.setFinish(false);
                        } else if (getActivityStatuType() == 2 || getActivityStatuType() == 4) {
                            seckillListMode.setStarting(false);
                            seckillListMode.setFinish(false);
                        }

                        if (getActivityStatuType() == 5) {
                            seckillListMode.setStarting(false);
                            seckillListMode.setFinish(true);
                        }
                    }
                    // Each group adds its products and then its brand groups, in response order.
                    mList.addAll(seckillListItems);
                    mList.addAll(brandGroupList.getBrandGroupList());
                }

                // With no adapter (initView not yet run) the rows stay in mList, but CURTURNPAGE
                // is not advanced.
                if (adapterSeckill == null)
                    return;
                // Shows the no-more footer when fewer groups came back than totalCount; on page 0
                // this happens only if something besides the time tab was added.
                if (Integer.valueOf(pageSize) < pageToalSize) {
                    if (CURTURNPAGE == 0) {
                        if (mList.size() > 1) {
                            adapterSeckill.setNoMore(R.layout.view_no_more);
                        }
                    } else {
                        adapterSeckill.setNoMore(R.layout.view_no_more);
                    }
                }
                BaseFragment parentFragment = (BaseFragment) getParentFragment();
                if (CURTURNPAGE == 0) {
                    if (adapterSeckill != null) {
                        adapterSeckill.clearCach();
                        adapterSeckill.removeAll();
                    }
                    // A size of 1 means only the time tab was added, so it is replaced by the
                    // empty-page placeholder.
                    if (mList.size() == 1) {
                        mList.clear();
                        EmptyPage emptyPage = EmptyPage.getEmptyInstance();
                        mList.add(emptyPage);
                    }
                }
                if (adapterSeckill != null) {
                    adapterSeckill.setData(mList);
                }
                if (parentFragment instanceof SeckillFragmentNew) {
                    ((SeckillFragmentNew) parentFragment).hideLoadding();
                }
                // Advanced only on success, so a failed page is requested again with the same
                // number.
                CURTURNPAGE++;
            }

            @Override
            public void fialed(String errorInfo, String token, boolean reLogin) {
                hideProgress();
                if (adapterSeckill == null)
                    return;
                isLoadding = false;
                finishLoad = true;
                // The error placeholder replaces the list only on page 0 with an empty adapter;
                // rows already shown are kept.
                if (CURTURNPAGE == 0 && adapterSeckill.getCount() == 0) {
                    EmptyPage emptyPage = EmptyPage.getEroorInstance();
                    mList.clear();
                    mList.add(emptyPage);
                    adapterSeckill.setData(mList);
                }
                finishLoad();
                BaseFragment parentFragment = (BaseFragment) getParentFragment();
                if (parentFragment instanceof SeckillFragmentNew) {
                    ((SeckillFragmentNew) parentFragment).hideLoadding();
                }
            }
        }));
    }

    private void finishLoad() {
        // Does nothing when the parent is absent or of another type.
        SeckillFragmentNew seckiltab = getParentFragment() instanceof SeckillFragmentNew ? (SeckillFragmentNew) getParentFragment() : null;
        if (seckiltab != null) {
            seckiltab.finishLoadmore();
        }
    }

    @Override
    public boolean isVisBottom(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        //屏幕中最后一个可见子项的position
        int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
        //当前RecyclerView的所有子项个数
        int itemCount = layoutManager.getItemCount();
        // Example: with 10 items and position 9 fully visible, 9 >= 9 gives true; with no fully
        // visible item the position is -1 and an empty list (itemCount 0) also gives true.
        return (lastVisibleItemPosition) >= itemCount - 1;
    }

    /**
     * 当出现，库存为0 的回调
     */
    @Subscribe
    public void setEmptyStock(StockEmptyNotify event) {
        // Handles only events from "ProductdetailsFragment"; it sets stock "0" on the first
        // product whose id matches, refreshes the whole list, and stops.
        if (event.fromPage.equals("ProductdetailsFragment")) {
            for (Object obj : adapterSeckill.getAllData()) {
                if (obj instanceof SeckillListMode) {
                    SeckillListMode seckillP = (SeckillListMode) obj;
                    if (seckillP.getProductId().equals(event.productId)) {
                        seckillP.setStock("0");
                        adapterSeckill.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取活动类型
     */
    int getActivityStatuType() {
        // Returns -1 when the fragment is not hosted by a SeckillFragmentNew, which matches no
        // status branch in the success handler.
        BaseFragment parentFragment = (BaseFragment) getParentFragment();
        if (parentFragment instanceof SeckillFragmentNew) {
            SeckillFragmentNew parentFragment1 = (SeckillFragmentNew) parentFragment;
            return parentFragment1.getActivityStatuType();
        }
        return -1;
    }

    public void refreshTimeTab(SeckillTimeTab seckillTimeTab) {
        // Ignored before initView has created the adapter, or when the tab is null.
        if (adapterSeckill != null && seckillTimeTab != null) {
            adapterSeckill.replaceTimeMode(seckillTimeTab);
        }
    }
}
