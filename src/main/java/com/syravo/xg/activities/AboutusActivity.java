/*
 * Runs the About screen. It shows the app version, the company and location rows, a
 * customer-service call row shown only when a number is stored, two agreement links, and a list of
 * rule catalog entries fetched from the server into a RecyclerView. afterView runs initView and
 * then initData, and the catalog callback fills the adapter that initView created. An update flow
 * compares the installed versionCode with the server's. It shows a forced or optional dialog,
 * downloads through DownloadTask and reports progress in a custom notification with id 123, then
 * hands the APK to the installer. The clickTime counter is shared by clickLogo and the IP-select
 * label to unlock debug input.
 */
package com.syravo.xg.activities;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.android.api.JPushInterface;

import com.rentetec.statisticaldata.android.sdk.track.ScreenTracker;
import com.syravo.xg.MyApplication;
import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.adapters.RuleAdapter;
import com.syravo.xg.interfaces.DownLoadListener;
import com.syravo.xg.interfaces.ResponseResultExtendListener;
import com.syravo.xg.interfaces.ResponseResultListener;
import com.syravo.xg.manager.FileUtils;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.DownloadTask;
import com.syravo.xg.network.PostSubscriber;
import com.syravo.xg.network.models.requests.GetCatalogListRequest;
import com.syravo.xg.network.models.responses.CatalogLResponse;
import com.syravo.xg.network.models.responses.VersionResponse;
import com.syravo.xg.utils.LogUtil;
import com.syravo.xg.utils.PermissionUtili;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.views.widget.ItemIconTextIcon;
import com.syravo.xg.views.widget.NavBar2;
import com.syravo.xg.views.widget.ToastUtil;
import com.syravo.xg.views.widget.dialog.CallAlertDialog;
import com.syravo.xg.views.widget.dialog.UploadAlertDialog;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@EActivity
public class AboutusActivity extends BaseActivity implements ScreenTracker {
    /**
     * The field is bound to R.id.textView2; the link movement method set in initView makes any
     * links in its text clickable.
     */
    @ViewById(R.id.textView2)
    TextView textView208;

    @ViewById(R.id.actionbar_navbar)
    NavBar2 mNavbar;
    @ViewById(R.id.tv_version_name)
    TextView tvVersionName;
    @ViewById(R.id.rule_reclcleView)
    RecyclerView mRecyclerView;
    @ViewById
    ItemIconTextIcon itemIconTextIcon1;
    @ViewById
    ItemIconTextIcon itemIconTextIcon2;
    @ViewById
    ItemIconTextIcon itemIconTextIcon5;
    @ViewById
    ItemIconTextIcon itemIconTextIcon6;
    @ViewById
    ItemIconTextIcon itemIconTextIcon7;

    @ViewById
    ImageView logoImage;
    @ViewById
    TextView tv_ipselect;
    @ViewById
    EditText edt_ipaddress;
    /**
     * Counts calls to clickLogo and is reset to 0 in initView. tv_ipselect reveals the IP field
     * only once it exceeds 15, so after at least 16 logo taps.
     */
    private int clickTime = 0;

    private LinearLayoutManager linearLayoutManager;
    private RuleAdapter ruleAdapter;

    /**
     * Shared by the version dialogs; each new dialog overwrites it, and their listeners dismiss
     * through this field, so they act on the most recent dialog.
     */
    private UploadAlertDialog myAlertDialog;

    /**
     * Order matters: initView creates ruleAdapter, which the catalog callback started by initData
     * writes into; reversing the calls risks a null adapter when the response arrives.
     */
    @AfterViews
    void afterView() {
        initView();
        initData();
    }

