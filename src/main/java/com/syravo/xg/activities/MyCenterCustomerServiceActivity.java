/*
 * Builds the customer-service menu screen with four rows: live chat, hotline, help centre and
 * feedback. It also fetches the user's profile. The view fields are filled in from outside before
 * afterView runs, and afterView sets up the rows and starts the profile request. Clicks on the
 * rows are routed to clickmethod by view id. The profile is held in userInfo and also written to
 * the UserSpreManager cache. setServer uses that profile to request the service settings, and its
 * callback opens a call dialog that reads the hotline number and working hours from
 * UserSpreManager.
 */
package com.syravo.xg.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.activities.customservice.ChatListActivity;
import com.syravo.xg.interfaces.ResponseResultListener;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.PostSubscriber;
import com.syravo.xg.network.models.responses.SobotinfoResponse;
import com.syravo.xg.network.models.responses.UserInfoResponse;
import com.syravo.xg.utils.LogUtil;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.views.widget.ItemIconTextIconMine;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.ToastUtil;
import com.syravo.xg.views.widget.dialog.CallAlertDialog;

import rx.Subscriber;

public class MyCenterCustomerServiceActivity extends BaseActivity {

    /**
     * These view fields are null until onViewChanged in the subclass binds them from the layout.
     * itemIconTextIconMineServer is bound to id itemIconTextIcon9, which clickmethod handles as
     * the chat row.
     */
    NavBar2 mNavbar;
    ItemIconTextIconMine itemIconTextIconMineServer;
    ItemIconTextIconMine itemIconHelp;
    ItemIconTextIconMine itemIconTextIconFeedBack;
    ItemIconTextIconMine itemIconTextIconServiceHotline;

    private CallAlertDialog callAlertDialog;

    /**
     * Runs only after the view fields are bound. initView dereferences every row field, so it must
     * not run earlier.
     */
    void afterView() {
        initView();
        initData();
    }

