/*
 * Shows the member's renewal tasks in a list and sends a tap on each task to the screen that
 * completes it. The list is rebuilt on every resume. onResume empties the adapter, and
 * getMemberRenewalTaskProgress requests the tasks, gives each one a type-specific icon and refills
 * the adapter. If the list is empty or the request fails, it shows an inflated empty view instead.
 * The adapter and navigation bar are set up in initView, which must run before onResume because
 * onResume uses the adapter. Task type "3" switches the main screen's tab through a delayed local
 * broadcast instead of starting an activity.
 */
package com.syravo.xg.activities.memberShareProfit;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.activities.WebActivity_;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.NewStarAdapter;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.NewStarItemModel;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.GetSubMemberHistoryOrderListRequest;
import com.syravo.xg.network.models.responses.MemberRenewalTaskProgressResponse;
import com.syravo.xg.utils.StatusBarUtil;
import com.syravo.xg.views.widget.NavBar2;

public class TaskProgressActivity extends BaseActivity {

    /**
     * Bound by TaskProgressActivity_ from R.id.mNavbar before initView runs.
     */
    NavBar2 mNavbar;

    RecyclerView mRecyclerView;

    private NewStarAdapter adapter;

    /**
     * Placeholder for the empty layout. It can be inflated only once, so the inflated result is
     * kept in emptyView.
     */
    ViewStub stubEmpty;

    private View emptyView;

    /**
     * Called after the view fields are bound; every view field must be set before this runs.
     */
    void initView() {
        defaultView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing here removes the old rows while the new request is in flight.
        adapter.clear();
        initData();
    }

