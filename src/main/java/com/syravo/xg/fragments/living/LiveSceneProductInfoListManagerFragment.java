/*
 * Shows a paged list of the products in one live scene and lets the user edit it. creatView reads
 * the "liveSceneId" argument, then findView wires the title bar, the refresh layout and the
 * adapter, initSetData loads page 0, and setViewClick wires the bottom bar. In edit mode the user
 * can select rows, then clear their sequence numbers or remove them in a batch; each of these
 * reloads from page 0 when it succeeds. A row can also report a new sequence number, which
 * updateSeq sends and then writes back into that row. The view fields must be bound before
 * creatView runs, because findView uses them at once.
 */
package com.syravo.xg.fragments.living;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.syravo.xg.R;
import com.syravo.xg.adapters.living.listener.LiveProductManagerListAdapterListener;
import com.syravo.xg.adapters.living.viewhold.LiveProductManagerListAdapter;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.EmptyData;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.living.ClearSeqRequest;
import com.syravo.xg.network.models.requests.living.GetProductManagerListRequest;
import com.syravo.xg.network.models.requests.living.ModifySeqNoRequest;
import com.syravo.xg.network.models.requests.living.QuiteBroadCashBatchRequest;
import com.syravo.xg.network.models.responses.living.GetProductManagerListItemResponse;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.views.widget.EaseCommonTitleBar;
import com.syravo.xg.views.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class LiveSceneProductInfoListManagerFragment extends BaseFragment {

    EaseCommonTitleBar commonTitleBar;
    LinearLayout llBottom;
    LinearLayout llSelectAll;
    TextView tvDelete;
    TextView tvClearSeq;
    ImageView ivSelectAll;
    SmartRefreshLayout mSmartRefreshLayout;
    RecyclerView mRecyclerView;

    /**
     * Zero-based page to request. 0 means the response replaces the list; load-more raises it, and
     * a failed load lowers it again.
     */
    int curturnPage = 0;
    private LiveProductManagerListAdapter adapter;
    private String liveId;
    /**
     * True from the time getData sends a request until the latest response arrives.
     */
    private boolean isLoadding = false;
    /**
     * Raised on every send. Each callback compares it with the value it captured, so only the
     * newest response is applied.
     */
    private int requestSeq = 0;
    /**
     * Mirrors the select-all icon. Entering edit mode sets it back to false.
     */
    private boolean isAllSelect = false;

    /**
     * The order matters: findView creates the adapter, and both getData's callbacks and the click
     * handlers use it.
     */
    protected void creatView() {
        if (getArguments() != null) {
            liveId = getArguments().getString("liveSceneId");
        }
        findView();
        initSetData();
        setViewClick();
    }

    protected void initSetData() {
        curturnPage = 0;
        getData();
    }

    protected void setViewClick() {
        // Flips the flag, swaps the icon to match, and has the adapter mark or unmark every row.
        llSelectAll.setOnClickListener(v -> {
            isAllSelect = !isAllSelect;
            if (isAllSelect) {
                ivSelectAll.setImageResource(R.drawable.live_icon_select_check);
            } else {
                ivSelectAll.setImageResource(R.drawable.live_icon_select_uncheck);
            }
            adapter.selectAll(isAllSelect);
        });

        tvClearSeq.setOnClickListener(v -> claerSeq());
        tvDelete.setOnClickListener(v -> quitLiveBroadCashBatch());
    }

    public void findView() {
        // The bottom bar stays hidden until edit mode is entered.
        llBottom.setVisibility(View.GONE);
        setTitleBar(commonTitleBar, "商品管理", true);
        commonTitleBar.setRightTextContent("编辑");
        commonTitleBar.setRightTextSize(15);
        // The current right-hand label works as the edit state. "编辑" enters edit mode and shows
        // the bottom bar; "完成" hides the keyboard, leaves edit mode and hides the bar again.
        commonTitleBar.setRightTextClickListener(v -> {
            if ("编辑".equals(commonTitleBar.getRightText().getText().toString())) {
                adapter.updateEdit(true);
                commonTitleBar.setRightTextContent("完成");
                commonTitleBar.setRightTextColor(R.color.colorPrimary);
                llBottom.setVisibility(View.VISIBLE);
                isAllSelect = false;
            } else if ("完成".equals(commonTitleBar.getRightText().getText().toString())) {
                commonTitleBar.setRightTextContent("编辑");
                commonTitleBar.setRightTextColor(R.color.color_333333);
                Tool.hideInputMethod(getActivity(), commonTitleBar);
                adapter.updateEdit(false);
                llBottom.setVisibility(View.GONE);
            }
        });
        mSmartRefreshLayout.setDragRate(0.7f);
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            curturnPage = 0;
            getData();
            // The 5000 ms delay is only a fallback. refreshFinish closes the header sooner once a
            // response arrives.
            refreshLayout.finishRefresh(5000);
        });
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page moves forward only when no load is running. Otherwise the footer is closed
            // only by the 5 s fallback.
            if (!isLoadding) {
                curturnPage++;
                getData();
            }
            refreshLayout.finishLoadMore(5000);
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter field is assigned here, so it is null until findView has run.
        mRecyclerView.setAdapter(adapter = new LiveProductManagerListAdapter(adapterListener));
    }

    public void setTitleBar(EaseCommonTitleBar mBar, String title, boolean isShowBack) {
        mBar.setTitle(title);
        mBar.setTitleColor(R.color.color_333333);
        if (isShowBack) {
            mBar.setLeftImageVisable(View.VISIBLE);
        } else {
            mBar.setLeftImageVisable(View.GONE);
        }
        mBar.setLeftLayoutClickListener(v -> finishFragment());
    }

    /**
     * Created when the instance is built, before creatView. It reads the adapter field only when a
     * row calls back, by which time the adapter exists.
     */
    private LiveProductManagerListAdapterListener adapterListener = new LiveProductManagerListAdapterListener() {
        @Override
        public void onSeqNoUpdate(GetProductManagerListItemResponse item, int position, String seqNum) {
            // Stores the edit in fields that updateSeq and its callback read later.
            updateItem = item;
            updatPosition = position;
            updateSeqNum = seqNum;
            updateSeq();
        }

        @Override
        public void onSelect(GetProductManagerListItemResponse item, int position) {
            // Flips the selection on the item itself, then hands the item back to the adapter so
            // that position is redrawn.
            item.setSelect(!item.isSelect());
            item.setSetDataisSetData(false);
            adapter.update(position, item);
        }
    };
    /**
     * The pending sequence edit: the item, its row position and the new value.
     */
    private GetProductManagerListItemResponse updateItem;
    private int updatPosition;
    private String updateSeqNum;

    public void getData() {
        // Only one list request runs at a time. A load-more during a load is dropped, and its
        // indicator is closed only by the 5 s fallback; a page 0 load replaces the one in flight.
        if (isLoadding && curturnPage != 0) {
            return;
        }
        isLoadding = true;
        // Kept in a final local so the callbacks below can tell whether a newer request has been
        // sent since.
        final int seq = ++requestSeq;
        showProgress();
        GetProductManagerListRequest request = new GetProductManagerListRequest();
        request.setLiveSceneId(liveId);
        request.setMemberId(UserSpreManager.getInstance().getLoginResponseCache().getMemberId());
        request.setCurrentPage(String.valueOf(curturnPage));

        InterfaceManager manager = new InterfaceManager();
        manager.liveProductInfoList(request, new ResultResponseListener<List<GetProductManagerListItemResponse>>() {
            @Override
            public void success(List<GetProductManagerListItemResponse> data, String totalNum, String time, String zid) {
                // A stale response is dropped and leaves isLoadding as it is.
                if (seq != requestSeq) return;
                isLoadding = false;
                // The subclass sets mSmartRefreshLayout to null when the view is destroyed, so a
                // response that arrives after that stops here.
                if (adapter == null || mSmartRefreshLayout == null) {
                    return;
                }
                closeProgress();
                List<Object> list = new ArrayList<>();
                // Page 0 replaces the whole list. An empty page 0 shows a single EmptyData
                // placeholder row instead.
                if (curturnPage == 0) {
                    adapter.clear();
                    if (data == null || data.size() == 0) {
                        list.add(new EmptyData());
                    }
                }
                if (data != null && data.size() > 0) {
                    list.addAll(data);
                }
                adapter.addAll(list);
                // refreshFinish(true) marks load-more as having no more data. With totalNum "25"
                // and 10 items, 25 > 10 gives true. With totalNum "10" and 10 items, it gives
                // false.
                if (totalNum != null && !"null".equals(totalNum) && Integer.valueOf(totalNum) > 0) {
                    if (Integer.valueOf(totalNum) > (data == null ? 0 : data.size())) {
                        refreshFinish(true);
                    } else {
                        refreshFinish(false);
                    }

                } else if ((totalNum == null || "null".equals(totalNum)) && (data == null || data.size() < 10)) {
                    refreshFinish(true);
                } else {
                    refreshFinish(false);
                }
            }

            @Override
            public void fialed(String code, String message, boolean hasDoneError) {
                if (seq != requestSeq) return;
                isLoadding = false;
                if (adapter == null || mSmartRefreshLayout == null) {
                    return;
                }
                // A failed page 0 adds the placeholder only when the list is empty, so rows
                // already shown are kept.
                if (curturnPage == 0) {
                    if (adapter.getList().size() == 0) {
                        adapter.clear();
                        List<Object> list = new ArrayList<>();
                        list.add(new EmptyData());
                        adapter.addAll(list);
                    }
                }
                // Moves back a page, so the next load-more asks for the same page again.
                if (curturnPage > 0) {
                    curturnPage--;
                }
                // Every failure marks load-more as having no more data.
                refreshFinish(true);
                closeProgress();
            }
        });

    }

    /**
     * Builds its request from the stored fields. On success it writes the new sequence number into
     * the item and redraws that row. On failure it only closes the progress, so the row keeps its
     * old value.
     */
    public synchronized void updateSeq() {
        showProgress();
        ModifySeqNoRequest request = new ModifySeqNoRequest();
        request.setSeqNo(updateSeqNum);
        request.setLiveSceneId(liveId);
        request.setMemberId(UserSpreManager.getInstance().getLoginResponseCache().getMemberId());
        request.setLiveSceneProductId(updateItem.getLiveSceneProductId());

        InterfaceManager manager = new InterfaceManager();
        manager.liveModifySeqNo(request, new ResultResponseListener<String>() {
            @Override
            public void success(String result, String msg, String totalNum, String zid) {
                updateItem.setSeqNo(updateSeqNum);
                updateItem.setSetDataisSetData(false);
                adapter.update(updatPosition, updateItem);
                closeProgress();
            }

            @Override
            public void fialed(String code, String message, boolean hasDoneError) {
                closeProgress();
            }
        });
    }

    public void claerSeq() {
        // Collects the ids of the selected product rows and skips other rows such as EmptyData.
        // Each id string is converted with Integer.valueOf.
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getList().size(); i++) {
            if (adapter.getList().get(i) instanceof GetProductManagerListItemResponse) {
                GetProductManagerListItemResponse getProductManagerListItemResponse = (GetProductManagerListItemResponse) adapter.getList().get(i);
                if (getProductManagerListItemResponse.isSelect()) {
                    ids.add(Integer.valueOf(getProductManagerListItemResponse.getLiveSceneProductId()));
                }
            }
        }
        // When nothing is selected it shows a toast and returns without sending a request.
        if (ids.size() <= 0) {
            ToastUtil.showToast("请选中商品");
            return;
        }
        showProgress();
        ClearSeqRequest request = new ClearSeqRequest();
        request.setMemberId(UserSpreManager.getInstance().getLoginResponseCache().getMemberId());
        request.setIds(ids);

        InterfaceManager manager = new InterfaceManager();
        manager.liveClearSeqNo(request, new ResultResponseListener<String>() {
            @Override
            public void success(String result, String msg, String totalNum, String zid) {
                ToastUtil.showToast("清空成功");
                adapter.clearSeq();
                closeProgress();
                // Reset to page 0 so getData replaces the list instead of appending to it.
                curturnPage = 0;
                getData();
            }

            @Override
            public void fialed(String code, String message, boolean hasDoneError) {
                closeProgress();
            }
        });

    }

    public void quitLiveBroadCashBatch() {
        // Uses the same selection scan as claerSeq. On success the adapter's rows are removed and
        // page 0 is reloaded.
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getList().size(); i++) {
            if (adapter.getList().get(i) instanceof GetProductManagerListItemResponse) {
                GetProductManagerListItemResponse getProductManagerListItemResponse = (GetProductManagerListItemResponse) adapter.getList().get(i);
                if (getProductManagerListItemResponse.isSelect()) {
                    ids.add(Integer.valueOf(getProductManagerListItemResponse.getLiveSceneProductId()));
                }
            }
        }
        if (ids.size() <= 0) {
            ToastUtil.showToast("请选中商品");
            return;
        }
        showProgress();
        QuiteBroadCashBatchRequest request = new QuiteBroadCashBatchRequest();
        request.setMemberId(UserSpreManager.getInstance().getLoginResponseCache().getMemberId());
        request.setIds(ids);

        InterfaceManager manager = new InterfaceManager();
        manager.liveQuitCashBatch(request, new ResultResponseListener<String>() {
            @Override
            public void success(String result, String msg, String totalNum, String zid) {
                ToastUtil.showToast("退出成功");
                adapter.deleteAll();
                closeProgress();
                curturnPage = 0;
                getData();
            }

            @Override
            public void fialed(String code, String message, boolean hasDoneError) {
                closeProgress();
            }
        });
    }

    /**
     * Closes whichever indicator is active, refresh header or load-more footer. When the argument
     * is true it also marks load-more as having no more data.
     */
    public void refreshFinish(boolean isLoadMoreEnd) {
        if (mSmartRefreshLayout.getState() == RefreshState.Refreshing) {
            mSmartRefreshLayout.finishRefresh();
        }
        if (mSmartRefreshLayout.getState() == RefreshState.Loading) {
            mSmartRefreshLayout.finishLoadMore();
        }
        if (isLoadMoreEnd) {
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
