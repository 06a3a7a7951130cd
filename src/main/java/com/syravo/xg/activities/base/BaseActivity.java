/*
 * Serves as the common parent for the app's activities: onCreate reads network state, registers a
 * local broadcast receiver and EventBus, sets the layout, then runs the creatView, setViewClick
 * and initSetData hooks in that order, and onDestroy undoes the same steps. Loading, error and
 * progress overlays are cached one of each kind and attached into the window's decor view or a
 * chosen child, then removed by detaching or hiding them. Fragments are added into R.id.container
 * behind a 500 ms repeat guard keyed on the last fragment class. A FlashActivity skips both the
 * registration in onCreate and the unregistration in onDestroy, so the two stay paired.
 */
package com.syravo.xg.activities.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.umeng.analytics.MobclickAgent;
import com.syravo.xg.R;
import com.syravo.xg.activities.FlashActivity;
import com.syravo.xg.activities.LoginNewActivity;
import com.syravo.xg.activities.MainActivity;
import com.syravo.xg.fragments.base.BaseCommonFragment;
import com.syravo.xg.fragments.base.BaseFragment;
import com.syravo.xg.interfaces.AcitivtyFinishListener;
import com.syravo.xg.interfaces.RefreshListener;
import com.syravo.xg.manager.ResponseCodeManager;
import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.utils.LogUtil;
import com.syravo.xg.utils.NetUtil;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.views.widget.EaseCommonTitleBar;
import com.syravo.xg.views.widget.ErrorView;
import com.syravo.xg.views.widget.ErrorView_;
import com.syravo.xg.views.widget.LoadingView;
import com.syravo.xg.views.widget.LoadingView_;
import com.syravo.xg.views.widget.ProgressDialog;
import com.syravo.xg.views.widget.ProgressDialog_;
import com.syravo.xg.views.widget.ToastUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscription;

public abstract class BaseActivity extends AppCompatActivity  {


    /**
     * Single callback for the back key; onKeyDown calls it before the default back handling, which
     * still runs.
     */
    public interface FragmentBackListener {
        void onBackForward();
    }

