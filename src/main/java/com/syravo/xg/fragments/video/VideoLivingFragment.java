/*
 * Shows a pull-to-refresh list of live sessions and a floating button for starting a live
 * broadcast. The list is filled by a presenter through the VedeoLivingContract.View callbacks:
 * refreshFinish ends loading, clearAdapter and setAdapterData change the rows, and setEmptyPage
 * and loadAll update the page state. The isLoading flag is shared by initData, setUserVisibleHint,
 * refreshFinish and onDestroyView, so only one first load starts at a time. Taps route the user to
 * login, an invitation to open live permissions, the publish screen, or the player.
 * LiveEnterHandler maps a status code from the presenter to one of these screens.
 */
package com.syravo.xg.fragments.video;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syravo.xg.R;
import com.syravo.xg.activities.LoginNewActivity_;
import com.syravo.xg.activities.living.RealNameAuthenticationActivity;
import com.syravo.xg.activities.living.openuppremission.LivingOpenUpPermissionsActivity;
import com.syravo.xg.activities.living.player.LivingPlayerActivity;
import com.syravo.xg.activities.living.publish.LivingPublishActivity;
import com.syravo.xg.adapters.living.LivinghomeAdapter;
import com.syravo.xg.adapters.viewholder.EmptyViewHold;
import com.syravo.xg.contract.VedeoLivingContract;
import com.syravo.xg.fragments.base.BaseCommonFragment;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.LivehomeItemModel;
import com.syravo.xg.network.models.responses.VideolistMenu;
import com.syravo.xg.presenterimpl.vedio.VedioLivingImpl;
import com.syravo.xg.views.widget.dialog.MyAlertDialog;

import java.util.List;

import rx.Subscription;

public class VideoLivingFragment extends BaseCommonFragment implements VedeoLivingContract.View {

    /**
     * Assigned only through setPresenter; initData and the refresh listeners call it without a
     * null check, so setPresenter must run before them.
     */
    private VedeoLivingContract.ViewPresenter mPresenter;
    private SmartRefreshLayout smartrefresh;
    private LivinghomeAdapter liveListAdapter;
    private ImageView ivOpenLive;
    private EmptyViewHold mEmptyViewhold;
    /**
     * True from the start of a first load until refreshFinish or onDestroyView; pull-to-refresh
     * and load-more call the presenter without setting it.
     */
    boolean isLoading;
    private VedioLivingImpl livinghomeImpl;
    private VideolistMenu videolistMenu;
    private String titalName;
    /**
     * Read from the arguments; when true, initData loads even if the page is not the visible tab.
     */
    private boolean selectPosition;

