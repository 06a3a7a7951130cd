/*
 * Login screen that supports phone and password login, and third-party login through ShareSDK for
 * QQ, WeChat and Sina Weibo. Both kinds of login report to the same callback. initView sets up the
 * nav bar and prefills saved credentials, and it logs in automatically when a saved phone, a saved
 * password and the login flag are all present. It also schedules a resend of stored GdtParaModel
 * records that have not yet succeeded. A successful login caches the response and credentials in
 * UserSpreManager, then either returns a result to the caller or opens the main screen. The
 * third-party flow goes from otherLogin, through a background task, to the PlatformActionListener
 * callbacks on this activity.
 */
package com.syravo.xg.activities;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.syravo.greendao.GdtParaModelDao;
import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.interfaces.RefreshListener;
import com.syravo.xg.interfaces.ResponseResultListener;
import com.syravo.xg.interfaces.SvipBuySuccessEvent;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.GdtParaModel;
import com.syravo.xg.network.GuandiantongExque;
import com.syravo.xg.network.PostSubscriber;
import com.syravo.xg.network.models.responses.LoginResponse;
import com.syravo.xg.utils.GreenDaoUtils;
import com.syravo.xg.utils.LogUtil;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.views.widget.ItemMineIcTeIc;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.ToastUtil;
import com.syravo.xg.views.widget.dialog.MyAlertWebviewDialog;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户登陆
 */

@Deprecated
public class LoginActivity extends BaseActivity implements PlatformActionListener {
    /**
     * initView dereferences these view fields without null checks, so they must already be bound
     * when it runs.
     */
    EditText edtPhone;

    EditText edtPassword;

    ImageView imgEye;

    TextView forgetTxt;

    ItemMineIcTeIc itemIconTextView1;

    ItemMineIcTeIc itemIconTextView2;

    ItemMineIcTeIc itemIconTextView3;

    NavBar2 mNavbar;

    private Context mContent;
    /**
     * Records whether the password is currently shown; eye() reads it and flips it.
     */
    private boolean selecteye = false;
    MyAlertWebviewDialog myAlertDialog;

    private UserSpreManager userSpreManager = UserSpreManager.getInstance();

