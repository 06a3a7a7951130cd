/*
 * Shows a paged list of GoodsSale remind-sale entries for the logged-in member, with
 * swipe-to-delete rows. afterView or setUserVisibleHint starts loading at page 0, and
 * getRemindMessage loads further pages as scrolling reaches the bottom. callback_remind either
 * fills the adapter or shows the empty view, and the shared isLoading flag keeps one list request
 * in flight at a time. The right swipe item calls deleteRemindSale, whose callback_delete removes
 * the row saved in mAdapterPosition, while EventBus events remove rows by product id through
 * removeNoCollect.
 */
package com.syravo.xg.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.activities.ProductDetailActivity_;
import com.syravo.xg.adapters.RemindSaleSingleAdapter;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.interfaces.AdapterClickListener;
import com.syravo.xg.interfaces.EventBusNormal;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.EnumRemindType;
import com.syravo.xg.models.RemindSaleModel;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.DelRemindSaleRequest;
import com.syravo.xg.network.models.requests.RemindsaleRequest;
import com.syravo.xg.network.models.responses.RemindSaleListR;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.views.widget.ToastUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SingleGoodsFragment extends BaseFragment {

    ViewStub stubEmpty;
    SwipeMenuRecyclerView mRecycleView;
    private RemindSaleSingleAdapter mSingleberserkAdapter;
    private View emptyView;
    TextView txtGohome;
    /**
     * Zero-based page index sent with each list request; a failed later page lowers it again, so
     * if page 2 fails it drops to 1 and the next bottom scroll asks for page 2 again.
     */
    private int CURTURNPAGE = 0;
    /**
     * Index of the row whose delete is in flight; callback_delete removes exactly this index, so a
     * second swipe before the reply overwrites it.
     */
    private int mAdapterPosition = 0;
    /**
     * Set in getRemindMessage and cleared in both callback_remind branches; every entry point
     * checks it so no page is requested twice at once.
     */
    private boolean isLoading=false;

    /**
     * Runs once the views are bound; the first load starts here only when the fragment is already
     * visible, otherwise setUserVisibleHint starts it.
     */
    void afterView() {
        initView();
        initEvent();
        if (getUserVisibleHint() && !isLoading) {
            CURTURNPAGE=0;
            getRemindMessage();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // getView() is null before the view exists, when afterView handles the first load;
            // this branch reloads from page 0 on later visibility changes.
            if (getView() != null && !isLoading) {
                CURTURNPAGE=0;
                getRemindMessage();
            }
        }

    }

    private void initView() {
        // initView runs again for each recreated view, and EventBus rejects a second registration
        // of the same subscriber; the matching unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        mRecycleView.setSwipeMenuCreator(swipeMenuCreator);
        mRecycleView.setAdapter(mSingleberserkAdapter = new RemindSaleSingleAdapter(adapterClickListener));
    }

    private void initEvent() {
        mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The page advances only when no request is running, so repeated scroll callbacks
                // at the bottom cannot skip pages.
                if (Tool.isVisBottom(recyclerView)) {
                    if (!isLoading) {
                        CURTURNPAGE++;
                        getRemindMessage();
                    }
                }
            }
        });
    }

    EnumRemindType remindType() {
        return EnumRemindType.GoodsSale;
    }

    private void getRemindMessage() {
        if (isLoading)return;
        isLoading=true;
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        RemindsaleRequest request = new RemindsaleRequest(memberId, remindType(), CURTURNPAGE);
        InterfaceManager interfaceManager = new InterfaceManager();
        addSubscription(interfaceManager.getRemindSaleList(request, callback_remind));
    }

    ResultResponseListener<RemindSaleListR> callback_remind = new ResultResponseListener<RemindSaleListR>() {
        @Override
        public void success(RemindSaleListR result, String requestCode, String message,
                String code) {
            isLoading=false;
            hideProgress();
            // An empty page 0 clears the list and shows the empty view without its refresh button;
            // an empty later page leaves the shown rows unchanged.
            if (result.getArrayData() == null || result.getArrayData().size() == 0) {
                if (CURTURNPAGE == 0) {
                    mSingleberserkAdapter.clear();
                    showEmptyView(false);
                }
            } else {
                hideEmptyView();
                // Page 0 replaces the rows and later pages append, e.g. 10 items on page 0 plus 10
                // on page 1 gives 20 rows.
                if (CURTURNPAGE == 0) mSingleberserkAdapter.clear();
                mSingleberserkAdapter.addAll(result.getArrayData());
            }
            mSingleberserkAdapter.setCurrentTime(result.getCurrentTime());
        }

        @Override
        public void fialed(String code, String message, boolean requestCode) {
            isLoading=false;
            hideProgress();
            // Only a failed first page shows the empty view, with the refresh button visible; a
            // failed later page keeps the rows and rolls the page back.
            if (CURTURNPAGE == 0) {
                showEmptyView(true);
            } else {
                CURTURNPAGE--;
            }
        }
    };

    private void deleteRemindSale(RemindSaleModel mRemindSaleModel) {
        showProgress();
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        // The product id is sent as text and the type as the enum ordinal plus one, so ordinal 0
        // is sent as "1".
        DelRemindSaleRequest delRemindSaleRequest = new DelRemindSaleRequest(memberId, mRemindSaleModel.getProductId() + "", String.valueOf(remindType().ordinal() + 1));
        InterfaceManager mInterfaceManager = new InterfaceManager();
        addSubscription(mInterfaceManager.deleteRemindSale(delRemindSaleRequest, callback_delete));
    }

    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();
            int adapterPosition = menuBridge.getAdapterPosition();
            // -1 is the right-side menu
            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
                mAdapterPosition = adapterPosition;
                RemindSaleModel remindSaleModel = (RemindSaleModel) mSingleberserkAdapter.get(adapterPosition);
                deleteRemindSale(remindSaleModel);
            }
        }
    };

    ResultResponseListener callback_delete = new ResultResponseListener() {
        @Override
        public void success(Object result, String requestCode, String message,
                String code) {
            ToastUtil.showToast("已取消收藏");
            hideProgress();
            // Removes the row saved at swipe time; an emptied list switches to the empty view
            // without the refresh button.
            mSingleberserkAdapter.remove(mAdapterPosition);
            if (mSingleberserkAdapter.size() == 0) {
                showEmptyView(false);
            }
        }

        @Override
        public void fialed(String code, String message, boolean requestCode) {
            ToastUtil.showToast("取消失败");
            hideProgress();
        }
    };

    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            int width = getResources().getDimensionPixelSize(R.dimen.dp_75);
            SwipeMenuItem setTopItem = new SwipeMenuItem(getActivity())
                    .setBackground(R.drawable.selector_red)
                    .setText("取消收藏")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

            rightMenu.addMenuItem(setTopItem);
        }
    };

    AdapterClickListener<RemindSaleModel> adapterClickListener = new AdapterClickListener<RemindSaleModel>() {
        @Override
        public void setOnItemClickListener(int position, RemindSaleModel remindSaleModel) {
            Intent intent = new Intent(getActivity(), ProductDetailActivity_.class);
            intent.putExtra("propValId", remindSaleModel.getProductId() + "");
            intent.putExtra("activityId", remindSaleModel.getActivityId()+"");
            intent.putExtra("activityAreaId", remindSaleModel.getActivityAreaId());
            intent.putExtra("from", "SingleGoodsFragment");
            getActivity().startActivity(intent);
        }

        @Override
        public void setOnViewClickListener(RemindSaleModel o) {

        }
    };

    /**
     * Removes the first row whose product id, as a string, equals the given text, skipping rows
     * that are not RemindSaleModel; a null adapter means initView has not run yet.
     */
    public void removeNoCollect(String mRemindSaleModel) {
        if (mSingleberserkAdapter==null){
            return;
        }
        int beaNeedRemoveRemindSaleModelIndex = -1;
        if (mSingleberserkAdapter.getList() != null && mSingleberserkAdapter.size() > 0) {
            for (int i = 0; i < mSingleberserkAdapter.getList().size(); i++) {
                if (mSingleberserkAdapter.getList().get(i) instanceof RemindSaleModel) {
                    RemindSaleModel remindSaleModel = ((RemindSaleModel) mSingleberserkAdapter.getList().get(i));
                    if (mRemindSaleModel.equals(remindSaleModel.getProductId() + "")) {
                        beaNeedRemoveRemindSaleModelIndex = i;
                        break;
                    }
                }
            }
        }
        if (beaNeedRemoveRemindSaleModelIndex != -1) {
            mSingleberserkAdapter.remove(beaNeedRemoveRemindSaleModelIndex);
        }

        if (mSingleberserkAdapter.size() == 0) {
            showEmptyView(false);
        }

    }

    /**
     * require controls only the refresh button: true after a failed first page, false when there
     * is simply no data.
     */
    private void showEmptyView(boolean require) {
        if (emptyView != null) {
            if (mRecycleView != null) {
                mRecycleView.setVisibility(View.INVISIBLE);
            }
            if (require) {
                txtGohome.setVisibility(View.VISIBLE);
            } else {
                txtGohome.setVisibility(View.GONE);
            }
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        if (mRecycleView != null) {
            // The list is hidden here on first inflation, and above when the view is cached.
            mRecycleView.setVisibility(View.INVISIBLE);
        }
        // A ViewStub can be inflated only once, so the result is kept in emptyView and reused by
        // the branch above until onDestroyView clears it.
        emptyView = stubEmpty.inflate();
        TextView textView = (TextView) emptyView.findViewById(R.id.textView191);
        textView.setText("您当前暂无收藏数据");
        txtGohome = (TextView) emptyView.findViewById(R.id.txtGoshopping);
        if (require) {
            txtGohome.setVisibility(View.VISIBLE);
        } else {
            txtGohome.setVisibility(View.GONE);
        }
        txtGohome.setText("点击刷新");
        // The refresh button shows only after a failed page-0 load, when the page index is still
        // 0, so this retries the first page.
        txtGohome.setOnClickListener(v -> {
            hideEmptyView();
            showProgress("正在加载...");
            getRemindMessage();
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The empty view belonged to the destroyed hierarchy; clearing it makes the next
        // showEmptyView inflate from the new layout's stub.
        emptyView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void hideEmptyView() {
        if (mRecycleView != null) {
            mRecycleView.setVisibility(View.VISIBLE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }


    @Subscribe
    public void refresh(EventBusNormal eventBusNormal) {
        // Handles only delete-collect events with a non-empty status, which carries the product id
        // that removeNoCollect matches.
        if (eventBusNormal != null && EventBusNormal.EVENT_DELETE_MY_COLLECT_PRODUCT.equals(eventBusNormal.getType()) && !TextUtils.isEmpty(eventBusNormal.getStatus())) {
            removeNoCollect(eventBusNormal.getStatus());
        }
    }

}
