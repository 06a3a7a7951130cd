/*
 * Settings screen. initView fills the cache-size label, sets titles and click targets for three
 * list items and two switches, wires cache clearing, and shows or hides the logout text by member
 * type. Each network request shows a progress indicator that its listener closes. getUserInfo sets
 * the push switch from the server, setPush sends the new switch state, and exitLogin clears the
 * cached login and posts events. Cache clearing runs in an AsyncTask that refreshes the size label
 * afterwards. The screen-tracking getters return a fixed page type, device and member ids from
 * UserSpreManager, and null or empty values for the rest.
 */
package com.syravo.xg.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rentetec.statisticaldata.android.sdk.track.ScreenTracker;
import com.syravo.xg.MyApplication;
import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.fragments.AddressManageFragment_;
import com.syravo.xg.interfaces.RedBagsRainEvent;
import com.syravo.xg.interfaces.RefreshListener;
import com.syravo.xg.interfaces.ResponseResultListener;
import com.syravo.xg.manager.DataCleanManager;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.PostSubscriber;
import com.syravo.xg.network.models.responses.LoginResponse;
import com.syravo.xg.network.models.responses.UserInfoResponse;
import com.syravo.xg.server.RedBagRainService;
import com.syravo.xg.utils.LogUtil;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.views.widget.ItemIconTextIcon;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.ToastUtil;
import com.syravo.xg.views.widget.ViewSwitch;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends BaseActivity implements ScreenTracker {

    /**
     * These view fields stay null until the binding in SettingActivity_.onViewChanged assigns
     * them, and that happens before initView is called.
     */
    NavBar2 mNavbar;

    TextView txtCachnum;
    RelativeLayout relaClearup;
    ItemIconTextIcon itemIconTextIcon1;
    ItemIconTextIcon itemIconTextIcon2;
    ItemIconTextIcon itemIconTextIcon3;
    ViewSwitch mySwitchopensmallpic;
    ViewSwitch mySwitnotifi;

    TextView txtExit;

    /**
     * Needs every view field bound. getUserInfo goes first, so the progress indicator is up while
     * the push switch waits for the server's value.
     */
    public void initView() {
        getUserInfo();
        // If the size lookup throws, the stack trace is printed and the label keeps its layout
        // text.
        try {
            String cach = DataCleanManager.getTotalCacheSize(this);
            txtCachnum.setText(cach);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The nav bar also serves as the support action bar.
        setSupportActionBar(mNavbar);
        mNavbar.setLeftMenuIcon(R.drawable.back_icon);
        // 15 dp is converted to pixels for the current display density before it is applied as the
        // left width of each item.
        itemIconTextIcon1.setLeftWidth(Utils.dip2px(getActivity(), 15));
        itemIconTextIcon1.setTitle(getString(R.string.setting_message));
        itemIconTextIcon2.setLeftWidth(Utils.dip2px(getActivity(), 15));
        itemIconTextIcon2.setTitle(getString(R.string.setting_userandsafe));
        itemIconTextIcon3.setLeftWidth(Utils.dip2px(getActivity(), 15));
        itemIconTextIcon3.setTitle(getString(R.string.setting_address));
        mySwitchopensmallpic.setTitle(getString(R.string.setting_open_smallpic));
        mySwitnotifi.setTitle(getString(R.string.setting_open_mySwitnotifi));

        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                finish();
            }
        });

        itemIconTextIcon1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, PersonalSettingActivity_.class);
                startActivity(intent);
            }
        });

        itemIconTextIcon3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFragment(AddressManageFragment_.builder().build());
            }
        });


        itemIconTextIcon2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), UserSafeActivity_.class);
                startActivity(intent);
            }
        });
        // A member type of exactly "3" hides the logout text; any other value shows it.
        if (UserSpreManager.getInstance().getMemberType().equals("3")) {
            txtExit.setVisibility(View.GONE);
        } else {
            txtExit.setVisibility(View.VISIBLE);
        }


        relaClearup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress indicator shown here is closed in ClearCachAsynTask.onPostExecute.
                showProgress();
                new ClearCachAsynTask().execute("");
            }
        });

    }

    /**
     * Receives clicks from both switch views. Each switch flips its own state first. For
     * notifications, the state after the flip is sent: "1" when it is now checked, "2" otherwise.
     * The small-picture switch only changes its visual state here.
     */
    public void setswitch(View view) {
        switch (view.getId()) {
            case R.id.mySwitchopensmallpic:
                mySwitchopensmallpic.setswitch();

                break;
            case R.id.mySwitnotifi:
                mySwitnotifi.setswitch();
                setPush(mySwitnotifi.ischecked() ? "1" : "2");

                break;
        }
    }

    /**
     * Closes the progress indicator opened by getUserInfo. On failure the switch keeps its layout
     * default.
     */
    ResponseResultListener callback_getuserinfo = new ResponseResultListener<UserInfoResponse>() {
        @Override
        public void success(UserInfoResponse data) {
            closeProgress();

            if (data.isAcceptPush()) {
                mySwitnotifi.setchecked();
            } else {
                mySwitnotifi.setunchecked();
            }
        }

        @Override
        public void fialed(String code, String msg) {
            closeProgress();
        }
    };

    private void getUserInfo() {//获取用户信息，用于推送开关的显示
        showProgress();
        UserManager.getUserInfo(new PostSubscriber<>().getSubscriber(callback_getuserinfo));
    }

    /**
     * Sends an empty string as the first argument and the push flag as the second; the response is
     * handled by callback_updatenickg.
     */
    private void setPush(String userLog) {//获取到开关是否打开的数据后调用接口值为1或者2
        showProgress();
        UserManager.updateNich("", userLog, new PostSubscriber<>().getSubscriber(callback_updatenickg));
    }

    /**
     * Both outcomes only close the progress indicator, so the switch keeps its flipped state
     * whatever the server answers.
     */
    ResponseResultListener callback_updatenickg = new ResponseResultListener() {
        @Override
        public void success(Object data) {
            closeProgress();
        }

        @Override
        public void fialed(String s, String s1) {
            closeProgress();
        }
    };
    /**
     * Handles the logout response. On success it replaces the cached login with a cleared
     * LoginResponse, marks the connection as logged out, empties the stored password and sets the
     * sign time to -1. It then finishes the screen and posts events.
     */
    ResponseResultListener callback = new ResponseResultListener<String>() {
        @Override
        public void success(String data) {
            ToastUtil.showToast("退出成功");
            closeProgress();
            UserSpreManager spreManager = UserSpreManager.getInstance();
            LoginResponse loginResponse = new LoginResponse();
            loginResponse.clearLogin();
            UserSpreManager.getInstance().setLoginResponseCache(loginResponse);
            spreManager.setLoginConnect(false);
            spreManager.setUserPasswd("");
            spreManager.setSignTime(-1);

            // Both branches finish the screen; the only difference is that an empty device id also
            // posts RefreshListener(true) first.
            if (TextUtils.isEmpty(Tool.getDeviceID(SettingActivity.this))) {
                EventBus.getDefault().post(new RefreshListener(true));
                finish();
            } else {
                finish();
            }

            // A sticky post keeps this event for subscribers that register later, not only for
            // those listening now.
            EventBus.getDefault().postSticky(new RedBagsRainEvent(0, RedBagsRainEvent.REDBAGSRAINSTATUS_STARTEND, null));
            Intent redRainIntent = new Intent(SettingActivity.this, RedBagRainService.class);
            // The red-bag rain service is started only while the application reports itself in the
            // foreground.
            if (MyApplication.getInstance().isForeground()) {
                SettingActivity.this.startService(redRainIntent);
            }
            UserSpreManager.getInstance().setRedPacketgameAgainAble(false);

        }

        @Override
        public void fialed(String code, String msg) {
            // On failure only the code and message are logged; the cached login and password stay
            // as they were.
            LogUtil.E("错误提醒", "错误码：" + code + "   错误信息：" + msg);
            closeProgress();
        }
    };

    /**
     * Called from the logout text's click listener, which SettingActivity_ attaches.
     */
    void exitLogin() {
        showProgress("正在退出");
        UserManager.exitlogin(new PostSubscriber<>().getSubscriber(callback));
    }

    class ClearCachAsynTask extends AsyncTask<String, Void, String> {//清理缓存

        @Override
        protected String doInBackground(String... dataJson) {
            Glide.get(SettingActivity.this).clearDiskCache();
            DataCleanManager.clearAllCache(SettingActivity.this);
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            closeProgress();
            try {
                String cach = DataCleanManager.getTotalCacheSize(SettingActivity.this);
                txtCachnum.setText(cach);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String getScreenUrl() {
        return null;
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return null;
    }

    @Override
    public String getColumnId() {
        return null;
    }

    @Override
    public String getPageType() {
        // A fixed page type; the other tracking values are null or empty apart from the device and
        // member ids.
        return "53";
    }

    @Override
    public String getValueId() {
        return "";
    }

    @Override
    public String getColumnType() {
        return "";
    }

    @Override
    public String getDeviceNumber() {
        return UserSpreManager.getInstance().getDeviceId();
    }

    @Override
    public String getMemberId() {
        // Read from the cached login, which the logout callback replaces with a cleared response.
        return UserSpreManager.getInstance().getLoginResponseCache().getMemberId();

    }

    @Override
    public String getMchtId() {
        return "";
    }
}
