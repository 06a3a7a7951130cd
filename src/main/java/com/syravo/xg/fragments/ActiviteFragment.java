/*
 * Shows a paged list of activity start-sale reminders, with swipe-to-delete and an empty state.
 * getRemindMessage asks for the page in CURTURNPAGE, and isLoading keeps at most one list request
 * running. Scrolling to the bottom asks for the next page. When the tab becomes visible the list
 * restarts from page 0, or reloadPending is set so the request still running restarts it in its
 * callback. That callback clears the adapter on page 0, appends on later pages and steps the page
 * back when a later page fails; a right swipe starts a delete whose callback removes the row saved
 * in adapterPosition.
 */
package com.syravo.xg.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.activities.NewUserShareActivity_;
import com.syravo.xg.activities.WebActivity_;
import com.syravo.xg.adapters.RemindSaleAdapter;
import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.interfaces.AdapterClickListener;
import com.syravo.xg.interfaces.ResponseResultListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.EnumRemindType;
import com.syravo.xg.models.RemindSaleModel;
import com.syravo.xg.network.PostSubscriber;
import com.syravo.xg.network.models.responses.RemindSaleListR;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.views.widget.ToastUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * 活动提醒界面
 */

public class ActiviteFragment extends BaseFragment {

    /**
     * Zero-based index of the page last requested; it is raised before a next-page request and
     * lowered again if that request fails.
     */
    private int CURTURNPAGE = 0;
    SwipeMenuRecyclerView mRecycleView;
    ViewStub stubEmpty;
    private View emptyView; //空页面view
    private RemindSaleAdapter mTrailerAdapter;
    /**
     * Row being deleted, stored by the swipe handler and read by callback_delete; -1 until the
     * first delete starts.
     */
    private int adapterPosition = -1;
    /**
     * Refresh button inside the inflated empty view; null until showEmptyView first inflates the
     * stub.
     */
    TextView txtGohome;

    /**
     * True while a list request is running; getRemindMessage, the scroll listener and
     * setUserVisibleHint all check it, so a second request is never sent while one is out.
     */
    private boolean isLoading = false;
    /**
     * Set when the tab becomes visible while a request is out; the callback then reloads page 0.
     */
    private boolean reloadPending = false;


    /**
     * 删除项
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) { // 任意操作必须先关闭菜单。
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            int adapterPosition = menuBridge.getAdapterPosition();
            // Only a right menu is built in swipeMenuCreator, so only it can start a delete. The
            // position is kept on the fragment because callback_delete has no other way to learn
            // which row to remove.
            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
                ActiviteFragment.this.adapterPosition = adapterPosition;
                RemindSaleModel remindSaleModel = mTrailerAdapter.get(adapterPosition);
                deleteRemindSale(remindSaleModel);
            }

        }
    };


    /**
     * Order matters: initView creates mTrailerAdapter, which the first request's callback and
     * initEvent both use.
     */
    void afterView() {
        initView();
        getRemindMessage();
        initEvent();
    }

    /**
     * Each time the tab turns visible and its view exists, the list is loaded again from page 0.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //可见
        if (isVisibleToUser && getView() != null) {
            // getRemindMessage would return early while a request is out, so the reload is
            // deferred to that request's callback instead of being lost.
            if (isLoading) {
                reloadPending = true;
                return;
            }
            CURTURNPAGE = 0;
            getRemindMessage();
        }
    }

    /**
     * Builds the row swipe menus: one right-side item, dp_75 wide and as tall as the row, with a
     * red selector background; no left item is added.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {


            int width = getResources().getDimensionPixelSize(R.dimen.dp_75);

            SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                    .setBackground(R.drawable.selector_red)
                    .setText("取消收藏")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            swipeRightMenu.addMenuItem(deleteItem);

        }
    };


    /**
     * 初始化view
     */
    private void initView() {

        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        mRecycleView.setSwipeMenuCreator(swipeMenuCreator);
        mTrailerAdapter = new RemindSaleAdapter(adapterClickListener);
        mRecycleView.setAdapter(mTrailerAdapter);

    }

