/*
 * Shows a member's wallet detail records in a list with pull-to-refresh and load-more, fetched
 * page by page for the logged-in member and the reqType passed in the fragment arguments. initView
 * must run once the views are bound: it builds the adapter, registers the refresh listeners and
 * requests page 0. Refresh clears the list and restarts at page 0, and load-more advances
 * CURTURPAGE. Each response is appended to the adapter and decides whether more pages remain. An
 * empty adapter swaps the list for an empty view inflated lazily from a stub.
 */
package com.syravo.xg.fragments.memberShareProfit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.syravo.xg.R;
import com.syravo.xg.adapters.DetailRecordAdapter;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.interfaces.AdapterClickListener;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.GetMemberBalanceDtlRequest;
import com.syravo.xg.network.models.responses.GetMemberBalanceDtlResponse;
import com.syravo.xg.network.models.responses.MemberBalanceDtlModel;
import com.syravo.xg.views.autorefresh.AutoLoadMoreRecyclerView;
import com.syravo.xg.views.autorefresh.MyPtrClassicListener;
import com.syravo.xg.views.widget.NumberSelectView;
import com.syravo.xg.views.widget.dialog.MyAlertDialogContentScrollerCenter;

/**
 * 钱包明细列表
 */
public class DetailRecordFragment extends BaseFragment {

    /**
     * Bound from the layout by the subclass and set to null when its view is destroyed, so network
     * callbacks check it before use.
     */
    AutoLoadMoreRecyclerView mAutoLoadRecycler;
    ViewStub stubEmpty;

    private DetailRecordAdapter adapter;
    /**
     * Zero-based index of the page requested last; a failed load-more rolls it back.
     */
    private int CURTURPAGE = 0;
    /**
     * Page size reported by the server in the response tag; a response shorter than this marks the
     * list as fully loaded.
     */
    private int pageSize = 10;
    /**
     * Number of records in the most recent response, not a page count.
     */
    private int totalPage = 0;
    private View emptyView;
    private String reqType;

    void initView() {
        // Arguments must contain reqType; it selects the record kind for the request, the adapter
        // and the empty-view text.
        reqType = getArguments().getString("reqType");
        defaultView();
        initEvent();
        initData();
    }

    /**
     * 点击事件
     */
    AdapterClickListener adapterClickListener = new AdapterClickListener<MemberBalanceDtlModel>() {
        @Override
        public void setOnViewClickListener(MemberBalanceDtlModel model) {
            // Only records with status "5" react to a view click, showing their inner remarks in a
            // rejection-reason dialog whose single confirm button closes it.
            if (!TextUtils.isEmpty(model.getStatus())) {
                if ("5".equals(model.getStatus())) {
                    final MyAlertDialogContentScrollerCenter myAlertDialog = new MyAlertDialogContentScrollerCenter(getActivity(), false);
                    myAlertDialog.show();
                    myAlertDialog.setTitle("驳回理由");
                    myAlertDialog.setContent(model.getInnerRemarks());
                    myAlertDialog.setLeftColor(R.color.color_333333);
                    myAlertDialog.setLeftText("确定");
                    myAlertDialog.setOnPositiveListener(new NumberSelectView.onAddListener() {
                        @Override
                        public void onClick(View view) {
                            // 确定
                            myAlertDialog.dismiss();
                        }
                    });
                }
            }
        }

        @Override
        public void setOnItemClickListener(int position, MemberBalanceDtlModel model) {

        }
    };

    private void defaultView() {
        adapter = new DetailRecordAdapter(adapterClickListener, reqType);
        mAutoLoadRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAutoLoadRecycler.setAdapter(adapter);
        mAutoLoadRecycler.setFirstNotFill(true);
    }

    /**
     * 事件监听
     */
    private void initEvent() {
        mAutoLoadRecycler.setOnRefreshListener(new MyPtrClassicListener() {

            @Override
            public void onRefreshBegin() {
                // Resets paging before reloading so the new first page replaces the old rows
                // rather than being appended to them.
                mAutoLoadRecycler.setFirstNotFill(true);
                adapter.clear();
                CURTURPAGE = 0;
                getList();
            }

            @Override
            public void setScrollY(float y) {
            }

            @Override
            public void onLoadMoreBegin() {
                // Example: with pageSize 10, a last response of 7 records means no page follows,
                // so loading stops without a request; 10 records advance to the next page.
                if(totalPage<Integer.valueOf(pageSize)) {
                    mAutoLoadRecycler.setLoadAll(true);
                }else
                {
                    CURTURPAGE++;
                    getList();
                }

            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 拿数据
     */
    public void initData() {
        getList();
    }

    public void getList() {
        showProgress();

        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        // Captured so the failure callback can tell whether CURTURPAGE still refers to this
        // request.
        final int requestedPage = CURTURPAGE;
        GetMemberBalanceDtlRequest request = new GetMemberBalanceDtlRequest(memberId,reqType, String.valueOf(CURTURPAGE));
        addSubscription((new InterfaceManager()).getMemberBalanceDtl(request, new ResultResponseListener<GetMemberBalanceDtlResponse>() {
            @Override
            public void success(GetMemberBalanceDtlResponse response, String tag, String title, String message) {
                hideProgress();
                if (mAutoLoadRecycler == null) {
                    return;
                }
                mAutoLoadRecycler.refreshCompleted();

                adapter.addAll(response.getDataList());
                // The tag carries the server's page size, read as an integer.
                pageSize = Integer.valueOf(tag);
                totalPage = response.getDataList().size();
                if (adapter.size() == 0) {
                    showEmptyView();
                } else {
                    hideEmptyView();
                }

                // Same end-of-list test as load-more, applied right away so a short first page
                // also stops further loading.
                if(totalPage<Integer.valueOf(pageSize)) {
                    mAutoLoadRecycler.setLoadAll(true);
                }
            }

            @Override
            public void fialed(String errorCode, String code, boolean stopLoad) {
                // The rollback below is skipped for page 0 and when a refresh has already reset
                // CURTURPAGE, so the index never goes negative and a reset is never undone.
                hideProgress();
                // A failed load-more is retried with the same page on the next load-more.
                if (requestedPage > 0 && CURTURPAGE == requestedPage) {
                    CURTURPAGE--;
                }
                if (mAutoLoadRecycler == null) {
                    return;
                }

                if (adapter != null && adapter.size() == 0) {
                    showEmptyView();
                } else {
                    hideEmptyView();
                }
                mAutoLoadRecycler.refreshCompleted();
            }
        }));
    }

    /**
     * 显示空页面
     */
    private void showEmptyView() {
        mAutoLoadRecycler.setVisibility(View.GONE);
        // The stub is inflated once; later calls only toggle the inflated view's visibility.
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            if (stubEmpty != null) {
                emptyView = stubEmpty.inflate();
                ImageView imageView50 = (ImageView) emptyView.findViewById(R.id.imageView50);
                TextView textView191 = (TextView) emptyView.findViewById(R.id.textView191);

                imageView50.setImageResource(R.drawable.icon_empty_order);
                // reqType "1" is the balance list and "2" the withdrawal list; any other value
                // keeps the layout's default text.
                if(reqType.equals("1"))
                {
                    textView191.setText("您当前还没有余额明细~");
                }else if(reqType.equals("2"))
                {
                    textView191.setText("您当前还没有提现明细~");
                }

            }
        }
    }

    /**
     * 隐藏空页面
     */
    private void hideEmptyView() {
        mAutoLoadRecycler.setVisibility(View.VISIBLE);

        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }
}
