/*
 * Shows one kind of member message, chosen by the "type" argument, as a paged pull-to-refresh
 * list, and routes a tap on a message to the screen its link points at. onAttach reads the type
 * and title from the arguments, and initView builds the empty state, nav bar and adapter before
 * requesting page 0. Refresh and the empty-state button reset CURTURNPAGE to 0 and load-more
 * increments it; callback_membermsg replaces the list for page 0 and appends for later pages. The
 * nav bar's right menu asks for confirmation, deletes all messages of this type, clears the list
 * and posts a RefreshListener event.
 */
package com.syravo.xg.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.activities.ComplainQARActivity_;
import com.syravo.xg.activities.CouponActivity_;
import com.syravo.xg.activities.InterventionDetailActivity_;
import com.syravo.xg.activities.NewUserShareActivity_;
import com.syravo.xg.activities.OrderDetailActivity_;
import com.syravo.xg.activities.ProductDetailActivity_;
import com.syravo.xg.activities.WebActivity_;
import com.syravo.xg.activities.living.LivingHomeActivity;
import com.syravo.xg.activities.memberShareProfit.NewStarActivity;
import com.syravo.xg.activities.memberShareProfit.NewStarActivity_;
import com.syravo.xg.adapters.SysmessageAdapter;
import com.syravo.xg.fragments.base.BaseStatisticalPullRecyclerFragment;
import com.syravo.xg.interfaces.AdapterClickListener;
import com.syravo.xg.interfaces.RefreshListener;
import com.syravo.xg.interfaces.ResponseResultExtendListener;
import com.syravo.xg.interfaces.ResponseResultListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.AppMessageModel;
import com.syravo.xg.network.PostSubscriber;
import com.syravo.xg.network.models.responses.MemberMsgResponse;
import com.syravo.xg.statistical.StatisticalConstants;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.dialog.MyAlertDialog;
import com.syravo.xg.views.widget.pullview.PullRecyclerView;

