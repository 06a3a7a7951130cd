/*
 * Drives a task screen that loads one index response for the logged-in member each time it
 * resumes, then fills a sectioned task list, a balance label and three shortcut tiles from it. A
 * string extra picks one of two modes, and the mode sets the nav-bar titles and the first
 * section's heading. A successful load is kept in getNovaPlanIndexResponse, and the right menu,
 * the type-1 task and the withdrawal tile do nothing until it is non-null. A failed load shows an
 * empty view whose retry calls the same request. Scrolling switches the nav bar between a
 * transparent style and a white style, and task taps are routed by their type code to other
 * screens or to a tab-switch broadcast.
 */
package com.syravo.xg.activities.memberShareProfit;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentetec.statisticaldata.android.sdk.track.ScreenTracker;
import com.syravo.xg.R;
import com.syravo.xg.activities.BindPhoneActivity_;
import com.syravo.xg.activities.WebActivity_;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.NewStarAdapter;
import com.syravo.xg.adapters.viewholder.EmptyViewHold;
import com.syravo.xg.interfaces.EventBusNormal;
import com.syravo.xg.interfaces.PageExtraListener;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.NewStarItemModel;
import com.syravo.xg.models.NewStarTitleModel;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.models.requests.MemberIdRequest;
import com.syravo.xg.network.models.responses.GetNovaPlanIndexResponse;
import com.syravo.xg.utils.StatusBarUtil;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.views.widget.ItemMineIcTeIc;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.nestedoverscroll.NestedOverScrollView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新星计划
 */
@EActivity(R.layout.activity_new_star)
public class NewStarActivity extends BaseActivity implements ScreenTracker {

    /**
     * Intent extra key read in initView. Its value is compared against the two mode constants
     * below, and any other value or a missing extra leaves the nav titles and the first section
     * heading unset.
     */
    public static String NEWSTAR_ACTIONBAR_TYPE = "newstar_actionbar_type";
    public static String NEWSTAR_ACTIONBAR_TYPE_NEWSTAR = "newstar_actionbar_type_newstar";
    public static String NEWSTAR_ACTIONBAR_TYPE_XGSHOPMANAGER = "newstar_actionbar_type_xgshopmanager";

    /**
     * Holds the mode extra from the launching intent. It is null when the extra is absent, and
     * then neither mode branch in initView or initViewData matches.
     */
    private String mActionType;

    @ViewById
    NestedOverScrollView nestedOverScrollView;

    @ViewById
    NavBar2 mNavbar;
    @ViewById
    RecyclerView recycleviewTask;
    @ViewById
    ItemMineIcTeIc itemIconTextCashWithDrawal;
    @ViewById
    ItemMineIcTeIc itemIconTextPromoteOrder;
    @ViewById
    ItemMineIcTeIc itemIconTextMyFriend;
    @ViewById
    TextView tvMoney;
    @ViewById
    EmptyViewHold mEmptyViewhold;

    private NewStarAdapter adapter;
    private List<Object> list1 = new ArrayList<>();

    /**
     * The last response passed to the success callback. It stays null until that callback runs,
     * and the success path assigns it even when the response itself is null.
     */
    private GetNovaPlanIndexResponse getNovaPlanIndexResponse;
    /**
     * Tracks which status-bar text style was last applied: 0 for the initial style, 1 for the
     * style set once the bar turns white. The scroll listener calls StatusBarUtil only when this
     * flag changes, not on every scroll event.
     */
    int showStatusColor = 0;

    /**
     * Retry action handed to the empty view on failure, so tapping it reissues the same index
     * request.
     */
    PageExtraListener pageExtraListener = () -> getNovaPlanIndex();


