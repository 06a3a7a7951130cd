/*
 * Supplies a fragment base with reusable overlays: a loading view, a progress dialog that closes
 * itself after ten seconds, and an error page. It pushes fragments onto R.id.container under a
 * unique back-stack name, which finishFragment later pops. Lifecycle callbacks clean up in stages:
 * onDestroyView removes the overlays, onDetach cancels the listed Retrofit calls, and onDestroy
 * unsubscribes RxJava subscriptions. onResume and onPause report the page to analytics. Helpers
 * cover RecyclerView scroll position, a 500 ms repeat-tap guard and a network-state check.
 */
package com.syravo.xg.fragments.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.syravo.xg.R;
import com.syravo.xg.activities.JupshReceiveActivity;
import com.syravo.xg.activities.MainActivity;
import com.syravo.xg.manager.PermissonManager;
import com.syravo.xg.utils.LogUtil;
import com.syravo.xg.utils.NetUtil;
import com.syravo.xg.views.widget.ErrorView;
import com.syravo.xg.views.widget.ErrorView_;
import com.syravo.xg.views.widget.LoadingView;
import com.syravo.xg.views.widget.LoadingView_;
import com.syravo.xg.views.widget.ProgressDialog;
import com.syravo.xg.views.widget.ProgressDialog_;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import rx.Subscription;

public abstract class BaseFragment extends Fragment {

    private static final int REQUEST_CODE = 0;
    /**
     * Back-stack entry name given by showFragment when this fragment was added; while it is empty,
     * finishFragment and finishFromMainActiviy do nothing.
     */
    private String mLastStackName = "";

    /**
     * Last value from NetUtil.getNetWorkState, read by isNetConnect; it stays 0 until inspectNet
     * runs.
     */
    private int netMobile = 0;


    public String getmLastStackName() {
        return mLastStackName;
    }