    /**
     * 初始化点击
     */
    private void initEvent() {
        // Routes a tapped reminder by its source. Source 1 opens a web page,
        // SingleExplosionNewFragment or NewUserShareActivity_, depending on activityAreaType.
        // Source 2 opens TrailerItemNewFragment for the activity, and any other source does
        // nothing.
        mTrailerAdapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<RemindSaleModel>() {
            @Override
            public void onItemClick(View view, RemindSaleModel remindSaleModel, int position) {
                if (remindSaleModel.getSource() == 1) {
                    // Area types "1" and "2" open the area page in WebActivity_; the user id is
                    // appended to the area URL as is, so area URL "page?uid=" and user id "42"
                    // give "page?uid=42".
                    if (remindSaleModel.getActivityAreaType().equals("1") || remindSaleModel.getActivityAreaType().equals("2")) {
                        String userId = UserSpreManager.getInstance().getUserId();
                        Intent intent;
                        intent = new Intent(getActivity(), WebActivity_.class);
                        intent.putExtra("activityAreaId", "" + remindSaleModel.getActivityAreaId());
                        intent.putExtra("show_share", "1");
                        intent.putExtra("ActionbarTitle", "");
                        intent.putExtra("URL", remindSaleModel.getAreaUrl() + userId);
                        startActivity(intent);
                    } else  if (remindSaleModel.getActivityAreaType().equals("6")) {
                        showFragment(getActivity(), SingleExplosionNewFragment_.builder().build());
                    } else  if (remindSaleModel.getActivityAreaType().equals("7")) {
                        Intent intent =new Intent(getActivity(), NewUserShareActivity_.class);
                        startActivity(intent);
                    }
                } else if (remindSaleModel.getSource() == 2) {
                    // The activity id is turned into a String with "" + so it can be stored with
                    // putString next to the product name.
                    TrailerItemNewFragment fragment = TrailerItemNewFragment_.builder().build();
                    Bundle args = new Bundle();
                    args.putString("activityName", remindSaleModel.getProductName());
                    args.putString("activityId", "" + remindSaleModel.getActivityId());
                    fragment.setArguments(args);
                    showFragment(getActivity(), fragment);
                }

            }
        });

