/*
 * Hosts the app's five bottom tabs in a pager that cannot be swiped, and drives the chain of
 * popups shown after launch. onCreate asks the server for the latest version. Its result leads
 * through selectLikeAndRedBagDialog to either a red-packet dialog or the index popup ad.
 * dialogList counts the startup dialogs shown; once two are listed, the ad request and the
 * red-rain event are skipped. Tab taps are checked against the cached login and phone-binding
 * state and may open a login or binding screen instead, with the wanted tab kept in cacheTabSelect
 * for onResume to restore. The class also binds the member id to the JPush alias, routes push
 * payloads, local broadcasts and EventBus events to tabs or screens, and downloads and installs an
 * update package after a signature check.
 */
package com.syravo.xg.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.google.android.material.tabs.TabLayout;
import com.rentetec.statisticaldata.android.sdk.track.StatisticalDataParentGetFromValue;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.IconPagerAdapter;
import com.syravo.greendao.GdtParaModelDao;
import com.syravo.xg.MyApplication;
import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.fragments.HomeParentFragment;
import com.syravo.xg.fragments.HomeParentFragment_;
import com.syravo.xg.fragments.MineFragment_;
import com.syravo.xg.fragments.ShoppingMallSecondFragment;
import com.syravo.xg.fragments.ShoppingMallSecondFragment_;
import com.syravo.xg.fragments.ShoppingcartFragment_;
import com.syravo.xg.fragments.TrailerItemNewFragment;
import com.syravo.xg.fragments.TrailerItemNewFragment_;
import com.syravo.xg.fragments.XgSelfProductFragment;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.interfaces.AcitivtyFinishListener;
import com.syravo.xg.interfaces.DownLoadListener;
import com.syravo.xg.interfaces.EventBusNormal;
import com.syravo.xg.interfaces.FragmentClosePop;
import com.syravo.xg.interfaces.JupshReceiveListener;
import com.syravo.xg.interfaces.PermissionInterface;
import com.syravo.xg.interfaces.RefreshListener;
import com.syravo.xg.interfaces.ResponseResultListener;
import com.syravo.xg.interfaces.ResultResponseListener;
import com.syravo.xg.interfaces.SetCurturpageListener;
import com.syravo.xg.manager.FileUtils;
import com.syravo.xg.manager.UserManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.models.GdtParaModel;
import com.syravo.xg.models.JpushResistIdModel;
import com.syravo.xg.network.DownloadPictureTask;
import com.syravo.xg.network.DownloadTask;
import com.syravo.xg.network.GuandiantongExque;
import com.syravo.xg.network.InterfaceManager;
import com.syravo.xg.network.PostSubscriber;
import com.syravo.xg.network.models.requests.AddJgRelationRequest;
import com.syravo.xg.network.models.requests.GetIndexPopupAdsRequest;
import com.syravo.xg.network.models.responses.BundlePictureResponse;
import com.syravo.xg.network.models.responses.GetIndexPopupAdsResponse;
import com.syravo.xg.network.models.responses.IndexPopupAdsItemResponse;
import com.syravo.xg.network.models.responses.IsReceivedRedResponse;
import com.syravo.xg.network.models.responses.LoginResponse;
import com.syravo.xg.network.models.responses.NewUserCoupon;
import com.syravo.xg.network.models.responses.UserInfoResponse;
import com.syravo.xg.network.models.responses.VersionResponse;
import com.syravo.xg.utils.ExecutorsUtil;
import com.syravo.xg.utils.GreenDaoUtils;
import com.syravo.xg.utils.IntentMethod;
import com.syravo.xg.utils.LogUtil;
import com.syravo.xg.utils.PermissionUtili;
import com.syravo.xg.utils.StatusBarUtil;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.views.widget.NoScrollViewPager;
import com.syravo.xg.views.widget.ToastUtil;
import com.syravo.xg.views.widget.dialog.MainCustomDialog;
import com.syravo.xg.views.widget.dialog.MyAlertDialog;
import com.syravo.xg.views.widget.dialog.NewUserCouponDialog;
import com.syravo.xg.views.widget.dialog.RedBagDialog;
import com.syravo.xg.views.widget.dialog.UploadAlertDialog;
import com.xuanwu.jiyansdk.AuthHelper;
import com.xuanwu.jiyansdk.InitState;
import com.xuanwu.jiyansdk.InitStateObserver;
import com.xuanwu.jiyansdk.ui.LoginActivityCallback;
import com.xuanwu.jiyansdk.utils.CompletionCallback;
import com.xuanwu.jiyansdk.utils.JiYanException;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.activity_main_tab)
public class MainActivity extends BaseActivity implements PermissionInterface, StatisticalDataParentGetFromValue {
    /**
     * Static, so it is shared by every instance of this activity. It is set true in onResume and
     * false only in onDestroy, which means it stays true while the activity is paused or stopped.
     */
    public static boolean isForeground = false;
    /**
     * Guards UpdateNow so that repeated taps start only one DownloadTask. Only the listener's
     * finishNotify callback clears it, which allows another download to start.
     */
    private boolean isdownLoad = false;
    private boolean isUpdateShow = false;
    /**
     * Set by getAppNewVersion. When true, the check came from the mine screen: an up-to-date
     * result shows a "latest version" dialog, and the startup popup chain and dialogList are left
     * untouched.
     */
    private boolean fromMineFragment = false;

    /**
     * Read from the launch intent in initView. onRequestPermissionsResult consults it again so
     * that the boot-page picture download is retried once the storage permission is granted.
     */
    public static boolean isDownLoadFlashPicture = false;
    /**
     * Changed through setChildFragmentShowing. While it is true, onBackPressed posts a
     * FragmentClosePop event instead of performing the normal back navigation.
     */
    private boolean childFragmentShowing = false;
    private GdtParaModelDao gdtParaModelDao = GreenDaoUtils.getSingleTon().getmDaoSession().getGdtParaModelDao();

    @ViewById
    NoScrollViewPager mPager;

    @ViewById
    TabLayout mTab;

    private TabFragmentAdapter adapterFragment;
    private String lastVersionCode;
    private String curturnVersionCode;
    /**
     * preSelectTab is the last tab the pager actually showed. cacheTabSelect is the tab the user
     * last asked for, including tab 3 or 4 when the request was redirected to login or binding.
     * onResume selects cacheTabSelect again once a logged-in member whose type is not "3" returns.
     */
    private int preSelectTab = 0;
    private int cacheTabSelect = 0;
    private LocalBroadcastManager broadcastManager;
    /**
     * These hold the latest values read from the intent extras. gotoJumpShopmall is reset to ""
     * after a jump, and gotoTaobaoYouxuan reads that reset value.
     */
    private String gotoJumpShopmall = "";
    private String jumpCatalog = "";
    private String gotoTaobaoYouxuan = "";

    /**
     * Holds one tag per startup dialog shown: "home_dialog_version", "home_dialog_new_user_packet"
     * or "home_dialog_pop_ad". Only its size is read. At two or more entries, getIndexPopupAds
     * returns early and the red-rain flag and event are withheld. Nothing here removes entries, so
     * the count only grows while the activity lives.
     */
    private List dialogList = new ArrayList();

    @AfterViews
    public void initView() {

        // On versions above KITKAT, the translucent-status flag is cleared and the status bar is
        // made transparent from LOLLIPOP on. The page can then draw under the status bar, and
        // StatusBarUtil sets the bar's style afterwards.
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            Window window = getActivity().getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
            }