    @AfterViews
    public void initView() {
        // Above KitKat, this clears the translucent flag and lays the content out fullscreen so
        // the page draws behind the status bar. The transparent colour is set only from Lollipop,
        // the level where Window.setStatusBarColor exists.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
            StatusBarUtil.setStatusBar(getActivity(), false, false);
        }
        StatusBarUtil.setStatusTextColor(false, this, false);
        mActionType = getIntent().getStringExtra(NEWSTAR_ACTIONBAR_TYPE);
        mNavbar.setLeftMenuIcon(R.drawable.back_icon);
        if (NEWSTAR_ACTIONBAR_TYPE_NEWSTAR.equals(mActionType)) {
            mNavbar.setRightTxt("关于新星计划");
            mNavbar.setMiddleTitle("新星计划");
        } else if (NEWSTAR_ACTIONBAR_TYPE_XGSHOPMANAGER.equals(mActionType)) {
            mNavbar.setRightTxt("关于醒购店长");
            mNavbar.setMiddleTitle("醒购店长");
        }
        mNavbar.setRightTxtColor(getResources().getColor(R.color.white));
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                finish();
            }

            @Override
            public void onRightMenuClick(View v) {
                super.onRightMenuClick(v);
                // The "about" link URL comes from the loaded response, so a tap before the first
                // successful load is ignored.
                if (getNovaPlanIndexResponse == null) return;

                Intent intent = new Intent(getActivity(), WebActivity_.class);
                intent.putExtra("URL", getNovaPlanIndexResponse.getNovaPlanUrl());
                intent.putExtra("ActionbarTitle", "关于新星计划");
                intent.putExtra("actionbar_background_color_default", "1");
                startActivity(intent);
            }
        });
        mNavbar.setTitleTextColor(getResources().getColor(R.color.white));
        mNavbar.setTopBackGround(R.color.transparent);

        itemIconTextCashWithDrawal.setText("现金提现");
        itemIconTextCashWithDrawal.setTextSize(11f);
        itemIconTextCashWithDrawal.setIcon(R.drawable.icon_cashwidth);

        itemIconTextPromoteOrder.setText("推广订单");
        itemIconTextPromoteOrder.setTextSize(11f);
        itemIconTextPromoteOrder.setIcon(R.drawable.icon_promote_ordedr);

        itemIconTextMyFriend.setText("我的好友");
        itemIconTextMyFriend.setTextSize(11f);
        itemIconTextMyFriend.setIcon(R.drawable.icon_my_friend);

        // onClickListener is an instance field with an initializer, so it is already assigned when
        // this @AfterViews method runs.
        adapter = new NewStarAdapter(getActivity(), onClickListener);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recycleviewTask.setLayoutManager(linearLayoutManager);
        recycleviewTask.setAdapter(adapter);
        // With nested scrolling off, the RecyclerView moves with the outer NestedOverScrollView
        // instead of scrolling on its own, and that outer view's listener is what drives the
        // title-bar change.
        recycleviewTask.setNestedScrollingEnabled(false);

        // Switch the title bar between transparent and solid depending on the scroll offset
        nestedOverScrollView.setOnListener(new NestedOverScrollView.ScrollerListeners() {
            @Override
            public void scroller(int l, int y, boolean isdown) {
                // The threshold is 40dp converted to pixels, minus the listener's first value. At
                // density 2 the threshold is 80px: l = 50 gives move = 30, which keeps the
                // transparent style, and l = 100 gives -20, which switches to the white style.
                int move = Utils.dip2px(getActivity(), 40f) - l;
                if (move > 0) {
                    initTitleChange(false);
                    if (showStatusColor == 1) {
                        StatusBarUtil.setStatusTextColor(false, NewStarActivity.this, false);
                        showStatusColor = 0;
                    }
                } else {
                    initTitleChange(true);
                    if (showStatusColor == 0) {
                        StatusBarUtil.setStatusTextColor(true, NewStarActivity.this, true);
                        showStatusColor = 1;
                    }
                }
            }
        });
    }

    /**
     * Rebuilds the adapter's data from scratch, and list1 is cleared first so the reload on each
     * resume does not append duplicates. There are three sections in fixed order, and each one is
     * added only when its list is non-null and non-empty. Each added section is one
     * NewStarTitleModel followed by its items, after every item has been given a local icon.
     */
    public void initViewData(GetNovaPlanIndexResponse response) {
        adapter.setOpenType(response.getOpenType());//是否开通
        list1.clear();
        //活动
        if (response.getNovaPlanTaskList() != null && response.getNovaPlanTaskList().size() > 0) {
            NewStarTitleModel titleModel = new NewStarTitleModel();
            // Only the first section's header hides its divider line. The two later headers set
            // showLine to true.
            titleModel.setShowLine(false);
            if (NEWSTAR_ACTIONBAR_TYPE_NEWSTAR.equals(mActionType)) {
                titleModel.setTitleName("新星协议");
            } else if (NEWSTAR_ACTIONBAR_TYPE_XGSHOPMANAGER.equals(mActionType)) {
                titleModel.setTitleName("醒购店长协议");
            }

            list1.add(titleModel);
            for (int i = 0; i < response.getNovaPlanTaskList().size(); i++) {
                setLocalPicture(response.getNovaPlanTaskList().get(i));
            }
            list1.addAll(response.getNovaPlanTaskList());
        }
        //每日福利
        if (response.getEveryDateTaskList() != null && response.getEveryDateTaskList().size() > 0) {
            NewStarTitleModel titleModel = new NewStarTitleModel();
            titleModel.setShowLine(true);
            // Unlike the other two headers, this section's title and subtitle text come from the
            // response.
            titleModel.setTitleName(response.getTaskName());
            titleModel.setSubtitleName(response.getSurplusDay());
            list1.add(titleModel);
            for (int i = 0; i < response.getEveryDateTaskList().size(); i++) {
                setLocalPicture(response.getEveryDateTaskList().get(i));
            }
            list1.addAll(response.getEveryDateTaskList());
        }

        //新手必看
        if (response.getNoviceTaskList() != null && response.getNoviceTaskList().size() > 0) {
            NewStarTitleModel titleModel = new NewStarTitleModel();
            titleModel.setShowLine(true);
            titleModel.setTitleName("新手必看");
            list1.add(titleModel);
            for (int i = 0; i < response.getNoviceTaskList().size(); i++) {
                setLocalPicture(response.getNoviceTaskList().get(i));
            }
            list1.addAll(response.getNoviceTaskList());
        }
        // The same list1 instance is passed on every load, after being cleared and refilled above.
        adapter.update(list1);
        // The balance is formatted to 2 decimals and followed by "元". getSingMone then resizes
        // only that last character.
        Spannable sing = getSingMone(Tool.formatPrice(response.getProfitInviteBalance(), 2) + "元");
        tvMoney.setText(sing);
    }

    /**
     * true gives a white bar with 333333 text and the login-style back icon. false restores the
     * transparent bar with white text and the white back icon, which match the look set in
     * initView.
     */
    public void initTitleChange(boolean change) {
        if (change) {
            mNavbar.setRightTxtColor(getResources().getColor(R.color.color_333333));
            mNavbar.setTitleTextColor(getResources().getColor(R.color.color_333333));
            mNavbar.setTopBackGround(R.color.white);
            mNavbar.setLeftMenuIcon(R.drawable.icon_back_login);
        } else {
            mNavbar.setRightTxtColor(getResources().getColor(R.color.white));
            mNavbar.setTitleTextColor(getResources().getColor(R.color.white));
            mNavbar.setTopBackGround(R.color.transparent);
            mNavbar.setLeftMenuIcon(R.drawable.back_icon);
        }
    }

    /**
     * Maps a task type code to a bundled drawable. Types 3, 10 and 11 share the duty icon. A null
     * or unmatched type leaves the item's picture unchanged, because each comparison calls equals
     * on the literal.
     */
    public void setLocalPicture(NewStarItemModel itemModel) {
        if ("1".equals(itemModel.getTaskType())) {
            itemModel.setPic(R.drawable.icon_item_plan_rule);
        } else if ("2".equals(itemModel.getTaskType())) {
            itemModel.setPic(R.drawable.icon_plan_process);
        } else if ("3".equals(itemModel.getTaskType())) {
            itemModel.setPic(R.drawable.icon_item_plan_duty);
        } else if ("4".equals(itemModel.getTaskType())) {
            itemModel.setPic(R.drawable.icon_item_plan_addf);
        } else if ("5".equals(itemModel.getTaskType())) {
            itemModel.setPic(R.drawable.icon_item_input_ivite_code);
        } else if ("6".equals(itemModel.getTaskType())) {
            itemModel.setPic(R.drawable.icon_item_sign);
        } else if ("7".equals(itemModel.getTaskType())) {
            itemModel.setPic(R.drawable.icon_item_put_dynamic);
        } else if ("8".equals(itemModel.getTaskType())) {
            itemModel.setPic(R.drawable.icon_item_new_star_strategy);
        } else if ("9".equals(itemModel.getTaskType())) {
            itemModel.setPic(R.drawable.icon_item_good_recommend);
        } else if ("10".equals(itemModel.getTaskType())) {
            itemModel.setPic(R.drawable.icon_item_plan_duty);
        } else if ("11".equals(itemModel.getTaskType())) {
            itemModel.setPic(R.drawable.icon_item_plan_duty);
        }
    }

    /**
     * 新星计划-查询新手首页
     */
    public void getNovaPlanIndex() {
        // The progress indicator opened here is closed in both the success and the failure
        // callback.
        showProgress();
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        MemberIdRequest request = new MemberIdRequest(memberId);
        // The request is wrapped in addSubscription on the base activity, and its callbacks update
        // the fields and views of this screen.
        addSubscription(new InterfaceManager().getNovaPlanIndex(request, new ResultResponseListener<GetNovaPlanIndexResponse>() {
            @Override
            public void success(GetNovaPlanIndexResponse response, String returnCode, String message, String resultMessage) {
                getNovaPlanIndexResponse = response;
                closeProgress();
                // The empty view is hidden after any success, even when the response is null and
                // the list is not rebuilt.
                if (response != null) {
                    initViewData(response);
                }
                mEmptyViewhold.setVisibility(View.GONE);
            }

            @Override
            public void fialed(String errorCode, String msg, boolean isAuto) {
                closeProgress();
                mEmptyViewhold.setVisibility(View.VISIBLE);
                // The retry reuses pageExtraListener, so a tap runs getNovaPlanIndex again, which
                // shows progress and repeats the request.
                mEmptyViewhold.setEmptyContent("点击刷新", pageExtraListener);
            }
        }));
    }

    /**
     * Routes taps on task rows by type code. Types 3 and 10 and any unmatched code do nothing.
     * Only types 1 and 5 start for a result.
     */
    private NewStarAdapter.OnClickListener onClickListener = new NewStarAdapter.OnClickListener() {
        @Override
        public void onClick(NewStarItemModel itemModel) {
            if ("1".equals(itemModel.getTaskType())) {
                // Although the URL comes from the tapped item, this branch still requires a loaded
                // index response.
                if (getNovaPlanIndexResponse == null) return;
                Intent intent = new Intent(getActivity(), WebActivity_.class);
                intent.putExtra("URL", itemModel.getLinkUrl());
                intent.putExtra("ActionbarTitle", "醒购新星计划协议");
                intent.putExtra("actionbar_right_title", "开通记录");
                intent.putExtra("actionbar_right_title_type", "1");
                intent.putExtra("actionbar_background_color_default", "1");
                // Types 1 and 5 share request code 20101. onActivityResult only calls super, so
                // the list is refreshed by the onResume reload when the user comes back.
                startActivityForResult(intent, 20101);
            } else if ("2".equals(itemModel.getTaskType())) {
                //开通进度
                Intent intent = new Intent(NewStarActivity.this, TaskProgressActivity_.class);
                startActivity(intent);
            } else if ("3".equals(itemModel.getTaskType())) {
                //开通须知
            } else if ("4".equals(itemModel.getTaskType())) {
                //加好友
                Intent intent = new Intent(NewStarActivity.this, InviteFriendActivity_.class);
                startActivity(intent);
            } else if ("5".equals(itemModel.getTaskType())) {
                //邀请码输入
                Intent intent = new Intent(NewStarActivity.this, EnterInviteCodeActivity_.class);
                startActivityForResult(intent, 20101);
            } else if ("6".equals(itemModel.getTaskType())) {
                //试用期签到
                Intent intent = new Intent(NewStarActivity.this, WebActivity_.class);
                intent.putExtra("URL", itemModel.getLinkUrl());
                startActivity(intent);
            } else if ("7".equals(itemModel.getTaskType())) {
                //发动态
                startMainAndSetTabPosition(4);
            } else if ("8".equals(itemModel.getTaskType())) {
                //新星攻略
                Intent intent = new Intent(NewStarActivity.this, WebActivity_.class);
                intent.putExtra("URL", itemModel.getLinkUrl());
                startActivity(intent);
            } else if ("9".equals(itemModel.getTaskType())) {
                //好物推荐
                Intent intent = new Intent(NewStarActivity.this, GoodRecommendationActivity_.class);
                startActivity(intent);
            } else if ("11".equals(itemModel.getTaskType())) {
                //逛一逛
                Intent intent = new Intent("android.intent.action.SetTab");
                intent.putExtra("curturnPage", "homefragment");
                LocalBroadcastManager.getInstance(NewStarActivity.this.getActivity())
                        .sendBroadcast(intent);
            }
        }

        @Override
        public void rightClick(NewStarItemModel itemModel) {
        }

        @Override
        public void rightBottomClick(NewStarItemModel itemModel) {
        }
    };

    /**
     * Sets a 15dp span on the last character only, since the second argument true makes the size
     * device-independent. For "12.50元" the span covers index 5 to 6, which is the "元". The string
     * must be non-empty, because an empty string would give a start index of -1; the only caller
     * always appends "元", so this holds.
     */
    Spannable getSingMone(String mone) {
        Spannable spannable = new SpannableString(mone);
        AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(15, true);
        spannable.setSpan(sizeSpan2, mone.length() - 1, mone.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannable;
    }

    /**
     * Withdrawal needs a loaded response whose verify flag is exactly "1". Otherwise it opens the
     * phone-binding screen with the visitor and hindeRegist extras. The other two tiles open their
     * screens without any check.
     */
    @Click(value = {R.id.ictetc_cash_withdrawal, R.id.ictetc_promote_order, R.id.ictetc_my_friend})
    public void clickmethod(View v) {
        switch (v.getId()) {
            case R.id.ictetc_cash_withdrawal:
                //现金提现
                if (getNovaPlanIndexResponse == null) return;
                if (!TextUtils.isEmpty(getNovaPlanIndexResponse.getmVerfiyFlag()) && "1".equals(getNovaPlanIndexResponse.getmVerfiyFlag())) {
                    startActivity(new Intent(this, CashWithdrawalActivity_.class));
                } else {
                    Intent intent = new Intent(getActivity(), BindPhoneActivity_.class);
                    intent.putExtra("visitor", true);
                    intent.putExtra("hindeRegist", true);
                    startActivity(intent);
                }
                break;
            case R.id.ictetc_promote_order:
                //推广订单
                startActivity(new Intent(this, PromoteOrderActivity_.class));
                break;
            case R.id.ictetc_my_friend:
                //我的好友
                startActivity(new Intent(this, MyFriendsActivity_.class));
                break;
            default:
                break;
        }
    }

    /**
     * 延迟启动并且跳跳转到某个主Tab
     *
     * @param position Tab 对应下标
     */
    private void startMainAndSetTabPosition(int position) {
        // The broadcast is posted on mNavbar with a 100 ms delay, and finish is called right away,
        // so the tab switch is sent after this screen has begun closing. A position outside 0 to 4
        // still sends the broadcast, but without a curturnPage extra.
        mNavbar.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent1 = new Intent("android.intent.action.SetTab");

                switch (position) {
                    case 0:
                        //首页
                        intent1.putExtra("curturnPage", "homefragment");
                        break;

                    case 1:
                        //购物街
                        intent1.putExtra("curturnPage", "shopmallfragment");
                        break;

                    case 2:
                        //消息
                        intent1.putExtra("curturnPage", "messagefragment");
                        break;

                    case 3:
                        //购物车
                        intent1.putExtra("curturnPage", "shopcarfragment");
                        break;

                    case 4:
                        //我的
                        intent1.putExtra("curturnPage", "minefragment");
                        break;
                }

                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent1);
            }
        }, 100L);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Assigned in initView and kept only as the RecyclerView's layout manager.
     */
    LinearLayoutManager linearLayoutManager;

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the first display and each return from a screen this
        // activity launched.
        getNovaPlanIndex();
    }

    @Subscribe
    public void refresh(EventBusNormal eventBusNormal) {
        if (eventBusNormal != null) {
            "0010".equals(eventBusNormal.getType());
        }
    }

    /**
     * ScreenTracker reporting for this screen: member and device ids come from UserSpreManager,
     * the page type is "91" and the column type is "18". The remaining identifiers return null or
     * empty strings.
     */
    @Override
    public String getMemberId() {
        return UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
    }

    @Override
    public String getDeviceNumber() {
        return UserSpreManager.getInstance().getDeviceId();
    }

    @Override
    public String getPageType() {
        return "91";
    }

    @Override
    public String getColumnType() {
        return "18";
    }

    @Override
    public String getColumnId() {
        return null;
    }

    @Override
    public String getValueId() {
        return "";
    }

    @Override
    public String getScreenUrl() {
        return "";
    }

    @Override
    public String getMchtId() {
        return "";
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return null;
    }
}