    public void setmLastStackName(String mLastStackName) {
        this.mLastStackName = mLastStackName;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * The progress dialog, loading view and error page are each built lazily on first use and then
     * reused.
     */
    ProgressDialog mProgressDialog;
    private LoadingView mLoadingView;
    private ErrorView mErrorPage;
    /**
     * Pending auto-close for the progress dialog, kept so it can be cancelled.
     */
    private Runnable runnable;

    @Override
    public void onResume() {
        super.onResume();
        // A new PermissonManager replaces the previous one on every resume.
        mPermissonManager =  new PermissonManager(getActivity());
        // Tracked under the fully qualified class name and paired with onPageEnd in onPause.
        MobclickAgent.onPageStart(getClass().getName()); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }



    protected void showLoading(){
        // The root view must be a ViewGroup, or the cast throws.
        showLoading((ViewGroup) getView());
    }

    protected void showLoading(int viewId){
        // Needs an existing view; calling this before onCreateView or after onDestroyView throws
        // on getView().
        showLoading((ViewGroup)getView().findViewById(viewId));
    }

    protected void showLoadingTranslucent(int viewId){
        showLoading((ViewGroup) getView().findViewById(viewId), R.color.translucent);
    }

    protected void showLoading(ViewGroup parent){
        if(mLoadingView == null){
            mLoadingView = LoadingView_.build(getActivity());
        }
        mLoadingView.show(parent);
    }

    protected void showLoadingTranslucent(){
        showLoading((ViewGroup) getView(), R.color.translucent);
    }

    protected void showLoading(ViewGroup parent, int color){
        // The colour applies only when this call builds the view; after showLoading() has built
        // it, showLoadingTranslucent() keeps the default background.
        if(mLoadingView == null){
            mLoadingView = LoadingView_.build(getActivity());
            mLoadingView.setBackground(color);
        }
        mLoadingView.show(parent);
    }

    protected void hideLoading(){
        if(mLoadingView != null){
            mLoadingView.hide();
        }
    }


    protected ProgressDialog showProgress(){
        return showProgress((ViewGroup)getView());
    }

    protected ProgressDialog showProgress(ViewGroup parent){
        // Returns null without a host; the showProgress(int) and showProgress(String) overloads
        // check for that.
        if(getActivity() == null)
            return null;
        if(mProgressDialog == null){
            // Attached to a parent only when first built; later calls with another parent reuse
            // the existing attachment.
            mProgressDialog = ProgressDialog_.build(getActivity());
            mProgressDialog.addToView(parent);
        }
        // Each call cancels the earlier auto-close and posts a fresh 10,000 ms one, and the field
        // keeps only the latest runnable.
        mProgressDialog.removeCallbacks(runnable);
        runnable = new Runnable() {
            @Override
            public void run() {
                closeProgress();
            }
        };
        mProgressDialog.postDelayed(runnable,10*1000);
        mProgressDialog.show();
        return mProgressDialog;
    }

    protected void hideProgress(){
        if(mProgressDialog != null){
            // Hiding keeps the dialog attached and its auto-close timer pending; closeProgress is
            // what detaches it.
            mProgressDialog.hide();
        }
    }

    protected void closeProgress(){
        if(mProgressDialog != null){
            mProgressDialog.removeFromView();
            // The timer is cancelled while the reference is still held; nulling the field makes
            // the next showProgress build a fresh dialog.
            mProgressDialog.removeCallbacks(runnable);
            mProgressDialog = null;
        }
    }


    public void showProgress(int msgId) {
        ProgressDialog dialog = showProgress();
        if(dialog != null) dialog.setTipMsg(msgId);
    }
    public void showProgress(String s) {
        ProgressDialog dialog = showProgress();
        if(dialog != null) dialog.setTipMsg(s);
    }




    protected void showError(){
        // Unlike the other overloads, this one attaches the error page to the parent of the
        // fragment's root, not to the root or a child.
        showError((ViewGroup)getView().getParent());
    }

    protected void showError(int viewId){
        showError((ViewGroup)getView().findViewById(viewId));
    }

    protected void showError(ViewGroup parent){

        if(getActivity() == null)
            return;

        // The loading view is hidden first so it cannot cover the error page.
        hideLoading();
        if(mErrorPage == null){
            mErrorPage = ErrorView_.build(getActivity());
        }
        // An already shown page is left untouched, including where it is attached; an attached but
        // not visible page is detached before being shown in the new parent.
        if(!mErrorPage.isShown()){
            if(mErrorPage.getParent() != null)
                mErrorPage.hide();
            mErrorPage.show(parent);
        }
    }

    protected void showError(int imageId, String msg,String submit, boolean isButton){
        hideLoading();
        if(getActivity() == null)
            return;
        if(mErrorPage == null){
            mErrorPage = ErrorView_.build(getActivity());
        }
        if(!mErrorPage.isShown()){
            if(mErrorPage.getParent() != null)
                mErrorPage.hide();
            // Content is applied only when the page is not already shown, and this overload always
            // attaches to the fragment's root view.
            mErrorPage.setErrorImage(imageId);
            mErrorPage.setErrorTextView(msg);
            mErrorPage.setErrorSubmitText(submit);
            mErrorPage.setHasToorBar(isButton);
            mErrorPage.show((ViewGroup) getView());
        }
    }

    /**
     * Hook for subclasses, called by the error page click listener after the page is hidden.
     */
    protected void onErrorClick(View view){}

    protected void setToolbarBack(View.OnClickListener listener){
        if(mErrorPage != null){
            mErrorPage.setToolbarBack(listener);
        }
    }

    protected void setErrorSubmit(View.OnClickListener listener){
        if(mErrorPage != null){
            mErrorPage.setErrorSubmit(listener);
        }
    }
    protected void hideError(){
        if(mErrorPage != null){
            mErrorPage.hide();
        }
    }

    private View.OnClickListener createErrorPageClickListener(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding before the hook runs lets the hook show the error page again.
                hideError();
                onErrorClick(v);
            }
        };
    }

    /**
     * Cancelled in onDetach by clearAllJob, which cancels each non-null entry but leaves all of
     * them in the list.
     */
    protected ArrayList<Call> mCallArray = new ArrayList<>();

    public void startActivity(Class clazz) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), clazz);
        startActivity(intent);
    }

    /** 用于接收处理onActivityResult事件 */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every result to all child fragments instead of calling super.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (null != fragments) {
            for (Fragment fragment : fragments) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    protected void clearAllJob(){
        for (Call call : mCallArray) {
            if (call != null) {
                call.cancel();
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Detaching cancels the listed calls, and a JupshReceiveActivity host is closed through
        // finishActivity(true).
        clearAllJob();

        if(getActivity() instanceof JupshReceiveActivity) {
            JupshReceiveActivity act = (JupshReceiveActivity) getActivity();
            act.finishActivity(true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A clickable root takes touches on empty areas, so they do not reach fragments that
        // showFragment stacked beneath it in the same container.
        view.setClickable(true);
    }

    public boolean onBackPressed(){return false;}

    @Override
    public void onDestroyView() {
        // Overlays are removed while the view hierarchy still exists, and closeProgress also
        // cancels any pending auto-close.
        hideLoading();
        hideError();
        closeProgress();
        super.onDestroyView();
    }

    public void handleErrorMsg(boolean flag, String code, String msg){}

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // 不保存状态
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbindSubscription();
    }

    private String lastFragmentName = "";
    /**
     * Adds the given fragment on top of R.id.container, with no animations and its own back-stack
     * entry. The add is skipped only when this tap follows the previous one within 500 ms and
     * targets the same class as the last fragment shown. For example, taps at t=0 and t=300 for
     * the same fragment class open it once.
     */
    public void showFragment(Context context, BaseFragment fragment) {
        if(context == null) {
            return;
        }
        // The context must be an AppCompatActivity, or the cast throws.
        AppCompatActivity appCompatActivity = (AppCompatActivity) context;
        if(appCompatActivity.getSupportFragmentManager() == null)
            return;
        // isFastDoubleClick is evaluated first on every call, so the tap time is recorded even
        // when the fragment class differs.
        if(!(isFastDoubleClick() && lastFragmentName.equals(fragment.getClass().getName()))) {
            FragmentTransaction fragmentTransaction = appCompatActivity.getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(0, 0, 0, 0);
            fragmentTransaction.add(R.id.container, fragment, fragment.getClass().getName());
            // Unique name made of the current millis followed by this caller's hashCode, stored on
            // the added fragment so that it can pop itself.
            fragment.mLastStackName = ""+ System.currentTimeMillis() + hashCode();
            fragmentTransaction.addToBackStack(fragment.mLastStackName);
            // Commits even after the host saved its state, at the cost of the transaction not
            // being restored.
            fragmentTransaction.commitAllowingStateLoss();
            lastFragmentName = fragment.getClass().getName();
        }
    }

    private long lastClickTime;

    /**
     * 防止暴力点击
     */
    public boolean isFastDoubleClick() {
        // The first call compares against 0 and returns false; every call records its time, so
        // taps that each come under 500 ms after the previous keep returning true.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        lastClickTime = time;
        if (timeD < 500) {
            return true;
        }
        return false;
    }
    private List<Subscription> mapSubscription = new ArrayList<Subscription>();

    public void finishFragment(){
        if (TextUtils.isEmpty(mLastStackName)) {
            return;
        }
        // Inclusive pop removes this fragment's entry and every entry added after it.
        getFragmentManager().popBackStackImmediate(mLastStackName, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public boolean isVisBottom(RecyclerView recyclerView){
        // The layout manager must be a LinearLayoutManager, or the cast throws.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        //屏幕中最后一个可见子项的position
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        //当前屏幕所看到的子项个数
        int visibleItemCount = layoutManager.getChildCount();
        //当前RecyclerView的所有子项个数
        int totalItemCount = layoutManager.getItemCount();
        // True within five items of the end: with 20 items and the last visible at 15, 15 >= 15.
        // The second branch covers no attached children, e.g. an empty list where -1 == 0 - 1.
        if(visibleItemCount > 0 && lastVisibleItemPosition >= totalItemCount - 5) {//差5个item
            return true;
        }else if(lastVisibleItemPosition == totalItemCount -1){
            return true;
        }

        return false;
    }


    public boolean isMiddleChild(RecyclerView recyclerView){
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        //屏幕中最后一个可见子项的position
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        //当前屏幕所看到的子项个数
        int visibleItemCount = layoutManager.getChildCount();
        //当前RecyclerView的所有子项个数
        int totalItemCount = layoutManager.getItemCount();

        // True once position 5, the sixth item, or any later one is the last visible.
        if(lastVisibleItemPosition >= 5) {
            return true;
        }
        return false;

    }


    public boolean isVisLast(RecyclerView recyclerView){
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        //屏幕中最后一个可见子项的position
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        //当前屏幕所看到的子项个数
        int visibleItemCount = layoutManager.getChildCount();
        //当前RecyclerView的所有子项个数
        int totalItemCount = layoutManager.getItemCount();

        // True when the final item is visible; an empty list also gives true through the second
        // branch, since -1 == 0 - 1.
        if(visibleItemCount > 0 && lastVisibleItemPosition >= totalItemCount - 1) {
            return true;
        }else if(lastVisibleItemPosition == totalItemCount -1){
            return true;
        }

        return false;

    }

    private PermissonManager mPermissonManager;
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 123 on API 23+ is checked, and the first denied entry triggers
        // startPermissionsActivity and stops the scan.
        if(requestCode == 123){
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                for(int result : grantResults){
                    if(result == PackageManager.PERMISSION_DENIED){
                        startPermissionsActivity();
                        break;
                    }
                }
            }
        }
    }


    private void startPermissionsActivity() {
    }




    private void unbindSubscription(){
        for (Subscription sub:mapSubscription){
            if (sub!=null && !sub.isUnsubscribed()){
                sub.unsubscribe();
            }
        }
        mapSubscription.clear();
    }

    public void finishFromMainActiviy(){
        if (getActivity() == null) {
            return;
        }
        // Pops only when hosted by MainActivity and added through showFragment, which gave it a
        // stack name.
        if(getActivity() instanceof MainActivity){
            if (TextUtils.isEmpty(mLastStackName)) {
                return;
            }
            LogUtil.E("lastFragement", "lasetframent" + lastFragmentName + "mls" + mLastStackName);
            finishFragment();
        }
    }

    public boolean inspectNet() {
        // Without a host, this reports connected without querying the state.
        if(getActivity() == null) return true;
        this.netMobile = NetUtil.getNetWorkState(getActivity());
        return isNetConnect();
    }

    public boolean isNetConnect() {
        // Both 0 and 1 count as connected; any other value does not.
        if (netMobile == 1) {
            return true;
        } else if (netMobile == 0) {
            return true;
        } else {
            return false;
        }
    }

    public void addSubscription(Subscription subscription) {
        // Same pruning as on add elsewhere: null and unsubscribed entries are dropped each time,
        // leaving the live ones and the new one.
        mapSubscription.add(subscription);
        List<Subscription> temp = new ArrayList<Subscription>();

        for (Subscription s:mapSubscription){
            if (s!=null && !s.isUnsubscribed()){
                temp.add(s);
            }
        }
        mapSubscription.clear();
        mapSubscription.addAll(temp);
    }


}