    private GdtParaModelDao gdtParaModelDao = GreenDaoUtils.getSingleTon()
            .getmDaoSession().getGdtParaModelDao();
    Handler handler = new Handler();
    /**
     * When the network is available, this starts a GuandiantongExque for every stored GdtParaModel
     * whose response has not succeeded. Otherwise it only removes its own pending posts. It never
     * reposts itself, so it runs once for each post.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {

            String imei = Tool.getDeviceID(LoginActivity.this);
            String channel = Tool.getChannelName(LoginActivity.this);
            if (inspectNet()) {

                List<GdtParaModel> gdtParaModelList = gdtParaModelDao.loadAll();
                for (GdtParaModel p : gdtParaModelList) {
                    if (!p.getResponseSuccess()) {
                        GuandiantongExque exque = new GuandiantongExque(imei, p, channel);
                        exque.execute("");
                    }
                }


            } else {
                handler.removeCallbacks(runnable);
            }

        }
    };

    public void initView() {
        mContent = this;
        boolean hindeRegist = getIntent().getBooleanExtra("hindeRegist", false);
        String memberType = userSpreManager.getMemberType();
        boolean loginConnect = userSpreManager.isLoginConnect();
        String phone = userSpreManager.getUserTelePhone();
        String password = userSpreManager.getUserPasswd();
        // The register entry is hidden by clearing the right text when the member type is "3" or
        // the caller passed hindeRegist=true.
        if (memberType.equals("3") || hindeRegist) {
            mNavbar.setRightTxt("");
        } else {
            mNavbar.setRightTxt(getString(R.string.app_regist));
        }
        setSupportActionBar(mNavbar);
        mNavbar.setLeftMenuIcon(R.drawable.back_icon);
        edtPhone.setText(phone);
        edtPassword.setText(password);
        // Automatic login needs a saved phone, a saved password and the stored login flag
        // together. If any one is missing, the user must tap login.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password) && loginConnect) {
            getLogin();
        }
        itemIconTextView1.setText("QQ");
        itemIconTextView1.setIcon(R.drawable.ssdk_oks_classic_qq);
        itemIconTextView2.setText("微信");
        itemIconTextView2.setIcon(R.drawable.ssdk_oks_classic_wechat);
        itemIconTextView3.setText("微博");
        itemIconTextView3.setIcon(R.drawable.ssdk_oks_classic_sinaweibo);

        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {

            public void onRightMenuClick(View v) {
                super.onRightMenuClick(v);
                // The member type is checked again when the button is clicked, so type "3" never
                // opens registration even though the menu item stays clickable.
                if (!userSpreManager.getMemberType().equals("3")) {
                    Intent intent = new Intent(LoginActivity.this, RegisterActivity_.class);
                    startActivity(intent);
                    finish();
                }
            }

            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                finish();
            }
        });
        String imei = Tool.getDeviceID(this);
        // Resending is skipped when the device id is empty or equals "unknown", and is only posted
        // (10 ms delay) if at least one record is stored.
        if ((!TextUtils.isEmpty(imei) && !imei.equals("unknown"))) {
            List<GdtParaModel> gdtParaModelList = gdtParaModelDao.loadAll();

            if (gdtParaModelList.size() > 0) {
                handler.postDelayed(runnable, 10);
            }

        }
    }

    public void eye() {

        // Example: the first tap sees selecteye false, switches to the visible-password input type
        // with the open-eye icon, and sets the flag true. The next tap reverses all three.
        if (!selecteye) {
            imgEye.setImageResource(R.drawable.ic_eye);
            edtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            selecteye = true;
        } else {
            imgEye.setImageResource(R.drawable.ic_eyes_closed);
            edtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            selecteye = false;

        }
    }

    public void itemClick(View view) {
        switch (view.getId()) {
            case R.id.itemIconTextView1:
                otherLogin(QQ.NAME);
                break;
            case R.id.itemIconTextView2:
                otherLogin(Wechat.NAME);
                break;
            case R.id.itemIconTextView3:
                otherLogin(SinaWeibo.NAME);
                break;
        }
    }

    public void login() {

        Tool.hideInputMethod(this, edtPassword);
        getLogin();

    }

    public void forgetpassword() {
        Intent intent = new Intent(this, ForgetPasswordActivity_.class);
        startActivity(intent);
    }

    /**
     * Phone login and third-party login share this callback, so success in either case runs the
     * same caching and navigation.
     */
    ResponseResultListener callback = new ResponseResultListener<LoginResponse>() {

        @Override
        public void success(LoginResponse t) {
            closeProgress();
            // A non-empty error message means the login is refused. The dialog shows the message
            // along with the response's mobile number, and nothing is saved.
            if (!TextUtils.isEmpty(t.getErrorMsg())) {
                showCancleDialog(t.getErrorMsg(), t.getMobile());
            } else {
                // The saved phone and password come from the input fields, not from the response.
                String phone = edtPhone.getText().toString();
                String password = edtPassword.getText().toString();
                userSpreManager.setLoginResponseCache(t);
                userSpreManager.setLoginConnect(true);
                userSpreManager.setUserTelePhone(phone);
                userSpreManager.setUserPasswd(password);
                String fromActivity = getIntent().getStringExtra("fromActivity");
                // Callers launched from WebActivity get result code 1001 with loginsuccess=true
                // instead of any navigation.
                if (fromActivity != null && fromActivity.
                        equals("WebActivity")) {
                    Intent okIntent = new Intent();
                    okIntent.putExtra("loginsuccess", true);
                    setResult(1001, okIntent);
                    finish();
                } else {
                    // When resultLogin=true, the caller gets code 1002 with login="true".
                    // Otherwise MainActivity_ is opened. The screen is finished in both cases.
                    if (getIntent().getBooleanExtra("resultLogin",false)){
                        Intent okIntent = new Intent();
                        okIntent.putExtra("login", "true");

                        setResult(1002, okIntent);
                    }else {
                        Intent intent = new Intent(LoginActivity.this, MainActivity_.class);
                        intent.putExtra("login", "true");
                        startActivity(intent);
                    }

                    finish();
                }
                // These events are still posted after finish(), because finish() does not end the
                // method.
                EventBus.getDefault().post(new RefreshListener(true));
                EventBus.getDefault().post(new SvipBuySuccessEvent());

            }
        }

        @Override
        public void fialed(String reason, String res) {
            // Failure only closes the progress indicator; this callback shows no message.
            closeProgress();
        }
    };

    /**
     * Checks run in order: empty phone, empty password, then phone format. The first one that
     * fails shows a toast and returns before any progress or request.
     */
    void getLogin() {
        final String phone = edtPhone.getText().toString();
        final String password = edtPassword.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(mContent, "请输入帐号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast(mContent, "请输入密码");
            return;
        }
        if (!Tool.checkPhoneNum(phone)) {
            ToastUtil.showToast(mContent, "请输入正确的手机号");
            return;
        }

        showProgress("正在登录");
        String verCode = Tool.getAppVersion(this, true);
        String verName = Tool.getAppVersion(this, false);
        String ip = Tool.getIP(this);
        String getChannelName = Tool.getChannelName(this);
        String imei = Tool.getDeviceID(this);
        UserManager.login(phone, password, verCode, verName, ip, getChannelName, imei, new PostSubscriber().getSubscriber(callback));

    }

    /**
     * Any progress left open, for example after returning from a third-party app, is closed on
     * resume.
     */
    protected void onResume() {
        super.onResume();
        closeProgress();
    }

    public void otherLogin(String platName) {
        // The progress shown here is closed by onPostExecute once doInBackground returns, not when
        // the login result arrives.
        showProgress();
        OtherLoginAsynTask otherLoginAsynTask = new OtherLoginAsynTask(platName);
        otherLoginAsynTask.execute("");
    }

    class OtherLoginAsynTask extends AsyncTask<String, Void, String> {
        private String platName;