    public void initView() {
        textView208.setMovementMethod(LinkMovementMethod.getInstance());
        clickTime = 0;
        setSupportActionBar(mNavbar);
        mNavbar.setLeftMenuIcon(R.drawable.back_icon);
        // Fills the version-name string resource with the value returned by
        // Tool.getAppVersion(this, false).
        tvVersionName.setText(getString(R.string.version_name, Tool.getAppVersion(this, false)));

        itemIconTextIcon1.setTitle(getString(R.string.about_company_name));
        itemIconTextIcon1.setLeftWidth(Utils.dip2px(getActivity(), 20));
        itemIconTextIcon1.setRightImgGone();
        itemIconTextIcon1.setRightText(getString(R.string.about_company_name_value));


        itemIconTextIcon2.setTitle(getString(R.string.about_location_name));
        itemIconTextIcon2.setLeftWidth(Utils.dip2px(getActivity(), 20));
        itemIconTextIcon2.setRightImgGone();
        itemIconTextIcon2.setRightText(getString(R.string.about_location_name_value));

        itemIconTextIcon5.setTitle(getString(R.string.tab_mine_server_phone));
        // TextUtils.isEmpty treats null and "" alike, so the call row is hidden whenever no
        // service number is stored.
        if (!TextUtils.isEmpty(UserSpreManager.getInstance().getCustomerServiceMobile())) {
            itemIconTextIcon5.setVisibility(View.VISIBLE);
        } else {
            itemIconTextIcon5.setVisibility(View.GONE);
        }
        itemIconTextIcon5.setLeftWidth(Utils.dip2px(getActivity(), 20));

        itemIconTextIcon6.setLeftWidth(Utils.dip2px(getActivity(), 15));
        itemIconTextIcon6.setTitle(getString(R.string.app_yinsi));

        itemIconTextIcon7.setLeftWidth(Utils.dip2px(getActivity(), 15));
        itemIconTextIcon7.setTitle(getString(R.string.app_pingtai));

        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                finish();
            }

        });
        itemIconTextIcon5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The local final dialog shadows the myAlertDialog field so the positive listener
                // can dismiss this exact instance.
                final CallAlertDialog myAlertDialog = new CallAlertDialog(AboutusActivity.this, true);
                myAlertDialog.show();
                myAlertDialog.setTitle("是否拨打");
                myAlertDialog.setRightText("拨打");
                myAlertDialog.setRightColor(R.color.color_333333);
                myAlertDialog.setLeftColor(R.color.color_333333);
                // Null phone and work-time values are shown as empty text rather than passed to
                // the dialog.
                myAlertDialog.setContent(UserSpreManager.getInstance().getCustomerServiceMobile() == null ? "" : UserSpreManager.getInstance().getCustomerServiceMobile());
                myAlertDialog.setSubContent(UserSpreManager.getInstance().getCustomerServiceWorkTime() != null ? UserSpreManager.getInstance().getCustomerServiceWorkTime() : "");
                myAlertDialog.setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dials the stored number as is, then closes the dialog; cancelling is
                        // left to the dialog's own left button.
                        Tool.intentPhone(AboutusActivity.this, UserSpreManager.getInstance().getCustomerServiceMobile());
                        myAlertDialog.dismiss();
                    }
                });
            }
        });
        itemIconTextIcon6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Privacy policy page: type=1 is appended to the stored base URL, and the same
                // value is passed as rule_type.
                String url = UserSpreManager.getInstance().getPrivacyPolicyUrl() + "?type=1";
                Intent intent = new Intent(getActivity(), WebActivity_.class);
                intent.putExtra("ActionbarTitle", getString(R.string.agreement_privacy_policy));
                intent.putExtra("URL", url);
                intent.putExtra("need_title_right_downLoad", "1");
                intent.putExtra("rule_type", "1");
                startActivity(intent);
            }
        });
        itemIconTextIcon7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // User agreement page: same base URL with type=3 and rule_type "3".
                String url = UserSpreManager.getInstance().getPrivacyPolicyUrl() + "?type=3";
                Intent intent = new Intent(getActivity(), WebActivity_.class);
                intent.putExtra("URL", url);
                intent.putExtra("ActionbarTitle", getString(R.string.agreement_user));
                intent.putExtra("need_title_right_downLoad", "1");
                intent.putExtra("rule_type", "3");
                startActivity(intent);
            }
        });
        tv_ipselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps before the threshold do nothing; the field stays visible once shown, since
                // nothing hides it again.
                if (clickTime > 15) {
                    edt_ipaddress.setVisibility(View.VISIBLE);
                }
            }
        });

        // onClickListener is a field initializer, so it already exists when initView builds the
        // adapter here.
        ruleAdapter = new RuleAdapter(this, onClickListener);
        linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // With nested scrolling off, the list moves with its enclosing scroll container instead of
        // scrolling on its own.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(ruleAdapter);


        logoImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Long-pressing the logo shows the push registration ID in the title bar and logs
                // it; returning false leaves the event unconsumed.
                String id = JPushInterface.getRegistrationID(getActivity());
                mNavbar.setMiddleTitle("registid:" + id);
                LogUtil.E("registid:", id);
                return false;
            }
        });
    }

    private List<Object> dataList = new ArrayList<>();
    /**
     * Routes a tapped catalog entry by its type string. "1" opens RuleListActivity_ with name, id
     * and type. "2" opens WebActivity_ with a URL built from the privacy base, e.g. id 7 gives
     * "...?type=2&id=7". Any other type does nothing.
     */
    RuleAdapter.OnClickListener onClickListener = new RuleAdapter.OnClickListener() {
        @Override
        public void onClick(CatalogLResponse rule) {
            if ("1".equals(rule.getType())) {
                Intent intent = new Intent(AboutusActivity.this, RuleListActivity_.class);
                intent.putExtra("rule_name", rule.getName());
                intent.putExtra("rule_id", rule.getId());
                intent.putExtra("rule_type", rule.getType());
                startActivity(intent);
            } else if ("2".equals(rule.getType())) {
                Intent intent = new Intent(AboutusActivity.this, WebActivity_.class);
                intent.putExtra("rule_id", rule.getId());
                intent.putExtra("rule_type", rule.getType());
                intent.putExtra("ActionbarTitle", rule.getName());
                intent.putExtra("URL", UserSpreManager.getInstance().getPrivacyPolicyUrl() + "?type=" + rule.getType() + "&id=" + rule.getId());
                intent.putExtra("need_title_right_downLoad", "1");
                startActivity(intent);
            }
        }
    };

    public void initData() {
        showProgress();
        // Requests the catalog for the current user with the fixed argument "2"; showProgress is
        // matched by closeProgress in both callback branches.
        UserManager.getCatalogList(new GetCatalogListRequest(UserSpreManager.getInstance().getUserId(), "2"), callback);
    }

    ResponseResultExtendListener callback = new ResponseResultExtendListener<List<CatalogLResponse>>() {
        @Override
        public void success(List<CatalogLResponse> list, String code, String message, String other) {
            closeProgress();
            // Appends the entries to the adapter; nothing clears it first, so a second load would
            // add to the existing rows.
            ruleAdapter.addAll(list);
        }

        @Override
        public void fialed(String code, String message) {
            closeProgress();
        }
    };

    /**
     * Wraps callback_version in a PostSubscriber and asks UserManager for the latest version.
     */
    private void getAppNewVersion() {
        UserManager.getAppNewVersion(new PostSubscriber<>().getSubscriber(callback_version));
    }

    ResponseResultListener callback_version = new ResponseResultListener<VersionResponse>() {

        @Override
        public void success(final VersionResponse returnMsg) {
            LogUtil.E("VersionResponse", "VersionResponse");
            PackageManager manager = null;
            PackageInfo info = null;
            try {
                manager = AboutusActivity.this.getPackageManager();
                info = manager.getPackageInfo(AboutusActivity.this.getPackageName(), 0);
                // Worked case: installed versionCode 40 and server version 42 shows an update
                // dialog, forced when isMust is "1" and optional otherwise. Equal or lower codes
                // fall through to the up-to-date dialog.
                int versionCode = info.versionCode;
                if (versionCode < returnMsg.getAppVersion()) {
                    if (returnMsg.isMust().equals("1")) {

                        UpdateCorrect(returnMsg);
                    } else {
                        AlertUpdate(returnMsg);
                    }
                } else {
                    // A cancelable dialog with the progress bar hidden and one button, which only
                    // dismisses it.
                    myAlertDialog = new UploadAlertDialog(AboutusActivity.this, false);
                    myAlertDialog.show();
                    myAlertDialog.setCancelable(true);
                    myAlertDialog.setContentNew("已是最新版本");
                    myAlertDialog.setLeftText("确定");
                    myAlertDialog.setSeekBarVisiable(View.GONE);
                    myAlertDialog.setOnPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            myAlertDialog.dismiss();
                        }
                    });
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void fialed(String code, String message) {
            // A failed version request is only logged; the user sees nothing.
            LogUtil.E("VersionResponse", "VersionResponse");
        }
    };

    // Hidden debug entry: repeated logo taps show the channel and apply a custom server IP.
    void clickLogo() {
        // The check uses the count before incrementing, so the first call sees 0. Calls with
        // counts 6 to 19 toast the channel and save the IP field's text. A count of exactly 20
        // does neither, and counts above 20 save the text again. The text is saved as typed, empty
        // or not.
        if (clickTime > 5 && clickTime < 20) {
            ToastUtil.showToast("告诉你个秘密，渠道号是：" + UserSpreManager.getInstance().getChannel());
            UserSpreManager.getInstance().setIp(edt_ipaddress.getText().toString());
        } else if (clickTime > 20) {
            ToastUtil.showToast("抓包");
            UserSpreManager.getInstance().setIp(edt_ipaddress.getText().toString());
        }
        clickTime++;
    }

    @Override
    public String getPageType() {
        // "54" is the page type reported for this screen; the other ids are empty strings, and the
        // URL and extra properties are null.
        return "54";
    }

    @Override
    public String getValueId() {
        return "";
    }

    @Override
    public String getColumnId() {
        return "";
    }

    @Override
    public String getMchtId() {
        return "";
    }

    @Override
    public String getColumnType() {
        return "";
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
    public String getMemberId() {
        // The member id is read from the cached login response.
        return UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
    }


    @Override
    public String getDeviceNumber() {
        return UserSpreManager.getInstance().getDeviceId();
    }

    /**
     * Optional update: the dialog cannot be cancelled by back or outside taps, but the second
     * button dismisses it. The first button starts the download and leaves the dialog open.
     */
    private void AlertUpdate(final VersionResponse returnMsg) {
        myAlertDialog = new UploadAlertDialog(AboutusActivity.this, true);
        myAlertDialog.show();
        myAlertDialog.setCancelable(false);
        myAlertDialog.setContent(Html.fromHtml(returnMsg.getLaunchContent()));
        myAlertDialog.setLeftText("立即升级");
        myAlertDialog.setRightText("以后再说");
        myAlertDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateNow(returnMsg.getPackageUrl(), returnMsg.getPackage_size());
            }
        });
        myAlertDialog.setNegTiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myAlertDialog.dismiss();
            }
        });

    }

    /**
     * Forced update: a single upgrade button, not cancelable and with no dismiss listener, so the
     * dialog stays on screen while the download runs.
     */
    private void UpdateCorrect(final VersionResponse returnMsg) {
        myAlertDialog = new UploadAlertDialog(AboutusActivity.this, false);
        myAlertDialog.show();
        myAlertDialog.setCancelable(false);
        myAlertDialog.setContent(Html.fromHtml(returnMsg.getLaunchContent()));
        myAlertDialog.setLeftText("立即升级");
        myAlertDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateNow(returnMsg.getPackageUrl(), returnMsg.getPackage_size());
            }
        });
    }

    /**
     * Guards against starting a second DownloadTask for the same update; only noConnect sets it
     * back to false.
     */
    private boolean isdownLoad = false;

    public void UpdateNow(String downloadUrl, int package_size) {
        String permissions[] = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The toast appears on every permitted tap, but the isdownLoad flag lets only the first
        // one start a download.
        if (PermissionUtili.checkPermission(getActivity(), permissions, "需要设置手机权限", "需要获取读取手机文件权限，请到设置中设置应用权限。")) {
            ToastUtil.showToast("正在下载，请稍后...");
            if (!isdownLoad) {
                isdownLoad = true;
                new DownloadTask(package_size, downLoadListener).execute(downloadUrl);
            }
        }
    }

    /**
     * Bridges DownloadTask events to the notification. mNotification, build and views are created
     * in shownotifiV, so shownotifi must arrive before the other callbacks that use them.
     */
    DownLoadListener downLoadListener = new DownLoadListener() {
        @Override
        public void finishNotify() {
            finishNotifyV();
        }

        @Override
        public void shownotifi() {
            shownotifiV();
        }

        @Override
        public void installApk() {
            installApkV();
        }

        @Override
        public void refreshView(int packageSize, int filesize) {
            views.setProgressBar(R.id.progressBar1, packageSize, filesize, false);
            // Progress percent from bytes: 2,500,000 of 10,000,000 gives 100 * 2,500,000 /
            // 10,000,000 = 25%, using integer division.
            views.setTextViewText(R.id.textView1, (100 * filesize / packageSize) + "%");
            // Re-posting under id 123 redraws the existing notification with the new progress.
            mNotification.notify(123, build);
        }

        @Override
        public void dismisNotification() {
            // Assigning replaces any existing flags with auto-cancel; the change shows only when
            // the notification is next posted.
            build.flags = Notification.FLAG_AUTO_CANCEL;
        }

        @Override
        public void cancleNotification() {
            mNotification.cancel(123);
        }

        @Override
        public void noConnect() {
            // Clears the guard so a later tap can retry, and removes the progress notification.
            isdownLoad = false;
            mNotification.cancel(123);
            ToastUtil.showToast("您的网络好像不太给力，请稍后重试");
        }
    };

    /**
     * These three fields are created together in shownotifiV and reused by every later
     * notification update.
     */
    private NotificationManager mNotification;
    private Notification build;
    private RemoteViews views;

    public void finishNotifyV() {
        views.setViewVisibility(R.id.progressBar1, View.INVISIBLE);
        views.setTextViewText(R.id.textView1, "下载完成,点击升级");
        views.setTextViewText(R.id.textView2, "");
        mNotification.notify(123, build);
    }

    public void shownotifiV() {
        mNotification = (NotificationManager) MyApplication.getInstance().getSystemService(NOTIFICATION_SERVICE);
        views = new RemoteViews(MyApplication.getInstance().getPackageName(), R.layout.notification);
        // The content intent wraps an empty Intent with request code 0 and no flags.
        PendingIntent re = PendingIntent.getActivity(this, 0, new Intent(), 0);
        build = new NotificationCompat.Builder(this)
                .setContent(views)
                .setContentTitle("升级")
                .setTicker("开始升级")
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.icon_app).setContentIntent(re).build();
        // On API 10 and below the RemoteViews is also assigned to contentView directly.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            build.contentView = views;
        }
        // Id 123 is the same id that refreshView, finishNotifyV and the cancel calls use, so they
        // all act on this one notification.
        mNotification.notify(123, build);
    }

    private void installApkV() {
        // "XG.apk" is appended to the cache directory string with no separator added. If the file
        // is not there, the method returns silently.
        String app = FileUtils.getDiskCacheDir(MyApplication.getInstance(), "xinggou");
        app += "XG.apk";
        File apk = new File(app);
        if (!apk.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri apkUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //如果SDK版本>=24，即：Build.VERSION.SDK_INT >= 24
            apkUri = FileProvider.getUriForFile(this, "com.syravo.xg.fileProvider", apk);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity(intent);
    }
}