import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class SystemMessage extends BaseStatisticalPullRecyclerFragment {
    @Override
    protected String getPageType() {
        // Read from the arguments on every call. "1" maps to the system-message page type, "2" to
        // the transaction page type, and any other value to the general message page type.
        String type = getArguments().getString("type");
        switch (type) {
            case "1":
                return StatisticalConstants.PAGE_TYPE_MESSAGE_SYSTEM;
            case "2":
                return StatisticalConstants.PAGE_TYPE_MESSAGE_TRANSACTION;
            default:
                return StatisticalConstants.PAGE_TYPE_MESSAGE;
        }
    }

    @ViewById(R.id.mNavbar)
    NavBar2 mNavbar;

    private String type = "";
    private String titleBar;
    @ViewById
    PullRecyclerView pull_recycler_view;
    @ViewById(R.id.imageView50)
    ImageView imgEmpty;
    @ViewById(R.id.textView191)
    TextView txtEmpty;
    @ViewById(R.id.ll_empty)
    LinearLayout llEmpty;
    @ViewById(R.id.tv_ref_btn)
    TextView tvRefBtn;

    private SysmessageAdapter adapter;
    /**
     * Zero-based page index sent with each request. A value of 0 also tells callback_membermsg to
     * replace the list rather than append to it.
     */
    private int CURTURNPAGE = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        // Read here, before the view exists, so initView and getMemberMsg already see the title
        // and message type. The "type" argument replaces the empty-string default.
        titleBar = bundle.getString("title");
        type = bundle.getString("type");
    }

    @Override
    protected String getColumnId() {
        return null;
    }

    @Override
    protected String getValueId() {
        return "";
    }

    @Override
    protected String getMchtId() {
        return "";
    }

    @Override
    protected String getColumnType() {
        return null;
    }

    @Override
    protected void initView(PullRecyclerView pull_recycler_view) {
        imgEmpty.setImageResource(R.drawable.icon_empty_message);
        // Only type "1" gets the system-message empty text; every other type, "2" included, gets
        // the transaction text.
        if (type.equals("1")) {
            txtEmpty.setText("您当前暂无系统消息");
        } else {
            txtEmpty.setText("您当前暂无交易消息");
        }
        tvRefBtn.setOnClickListener(view -> {
            // Same reset as onRefresh: page 0 makes the callback clear the list before adding
            // results.
            CURTURNPAGE = 0;
            getMemberMsg();
        });
        mNavbar.setMiddleTitle(titleBar);
        mNavbar.setLeftMenuIcon(R.drawable.back_icon);
        mNavbar.setRightTxt("清空");
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View arg0) {
                super.onLeftMenuClick(arg0);
                finishFragment();
            }

            @Override
            public void onRightMenuClick(View arg0) {
                super.onRightMenuClick(arg0);
                final MyAlertDialog dialog = new MyAlertDialog(getActivity(), true);
                dialog.show();
                dialog.setTitle("温馨提示");
                dialog.setContent("是否清空全部消息？");
                dialog.setGravity(Gravity.CENTER);
                dialog.setLeftText("确定");
                // Only the positive button triggers deletion, and the dialog is dismissed right
                // after the request is sent, before its result arrives.
                dialog.setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cancleMessage();
                        dialog.dismiss();
                    }
                });
            }
        });

        // The adapter is attached before the first getMemberMsg call, so callback_membermsg has a
        // list to fill.
        adapter = new SysmessageAdapter(adapterClickListener);
        pull_recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        pull_recycler_view.setAdapter(adapter);
        getMemberMsg();
    }

    private void cancleMessage() {
        // showProgress is paired with a hideProgress call in both the success and failure branches
        // of callback_canclemessage.
        showProgress();
        Subscriber subscriber = new PostSubscriber<String>().getSubscriber(callback_canclemessage);
        UserManager.deleteAppMessageByType(type, subscriber);
    }

    @Override
    protected void onRefresh(RecyclerView pull_recycler_view) {
        CURTURNPAGE = 0;
        getMemberMsg();
    }

    @Override
    protected void onLoadMore(RecyclerView pull_recycler_view) {
        // Incremented before the request, so page 0 becomes 1 and the callback appends the results
        // instead of replacing the list.
        CURTURNPAGE++;
        getMemberMsg();
    }

    void getMemberMsg() {
        Subscriber subscriber = new PostSubscriber<MemberMsgResponse>().getSubscriber(callback_membermsg);
        // Sends the current type and page index; the response is delivered to callback_membermsg.
        UserManager.getAppMemberMessageByType(type, CURTURNPAGE, subscriber);
    }

    @Override
    public boolean onBackPressed() {
        // finishFragment runs first, then the parent's result is returned unchanged.
        finishFragment();
        return super.onBackPressed();
    }

    AdapterClickListener adapterClickListener = new AdapterClickListener<AppMessageModel>() {
        @Override
        public void setOnViewClickListener(AppMessageModel model) {
        }

        @Override
        public void setOnItemClickListener(int position, AppMessageModel model) {
            // Each branch keys on getLinkType. Link types with no branch, such as 10 to 12, do
            // nothing on tap.
            if (model.getLinkType() == 1) {
                Intent intent = new Intent(getActivity(), OrderDetailActivity_.class);
                intent.putExtra("combineOrderId", "");
                intent.putExtra("subOrderId", "" + model.getLinkId());
                startActivity(intent);
            } else if (model.getLinkType() == 2) {
                // The builder's arguments are replaced by this bundle, which carries the link id
                // as a string.
                StatuDetailFragment fragment = StatuDetailFragment_.builder().build();
                Bundle bundle = new Bundle();
                String serverOrderId = model.getLinkId() + "";
                bundle.putString("erviceOrderId", serverOrderId);
                bundle.putString("actionbarTitle", "");
                fragment.setArguments(bundle);
                showFragment(getActivity(), fragment);
            } else if (model.getLinkType() == 3) {
                Intent intent = new Intent(getActivity(), ComplainQARActivity_.class);
                intent.putExtra("appealOrderId", model.getLinkId());
                startActivity(intent);
            } else if (model.getLinkType() == 4) {
                // Area types "1" and "2" open a web page, while "6" and "7" open their own
                // screens; any other area type does nothing.
                if (model.getActivityAreaType().equals("1") || model.getActivityAreaType().equals("2")) {
                    //加入当前登录者ID
                    String userID = UserSpreManager.getInstance().getUserId();
                    Intent intent = new Intent(getActivity(), WebActivity_.class);
                    intent.putExtra("activityAreaId", model.getActivityAreaId() + "");
                    intent.putExtra("show_share","1");
                    intent.putExtra("ActionbarTitle","");
                    // The user id is concatenated straight onto getAreaUrl with no separator, so
                    // the URL must already end where the id belongs.
                    intent.putExtra("URL", model.getAreaUrl() + userID);
                    startActivity(intent);
                } else if (model.getActivityAreaType().equals("6")) {
                    showFragment(getActivity(), SingleExplosionNewFragment_.builder().build());
                } else if (model.getActivityAreaType().equals("7")) {
                    Intent intent = new Intent(getActivity(), NewUserShareActivity_.class);
                    startActivity(intent);
                }
            } else if (model.getLinkType() == 5) {
                TrailerItemNewFragment fragment = TrailerItemNewFragment_.builder().build();
                Bundle bundle = new Bundle();
                bundle.putString("activityId", model.getLinkId() + "");
                fragment.setArguments(bundle);
                showFragment(getActivity(), fragment);
            } else if (model.getLinkType() == 6) {
                Intent intent = new Intent(getActivity(), ProductDetailActivity_.class);
                intent.putExtra("propValId", model.getLinkId() + "");
                // activityAreaId is passed exactly as getActivityAreaId returns it, not turned
                // into a string as in the web branch.
                intent.putExtra("activityAreaId", model.getActivityAreaId());
                getActivity().startActivity(intent);
            } else if (model.getLinkType() == 7) {
                // 优惠券列表
                Intent intent = new Intent(getActivity(), CouponActivity_.class);
                startActivity(intent);
            } else if (model.getLinkType() == 8) {
                Intent intent = new Intent(getActivity(), InterventionDetailActivity_.class);
                // The same link id is sent under both extras.
                intent.putExtra("INTERVENTIONORDERID", "" + model.getLinkId());
                intent.putExtra("OrderDtlId", "" + model.getLinkId());
                startActivity(intent);
            } else if (model.getLinkType() == 9) {
                showFragment(getActivity(), IntegralFragment_.builder().build());
            } else if (model.getLinkType() == 13) {
                Intent intent = new Intent(getActivity(), LivingHomeActivity.class);
                startActivity(intent);
            } else if (model.getLinkType() == 14) {
                // Opens only when the cached user info's getNovaPlanOpen is "3"; "3".equals keeps
                // a null value from throwing, and any other value makes the tap do nothing.
                if("3".equals(UserSpreManager.getInstance().getUserInfoResponseCache().getNovaPlanOpen())){
                    Intent intent = new Intent(getActivity(), NewStarActivity_.class);
                    intent.putExtra(NewStarActivity.NEWSTAR_ACTIONBAR_TYPE, NewStarActivity.NEWSTAR_ACTIONBAR_TYPE_XGSHOPMANAGER);
                    startActivity(intent);
                }
            }
        }
    };

    // 清空消息
    ResponseResultListener callback_canclemessage = new ResponseResultListener<String>() {
        @Override
        public void success(String response) {
            hideProgress();
            // The list is cleared locally only after the server reports success; on failure only
            // the progress indicator is hidden and the list stays.
            adapter.clear();
            adapter.notifyDataSetChanged();
            // Posts a RefreshListener tagged "MessageListener" on the default EventBus, so other
            // subscribers learn that the messages were cleared.
            EventBus.getDefault().post(new RefreshListener("MessageListener", true));
        }

        @Override
        public void fialed(String errorCode, String errorMessage) {
            hideProgress();
        }
    };

    // 加载信息
    ResponseResultExtendListener callback_membermsg = new ResponseResultExtendListener<MemberMsgResponse>() {
        @Override
        public void success(MemberMsgResponse response, String arg1, String arg2, String arg3) {
            // llEmpty is null once the view has been destroyed, so a response that arrives after
            // that is dropped.
            if (llEmpty == null)
                return;
            // finishLoad gets false once CURTURNPAGE reaches getTotalPage(). With 3 total pages,
            // indexes 0 to 2 pass true and index 3 passes false.
            if (response.getTotalPage() <= CURTURNPAGE) finishLoad(false);
            else finishLoad(true);
            // Page 0 replaces the list, so a refresh never keeps stale rows; later pages append.
            if (CURTURNPAGE == 0) {
                adapter.clear();
                adapter.notifyDataSetChanged();
                adapter.addAll(response.getSysAppMessage());
            } else adapter.addAll(response.getSysAppMessage());
            // With no rows, the empty view is shown without the retry button, since the request
            // itself succeeded.
            if (adapter.getItemCount() == 0) {
                llEmpty.setVisibility(View.VISIBLE);
                tvRefBtn.setVisibility(View.GONE);
            }else{
                llEmpty.setVisibility(View.GONE);
            }
        }

        @Override
        public void fialed(String errorCode, String errorMessage) {
            // A failure changes the screen only when the list is empty, and then it shows the
            // retry button. A failed load-more keeps the rows already shown.
            if (llEmpty != null && adapter.getItemCount() == 0) {
                llEmpty.setVisibility(View.VISIBLE);
                tvRefBtn.setVisibility(View.VISIBLE);
            }
        }
    };

}