            StatusBarUtil.setStatusBar(getActivity(), false, false);
        }
        StatusBarUtil.setStatusTextColor(false, MainActivity.this, false);
        // setup attaches the adapter and the tabs. Disabling swipes next means pages change only
        // through tab selection or direct setCurrentItem calls, so the login checks in the tab
        // listener cannot be bypassed by swiping.
        setup();
        mPager.setNoScroll(true);
        // Only neighbouring pages are kept alive at first. The delayed task below raises the limit
        // to 5, which covers every page, because with five tabs no page is more than four
        // positions away.
        mPager.setOffscreenPageLimit(1);
        lastVersionCode = UserSpreManager.getInstance().getLastVersionCode();
        curturnVersionCode = Tool.getAppVersion(this, true);
        isDownLoadFlashPicture = getIntent().getBooleanExtra("isDownLoadFlashPicture", false);
        // The boot-page picture is downloaded only when the launcher passed
        // isDownLoadFlashPicture. downloadPic returns early on a null extra or when storage
        // permissions are missing.
        BundlePictureResponse serializableExtra = (BundlePictureResponse)getIntent().
                getSerializableExtra("systemBootPage");
        if(isDownLoadFlashPicture) {
            downloadPic(serializableExtra);
        }
        // Runs on the main thread 1000 ms later. It widens the offscreen limit and handles the
        // deep-jump extras of the launch intent. onDestroy removes the task if the activity dies
        // first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPager.setOffscreenPageLimit(5);
                gotoJumpShopmall();
                gotoTaobaoYouxuan();
            }
        }, 1000);
        // The JiYan SDK is initialised only if it has not already reached SUCCESSED and the
        // phone-state permission is held. The callback ignores its result, so later code checks
        // readiness through InitStateObserver.getState instead.
        if (InitStateObserver.getState() != InitState.SUCCESSED) {
            if (PermissionUtili.checkPermission(this, new String[]{Manifest.permission.READ_PHONE_STATE})){
                AuthHelper.initJiYanSDK(this, new CompletionCallback() {
                    @Override
                    public <T> void handler(@Nullable T data, @Nullable JiYanException e) {
                    }

                });
            }
        }
        boolean bingMobile = UserSpreManager.getInstance().getLoginResponseCache().isBingMobile();
        String mustBeBoundMobile = UserSpreManager.getInstance().getLoginResponseCache().getMustBeBoundMobile();
        // Binding is forced only when the cached login says the phone is not bound and
        // mustBeBoundMobile is "1". Any other value, including null, skips the whole block.
        if (!bingMobile && "1".equals(mustBeBoundMobile)) {
            if (PermissionUtili.checkPermission(this, new String[]{Manifest.permission.READ_PHONE_STATE}) &&
                    InitStateObserver.getState() == InitState.SUCCESSED) {

                // The callback is registered before OneClickActivity starts, so that an SDK
                // exception falls back to BindPhoneActivity_ with request code 20178.
                // onActivityResult can then grant the new-user coupon.
                AuthHelper.setLoginActivityCall(new LoginActivityCallback() {
                    @Override
                    public void clickedCloseButton() {
                    }
                    @Override
                    public void oneClickLoginCompletion(String token) {
                    }


                    @Override
                    public void clickedSwitchAccountButton() {
                    }

                    @Override
                    public void aExceptionOccurred(@NotNull JiYanException e) {
                        Intent intent = new Intent(getActivity(), BindPhoneActivity_.class);
                        intent.putExtra("visitor",true);
                        intent.putExtra("isLoginSuccess",true);
                        intent.putExtra("hindeRegist",true);
                        startActivityForResult(intent, 20178);

                    }
                });
                Intent intent = new Intent(MainActivity.this,OneClickActivity.class);
                intent.putExtra("activityType","oneClickBind");
                startActivity(intent);
            }else{
                // This branch runs when the permission is missing or the SDK is not ready. It goes
                // straight to the manual binding screen with the same extras and the same request
                // code 20178 as the exception fallback.
                Intent intent = new Intent(getActivity(), BindPhoneActivity_.class);
                intent.putExtra("visitor",true);
                intent.putExtra("isLoginSuccess",true);
                intent.putExtra("hindeRegist",true);
                startActivityForResult(intent, 20178);
            }
        }

    }

    private boolean applyPermissions(){
        if(!UserSpreManager.getInstance().hasShowPermission()){
            UserSpreManager.getInstance().setShowPermission();
            String[] permissions = {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE,
            };
            return PermissionUtili.requestPermissions(this,
                    permissions,
                    "需要获取您的文件读取和查看手机状态的权限",
                    "我们希望把头像存放到您的存储卡，以便增加启动速度和用户体验;我们需要读取您的手机状态，以便为您提供更加精准的服务。",
                    true);
        }
        return false;
    }

    /**
     * Re-reads the extra from the current intent on every call. It runs after gotoJumpShopmall,
     * which leaves gotoJumpShopmall as "" after a jump. Example: with no gotoJumpShopmall extra
     * (null, which counts as empty) and gotoTaobaoYouxuan "1", HomeTaobaoKeActivity_ opens. With a
     * gotoJumpShopmall extra of "0", nothing opens.
     */
    public void gotoTaobaoYouxuan() {
        gotoTaobaoYouxuan = getIntent().getStringExtra("gotoTaobaoYouxuan");
        if (TextUtils.isEmpty(gotoJumpShopmall) && "1".equals(gotoTaobaoYouxuan)) {
            startActivity(new Intent(getActivity(), HomeTaobaoKeActivity_.class));
            gotoTaobaoYouxuan = "";
        }
    }

    /**
     * A gotoJumpShopmall extra of "1" switches to tab 1. A null catalog is turned into "" before
     * it is handed to the mall fragment.
     */
    public void gotoJumpShopmall() {
        gotoJumpShopmall = getIntent().getStringExtra("gotoJumpShopmall");
        jumpCatalog = getIntent().getStringExtra("jumpCatalog");
        if ("1".equals(gotoJumpShopmall)) {
            if (TextUtils.isEmpty(jumpCatalog)) {
                jumpCatalog = "";
            }

            jumpShopmall(jumpCatalog);
            gotoJumpShopmall = "";
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Both helpers below read getIntent(), so the new intent must be stored first. Without
        // that, they would act on the extras that launched the activity.
        setIntent(intent);
        gotoJumpShopmall();
        gotoTaobaoYouxuan();
    }

    MainCustomDialog mainCustomDialog;

    /**
     * The dialog is built once, from the first item passed in. Later calls reuse that instance
     * without the new item. Each time it is actually shown, its tag is added to dialogList and
     * both button listeners are attached again.
     */
    private void showMainCustomDialog(IndexPopupAdsItemResponse indexPopupAdsItemResponse) {
        if (mainCustomDialog == null) {
            mainCustomDialog = new MainCustomDialog(this, indexPopupAdsItemResponse);
        }
        if (!mainCustomDialog.isShowing()) {
            dialogList.add("home_dialog_pop_ad");
            mainCustomDialog.show();
            mainCustomDialog.setNegtiveClistenerClistener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mainCustomDialog.dismiss();
                    // The red-rain flag and event follow only when fewer than two startup dialogs
                    // were listed. With the version dialog and this ad both counted, the size is 2
                    // and nothing is posted.
                    if (dialogList.size() < 2) {
                        UserSpreManager.getInstance().setIsShowRedRain(true);
                        EventBus.getDefault().post(new EventBusNormal(EventBusNormal.EVENT_NEW_HOME_RED_RAIN_SHOW, "", ""));
                    }
                }
            });
            mainCustomDialog.setPositiveClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentMethod method = new IntentMethod();
                    method.setFromType("from_home_custom_dialog");
                    // An empty link type means no jump; the dialog still closes.
                    if (!TextUtils.isEmpty(indexPopupAdsItemResponse.getLinkType())) {
                        // Integer.valueOf needs the link type to be a decimal string, for example
                        // "3". The link value is passed on unchanged to IntentMethod, which
                        // performs the jump.
                        method.intentResourceBannerMethod(getActivity(), Integer.valueOf(indexPopupAdsItemResponse.getLinkType()), indexPopupAdsItemResponse.getLinkValue());
                    }
                    mainCustomDialog.dismiss();

                    // Unlike the close button, this path sets the red-rain flag but posts no
                    // EVENT_NEW_HOME_RED_RAIN_SHOW event.
                    if (dialogList.size() < 2) {
                        UserSpreManager.getInstance().setIsShowRedRain(true);
                    }

                }
            });
        }
    }

    /**
     * Pairs one tab's fragment instance with its icon and title resources. The adapter reads these
     * three fields directly.
     */
    private class TabInfo {
        private Fragment fragment;
        private int iconResId;
        private int titleResId;

        public TabInfo(Fragment fragment, int iconResId, int titleResId) {
            this.fragment = fragment;
            this.iconResId = iconResId;
            this.titleResId = titleResId;
        }

    }

    /**
     * The order of the tabs fixes the indices used throughout this class: 0 home, 1 mall, 2
     * self-product, 3 shopping cart and 4 mine. jumpShopmall relies on index 1, the login checks
     * on 3 and 4, and setHomePageStatu on 0.
     */
    private void setup() {
        ArrayList<TabInfo> infos = new ArrayList<TabInfo>();

        infos.add(new TabInfo(HomeParentFragment_.builder().build(), R.drawable.tab_home, R.string.tab_home));
        infos.add(new TabInfo(ShoppingMallSecondFragment_.builder().build(), R.drawable.tab_preheating, R.string.tab_home_shangchegn));
        infos.add(new TabInfo(new XgSelfProductFragment(), R.drawable.tab_taobao, R.string.tab_home_xgselftproduct));
        infos.add(new TabInfo(ShoppingcartFragment_.builder().build(), R.drawable.tab_shoping, R.string.tab_shoping));
        infos.add(new TabInfo(MineFragment_.builder().build(), R.drawable.tab_mine, R.string.tab_mine));
        adapterFragment = new TabFragmentAdapter(infos);
        mPager.setAdapter(adapterFragment);
        // Only the tab at index 0 is added as selected, so the first onTabSelected call happens
        // when the user taps another tab.
        for (int i = 0; i < adapterFragment.getCount(); i++) {
            mTab.addTab(mTab.newTab().setCustomView(createTabView(
                    adapterFragment.getIconResId(i), adapterFragment.getTitleResId(i))), i == 0);
        }

        mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int i = tab.getPosition();
                String userId = UserSpreManager.getInstance().getUserId();
                String memberType = UserSpreManager.getInstance().getMemberType();
                boolean bingMobile = UserSpreManager.getInstance().getLoginResponseCache().isBingMobile();
                String mustBeBoundMobile = UserSpreManager.getInstance().getLoginResponseCache().getMustBeBoundMobile();

                // When the phone is unbound and the member type is "3", tabs 3 and 4 open the
                // binding screen instead. The TabLayout still marks the tapped tab while the pager
                // stays on the old page, and onResume later fixes that mismatch.
                if(!bingMobile && "3".equals(UserSpreManager.getInstance().getMemberType())){
                  if(!(i==3 || i == 4)){
                      preSelectTab = i;
                      cacheTabSelect = preSelectTab;
                      mPager.setCurrentItem(i);
                  }else{
                      cacheTabSelect = i;
                      BaseActivity activity = getActivity();
                      Intent intent = new Intent(activity,BindPhoneActivity_.class);
                      intent.putExtra("resultLogin",true);
                      intent.putExtra("visitor",true);
                      intent.putExtra("hindeRegist",false);
                      MainActivity.this.startActivity(intent);
                  }

                } else if (TextUtils.isEmpty(userId)) {
                    // A user with no user id may browse tabs 0 to 2. Tabs 3 and 4 open the login
                    // screen and are remembered in cacheTabSelect, so that the tab can be shown
                    // after login.
                    if (!(i == 3 || i == 4)) {
                        preSelectTab = i;
                        cacheTabSelect = preSelectTab;
                        mPager.setCurrentItem(i);

                    } else {
                        cacheTabSelect = i;
                        Intent intent = new Intent(MainActivity.this, LoginNewActivity_.class);
                        MainActivity.this.startActivity(intent);
                    }
                } else if (!TextUtils.isEmpty(userId) && !bingMobile && "1".equals(mustBeBoundMobile)) {
                    // A logged-in but unbound user under the must-bind rule is stopped only at tab
                    // 4. Tab 3 is allowed in this branch.
                    if(i==4) {
                        cacheTabSelect = i;
                        BaseActivity activity = getActivity();
                        Intent intent = new Intent(activity,BindPhoneActivity_.class);
                        intent.putExtra("isFromMain",true);
                        intent.putExtra("visitor",true);
                        intent.putExtra("hindeRegist",true);
                        MainActivity.this.startActivity(intent);
                    }else{
                        preSelectTab = i;
                        cacheTabSelect = preSelectTab;
                        mPager.setCurrentItem(i);
                    }
                } else {

                    // With none of the conditions above met, the tap switches pages directly and
                    // both tab fields record it.
                    preSelectTab = i;
                    cacheTabSelect = preSelectTab;
                    mPager.setCurrentItem(i);
                }

                // The home and mall tabs are told to refresh their search key. The tab index is
                // passed as a string in the event's third argument, for example "1".
                if (i == 0 || i == 1) {
                    EventBus.getDefault().post(new EventBusNormal(EventBusNormal.EVENT_SEARCH_KEY_UPDATE, "", ""+i));
                }
                boolean isSvip = "1".equals(UserSpreManager.getInstance().getIsSvip());
                // Every tab except home gets one status-bar text style. Home defers to its
                // fragment through setHomePageStatu, because it can change the style itself.
                if (i != 0) {
                    StatusBarUtil.setStatusTextColor(true, MainActivity.this, true);
                } else {
                    setHomePageStatu();

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // This runs before onTabSelected for the new tab, so preSelectTab briefly holds
                // the tab being left.
                preSelectTab = tab.getPosition();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Acts only when all five fragments exist and the pager is really on page 0. A gated tap
     * leaves the pager elsewhere, so the home style is not applied then. getItem(0) returns the
     * instance built in setup.
     */
    public void setHomePageStatu() {
        if (adapterFragment != null && adapterFragment.getCount() > 4 && mPager.getCurrentItem() == 0) {
            BaseFragment item = (BaseFragment) adapterFragment.getItem(0);
            if (item instanceof HomeParentFragment) {
                ((HomeParentFragment) item).setTopMenuStyle(false);
            }

        }
    }

    /**
     * Each tab uses a custom view inflated from item_home, showing the icon and the title text.
     */
    private View createTabView(int iconResId, int titleResId) {
        View v = getLayoutInflater().inflate(R.layout.item_home, null);
        ((ImageView) v.findViewById(R.id.homeIcon)).setImageResource(iconResId);
        ((TextView) v.findViewById(R.id.homeTitle)).setText(titleResId);
        return v;
    }

    /**
     * The adapter keeps the fragment instances from setup for the activity's lifetime. destroyItem
     * does nothing, so pages that leave the offscreen range are not torn down. getItem returns the
     * stored instance, so the casts in setHomePageStatu and jumpShopmall reach the same objects.
     */
    private class TabFragmentAdapter extends FragmentPagerAdapter implements IconPagerAdapter {
        private ArrayList<TabInfo> tabInfos;

        public TabFragmentAdapter(ArrayList<TabInfo> list) {
            super(getSupportFragmentManager());
            tabInfos = list;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public int getIconResId(int index) {
            return tabInfos.get(index).iconResId;
        }

        public int getTitleResId(int index) {
            return tabInfos.get(index).titleResId;
        }

        @Override
        public int getCount() {
            return tabInfos.size();
        }

        @Override
        public Fragment getItem(int position) {

            return tabInfos.get(position).fragment;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isUpdateShow) {
            // This request starts the popup chain. Its callback either shows an update dialog or
            // goes on to selectLikeAndRedBagDialog.
            getAppNewVersion(false);
        } else {
            if (myAlertDialog != null) {
                myAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (!isUpdateShow) {
                            selectLikeAndRedBagDialog();
                        }
                    }
                });
            }
        }
        // The user-info request runs independently of the version check. Its only effect is to
        // refresh the cached UserInfoResponse.
        getUserInfo();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Listens for local "android.intent.action.SetTab" broadcasts, which switch tabs by page
        // name. The receiver is unregistered in onDestroy.
        broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.SetTab");
        broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
        JPushInterface.onResume(this);
        MobclickAgent.onResume(this);
        // The alias is re-bound on every resume, so a login completed in another screen reaches
        // JPush and the server relation when the user comes back here.
        setAlias();
        String userId = UserSpreManager.getInstance().getUserId();
        String memberType = UserSpreManager.getInstance().getMemberType();
        boolean bingMobile = UserSpreManager.getInstance().getLoginResponseCache().isBingMobile();
        // A logged-in member whose type is not "3" gets back the tab they last asked for. That
        // includes a cart or mine tab that was gated before login.
        if ( !TextUtils.isEmpty(userId) && !memberType.equals("3")){
            mPager.setCurrentItem(cacheTabSelect);
            mTab.getTabAt(cacheTabSelect).select();
        }else{
            // Without such a login, a selected cart or mine tab, for example one left marked by a
            // gated tap, is reset to home. This keeps the tab bar and the pager in step.
            if(mTab.getSelectedTabPosition() ==3 || mTab.getSelectedTabPosition()==4){
                mPager.setCurrentItem(0);
                mTab.getTabAt(0).select();
            }
        }
        // A pending install-permission prompt is retried on each resume. When the user returns
        // from system settings with the permission granted, showRequestPermissionDialog installs
        // the package and clears the reference.
        if (myAlertDialogPer != null) {
            showRequestPermissionDialog();
        }


    }

    /**
     * isClip is an application-level flag. It is set once the red-packet dialog shows, so later
     * passes skip straight to the index popup ad.
     */
    private void selectLikeAndRedBagDialog() {
        if (!MyApplication.getInstance().getIsClip()) {
            isReceiveBag();
        } else {
            getIndexPopupAds(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }

    /**
     * The pager is moved directly first. The null-checked tab selection then runs the tab
     * listener, which may redirect to login for tabs 3 and 4 even though the page has already
     * changed.
     */
    @Subscribe
    public void setCurturnPage(SetCurturpageListener setCurturpageListener) {
        mPager.setCurrentItem(setCurturpageListener.curturnpage);
        if (mTab != null && mTab.getTabAt(setCurturpageListener.curturnpage) != null)
            mTab.getTabAt(setCurturpageListener.curturnpage).select();
    }

    @Subscribe
    public void setRefresh(RefreshListener refreshListener) {
        if (refreshListener != null && !TextUtils.isEmpty(refreshListener.Tag)) {
            // A shopping-cart refresh re-binds the push alias. The check on the Tag happens after
            // the null and empty checks above.
            if (refreshListener.isfresh && refreshListener.Tag.equals("REFRESHSHOPINGCAR")) {
                setAlias();
            }

            // After a login refresh, a member of type "3" or "2" is sent into the same binding
            // flow as initView: one-click binding when the SDK is ready, otherwise the manual
            // binding screen with request code 20178.
            if(refreshListener.isfresh && "4LOGINREFRESH".equals(refreshListener.Tag)){
                String userId = UserSpreManager.getInstance().getUserId();
                String memberType = UserSpreManager.getInstance().getMemberType();
                if(!TextUtils.isEmpty(userId) && (memberType.equals("3") || memberType.equals("2"))){


                    if (PermissionUtili.checkPermission(this, new String[]{Manifest.permission.READ_PHONE_STATE}) &&
                            InitStateObserver.getState() == InitState.SUCCESSED) {

                        AuthHelper.setLoginActivityCall(new LoginActivityCallback() {
                            @Override
                            public void clickedCloseButton() {
                            }
                            @Override
                            public void oneClickLoginCompletion(String token) {
                            }


                            @Override
                            public void clickedSwitchAccountButton() {
                            }

                            @Override
                            public void aExceptionOccurred(@NotNull JiYanException e) {
                                Intent intent = new Intent(getActivity(), BindPhoneActivity_.class);
                                intent.putExtra("visitor",true);
                                intent.putExtra("isLoginSuccess",true);
                                intent.putExtra("hindeRegist",true);
                                startActivityForResult(intent, 20178);

                            }
                        });
                        Intent intent = new Intent(MainActivity.this,OneClickActivity.class);
                        intent.putExtra("activityType","oneClickBind");
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(getActivity(), BindPhoneActivity_.class);
                        intent.putExtra("visitor",true);
                        intent.putExtra("isLoginSuccess",true);
                        intent.putExtra("hindeRegist",true);
                        startActivityForResult(intent, 20178);
                    }

                }
            }

        }
    }


    @Override
    public void acceptpermission() {
    }

    @Override
    public void failpermission() {
        // finish is overridden below to move the task to the back. A refused permission therefore
        // hides the app without destroying this activity.
        finish();
    }


    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            final String deviceid = Tool.getDeviceID(MainActivity.this);
            final String channelName = Tool.getChannelName(MainActivity.this);
            if (!TextUtils.isEmpty(deviceid) && !deviceid.equals("unknown")) {
                boolean inspectNet = inspectNet();
                if (inspectNet) {
                    List<GdtParaModel> tList = gdtParaModelDao.loadAll();
                    int noAllUpdate = 0;
                    for (GdtParaModel gdtParaModel : tList) {
                        if (!gdtParaModel.getResponseSuccess()) {
                            noAllUpdate++;
                            GuandiantongExque exque = new GuandiantongExque(deviceid, gdtParaModel, channelName);
                            exque.executeOnExecutor(ExecutorsUtil.getExecutorsThreadPool(), new String[]{""});
                        }
                    }
                    if (noAllUpdate > 0) {
                        handler.postDelayed(this, 10000);
                    } else {
                        handler.removeCallbacks(runnable);
                    }
                } else {
                    handler.removeCallbacks(runnable);
                }
            }

        }
    };

    public void finishNotifyV() {
    }

    public void shownotifiV() {
    }


    /**
     * Public so that the mine screen can trigger a check with isFromMine true. The flag must be
     * stored before the request, because the callback reads it.
     */
    public void getAppNewVersion(boolean isFromMine) {
        fromMineFragment = isFromMine;
        UserManager.getAppNewVersion(new PostSubscriber<VersionResponse>().getSubscriber(callback_version));
    }

    private void getUserInfo() {
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();

        // Guests have no member id, so nothing is requested for them and the cached user info
        // stays as it was.
        if(TextUtils.isEmpty(memberId)){
            return;
        }


        UserManager.getUserInfo(new PostSubscriber<UserInfoResponse>().getSubscriber(callback_getuserinfo));
    }

    ResponseResultListener callback_version = new ResponseResultListener<VersionResponse>() {
        @Override
        public void success(final VersionResponse returnMsg) {
            try {
                isUpdateShow = true;
                // An update is offered only when the server's appVersion is greater than the
                // installed versionCode. Example: installed 120 and server 121 shows a dialog;
                // installed 121 and server 121 does not.
                PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                int versionCode = packageInfo.versionCode;
                if (versionCode < returnMsg.getAppVersion()) {
                    // isMust "1" shows the non-cancelable dialog. Any other value shows the
                    // optional one, and only the optional one continues the popup chain when it is
                    // dismissed.
                    if (returnMsg.isMust().equals("1")) {
                        UpdateCorrect(returnMsg);
                    } else {
                        AlertUpdate(returnMsg);
                    }
                    // Only checks from startup count toward dialogList. An update found from the
                    // mine screen leaves the ad limit unaffected.
                    if (!fromMineFragment)
                        dialogList.add("home_dialog_version");
                } else {
                    // On the mine screen, being up to date shows a one-button confirmation dialog.
                    // Any earlier dialog is dismissed first, so a single myAlertDialog is ever
                    // displayed.
                    if (fromMineFragment) {
                        if (myAlertDialog != null && myAlertDialog.isShowing()) {
                            myAlertDialog.dismiss();
                        }
                        myAlertDialog = new UploadAlertDialog(getActivity(), false);
                        myAlertDialog.show();
                        myAlertDialog.setCancelable(true);
                        myAlertDialog.setContentNew("已是最新版本！");
                        myAlertDialog.setLeftText("确定");
                        myAlertDialog.setSeekBarVisiable(View.GONE);
                        myAlertDialog.setOnPositiveListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                myAlertDialog.dismiss();
                            }
                        });

                    }else {
                        selectLikeAndRedBagDialog();
                    }
                }

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        // A failed check does not block startup. The popup chain goes on unless the check came
        // from the mine screen.
        @Override
        public void fialed(String code, String message) {
            LogUtil.E("VersionResponse", "VersionResponse");
            if (!fromMineFragment) {
                selectLikeAndRedBagDialog();
            }
        }
    };
    ResponseResultListener callback_getuserinfo = new ResponseResultListener<UserInfoResponse>() {
        @Override
        public void success(UserInfoResponse returnMsg) {
            UserSpreManager userSpreManager = UserSpreManager.getInstance();
            userSpreManager.setUserInfoResponseCache(returnMsg);
        }

        @Override
        public void fialed(String code, String message) {
        }
    };
    /**
     * DownloadTask reports through these callbacks. refreshView passes sizeNow straight to the
     * dialog's progress, and dismisNotification and refreshView both assume myAlertDialog exists.
     */
    DownLoadListener downLoadListener = new DownLoadListener() {
        @Override
        public void finishNotify() {
            isdownLoad = false;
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
        public void refreshView(int sizeAll, int sizeNow) {
            myAlertDialog.setProgress(sizeNow);
        }

        @Override
        public void dismisNotification() {
            myAlertDialog.dismiss();
        }

        @Override
        public void noConnect() {
            ToastUtil.showToast("您的网络好像不太给力，请稍后重试");

        }

        @Override
        public void cancleNotification() {

        }
    };
    /**
     * This one field is shared by the update dialogs, the up-to-date dialog and the download
     * progress display. Every new dialog first dismisses the one it replaces.
     */
    private UploadAlertDialog myAlertDialog;
    /**
     * A non-null value means an install-permission prompt is pending. onResume uses that to retry
     * the install.
     */
    MyAlertDialog myAlertDialogPer;

    private void installApkV() {
        // The file name is appended directly to the directory string that getDiskCacheDir returns
        // for "xinggou". DownloadTask must write the package to the same path.
        String dest = FileUtils.getDiskCacheDir(MyApplication.getInstance(), "xinggou")
                + "XG.apk";
        openAPKFile(getActivity(), dest);
    }

    /**
     * The optional update dialog is cancelable and shows its close icon. Tapping update hides the
     * icon and starts the download, so the dialog stays on screen as the progress display.
     */
    private void AlertUpdate(final VersionResponse returnMsg) {
        if (myAlertDialog != null && myAlertDialog.isShowing()) {
            myAlertDialog.dismiss();
        }
        myAlertDialog = new UploadAlertDialog(this, false);
        myAlertDialog.show();
        myAlertDialog.setCancelable(true);
        myAlertDialog.setContent(Html.fromHtml(returnMsg.getLaunchContent()));
        myAlertDialog.setLeftText("立即更新");
        myAlertDialog.getIvCancel().setVisibility(View.VISIBLE);
        myAlertDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myAlertDialog != null) {
                    myAlertDialog.getIvCancel().setVisibility(View.GONE);
                }
                UpdateNow(returnMsg.getPackageUrl(), returnMsg.getPackage_size());
            }
        });
        myAlertDialog.setNegTiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myAlertDialog.dismiss();
            }
        });
        // Any way of closing the optional dialog continues the startup chain, except for checks
        // started from the mine screen.
        myAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!fromMineFragment) {
                    selectLikeAndRedBagDialog();
                }
            }
        });
    }

    /**
     * The forced update dialog cannot be cancelled, has no close icon and has no dismiss listener.
     * The startup popup chain does not go on from it.
     */
    private void UpdateCorrect(final VersionResponse returnMsg) {
        if (myAlertDialog != null && myAlertDialog.isShowing()) {
            myAlertDialog.dismiss();
        }
        myAlertDialog = new UploadAlertDialog(this, false);
        myAlertDialog.show();
        myAlertDialog.setCancelable(false);
        myAlertDialog.setContent(Html.fromHtml(returnMsg.getLaunchContent()));
        myAlertDialog.setLeftText("立即更新");
        myAlertDialog.getIvCancel().setVisibility(View.GONE);
        myAlertDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myAlertDialog != null) {
                    myAlertDialog.getIvCancel().setVisibility(View.GONE);
                }
                UpdateNow(returnMsg.getPackageUrl(), returnMsg.getPackage_size());
            }
        });
    }

    public void UpdateNow(String url, int Packagesize) {
        // The toast appears on every tap. isdownLoad lets only the first tap start a download
        // until finishNotify clears the flag.
        ToastUtil.showToast("正在下载，请稍后...");
        if (!isdownLoad) {
            isdownLoad = true;
            DownloadTask downloadTask = new DownloadTask(Packagesize, downLoadListener);
            downloadTask.executeOnExecutor(ExecutorsUtil.getExecutorsThreadPool(), new String[]{url});
        }
    }

    @Subscribe
    public void jupshIntent(JupshReceiveListener listener) {
        Bundle bundle = listener.bundle;
        // The JPush extra must be a JSON object that contains all eight keys read below. getString
        // throws JSONException on any missing key, and the catch then drops the whole
        // notification.
        String strings = bundle.getString("cn.jpush.android.EXTRA");
        try {
            JSONObject json = new JSONObject(strings);
            String remark3 = json.getString("remark3");
            String remark5 = json.getString("source");
            String remark1 = json.getString("remark1");
            String remark0 = json.getString("id");
            String remark2 = json.getString("remark2");
            String remark4 = json.getString("name");
            String l_propValId = json.getString("activityAreaId");
            String l_activityId = json.getString("activityId");
            // With no source, a non-empty id opens the product detail screen. The activityAreaId
            // value is passed along as the activity area.
            if (TextUtils.isEmpty(remark5)) {
                if (remark0.isEmpty()) {
                    return;
                } else {
                    Intent intent = new Intent(MainActivity.this, ProductDetailActivity_.class);
                    intent.putExtra("propValId", remark0);
                    intent.putExtra("activityAreaId",l_propValId);
                    startActivity(intent);
                }
            } else if (!remark5.equals("1"))
            {
                // Source "2" opens the trailer fragment with the push's name and id. Source "1"
                // and any other value do nothing here.
                if (remark5.equals("2")) {
                    TrailerItemNewFragment psTrailerItemNewFragment = TrailerItemNewFragment_.builder().build();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("activityName", remark4);
                    bundle1.putString("activityId", remark0 + "");
                    psTrailerItemNewFragment.setArguments(bundle1);
                    showFragment(psTrailerItemNewFragment);
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private RedBagDialog redBagDialog;

    void isReceiveBag() {
        // Asks the server, with the argument "2", whether the red packet was received. The failure
        // path and a null response fall through to the index popup ad.
        UserManager.isReceivedRed("2",
                new PostSubscriber<IsReceivedRedResponse>().getSubscriber(new ResponseResultListener<IsReceivedRedResponse>() {
                    @Override
                    public void success(final IsReceivedRedResponse returnMsg) {
                        if (returnMsg != null) {
                            if (!MyApplication.getInstance().getIsClip()) {
                                // Any pop type other than "0" shows the red-packet dialog once,
                                // marks it in dialogList and sets isClip. With "0", or when isClip
                                // is already set, this callback ends without requesting the ad.
                                if (!"0".equals(returnMsg.getRedPopType())) {
                                    dialogList.add("home_dialog_new_user_packet");
                                    MyApplication.getInstance().setIsClip(true);
                                    redBagDialog = new RedBagDialog(getActivity(), returnMsg.getRedPopType());
                                    redBagDialog.show();
                                    redBagDialog.setPositiveClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // For pop type "1": guests log in with request 20171,
                                            // member types "3" and "2" bind a phone with request
                                            // 20178, and type "1" claims the coupon at once.
                                            // onActivityResult claims it after the first two.
                                            if (returnMsg.getRedPopType().equals("1")) {
                                                String userId = UserSpreManager.getInstance().getUserId();
                                                String memberType = UserSpreManager.getInstance().getMemberType();
                                                if (TextUtils.isEmpty(userId)) {
                                                    Intent intent = new Intent(getActivity(), LoginNewActivity_.class);
                                                    intent.putExtra("resultLogin", true);
                                                    intent.putExtra("hindeRegist", true);
                                                    startActivityForResult(intent, 20171);
                                                } else if (memberType.equals("3") || memberType.equals("2")) {
                                                    Intent intent = new Intent(getActivity(), BindPhoneActivity_.class);
                                                    intent.putExtra("visitor",true);
                                                    intent.putExtra("hindeRegist",true);
                                                    startActivityForResult(intent, 20178);
                                                } else if (memberType.equals("1")) {
                                                    addCouponAndView();
                                                }
                                            } else if (returnMsg.getRedPopType().equals("2")) {
                                                // Pop type "2" opens the new-user share screen and
                                                // closes the dialog. The ad is not requested on this
                                                // path.
                                                Intent intent = new Intent(getActivity(), NewUserShareActivity_.class);
                                                startActivity(intent);
                                                redBagDialog.dismiss();
                                            }
                                        }
                                    });
                                    redBagDialog.setNegtiveClistenerClistener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            MyApplication.getInstance().setIsClip(true);
                                            redBagDialog.dismiss();
                                            getIndexPopupAds(true);
                                        }
                                    });
                                    // Cancelling with back or an outside touch also moves on to
                                    // the index popup ad. Closing with the negative button
                                    // dismisses the dialog and requests the ad itself.
                                    redBagDialog.setOnCancelListener(dialog -> getIndexPopupAds(true));
                                }
                            }
                        } else {
                            getIndexPopupAds(true);
                        }
                    }

                    @Override
                    public void fialed(String code, String message) {
                        LogUtil.E("fialed", "fialed");
                        getIndexPopupAds(true);
                    }
                }));
    }


    /**
     * Decides from the item's popup count type whether the ad dialog may show, and records
     * currentDate as the last show time whenever it does. MyApplication's custom-dialog flag caps
     * it at one show per process. A missing server date falls back to the device's current time in
     * milliseconds, held as a string.
     */
    public void showCustomByType(IndexPopupAdsItemResponse indexPopupAdsItemResponse, String currentDate) {
        if (TextUtils.isEmpty(currentDate)) {
            currentDate = System.currentTimeMillis() + "";
        }

        if (indexPopupAdsItemResponse == null) {
            return;
        }

        // Type "2" is limited only by the per-process flag, so it shows at most once per run of
        // the app.
        if ("2".equals(indexPopupAdsItemResponse.getPrpupCountType())) {

            boolean isCustomDialog = MyApplication.getInstance().getIsCustomDialog();
            if (!isCustomDialog) {
                showMainCustomDialog(indexPopupAdsItemResponse);
                UserSpreManager.getInstance().setIndexPopupAdsIsShowTime(currentDate);
                MyApplication.getInstance().setIsCustomDialog(true);
            }
        } else if ("1".equals(indexPopupAdsItemResponse.getPrpupCountType())) {
            // Type "1" shows only while no show time has ever been stored. After its first show it
            // no longer appears, because the stored time is kept.
            String indexPopupAdsIsShowTime = UserSpreManager.getInstance().getIndexPopupAdsIsShowTime();
            if (TextUtils.isEmpty(indexPopupAdsIsShowTime) && !MyApplication.getInstance().getIsCustomDialog()) {
                showMainCustomDialog(indexPopupAdsItemResponse);
                UserSpreManager.getInstance().setIndexPopupAdsIsShowTime(currentDate);
                MyApplication.getInstance().setIsCustomDialog(true);
            }
        } else if ("3".equals(indexPopupAdsItemResponse.getPrpupCountType())) {
            // Type "3" is skipped when Tool.isSameData finds the stored time and the current date
            // equal. Otherwise it shows once per process.
            String indexPopupAdsIsShowTime = UserSpreManager.getInstance().getIndexPopupAdsIsShowTime();
            if (!TextUtils.isEmpty(indexPopupAdsIsShowTime)) {
                if (Tool.isSameData(indexPopupAdsIsShowTime, currentDate)) {
                    return;
                }
            }
            if (!MyApplication.getInstance().getIsCustomDialog()) {
                showMainCustomDialog(indexPopupAdsItemResponse);
                UserSpreManager.getInstance().setIndexPopupAdsIsShowTime(currentDate);
                MyApplication.getInstance().setIsCustomDialog(true);
            }
        } else if ("4".equals(indexPopupAdsItemResponse.getPrpupCountType())) {
            String indexPopupAdsIsShowTime = UserSpreManager.getInstance().getIndexPopupAdsIsShowTime();
            // Type "4" needs a positive numeric count. Example: if Tool.getDistanceDay yields 2
            // for the two times and the count is "3", then 2 < 3 and nothing shows; a result of 3
            // lets it show. Long.valueOf requires the count and both times to be decimal digit
            // strings.
            String alertAdsTime = indexPopupAdsItemResponse.getCount();
            if (TextUtils.isEmpty(alertAdsTime) || (!TextUtils.isEmpty(alertAdsTime) && Long.valueOf(alertAdsTime) <= 0)) {
                return;
            }
            if (!TextUtils.isEmpty(currentDate) && !TextUtils.isEmpty(indexPopupAdsIsShowTime)) {
                long tSpaceData = Tool.getDistanceDay(Long.valueOf(currentDate), Long.valueOf(indexPopupAdsIsShowTime));
                if (tSpaceData < Long.valueOf(alertAdsTime)) {
                    return;
                }
            }

            if (!MyApplication.getInstance().getIsCustomDialog()) {
                showMainCustomDialog(indexPopupAdsItemResponse);
                UserSpreManager.getInstance().setIndexPopupAdsIsShowTime(currentDate);
                MyApplication.getInstance().setIsCustomDialog(true);

            }
        } else if ("5".equals(indexPopupAdsItemResponse.getPrpupCountType())) {
            // Type "5" behaves like "2", showing at most once per process. Any unrecognised type
            // shows nothing.
            if (!MyApplication.getInstance().getIsCustomDialog()) {
                showMainCustomDialog(indexPopupAdsItemResponse);
                UserSpreManager.getInstance().setIndexPopupAdsIsShowTime(currentDate);
                MyApplication.getInstance().setIsCustomDialog(true);
            }
        }
    }


    public void getIndexPopupAds(boolean isLoading) {
        // With two startup dialogs already listed, no ad is requested, and the red-rain event is
        // not posted here either.
        if (dialogList.size() >= 2) {
            return;
        }
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        GetIndexPopupAdsRequest getIndexPopupAdsRequest = new GetIndexPopupAdsRequest(memberId, isLoading);
        addSubscription(new InterfaceManager().getIndexPopupAds(getIndexPopupAdsRequest, new ResultResponseListener<GetIndexPopupAdsResponse>() {
            @Override
            public void success(GetIndexPopupAdsResponse getIndexPopupAdsResponse, String code, String message, String detail) {
                // Only the first ad in the list is considered. An empty list or a failed request
                // goes straight to the red-rain flag and event, subject to the same two-dialog
                // limit.
                if (getIndexPopupAdsResponse != null && getIndexPopupAdsResponse.getList() != null && getIndexPopupAdsResponse.getList().size() > 0) {
                    showCustomByType(getIndexPopupAdsResponse.getList().get(0), getIndexPopupAdsResponse.getCurrentDate());
                } else {
                    if (dialogList.size() < 2) {
                        UserSpreManager.getInstance().setIsShowRedRain(true);
                        EventBus.getDefault().post(new EventBusNormal(EventBusNormal.EVENT_NEW_HOME_RED_RAIN_SHOW, "", ""));
                    }
                }
            }

            @Override
            public void fialed(String code, String message, boolean isProgressError) {
                if (dialogList.size() < 2) {
                    UserSpreManager.getInstance().setIsShowRedRain(true);
                    EventBus.getDefault().post(new EventBusNormal(EventBusNormal.EVENT_NEW_HOME_RED_RAIN_SHOW, "", ""));
                }
            }
        }));
    }

    void addCouponAndView() {
        // Claims the new-user coupons with the argument "2". The red-packet dialog is closed
        // whatever the outcome.
        UserManager.addCouponAndView("2",
                new PostSubscriber<List<NewUserCoupon>>().getSubscriber(new ResponseResultListener<List<NewUserCoupon>>() {
                    @Override
                    public void success(List<NewUserCoupon> newUserCouponList) {
                        if (redBagDialog != null) {
                            redBagDialog.dismiss();
                        }
                        // An empty list means nothing was granted: a toast is shown and the chain
                        // moves on at once. Otherwise the coupon dialog requests the ad when it is
                        // dismissed.
                        if (newUserCouponList.size() == 0) {
                            ToastUtil.showToast("您已领取过优惠券，不要太贪心哦~");
                            getIndexPopupAds(true);
                        } else {
                            NewUserCouponDialog newUserCouponDialog = new NewUserCouponDialog(MainActivity.this, "2", newUserCouponList, true);
                            newUserCouponDialog.show();
                            newUserCouponDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    getIndexPopupAds(true);
                                }
                            });
                        }
                    }

                    @Override
                    public void fialed(String code, String message) {
                        if (redBagDialog != null) {
                            redBagDialog.dismiss();
                        }
                        closeProgress();
                        getIndexPopupAds(true);
                    }
                }));
    }


    /**
     * Both the login request (20171) and the binding request (20178) claim the coupon only when
     * the user is now logged in with a member type other than "3" or "2". A cancelled flow leaves
     * nothing to do.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String userId = UserSpreManager.getInstance().getUserId();
        String memberType = UserSpreManager.getInstance().getMemberType();
        if (requestCode == 20171) {
            if (!TextUtils.isEmpty(userId) && !memberType.equals("3") && !memberType.equals("2")) {
                addCouponAndView();
            }
        } else if (requestCode == 20178 && !TextUtils.isEmpty(userId) && !memberType.equals("3") && !memberType.equals("2")) {
            addCouponAndView();
        }
    }


    @Override
    public void onBackPressed() {
        // While a child fragment is showing, the back press only asks it to close through
        // EventBus. The activity's own back handling is skipped.
        if (childFragmentShowing) {
            EventBus.getDefault().post(new FragmentClosePop(true));
        } else {

            // When one back-stack entry remains on the home page, the home status-bar style is
            // restored before super pops that entry.
            if ((getSupportFragmentManager().getBackStackEntryCount() == 1 && mPager.getCurrentItem() == 0))
                setHomePageStatu();
            super.onBackPressed();
        }

    }

    @Override
    public void finish() {
        // The task is sent to the background instead of finishing, so every finish() call here,
        // including the one in failpermission, keeps this activity alive. With true as its
        // argument, this works even when the activity is not the task root.
        moveTaskToBack(true);
    }

    @Override
    @Subscribe
    public void finishActivity(AcitivtyFinishListener acitivtyFinishListener) {
        // On logout, the cached login is replaced with a cleared LoginResponse before setAlias
        // runs, so setAlias sees the replaced cache. The login screen opens only when intentLogin
        // is set.
        if (acitivtyFinishListener.isfinish) {
            UserSpreManager userSpreManager = UserSpreManager.getInstance();
            userSpreManager.setLoginConnect(false);
            LoginResponse loginResponse = new LoginResponse();
            loginResponse.clearLogin();
            userSpreManager.setLoginResponseCache(loginResponse);
            setAlias();
            if (acitivtyFinishListener.intentLogin) {
                Intent intent = new Intent(this, LoginNewActivity_.class);
                startActivity(intent);
            }
        }

    }

    @Override
    protected void onDestroy() {
        isForeground = false;
        if (handler != null) {
            // Passing null removes every pending runnable and message. This includes the
            // one-second deep-jump task, so it cannot touch the views after destruction.
            handler.removeCallbacksAndMessages(null);
        }
        // JPush identifies each alias operation by a sequence number, here a random value from 0
        // to 9999.
        JPushInterface.deleteAlias(this, new Random().nextInt(10000));
        super.onDestroy();
        // The receiver registered in onStart is removed here, after super.onDestroy, through the
        // manager created in onStart.
        if (mItemViewListClickReceiver != null)
            broadcastManager.unregisterReceiver(mItemViewListClickReceiver);

    }

    private void setStyleBasic() {
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this);
        builder.statusBarDrawable = R.drawable.icon_app;
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL
                | Notification.FLAG_SHOW_LIGHTS;
        builder.notificationDefaults = Notification.DEFAULT_SOUND
                | Notification.DEFAULT_VIBRATE
                | Notification.DEFAULT_LIGHTS;
        JPushInterface.setPushNotificationBuilder(1, builder);
    }

    /**
     * Without a member id, the JPush alias is removed. With one, the server relation is synced and
     * the alias is set to the member id, each with a random sequence number from 0 to 9999.
     */
    private void setAlias() {
        LoginResponse loginResponseCache = UserSpreManager.getInstance().getLoginResponseCache();
        String memberId = loginResponseCache.getMemberId();
        if (TextUtils.isEmpty(memberId)) {
            JPushInterface.deleteAlias(this, new Random().nextInt(10000));
            return;
        }
        if (!(TextUtils.isEmpty(memberId))) {
            // A member id that Utils.isValidTagAndAlias rejects leaves both the alias and the
            // server relation unchanged.
            if (!Utils.isValidTagAndAlias(memberId)) {
                return;
            }
        }
        addJgRelation();
        JPushInterface.setAlias(getActivity(), new Random().nextInt(10000), memberId);
    }

    /**
     * Reports the device's JPush registration id together with the member id to the server.
     * Nothing is sent until JPush has issued a registration id.
     */
    private void addJgRelation() {
        final String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        JpushResistIdModel registrationId = UserSpreManager.getInstance().getRegistrationId();
        String memberIdPre = registrationId.getMemberId();
        String registrationIdPre = registrationId.getRegistrationId();
        if (TextUtils.isEmpty(memberId))
            return;
        if (TextUtils.isEmpty(JPushInterface.getRegistrationID(getActivity())))
            return;

        // The request is skipped when the cached pair already matches the current registration id
        // and member id and was marked as pushed. Example: the same user on the same device sends
        // it once, while a different member id triggers a new send.
        if (!TextUtils.isEmpty(registrationIdPre) && JPushInterface.getRegistrationID(getActivity()).equals(registrationIdPre)
                && !TextUtils.isEmpty(memberIdPre) && memberIdPre.equals(memberId) && registrationId.isPushToServer()) {
            return;
        }
        AddJgRelationRequest addJgRelationRequest = new AddJgRelationRequest();
        addJgRelationRequest.setMemberId(memberId);
        addJgRelationRequest.setRegistrationId(JPushInterface.getRegistrationID(getActivity()));
        new InterfaceManager().addJgRelation(addJgRelationRequest, new ResultResponseListener<String>() {
            @Override
            public void success(String response, String code, String message, String detail) {

                // The cache stores the values read at success time, marked as pushed. A failure
                // stores nothing, so the next setAlias tries again.
                JpushResistIdModel jpushResistIdModel = new JpushResistIdModel();
                jpushResistIdModel.setMemberId(UserSpreManager.getInstance().getLoginResponseCache().getMemberId());
                jpushResistIdModel.setPushToServer(true);
                jpushResistIdModel.setRegistrationId(JPushInterface.getRegistrationID(getActivity()));
                UserSpreManager.getInstance().setRegistrationId(jpushResistIdModel);
            }

            @Override
            public void fialed(String code, String message, boolean isProgressError) {
            }
        });
    }

    BroadcastReceiver mItemViewListClickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            if (intent != null) {
                String curturnPage = intent.getStringExtra("curturnPage");
                // A missing page name means home. Unknown names leave the index at -1, which
                // matches no case, so no tab changes.
                if (TextUtils.isEmpty(curturnPage)) {
                    curturnPage = "homefragment";
                }
                int curturnPageType = -1;
                switch (curturnPage) {
                    case "homefragment":
                        curturnPageType = 0;
                        break;
                    case "shopmallfragment":
                        curturnPageType = 1;
                        break;
                    case "messagefragment":
                        curturnPageType = 2;
                        break;
                    case "shopcarfragment":
                        curturnPageType = 3;
                        break;
                    case "minefragment":
                        curturnPageType = 4;
                        break;
                }
                // Selecting the tab runs the tab listener, so the login and binding checks apply
                // to broadcast switches as well.
                switch (curturnPageType) {
                    case 3:
                        mTab.getTabAt(3).select();
                        break;
                    case 4:
                        mTab.getTabAt(4).select();
                        break;
                    case 0:
                        mTab.getTabAt(0).select();
                        break;
                    case 1:
                        mTab.getTabAt(1).select();
                        break;
                    case 2:
                        mTab.getTabAt(2).select();
                        break;

                }
            } else {
                mTab.getTabAt(0).select();
            }

        }
    };

    public void openAPKFile(Activity activity, String apkPath) {
        if (apkPath != null) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW");
                File file = new File(apkPath);
                // The package is handed to the installer only if isSignedLikeThisApp accepts it. A
                // rejected or unreadable file ends the call silently.
                if (!isSignedLikeThisApp(activity, file)) {
                    return;
                }
                // From Android N on, the file is shared through the FileProvider authority
                // com.syravo.xg.fileProvider with a read grant. Earlier versions use a plain file
                // URI in a new task.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Uri uri = FileProvider.getUriForFile(this, "com.syravo.xg.fileProvider", file);
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // On Android O and later, if the app may not request installs, the
                        // permission prompt is shown instead, and onResume retries through
                        // myAlertDialogPer.
                        if (!(activity.getPackageManager().canRequestPackageInstalls())) {
                            showRequestPermissionDialog();
                            return;
                        }
                    }
                } else {
                    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                // The intent starts only if some activity can handle it. Any Throwable, including
                // a failed signature lookup, is only printed.
                List<ResolveInfo> list = activity.getPackageManager().queryIntentActivities(intent, 0);
                if (list.size() > 0) {
                    activity.startActivity(intent);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The archive must parse, carry this app's package name and have at least one signature.
     * Arrays.equals then needs the archive's and the installed app's signature arrays to match
     * element by element, in the same order.
     */
    private boolean isSignedLikeThisApp(Activity activity, File file) throws PackageManager.NameNotFoundException {
        PackageManager pm = activity.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !activity.getPackageName().equals(archive.packageName)
                || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        PackageInfo installed = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
        return Arrays.equals(archive.signatures, installed.signatures);
    }

    /**
     * Android O and later open the unknown-sources screen for this package. Earlier versions open
     * the general security settings.
     */
    private void startInstallPermissionSettingActivity() {
        Intent intent = new Intent();

        intent.setData(Uri.parse("package:" + getPackageName()));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        } else {
            intent.setAction(Settings.ACTION_SECURITY_SETTINGS);
        }
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 123 is handled here; other codes go to super. The results are used
        // only when more than two permissions and more than one grant result come back, as with a
        // three-permission request.
        if (requestCode == 123) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (permissions.length > 2 && grantResults.length > 1) {
                    for (int i = 0; i < permissions.length; i++) {
                        String permission = permissions[i];
                        int checkSelfPermission = ContextCompat.checkSelfPermission(getActivity(), permission);
                        // The JiYan SDK is initialised after the phone-state request whether or
                        // not that permission was granted.
                        if (Manifest.permission.READ_PHONE_STATE.equals(permission)) {
                            AuthHelper.initJiYanSDK(this, new CompletionCallback() {
                                @Override
                                public <T> void handler(@Nullable T data, @Nullable JiYanException e) {
                                }
                            });
                            MyApplication instance = MyApplication.getInstance();
                        }else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)){
                            // The boot-page picture download is retried only when it was requested
                            // at launch and write access is now granted. downloadPic also checks
                            // the read permission.
                            if(isDownLoadFlashPicture && checkSelfPermission == PackageManager.PERMISSION_GRANTED){
                                BundlePictureResponse serializableExtra = (BundlePictureResponse)getIntent().
                                        getSerializableExtra("systemBootPage");
                                downloadPic(serializableExtra);
                            }
                        }
                    }

                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    void showRequestPermissionDialog() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // If the install permission is already granted, the package is installed at once, and
            // clearing myAlertDialogPer stops onResume from retrying.
            if ((getActivity().getPackageManager().canRequestPackageInstalls())) {
                String dest = FileUtils.getDiskCacheDir(MyApplication.getInstance(), "xinggou")
                        + "XG.apk";
                openAPKFile(getActivity(), dest);
                if (myAlertDialogPer != null && myAlertDialogPer.isShowing()) {
                    myAlertDialogPer.dismiss();
                }
                myAlertDialogPer = null;
                return;
            }
        }
        // A new prompt is created on every call. Its button opens the settings screen only while
        // the permission is still missing.
        myAlertDialogPer = new MyAlertDialog(getActivity(), false);
        myAlertDialogPer.show();
        myAlertDialogPer.setTitle("升级应用权限申请");
        myAlertDialogPer.setContent("需要获取应用的升级权限，请在安装未知应用列表中，找到《醒购》并点击允许。");
        myAlertDialogPer.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (!(getActivity().getPackageManager().canRequestPackageInstalls())) {
                        startInstallPermissionSettingActivity();
                        myAlertDialogPer.dismiss();
                    }
                }
            }
        });
    }

    @Subscribe
    public void setStatuWhite(EventBusNormal eventBusNormal) {
        // Type "0008" events restore the home status-bar style, but only while the home page is
        // current.
        if (eventBusNormal != null && "0008".equals(eventBusNormal.getType())) {
            if (mPager != null && mPager.getCurrentItem() == 0) {
                setHomePageStatu();
            }
        }

    }

    public void jumpShopmall(String jumpCatalog) {
        // The pager moves to the mall page before the catalog is set on its fragment. Tab 1 is
        // never gated by the listener, so selecting it afterwards only syncs the tab bar.
        mPager.setCurrentItem(1);
        if (adapterFragment != null && adapterFragment.getCount() > 1) {
            BaseFragment item = (BaseFragment) adapterFragment.getItem(1);
            if (item instanceof ShoppingMallSecondFragment) {
                ((ShoppingMallSecondFragment) item).setMenuSelect(jumpCatalog,true);
            }
        }
        if (mTab != null && mTab.getTabAt(1) != null) mTab.getTabAt(1).select();
    }

    public void setChildFragmentShowing(boolean childFragmentShowing) {
        // The home status-bar style is re-applied at once, and onBackPressed reads the stored
        // flag.
        this.childFragmentShowing = childFragmentShowing;
        setHomePageStatu();
    }

    public void setCurturnItemPage(int pageItem){
        // Moves the pager without selecting a tab, so the listener's login checks do not run and
        // the tab bar keeps its current selection.
        mPager.setCurrentItem(pageItem);
    }


    @Override
    public String getFromPageType() {
        return "";
    }

    @Override
    public String getFromPvId() {
        return "";
    }

    private void downloadPic(BundlePictureResponse bundlePictureResponse) {
        if (getActivity() == null){
            return;
        }
        if (bundlePictureResponse == null){
            return;
        }
        // The picture is downloaded only when both storage permissions are held. Otherwise
        // onRequestPermissionsResult retries after the write permission is granted.
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,};
        if (PermissionUtili.checkPermission(getActivity(),permissions)) {
            DownloadPictureTask downloadPictureTask = new DownloadPictureTask(bundlePictureResponse);
            downloadPictureTask.executeOnExecutor(ExecutorsUtil.getExecutorsThreadPool(), new String[]{});
        }
    }
}