    public void initView() {
        setSupportActionBar(mNavbar);
        mNavbar.setLeftMenuIcon(R.drawable.back_icon);
        // The back icon on the left simply closes this screen.
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                finish();
            }
        });
        // Every row gets the same title style and a 15 dp left width, converted to pixels for the
        // current screen.
        itemIconTextIconMineServer.setTitle(getString(R.string.tab_mine_server));
        itemIconTextIconMineServer.setLeftWidth(Utils.dip2px(getActivity(), 15));
        itemIconTextIconServiceHotline.setTitle(getString(R.string.tab_mine_server_phone));
        itemIconTextIconServiceHotline.setLeftWidth(Utils.dip2px(getActivity(), 15));
        itemIconHelp.setTitle(getString(R.string.tab_mine_help));
        itemIconHelp.setLeftWidth(Utils.dip2px(getActivity(), 15));
        itemIconTextIconFeedBack.setTitle(getString(R.string.tab_mine_feedback));
        itemIconTextIconFeedBack.setLeftWidth(Utils.dip2px(getActivity(), 15));
    }

    /**
     * Row setup does not depend on the request. The row for the reply is already set up because
     * initView runs first.
     */
    public void initData() {
        getUserInfo();
    }

    /**
     * Dispatches on view id. The ids here must match the ones the subclass binds: itemIconHelp is
     * help, itemIconTextIcon10 is hotline, itemIconTextIcon6 is feedback and itemIconTextIcon9 is
     * chat.
     */
    public void clickmethod(View v) {
        switch (v.getId()) {
            //帮助中心
            case R.id.itemIconHelp:
                // The help page address is the stored help URL with the user id appended by plain
                // concatenation. For example, a base of "H?id=" and an id of "42" give "H?id=42",
                // so the stored base must end where the id belongs.
                String Url = UserSpreManager.getInstance().getHelpUrl();
                String UserId = UserSpreManager.getInstance().getUserId();
                Intent intent = new Intent(getActivity(), WebActivity_.class);
                intent.putExtra("ActionbarTitle", "");
                intent.putExtra("URL", Url + UserId);
                startActivity(intent);
                break;
            //拨打热线
            case R.id.itemIconTextIcon10:
                // A new dialog is made on each tap and kept in a final local so the positive
                // listener can dismiss it. It is shown before its texts are set, so the texts
                // change on a dialog that is already visible.
                final CallAlertDialog myAlertDialog = new CallAlertDialog(getActivity(), true);
                myAlertDialog.show();
                myAlertDialog.setTitle("是否拨打");
                myAlertDialog.setRightText("拨打");
                myAlertDialog.setLeftColor(R.color.color_333333);
                myAlertDialog.setRightColor(R.color.color_333333);
                // A null hotline number or working-hours value is shown as an empty string instead
                // of being passed to the dialog.
                myAlertDialog.setContent(UserSpreManager.getInstance().getCustomerServiceMobile() == null ? ""
                        : UserSpreManager.getInstance().getCustomerServiceMobile());
                myAlertDialog.setSubContent(UserSpreManager.getInstance().getCustomerServiceWorkTime() == null ? ""
                        : UserSpreManager.getInstance().getCustomerServiceWorkTime());
                myAlertDialog.setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tool.intentPhone(getActivity(), UserSpreManager.getInstance().getCustomerServiceMobile());
                        myAlertDialog.dismiss();
                    }
                });
                break;
            //意见反馈
            case R.id.itemIconTextIcon6:
                startActivity(new Intent(getActivity(), FeedbackActivity_.class));
                break;
            //联系客服
            case R.id.itemIconTextIcon9:
                // The chat list is opened with argument "0" only when inspectNet reports a
                // connection. Otherwise the user only sees a toast and nothing opens.
                if (inspectNet()) {
                    ChatListActivity.start("0");
                } else {
                    ToastUtil.showToast("网络异常，请检查网络连接...");
                }
                break;
        }
    }

    /**
     * On success the profile is stored in userInfo and written to the shared cache. On failure
     * only a log line is written, so userInfo keeps its old value, or null if no request has
     * succeeded.
     */
    ResponseResultListener callback_getuserinfo = new ResponseResultListener<UserInfoResponse>() {
        @Override
        public void success(UserInfoResponse result) {
            userInfo = result;
            UserSpreManager.getInstance().setUserInfoResponseCache(result);
        }

        @Override
        public void fialed(String code, String msg) {
            LogUtil.E("fialed", "fialed");
        }
    };

    /**
     * PostSubscriber turns the listener into an rx Subscriber, and UserManager then runs the
     * profile request with it.
     */
    private void getUserInfo() {
        PostSubscriber postSubscriber = new PostSubscriber();
        Subscriber subscriber = postSubscriber.getSubscriber(callback_getuserinfo);
        UserManager.getUserInfo(subscriber);
    }

    /**
     * Null until a profile request succeeds. setServer returns early while it is null.
     */
    private UserInfoResponse userInfo;

    /**
     * Sends nothing if there is no profile or its customer-service value is empty. An empty
     * service type is replaced by "2", so a profile with a null type sends "2" along with the
     * customer-service value and soft type.
     */
    public void setServer() {
        if (userInfo == null || TextUtils.isEmpty(userInfo.getCustomerService()))
            return;
        String type = TextUtils.isEmpty(userInfo.getCustomerServiceType()) ? "2" : userInfo.getCustomerServiceType();
        PostSubscriber postSubscriber = new PostSubscriber();
        Subscriber subscriber = postSubscriber.getSubscriber(callback_sobotset);
        UserManager.getSobotInfo(type, userInfo.getCustomerService(), userInfo.getCustomerServiceSoftType(), subscriber);
    }

    /**
     * Both outcomes call closeProgress first. On success a call dialog is opened, stored in
     * callAlertDialog, and given the platform hotline details.
     */
    ResponseResultListener callback_sobotset = new ResponseResultListener<SobotinfoResponse>() {
        @Override
        public void success(SobotinfoResponse result) {
            closeProgress();
            callAlertDialog = new CallAlertDialog(getActivity(), true);
            callAlertDialog.show();
            callAlertDialog.setTitle("商家未开通客服，请联系平台热线");
            callAlertDialog.setTitleStyle(Typeface.NORMAL);
            // setBounds gives the drawable a size based on its minimum width and height. Without
            // it the icon next to the title would have no size.
            Drawable drawable = getResources().getDrawable(R.drawable.ic_danger_tip);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            callAlertDialog.setTitleDrawable(drawable, null, null, null, getResources().getDimensionPixelOffset(R.dimen.dp_10));
            callAlertDialog.setTitleTextSize(16);
            callAlertDialog.setRightText("拨打");
            callAlertDialog.setLeftColor(R.color.color_333333);
            callAlertDialog.setRightColor(R.color.color_333333);
            callAlertDialog.setContent(UserSpreManager.getInstance().getCustomerServiceMobile() == null ? ""
                    : UserSpreManager.getInstance().getCustomerServiceMobile());
            callAlertDialog.setSubContent(UserSpreManager.getInstance().getCustomerServiceWorkTime() == null ? ""
                    : UserSpreManager.getInstance().getCustomerServiceWorkTime());
            // The dial action reads the number from UserSpreManager again when tapped, then
            // dismisses the dialog held in the field.
            callAlertDialog.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tool.intentPhone(getActivity(), UserSpreManager.getInstance().getCustomerServiceMobile());
                    callAlertDialog.dismiss();
                }
            });
        }

        @Override
        public void fialed(String code, String msg) {
            // On failure the message from the server is shown as a toast.
            closeProgress();
            ToastUtil.showToast(getActivity(), msg);
        }
    };
}