        public OtherLoginAsynTask(String platName) {
            this.platName = platName;
        }

        @Override
        protected String doInBackground(String... strings) {
            Platform weibo = ShareSDK.getPlatform(platName);
            // The account is cleared before each attempt. SSOSetting receives true only for Sina
            // Weibo and false for QQ and WeChat.
            weibo.removeAccount(true);
            if (platName.equals(QQ.NAME)) {
                weibo.SSOSetting(false);
            } else if (platName.equals(SinaWeibo.NAME)) {
                weibo.SSOSetting(true);
            } else if (platName.equals(Wechat.NAME)) {
                weibo.SSOSetting(false);
            }
            // The listener is set before showUser so that the result reaches onComplete, onError
            // or onCancel on this activity.
            weibo.setPlatformActionListener(LoginActivity.this);
            weibo.showUser(null);

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            closeProgress();
        }
    }


    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
        PlatformDb db = platform.getDb();
        String dbType = "";
        String dbImage = "";
        // sex defaults to "0". QQ maps "男" to "1" and Weibo maps "m" to "1", and any other gender
        // on those two maps to "2". WeChat never reads gender, so it stays "0". A QQ or Weibo
        // result with no gender matches no branch and sends an empty dbType.
        String sex = "0";

        if ((stringObjectHashMap.get("gender") != null) && platform.getName().equals(QQ.NAME)) {
            if (stringObjectHashMap.get("gender").toString().equals("男")) {
                sex = "1";
            } else {
                sex = "2";
            }
            // The value stored under "unionid" is what is passed on as dbImage.
            dbImage = db.get("unionid");
            dbType = "QQ";
        } else if ((stringObjectHashMap.get("gender") != null && platform.getName().equals(SinaWeibo.NAME))) {
            if (stringObjectHashMap.get("gender").toString().equals("m")) {
                sex = "1";
            } else {
                sex = "2";
            }
            dbImage = db.get("unionid");
            dbType = "WB";
        } else if ((platform.getName().equals(Wechat.NAME))) {

            dbImage = db.get("unionid");
            dbType = "WX";
        }
        // The platform user id goes in as dbToken, and the icon URL as dbProfileUrl.
        loginThird(dbType, db.getUserId(), dbImage, db.getUserName(), db.getUserIcon(), sex);
    }

    private void loginThird(String dbType, String dbToken, String dbImage, String userName, String dbProfileUrl, String sex) {
        String verCode = Tool.getAppVersion(this, true);
        String verName = Tool.getAppVersion(this, false);
        String ip = Tool.getIP(this);
        String getChannelName = Tool.getChannelName(this);
        String deviceId = Tool.getDeviceID(this);
        UserManager.loginthird(getChannelName, dbToken, dbImage, dbType, userName, "福建省厦门市", dbProfileUrl, sex, "", verCode, verName, ip, deviceId,
                new PostSubscriber().getSubscriber(callback));

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Platform weibo = platform;
        weibo.removeAccount(true);
        // Only a throwable whose string form is exactly this class name selects message 1. Every
        // other error selects message 2.
        if (throwable.toString().equals("cn.sharesdk.wechat.utils.WechatClientNotExistException")) {
            new Thread() {
                public void run() {

                    try {
                        // mmhandler was created with the activity on the main thread, so
                        // handleMessage runs there even though it is sent from this worker thread.
                        mmhandler.sendEmptyMessage(1);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();

        } else {
            new Thread() {
                public void run() {

                    try {
                        mmhandler.sendEmptyMessage(2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    Handler mmhandler = new Handler() {

        public void handleMessage(Message msg) {
            // Message 1 shows the "WeChat not installed" toast. Any other what value shows the
            // "authentication failed" toast.
            closeProgress();
            switch (msg.what) {
                case 1:
                    ToastUtil.showToast("尚未安装微信,请安装微信客户端");
                    break;
                default:
                    ToastUtil.showToast("认证失败");
                    break;
            }

        }

    };

    @Override
    public void onCancel(Platform platform, int i) {
        // A cancel only closes the progress and logs; no message is shown to the user.
        closeProgress();
        LogUtil.E("onCancel", "onCancel");
    }

    void showCancleDialog(String conent, String phoneNumber) {
        // No dialog is shown while the activity is finishing.
        if (isFinishing()) {
            return;
        }
        myAlertDialog = new MyAlertWebviewDialog(getActivity(), true);
        myAlertDialog.show();
        myAlertDialog.setTitle("温馨提示");
        myAlertDialog.setContent(conent);
        myAlertDialog.setRightColor(R.color.color_333333);
        myAlertDialog.setLeftColor(R.color.colorPrimary);
        myAlertDialog.setRightText("取消");
        myAlertDialog.setLeftText("拨打客服电话");
        // The left button, labelled for calling customer service, dials the number taken from the
        // login response. The right button, cancel, only dismisses the dialog.
        myAlertDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tool.intentPhone(getActivity(), phoneNumber);
                myAlertDialog.dismiss();
            }
        });
        myAlertDialog.setOnNesitiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myAlertDialog.dismiss();
            }
        });
    }
}