    @Override
    public int getLayoutId() {
        // Side effect: the VedioLivingImpl is built here, before initView, and onDestroy detaches
        // it later.
        livinghomeImpl = new VedioLivingImpl(this);
        return R.layout.fragment_vedio_living_list;
    }





    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            // All three keys are optional; without arguments the fields keep their defaults (null
            // and false).
            videolistMenu = getArguments().getParcelable("VideoMenu");
            titalName = getArguments().getString("titalName");
            selectPosition = getArguments().getBoolean("selectPosition");
        }


    }

    @Override
    protected void initView(View rootView) {
        smartrefresh = rootView.findViewById(R.id.smartrefresh);
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        mEmptyViewhold = rootView.findViewById(R.id.mEmptyViewhold);
        ivOpenLive = rootView.findViewById(R.id.iv_open_live);

        liveListAdapter = new LivinghomeAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(liveListAdapter);

        //是否主播 是的话才展示开通直播的浮标
        boolean liveAble = UserSpreManager.getInstance().getUserInfoResponseCache().isLiveAble();
        // The cached user info is read once when the view is built; the click handler checks it
        // again at tap time.
        ivOpenLive.setVisibility(liveAble ? View.VISIBLE : View.GONE);


    }

    @Override
    protected void initData() {
        // Example: a tab that is not visible and has selectPosition false skips the load here, and
        // setUserVisibleHint starts it when the tab is shown.
        if ((selectPosition || getUserVisibleHint()) && !isLoading) {
            isLoading = true;
            mPresenter.refreshData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The hint can change before the view, presenter or adapter exist, so nothing is
            // requested until all three are ready.
            if (getView() != null && mPresenter != null && liveListAdapter != null) {
                // Only an empty list triggers a load, so returning to a filled tab keeps its rows.
                if (liveListAdapter.getData().size() == 0 && !isLoading) {
                    isLoading = true;
                    mPresenter.refreshData();
                }
            }
        }
    }



    @Override
    protected void setViewClick() {
        smartrefresh.setOnRefreshListener(refreshLayout -> mPresenter.refreshData());
        smartrefresh.setOnLoadMoreListener(refreshLayout -> mPresenter.loadMoreData());
        ivOpenLive.setOnClickListener(view -> {
            //是否登录
            if (UserSpreManager.getInstance().isUserLoad()) {
                //是否主播
                boolean liveAble = UserSpreManager.getInstance().getUserInfoResponseCache().isLiveAble();
                if (liveAble) {
                    Intent intent = new Intent(getActivity(), LivingPublishActivity.class);
                    startActivity(intent);
                }else {
                    MyAlertDialog myAlertDialog = new MyAlertDialog(getActivity(), true);
                    myAlertDialog.show();
                    myAlertDialog.setTitle("提示");
                    myAlertDialog.setContent("您还需成为主播才能发起直播！");
                    myAlertDialog.setLeftText("开通直播");
                    myAlertDialog.setRightText("关闭");
                    // The positive listener is set after show(); the dialog closes itself after
                    // starting the permissions screen.
                    myAlertDialog.setOnPositiveListener(view1 -> {
                        Intent intent = new Intent(getActivity(), LivingOpenUpPermissionsActivity.class);
                        startActivity(intent);
                        myAlertDialog.dismiss();
                    });
                }
            }else {
                Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                intent.putExtra("resultLogin", true);
                startActivity(intent);
            }
        });

        liveListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem may return null, for example for an out-of-range position, and then the
                // tap does nothing.
                LivehomeItemModel postItemData = (LivehomeItemModel) adapter.getItem(position);
                if (postItemData != null) {
                    Intent intent = new Intent(getActivity(), LivingPlayerActivity.class);
                    // The player receives the session id and cover picture under these two extra
                    // keys.
                    intent.putExtra("liveSceneId", postItemData.getId());
                    intent.putExtra("liveBackpicture", postItemData.getLiveSceneCover());
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    public void setPresenter(VedeoLivingContract.ViewPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void handleErrorMsg(boolean isNetError, String code, String msg) {
        onErrorHandle(isNetError, code, msg);
    }

    @Override
    public void addSubscription(Subscription subscription) {

    }

    @Override
    public void loadAll() {
        //加载全部
        smartrefresh.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void refreshFinish() {
        // Clearing the flag first lets the next visibility change or initData start a new load.
        isLoading = false;
        // smartrefresh is null until initView runs, so a reply that comes before that only resets
        // the flag.
        if (smartrefresh != null) {
            smartrefresh.finishRefresh();
            // Both are finished because this one callback serves both refresh and load-more
            // requests.
            smartrefresh.finishLoadMore();
        }
    }

    @Override
    public void clearAdapter() {
        // Clears the adapter's own list and then redraws all rows, since no row-level notification
        // is sent.
        liveListAdapter.getData().clear();
        liveListAdapter.notifyDataSetChanged();
    }


    @Override
    public void setAdapterData(List<LivehomeItemModel> dataList) {
        // addData appends, so a fresh first page needs clearAdapter before it to avoid duplicate
        // rows.
        liveListAdapter.addData(dataList);
    }

    @Override
    public void setEmptyPage(boolean isEmpty) {
        // Only toggles the empty view; the list itself stays as it is.
        mEmptyViewhold.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void LiveEnterHandler(String code) {

        // Codes other than "0", "1" and "2" do nothing.
        if (code.equals("0")){
            //0：去开通
            MyAlertDialog myAlertDialog = new MyAlertDialog(getActivity(), true);
            myAlertDialog.show();
            myAlertDialog.setTitle("提示");
            myAlertDialog.setContent("您还需成为主播才能发起直播！");
            myAlertDialog.setLeftText("开通直播");
            myAlertDialog.setRightText("关闭");
            myAlertDialog.setOnPositiveListener(view -> {
                Intent intent = new Intent(getActivity(), LivingOpenUpPermissionsActivity.class);
                startActivity(intent);
                myAlertDialog.dismiss();
            });
        }else if ( code.equals("1")){
            //1：实名认证

            MyAlertDialog myAlertDialog = new MyAlertDialog(getActivity(), true);
            myAlertDialog.show();
            myAlertDialog.setTitle("提示");
            myAlertDialog.setContent("根据国家相关规定，直播需要实名认证！");
            myAlertDialog.setLeftText("去认证");
            myAlertDialog.setRightText("关闭");
            // A positive tap opens real-name authentication and closes the dialog; the right
            // button only closes it.
            myAlertDialog.setOnPositiveListener(view -> {
                Intent intent = new Intent(getActivity(), RealNameAuthenticationActivity.class);
                startActivity(intent);
                myAlertDialog.dismiss();
            });
        }else if ( code.equals("2")){
            //2：可创建直播
            Intent intent = new Intent(getActivity(), LivingPublishActivity.class);
            startActivity(intent);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A reply that comes while the page is detached is dropped, so the next view loads anew.
        isLoading = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when getLayoutId never ran, for example if the fragment was destroyed before its
        // view was built.
        if (livinghomeImpl != null) {
            livinghomeImpl.detachView();
        }
    }
}