    private void defaultView() {
        // Runs only above KITKAT (API 20 and up); the transparent status bar color also needs
        // LOLLIPOP (API 21).
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            /* 全透明状态栏 */
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            /* 5.0 全透明实现 */
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
            StatusBarUtil.setStatusBar(getActivity(), false, false);
        }
        StatusBarUtil.setStatusTextColor(true, this, true);
        mNavbar.setLeftMenuIcon(R.drawable.ico_right_arrow_black);
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                finish();
            }
        });
        mNavbar.setMiddleTitle("续签任务");
        mNavbar.setTitleTextColor(getResources().getColor(R.color.color_333333));
        mNavbar.setTopBackGround(R.color.white);
        // The adapter is created here, so onResume depends on initView having run first; each row
        // tap reaches onClickListener below.
        adapter = new NewStarAdapter(this, onClickListener);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
        adapter.setFrom(1);
    }

    private NewStarAdapter.OnClickListener onClickListener = new NewStarAdapter.OnClickListener() {
        @Override
        public void onClick(NewStarItemModel item) {
            // Task types map to destinations: "1" opens the invite screen, "2" opens the web
            // sign-in page using the URL from UserSpreManager, "3" switches to the main screen's
            // tab 4, and "4" opens the recommendation screen. Any other type does nothing, and
            // putting the constant first keeps a null type from throwing.
            if ("1".equals(item.getTaskType())) {
                Intent intent = new Intent(getActivity(), InviteFriendActivity_.class);
                startActivity(intent);
            } else if ("2".equals(item.getTaskType())) {
                Intent intent = new Intent(getActivity(), WebActivity_.class);
                intent.putExtra("ActionbarTitle", "签到");
                intent.putExtra("URL", UserSpreManager.getInstance().getSignUrl());
                startActivity(intent);
            } else if ("3".equals(item.getTaskType())) {
                // Tab 4 becomes the "minefragment" extra in startMainAndSetTabPosition.
                startMainAndSetTabPosition(4);
            } else if ("4".equals(item.getTaskType())) {
                Intent intent = new Intent(getActivity(), GoodRecommendationActivity_.class);
                startActivity(intent);
            }

        }

        @Override
        public void rightBottomClick(NewStarItemModel item) {

        }

        @Override
        public void rightClick(NewStarItemModel item) {

        }
    };

    public void initData() {
        //初始数据

        getMemberRenewalTaskProgress();
    }

    /**
     * Shows progress, then asks for page "0" of the logged-in member's renewal tasks; progress is
     * closed on both success and failure.
     */
    void getMemberRenewalTaskProgress() {
        showProgress();
        final String memberID = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        GetSubMemberHistoryOrderListRequest request = new GetSubMemberHistoryOrderListRequest();
        request.setCurrentPage(String.valueOf(0));
        request.setMemberId(memberID);

        new InterfaceManager().getMemberRenewalTaskProgress(request, new ResultResponseListener<MemberRenewalTaskProgressResponse>() {
            @Override
            public void success(MemberRenewalTaskProgressResponse response, String message, String errorCode, String flag) {
                closeProgress();
                //对数据进行判断
                if (response.getRenewalTaskList().size() == 0) {
                    showEmptyView();
                } else {
                    hideEmptyView();
                }

                // Icons are assigned here, not taken from the response; a type outside "1" to "4"
                // keeps whatever pic the model already had.
                for (NewStarItemModel itemModel : response.getRenewalTaskList()) {
                    if (itemModel.getTaskType().equals("1")) {
                        itemModel.setPic(R.drawable.icon_item_invite_friend);
                    } else if (itemModel.getTaskType().equals("2")) {
                        itemModel.setPic(R.drawable.icon_item_sign);
                    } else if (itemModel.getTaskType().equals("3")) {
                        itemModel.setPic(R.drawable.icon_item_put_dynamic);
                    } else if (itemModel.getTaskType().equals("4")) {
                        itemModel.setPic(R.drawable.icon_item_plan_duty);
                    }
                }
                // The rows are cleared right before adding, so after this the adapter holds exactly
                // this response.
                adapter.clear();
                adapter.addAll(response.getRenewalTaskList());
            }

            @Override
            public void fialed(String message, String errorCode, boolean netError) {
                closeProgress();
                // The list is already empty from onResume, so a failure leaves only the
                // placeholder showing.
                showEmptyView();
            }
        });


    }


    //显示emptyview
    private void showEmptyView() {
        // Once inflated, the view is reused, because a stub that has already inflated is no longer
        // in the layout and cannot inflate again.
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        // If the layout has no emptyView id, the stub is null and nothing is shown.
        if (stubEmpty != null) {
            emptyView = stubEmpty.inflate();
            ImageView imageView = (ImageView) emptyView.findViewById(R.id.imageView50);
            TextView textView = (TextView) emptyView.findViewById(R.id.textView191);
            imageView.setImageResource(R.drawable.icon_empty_order);
            textView.setText("您当前还没有优惠券");
        }
    }

    //隐藏emptyview
    private void hideEmptyView() {
        // Before the first showEmptyView there is nothing to hide.
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }


    /**
     * 延迟发送广播，通知首页切换到指定tab
     */
    private void startMainAndSetTabPosition(final int position) {
        // Posting to the nav bar runs the broadcast on the UI thread about 100 ms later. For
        // example, position 4 sends action android.intent.action.SetTab with curturnPage
        // "minefragment". A position outside 0 to 4 sends the action with no extra.
        mNavbar.postDelayed(new Runnable() {
            public void run() {
                Intent intentBroadcast = new Intent("android.intent.action.SetTab");
                switch (position) {
                    case 0:
                        intentBroadcast.putExtra("curturnPage", "homefragment");
                        break;
                    case 1:
                        intentBroadcast.putExtra("curturnPage", "shopmallfragment");
                        break;
                    case 2:
                        intentBroadcast.putExtra("curturnPage", "messagefragment");
                        break;
                    case 3:
                        intentBroadcast.putExtra("curturnPage", "shopcarfragment");
                        break;
                    case 4:
                        intentBroadcast.putExtra("curturnPage", "minefragment");
                        break;
                }

                // Sent through LocalBroadcastManager, so only receivers registered inside this
                // app's process get it.
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intentBroadcast);
            }
        }, 100);


    }
}