        // Asks for the next page once Tool.isVisBottom reports the bottom. The isLoading check
        // stops repeated scroll events from raising CURTURNPAGE more than once per request: three
        // scroll events while page 1 loads leave it at 1.
        mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (Tool.isVisBottom(recyclerView)) {
                    if (isLoading) {
                        return;
                    }
                    // The page is raised before the request so the callback sees which page it
                    // answers; fialed lowers it again on failure.
                    CURTURNPAGE++;
                    getRemindMessage();

                }
            }
        });

    }

    AdapterClickListener adapterClickListener = new AdapterClickListener<RemindSaleModel>() {
        @Override
        public void setOnItemClickListener(int position, RemindSaleModel item) {

        }

        @Override
        public void setOnViewClickListener(RemindSaleModel item) {

        }
    };

    /**
     * Requests page CURTURNPAGE of ActivityStartSale reminders. A call made while a request is out
     * is dropped, so a reload that must not be lost sets reloadPending instead.
     */
    private void getRemindMessage() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        UserManager.getRemindSaleList(EnumRemindType.ActivityStartSale, CURTURNPAGE, new PostSubscriber<>().getSubscriber(callback_remind));
    }

    /**
     * isLoading is cleared first so that a follow-up reload or the next scroll request can start.
     */
    ResponseResultListener callback_remind = new ResponseResultListener<RemindSaleListR>() {
        @Override
        public void success(final RemindSaleListR result) {
            hideProgress();
            isLoading = false;
            // A reload asked for during this request wins: this page is thrown away and page 0 is
            // fetched again, so the list is not appended to just before it restarts.
            if (reloadPending) {
                reloadPending = false;
                CURTURNPAGE = 0;
                getRemindMessage();
                return;
            }
            // A null or empty page shows the empty state only on page 0, with the refresh button
            // hidden because the load worked; an empty later page leaves the list as it is.
            if (result.getArrayData() == null || result.getArrayData().size() == 0) {
                if(CURTURNPAGE==0) {
                    showEmptyView(false);
                }
                //显示空视图
            } else
                hideEmptyView();
            mTrailerAdapter.setCurrentTime(result.getCurrentTime());
            // Page 0 replaces the rows and later pages append: pages 0 and 1 of 10 rows each give
            // 20 rows, and a visibility reload back to page 0 clears them first.
            if (CURTURNPAGE == 0) {
                mTrailerAdapter.clear();
            }
            mTrailerAdapter.addAll(result.getArrayData());
        }

        @Override
        public void fialed(String code, String msg) {
            hideProgress();
            isLoading = false;
            if (reloadPending) {
                reloadPending = false;
                CURTURNPAGE = 0;
                getRemindMessage();
                return;
            }

            // A failed first page shows the empty state with the refresh button. A failed later
            // page undoes the increment so the next bottom scroll retries it: if page 2 fails,
            // CURTURNPAGE goes back to 1 and the next scroll asks for 2 again.
            if(CURTURNPAGE==0) {
                showEmptyView(true);
            } else {
                CURTURNPAGE--;
            }
        }
    };

    /**
     * 删除提醒购买
     */
    private void deleteRemindSale(RemindSaleModel remindSaleModel) {
        // Sends the reminder's activity area id as a String; the row itself was already saved in
        // adapterPosition by the swipe handler.
        showProgress();
        UserManager.deleteRemindSale(remindSaleModel.getActivityAreaId() + "", "1", new PostSubscriber<>().getSubscriber(callback_delete));
    }

    /**
     * On success, removes the saved row and shows the empty state, without the refresh button,
     * once no rows remain. On failure the list is left as it was.
     */
    ResponseResultListener callback_delete = new ResponseResultListener() {
        @Override
        public void success(Object object) {
            ToastUtil.showToast("已取消收藏");
            mTrailerAdapter.remove(adapterPosition);
            if (mTrailerAdapter.size() == 0) {
                showEmptyView(false);
            }
            hideProgress();
        }

        @Override
        public void fialed(String errorCode, String msg) {
            ToastUtil.showToast("取消失败");
            hideProgress();
        }
    };

    /**
     * isNeedHeiden true shows the refresh button (after a failed first load) and false hides it.
     * The first call inflates the stub, makes the recycler invisible and wires the button; later
     * calls only toggle the views already inflated.
     */
    private void showEmptyView(boolean isNeedHeiden) {
        if (emptyView != null) {
            if (isNeedHeiden) {
                txtGohome.setVisibility(View.VISIBLE);
            } else {
                txtGohome.setVisibility(View.GONE);
            }
            emptyView.setVisibility(View.VISIBLE);
        } else {
            if (mRecycleView!=null){
                mRecycleView.setVisibility(View.INVISIBLE);
            }
            // stubEmpty is null after the view is destroyed, and a ViewStub can be inflated only
            // once, so the inflated view is kept in emptyView and reused.
            if (stubEmpty!=null){
                emptyView = stubEmpty.inflate();
                ((TextView) emptyView.findViewById(R.id.textView191)).setText("您当前暂无收藏数据");
                txtGohome = (TextView) emptyView.findViewById(R.id.txtGoshopping);
                if (isNeedHeiden) {
                    txtGohome.setVisibility(View.VISIBLE);
                } else {
                    txtGohome.setVisibility(View.GONE);
                }
                txtGohome.setText("点击刷新");
                // The button clears the empty state and requests the current page again;
                // callback_remind hides the progress shown here on either outcome.
                txtGohome.setOnClickListener(view -> {
                    hideEmptyView();
                    showProgress("正在加载...");
                    getRemindMessage();
                });
            }
        }
    }


    /**
     * Reverses showEmptyView: the recycler is shown again, and the empty view is hidden if it was
     * ever inflated.
     */
    private void hideEmptyView() {
        if (mRecycleView!=null){
            mRecycleView.setVisibility(View.VISIBLE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);

        }

    }
}