    /**
     * True while the loading page is meant to be attached; showLoading returns early while it is
     * set, so repeated calls add the page at most once.
     */
    private boolean isLoadingShown;
    private FragmentBackListener fragmentBackListener;
    private LoadingView mLoadingPage;
    private ErrorView mErrorPage;
    /**
     * The pending auto-close posted by showProgress, kept so a later call or closeProgress can
     * cancel it.
     */
    private Runnable runnable;
    private ProgressDialog mProgressDlg;
    ProgressDialog mProgressDialog;
    /**
     * Cached result of the last inspectNet call; it starts as no network until onCreate checks.
     */
    private int netMobile = NetUtil.NETWORK_NONE;
    private LocalBroadcastManager broadcastManager;
    private InputMethodManager inputMethodManager;
    /**
     * Class name of the last fragment added by showFragment or showFragmentNoStack; it starts
     * empty, so the first add is never blocked by the name check.
     */
    private String lastFragmentName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On Android 8.0 the platform rejects a fixed orientation for translucent or floating
        // activities, so the orientation in the activity's own ActivityInfo is reset to
        // unspecified before super.onCreate reads it.
        if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (isTranslucentOrFloating()) {
                fixOrientation();
            }
        }
        super.onCreate(savedInstanceState);
        // FlashActivity stops here with no keyboard manager, receiver, EventBus registration,
        // layout or hooks; onDestroy returns at the same check, so it never unregisters anything.
        if (getActivity() instanceof FlashActivity) {
            return;
        }
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inspectNet();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.SetTab");
        broadcastManager = LocalBroadcastManager.getInstance(this);
        broadcastManager.registerReceiver(mItemViewListClickReceiver, filter);
        EventBus.getDefault().register(this);
        // A zero id, the default from getLayoutId, leaves the content view unset.
        int resourceId = getLayoutId();
        if (resourceId != 0) {
            setContentView(resourceId);
        }
        // The hooks run after the layout is set, so they can already look up its views.
        creatView();
        setViewClick();
        initSetData();
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            //8.0版本不让设置,不横竖屏切换时候闪退
            if (isTranslucentOrFloating()) {
                return;
            }
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    /**
     * Writes SCREEN_ORIENTATION_UNSPECIFIED into the private mActivityInfo through reflection; if
     * the field cannot be read it logs, returns false and changes nothing.
     */
    private boolean fixOrientation() {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reads the platform's internal Window styleable attributes for this theme and passes them to
     * the non-public ActivityInfo.isTranslucentOrFloating; any reflection failure is logged and
     * yields false, which turns off both 8.0 workarounds.
     */
    private boolean isTranslucentOrFloating() {
        boolean result = false;
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            result = (boolean) m.invoke(null, ta);
            ta.recycle();
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Refreshes the cached network type; isNetConnect by itself only reports what the last
     * inspectNet call saw.
     */
    public boolean inspectNet() {
        this.netMobile = NetUtil.getNetWorkState(this);
        return isNetConnect();
    }

    /**
     * Only Wi-Fi and mobile count as connected; NETWORK_NONE or any other value gives false.
     */
    public boolean isNetConnect() {
        if (netMobile == NetUtil.NETWORK_WIFI) {
            return true;
        } else if (netMobile == NetUtil.NETWORK_MOBILE) {
            return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        // Every version except 8.0 is forced back to portrait on each resume; 8.0 is left alone
        // because of the translucent-activity restriction handled in onCreate.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        super.onResume();
        // MobclickAgent calls are made only while UserSpreManager.isAPPLYPermission() returns
        // false; onPause tests the same value, so resume and pause calls stay paired.
        if (!UserSpreManager.getInstance().isAPPLYPermission()) {
            MobclickAgent.onResume(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!UserSpreManager.getInstance().isAPPLYPermission()) {
            MobclickAgent.onPause(this);
        }
    }




    /**
     * -1 means no target view, so the page covers the whole decor view.
     */
    protected void showLoading() {
        showLoading(-1);
    }

    protected void showLoading(int targetViewId) {
        if (isLoadingShown) {
            return;
        }
        // The flag is set before the page is attached, cleared again if no parent was found, and
        // otherwise cleared only by dismissLoadingPage once the page has a parent.
        isLoadingShown = true;
        if (null == mLoadingPage) {
            mLoadingPage = LoadingView_.build(this);
        }
        // For example, a target id that matches no view makes this false, so the next showLoading
        // call is not blocked by the early return.
        isLoadingShown = displayLoadingPage(targetViewId, mLoadingPage);
    }


    /**
     * Removes the page only while it is attached, and clears the flag together with the removal.
     */
    protected void dismissLoadingPage() {
        if (null!= mLoadingPage&&isLoadingShown) {
            ViewParent parent = mLoadingPage.getParent();
            if (null!=parent) {
                isLoadingShown = false;
                ViewGroup group = (ViewGroup) parent;
                group.removeView(mLoadingPage);
            }
        }
    }



    protected void showError() {
        showError(-1, R.drawable.icon_error, null, null, false);
    }

    /**
     * The icon, text and button label are applied only when the page is first built; later calls
     * reuse the cached page with its first settings and only change the back image's visibility.
     */
    protected void showError(int targetViewId,int errorIcon,String errorText,String submitStr,boolean isShowHeader) {
        if (null == mErrorPage) {
            mErrorPage = ErrorView_.build(this);
            mErrorPage.setErrorImage(errorIcon);
            if (!TextUtils.isEmpty(errorText))mErrorPage.setErrorTextView(errorText);
            if (!TextUtils.isEmpty(submitStr))mErrorPage.setErrorSubmitText(submitStr);
            mErrorPage.setOnClickListener(createErrorPageClickListener());
        }
        if (isShowHeader) {
            mErrorPage.getImg_back().setVisibility(View.GONE);
        }
        // A page that is not shown but still has a parent is detached first, since addView throws
        // for a child that already has a parent.
        if (!mErrorPage.isShown()) {
            if (null != mErrorPage.getParent()) {
                dismissErrorPage();
            }
            // Uses the same placement rules as the loading page, so the error page lands in the
            // same parent for the same target id.
            displayLoadingPage(targetViewId, mErrorPage);
        }
    }

    /**
     * A click anywhere on the error page removes it before the view reaches onErrorClick, so a
     * subclass retry starts with the page gone.
     */
    private View.OnClickListener createErrorPageClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissErrorPage();
                onErrorClick(v);
            }
        };
    }

    protected void dismissErrorPage() {
        if (mErrorPage != null) {
            ViewGroup parent = ((ViewGroup) mErrorPage.getParent());
            if (null != parent)
                parent.removeView(mErrorPage);
        }
    }

    /**
     * -1 uses the decor view itself; an id naming a ViewGroup uses that group; an id naming any
     * other view uses that view's parent, inserting at index 0 when the parent is a LinearLayout
     * and appending otherwise. For a TextView inside a LinearLayout the page goes first in that
     * layout at full size; an id with no match adds nothing and returns false.
     */
    boolean displayLoadingPage(int parentViewId, View pageView) {
        View parentView = getView();
        int paramsIndex = -1;
        ViewGroup parent = null;
        if (null != parentView) {
            if (parentViewId != -1) {
                View target = getView().findViewById(parentViewId);
                parent = target instanceof ViewGroup ? (ViewGroup) target : null;
                if (target != null && !(target instanceof ViewGroup)) {
                    parent = (ViewGroup) target.getParent();
                    if (parent instanceof LinearLayout) {
                        paramsIndex = 0;
                    }
                }
            } else {
                parent = ((ViewGroup) getView());
            }
            if (parent != null) {
                parent.addView(pageView, paramsIndex, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        return parent != null;
    }


    /**
     * The window's decor view, the root that overlays are added to when no target id is given.
     */
    public View getView() {
        return getWindow().getDecorView();
    }

    private boolean displayView(View pageView, int parentViewId) {
        int paramsIndex = -1;
        ViewGroup parent = null;
        if (null != pageView) {
            if (parentViewId != -1) {
                parent = ((ViewGroup) findViewById(parentViewId));
            } else {
                parent = ((ViewGroup) getWindow().getDecorView());
            }
            if (parent != null) {
                if (parent instanceof LinearLayout) {
                    paramsIndex = 0;
                }
                parent.addView(pageView, paramsIndex, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        return parent != null;
    }

    /**
     * 显示加载进度
     */
    public ProgressDialog showProgress() {
        return showProgress(((ViewGroup) getView()));
    }

    /**
     * The dialog is built and added to progressBox only on the first call; later calls reuse it
     * where it was first added, whatever box they pass.
     */
    protected ProgressDialog showProgress(ViewGroup progressBox) {
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog_.build(getActivity());
            mProgressDialog.addToView(progressBox);
        }
        // The earlier timer is cancelled before a new one is posted, so each call restarts the
        // 10000 ms auto-close: calls at 0 s and 8 s hide the dialog at 18 s, not at 10 s.
        mProgressDialog.removeCallbacks(runnable);
        runnable = () -> closeProgress();
        mProgressDialog.postDelayed(runnable, 10000);
        mProgressDialog.show();
        return mProgressDialog;
    }

    /**
     * 关闭加载进度
     */
    public void closeProgress() {
        // Hides without detaching, so the next showProgress reuses the same view, and cancels the
        // pending auto-close.
        if (null != mProgressDialog) {
            mProgressDialog.hide();
            mProgressDialog.removeCallbacks(runnable);
        }
    }

    /**
     * The tip is set after show, on the dialog that showProgress returns.
     */
    public void showProgress(int tipResId) {
        showProgress().setTipMsg(tipResId);
    }

    public void showProgress(String tip) {
        showProgress().setTipMsg(tip);
    }

    public boolean progressViewIsShowing() {
        if (null != mProgressDialog) {
            return mProgressDialog.isShowing();
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Timer removal and unsubscription come before the FlashActivity check, so they run for
        // every activity.
        super.onDestroy();
        if (null != mProgressDialog) {
            mProgressDialog.removeCallbacks(runnable);
        }
        unbindSubscription();
        if (getActivity() instanceof FlashActivity) {
            return;
        }
        // Mirrors the EventBus and receiver registration in onCreate, which FlashActivity skipped.
        EventBus.getDefault().unregister(this);
        if (null != mItemViewListClickReceiver) {
            broadcastManager.unregisterReceiver(mItemViewListClickReceiver);
        }
    }

    @Override
    public void onBackPressed() {
        // The progress overlay is hidden after the default back handling on every back press.
        super.onBackPressed();
        closeProgress();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is not consumed here, so the default back handling and onBackPressed still
        // follow the listener call.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (fragmentBackListener != null) {
                    fragmentBackListener.onBackForward();
                }
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Replaces any earlier listener; passing null stops the notifications.
     */
    public void setBackListener(FragmentBackListener fragmentBackListener) {
        this.fragmentBackListener = fragmentBackListener;
    }

    @Subscribe
    public void finishActivity(AcitivtyFinishListener info) {
        // Every activity registered with EventBus finishes except FlashActivity, MainActivity and
        // LoginNewActivity; onErrorHandle posts this event when the token is out of date.
        if (info.isfinish) {
            if (this instanceof FlashActivity) {
            } else if (this instanceof MainActivity) {
            } else if (this instanceof LoginNewActivity) {
            } else {
                finish();
            }
        }
    }

    /**
     * Adds without a back-stack entry, tagged with the class name and committed allowing state
     * loss; this variant checks lastFragmentName but never updates it.
     */
    public void showActivityFragment(BaseFragment fragment) {
        // isFastDoubleClick also records this call's time, so an add is skipped only when it comes
        // within 500 ms of the previous check and repeats the last recorded fragment class.
        if (isFastDoubleClick() && lastFragmentName.equals(fragment.getClass().getName())) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(0, 0, 0, 0);
        transaction.add(R.id.container, fragment, fragment.getClass().getName());
        transaction.commitAllowingStateLoss();
    }

    public void showActivityFragment(BaseCommonFragment fragment) {
        if (isFastDoubleClick() && lastFragmentName.equals(fragment.getClass().getName())) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(0, 0, 0, 0);
        transaction.add(R.id.container, fragment, fragment.getClass().getName());
        transaction.commitAllowingStateLoss();
    }

    /**
     * Adds with a back-stack entry whose name is also handed to the fragment, so the fragment can
     * later be popped by that name.
     */
    public void showFragment(BaseFragment fragment) {
        if (isFastDoubleClick() && lastFragmentName.equals(fragment.getClass().getName())) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(0, 0, 0, 0);
        transaction.add(R.id.container, fragment, fragment.getClass().getName());
        // Current millis followed by this activity's hash code, as text; for example millis 1000
        // and hash code 42 give "100042".
        String oldStackName = "" + System.currentTimeMillis() + hashCode();
        fragment.setmLastStackName(oldStackName);
        transaction.addToBackStack(oldStackName);
        transaction.commitAllowingStateLoss();
        lastFragmentName = fragment.getClass().getName();
    }

    public void showFragmentNoStack(BaseFragment fragment) {
        if (isFastDoubleClick() && lastFragmentName.equals(fragment.getClass().getName())) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(0, 0, 0, 0);
        transaction.add(R.id.container, fragment, fragment.getClass().getName());
        // Plain commit, unlike the other variants, throws if the activity state has already been
        // saved.
        transaction.commit();
        lastFragmentName = fragment.getClass().getName();
    }

    private long lastClickTime;

    /**
     * True when less than 500 ms have passed since the previous call; every call overwrites
     * lastClickTime, so after a call at t, calls at t+300 and t+700 both return true because the
     * second is measured from t+300.
     */
    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        lastClickTime = time;
        if (timeD < 500) {
            return true;
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 123) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                for (int grantResult : grantResults) {
                    if (grantResult == PackageManager.PERMISSION_DENIED) {
                        return;
                    }
                }
            }

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (data.getExtras() == null) {
            return;
        }
        // Success shows the success text and posts RefreshListener("ORDERPAY", true) only when
        // result_data is also present; fail, or an empty or missing value, shows the failure text;
        // cancel shows the cancel text; any other value toasts an empty string.
        if (data.getExtras().containsKey("pay_result")) {
            String payResult = data.getExtras().getString("pay_result");
            String resultDesc = "支付失败！";
            if (!TextUtils.isEmpty(payResult)) {
                if (payResult.equalsIgnoreCase("success")) {
                    resultDesc = "支付成功！";
                    if (data.hasExtra("result_data")) {
                        EventBus.getDefault().post(new RefreshListener("ORDERPAY", true));
                    }
                } else if (payResult.equalsIgnoreCase("fail")) {
                    resultDesc = "支付失败！";
                } else if (payResult.equalsIgnoreCase("cancel")) {
                    resultDesc = "用户取消了支付";
                } else {
                    resultDesc = "";
                }
            }
            ToastUtil.showToast(getActivity(), resultDesc);
        }
    }

    private List<Subscription> mapSubscription = new ArrayList<>();

    /**
     * In debug builds a null subscription throws; in release it is ignored.
     */
    public void addSubscription(Subscription subscription) {
        if (null == subscription) {
            if (Tool.isApkInDebug(this)) {
                throw new NullPointerException();
            }
            return;
        }
        // After adding, entries already unsubscribed are dropped, so [a done, b live] plus a live
        // c becomes [b, c]; one that has already finished when added is dropped at once.
        mapSubscription.add(subscription);
        List<Subscription> keptSubscriptions = new ArrayList<>();
        for (Subscription item : mapSubscription) {
            if (item.isUnsubscribed()) {
                continue;
            }
            keptSubscriptions.add(item);
        }
        mapSubscription.clear();
        mapSubscription.addAll(keptSubscriptions);
    }

    /**
     * Called from onDestroy: unsubscribes every live entry, then empties the list.
     */
    private void unbindSubscription() {
        for (Subscription subscription : mapSubscription) {
            if (null != subscription && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
        mapSubscription.clear();
    }

    public void showToast(String txt) {
        ToastUtil.showToast(this, txt);
    }

    protected void setViewClick() {

    }

    protected void initSetData() {

    }

    public BaseActivity getActivity() {
        return this;
    }

    public void handleErrorMsg(boolean isShow, String code, String message) {

    }


    /**
     * 主页清空回退栈，其他页面直接关闭
     */
    BroadcastReceiver mItemViewListClickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Registered in onCreate for the local action android.intent.action.SetTab:
            // MainActivity empties its fragment back stack, and any other activity finishes.
            if (getActivity() instanceof MainActivity) {
                onStart();
                FragmentManager manager = getSupportFragmentManager();
                int count = manager.getBackStackEntryCount();
                // count is read once; popBackStack only enqueues each pop, so the stack stays
                // unchanged during the loop and index i stays valid.
                for (int i = 0; i < count; i++) {
                    FragmentManager.BackStackEntry stackEntry = getSupportFragmentManager()
                            .getBackStackEntryAt(i);
                    getSupportFragmentManager().popBackStack(stackEntry.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
            } else {
                finish();
            }
        }
    };


    protected void creatView() {

    }

    /**
     * 获得布局文件
     */
    public int getLayoutId() {
        // Zero means no layout; subclasses return their layout resource for onCreate to set.
        return 0;
    }

    /**
     * Runs after the error page has already been removed.
     */
    protected void onErrorClick(View view) {

    }

    public void setTitleBar(EaseCommonTitleBar headr, final String title, boolean isShowBack) {
        headr.setTitle(title);
        headr.setTitleColor(R.color.color_333333);
        if (isShowBack) {
            headr.setLeftImageVisable(View.VISIBLE);
        } else {
            headr.setLeftImageVisable(View.GONE);
        }
        // The left area calls backFinish when clicked even when isShowBack has hidden its image.
        headr.setLeftLayoutClickListener(view -> backFinish());
    }

    /**
     * Can be overridden; the title bar's back click goes through here.
     */
    public void backFinish() {
        finish();
    }

    /**
     * Skipped when the window's soft input mode equals SOFT_INPUT_STATE_HIDDEN or nothing has
     * focus; it uses the manager obtained in onCreate, which FlashActivity never obtains.
     */
    public void hideSoftKeyboard() {
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Toggles rather than forces the keyboard, so an already open keyboard gets closed by this
     * call.
     */
    public void showSoftKeyboard() {
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 统一错误处理
     */
    public void onErrorHandle(boolean isShowToast, String code, String message) {
        // The toast comes first when requested, then the code decides any further handling.
        if (isShowToast)
            ToastUtil.showToast(getActivity(), message);

        if (ResponseCodeManager.DEFAULT_BLACKUSER.equals(code)) {

        } else if (code.equals(ResponseCodeManager.DEFAULT_SHOWTOAST)) {

            showToast(message);
        } else if (code.equals(ResponseCodeManager.DEFAULT_TOKENOUTOFDATE)) {

            showToast("您已太久未登录了，请重新登录");
            // Every registered activity other than FlashActivity, MainActivity and
            // LoginNewActivity finishes through finishActivity.
            EventBus.getDefault().post(new AcitivtyFinishListener(true));
        } else if (code.equals(ResponseCodeManager.DEFAULT_NOTLOGIN)) {

            showToast("您已太久未登录了，请重新登录");
        } else if (code.equals(ResponseCodeManager.DEFAULT_UNKNOW)) {
            // Unknown codes only log the message.
            LogUtil.e(message);
        } else {
            UserSpreManager.getInstance().isAPPLYPermission();
            LogUtil.e(message);
        }
    }
}
